/*
 * Posts a password change request to the server's redefinirSenha endpoint. The base address is
 * chosen the same way as in the other security requests: the stored TipoLink, or the portal's
 * mobile code when none is stored. Params become the headers, and an optional "body" entry becomes
 * the request body. Nothing from the reply is parsed or stored.
 */
package org.elviro.rastreamentoveicular.request.seguranca;

import android.util.Log;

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

public class RedefinirSenhaRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    @Override
    public void sendRequest(final Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener requestNetworkSuccessListener,
                            RequestNetwork.RequestNetworkErrorListener requestNetworkErrorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener requestNetworkUnathorizedListener){

        String url;
        // The stored link takes precedence. PortalDados is consulted only when no TipoLink exists.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){

            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/seguranca/redefinirSenha";
        }else{
            url = tipoLink.getLink() + "/rest/seguranca/redefinirSenha";
        }
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only errors that carry a server response have a status code to log. Errors
                // without one are passed over silently here.
                if (error != null && error.networkResponse != null) {
                    Log.e("error", String.valueOf(error.networkResponse.statusCode));
                }
            }
        };

        // No local handling is needed for the reply. Results reach the caller only through the
        // listeners handed to RequestNetwork.
        Response.Listener<NetworkResponse> networkResponseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {


            }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, networkResponseListener, errorListener, requestNetworkSuccessListener, requestNetworkErrorListener, requestNetworkUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The caller's map is used directly as the header set, so removing "body" below
                // also removes it from the headers.
                return params;
            }
        };

        // The body is moved out of the header map before sending. The caller's map is modified by
        // this step.
        if (params.containsKey("body")) {
            requestNetwork.setRequestBody(params.get("body"));
            params.remove("body");
        }
        RequestNetwork.sendRequest(requestNetwork);
    }
}
