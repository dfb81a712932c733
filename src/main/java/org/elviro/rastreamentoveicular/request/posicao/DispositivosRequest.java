/*
 * Requests the device list with a GET to /posicao/getDevices, using the caller's params as HTTP
 * headers. The base URL comes from the stored TipoLink when one exists, and otherwise from the
 * stored PortalDados mobile code through TipoLinkUtils. Both Volley callbacks are empty, so the
 * outcome reaches callers only through the listeners given to RequestNetwork.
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

public class DispositivosRequest implements RequestNetworkModel {
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params, final RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        String url;

        // With no TipoLink stored, a PortalDados record must exist, because its mobile code is
        // read without a null check.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/posicao/getDevices";
        } else {
            // Example: a stored link B yields B/posicao/getDevices.
            url = tipoLink.getLink() + "/posicao/getDevices";
        }

        // Errors are not handled at this level.
        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { }
        };

        Response.Listener<NetworkResponse> response = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) { }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.GET, url, response, errorResponse, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The caller's params map is returned as-is as the header set.
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }
}
