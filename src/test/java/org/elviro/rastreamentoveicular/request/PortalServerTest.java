/*
 * Sends the app's own Volley requests to PortalStandIn, started before each test, and checks both
 * the status codes and what the requests store in Realm. enviar turns key/value pairs into
 * parameters, fires the request and idles the main looper until a callback fills its result slot;
 * login wraps it with a fixed user. Order matters in the passing test: portal data is fetched
 * first, the login stores a session token, and the vehicle request sends that token.
 */
package org.elviro.rastreamentoveicular.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.portaldados.PortalDadosRequest;
import org.elviro.rastreamentoveicular.request.seguranca.LoginRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculosRequest;
import org.elviro.rastreamentoveicular.utils.StringAppUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PortalStandIn;

/**
 * The app's own requests, on the app's queue, against the portal stand-in reached as this run's https proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalServerTest {

    @Before
    public void setUp() throws Exception {
        PortalStandIn.start();
    }

    /** Sends and idles the main looper until Volley answers: [0] success callback, [1] unauthorized callback. */
    private static NetworkResponse[] enviar(RequestNetworkModel pedido, String... chavesValores) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        // Arguments are taken in key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < chavesValores.length; i += 2) params.put(chavesValores[i], chavesValores[i + 1]);
        NetworkResponse[] r = new NetworkResponse[2];
        pedido.sendRequest(params, resposta -> r[0] = resposta, null, resposta -> r[1] = resposta);
        // Volley posts callbacks to the main looper, which Robolectric does not run by itself, so
        // each round sleeps for the network thread and then idles; 600 rounds of 50 ms give about
        // 30 s before returning with both slots null.
        for (int i = 0; i < 600 && r[0] == null && r[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r;
    }

    private static NetworkResponse[] login(String senha) throws InterruptedException {
        // The password goes as the uppercase MD5 hex of the plain text.
        return enviar(new LoginRequest(), "token", "YOUR_LOGIN_TOKEN", "usuario", "joao",
                "senha", StringAppUtils.md5(senha).toUpperCase(), "fromApp", "rastreamentoVeicular");
    }

    @Test
    public void codigoDoPortalLoginEListaDeVeiculos() throws Exception {
        // An unknown portal code still arrives through the success callback, carrying status 400.
        assertEquals(400, enviar(new PortalDadosRequest(), "token", "YOUR_API_TOKEN", "codemobile", "99901")[0].statusCode);

        assertEquals(200, enviar(new PortalDadosRequest(), "token", "YOUR_API_TOKEN", "codemobile", "12301")[0].statusCode);
        // An accepted code is stored, so PortalDadosImpl reads it back.
        assertEquals("12301", new PortalDadosImpl().get().getCodigoMobile());

        assertEquals(200, login("123456")[0].statusCode);
        String token = new SessaoMobileDAOImpl().get().getToken();
        assertNotNull(token);

        assertEquals(200, enviar(new VeiculosRequest(), "token", token, "Accept-Language", "pt-Br")[0].statusCode);
        VeiculoMobile veiculo = new VeiculosDAOImpl().getByPlaca("ABC1D23");
        // The served device number and position are mapped onto the stored vehicle.
        assertEquals("358001", veiculo.getDispositivoMobile().getNumeroStr());
        assertEquals(-23.5502, veiculo.getPosicaoMobile().getLatitude(), 1e-9);
        assertNotNull(new VeiculosDAOImpl().getByPlaca("GHI7J89"));
    }

    @Test
    public void senhaErradaETokenErradoSaoRecusados() throws Exception {
        enviar(new PortalDadosRequest(), "token", "YOUR_API_TOKEN", "codemobile", "12301");

        NetworkResponse[] r = login("654321");
        // A wrong password calls only the unauthorized callback, with 401.
        assertNull(r[0]);
        assertEquals(401, r[1].statusCode);

        // A token the portal never issued is refused in the same way.
        r = enviar(new VeiculosRequest(), "token", "token-que-o-portal-nao-deu", "Accept-Language", "pt-Br");
        assertNull(r[0]);
        assertEquals(401, r[1].statusCode);
    }
}
