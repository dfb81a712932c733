/*
 * Posts a position event to the registerPositionEvent path under a base URL resolved on each call.
 * The base is looked up the same way as for the location requests: the stored TipoLink first, then
 * TipoLinkUtils applied to the PortalDados mobile code. Null is passed for both Volley listeners,
 * so the caller's three callbacks are the only listeners supplied with the request.
 */
package org.elviro.rastreamentoveicular.request.localizacao;

import com.android.volley.Request;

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

public class SendPositionEventRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener onSuccess,
                            RequestNetwork.RequestNetworkErrorListener onError,
                            RequestNetwork.RequestNetworkUnathorizedListener onUnauthorized){

        String url;
        // Example: link "B" gives "B/localizacao/registerPositionEvent"; with no link, the
        // PortalDados mobile code chooses the base instead, and that record must then exist.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){
            PortalDados dados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(dados.getCodigoMobile()) + "/localizacao/registerPositionEvent";
        }else {
            url = tipoLink.getLink() + "/localizacao/registerPositionEvent";
        }

        RequestNetwork network = new RequestNetwork(Request.Method.POST, url, null, null,
                onSuccess, onError, onUnauthorized) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        // A params map without "body" is posted with no body set, and all of its entries,
        // including any added later to the same map object, are returned by getHeaders.
        if (params.containsKey("body")) {
            network.setRequestBody(params.get("body"));
            params.remove("body");
        }

        RequestNetwork.sendRequest(network);
    }
}
