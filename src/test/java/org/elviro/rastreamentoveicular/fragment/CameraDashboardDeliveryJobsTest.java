/*
 * Drives the cameras, dashboards and deliveries screens of MainActivity under Robolectric, with
 * PortalStandIn answering the requests. Each test signs in fresh and opens a drawer item through
 * abrir. It then works dialogs and lists with clicks, touches and main-looper idling, waiting with
 * esperar for replies that arrive off the main thread. A dashboard is checked in two steps: its
 * WebView first loads an asset page, later receives a javascript: URL, and paginaDefine checks
 * that URL against the asset's text. A system property switches spinners to the laid-out selection
 * behaviour for each test and is cleared afterwards.
 */
package org.elviro.rastreamentoveicular.fragment;

import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.elviro.rastreamentoveicular.activity.StartTest.mostra;
import static org.elviro.rastreamentoveicular.activity.StartTest.processoNovo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.DashboardVehicleDAOImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import server.PortalStandIn;

/**
 * Cameras, the two dashboards and deliveries from the drawer, with the portal stand-in answering (user joao): cameras
 * 358002 (DEF4G56, offline) and 358001 (ABC1D23, online), sent in that order; route 301 "Rota Centro" of ABC1D23 with
 * deliveries 3011 Entregue, 3012 Em trânsito and 3013 Em espera; DEF4G56 has no route. Robolectric runs no JavaScript:
 * a dashboard is checked by the script its fragment hands the page and by what the page defines.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CameraDashboardDeliveryJobsTest {

    private MainActivity main;

    @Before
    public void entrar() throws Exception {
        // The route spinner tells its choice once laid out, as Android does, not within setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        processoNovo();
        main = StartTest.entrar();
    }

    @After
    public void sair() {
        // Cleared so the setting does not carry into other test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void camerasEmOrdemEOToqueAbreACamera() throws Exception {
        RecyclerView lista = abrir(R.id.menu_item_cameras).getView().findViewById(R.id.recycler_view_cameras);
        esperar(() -> lista.getChildCount() == 2);
        View primeira = lista.getChildAt(0), segunda = lista.getChildAt(1);
        // Row 0 is 358001 even though 358002 is sent first, so the screen orders the cameras
        // itself.
        assertEquals("358001", texto(primeira, R.id.txt_camera_list_item_serial));
        assertEquals("ABC1D23", texto(primeira, R.id.txt_camera_list_item_placa));
        assertEquals(main.getString(R.string.txt_online), texto(primeira, R.id.txt_camera_list_item_online));
        assertEquals(main.getString(R.string.txt_offline), texto(segunda, R.id.txt_camera_list_item_online));

        // Tapping the second row, the offline camera, opens the camera viewer, whose WebView has
        // loaded that camera's image.
        tocar(lista, segunda);
        WebView camera = ((FragmentCameraVisualizar) atual()).getView().findViewById(R.id.webview_camera);
        assertEquals("https://tenant05-primary.example/img/camera-802.png", shadowOf(camera).getLastLoadedUrl());
    }

    @Test
    public void sairDasCamerasAntesDaRespostaNaoDerrubaOApp() throws Exception {
        boolean[] respondida = new boolean[1];
        // The flag turns true once a request whose URL ends in /cameras/get finishes; the |= keeps
        // it true. An array is used because the lambda can only capture an effectively final
        // variable.
        ApplicationUtils.getInstance().getRequestQueue().addRequestFinishedListener(r -> respondida[0] |= r.getUrl().endsWith("/cameras/get"));
        // While the stand-in is held, the camera list's reply cannot come back; back closes the screen meanwhile.
        synchronized (PortalStandIn.class) {
            abrir(R.id.menu_item_cameras);
            // Back is pressed while the camera list's reply is still held, so the fragment is gone
            // before the reply can arrive.
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(atual() instanceof FragmentCameras);
        }
        // Waiting for the request to finish makes sure the late reply is handled after the screen
        // has closed.
        esperar(() -> respondida[0]);
    }

    @Test
    public void painelGeralDesenhaOsQuatroGraficos() throws Exception {
        WebView pagina;
        // While the stand-in is held, the dashboard's reply cannot come back.
        synchronized (PortalStandIn.class) {
            abrir(R.id.menu_item_dashboard).getView().findViewById(R.id.dashboard_geral_card_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            pagina = ((FragmentDashboardGeneral) atual()).getView().findViewById(R.id.webview_dashboard_geral);
            // While the lock is held only the asset page has loaded; the data has not arrived yet.
            assertEquals("file:///android_asset/dashboard.html", shadowOf(pagina).getLastLoadedUrl());
        }
        // After the lock is released, the reply arrives and the fragment hands the page a
        // javascript: URL carrying the data.
        esperar(() -> shadowOf(pagina).getLastLoadedUrl().startsWith("javascript:"));
        String script = shadowOf(pagina).getLastLoadedUrl();
        // joao sees a car, a truck and a motorbike
        assertTrue(script, script.contains("carros: 1, motos: 1, caminhoes: 1, outros: 0}"));
        paginaDefine("dashboard.html", script);
    }

    @Test
    public void painelDoVeiculoNoPeriodoEscolhido() throws Exception {
        abrir(R.id.menu_item_dashboard).getView().findViewById(R.id.dashboard_veiculo_card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView pagina = ((FragmentDashboardVehicle) atual()).getView().findViewById(R.id.webview_dashboard_vehicle);
        assertEquals("file:///android_asset/dashboard2.html", shadowOf(pagina).getLastLoadedUrl());
        // The vehicle dashboard opens its search dialog straight away, so it is the latest dialog.
        Dialog busca = ShadowDialog.getLatestDialog();
        busca.findViewById(R.id.btn_dashboard_vehicle_search).performClick();
        // Searching with an empty plate only sets this error on the plate field.
        assertEquals(main.getString(R.string.edt_txt_fragment_dashboard_vehicle_enter_plate_search),
                String.valueOf(((TextInputLayout) busca.findViewById(R.id.dashboard_vehicle_TextInputLayout_plate)).getError()));

        ((TextView) busca.findViewById(R.id.dashboard_vehicle_TextInputEditText_plate)).setText("abc1d23");
        Calendar inicio = Calendar.getInstance();
        // The period starts two days back, so more than one day should fall in it.
        inicio.add(Calendar.DAY_OF_MONTH, -2);
        escolher(busca.findViewById(R.id.dashboard_vehicle_TextInputEditText_data_inicial), inicio);
        busca.findViewById(R.id.btn_dashboard_vehicle_search).performClick();
        esperar(() -> shadowOf(pagina).getLastLoadedUrl().startsWith("javascript:"));
        String script = shadowOf(pagina).getLastLoadedUrl();
        // The period's days, sent after ";eixoX:", are the x axis of every per-day chart.
        String dias = new DashboardVehicleDAOImpl().getDashboardVeiculoMobile().getKmPorDia().split(";eixoX:")[1];
        assertTrue(dias, dias.split(",").length > 1);
        // The same day list appears as the x axis of both per-day charts in the script.
        assertTrue(script, script.contains("\"Kms por Dia\"," + dias + ", ") && script.contains("\"Qtde Infrações por Dia\", " + dias + ", "));

        // A plate with no position in the period: the portal finds nothing and the screen says so.
        shadowOf(main).clickMenuItem(R.id.dashboard_vehicle_menu_search);
        busca = ShadowDialog.getLatestDialog();
        ((TextView) busca.findViewById(R.id.dashboard_vehicle_TextInputEditText_plate)).setText("GHI7J89");
        escolher(busca.findViewById(R.id.dashboard_vehicle_TextInputEditText_data_inicial), inicio);
        busca.findViewById(R.id.btn_dashboard_vehicle_search).performClick();
        esperar(() -> mostra(main.getWindow().getDecorView(), main.getString(R.string.snack_no_data_found)));
        // The script checked is the one from the first, successful search.
        paginaDefine("dashboard2.html", script);
    }

    @Test
    public void entregasDaPlacaEEnderecoNoMapa() throws Exception {
        ExpandableListView lista = entregas("ABC1D23");
        Spinner rotas = main.findViewById(R.id.spnRotas);
        // The spinner shows the plate's first route as "code - name".
        assertEquals("301 - Rota Centro", rotas.getSelectedItem());
        assertEquals(3, lista.getExpandableListAdapter().getGroupCount());
        // Group titles are numbered from 1, so group 1 is the second delivery, 3012.
        assertEquals("2 - Farmácia Central", lista.getExpandableListAdapter().getGroup(1));
        // With every group collapsed, child 1 of the list view is the second delivery's row.
        assertEquals("Status: Em trânsito", texto(lista.getChildAt(1), R.id.lblListSubTitle));

        clicar(lista, 0);
        // Expanding group 0 inserts its lines from row 1, so the address line is row 3 and the
        // status line row 5.
        assertEquals("Endereço: Av. Paulista", texto(lista.getChildAt(3), R.id.lblListItem));
        // No photo: a plain status line.
        assertNull(lista.getChildAt(5).findViewById(R.id.open_popup));
        // Tapping the address line opens a geo: view intent that searches the map for that
        // address.
        clicar(lista, 3);
        Intent mapa = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapa.getAction());
        assertEquals("geo:0,0?q=Av. Paulista", mapa.getDataString());
    }

    @Test
    public void placaSemRotaDaAMensagem() throws Exception {
        abrir(R.id.menu_item_entregas);
        Dialog busca = ShadowDialog.getLatestDialog();
        busca.findViewById(R.id.pesquisar_entregas_btn_search).performClick();
        assertEquals(main.getString(R.string.snack_enter_plate_for_search),
                String.valueOf(((TextInputLayout) busca.findViewById(R.id.pesquisar_entregas_TextInputLayout)).getError()));
        ((TextView) busca.findViewById(R.id.pesquisar_entregas_TextInputEditText)).setText("DEF4G56");
        busca.findViewById(R.id.pesquisar_entregas_btn_search).performClick();
        esperar(() -> mostra(main.getWindow().getDecorView(), main.getString(R.string.snack_delivery_not_found)));
    }

    @Test
    public void statusDaEntregaAtualizado() throws Exception {
        ExpandableListView lista = entregas("ABC1D23");
        // Delivered already: no status choice.
        Dialog antes = ShadowDialog.getLatestDialog();
        // Delivery 3011 is already Entregue, so a long press opens no new dialog and the latest
        // dialog stays the same.
        lista.getChildAt(0).performLongClick();
        assertEquals(antes, ShadowDialog.getLatestDialog());

        lista.getChildAt(1).performLongClick();
        // Status button 7 is the one whose result shows as Cliente Ausente below.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_delivery_btn_status_7).performClick();
        esperar(() -> mostra(main.getWindow().getDecorView(), main.getString(R.string.snack_delivery_updated_status)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Status: Cliente Ausente", texto(lista.getChildAt(1), R.id.lblListSubTitle));
        // The portal keeps it: a new search brings it back.
        shadowOf(main).clickMenuItem(R.id.entregas_menu_refresh);
        ExpandableListAdapter velha = lista.getExpandableListAdapter();
        // A refresh fetches the list again and installs a new adapter. The changed status
        // surviving it shows the portal stored it.
        esperar(() -> lista.getExpandableListAdapter() != velha);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Status: Cliente Ausente", texto(lista.getChildAt(1), R.id.lblListSubTitle));
    }

    @Test
    public void fotoDaEntregaEnviadaEVista() throws Exception {
        ResolveInfo cameraDoAparelho = new ResolveInfo();
        cameraDoAparelho.activityInfo = new ActivityInfo();
        cameraDoAparelho.activityInfo.packageName = "com.exemplo.camera";
        cameraDoAparelho.activityInfo.name = "com.exemplo.camera.Captura";
        // Registering a camera activity makes the image-capture intent resolve to something, so
        // the capture can be started.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraDoAparelho);
        ExpandableListView lista = entregas("ABC1D23");
        lista.getChildAt(1).findViewById(R.id.openCamera).performClick();

        Intent captura = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, captura.getAction());
        Bitmap foto = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // An 8×6 bitmap comes back in the "data" extra as the capture result.
        shadowOf(main).receiveResult(captura, Activity.RESULT_OK, new Intent().putExtra("data", foto));
        ExpandableListAdapter velha = lista.getExpandableListAdapter();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sent, then the list comes again with the photo's link.
        esperar(() -> lista.getExpandableListAdapter() != velha);
        shadowOf(Looper.getMainLooper()).idle();

        // Expanding group 1 puts its lines at rows 2 to 6, so its status line, now holding the
        // photo link, is row 6.
        clicar(lista, 1);
        View comFoto = lista.getChildAt(6);
        assertEquals("Status: Em trânsito", texto(comFoto, R.id.lblListItem));
        comFoto.findViewById(R.id.open_popup).performClick();
        ImageView vista = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.image_preview);
        Bitmap recebida = ((BitmapDrawable) vista.getDrawable()).getBitmap();
        assertEquals(8, recebida.getWidth());
        // The popup shows a bitmap of the same 8×6 size that was sent.
        assertEquals(6, recebida.getHeight());
    }

    // ---- steps ----

    /** Opens a drawer item the portal's parameters show and returns the screen it puts up. */
    private Fragment abrir(int item) {
        NavigationView menu = main.findViewById(R.id.nav_view);
        // The item must be visible first, which the portal's parameters decide.
        assertTrue(menu.getMenu().findItem(item).isVisible());
        menu.getMenu().performIdentifierAction(item, 0);
        // Idling lets the fragment transaction commit before atual looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return atual();
    }

    private Fragment atual() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Deliveries: the plate in the dialog the screen opens, and the list of its first route. */
    private ExpandableListView entregas(String placa) throws InterruptedException {
        abrir(R.id.menu_item_entregas);
        Dialog busca = ShadowDialog.getLatestDialog();
        ((TextView) busca.findViewById(R.id.pesquisar_entregas_TextInputEditText)).setText(placa);
        busca.findViewById(R.id.pesquisar_entregas_btn_search).performClick();
        ExpandableListView lista = main.findViewById(R.id.lvExp);
        // Ready once the adapter is set and at least one row is laid out.
        esperar(() -> lista.getExpandableListAdapter() != null && lista.getChildCount() > 0);
        return lista;
    }

    /** A tap on a row of the list (a delivery opens or closes; a line does its action). */
    private static void clicar(ExpandableListView lista, int linha) {
        // The flat row position serves as both the position and the id lookup, as a real tap on
        // that row would give.
        lista.performItemClick(lista.getChildAt(linha), linha, lista.getItemIdAtPosition(linha));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tapping a row of the list. */
    private static void tocar(RecyclerView lista, View linha) {
        // The events go to the RecyclerView itself, so the centre is taken from the row's left and
        // top inside it. The UP follows 40 ms after the DOWN, a plain tap.
        float x = linha.getLeft() + linha.getWidth() / 2f, y = linha.getTop() + linha.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A date then a time, on the pickers a period field opens. */
    private static void escolher(View campo, Calendar quando) {
        campo.performClick();
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        data.updateDate(quando.get(Calendar.YEAR), quando.get(Calendar.MONTH), quando.get(Calendar.DAY_OF_MONTH));
        data.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling after the date is confirmed lets the field open its time picker, which is then
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hora.updateTime(quando.get(Calendar.HOUR_OF_DAY), quando.get(Calendar.MINUTE));
        hora.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** The asset page defines every function the script calls and holds every element it names. */
    private void paginaDefine(String asset, String script) throws Exception {
        String pagina;
        try (InputStream in = main.getAssets().open(asset)) {
            pagina = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Calls that are not methods (.text) nor inside strings (rgb colours).
        Matcher m = Pattern.compile("(?<![\\w$.'\"])([A-Za-z_$][\\w$]*)\\(").matcher(script.substring("javascript:".length()));
        while (m.find()) {
            assertTrue(m.group(1), pagina.contains("function " + m.group(1) + "("));
        }
        // Element ids appear in three forms: createChart('id', ("hc_id" and ('#id'. Each
        // alternative captures into its own group.
        m = Pattern.compile("createChart\\('(\\w+)'|\\(\"(hc_\\w+)\"|\\('#(\\w+)'").matcher(script);
        int elementos = 0;
        for (; m.find(); elementos++) {
            String id = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
            assertTrue(id, pagina.contains("id=\"" + id + "\""));
        }
        // At least one element must have been found, so a script naming no element cannot pass.
        assertTrue(elementos > 0);
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
