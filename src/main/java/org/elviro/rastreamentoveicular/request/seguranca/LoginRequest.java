/*
 * Sends the login call to the server and stores the session it returns. The base address comes
 * from a stored TipoLink, or from the portal's mobile code when no link is stored. The caller's
 * params map is sent as the HTTP headers, except for an optional "body" entry, which becomes the
 * request body. When the response status equals REQUEST_OK, the JSON is read into a SessaoMobile
 * and saved through SessaoMobileDAOImpl.
 */
package org.elviro.rastreamentoveicular.request.seguranca;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class LoginRequest implements RequestNetworkModel {

    /**
     * These helpers are created with each instance and are only read inside sendRequest to build
     * the endpoint address.
     */
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();

    @Override
    public void sendRequest(final Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener requestNetworkSuccessListener,
                            RequestNetwork.RequestNetworkErrorListener requestNetworkErrorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener requestNetworkUnathorizedListener){

        String url;
        // A stored link takes precedence. PortalDados is read only when no TipoLink is stored, and
        // then its mobile code selects the base address.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){

            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/seguranca/loginMP";
        }else{
            url = tipoLink.getLink() + "/rest/seguranca/loginMP";
        }
        // Network errors cause no local action here. The caller's error and unauthorized listeners
        // are passed to RequestNetwork separately.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> networkResponseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // Only a status equal to REQUEST_OK leads to parsing. Any other status that
                // reaches this listener leaves the stored session unchanged.
                if(response.statusCode == RequestNetworkConstants.REQUEST_OK) {

                    try {
                        ObjectMapper objectMapper  = new ObjectMapper();
                        // With this feature turned off, Jackson does not force access to
                        // non-public members. Only members it can already reach are used when
                        // building the object.
                        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                        // The raw bytes are turned into text with the platform default charset
                        // before the JSON is parsed.
                        SessaoMobile dto = objectMapper.readValue(new String(response.data), new TypeReference<SessaoMobile>() {});

                        SessaoMobileDAOImpl daoImpl = new SessaoMobileDAOImpl();
                        daoImpl.saveManaged(dto);

                    } catch (Exception ex) {
                        // A parse or save failure is printed and sent to Crashlytics but not
                        // rethrown, so the request still completes without a stored session.
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        };

        // getHeaders returns the caller's own map, so every entry left in params goes out as an
        // HTTP header.
        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, networkResponseListener, errorListener, requestNetworkSuccessListener, requestNetworkErrorListener, requestNetworkUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        // The body is copied out and then removed from the shared map before the request is sent,
        // so it is not also sent as a header. For example, {"Authorization":"x","body":"{...}"}
        // gives one header, Authorization, plus that body text. This also changes the caller's
        // map.
        if (params.containsKey("body")) {
            requestNetwork.setRequestBody(params.get("body"));
            params.remove("body");
        }
        RequestNetwork.sendRequest(requestNetwork);
    }
}
