/*
 * Holds at most one Bluetooth client thread and forwards lock, unlock and lock-status requests to
 * it. startClient picks the device's first advertised UUID or a fixed fallback, closes any
 * previous ConnectThread and starts a new one. The other methods do nothing until a client has
 * been started.
 */
package org.elviro.rastreamentoveicular.service;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.util.UUID;

import org.elviro.rastreamentoveicular.tasks.ConnectThread;

/**
 * Classe responsável por estabelecer conexão com dispositivo ou cancelar
 */
public class BluetoothConnectionService {

    private ConnectThread connectThread;

    public void startClient(BluetoothDevice device, String fromView, ProgressDialog progressDialog) {
        ParcelUuid[] uuids = device.getUuids();
        UUID deviceUUID;
        // A null UUID array from the device selects the fixed fallback UUID.
        if (uuids != null) {
            deviceUUID = uuids[0].getUuid();
        } else {
            deviceUUID = UUID.fromString("0001101-0000-1000-8000-00805F9B34FB");
        }

        // The previous thread is closed with an empty message before it is replaced.
        if (connectThread != null) {
            connectThread.close("");
        }
        connectThread = new ConnectThread(device, deviceUUID, fromView, progressDialog);
        connectThread.start();
    }

    public void getStatusBloqueio() {
        if (connectThread != null) {
            connectThread.getStatusBloqueio();
        }
    }

    public void sendCommandLock() {
        if (connectThread != null) {
            connectThread.sendCommandLock();
        }
    }

    public void sendCommandUnlock() {
        if (connectThread != null) {
            connectThread.sendCommandUnlock();
        }
    }

    public void stopClient(String message) {
        if (connectThread != null) {
            connectThread.close(message);
        }
    }
}
