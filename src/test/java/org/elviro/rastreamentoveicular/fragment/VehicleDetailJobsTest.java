/*
 * Exercises the vehicle detail screen end to end. Setup logs in through the code and login screens
 * to MainActivity, and detalhe opens a plate's detail from the map list through the same bridge
 * call its marker popup makes. Tests press menu items, bottom-sheet buttons and dialog buttons,
 * then wait with esperar for PortalStandIn's replies. They check the detail list through valor,
 * the Realm DAOs, WebView URLs and the services the shadow application saw. paginaCarregada fires
 * the WebView client's onPageFinished, and tests call bridge methods such as changeMap and
 * nextScreen directly. rastreadorInforma feeds positions to the portal over HTTPS, and the ancora
 * field holds a running AncoraService so sair destroys it.
 */
package org.elviro.rastreamentoveicular.fragment;

import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.textfield.TextInputLayout;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Calendar;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.MobileCodeActivity;
import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.service.AncoraService;
import org.elviro.rastreamentoveicular.service.ServiceLocation;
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
 * The vehicle detail jobs, on the screens as the app opens them (logged in, MainActivity, the map page's marker),
 * with the portal stand-in answering. Robolectric runs no JavaScript: a test calls the bridge method a page would.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailJobsTest {

    private Application app;
    private MainActivity main;
    /**
     * Set only by the anchor-violation test. Everywhere else it stays null, hence the check in
     * sair.
     */
    private ServiceController<AncoraService> ancora;
    /**
     * The first URL the detail's WebView loaded, captured in detalhe before any reply replaces it
     * with generated HTML.
     */
    private String paginaDoDetalhe;

    @Before
    public void entrar() throws Exception {
        StartTest.processoNovo();
        app = RuntimeEnvironment.getApplication();
        // POST_NOTIFICATIONS is granted so the anchor alert can post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        MobileCodeActivity codigo = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        ((EditText) codigo.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText("12301");
        codigo.findViewById(R.id.urlActivityButtom).performClick();
        // Each screen is built from the intent the previous click started, so it gets the extras
        // the app put in it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, proxima(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.text_input_edit_text_usuario)).setText("joao");
        ((EditText) login.findViewById(R.id.text_input_edit_text_senha)).setText("123456");
        login.findViewById(R.id.buttonLogar).performClick();
        main = Robolectric.buildActivity(MainActivity.class, proxima(MainActivity.class)).setup().get();
    }

    @After
    public void sair() {
        if (ancora != null) ancora.destroy();
    }

    @Test
    public void detalheMostraOVeiculoNoMapaENaLista() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        WebView wb = detalhe.getView().findViewById(R.id.veiculo_detalhe_web_view_leaflet);
        // Compares the captured first URL, because after onPageFinished getLastLoadedUrl holds the
        // generated page instead of the asset path.
        assertEquals("file:///android_asset/maps-leaflet-details.html", paginaDoDetalhe);
        assertNotNull(app.getAssets().open("maps-leaflet-details.html"));
        // Once the page reports loaded, the fragment draws the vehicle, which appears as a marker
        // at its stored position.
        paginaCarregada(wb);
        assertTrue(shadowOf(wb).getLastLoadedUrl().contains("new L.Marker([-23.5502,-46.634]"));
        assertEquals("ABC1D23", valor(detalhe, R.string.list_plate));
        // ABC1D23 starts out unlocked.
        assertEquals(main.getString(R.string.list_block_status_unlocked), valor(detalhe, R.string.list_block));

        // the page's layer control keeps the layer picked
        detalhe.changeMap("Hibrido");
        assertEquals("Hibrido", new TipoMapaDAOImpl().getTipoMapa().getTipo());
    }

    @Test
    public void atualizarMostraANovaPosicao() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        WebView wb = detalhe.getView().findViewById(R.id.veiculo_detalhe_web_view_leaflet);
        // the opening settles first: the device list gives the auto-refresh its start date, and a route its first
        // tick asked for then (up to now, so without the new position) is drawn before the refresh, not over it
        esperar(() -> detalhe.dataEventForAutoLastPosition != null && (!detalhe.clearCluster || valor(detalhe, R.string.list_distance) != null));
        // Reports -23.5600, -46.6500 one minute ahead, so it becomes the vehicle's newest
        // position.
        rastreadorInforma("358001", -23.5600, -46.6500);
        shadowOf(main).clickMenuItem(R.id.veiculo_detalhe_menu_refresh);
        // The doubles print without trailing zeros, so -23.5600 appears in the marker as -23.56.
        esperar(() -> shadowOf(wb).getLastLoadedUrl().contains("new L.Marker([-23.56,-46.65]"));
        assertEquals("-23.56", String.valueOf(new VeiculosDAOImpl().getByPlaca("ABC1D23").getPosicaoMobile().getLatitude()));
    }

    @Test
    public void atualizacaoAutomaticaTrazARotaDesdeOUltimoEvento() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        // Right after opening, no route has been drawn yet, so there is no distance row.
        assertNull(valor(detalhe, R.string.list_distance));
        // the device list gives the auto-refresh its start date before its next tick
        esperar(() -> detalhe.dataEventForAutoLastPosition != null);
        // mobile.permissao.tempo.atualizacao.posicao.veiculo = 30s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        esperar(() -> valor(detalhe, R.string.list_distance) != null);
        // a route of one position is still a list of points
        assertEquals(1, new VeiculosDAOImpl().getByPlaca("ABC1D23").getDispositivoMobile().getListPosicaoMobile().size());
        WebView wb = detalhe.getView().findViewById(R.id.veiculo_detalhe_web_view_leaflet);
        // A single point still renders as a nested array, [[lat,lon]], inside the polyline.
        assertTrue(shadowOf(wb).getLastLoadedUrl().contains("polygon = L.polyline( [[-23.5502,-46.634]]),"));
    }

    @Test
    public void trocaDeDispositivoAbreODetalheDoOutro() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("DEF4G56");
        TextView fab = detalhe.getView().findViewById(R.id.extended_fab);
        // The device switch button only shows once the plate's devices have loaded. DEF4G56 has
        // more than one device.
        esperar(() -> fab.getVisibility() == View.VISIBLE);
        // The button names the current device in the same form as the spinner items.
        assertEquals("174 - 358012", fab.getText().toString());
        fab.performClick();
        Dialog lista = ShadowDialog.getLatestDialog();
        Spinner dispositivos = lista.findViewById(R.id.spn_list_devices);
        assertEquals("132 - 358002", dispositivos.getItemAtPosition(1));
        dispositivos.setSelection(1);
        // Idling after the selection lets the spinner's listener run before verify is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        lista.findViewById(R.id.list_devices_btn_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentVeiculoDetalhe outro = (FragmentVeiculoDetalhe) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // The other device opens in a new detail fragment rather than refreshing this one.
        assertTrue(outro != detalhe);
        assertEquals("358002", valor(outro, R.string.list_device));
        // the other vehicles keep their positions
        assertNotNull(new VeiculosDAOImpl().getByPlaca("ABC1D23").getPosicaoMobile());
    }

    @Test
    public void rotaDaUltimaHoraSeisHorasEVinteEQuatroHoras() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        WebView wb = detalhe.getView().findViewById(R.id.veiculo_detalhe_web_view_leaflet);
        int[] botoes = {R.id.btn_route_last_hour, R.id.btn_route_last_six_hours, R.id.btn_route_last_twenty_four_hours};
        // Position counts expected for the last hour, six hours and twenty-four hours, in the same
        // order as the buttons.
        int[] posicoes = {2, 5, 9};
        for (int i = 0; i < 3; i++) {
            // The positions menu is opened again on each pass so each button is pressed in a fresh
            // dialog.
            shadowOf(main).clickMenuItem(R.id.veiculo_detalhe_menu_posicoes);
            ShadowDialog.getLatestDialog().findViewById(botoes[i]).performClick();
            int n = posicoes[i];
            // n copies posicoes[i] into an effectively final local for the lambda.
            esperar(() -> new VeiculosDAOImpl().getByPlaca("ABC1D23").getDispositivoMobile().getListPosicaoMobile().size() == n);
            esperar(() -> valor(detalhe, R.string.list_distance) != null);
            // Routes are drawn by evaluating JavaScript on the page, not by loading a new one.
            assertTrue(shadowOf(wb).getLastEvaluatedJavascript().contains("L.polyline"));
        }
    }

    @Test
    public void rotaDeUmPeriodoEscolhidoNosCalendarios() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        Calendar inicio = Calendar.getInstance();
        // Only the start is picked, 23 * 60 + 15 = 1395 minutes ago. The end keeps what the dialog
        // set, and 7 positions fall in that window.
        inicio.add(Calendar.MINUTE, -(23 * 60 + 15));
        Dialog periodo = periodo();
        escolher(periodo.findViewById(R.id.parametros_rota_TextInputEditText_data_inicial), inicio);
        periodo.findViewById(R.id.btn_parametros_rota_search).performClick();
        esperar(() -> new VeiculosDAOImpl().getByPlaca("ABC1D23").getDispositivoMobile().getListPosicaoMobile().size() == 7);
        esperar(() -> valor(detalhe, R.string.list_distance) != null);
    }

    @Test
    public void periodoVazioNaoBuscaERecebeAMensagem() throws Exception {
        detalhe("ABC1D23");
        Dialog periodo = periodo();
        Calendar fim = Calendar.getInstance();
        escolher(periodo.findViewById(R.id.parametros_rota_TextInputEditText_data_final), fim);
        Calendar inicio = (Calendar) fim.clone();
        // The start is one minute after the end. The search must put the error on the start field
        // and keep the dialog open.
        inicio.add(Calendar.MINUTE, 1);
        escolher(periodo.findViewById(R.id.parametros_rota_TextInputEditText_data_inicial), inicio);
        periodo.findViewById(R.id.btn_parametros_rota_search).performClick();
        assertEquals(main.getString(R.string.snack_search_position_date_start_less_date_end),
                String.valueOf(((TextInputLayout) periodo.findViewById(R.id.parametros_rota_TextInputLayout_data_inicial)).getError()));
        assertTrue(periodo.isShowing());
    }

    @Test
    public void bloqueioEDesbloqueioPeloPortal() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        detalhe.getView().findViewById(R.id.bottom_sheet_btn_lock).performClick();
        // Confirming the lock sends command "12" to PortalStandIn and shows the lock snackbar.
        ShadowDialog.getLatestDialog().findViewById(R.id.comando_bloqueio_btn_lock).performClick();
        esperar(() -> mostra(R.string.snack_command_sent_to_lock_the_vehicle));
        assertEquals("12", PortalStandIn.recebidos("comandos").get(0).get("comando"));
        // The list shows "locked" only after a refresh reads the portal's new state.
        shadowOf(main).clickMenuItem(R.id.veiculo_detalhe_menu_refresh);
        esperar(() -> main.getString(R.string.list_block_status_locked).equals(valor(detalhe, R.string.list_block)));

        detalhe.getView().findViewById(R.id.bottom_sheet_btn_unlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comando_desbloqueio_btn_desbloquear).performClick();
        esperar(() -> mostra(R.string.snack_command_sent_to_unlock_the_vehicle));
        shadowOf(main).clickMenuItem(R.id.veiculo_detalhe_menu_refresh);
        esperar(() -> main.getString(R.string.list_block_status_unlocked).equals(valor(detalhe, R.string.list_block)));
    }

    @Test
    public void comandoRecusadoPeloPortalMostraAMensagem() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("GHI7J89");
        detalhe.getView().findViewById(R.id.bottom_sheet_btn_unlock).performClick();
        // The unlock is refused with the pending-command message, and PortalStandIn records
        // nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.comando_desbloqueio_btn_desbloquear).performClick();
        esperar(() -> mostra(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping));
        assertTrue(PortalStandIn.recebidos("comandos").isEmpty());
    }

    @Test
    public void ancoraCriadaERemovidaComAuditoria() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        Button botao = detalhe.getView().findViewById(R.id.bottom_sheet_btn_anchor);
        criarAncora(botao);
        AncoraMobile criada = new AncoraMobileDAOImpl().getByPlate("ABC1D23");
        // No radius is typed in criarAncora, so 250 is the radius the dialog creates by default.
        assertEquals(250.0, criada.getRaio(), 0);
        // servicoIniciado skips the ServiceLocation intents that come along with it to find the
        // anchor service.
        assertEquals(AncoraService.class.getName(), servicoIniciado(AncoraService.class).getComponent().getClassName());

        // A second press on the same button removes the anchor. It sends an audit carrying plate
        // and user, deletes the row, restores the button text and stops AncoraService.
        botao.performClick();
        esperar(() -> !PortalStandIn.recebidos("auditorias").isEmpty());
        Map<String, Object> auditoria = PortalStandIn.recebidos("auditorias").get(0);
        assertEquals("ABC1D23", auditoria.get("placa"));
        assertEquals("joao", auditoria.get("userLogin"));
        assertNull(new AncoraMobileDAOImpl().getByPlate("ABC1D23"));
        assertEquals(main.getString(R.string.btn_anchor), botao.getText().toString());
        assertEquals(AncoraService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void ancoraQueJaExistiaAoAbrirERemovidaEAUmaNovaTambem() throws Exception {
        criarAncora(detalhe("ABC1D23").getView().findViewById(R.id.bottom_sheet_btn_anchor));
        // Leaving and reopening the detail makes the new screen learn about the anchor from stored
        // data rather than from the creation flow.
        main.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        Button botao = detalhe("ABC1D23").getView().findViewById(R.id.bottom_sheet_btn_anchor);
        // Removing an anchor that already existed when the screen opened must stop the service
        // too.
        botao.performClick();
        assertEquals(AncoraService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A second create and remove on the same reopened screen must also leave no anchor behind.
        criarAncora(botao);
        botao.performClick();
        assertNull(new AncoraMobileDAOImpl().getByPlate("ABC1D23"));
    }

    @Test
    public void veiculoQueSaiDoRaioDaAncoraGeraOcorrenciaNotificacaoEAlerta() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        criarAncora(detalhe.getView().findViewById(R.id.bottom_sheet_btn_anchor));
        Intent intent = servicoIniciado(AncoraService.class);
        // Moves the vehicle from -23.5502 to -23.5700 at the same longitude. That is about 0.02
        // degrees of latitude, over 2 km, far past the 250 m radius.
        rastreadorInforma("358001", -23.5700, -46.6340);

        // Runs the anchor service from the very intent the app started, with create and one start
        // command.
        ancora = Robolectric.buildService(AncoraService.class, intent).create().startCommand(0, 1);
        assertNotNull(shadowOf(ancora.get()).getLastForegroundNotification());
        esperar(() -> !PortalStandIn.recebidos("alertas").isEmpty());
        esperar(() -> ApplicationUtils.getInstanceRealm().where(MensagemNotificacao.class).findAll().size() == 1);
        // Leaving the radius records an occurrence, a notification message and a portal alert, and
        // it deletes the anchor.
        OcorrenciasMobile ocorrencia = ApplicationUtils.getInstanceRealm().where(OcorrenciasMobile.class).findAll().first();
        assertEquals("ABC1D23", ocorrencia.getPlaca());
        assertEquals("ABC1D23", PortalStandIn.recebidos("alertas").get(0).get("placa"));
        assertNull(new AncoraMobileDAOImpl().getByPlate("ABC1D23"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is found by its text among all notifications, because the
        // foreground one is also present.
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> "Âncora violada".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    @Test
    public void abrirForaNoGoogleMapsOuNaLojaDoWaze() throws Exception {
        detalhe("ABC1D23");
        Intent geo = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:-23.5502,-46.634?q=-23.5502,-46.634"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new android.content.pm.ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "com.google.android.maps.MapsActivity";
        // Registers a maps app for the exact geo intent, coordinates repeated as query, so the app
        // finds a handler to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(geo, maps);

        opcoes().findViewById(R.id.outras_opcoes_btn_abrir_fora).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.opcoes_abrir_btn_google_maps).performClick();
        Intent aberto = shadowOf(app).getNextStartedActivity();
        // The started intent is pinned to the maps package and carries the same geo data.
        assertEquals("com.google.android.apps.maps", aberto.getPackage());
        assertEquals(geo.getData(), aberto.getData());

        opcoes().findViewById(R.id.outras_opcoes_btn_abrir_fora).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.opcoes_abrir_btn_waze).performClick();
        // No Waze handler is registered, so the app opens Waze's store page instead.
        assertEquals("market://details?id=com.waze", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void vinculaOVeiculoAEmpresaDeIntegracao() throws Exception {
        detalhe("ABC1D23");
        opcoes().findViewById(R.id.btn_integration).performClick();
        Dialog integracao = ShadowDialog.getLatestDialog();
        Spinner empresas = integracao.findViewById(R.id.spnIntegracaoEmpresa);
        // The companies arrive asynchronously. The spinner must hold three entries before index 1
        // can be chosen.
        esperar(() -> empresas.getAdapter() != null && empresas.getAdapter().getCount() == 3);
        assertEquals("Transportadora Parceira", empresas.getItemAtPosition(1));
        empresas.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        integracao.findViewById(R.id.integracao_empresa_btn_salvar).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        esperar(() -> !PortalStandIn.recebidos("integracoes").isEmpty());
        Map<String, Object> vinculo = PortalStandIn.recebidos("integracoes").get(0);
        // PortalStandIn records the ids as Integer, so they are compared with int literals.
        assertEquals(101, vinculo.get("vehicleId"));
        assertEquals(1, vinculo.get("integrationId"));
        esperar(() -> mostra(R.string.dialog_saved_with_success));
    }

    @Test
    public void painelAbreOsGraficosDoDia() throws Exception {
        detalhe("ABC1D23");
        opcoes().findViewById(R.id.outras_opcoes_btn_painel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentPainel painel = (FragmentPainel) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        WebView wb = painel.getView().findViewById(R.id.fragment_painel_web_view);
        assertEquals("file:///android_asset/painel.html", shadowOf(wb).getLastLoadedUrl());
        paginaCarregada(wb);
        // After onPageFinished the panel writes the plate into the page through a jQuery text
        // call.
        assertTrue(shadowOf(wb).getLastLoadedUrl().contains("$('#spanPlaca').text('ABC1D23');"));

        // The object registered as the "Android" JavaScript interface is the panel fragment
        // itself, so nextScreen can be called as the page would.
        FragmentPainel ponte = (FragmentPainel) shadowOf(wb).getJavascriptInterface("Android");
        String[] tipos = {"rpm", "km", "gas", "temp"};
        Class<?>[] telas = {FragmentGraficoRPM.class, FragmentGraficoVelocidade.class, FragmentGraficoNivelCombustivel.class, FragmentGraficoTemperatura.class};
        int[] graficos = {R.id.barChart, R.id.velocidadeLineChart, R.id.niveCombustivelLineChart, R.id.temperaturaLineChart};
        for (int i = 0; i < 4; i++) {
            // The argument is "type;plate". Each type opens its own chart fragment, in the order
            // of the arrays above.
            ponte.nextScreen(tipos[i] + ";ABC1D23");
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tela = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
            assertEquals(telas[i], tela.getClass());
            Chart<?> grafico = tela.getView().findViewById(graficos[i]);
            // A chart whose X maximum is above 0 has received data.
            esperar(() -> grafico.getXChartMax() > 0);
            // Pops back to the panel so the next type starts from the same screen.
            main.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void graficosDeUmaPosicaoSemDataDoEventoFechamOAguarde() throws Exception {
        detalhe("ABC1D23");
        ApplicationUtils.getInstanceRealm().beginTransaction();
        // Clears the event date of the stored position inside a Realm write.
        new VeiculosDAOImpl().getByPlaca("ABC1D23").getPosicaoMobile().setDataEvento(null);
        ApplicationUtils.getInstanceRealm().commitTransaction();
        for (String tipo : new String[]{"rpm", "km", "gas", "temp"}) {
            // nextScreen is called on a new, unattached FragmentPainel. After idling, the latest
            // dialog, the wait dialog, must not be left showing.
            new FragmentPainel().nextScreen(tipo + ";ABC1D23");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void obdMostraOsDadosDoDispositivo() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        View obd = detalhe.getView().findViewById(R.id.extended_obd);
        // The OBD button shows for this vehicle.
        assertEquals(View.VISIBLE, obd.getVisibility());
        obd.performClick();
        // The OBD dialog opens after its data arrives, so the test waits for its text view.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_modal_obd_text) != null);
        TextView texto = ShadowDialog.getLatestDialog().findViewById(R.id.tv_modal_obd_text);
        assertTrue(texto.getText().toString().contains("Temperatura do motor: 91 °C"));
    }

    // ---- steps ----

    /** The detail screen of a plate: the map tab's page has loaded, and its marker popup calls the bridge. */
    private FragmentVeiculoDetalhe detalhe(String placa) throws Exception {
        // Finds the map list among the manager's fragments by type, not by container id.
        FragmentMapaList mapa = (FragmentMapaList) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentMapaList).findFirst().get();
        // Marks the list page loaded before the bridge call, as it would be on a device.
        paginaCarregada(mapa.getView().findViewById(R.id.webview_list));
        // The vehicle list is fetched asynchronously, so the test waits until the plate is stored.
        esperar(() -> new VeiculosDAOImpl().getByPlaca(placa) != null);
        mapa.moveToNextScreen(placa);
        // Runs the transaction now so container_body holds the new detail.
        main.getSupportFragmentManager().executePendingTransactions();
        FragmentVeiculoDetalhe detalhe = (FragmentVeiculoDetalhe) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // the page the detail opens with, before a reply draws on it
        paginaDoDetalhe = shadowOf((WebView) detalhe.getView().findViewById(R.id.veiculo_detalhe_web_view_leaflet)).getLastLoadedUrl();
        // The plate row appears only once the detail's list adapter is filled.
        esperar(() -> valor(detalhe, R.string.list_plate) != null);
        return detalhe;
    }

    /** The "other options" dialog of the detail's menu. */
    private Dialog opcoes() {
        shadowOf(main).clickMenuItem(R.id.veiculo_detalhe_menu_opcoes);
        return ShadowDialog.getLatestDialog();
    }

    /** The custom period dialog of the route menu. */
    private Dialog periodo() {
        shadowOf(main).clickMenuItem(R.id.veiculo_detalhe_menu_posicoes);
        // The custom period dialog opens from a button inside the route dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_route_parametros).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** A date then a time, on the pickers a period field opens. */
    private static void escolher(View campo, Calendar quando) {
        // Tapping the field opens a date picker. Confirming the date leads, after idling, to a
        // time picker.
        campo.performClick();
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, and updateDate takes them the same way.
        data.updateDate(quando.get(Calendar.YEAR), quando.get(Calendar.MONTH), quando.get(Calendar.DAY_OF_MONTH));
        data.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hora.updateTime(quando.get(Calendar.HOUR_OF_DAY), quando.get(Calendar.MINUTE));
        hora.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** Creates an anchor of the default radius, alerting the central, from the anchor dialog. */
    private void criarAncora(Button botao) throws InterruptedException {
        botao.performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((CompoundButton) dialogo.findViewById(R.id.switchCentralAlert)).setChecked(true);
        dialogo.findViewById(R.id.anchor_btn_create).performClick();
        // The button turning to its remove text signals that the creation finished.
        esperar(() -> main.getString(R.string.btn_remover).equals(botao.getText().toString()));
        // Always reads ABC1D23's anchor, so this helper only fits that plate.
        assertEquals(1, (int) new AncoraMobileDAOImpl().getByPlate("ABC1D23").getAlerta_central());
    }

    /** The intent the app started for that service (the location service, started alongside, is skipped). */
    private Intent servicoIniciado(Class<?> servico) {
        // Drains started services in order. Any intent other than the wanted one must be
        // ServiceLocation, or the assertion fails.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(servico.getName())) return i;
            assertEquals(ServiceLocation.class.getName(), i.getComponent().getClassName());
        }
        // Reached when the queue empties without the wanted service.
        throw new AssertionError(servico.getName() + " não iniciado");
    }

    /** The vehicle's tracker reports a position a minute ahead (the portal's own feed, not the app). */
    private static void rastreadorInforma(String numero, double lat, double lon) throws Exception {
        // Posts directly to the portal's novaLocalizacao endpoint with the session token, the way
        // the tracker's feed does, without going through the app.
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://tenant05-primary.example/localizacao/novaLocalizacao").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", new SessaoMobileDAOImpl().get().getToken());
        try (OutputStream o = c.getOutputStream()) {
            // Hand-built JSON. datagps is now plus 60 s in epoch milliseconds, so this position is
            // newer than those already held.
            o.write(("{\"imei\":\"" + numero + "\",\"latitude\":" + lat + ",\"longitude\":" + lon + ",\"velocidade\":40,\"datagps\":"
                    + Instant.now().plusSeconds(60).toEpochMilli() + "}").getBytes(StandardCharsets.UTF_8));
        }
        // 201 means the portal accepted the position.
        assertEquals(201, c.getResponseCode());
    }

    /** What the WebView does when its page has loaded: tells its client. */
    private static void paginaCarregada(WebView wb) {
        // Passes the last loaded URL, which is the page the client was asked to show.
        shadowOf(wb).getWebViewClient().onPageFinished(wb, shadowOf(wb).getLastLoadedUrl());
    }

    /** The value of a row of the detail list. */
    private String valor(FragmentVeiculoDetalhe detalhe, int rotulo) {
        ListView lista = detalhe.getView().findViewById(R.id.listView);
        // Each adapter row is a pair of label and value. This returns the value of the first row
        // whose label matches, or null while no row matches, which the waits rely on.
        for (String[] linha : ((VeiculoDetalheAdapter) lista.getAdapter()).data) {
            if (main.getString(rotulo).equals(linha[0])) return linha[1];
        }
        return null;
    }

    /** Whether a window shows that text (a snackbar's or a dialog's). */
    private boolean mostra(int texto) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Looks in the activity's decor view first, then in the latest dialog only if it is still
        // showing.
        return StartTest.mostra(main.getWindow().getDecorView(), main.getString(texto)) || d != null && d.isShowing() && StartTest.mostra(d.getWindow().getDecorView(), main.getString(texto));
    }


    private <T> Intent proxima(Class<T> tela) throws InterruptedException {
        // A one-slot array lets the lambda hand back the matching intent. Non-matching started
        // activities are consumed and dropped.
        Intent[] proxima = new Intent[1];
        esperar(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(tela.getName())) proxima[0] = i;
            return proxima[0] != null;
        });
        return proxima[0];
    }

}
