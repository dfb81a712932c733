/*
 * Runs the read loop over an already connected Bluetooth socket and writes fixed byte frames to it
 * for status, lock and unlock requests. run first reports success to the fragment named by
 * fromView and then keeps reading. Each read is turned into a hex string and compared with three
 * exact patterns: two push a locked or unlocked state to the fragment, and the third triggers a
 * new status request after one second. Writes arrive from other threads through the package
 * methods, and each frame is written byte by byte while holding the output stream's monitor.
 */
package org.elviro.rastreamentoveicular.tasks;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import org.elviro.rastreamentoveicular.fragment.FragmentDispositivoPareado;
import org.elviro.rastreamentoveicular.fragment.FragmentVeiculoDetalhe;

public class ConnectedThread extends Thread {
    private String command;
    private BluetoothDevice bluetoothDevice;
    private BluetoothSocket bluetoothSocket;
    /**
     * True until the first lock or unlock state reply arrives; it is passed to the fragments with
     * each state update and chooses which error message the IOException handler in run shows.
     */
    private boolean firstStep;
    /**
     * Compared case-insensitively with two fragment names; any other value, such as the empty
     * string set by close(""), makes every notification branch fall through silently.
     */
    private String fromView;

    ConnectedThread(BluetoothDevice bluetoothDevice, BluetoothSocket bluetoothSocket, String fromView) {
        this.bluetoothDevice = bluetoothDevice;
        this.bluetoothSocket = bluetoothSocket;
        this.fromView = fromView;
        firstStep = true;
    }

    public void run() {
        super.run();

        if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
            FragmentVeiculoDetalhe.showSuccessMsg();

        } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
            FragmentDispositivoPareado.showSuccessMsg(bluetoothDevice.getAddress(), bluetoothDevice.getName(), "DESBLOQUEADO");
        }

        byte[] buffer = new byte[1024];
        StringBuilder stringBuilder;
        int int_bytes;
        String teste;

        while (true) {
            try {
                int_bytes = bluetoothSocket.getInputStream().read(buffer);
                // A read returning -1 at end of stream is raised as an IOException, so that case
                // goes through the exception handlers, not the byte matching.
                if (int_bytes == -1) {
                    throw new IOException("end of stream");
                }
                teste = new String(buffer, 0, int_bytes);
                stringBuilder = new StringBuilder();

                for (int i = 0; i < teste.length(); i++) {
                    // Each char is narrowed back to a byte and formatted as unsigned lowercase
                    // hex, without padding and followed by a space, so byte 0x0a becomes "a " and
                    // byte -3 becomes "fd ".
                    stringBuilder.append(String.format("%x ", (byte) teste.charAt(i)));
                }

                Log.i("stringBuilder: ", stringBuilder.toString());

                // A reply is recognised only when a single read returns exactly this byte
                // sequence; a reply split over two reads, or joined with another, matches none of
                // the patterns and is ignored.
                if (stringBuilder.toString().equalsIgnoreCase("46 4d 42 58 1 2 3 5 0 3b 0 4 fd e 0 0 fd 1e ")) {//Desbloqueado
                    if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
                        FragmentVeiculoDetalhe.showMessageLockOrUnlock("DESBLOQUEADO", firstStep);

                    } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
                        FragmentDispositivoPareado.atualizarDados(bluetoothDevice.getName(), "DESBLOQUEADO", bluetoothDevice.getAddress(), firstStep);
                    }

                    // Cleared after the first state reply, so later read failures are reported as
                    // failed commands instead of failed status reads.
                    firstStep = false;

                } else if (stringBuilder.toString().equalsIgnoreCase("46 4d 42 58 1 2 3 5 0 3b 0 4 fd e 0 1 14 fd ")) {//Bloqueado
                    if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
                        FragmentVeiculoDetalhe.showMessageLockOrUnlock("BLOQUEADO", firstStep);

                    } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
                        FragmentDispositivoPareado.atualizarDados(bluetoothDevice.getName(), "BLOQUEADO", bluetoothDevice.getAddress(), firstStep);
                    }

                    firstStep = false;

                } else if (stringBuilder.toString().equalsIgnoreCase("46 4d 42 58 1 2 3 5 0 2f 0 0 fd 1f ")) {
                    try {
                        sleep(1000);
                        this.getStatusBloqueio();
                    } catch (Exception e) {
                        Log.e("", String.valueOf(e.getMessage()));
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            } catch (NullPointerException npe) {
                Log.e("npe", String.valueOf(npe.getMessage()));
                FirebaseCrashlytics.getInstance().recordException(npe);

            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("ConnectedThread", String.valueOf(e.getMessage()));
                if (!firstStep) {
                    if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
                        FragmentVeiculoDetalhe.showMsgErrorSendCommandLockOrUnlock();

                    } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
                        FragmentDispositivoPareado.showSuccessMsg(bluetoothDevice.getAddress(), bluetoothDevice.getName(), "DESBLOQUEADO");
                    }
                } else {
                    if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
                        FragmentVeiculoDetalhe.showMsgErroReadBoqueio();

                    } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
                        FragmentDispositivoPareado.showMsgErroReadBoqueio();
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends the status request; the answer arrives through the read loop in run, not as a return
     * value. Each frame is written while holding the monitor of the socket's output stream, the
     * same object writeHex locks, so frames from the three senders don't interleave. Java monitors
     * are reentrant, so the nested lock inside writeHex doesn't block.
     */
    void getStatusBloqueio() {
        try {
            synchronized ((bluetoothSocket.getOutputStream())) {

                this.writeHex(70);//F
                this.writeHex(77);//M
                this.writeHex(66);//B
                this.writeHex(88);//X
                this.writeHex(1);
                this.writeHex(2);
                this.writeHex(3);
                this.writeHex(5);
                this.writeHex(0);//Hex 8
                this.writeHex(56);//Hex 9
                this.writeHex(0);//Hex 10
                this.writeHex(2);//Hex 11
                this.writeHex(196);//Hex 12
                this.writeHex(14);//Hex 13
                this.writeHex(177);//Hex 14
                this.writeHex(142);//Hex 15

            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("", String.valueOf(e.getMessage()));
            // Reached only when getOutputStream itself fails, since writeHex handles its own write
            // errors.
            this.close("");
        }
    }

    /**
     * Sending the frame doesn't confirm the lock; the new state comes back as a matching reply in
     * run. command is set whenever getOutputStream succeeded, even if single byte writes failed
     * inside writeHex.
     */
    void sendCommandLock() {
        try {

            synchronized ((bluetoothSocket.getOutputStream())) {
                this.writeHex(70);//F
                this.writeHex(77);//M
                this.writeHex(66);//B
                this.writeHex(88);//X
                this.writeHex(1);
                this.writeHex(2);
                this.writeHex(3);
                this.writeHex(5);
                this.writeHex(0);//Hex 8
                this.writeHex(46);//Hex 9
                this.writeHex(0);//Hex 10
                this.writeHex(2);//Hex 11
                this.writeHex(0);//Hex 12
                this.writeHex(1);//Hex 13
                this.writeHex(182);//Hex 14
                this.writeHex(213);//Hex 15
                this.writeHex(13);
                this.writeHex(10);

                command = "BLOQUEADO";
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("", String.valueOf(e.getMessage()));
            this.close("");
        }
    }

    /**
     * Differs from sendCommandLock only in the bytes marked Hex 13 to Hex 15, and the resulting
     * state again arrives through run.
     */
    void sendCommandUnlock() {
        try {
            synchronized ((bluetoothSocket.getOutputStream())) {

                this.writeHex(70);//F
                this.writeHex(77);//M
                this.writeHex(66);//B
                this.writeHex(88);//X
                this.writeHex(1);
                this.writeHex(2);
                this.writeHex(3);
                this.writeHex(5);
                this.writeHex(0);//Hex 8
                this.writeHex(46);//Hex 9
                this.writeHex(0);//Hex 10
                this.writeHex(2);//Hex 11
                this.writeHex(0);//Hex 12
                this.writeHex(0);//Hex 13
                this.writeHex(118);//Hex 14
                this.writeHex(20);//Hex 15
                this.writeHex(13);
                this.writeHex(10);

                command = "DESBLOQUEADO";
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("", String.valueOf(e.getMessage()));
            this.close("");
        }
    }

    /**
     * OutputStream.write(int) keeps only the low eight bits, so values such as 196 go out as one
     * byte. A failed write notifies the fragment and closes the socket but throws nothing, so the
     * calling method goes on with its remaining bytes.
     */
    private void writeHex(int b) {
        try {
            synchronized ((bluetoothSocket.getOutputStream())) {
                bluetoothSocket.getOutputStream().write(b);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("ConnectedThread", String.valueOf(e.getMessage()));

            if (fromView.equalsIgnoreCase("FRAGMENT_VEICULO_DETALHE")) {
                FragmentVeiculoDetalhe.showMsgErrorSendCommandLockOrUnlock();

            } else if (fromView.equalsIgnoreCase("FRAGMENT_DISPOSITIVO_PAREADO")) {
                FragmentDispositivoPareado.showSuccessMsg(bluetoothDevice.getAddress(), bluetoothDevice.getName(), "DESBLOQUEADO");
            }

            this.close("");
        }
    }

    public void close(String calledFrom) {
        // Set before closing, so when run's pending read fails, close("") leaves no matching
        // fromView and no message is shown; passing a fragment name here would make run report the
        // failure to that fragment.
        this.fromView = calledFrom;

        try {
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("ConnectedThread", String.valueOf(e.getMessage()));
        }
    }
}
