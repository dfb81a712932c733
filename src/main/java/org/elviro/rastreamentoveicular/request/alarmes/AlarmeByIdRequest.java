/*
 * Sends a POST to the /alarmes/getContaAlarme path of the base URL with the caller's params map as
 * the headers. Error messages are written to the Android log. On a successful status the reply
 * callback passes a newly created list to alarmeMobileDAO.saveList without reading the reply body.
 * The base URL is taken from the stored TipoLink or, lacking one, from the PortalDados mobile
 * code.
 */
package org.elviro.rastreamentoveicular.request.alarmes;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.AlarmeMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AlarmeMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class AlarmeByIdRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils;
    /**
     * Used only by the reply callback to store alarms.
     */
    private final AlarmeMobileDAO alarmeMobileDAO;

    {
        tipoLinkUtils = new TipoLinkUtils();
        alarmeMobileDAO = new AlarmeMobileDAOImpl();
    }

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        String urlRequest;

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        // Without a stored TipoLink, portalDadosDAO.get() must return a record, or getCodigoMobile
        // raises a NullPointerException.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            urlRequest = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            urlRequest = urlRequest += "/alarmes/getContaAlarme";
        } else {
            urlRequest = tipoLink.getLink() + "/alarmes/getContaAlarme";
        }

        // Logs under the tag "error" only when both the error and its message are non-null;
        // otherwise the error is ignored.
        Response.ErrorListener onError = error -> {
            if (error != null) {
                if (error.getMessage() != null) {
                    error.getMessage();
                    Log.e("error", error.getMessage());
                }
            }
        };

        Response.Listener<NetworkResponse> onResponse = response -> {
            // Any status other than REQUEST_OK leaves the stored alarms untouched.
            if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                List<AlarmeMobile> alarmes = new ArrayList<>();
                alarmeMobileDAO.saveList(alarmes);
            }
        };

        // The params map is returned by getHeaders, so its entries are sent as HTTP headers.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, urlRequest,
                onResponse, onError, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        });
    }
}
