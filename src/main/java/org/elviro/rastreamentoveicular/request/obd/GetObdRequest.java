/*
 * Fetches OBD data with a GET to the obd/get path under a base URL resolved on each call, taken
 * from the stored TipoLink or, failing that, from TipoLinkUtils and the PortalDados mobile code.
 * Every entry of params is sent as a header; unlike the POST requests, no "body" key is looked
 * for, so such an entry would go out as a header too.
 */
package org.elviro.rastreamentoveicular.request.obd;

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

public class GetObdRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener onSuccess,
                            RequestNetwork.RequestNetworkErrorListener onError,
                            RequestNetwork.RequestNetworkUnathorizedListener onUnauthorized){

        String url;
        // A null TipoLink requires a stored PortalDados, since getCodigoMobile is called on it
        // directly. Link "B" yields "B/obd/get".
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){
            PortalDados dados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(dados.getCodigoMobile()) + "/obd/get";
        } else {
            url = tipoLink.getLink() + "/obd/get";
        }

        // No Volley listeners are given; only the caller's callbacks travel with the request.
        RequestNetwork network = new RequestNetwork(Request.Method.GET, url, null, null,
                onSuccess, onError, onUnauthorized) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        RequestNetwork.sendRequest(network);
    }
}
