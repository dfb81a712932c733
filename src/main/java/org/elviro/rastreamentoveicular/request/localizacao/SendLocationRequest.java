/*
 * Posts a single location to the tracking server at a base URL chosen on each call. A stored
 * TipoLink supplies the base when there is one; otherwise the base comes from TipoLinkUtils using
 * the mobile code held in PortalDados. As with the other POST requests, the params map supplies
 * both the body (key "body") and the headers.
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

public class SendLocationRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener onSuccess,
                            RequestNetwork.RequestNetworkErrorListener onError,
                            RequestNetwork.RequestNetworkUnathorizedListener onUnauthorized){

        String url;
        // When getTipoLink returns null, portalDadosDAO.get() must return a PortalDados, since its
        // mobile code is read without a check. Example: a link of "B" yields
        // "B/localizacao/novaLocalizacao".
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){
            PortalDados dados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(dados.getCodigoMobile()) + "/localizacao/novaLocalizacao";
        }else {
            url = tipoLink.getLink() + "/localizacao/novaLocalizacao";
        }

        RequestNetwork network = new RequestNetwork(Request.Method.POST, url, null, null,
                onSuccess, onError, onUnauthorized) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        // Removing "body" after construction still changes the headers, because getHeaders returns
        // this same map; the body is set before sendRequest dispatches the request.
        if (params.containsKey("body")) {
            network.setRequestBody(params.get("body"));
            params.remove("body");
        }

        RequestNetwork.sendRequest(network);
    }
}
