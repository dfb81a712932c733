/*
 * Posts a request to the server's random password reset endpoint. The base address comes from the
 * stored TipoLink, or from the portal's mobile code when no link is stored. The caller's params
 * map is sent as headers, and an optional "body" entry is moved into the request body. No response
 * data is parsed or stored here.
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

public class RecuperarSenhaRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    @Override
    public void sendRequest(final Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener requestNetworkSuccessListener,
                            RequestNetwork.RequestNetworkErrorListener requestNetworkErrorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener requestNetworkUnathorizedListener){

        String url;
        // A stored link wins. The PortalDados mobile code is used only when getTipoLink returns
        // null.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){

            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/seguranca/redefinirSenhaRandomicamente";
        }else{
            url = tipoLink.getLink() + "/rest/seguranca/redefinirSenhaRandomicamente";
        }
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A status code is logged only when the server actually replied. Errors with no
                // network response, such as timeouts, log nothing here.
                if (error != null && error.networkResponse != null) {
                    Log.e("error", String.valueOf(error.networkResponse.statusCode));
                }
            }
        };

        // A successful reply needs no local processing. Any outcome the caller sees comes through
        // the listeners given to RequestNetwork.
        Response.Listener<NetworkResponse> networkResponseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {


            }
        };

       RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, networkResponseListener, errorListener, requestNetworkSuccessListener, requestNetworkErrorListener, requestNetworkUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The same map object is returned as headers, so whatever remains in params when
                // the request runs is sent.
                return params;
            }
        };

        // The body is taken out of the map before sending so it does not also travel as a header.
        // The caller's map loses its "body" key.
        if (params.containsKey("body")) {
            requestNetwork.setRequestBody(params.get("body"));
            params.remove("body");
        }
        RequestNetwork.sendRequest(requestNetwork);
    }
}
