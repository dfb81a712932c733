/*
 * Posts a tracking-status check to /rest/rastreio/status and stores the returned
 * RastreioSmartphone locally. The base URL comes from the saved TipoLink, or from the portal
 * data's mobile code when no link is saved. The caller's params map serves directly as the request
 * headers, except for a "body" entry, which is moved into the request body. A response with status
 * REQUEST_OK is parsed from JSON and written to Realm inside a transaction, inserting the record
 * or updating the existing one.
 */
package org.elviro.rastreamentoveicular.request.rastreio;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class DeviceCheckRequest implements RequestNetworkModel {
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    /**
     * params must be non-null, since containsKey is called on it, and the caller's map is modified
     * in place.
     */
    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        String url;
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/rastreio/status";
        } else {
            url = tipoLink.getLink() + "/rest/rastreio/status";
        }

        Response.ErrorListener errorListenerResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> responseNetworkResponseListener = new Response.Listener<NetworkResponse>() {

            @Override
            public void onResponse(NetworkResponse response) {
                int mStatusCode = response.statusCode;
                // Responses with any other status code are ignored here and nothing is saved.
                if (mStatusCode == RequestNetworkConstants.REQUEST_OK.intValue()) {
                    RastreioSmartphone rastreioSmartphone;

                    try {
                        ObjectMapper objectMapper = new ObjectMapper();
                        // With access overriding off, Jackson binds only through members it can
                        // reach without changing their accessibility.
                        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                        // The response bytes are decoded with the platform default charset before
                        // parsing.
                        rastreioSmartphone = objectMapper.readValue(
                                new String(response.data),
                                new TypeReference<RastreioSmartphone>() {
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // Null on any parse failure, so the Realm write below is skipped.
                        rastreioSmartphone = null;
                    }

                    if(rastreioSmartphone != null) {
                        Realm realm = ApplicationUtils.getInstanceRealm();
                        realm.beginTransaction();
                        // Replaces an object with the same primary key, so repeated checks keep
                        // one stored record instead of adding duplicates.
                        realm.copyToRealmOrUpdate(rastreioSmartphone);
                        realm.commitTransaction();
                    }
                }
            }
        };
        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url,
                responseNetworkResponseListener, errorListenerResponse, successListener,
                errorListener, unathorizedListener) {

            @Override
            public Map<String, String> getHeaders() {
                // Returns the caller's map itself, not a copy, so later changes to params change
                // the headers.
                return params;
            }
        };
        // The removal must happen before sendRequest, because getHeaders returns this same map and
        // would otherwise send the body as a header too. Example: {a: x, body: json} posts json as
        // the body and only a as a header.
        if (params.containsKey("body")) {
            requestNetwork.setRequestBody(params.get("body"));
            params.remove("body");
        }


        RequestNetwork.sendRequest(requestNetwork);
    }
}
