/*
 * Sends a POST to the base URL followed by a path given to the constructor, with the caller's
 * params map as the request headers. Both Volley callbacks are empty, so nothing is done with the
 * reply here.
 */
package org.elviro.rastreamentoveicular.request.alarmes;

import com.android.volley.NetworkResponse;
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

public class AlarmeComandoRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils;
    /**
     * Holds the path passed to the constructor until sendRequest replaces it with the full URL.
     */
    private String url;

    {
        tipoLinkUtils = new TipoLinkUtils();
    }

    public AlarmeComandoRequest(String url) {
        this.url = url;
    }

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        // The base comes from the stored TipoLink or else from the PortalDados mobile code, and
        // the constructor path is appended with no separator added, so any slash between base and
        // path must be part of the constructor argument.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + this.url;
        } else {
            url = tipoLink.getLink() + this.url;
        }

        Response.ErrorListener onError = error -> { };

        Response.Listener<NetworkResponse> onResponse = response -> { };

        // url now holds the full address used for the request.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, url, onResponse, onError,
                successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        });
    }
}
