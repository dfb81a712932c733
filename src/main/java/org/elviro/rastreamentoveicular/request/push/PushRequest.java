/*
 * Builds and posts the push-notification calls (register, unregister, load, bind, unbind) to the
 * tracking server. Each public method fills a header map and writes the endpoint path into the
 * shared url field. It then puts a base in front of that path: the stored link, or, when none is
 * stored, a base derived from the portal data's mobile code. Finally it hands off to sendRequest.
 * sendRequest reads url instead of taking it as an argument, so it must run right after one of
 * those methods has set it. Results reach the caller only through the three listeners passed in.
 */
package org.elviro.rastreamentoveicular.request.push;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.RegistroComunicacao;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class PushRequest implements RequestNetworkModel {
    /**
     * Shared by the public methods and sendRequest. Each method overwrites it with the full
     * endpoint just before calling sendRequest, so its value only describes the request currently
     * being built.
     */
    private String url = "";
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();


    /**
     * Sends the device id, the push token and a fixed "ANDROID" os value as headers. With a stored
     * link base B, the target becomes B + "/push/register".
     */
    public void registerRequest(String mobileID, String token,
                                RequestNetwork.RequestNetworkSuccessListener successListener,
                                RequestNetwork.RequestNetworkErrorListener errorListener,
                                RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("mobileid", mobileID);
        headerParams.put("token", token);
        headerParams.put("os", "ANDROID");
        url = "/push/register";

        // A stored TipoLink takes precedence; the portal data is read only when no link has been
        // saved.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            // The base comes from the portal's mobile code, and the endpoint path set above is
            // appended after it.
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + url;
        } else {
            url = tipoLink.getLink() + url;
        }

        sendRequest(headerParams, successListener, errorListener, unathorizedListener);
    }

    /**
     * Uses the same URL resolution as registerRequest, but sends only the mobileid header, to
     * /push/unregister.
     */
    public void unRegisterRequest(String mobileID,
                                  RequestNetwork.RequestNetworkSuccessListener successListener,
                                  RequestNetwork.RequestNetworkErrorListener errorListener,
                                  RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("mobileid", mobileID);
        url = "/push/unregister";

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + url;
        } else {
            url = tipoLink.getLink() + url;
        }

        sendRequest(headerParams, successListener, errorListener, unathorizedListener);
    }

    /**
     * Posts only the mobileid header to /push/load; any response content goes to the listeners and
     * is not handled here.
     */
    public void loadRequest(String mobileID,
                            RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("mobileid", mobileID);
        url = "/push/load";

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + url;
        } else {
            url = tipoLink.getLink() + url;
        }

        sendRequest(headerParams, successListener, errorListener, unathorizedListener);
    }

    /**
     * Unlike the other calls, the RegistroComunicacao is serialized to JSON and parked under the
     * "registroComunicacao" key, which sendRequest then moves into the request body.
     */
    public void bindRequest(RegistroComunicacao registroComunicacao,
                            RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        try {
            Map<String, String> headerParams = new HashMap<>();
            // If serialization fails, control jumps to the catch block before url is touched or
            // any request is built.
            headerParams.put("registroComunicacao", new ObjectMapper().writeValueAsString(registroComunicacao));
            url = "/push/bind";

            TipoLink tipoLink = tipoLinkDAO.getTipoLink();

            if (tipoLink == null) {
                PortalDados portalDados = portalDadosDAO.get();
                url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + url;
            } else {
                url = tipoLink.getLink() + url;
            }

            sendRequest(headerParams, successListener, errorListener, unathorizedListener);
        } catch (JsonProcessingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Unbind sends the record's mobileid and valor as plain headers instead of a JSON body, to
     * /push/unbind.
     */
    public void unBindRequest(RegistroComunicacao registroComunicacao,
                              RequestNetwork.RequestNetworkSuccessListener successListener,
                              RequestNetwork.RequestNetworkErrorListener errorListener,
                              RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("mobileid", registroComunicacao.getMobileid());
        headerParams.put("valor", registroComunicacao.getValor());
        url = "/push/unbind";

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + url;
        } else {
            url = tipoLink.getLink() + url;
        }

        sendRequest(headerParams, successListener, errorListener, unathorizedListener);
    }

    /**
     * Posts to the current url with params as headers, except that a "registroComunicacao" entry,
     * if present, is pulled out and used as the request body. For example, bindRequest passes a
     * map holding only that key, so the request goes out with an empty header map and the JSON as
     * its body.
     */
    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener unauthorizedListener) {
        // The serialized registroComunicacao goes in the request body instead of the headers
        String objString = null;
        if (params != null && params.containsKey("registroComunicacao")) {
            objString = params.get("registroComunicacao");
        }
        // The key must be removed before the header copy below is made; otherwise the JSON would
        // also travel as a header.
        if (params != null && params.containsKey("registroComunicacao")) {
            params.remove("registroComunicacao");
        }


        // Only logs the HTTP status of failed calls. The caller's errorListener is handed to
        // RequestNetwork separately.
        Response.ErrorListener errorListenerResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    if (error.networkResponse != null) {
                        Log.i("status code error", String.valueOf(error.networkResponse.statusCode));
                    }
                }
            }
        };

        // Does nothing with the raw response; the caller's successListener is passed to
        // RequestNetwork alongside it.
        Response.Listener<NetworkResponse> responseNetworkResponseListener = new Response.Listener<NetworkResponse>() {

            @Override
            public void onResponse(NetworkResponse response) {
            }
        };

        // Copied so the headers returned later by getHeaders do not change if params is modified
        // after this point.
        Map<String, String> headerError = new HashMap<>(params);

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url,
                responseNetworkResponseListener, errorListenerResponse, successListener, errorListener, unauthorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return headerError;
            }
        };
        // Of the methods here, only bindRequest supplies a body string; the other calls post with
        // headers alone.
        if(objString != null) {
            requestNetwork.setRequestBody(objString);
        }
        RequestNetwork.sendRequest(requestNetwork);
    }
}
