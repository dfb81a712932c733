/*
 * Fetches the latest-position dashboard by POSTing to /rest/dashboard/ultimaPosicao and keeps the
 * reply in local storage. The base address comes from the stored TipoLink, or from the PortalDados
 * mobile code when none is stored, and the caller's map is sent as headers. On an OK status the
 * JSON body is read into a DashboardMobile, then either inserted as a new record or passed with
 * the existing one to DashboardDAO's update. Parse or storage failures are printed and recorded to
 * Crashlytics instead of being thrown.
 */
package org.elviro.rastreamentoveicular.request.dashboard;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.DashboardDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.DashboardDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.DashboardMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class DashboardUltimaPosicaoRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    /**
     * Local store the response handler reads the current dashboard from and writes the fresh one
     * to.
     */
    private final DashboardDAO dashboardDAO = new DashboardDAOImpl();

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorisedListener) {
        // A stored link takes priority; only without one is the mobile code used to compute the
        // base address.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        String url;

        if (tipoLink == null) {
            final PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/dashboard/ultimaPosicao";
        }
        else
            url = tipoLink.getLink() + "/rest/dashboard/ultimaPosicao";

        Response.ErrorListener responseError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> responseListener = new Response.Listener<NetworkResponse>() {
            public void onResponse(NetworkResponse response) {
                try {
                    // Any status other than REQUEST_OK skips parsing, so the stored dashboard is
                    // left as it was.
                    if (response.statusCode == RequestNetworkConstants.REQUEST_OK.intValue()) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        // Jackson is told not to force access to members, so binding uses only the
                        // members it can reach normally.
                        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                        // The body bytes are decoded with the platform default charset before
                        // Jackson parses them.
                        DashboardMobile dashboard = objectMapper.readValue(new String(response.data), new TypeReference<DashboardMobile>() {
                        });

                        DashboardMobile dashboardExistente = dashboardDAO.getDashboard();

                        // On the first successful reply nothing is stored yet, so the parsed
                        // dashboard gets id 1 and is inserted; later replies take the update
                        // branch.
                        if(dashboardExistente == null) {
                            dashboard.setId(1);
                            dashboardDAO.save(dashboard);
                        }
                        else {
                            // Both the stored and the freshly parsed objects go to update, leaving
                            // the DAO to decide how the new values replace the old.
                            dashboardDAO.update(dashboardExistente, dashboard);
                        }
                    }

                } catch (Exception e) {
                    // The exception is not rethrown, so a malformed body or a failed save ends
                    // here after being logged and recorded.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        };

        // The caller's success, error and unauthorized listeners travel into RequestNetwork
        // alongside the Volley listeners above.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, url,
                responseListener, responseError, successListener, errorListener, unathorisedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The params map is returned as the header set, so its entries are sent as HTTP
                // headers of the POST.
                return params;
            }
        });

    }
}
