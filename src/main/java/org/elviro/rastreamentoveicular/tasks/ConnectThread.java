/*
 * Opens an RFCOMM connection to a paired Bluetooth device on its own thread. Once connected, it
 * hands the socket to a ConnectedThread, which does all further reading and writing. fromView
 * selects which fragment's static methods hear about the outcome. The status, lock and unlock
 * methods only forward to the connected thread, so they do nothing until run has connected.
 */
package org.elviro.rastreamentoveicular.tasks;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.UUID;

import org.elviro.rastreamentoveicular.fragment.FragmentDispositivoPareado;
import org.elviro.rastreamentoveicular.fragment.FragmentVeiculoDetalhe;

public class ConnectThread extends Thread {
    private BluetoothDevice bluetoothDevice;
    private BluetoothSocket bluetoothSocket;
    private UUID deviceUUID;
    /**
     * Dismissed on both success and failure of the connect attempt, so the caller sees it close
     * either way.
     */
    public ProgressDialog progressDialog;
    private String fromView;
    private ConnectedThread mConnectedThread;

    public ConnectThread(BluetoothDevice bluetoothDevice, UUID deviceUUID, String fromView, ProgressDialog progressDialog) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceUUID = deviceUUID;
        this.fromView = fromView;
        this.progressDialog = progressDialog;
    }

    public void run() {
        super.run();

        try {
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(deviceUUID);
            if (bluetoothSocket != null) {
                // Blocks until the device accepts or the attempt fails with an IOException; the
                // dialog is dismissed only after this returns.
                bluetoothSocket.connect();

                // Until this assignment the status, lock and unlock methods below are no-ops; the
                // reading thread is started only after the dialog has been dismissed.
                mConnectedThread = new ConnectedThread(bluetoothDevice, bluetoothSocket, fromView);
                progressDialog.dismiss();
                mConnectedThread.start();
            }

        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            progressDialog.dismiss();
            // mConnectedThread is still null here because both calls that can throw come before it
            // is built, so this only closes the socket.
            close("");

            // Any other fromView value gets no failure message.
            if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
                FragmentVeiculoDetalhe.showNoConnectionMsg();

            } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
                FragmentDispositivoPareado.showNoConnectionMsg();
            }
        }
    }

    public void getStatusBloqueio() {
        if (mConnectedThread != null)
            mConnectedThread.getStatusBloqueio();
    }

    public void sendCommandLock() {
        if (mConnectedThread != null)
            mConnectedThread.sendCommandLock();
    }

    public void sendCommandUnlock() {
        if (mConnectedThread != null)
            mConnectedThread.sendCommandUnlock();
    }

    /**
     * Closes the connected thread first, which takes calledFrom as its new fromView, and then the
     * socket held here. Failures are recorded and logged, not thrown.
     */
    public void close(String calledFrom) {
        try {
            if (mConnectedThread != null)
                mConnectedThread.close(calledFrom);

            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }

        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("ConnectThread-close", e.getMessage());
        }
    }
}
