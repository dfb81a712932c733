/*
 * Builds the address of the chamados endpoint and sends a POST to it through RequestNetwork, with
 * the caller's map sent as the request headers. The base address comes from the stored TipoLink
 * when there is one; otherwise it is derived from the mobile code held in PortalDados. The
 * caller's success, error and unauthorized listeners are passed to RequestNetwork unchanged.
 */
package org.elviro.rastreamentoveicular.request.chamados;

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

public class ChamadosRequest implements RequestNetworkModel {
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorisedListener) {

        // A stored link wins; the portal data is read only when no link has been stored.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        String url;

        if (tipoLink == null){
            final PortalDados portalDados = portalDadosDAO.get();
            // With no link stored, the base is computed from the mobile code, so a computed base B
            // gives the URL B/chamados.
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/chamados";
        } else
            url = tipoLink.getLink() + "/chamados";

        Response.ErrorListener responseError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> responseListener = new Response.Listener<NetworkResponse>() {
            public void onResponse(NetworkResponse response) {
            }
        };

        // The Volley listeners above leave the reply alone, and the caller's three listeners are
        // handed over next to them.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, url,
                responseListener, responseError, successListener, errorListener, unathorisedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The params map is returned as the header set rather than a body, so each key and
                // value goes out as an HTTP header.
                return params;
            }
        });

    }
}
