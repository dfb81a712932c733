/*
 * Sends a GET request to a fixed integration-company listing endpoint by wrapping it in a
 * RequestNetwork and passing it to RequestNetwork.sendRequest. The caller's success, error and
 * unauthorized callbacks travel with the request unchanged, and the Volley-level listeners created
 * here are passed alongside them.
 */
package org.elviro.rastreamentoveicular.request.integracao;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class IntegracaoFindAllRequest implements RequestNetworkModel{

    /**
     * Each instance builds its own DAO and utility objects when it is created, before any request
     * is sent.
     */
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener onSuccess,
                            RequestNetwork.RequestNetworkErrorListener onError,
                            RequestNetwork.RequestNetworkUnathorizedListener onUnauthorized) {

        String url = "https://tracking-service.example/integrationCompany/findAll";

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> listener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
            }
        };

        // The URL here is fixed rather than built from a stored TipoLink as in the location and
        // OBD requests, and no getHeaders override or body is attached.
        RequestNetwork network = new RequestNetwork(Request.Method.GET, url, listener, errorListener, onSuccess, onError, onUnauthorized);

        RequestNetwork.sendRequest(network);
    }
}
