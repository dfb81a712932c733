/*
 * Posts a device activation to /rest/rastreio/ativacao. The base URL comes from the saved TipoLink
 * or, when none exists, from the portal data's mobile code. The caller's params map doubles as the
 * headers, with any "body" entry moved into the request body first. The response is not processed
 * here; the outcome is left to the listeners handed to RequestNetwork.
 */
package org.elviro.rastreamentoveicular.request.rastreio;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class DeviceInsertRequest implements RequestNetworkModel {
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();


    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        String url;
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/rastreio/ativacao";
        } else {
            url = tipoLink.getLink() + "/rest/rastreio/ativacao";
        }

        Response.ErrorListener errorListenerResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // No parsing or storage on success, unlike the status check.
        Response.Listener<NetworkResponse> responseNetworkResponseListener = new Response.Listener<NetworkResponse>() {

            @Override
            public void onResponse(NetworkResponse response) {
            }
        };
        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url,
                responseNetworkResponseListener, errorListenerResponse, successListener,
                errorListener, unathorizedListener) {

            @Override
            public Map<String, String> getHeaders() {
                // Live reference to params, so the "body" removal below also changes what is sent
                // as headers.
                return params;
            }
        };
        // params must be non-null. Taking "body" out before sending keeps the payload from also
        // going out as a header.
        if (params.containsKey("body")) {
            requestNetwork.setRequestBody(params.get("body"));
            params.remove("body");
        }
        RequestNetwork.sendRequest(requestNetwork);

    }
}
