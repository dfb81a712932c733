/*
 * Uploads a delivery photo with a PUT to the /rotas/uploadPhoto path of the base URL. The caller
 * puts the payload in params under the key "body"; sendRequest moves it into the request body and
 * sends the remaining entries as headers. Both Volley callbacks are empty.
 */
package org.elviro.rastreamentoveicular.request.Entregas;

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

public class UploadPhotoEntregaRequest implements RequestNetworkModel {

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

        // The base URL follows the same rule as the other requests: a stored TipoLink first,
        // otherwise the PortalDados mobile code, which must then exist.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            urlRequest = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            urlRequest = urlRequest += "/rotas/uploadPhoto";
        } else {
            urlRequest = tipoLink.getLink() + "/rotas/uploadPhoto";
        }

        Response.ErrorListener onError = error -> { };

        Response.Listener<NetworkResponse> onResponse = (response) -> { };

        // getHeaders reads params when the request is sent, not here, so removing "body" below
        // still keeps it out of the headers.
        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.PUT, urlRequest,
                onResponse, onError, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        // A map of two headers plus "body" yields a body string and two headers; params must be
        // mutable, or remove throws UnsupportedOperationException. Without a "body" entry no
        // request body is set.
        if (params.containsKey("body")) {
            requestNetwork.setRequestBody(params.get("body"));
            params.remove("body");
        }

        RequestNetwork.sendRequest(requestNetwork);
    }
}
