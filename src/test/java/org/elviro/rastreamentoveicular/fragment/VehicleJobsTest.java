/*
 * Robolectric tests of the main screen's two tabs, its FAB calls and tapped notifications. Each
 * test starts logged in through StartTest.entrar, with location permissions granted first. aba
 * selects a tab and returns its fragment, pesquisar drives the toolbar search dialog, tocar taps
 * the first list row, and detalhe reads the vehicle the detail screen was given; most tests end by
 * checking that detail. Stored state such as the map type, vehicles, session or portal parameters
 * is changed directly through Realm or DAOs. The main screen is then reopened with abrir so it
 * reads the change.
 */
package org.elviro.rastreamentoveicular.fragment;

import static org.elviro.rastreamentoveicular.activity.StartTest.abrir;
import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.elviro.rastreamentoveicular.activity.StartTest.mostra;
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
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Map;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.grooups.mportal.application.R;
import server.PortalStandIn;

/**
 * The vehicles on the map and in the list, the server search, the support calls of the FAB menu and a tapped
 * push notification, after logging in as joao, with the portal stand-in answering. Robolectric runs no
 * JavaScript: the bridge method the map page calls is called here.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VehicleJobsTest {

    private Application app;
    /**
     * Replaced by the tests that reopen the main screen with abrir; the helpers always read the
     * current one.
     */
    private MainActivity main;

    @Before
    public void entrar() throws Exception {
        StartTest.processoNovo();
        app = RuntimeEnvironment.getApplication();
        // Granted before entrar so the screens the login opens already have location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = StartTest.entrar();
    }

    @Test
    public void mapaMostraAsUltimasPosicoesAtualizaEAbreOVeiculo() throws Exception {
        FragmentMapaList mapa = aba(0, FragmentMapaList.class);
        WebView wb = mapa.getView().findViewById(R.id.webview_list);
        // The portal's map type is MultiPortal: the Leaflet page, with the fragment as its "java" bridge.
        String pagina = "maps-leaflet-last-position.html";
        // Opening the asset only proves the page file exists; it is not loaded into the WebView
        // here.
        app.getAssets().open(pagina).close();
        assertSame(mapa, shadowOf(wb).getJavascriptInterface("java"));
        // onPageFinished is called by hand because no page actually finishes loading under
        // Robolectric; the positions snackbar waited for next follows it.
        shadowOf(wb).getWebViewClient().onPageFinished(wb, "file:///android_asset/" + pagina);
        esperar(() -> mostraNaTela(R.string.snack_updated_positions));
        // The last URL loaded into the WebView must carry all three plates.
        for (String placa : new String[]{"ABC1D23", "DEF4G56", "GHI7J89"}) assertTrue(placa, shadowOf(wb).getLastLoadedUrl().contains(placa));
        // The map tab shows refresh and hides the list search; the list tab below checks the
        // reverse.
        assertEquals(1, visiveis(R.id.atualizar));
        assertEquals(0, visiveis(R.id.veiculo_list_menu_search));

        shadowOf(main).clickMenuItem(R.id.atualizar);
        // The refresh shows a progress dialog that closes when the reply is handled. By then the
        // markers have been sent again with a markerClusterGroup.
        Dialog atualizando = ShadowDialog.getLatestDialog();
        assertTrue(atualizando.isShowing());
        esperar(() -> !atualizando.isShowing());
        assertTrue(shadowOf(wb).getLastLoadedUrl().contains("markerClusterGroup"));

        // moveToNextScreen is the bridge method the page would call. Called with a plate, it opens
        // that vehicle's detail.
        mapa.moveToNextScreen("DEF4G56");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detalhe().contains("DEF4G56"));
    }

    @Test
    public void mapaDoGoogleQuandoEsseEOProvedorDoPortal() throws Exception {
        // As a login to a portal whose map type is Google leaves it.
        new TipoMapaDAOImpl().update(new TipoMapaDAOImpl().getTipoMapa(), "", "Google", "APIkey", "", "", "");
        // Reopened so the map fragment reads the changed map type and uses the Google page.
        main = (MainActivity) abrir(new Intent(app, MainActivity.class));
        WebView wb = aba(0, FragmentMapaList.class).getView().findViewById(R.id.webview_list);
        app.getAssets().open("maps-google-last-position.html").close();
        shadowOf(wb).getWebViewClient().onPageFinished(wb, "file:///android_asset/maps-google-last-position.html");
        esperar(() -> shadowOf(wb).getLastLoadedUrl().contains("new MarkerWithLabel"));
        assertTrue(shadowOf(wb).getLastLoadedUrl().contains("GHI7J89"));
    }

    @Test
    public void listaAtualizaFiltraPorPlacaEAbreOVeiculo() throws Exception {
        FragmentVeiculoList lista = aba(1, FragmentVeiculoList.class);
        assertEquals(1, visiveis(R.id.veiculo_list_menu_search));
        assertEquals(0, visiveis(R.id.atualizar));
        RecyclerView linhas = lista.getView().findViewById(R.id.recycler_view_veiculos);
        SwipeRefreshLayout puxar = lista.getView().findViewById(R.id.swipe_refresh_recycler_view_veiculos);
        // The refresh listener is run directly because the spinner's end-of-animation callback
        // never comes without drawn frames.
        Field ouvinte = SwipeRefreshLayout.class.getDeclaredField("mListener");
        ouvinte.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) ouvinte.get(puxar)).onRefresh();
        // Three rows and a stopped spinner mark the refresh as finished.
        esperar(() -> linhas.getAdapter().getItemCount() == 3 && !puxar.isRefreshing());
        assertTrue(mostraNaTela(R.string.snack_updated_positions));

        // A vehicle deleted under the list, as another update of the vehicles does: the filter says to wait and the list comes again.
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // The row is deleted from Realm while the list may still be showing it.
        realm.where(VeiculoMobile.class).equalTo("placa", "ABC1D23").findFirst().removeFromRealm();
        realm.commitTransaction();
        // The filter field is the first child of the action view of FragmentMainTab's static
        // filtrarLista menu item.
        EditText filtro = (EditText) ((ViewGroup) FragmentMainTab.filtrarLista.getActionView()).getChildAt(0);
        // choosing search opens the keyboard for the field
        shadowOf(main).clickMenuItem(R.id.veiculo_list_menu_search);
        assertTrue(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        filtro.setText("D");
        // Typing while a shown vehicle is gone gives a wait toast, and the list reloads back to
        // three rows.
        assertEquals(main.getString(R.string.pd_wait), ShadowToast.getTextOfLatestToast());
        esperar(() -> linhas.getAdapter().getItemCount() == 3 && !puxar.isRefreshing());
        // "DEF" matches one plate only, so row 0 is that vehicle.
        filtro.setText("DEF");
        assertEquals(1, linhas.getAdapter().getItemCount());
        tocar(linhas);
        assertTrue(detalhe().contains("DEF4G56"));

        // Back to the tabs, which are built anew: the list shows the stored vehicles each time.
        voltar();
        // The tab is rebuilt, so its new RecyclerView is looked up again rather than reusing
        // linhas.
        RecyclerView outra = aba(1, FragmentVeiculoList.class).getView().findViewById(R.id.recycler_view_veiculos);
        esperar(() -> outra.getAdapter().getItemCount() == 3);
        tocar(outra);
        assertTrue(detalhe().contains("ABC1D23"));
        voltar();
        // Switching to the map tab and back rebuilds the list tab once more.
        aba(0, FragmentMapaList.class);
        RecyclerView terceira = aba(1, FragmentVeiculoList.class).getView().findViewById(R.id.recycler_view_veiculos);
        esperar(() -> terceira.getAdapter().getItemCount() == 3);
    }

    @Test
    public void pesquisaPorPlacaAbreOVeiculoOuDizQueNaoAchou() throws Exception {
        // The map opened without network, so no update has made its progress dialog; then the network is back.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored once the screen has opened offline.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main = (MainActivity) abrir(new Intent(app, MainActivity.class));
        shadowOf(cm).setActiveNetworkInfo(rede);

        aba(0, FragmentMapaList.class);
        // Type 0 is a plate search. An unknown plate gives the not-found snackbar, and a known one
        // opens its detail.
        pesquisar("ZZZ9Z99", 0);
        esperar(() -> mostraNaTela(R.string.snack_search_vehicle_not_found_error));
        pesquisar("DEF4G56", 0);
        // detalhe returns null until the detail fragment is shown, so this waits for the reply.
        esperar(() -> detalhe() != null);
        assertTrue(detalhe().contains("DEF4G56"));
    }

    @Test
    public void pesquisaPorFrotaMostraAFrotaNaListaAteAtualizar() throws Exception {
        RecyclerView linhas = aba(1, FragmentVeiculoList.class).getView().findViewById(R.id.recycler_view_veiculos);
        // Type 1 is a fleet search; "Entregas" holds two of the three vehicles.
        pesquisar("Entregas", 1);
        esperar(() -> linhas.getAdapter().getItemCount() == 2);

        // After a new process, which loses the list held in a static field, the fleet is shown again.
        Field frota = FragmentVeiculoList.class.getDeclaredField("vehiclesByFleet");
        frota.setAccessible(true);
        // The static field is set to null, as a new process leaves it, and the reopened screen
        // must still show the two-vehicle fleet.
        frota.set(null, null);
        main = (MainActivity) abrir(new Intent(app, MainActivity.class));
        RecyclerView outra = aba(1, FragmentVeiculoList.class).getView().findViewById(R.id.recycler_view_veiculos);
        esperar(() -> outra.getAdapter().getItemCount() == 2);

        // Atualizar, from the map's toolbar, ends it: the list fetches every vehicle again.
        aba(0, FragmentMapaList.class);
        // Refresh on the map tab drops the fleet filter, so the list tab shows all three vehicles
        // again.
        shadowOf(main).clickMenuItem(R.id.atualizar);
        aba(1, FragmentVeiculoList.class);
        esperar(() -> outra.getAdapter().getItemCount() == 3);

        // The fleet "Carga" holds only DEF4G56, and the search goes straight to its detail.
        pesquisar("Carga", 1);
        esperar(() -> detalhe() != null);
        assertTrue(detalhe().contains("DEF4G56"));
    }

    @Test
    public void chamadoDePanicoEnviaALocalizacaoEABateria() throws Exception {
        // The FAB menu stays hidden until the phone is registered as a tracker with tracking
        // permission.
        assertTrue(((FloatingActionMenu) main.findViewById(R.id.floatingActionMenu)).isMenuHidden());
        main = telefoneRastreador();
        assertFalse(((FloatingActionMenu) main.findViewById(R.id.floatingActionMenu)).isMenuHidden());
        // With no location fix nothing is sent, and the main screen says why.
        main.findViewById(R.id.fab_menu_item_panico).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chamados_btn_yes).performClick();
        esperar(() -> mostraNaTela(R.string.snack_location_not_available));
        // PortalStandIn has recorded no call.
        assertTrue(PortalStandIn.recebidos("chamados").isEmpty());

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(-23.5614);
        gps.setLongitude(-46.6559);
        gps.setSpeed(10);
        gps.setTime(System.currentTimeMillis());
        // A GPS fix at 10 m/s. The call later reports speed "36", which is 10 × 3.6 km/h.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
        // A sticky battery broadcast at level 87 on a scale of 100, sent on as "87".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 87).putExtra(BatteryManager.EXTRA_SCALE, 100));

        main.findViewById(R.id.fab_menu_item_panico).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_chamados_btn_yes).performClick();
        esperar(() -> !PortalStandIn.recebidos("chamados").isEmpty());
        Map<String, Object> chamado = PortalStandIn.recebidos("chamados").get(0);
        assertEquals("7506", chamado.get("evento"));
        assertEquals("-23.5614", chamado.get("latitude"));
        assertEquals("36", chamado.get("velocidade"));
        assertEquals("87", chamado.get("bateria"));
        // The device number is the IMEI that telefoneRastreador stored.
        assertEquals("358240051111110", chamado.get("deviceNumber"));
        esperar(() -> mostra(main.getWindow().getDecorView(), "Chamado de Pânico enviado com sucesso."));
    }

    @Test
    public void botoesDosChamadosSeguemOsParametrosDoPortal() throws Exception {
        // With informe calls switched off, that FAB item is absent while the panic item remains.
        parametro("mobile.permissao.chamados.informe", "0");
        main = telefoneRastreador();
        assertNull(main.findViewById(R.id.fab_menu_item_informe));
        assertNotNull(main.findViewById(R.id.fab_menu_item_panico));

        // With calls switched off entirely, the whole FAB menu is INVISIBLE once the screen is
        // reopened.
        parametro("mobile.permissao.chamados", "0");
        main = (MainActivity) abrir(new Intent(app, MainActivity.class));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.floatingActionMenu).getVisibility());
    }

    @Test
    public void notificacaoTocadaAbreAMensagemOuALista() throws Exception {
        // A tapped notification arrives as this action aimed at MainActivity, carrying the message
        // extras. A type OCORRENCIA with its JSON object opens the message detail.
        Intent toque = new Intent("br.com.grooups.mportal.application.NOTIFICACAO").setClass(app, MainActivity.class)
                .putExtra("google.message_id", "0:1001").putExtra("title", "Excesso de velocidade").putExtra("body", "ABC1D23 a 95 km/h")
                .putExtra("type", "OCORRENCIA").putExtra("object", "{\"latitude\":-23.55,\"longitude\":-46.63,\"dataOcorrencia\":1700000000000,"
                        + "\"localizacao\":\"Av. Paulista\",\"proprietario\":\"João Silva\",\"placa\":\"ABC1D23\",\"descricao\":\"95 km/h\",\"evento\":\"Excesso de velocidade\"}");
        MainActivity tela = (MainActivity) abrir(toque);
        assertTrue(tela.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentMensagemNotificacaoDetalhe);

        // One without its data is kept too, its text as its data: its detail opens.
        tela = (MainActivity) abrir(toque.putExtra("google.message_id", "0:1002").putExtra("object", (String) null));
        assertTrue(tela.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentMensagemNotificacaoDetalhe);
        // Type ALARME opens the message detail as well.
        tela = (MainActivity) abrir(toque.putExtra("google.message_id", "0:1003").putExtra("type", "ALARME"));
        assertTrue(tela.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentMensagemNotificacaoDetalhe);
    }

    // ---- steps ----

    /** Taps a tab of the main screen and returns its page. */
    private <T extends Fragment> T aba(int posicao, Class<T> pagina) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(posicao).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is found by class among all fragments; get() throws if the tab added none.
        return pagina.cast(main.getSupportFragmentManager().getFragments().stream().filter(pagina::isInstance).findFirst().get());
    }

    /** The Back key. */
    private void voltar() {
        main.onBackPressed();
        // Lets the back navigation's fragment transaction run before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many items of this id the toolbar shows. */
    private int visiveis(int item) {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        int n = 0;
        // Counts matching visible items, so a result of 0 or 1 tells whether the toolbar shows
        // that action.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getItemId() == item && menu.getItem(i).isVisible()) n++;
        return n;
    }

    /** The search dialog of the toolbar: plate (0) or fleet (1), then Pesquisar. */
    private void pesquisar(String texto, int tipo) {
        shadowOf(main).clickMenuItem(R.id.veiculo_list_menu_search_portal);
        // Idles after opening the dialog and again after changing the type, so the spinner's
        // selection applies before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((Spinner) dialogo.findViewById(R.id.spn_search_type)).setSelection(tipo);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) dialogo.findViewById(R.id.search_vehicle_text_input_edit_text)).setText(texto);
        dialogo.findViewById(R.id.search_vehicle_title_btn_search).performClick();
    }

    /** The vehicle JSON the detail screen now shown was given, or null if none is shown. */
    private String detalhe() {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // The argument is the Serializable stored under "veiculoMobile", turned into text so a
        // plate can be searched for in it.
        return f instanceof FragmentVeiculoDetalhe ? String.valueOf(f.getArguments().getSerializable("veiculoMobile")) : null;
    }

    /** A tap on the first row. */
    private static void tocar(RecyclerView lista) {
        shadowOf(Looper.getMainLooper()).idle();
        View linha = lista.getChildAt(0);
        // The row's centre in the list's own coordinates, because the events are sent to the list
        // itself. Down and up 20 ms apart make a tap.
        float x = linha.getX() + linha.getWidth() / 2f, y = linha.getY() + linha.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** This phone registered as a tracker (as the settings screen leaves it), and the main screen opened anew. */
    private MainActivity telefoneRastreador() throws Exception {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Set on the stored session inside a Realm transaction; the main screen is then reopened
        // so it reads the change.
        new SessaoMobileDAOImpl().get().getRastreioSmartphone().setImei("358240051111110");
        new SessaoMobileDAOImpl().get().getRastreioSmartphone().setPermissaoRastreio(true);
        realm.commitTransaction();
        return (MainActivity) abrir(new Intent(app, MainActivity.class));
    }

    /** A portal parameter as a later login would bring it. */
    private static void parametro(String chave, String valor) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Changes the stored value in place, so only screens opened afterwards see it.
        new PortalParametrosDAOImpl().findByName(chave).setValor(valor);
        realm.commitTransaction();
    }

    private boolean mostraNaTela(int texto) {
        return mostra(main.getWindow().getDecorView(), main.getString(texto));
    }
}
