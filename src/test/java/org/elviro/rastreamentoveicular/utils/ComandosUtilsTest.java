/*
 * Checks that ComandosUtils.enviarComando builds a POST to the stored link plus /comandos/add. The
 * POST carries the session token, the command's event id, the manufacturer and the number as
 * headers. A session and a link are saved first. A RequestQueue listener captures and cancels each
 * request as it is queued, so nothing goes out and the request can be inspected.
 */
package org.elviro.rastreamentoveicular.utils;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.constants.Constants;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ComandosUtilsTest {

    @Before
    public void inicio() throws Exception {
        // Each test has its own files: the Realm kept by an earlier test's application is dropped.
        Field realm = ApplicationUtils.class.getDeclaredField("realm");
        realm.setAccessible(true);
        // Reflection sets the static field to null. The name "realm" must match the field in
        // ApplicationUtils, or getDeclaredField throws NoSuchFieldException.
        realm.set(null, null);
    }

    @Test
    public void comandoVaiComOsDadosDoDispositivo() throws Exception {
        SessaoMobile sessaoMobile = new SessaoMobile();
        sessaoMobile.setToken("token-sessao");
        // Stores the session whose token the request must carry in its token header.
        new SessaoMobileDAOImpl().saveManaged(sessaoMobile);
        TipoLink tipoLink = new TipoLink();
        tipoLink.setId(1);
        tipoLink.setLink("https://portal.example/rest");
        // The saved link is the base of the request URL asserted below.
        new TipoLinkDAOImpl().save(tipoLink);

        // The request is taken as it is queued, before it reaches the network.
        List<Request<?>> pedidos = new ArrayList<>();
        ApplicationUtils.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                // Cancelling here stops the dispatcher from sending the request, while the object
                // keeps its method, URL and headers for the asserts.
                request.cancel();
                pedidos.add(request);
            }
        });
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity fails to start without a
        // Theme.AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();

        // Both calls share number 123456 and manufacturer 174, so only eventoid tells them apart:
        // 12 for COMANDO_BLOQUEIO and 13 for COMANDO_DESBLOQUEIO.
        new ComandosUtils(activity).enviarComando(activity, "123456", "174", activity.getLayoutInflater(), Constants.COMANDO_BLOQUEIO);
        new ComandosUtils(activity).enviarComando(activity, "123456", "174", activity.getLayoutInflater(), Constants.COMANDO_DESBLOQUEIO);

        assertEquals(2, pedidos.size());
        assertEquals(Request.Method.POST, pedidos.get(0).getMethod());
        assertEquals("https://portal.example/rest/comandos/add", pedidos.get(0).getUrl());
        Map<String, String> headers = pedidos.get(0).getHeaders();
        assertEquals("token-sessao", headers.get("token"));
        assertEquals("12", headers.get("eventoid"));
        assertEquals("174", headers.get("fabricante"));
        assertEquals("123456", headers.get("numerostr"));
        assertEquals("13", pedidos.get(1).getHeaders().get("eventoid"));
    }
}
