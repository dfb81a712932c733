/*
 * Fetches the per-vehicle dashboard by POSTing to /rest/dashboard/vehicle and keeps the reply in
 * local storage. The base address is the stored TipoLink's link, or one derived from the
 * PortalDados mobile code when no link is stored, and the caller's map is sent as headers. When
 * the status is OK the JSON body becomes a DashboardVeiculoMobile that is either merged into the
 * record DashboardVehicleDAO already holds or saved with id 1. Failures while parsing or storing
 * are printed and recorded to Crashlytics, not thrown.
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

import org.elviro.rastreamentoveicular.dao.impl.DashboardVehicleDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.DashboardVehicleDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class DashboardVehicleRequest implements RequestNetworkModel {
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    /**
     * Local store for the vehicle dashboard that the response handler reads and then updates or
     * saves.
     */
    private final DashboardVehicleDAO dashboardVehicleDAO = new DashboardVehicleDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorisedListener) {

        // Only when no link is stored does the code fall back to computing the base address from
        // the mobile code.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        String url;

        if (tipoLink == null) {
            final PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/rest/dashboard/vehicle";
        }
        else
            url = tipoLink.getLink() + "/rest/dashboard/vehicle";

        Response.ErrorListener responseError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Response.Listener<NetworkResponse> responseListener = new Response.Listener<NetworkResponse>() {
            public void onResponse(NetworkResponse response) {
                try {
                    // Replies with any status other than REQUEST_OK are ignored, leaving the
                    // stored vehicle dashboard unchanged.
                    if (response.statusCode == RequestNetworkConstants.REQUEST_OK.intValue()) {

                        ObjectMapper objectMapper = new ObjectMapper();
                        // Jackson is told not to override access modifiers, so only members
                        // reachable without forced access are bound.
                        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                        // The response bytes are turned into text with the platform default
                        // charset before parsing.
                        DashboardVeiculoMobile dashboard = objectMapper.readValue(new String(response.data), new TypeReference<DashboardVeiculoMobile>() {
                        });
                        DashboardVeiculoMobile dashboardDB = dashboardVehicleDAO.getDashboardVeiculoMobile();

                        // An existing record takes the update path with both old and new objects;
                        // with none stored, the parsed object is given id 1L and inserted.
                        if (dashboardDB != null) {
                            dashboardVehicleDAO.update(dashboardDB, dashboard);
                        } else {
                            dashboard.setId(1L);
                            dashboardVehicleDAO.save(dashboard);
                        }
                    }

                } catch (Exception e) {
                    // Swallowing the exception after logging keeps a bad body or a failed save
                    // from propagating out of this Volley callback.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        };

        // The caller's three listeners are passed into RequestNetwork together with the Volley
        // listeners built here.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, url,
                responseListener, responseError, successListener, errorListener, unathorisedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The params map doubles as the header set, so every entry is sent as an HTTP
                // header rather than as form data.
                return params;
            }
        });

    }
}
