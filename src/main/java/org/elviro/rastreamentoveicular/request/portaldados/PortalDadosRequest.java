/*
 * Fetches portal data for a mobile code or URL, parses the JSON response body into a PortalDados
 * object and saves it through the DAO. sendRequest picks the base URL and the endpoint from the
 * params, may shorten the mobile code inside that same map, and then sends the map as HTTP headers
 * on a POST. Parsing and saving happen in the Volley success callback. Failures there are printed
 * and recorded with Crashlytics instead of being passed on.
 */
package org.elviro.rastreamentoveicular.request.portaldados;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.enums.LinksEnum;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class PortalDadosRequest implements RequestNetworkModel {

    private final JacksonUtils jacksonUtils = new JacksonUtils();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params, final RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        // Volley errors get no handling here; any reaction is left to the listeners handed to
        // RequestNetwork.
        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { }
        };

        Response.Listener<NetworkResponse> response = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    // The raw body bytes are decoded with the platform default charset before
                    // Jackson reads them.
                    PortalDados portalDados = jacksonUtils.getObjectMapper().readValue(new String(response.data), new TypeReference<PortalDados>() {});
                    portalDadosDAO.saveManaged(portalDados);

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        };

        // A "url" key selects the url endpoint and anything else goes to codemobile, whichever
        // base URL is chosen below.
        String endpoint = params.containsKey("url") ? "/rest/portaldados/url" : "/rest/portaldados/codemobile";
        String url;

        if(params.containsKey("codemobile")) {
           // The base URL is resolved from the code as received, before any prefix is removed, so
           // the lookup still sees the leading zeros.
           url = tipoLinkUtils.getURLRequestPorCodigoMobile(params.get("codemobile"));
           // strip the leading "000" prefix from long mobile codes
           if(params.get("codemobile").length() > 7 && params.get("codemobile").startsWith("000")) {
               // Example: "000123456" has nine characters and starts with 000, so the header sent
               // becomes "123456", while "0001234" has only seven and is kept. This put requires
               // params to be a mutable map.
               params.put("codemobile", params.get("codemobile").substring(3));
           }
        } else {
            url = LinksEnum.COM1.getUrl();
        }

        String fullUrl =  url + endpoint;

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, fullUrl, response, errorResponse, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Every param is sent as a header, including the code that may have been
                // shortened.
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }
}
