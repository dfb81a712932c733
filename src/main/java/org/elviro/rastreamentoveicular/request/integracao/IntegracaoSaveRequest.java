/*
 * Posts an integration-vehicle link to a fixed save endpoint. The caller's params map does double
 * duty: an entry keyed "body" becomes the request body, and every other entry is sent as a header,
 * because the anonymous RequestNetwork returns that same map from getHeaders. The body entry is
 * pulled out before RequestNetwork.sendRequest is called.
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

public class IntegracaoSaveRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener onSuccess,
                            RequestNetwork.RequestNetworkErrorListener onError,
                            RequestNetwork.RequestNetworkUnathorizedListener onUnauthorized) {

        String url = "https://tracking-service.example/linkIntegrationVehicle/save";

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

        // getHeaders returns the params object itself rather than a copy, so later changes to the
        // map, such as the removal of "body" below, show up in the headers.
        RequestNetwork network = new RequestNetwork(Request.Method.POST, url, listener, errorListener, onSuccess, onError, onUnauthorized) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        // Example: params {"k": "v", "body": "{...}"} leaves the request body set to "{...}" and
        // the headers as {"k": "v"}; with no "body" key, no body is set and every entry becomes a
        // header.
        if (params.containsKey("body")) {
            network.setRequestBody(params.get("body"));
            params.remove("body");
        }

        RequestNetwork.sendRequest(network);
    }
}
