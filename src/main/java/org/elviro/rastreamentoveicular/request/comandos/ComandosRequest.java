/*
 * Builds the address of the endpoint that adds a comando and POSTs to it through RequestNetwork,
 * sending the caller's map as request headers. The base address is the stored TipoLink's link, or,
 * when no link is stored, one derived from the PortalDados mobile code. The reply is not read
 * here; the caller's success, error and unauthorized listeners are forwarded to RequestNetwork as
 * given.
 */
package org.elviro.rastreamentoveicular.request.comandos;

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

public class ComandosRequest implements RequestNetworkModel {
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorisedListener) {

        // The portal data is only read as a fallback when this lookup finds no stored link.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        String url;

        if (tipoLink == null) {
            final PortalDados portalDados = portalDadosDAO.get();
            // Fallback path: a base B computed from the mobile code yields B/comandos/add, the
            // same suffix the stored-link branch appends.
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/comandos/add";
        }
        else
            url = tipoLink.getLink() + "/comandos/add";

        Response.ErrorListener responseError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> responseListener = new Response.Listener<NetworkResponse>() {
            public void onResponse(NetworkResponse response) {
            }
        };

        // The Volley listeners defined above do not act on the reply; the caller's listeners
        // travel with them into RequestNetwork.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, url,
                responseListener, responseError, successListener, errorListener, unathorisedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers, not a request body, carry the params, so the keys must be valid HTTP
                // header names.
                return params;
            }
        });

    }
}
