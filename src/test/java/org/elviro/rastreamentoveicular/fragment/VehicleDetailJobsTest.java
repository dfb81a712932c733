package org.elviro.rastreamentoveicular.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.MobileCodeActivity;
import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PortalStandIn;

/**
 * The vehicle detail jobs, opened as the app opens them (logged in, MainActivity, the map's marker), with the
 * portal stand-in answering. Robolectric runs no JavaScript: the bridge methods the pages call are called here.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailJobsTest {

    private Application app;
    private MainActivity main;

    @Before
    public void entrar() throws Exception {
        PortalStandIn.start();
        Field realm = ApplicationUtils.class.getDeclaredField("realm");
        realm.setAccessible(true);
        realm.set(null, null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        MobileCodeActivity codigo = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        ((EditText) codigo.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText("12301");
        codigo.findViewById(R.id.urlActivityButtom).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, proxima(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.text_input_edit_text_usuario)).setText("joao");
        ((EditText) login.findViewById(R.id.text_input_edit_text_senha)).setText("123456");
        login.findViewById(R.id.buttonLogar).performClick();
        main = Robolectric.buildActivity(MainActivity.class, proxima(MainActivity.class)).setup().get();
    }

    @Test
    public void detalheMostraOVeiculoNoMapaENaLista() throws Exception {
        FragmentVeiculoDetalhe detalhe = detalhe("ABC1D23");
        WebView wb = detalhe.getView().findViewById(R.id.veiculo_detalhe_web_view_leaflet);
        assertEquals("file:///android_asset/maps-leaflet-details.html", shadowOf(wb).getLastLoadedUrl());
        assertEquals("ABC1D23", valor(detalhe, R.string.list_plate));
        System.out.println("DBG now " + new java.util.Date() + " " + java.time.Instant.now() + " " + android.os.SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        System.out.println("DBG now " + new java.util.Date() + " " + java.time.Instant.now());
    }

    // ---- steps ----

    /** The detail screen of a plate, opened by the bridge call of the map page's marker popup. */
    private FragmentVeiculoDetalhe detalhe(String placa) throws Exception {
        FragmentMapaList mapa = (FragmentMapaList) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentMapaList).findFirst().get();
        paginaCarregada(mapa.getView().findViewById(R.id.webview_list));
        esperar(() -> new VeiculosDAOImpl().getByPlaca(placa) != null);
        mapa.moveToNextScreen(placa);
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentVeiculoDetalhe) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static void dump(View v) {
        if (v instanceof TextView) System.out.println("DBG txt " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }

    /** What the WebView does when its page has loaded: tells its client. */
    private static void paginaCarregada(WebView wb) {
        shadowOf(wb).getWebViewClient().onPageFinished(wb, shadowOf(wb).getLastLoadedUrl());
    }

    /** The value of a row of the detail list. */
    private String valor(FragmentVeiculoDetalhe detalhe, int rotulo) {
        ListView lista = detalhe.getView().findViewById(R.id.listView);
        for (String[] linha : ((VeiculoDetalheAdapter) lista.getAdapter()).data) {
            if (main.getString(rotulo).equals(linha[0])) return linha[1];
        }
        return null;
    }

    private <T> Intent proxima(Class<T> tela) throws InterruptedException {
        Intent[] proxima = new Intent[1];
        esperar(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(tela.getName())) proxima[0] = i;
            return proxima[0] != null;
        });
        return proxima[0];
    }

    /** Runs the main looper (Volley's replies) until the condition holds, at most 20 s. */
    private static void esperar(BooleanSupplier pronto) throws InterruptedException {
        for (int i = 0; i < 400 && !pronto.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("tempo esgotado", pronto.getAsBoolean());
    }
}
