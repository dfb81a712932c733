/*
 * Posts a batch of locations to the novasLocalizacoes path, the plural counterpart of
 * SendLocationRequest, with the same base-URL choice and the same split of params into body and
 * headers. The base comes from the stored TipoLink when one exists, and from TipoLinkUtils with
 * the PortalDados mobile code otherwise.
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

public class SendLocationsRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener onSuccess,
                            RequestNetwork.RequestNetworkErrorListener onError,
                            RequestNetwork.RequestNetworkUnathorizedListener onUnauthorized){

        String url;
        // The fallback branch reads dados without a null check, so a PortalDados must be stored
        // whenever no TipoLink is. For a link "B" the URL is "B/localizacao/novasLocalizacoes".
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){
            PortalDados dados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(dados.getCodigoMobile()) + "/localizacao/novasLocalizacoes";
        } else {
            url = tipoLink.getLink() + "/localizacao/novasLocalizacoes";
        }

        RequestNetwork network = new RequestNetwork(Request.Method.POST, url, null, null,
                onSuccess, onError, onUnauthorized) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        // Takes the "body" entry out so it is sent as the payload and not as a header; getHeaders
        // sees the same map.
        if (params.containsKey("body")) {
            network.setRequestBody(params.get("body"));
            params.remove("body");
        }

        RequestNetwork.sendRequest(network);
    }
}
