/*
 * Sends a POST to the server's /ancora/alertarCentral path. sendRequest takes the base address
 * from the stored TipoLink or, when none is stored, from the one TipoLinkUtils derives from the
 * PortalDados mobile code. It then builds a RequestNetwork whose headers are the caller's params
 * map. A "body" entry in that map is moved into the request body before the request goes to
 * RequestNetwork.sendRequest.
 */
package org.elviro.rastreamentoveicular.request.ancora;

import android.util.Log;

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

public class AncoraCentralAlert implements RequestNetworkModel {

    /**
     * Lookup helpers are built once in the constructor and read on every sendRequest call to work
     * out the base address.
     */
    private final TipoLinkDAO tipoLinkDAO;
    private final PortalDadosDAO portalDadosDAO;
    private final TipoLinkUtils tipoLinkUtils;

    public AncoraCentralAlert() {
        this.tipoLinkDAO = new TipoLinkDAOImpl();
        this.portalDadosDAO = new PortalDadosImpl();
        this.tipoLinkUtils = new TipoLinkUtils();
    }


    @Override
    public void sendRequest(final Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener requestSuccessListener, RequestNetwork.RequestNetworkErrorListener requestErrorListener, RequestNetwork.RequestNetworkUnathorizedListener requestUnathorizedListener) {
        String uri = "";
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        // With no stored TipoLink the address comes from the PortalDados mobile code instead; both
        // branches append the same path.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            String link = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            uri = link + "/ancora/alertarCentral";
        } else {
            uri = tipoLink.getLink() + "/ancora/alertarCentral";
        }
        Response.ErrorListener errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs, and only when both the error and its message are non-null.
                if (error != null && error.getMessage() != null) {
                    String msg = error.getMessage();
                    Log.e("error", error.getMessage());
                }
            }
        };
        // Does nothing with the reply itself; the caller's success, error and unauthorized
        // listeners are handed to RequestNetwork below.
        Response.Listener responseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
            }
        };
        // getHeaders returns the captured params map itself, not a copy, so any change made to the
        // map after this point still shows up in the headers.
        RequestNetwork request = new RequestNetwork(Request.Method.POST, uri, responseListener, errorResponseListener, requestSuccessListener, requestErrorListener, requestUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };
        // Because getHeaders returns this same map, removing "body" keeps the body text out of the
        // headers: params {"X": "1", "body": "{...}"} ends as body "{...}" with headers {"X":
        // "1"}. The caller's map is changed in place.
        if (params.containsKey("body")) {
            request.setRequestBody(params.get("body"));
            params.remove("body");
        }
        RequestNetwork.sendRequest(request);
    }
}
