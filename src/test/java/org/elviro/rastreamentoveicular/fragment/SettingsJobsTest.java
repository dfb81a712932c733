/*
 * Drives the drawer's settings screens end to end under Robolectric. Setup logs in through the
 * portal-code and login screens the way a user would and lands on MainActivity. Each test opens a
 * drawer item through abrir, acts on its views, and waits with esperar for the asynchronous
 * replies. It then checks what PortalStandIn recorded, what the Realm-backed DAOs hold, and which
 * services the shadow application saw start or stop. Tracking tests go through registrarTelefone,
 * which turns sharing on and registers a plate, and then rodarServico, which runs ServiceLocation
 * from the intent the app started and keeps it in servico until parar destroys it.
 */
package org.elviro.rastreamentoveicular.fragment;

import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import br.com.grooups.mportal.application.R;
import io.realm.Realm;

import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.MobileCodeActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.UsuarioDadosDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.LocalizacaoMobile;
import org.elviro.rastreamentoveicular.receiver.BootReceiver;
import org.elviro.rastreamentoveicular.service.MportalFirebaseMessagingService;
import org.elviro.rastreamentoveicular.service.ServiceLocation;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import server.PortalStandIn;

/**
 * The settings jobs from the drawer, against the portal stand-in: phone tracking with its
 * location service, change password, about and push configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Written as the ANDROID_ID in setup. The location tests expect exactly this value in the
     * "imei" field the app sends, and the stored-location test writes it back to get a successful
     * batch.
     */
    private static final String ID_APARELHO = "358240051111110";

    private Application app;
    private MainActivity main;
    /**
     * Set only by rodarServico. Tests that never run the location service leave it null, which is
     * why parar checks it before destroying.
     */
    private ServiceController<ServiceLocation> servico;

    @Before
    public void entrar() throws Exception {
        StartTest.processoNovo();
        app = RuntimeEnvironment.getApplication();
        // Location permissions, background included, and phone state are granted up front so the
        // tracking flow never waits on a runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ID_APARELHO);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS must read as enabled because localizacao delivers its simulated fixes through this
        // provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Portal code, then user and password, as the screens take them.
        MobileCodeActivity codigo = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        ((EditText) codigo.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText("12301");
        // The click makes the app start LoginActivity. proximaTela fetches that intent so the
        // login screen is built with whatever extras the app put in it.
        codigo.findViewById(R.id.urlActivityButtom).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, proximaTela(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.text_input_edit_text_usuario)).setText("joao");
        ((EditText) login.findViewById(R.id.text_input_edit_text_senha)).setText("123456");
        login.findViewById(R.id.buttonLogar).performClick();
        // The MainActivity intent is likewise the one the login click started, not a bare intent.
        main = Robolectric.buildActivity(MainActivity.class, proximaTela(MainActivity.class)).setup().get();
        // Forgets every service started during login, so later getNextStartedService calls see
        // only what the settings screens start.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void parar() {
        if (servico != null) {
            servico.destroy();
        }
    }

    @Test
    public void registraTelefoneEEnviaSuaLocalizacao() throws Exception {
        registrarTelefone();
        // Registering the phone is what stores permission to track in the session.
        assertTrue(new SessaoMobileDAOImpl().get().getRastreioSmartphone().getPermissaoRastreio());

        Location gps = localizacao(-23.5614, -46.6559);
        // A sticky battery broadcast of level 45 on scale 50. As a percentage that is 45 * 100 /
        // 50 = 90, the value asserted below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        rodarServico();
        // The post happens asynchronously, so the test waits until PortalStandIn has recorded at
        // least one location before reading the first one.
        esperar(() -> !PortalStandIn.recebidos("localizacoes").isEmpty());
        Map<String, Object> enviada = PortalStandIn.recebidos("localizacoes").get(0);
        assertEquals(ID_APARELHO, enviada.get("imei"));
        assertEquals(gps.getLatitude(), ((Number) enviada.get("latitude")).doubleValue(), 1e-9);
        // localizacao sets the speed to 10 m/s, and 10 * 3.6 = 36 km/h is what the app must send.
        assertEquals(36, ((Number) enviada.get("velocidade")).intValue());
        assertEquals(90, ((Number) enviada.get("bateria")).intValue());

        // The ongoing notification opens the app at every tap, not only the first.
        PendingIntent toque = shadowOf(servico.get()).getLastForegroundNotification().contentIntent;
        // Sending the same PendingIntent twice and then reading one started activity checks that
        // the first send did not use it up.
        toque.send();
        toque.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placaQueJaExisteFechaOAguarde() throws Exception {
        // Registers a plate that already exists. The test only requires that both the plate dialog
        // and the wait dialog close afterwards, so the failing reply path must dismiss both.
        Dialog placa = registrarPlaca(abrir(R.id.menu_item_configuracoes), "ABC1D23");
        // Read right after the register click, the latest dialog is the wait dialog that the plate
        // request opened.
        Dialog aguarde = ShadowDialog.getLatestDialog();
        esperar(() -> !placa.isShowing() && !aguarde.isShowing());
    }

    @Test
    public void semRedeGuardaALocalizacaoEEnviaDepois() throws Exception {
        registrarTelefone();
        localizacao(-22.9068, -43.1729);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the same connection can be restored before the
        // retries.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        rodarServico();
        // With no active network the service stores the location in Realm instead of posting it.
        // Exactly one row and nothing received together confirm that.
        esperar(() -> ApplicationUtils.getInstanceRealm().where(LocalizacaoMobile.class).findAll().size() == 1);
        assertTrue(PortalStandIn.recebidos("localizacoes").isEmpty());

        // A reply that is no success (400: a phone the portal doesn't know) keeps it.
        List<String> respondidas = new ArrayList<>();
        // Records the URL of every finished request, failed or not, so the test can wait for the
        // batch call even when the portal refuses it.
        ApplicationUtils.getInstance().getRequestQueue().addRequestFinishedListener(r -> respondidas.add(r.getUrl()));
        // Rewrites the stored row's imei so the batch gets a non-success reply.
        imeiDaGuardada("000000000000001");
        shadowOf(cm).setActiveNetworkInfo(rede);
        // A new start command, with start id 2 after the 1 rodarServico used, makes the running
        // service try again now that the network is back.
        servico.startCommand(0, 2);
        esperar(() -> respondidas.stream().anyMatch(u -> u.endsWith("/novasLocalizacoes")));
        // Still one row, so a refused batch did not delete the stored location.
        assertEquals(1, ApplicationUtils.getInstanceRealm().where(LocalizacaoMobile.class).findAll().size());

        imeiDaGuardada(ID_APARELHO);
        // Start id 3 sends the batch again with the device's own id, and this time the table must
        // empty.
        servico.startCommand(0, 3);
        esperar(() -> ApplicationUtils.getInstanceRealm().where(LocalizacaoMobile.class).findAll().isEmpty());
        // The kept one arrives in the batch, with its date as text.
        Map<String, Object> guardada = PortalStandIn.recebidos("localizacoes").stream().filter(r -> r.containsKey("dtGPS")).findFirst().get();
        assertEquals(-22.9068, ((Number) guardada.get("latitude")).doubleValue(), 1e-9);
    }

    @Test
    public void taxaDeAtualizacaoEDesligar() throws Exception {
        View tela = registrarTelefone();
        shadowOf(app).clearStartedServices();
        // Choosing the 3-minute option stores a rate of 3 and starts ServiceLocation again.
        // Clearing started services just before makes that restart the next one seen.
        tela.findViewById(R.id.rdOp3min).performClick();
        assertEquals(3, (int) new SessaoMobileDAOImpl().get().getRastreioSmartphone().getTaxaAtualizacao());
        assertEquals(ServiceLocation.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Switching tracking off clears the permission, disables the rate options and stops the
        // service.
        tela.findViewById(R.id.swtLocalizacao).performClick();
        assertFalse(new SessaoMobileDAOImpl().get().getRastreioSmartphone().getPermissaoRastreio());
        assertFalse(tela.findViewById(R.id.rdOp3min).isEnabled());
        assertEquals(ServiceLocation.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bootReiniciaORastreio() throws Exception {
        registrarTelefone();
        shadowOf(app).clearStartedServices();
        // Calls the receiver directly with a boot intent. With tracking permitted in the session
        // it must start ServiceLocation.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ServiceLocation.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void trocaSenhaConfereAAtualERecusaDiferentes() throws Exception {
        View tela = abrir(R.id.menu_item_redefinir_senha);
        EditText atual = tela.findViewById(R.id.text_input_edit_text_change_password_senha_atual);
        EditText nova = tela.findViewById(R.id.text_input_edit_text_change_password_nova_senha);
        EditText confirmar = tela.findViewById(R.id.text_input_edit_text_change_password_confirmar_senha);
        View botao = tela.findViewById(R.id.btn_change_password_redefinir_senha);

        // "000000" is not the password used at login, so the current-password field gets the
        // wrong-password error.
        atual.setText("000000");
        nova.setText("654321");
        confirmar.setText("654321");
        botao.performClick();
        assertEquals(main.getString(R.string.edt_txt_fragment_change_password_wrong_password),
                ((TextInputLayout) tela.findViewById(R.id.text_input_layout_change_password_senha_atual)).getError());

        atual.setText("123456");
        // The current password is now right, but the confirmation differs from the new password by
        // one digit.
        confirmar.setText("654320");
        botao.performClick();
        assertEquals(main.getString(R.string.edt_txt_fragment_change_password_passwords_do_not_match),
                ((TextInputLayout) tela.findViewById(R.id.text_input_layout_change_password_confirmar_senha)).getError());

        confirmar.setText("654321");
        // Every field is now consistent, so this is the only click that reaches the portal.
        botao.performClick();
        // Only a 200 from the portal disables the button; when its message goes, the user logs in again.
        esperar(() -> !botao.isEnabled());
        // Waits for the app to start LoginActivity. By then the stored user data must be gone.
        proximaTela(LoginActivity.class);
        assertNull(new UsuarioDadosDAOImpl().get());
    }

    @Test
    public void sobreMostraOsParametrosNaSextaBatida() throws Exception {
        View tela = abrir(R.id.menu_item_sobre);
        TextView usuario = tela.findViewById(R.id.usuario);
        assertEquals("joao", usuario.getText().toString());
        assertEquals("1-Portal Exemplo", ((TextView) tela.findViewById(R.id.aplicacao)).getText().toString());
        Dialog antes = ShadowDialog.getLatestDialog();
        // The first five taps on the user name must open nothing new, since the latest dialog
        // stays the same one.
        for (int i = 0; i < 5; i++) {
            usuario.performClick();
        }
        assertSame(antes, ShadowDialog.getLatestDialog());
        // The sixth tap opens the parameters alert.
        usuario.performClick();
        Dialog alerta = ShadowDialog.getLatestDialog();
        String texto = ((TextView) alerta.findViewById(android.R.id.message)).getText().toString();
        assertTrue(texto.startsWith("-- Parametros --"));
        // Each parameter is written as its key, a newline, its value and a newline, so this
        // matches the configurations menu parameter with value 1.
        assertTrue(texto.contains("mobile.menu.configuracoes\n1\n"));
    }

    @Test
    public void pushRegistraCarregaVinculaEDesvincula() throws Exception {
        // Hands the messaging service a token first, so turning push on has a token to register.
        Robolectric.setupService(MportalFirebaseMessagingService.class).onNewToken("token-fcm");
        View tela = abrir(R.id.menu_item_push_configs);
        // Turning push on posts the token to PortalStandIn and fills the list with one
        // registration row.
        tela.findViewById(R.id.sw_registra_push).performClick();
        ListView lista = tela.findViewById(R.id.listRegistros);
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 1);
        assertEquals("token-fcm", PortalStandIn.recebidos("push").get(0).get("token"));

        tela.findViewById(R.id.btn_registra_vinculo).performClick();
        Dialog vincula = ShadowDialog.getLatestDialog();
        ((EditText) vincula.findViewById(R.id.dialog_vincula_notificacao_text_input_edit_text)).setText("11999990000");
        // Binding a phone number adds a second row to the list.
        vincula.findViewById(R.id.vincula_notificacao_btn_vincula).performClick();
        esperar(() -> lista.getAdapter().getCount() == 2);

        // Clicking the second row opens the unbind dialog, and resetting there brings the list
        // back to one row.
        shadowOf(lista).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.desvincular_contato_btn_reset).performClick();
        esperar(() -> lista.getAdapter().getCount() == 1);

        // Turning push off removes the "register" preference and the registration that
        // PortalStandIn held.
        tela.findViewById(R.id.sw_registra_push).performClick();
        esperar(() -> !SharedPreferencesUtils.existPreference(app, "register"));
        assertTrue(PortalStandIn.recebidos("push").isEmpty());
    }

    // ---- steps ----

    private <T> Intent proximaTela(Class<T> tela) throws InterruptedException {
        // A one-slot array because the lambda can only capture effectively final locals. It holds
        // the matching intent once found.
        Intent[] proxima = new Intent[1];
        esperar(() -> {
            // Each poll consumes one started activity, so intents for other screens are dropped
            // rather than left in the queue.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(tela.getName())) {
                proxima[0] = i;
            }
            return proxima[0] != null;
        });
        return proxima[0];
    }

    /** Opens a drawer item and returns the screen it shows. */
    private View abrir(int item) {
        NavigationView menu = main.findViewById(R.id.nav_view);
        // Fires the drawer item as if it were tapped. Idling the main looper then runs the pending
        // fragment transaction, so container_body holds the new screen.
        menu.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
    }

    /** Turns location sharing on and registers this phone as a tracker of a new plate. */
    private View registrarTelefone() throws InterruptedException {
        View tela = abrir(R.id.menu_item_configuracoes);
        registrarPlaca(tela, "TEL1A23");
        // Success shows up as the app starting a service. Peeking leaves that intent in the queue
        // for rodarServico to take.
        esperar(() -> shadowOf(app).peekNextStartedService() != null);
        // The rate options are enabled only once tracking is on.
        assertTrue(tela.findViewById(R.id.rdOp1min).isEnabled());
        return tela;
    }

    /** Turns location sharing on and asks to register this phone under a plate; returns the plate dialog. */
    private Dialog registrarPlaca(View tela, String placa) throws InterruptedException {
        tela.findViewById(R.id.swtLocalizacao).performClick();
        // The register-smartphone dialog can appear after the switch's own work, so the test waits
        // until the latest dialog is that one.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.register_smartphone_btn_allow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.register_smartphone_btn_allow).performClick();
        // After allowing, the latest dialog is the plate dialog, which is returned so callers can
        // watch it close.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.register_plate_text_input_edit_text)).setText(placa);
        dialogo.findViewById(R.id.register_plate_btn_register).performClick();
        return dialogo;
    }

    private static void imeiDaGuardada(String imei) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Realm changes need a write transaction. findFirst relies on the caller having waited for
        // exactly one stored location.
        realm.where(LocalizacaoMobile.class).findFirst().setImei(imei);
        realm.commitTransaction();
    }

    private Location localizacao(double lat, double lon) {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(lat);
        gps.setLongitude(lon);
        // 10 m/s is the speed the 36 km/h assertion depends on.
        gps.setSpeed(10);
        gps.setTime(System.currentTimeMillis());
        // Delivers the fix to the app's location listeners through the shadow LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
        return gps;
    }

    /** Runs the location service the way the system runs the intent the app started. */
    private void rodarServico() {
        // Takes the next started intent, so callers must not have consumed it. registrarTelefone
        // only peeks at it.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceLocation.class.getName(), intent.getComponent().getClassName());
        // Builds the service from that intent, then runs create and one start command with start
        // id 1. Later retries in a test use 2 and 3.
        servico = Robolectric.buildService(ServiceLocation.class, intent).create().startCommand(0, 1);
        // A foreground notification must already be up after the first start command.
        assertNotNull(shadowOf(servico.get()).getLastForegroundNotification());
    }

}
