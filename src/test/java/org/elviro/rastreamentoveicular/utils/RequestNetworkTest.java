/*
 * Runs RequestNetwork through a real Volley RequestQueue whose Network is a lambda, so each test
 * decides the response or error a request meets. The queue has no cache and a single dispatcher
 * thread. Its delivery runs callbacks on that same thread. A finished listener opens a latch so
 * the test waits for its one request, then stops the queue. Each RequestNetwork listener appends a
 * tagged line, so the returned list shows which listener ran and with which status code.
 */
package org.elviro.rastreamentoveicular.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RequestNetwork through Volley's own dispatch, with the network answering as the test says.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {

    private static NetworkResponse resposta(int codigo) {
        // An empty body, not-modified false, zero network time and no headers, so only the status
        // code varies.
        return new NetworkResponse(codigo, new byte[0], false, 0, Collections.emptyList());
    }

    private List<String> enviar(Network network) throws Exception {
        // Synchronized because callbacks run on the dispatcher thread while the test thread reads
        // the list.
        List<String> chamadas = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch fim = new CountDownLatch(1);
        // Runnable::run delivers on the dispatcher thread itself, so no Android main looper is
        // needed.
        RequestQueue fila = new RequestQueue(new NoCache(), network, 1, new ExecutorDelivery(Runnable::run));
        // Volley finishes a request only after delivering its response or error, so the callbacks
        // have run by the time the latch opens.
        fila.addRequestFinishedListener(request -> fim.countDown());
        fila.start();
        fila.add(new RequestNetwork(Request.Method.POST, "http://portal.example/rest/x", null, null,
                r -> chamadas.add("sucesso " + r.statusCode),
                r -> chamadas.add("erro " + (r == null ? null : r.statusCode)),
                r -> chamadas.add("nao autorizado " + r.statusCode)));
        // The ten-second bound turns a hang into a failed assert instead of a blocked test.
        assertTrue(fim.await(10, TimeUnit.SECONDS));
        fila.stop();
        return chamadas;
    }

    private static Network falha(VolleyError erro) {
        return request -> {
            // Throwing the VolleyError from performRequest is how the queue sees a failed network
            // call.
            throw erro;
        };
    }

    @Test
    public void respostasVaoUmaVezAoSucesso() throws Exception {
        // Each 2xx reaches the success listener exactly once.
        assertEquals(Arrays.asList("sucesso 200"), enviar(request -> resposta(200)));
        assertEquals(Arrays.asList("sucesso 204"), enviar(request -> resposta(204)));
    }

    @Test
    public void errosComRespostaVaoPeloCodigo() throws Exception {
        // The code routes the failure to one listener.
        assertEquals(Arrays.asList("sucesso 400"), enviar(falha(new ClientError(resposta(400)))));
        // A 401 goes to the unauthorised listener, and a 500 goes to the error listener.
        assertEquals(Arrays.asList("nao autorizado 401"), enviar(falha(new AuthFailureError(resposta(401)))));
        assertEquals(Arrays.asList("erro 500"), enviar(falha(new ServerError(resposta(500)))));
    }

    @Test
    public void erroSemRespostaTemSeuCodigo() throws Exception {
        // A timeout carries no response, yet the error listener still gets code 408.
        assertEquals(Arrays.asList("erro 408"), enviar(falha(new TimeoutError())));
        // A NoConnectionError caused by an IOException with this message is routed as a 401.
        assertEquals(Arrays.asList("nao autorizado 401"), enviar(falha(new NoConnectionError(new IOException("No authentication challenges found")))));
    }
}
