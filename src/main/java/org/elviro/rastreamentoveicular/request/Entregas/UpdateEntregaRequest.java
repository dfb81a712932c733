/*
 * Tells the server to update a route by sending a POST to the /rotas/update path of the base URL,
 * with the caller's params map as the request headers. The base URL comes from the stored TipoLink
 * or, when none is stored, from the PortalDados mobile code. No local data is read or written from
 * the reply.
 */
package org.elviro.rastreamentoveicular.request.Entregas;

import com.android.volley.Request;
import com.android.volley.Response;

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

public class UpdateEntregaRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils;

    {
        tipoLinkUtils = new TipoLinkUtils();
    }

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        String urlRequest;

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        // Without a stored TipoLink the PortalDados record must exist, or getCodigoMobile raises a
        // NullPointerException.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            urlRequest = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            urlRequest = urlRequest += "/rotas/update";
        } else {
            urlRequest = tipoLink.getLink() + "/rotas/update";
        }

        // The Volley error callback is empty.
        Response.ErrorListener onError = error -> { };

        // null is passed as the reply callback, so this class does nothing with the response
        // itself; getHeaders exposes params as the headers.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, urlRequest, null, onError, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        });
    }
}
