/*
 * Stand-in for the vehicle's Bluetooth tracker at the far end of the phone's RFCOMM socket, which can't be had
 * here (not part of the app; for the tests). It reads the FMBX frames tasks/ConnectedThread writes (header,
 * 2-byte command, 2-byte length, data, 2-byte check; a command is followed by CR LF): 0x38 asks the lock
 * state, 0x2e with data 00 01 locks and 00 00 unlocks. It keeps the lock state and answers each frame in one
 * write: 0x3b with the state, 0x2f to confirm a command, byte for byte the replies ConnectedThread matches
 * (the phone decodes replies as text, so the device's bytes that are no valid text read as fd).
 */
package device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VehicleDeviceStandIn extends Thread {

    private static final byte[] CABECALHO = {'F', 'M', 'B', 'X'};
    private static final byte[] DESBLOQUEADO = {'F', 'M', 'B', 'X', 1, 2, 3, 5, 0, 0x3b, 0, 4, (byte) 0xfd, 0x0e, 0, 0, (byte) 0xfd, 0x1e};
    private static final byte[] BLOQUEADO = {'F', 'M', 'B', 'X', 1, 2, 3, 5, 0, 0x3b, 0, 4, (byte) 0xfd, 0x0e, 0, 1, 0x14, (byte) 0xfd};
    private static final byte[] CONFIRMADO = {'F', 'M', 'B', 'X', 1, 2, 3, 5, 0, 0x2f, 0, 0, (byte) 0xfd, 0x1f};

    private final InputStream doTelefone;
    private final OutputStream paraOTelefone;
    private volatile boolean bloqueado;

    /** The two ends of the socket as the device sees them, and the vehicle's lock state at start. */
    public VehicleDeviceStandIn(InputStream doTelefone, OutputStream paraOTelefone, boolean bloqueado) {
        this.doTelefone = doTelefone;
        this.paraOTelefone = paraOTelefone;
        this.bloqueado = bloqueado;
        setDaemon(true);
    }

    public boolean isBloqueado() {
        return bloqueado;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // A frame starts at "FMBX"; anything before it (the CR LF after a command) is skipped.
                for (int casados = 0; casados < 4; ) {
                    int b = doTelefone.read();
                    if (b < 0) return;
                    casados = b == CABECALHO[casados] ? casados + 1 : b == 'F' ? 1 : 0;
                }
                byte[] cabecalho = doTelefone.readNBytes(8);
                byte[] dados = doTelefone.readNBytes(((cabecalho[6] & 0xff) << 8 | cabecalho[7] & 0xff) + 2);
                if (cabecalho[5] == 0x2e) {
                    bloqueado = dados[1] == 1;
                    paraOTelefone.write(CONFIRMADO);
                } else if (cabecalho[5] == 0x38) {
                    paraOTelefone.write(bloqueado ? BLOQUEADO : DESBLOQUEADO);
                }
                paraOTelefone.flush();
            }
        } catch (IOException e) {
            // The phone closed the link.
        }
    }
}
