/*
 * Sends a POST to a path given at construction, prefixed with a base URL. That base comes from the
 * stored TipoLink or, when none exists, from the stored PortalDados mobile code. The params map is
 * returned as the request headers. Both Volley callbacks are empty, so results and errors reach
 * callers only through the listeners passed to RequestNetwork.
 */
package org.elviro.rastreamentoveicular.request.posicao;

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

public class PosicaoBIRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    /**
     * Holds the path from the constructor; sendRequest writes the combined base-plus-path URL back
     * into this same field.
     */
    private String url;

    public PosicaoBIRequest(String url) {
        this.url = url;
    }

    @Override
    public void sendRequest(Map<String, String> params, final RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        // A PortalDados record must exist when no TipoLink is stored, because its mobile code is
        // read without a null check.
        if(tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + this.url;
        } else {
            // Example: base B and path P give B+P, which becomes the field value used for the
            // POST.
            url = tipoLink.getLink() + this.url;
        }

        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { }
        };

        Response.Listener<NetworkResponse> response = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) { }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, response, errorResponse, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }
}
