/*
 * Drives the app's Bluetooth screens end to end under Robolectric: the offline list of stored
 * pairings, pairing with discovery and bonding, lock and unlock commands, unpairing, link
 * failures, and locking from an online vehicle detail. Each test reaches its screen through the
 * real navigation (logging in, choosing offline mode or opening a detail), using helpers that
 * catch the next started activity's intent and build that activity from it. The shared shadow
 * socket joins both ends. ligar attaches a VehicleDeviceStandIn to its streams before the screen
 * connects, and tests that break the link alter the socket instead. System events are played as
 * broadcasts, and the main looper is idled so their effects show before the next assertion.
 */
package org.elviro.rastreamentoveicular.fragment;

import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.MainOffilneActivity;
import org.elviro.rastreamentoveicular.activity.MobileCodeActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import device.VehicleDeviceStandIn;
import server.PortalStandIn;

/**
 * Offline mode and the Bluetooth link: Robolectric's shadows are the phone's adapter, the test plays the system's
 * broadcasts, and VehicleDeviceStandIn is the vehicle's device at the other end of the RFCOMM socket.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineBluetoothTest {

    /**
     * The vehicle's Bluetooth address. The shadow device is looked up by it, every stored pairing
     * uses it, and the lists are checked for it as shown text.
     */
    private static final String ENDERECO = "00:11:22:AA:BB:CC";

    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice veiculo;
    private BluetoothSocket socket;
    /**
     * Holds only the last activity built by modoOffline or the online detail test. Login and code
     * screens are built without it, so fim never tears those down.
     */
    private ActivityController<? extends Activity> controlador;

    @Before
    public void inicio() throws Exception {
        StartTest.processoNovo();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's permission checks pass for scanning, connecting and
        // location without any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Enabled by default; the pairing test turns it off again to walk through the enable
        // request.
        shadowOf(adapter).setEnabled(true);
        veiculo = adapter.getRemoteDevice(ENDERECO);
        // The name the pairing flow saves as the Bluetooth name, checked later through the DAO.
        shadowOf(veiculo).setName("DEF4G56");
        // The shadows hand every caller the same socket: the one the app will connect.
        socket = veiculo.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    /** Leaving the screen stops its link, so no callback of this test reaches the next one. */
    @After
    public void fim() {
        // Null when a test failed before building the offline or online main screen.
        if (controlador != null) controlador.pause().stop().destroy();
    }

    @Test
    public void modoOfflineListaOsVeiculosPareadosEVoltaAPrincipal() throws Exception {
        // Stored directly with no bond set, so the list is built from the saved record alone.
        guardarPareado("DEF4G56", "");
        MainOffilneActivity offline = modoOffline();
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.container_body_offline) instanceof FragmentModeOffline);
        RecyclerView lista = offline.findViewById(R.id.recycler_view_veiculos_mode_offline);
        // One row, since this is the only record saved in this test.
        esperar(() -> lista.getChildCount() == 1);
        assertTrue(StartTest.mostra(lista, "DEF4G56"));
        assertTrue(StartTest.mostra(lista, ENDERECO));

        // Back from the list leaves offline mode. The started intent is read from the
        // application's shadow, so MainActivity itself is never built.
        offline.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parearTornaVisivelProcuraPareiaEGuarda() throws Exception {
        // Starts with the radio off, so the search button must first ask the system to enable it.
        shadowOf(adapter).setEnabled(false);
        // Attached before the offline screen exists, so the device is already reading the socket
        // when pairing ends and the screen connects.
        ligar(true);
        MainOffilneActivity offline = modoOffline();
        offline.findViewById(R.id.fab_menu_item_parear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.container_body_offline) instanceof FragmentParear);

        offline.findViewById(R.id.btn_procurar).performClick();
        // At this point the app has only asked. The test plays the user agreeing by enabling the
        // shadow adapter and sending the state broadcast itself.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(true);
        sistema(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Intent visivel = shadowOf(app).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, visivel.getAction());
        // The default 0 would come back if the duration extra were missing, so this checks the
        // request carries 300 seconds.
        assertEquals(300, visivel.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
        assertTrue(adapter.isDiscovering());

        sistema(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, veiculo));
        RecyclerView achados = offline.findViewById(R.id.recycler_view_devices_bluetooth);
        esperar(() -> achados.getChildCount() == 1 && StartTest.mostra(achados, ENDERECO));
        // Lets Robolectric's createBond succeed, so tapping the row actually bonds the device.
        shadowOf(veiculo).setCreatedBond(true);
        tocar(achados, 0);
        assertEquals(BluetoothDevice.BOND_BONDED, veiculo.getBondState());
        // The bonded set is set to match before the broadcast goes out, so anything the receiver
        // reads from the adapter agrees with the BOND_BONDED extra.
        shadowOf(adapter).setBondedDevices(Set.of(veiculo));
        sistema(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, veiculo)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));

        // The bonded broadcast swaps the container to the paired-device fragment. After that, the
        // saved record and the device's first reply are awaited.
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.container_body_offline) instanceof FragmentDispositivoPareado);
        esperar(() -> mostra(offline, R.string.snack_paired_bluetooth_device));
        assertEquals("DEF4G56", new VeiculoPareadoDAOImpl().getByAddress(ENDERECO).getBluetoothName());
        // Then the vehicle's state, read over the link: locked, so only unlocking is offered.
        esperar(() -> offline.findViewById(R.id.bottom_sheet_btn_unlock_offline).isEnabled()
                && !offline.findViewById(R.id.bottom_sheet_btn_lock_offline).isEnabled());
    }

    @Test
    public void bloqueiaEDesbloqueiaPeloBluetooth() throws Exception {
        VehicleDeviceStandIn dispositivo = ligar(true);
        Activity tela = abrirPareado();
        View bloquear = tela.findViewById(R.id.bottom_sheet_btn_lock_offline);
        View desbloquear = tela.findViewById(R.id.bottom_sheet_btn_unlock_offline);
        View lista = tela.findViewById(R.id.list_dispositivo_pariado_offline);
        // The state read after connecting: locked, so only unlocking is offered.
        esperar(() -> desbloquear.isEnabled() && !bloquear.isEnabled());
        assertTrue(StartTest.mostra(lista, tela.getString(R.string.list_block_status_locked)));

        // Unlock. The snackbar confirms the send, and the device's own state proves the command
        // crossed the socket.
        desbloquear.performClick();
        esperar(() -> mostra(tela, R.string.snack_sent_command_unlock_bluetooth));
        assertFalse(dispositivo.isBloqueado());
        assertTrue(StartTest.mostra(lista, tela.getString(R.string.list_block_status_unlocked)));
        // After unlocking, the buttons swap and locking becomes possible.
        assertTrue(bloquear.isEnabled());

        // Lock reverses the trace: the device flips back to locked and the status row follows.
        bloquear.performClick();
        esperar(() -> mostra(tela, R.string.snack_sent_command_lock_bluetooth));
        assertTrue(dispositivo.isBloqueado());
        assertTrue(StartTest.mostra(lista, tela.getString(R.string.list_block_status_locked)));
    }

    @Test
    public void despareiaApagaOPareamento() throws Exception {
        // Buttons enable only after the device answers, so unpairing is tried only once the link
        // is up.
        ligar(true);
        Activity tela = abrirPareado();
        esperar(() -> tela.findViewById(R.id.bottom_sheet_btn_unlock_offline).isEnabled());
        // Robolectric's removeBond drops only a bond it made itself.
        shadowOf(veiculo).setCreatedBond(true);

        tela.findViewById(R.id.bottom_sheet_btn_bluetooth_unpair_offline).performClick();
        esperar(() -> mostra(tela, R.string.snack_unpaired_bluetooth));
        // Both the system bond and the stored record are gone, and with no pairing left neither
        // command button stays enabled.
        assertEquals(BluetoothDevice.BOND_NONE, veiculo.getBondState());
        assertNull(new VeiculoPareadoDAOImpl().getByAddress(ENDERECO));
        assertFalse(tela.findViewById(R.id.bottom_sheet_btn_lock_offline).isEnabled());
        assertFalse(tela.findViewById(R.id.bottom_sheet_btn_unlock_offline).isEnabled());
    }

    @Test
    public void dispositivoQueNaoRespondeDaSemConexao() throws Exception {
        // Every connect attempt throws this IOException, so the screen never gets a link.
        shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout, read ret: -1"));
        socket.close();
        Activity tela = abrirPareado();
        esperar(() -> mostra(tela, R.string.snack_bluetooth_connection));
        assertFalse(tela.findViewById(R.id.bottom_sheet_btn_lock_offline).isEnabled());
        assertFalse(tela.findViewById(R.id.bottom_sheet_btn_bluetooth_unpair_offline).isEnabled());
    }

    @Test
    public void voltarDoPareadoComCorVaziaMostraALista() throws Exception {
        // The primary-color parameter is saved before any screen is built, so the screens find it
        // while drawing.
        PortalParametros cor = new PortalParametros();
        cor.setChave("mobile.color.primary");
        cor.setValor("");
        new PortalParametrosDAOImpl().saveManaged(cor);
        ligar(true);
        // abrirPareado returns the MainOffilneActivity it built, so the cast holds.
        MainOffilneActivity offline = (MainOffilneActivity) abrirPareado();
        // Back from the paired-device fragment must still return to the offline list with that
        // value in place.
        offline.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.container_body_offline) instanceof FragmentModeOffline);
    }

    @Test
    public void dispositivoQueDesligaAntesDeResponderDaErroDeLeitura() throws Exception {
        // The device hangs up before its first reply: the read ends, and the screen says so.
        shadowOf(socket).getInputStreamFeeder().close();
        // Opened after the feeder is closed, so the app's first read from the link hits end of
        // stream.
        Activity tela = abrirPareado();
        esperar(() -> mostra(tela, R.string.snack_bluetooth_read_data_error));
    }

    @Test
    public void detalheOnlineBloqueiaPeloBluetooth() throws Exception {
        // The portal answers the code, the login and the plate search, and records the events
        // posted to it.
        PortalStandIn.start();
        // Unlocked to start, the opposite of the offline tests, so locking is the command offered.
        VehicleDeviceStandIn dispositivo = ligar(false);
        // Bonded before login, so the pairing already exists when the detail looks for it.
        shadowOf(veiculo).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(veiculo));
        entrar(telaDeLogin());
        // Paired before, from this vehicle's detail.
        guardarPareado("DEF4G56", "358002");
        // Built from the intent the login sent, as the user would land on it.
        controlador = Robolectric.buildActivity(MainActivity.class, proxima(MainActivity.class)).setup();
        MainActivity main = (MainActivity) controlador.get();
        // The vehicle as the search by plate opens it: the portal's answer, as is, in the detail's arguments.
        Map<String, String> busca = new HashMap<>();
        // The token stored by the login just done; the request sends it along with the plate.
        busca.put("token", new SessaoMobileDAOImpl().get().getToken());
        busca.put("placa", "DEF4G56");
        String[] json = {null};
        // Only the success callback stores the body. On an error json[0] stays null and the wait
        // below never succeeds.
        new VeiculoPorPlacaRequest().sendRequest(busca, r -> json[0] = new String(r.data), r -> { }, r -> { });
        esperar(() -> json[0] != null);
        Bundle args = new Bundle();
        // The raw JSON body goes in as a Serializable String under veiculoMobile.
        args.putSerializable("veiculoMobile", json[0]);
        FragmentVeiculoDetalhe detalhe = new FragmentVeiculoDetalhe();
        detalhe.setArguments(args);
        FragmentUtils.changeFragmentContainerBody(main.getSupportFragmentManager(), detalhe, true, "modeOnline");
        // Its newest positions come from another device: switch to the Bluetooth one (manufacturer 132).
        esperar(() -> detalhe.getView() != null && detalhe.getView().findViewById(R.id.extended_fab).getVisibility() == View.VISIBLE);
        detalhe.getView().findViewById(R.id.extended_fab).performClick();
        Spinner aparelhos = ShadowDialog.getLatestDialog().findViewById(R.id.spn_list_devices);
        // Selects the entry for the stored pairing's device number 358002. If none matches, the
        // selection is left as it was.
        for (int i = 0; i < aparelhos.getCount(); i++) if ("132 - 358002".equals(aparelhos.getItemAtPosition(i))) aparelhos.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.list_devices_btn_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Verifying the chosen device replaces the detail in the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) != detalhe);
        // Connected at the screen's start: the state read gives unlocked, so only locking is offered.
        View bloquear = main.findViewById(R.id.bottom_sheet_btn_lock);
        View desbloquear = main.findViewById(R.id.bottom_sheet_btn_unlock);
        // Waits for the pairing snackbar and the unlocked state together, since both follow the
        // connection.
        esperar(() -> mostra(main, R.string.snack_paired_bluetooth_device) && bloquear.isEnabled() && !desbloquear.isEnabled());

        bloquear.performClick();
        esperar(() -> mostra(main, R.string.snack_sent_command_lock_bluetooth));
        // The device received the lock command, and unlocking is then offered.
        assertTrue(dispositivo.isBloqueado());
        assertTrue(desbloquear.isEnabled());
        // Besides the Bluetooth command, an event with evento_id 13364 must reach the portal's
        // eventos list. The comparison is made against an Integer.
        esperar(() -> PortalStandIn.recebidos("eventos").stream().anyMatch(e -> Integer.valueOf(13364).equals(e.get("evento_id"))));
    }

    /** The vehicle's device at the socket's far end, answering from the given lock state. */
    private VehicleDeviceStandIn ligar(boolean bloqueado) {
        // The device writes into the feeder the app reads, and reads from the sink the app writes.
        VehicleDeviceStandIn dispositivo = new VehicleDeviceStandIn(shadowOf(socket).getOutputStreamSink(),
                shadowOf(socket).getInputStreamFeeder(), bloqueado);
        dispositivo.start();
        return dispositivo;
    }

    /**
     * The Bluetooth name is always DEF4G56 whatever the plate. numero is the device number: empty
     * in the offline tests, 358002 in the online one.
     */
    private static void guardarPareado(String placa, String numero) {
        VeiculoPareado pareado = new VeiculoPareado();
        pareado.setPlaca(placa);
        pareado.setAddress(ENDERECO);
        pareado.setBluetoothName("DEF4G56");
        pareado.setDispositivo(numero);
        new VeiculoPareadoDAOImpl().save(pareado);
    }

    /** A stored, bonded vehicle tapped in the offline list: its paired-device screen. */
    private Activity abrirPareado() throws Exception {
        // Bond state and bonded set both report the device as paired, matching the saved record
        // for the row about to be tapped.
        guardarPareado("DEF4G56", "");
        shadowOf(veiculo).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(veiculo));
        MainOffilneActivity offline = modoOffline();
        RecyclerView lista = offline.findViewById(R.id.recycler_view_veiculos_mode_offline);
        esperar(() -> lista.getChildCount() == 1);
        tocar(lista, 0);
        // Idling runs the fragment transaction the tap queued before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.container_body_offline) instanceof FragmentDispositivoPareado);
        return offline;
    }

    /** The login with no network, the portal allowing offline mode: its offline button opens MainOffilneActivity. */
    private MainOffilneActivity modoOffline() throws Exception {
        // Saved before the login screen is built, so the login sees offline mode allowed.
        PortalParametros modoOffline = new PortalParametros();
        modoOffline.setChave("mobile.modo.offline");
        modoOffline.setValor("1");
        new PortalParametrosDAOImpl().saveManaged(modoOffline);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the parameter set, the login offers the offline dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        entrar(login);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's offline button starts MainOffilneActivity; proxima picks up that intent and
        // the screen is built from it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_offline_btn_mode_offline).performClick();
        controlador = Robolectric.buildActivity(MainOffilneActivity.class, proxima(MainOffilneActivity.class)).setup();
        MainOffilneActivity offline = (MainOffilneActivity) controlador.get();
        shadowOf(Looper.getMainLooper()).idle();
        return offline;
    }

    private LoginActivity telaDeLogin() throws Exception {
        // The code is typed and submitted on this screen; its button starts LoginActivity, built
        // here from that intent.
        MobileCodeActivity codigo = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        ((EditText) codigo.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText("12301");
        codigo.findViewById(R.id.urlActivityButtom).performClick();
        return Robolectric.buildActivity(LoginActivity.class, proxima(LoginActivity.class)).setup().get();
    }

    private static void entrar(LoginActivity login) {
        ((EditText) login.findViewById(R.id.text_input_edit_text_usuario)).setText("joao");
        ((EditText) login.findViewById(R.id.text_input_edit_text_senha)).setText("123456");
        // Clicking logs in with these credentials; callers then wait on whatever the login starts.
        login.findViewById(R.id.buttonLogar).performClick();
    }

    private Intent proxima(Class<?> tela) throws InterruptedException {
        Intent[] proxima = new Intent[1];
        // Each getNextStartedActivity call removes one queued intent, so intents for other screens
        // are dropped while waiting. The wait ends once an intent names the wanted class.
        esperar(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && tela.getName().equals(i.getComponent().getClassName())) proxima[0] = i;
            return proxima[0] != null;
        });
        return proxima[0];
    }

    /** A broadcast the Bluetooth system would send. */
    private void sistema(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast on the main looper; idling it runs the receivers
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a list row. */
    private static void tocar(RecyclerView lista, int linha) {
        View v = lista.getChildAt(linha);
        // Centre of the row in the list's own coordinates. A row at left 0, width 1080, top 200
        // and height 160 gives x 540 and y 280.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down then up at the same point, 20 ms apart, makes a short tap, so the row's click
        // handling runs rather than a long press or scroll.
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean mostra(Activity tela, int texto) {
        // Searches the whole decor view, so text in snackbars and bottom sheets counts as well as
        // the fragment's own views.
        return StartTest.mostra(tela.getWindow().getDecorView(), tela.getString(texto));
    }


}
