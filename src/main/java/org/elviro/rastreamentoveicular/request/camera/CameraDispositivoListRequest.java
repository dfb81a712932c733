/*
 * Fetches the camera list with a GET to the server's /cameras/get path and replaces the locally
 * stored cameras with it. The base address is resolved the same way as the other requests, from
 * the stored TipoLink or else from the PortalDados mobile code via TipoLinkUtils, and the caller's
 * params map is sent as the headers. On a REQUEST_OK reply the listener clears every stored
 * CameraDispositivoMobile, parses the JSON array of CameraDispositivoMobileDTO and copies each
 * entry into a new CameraDispositivoMobile. It then saves the resulting list through
 * CameraDispositivoMobileDAO.
 */
package org.elviro.rastreamentoveicular.request.camera;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.CameraDispositivoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.CameraDispositivoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.dto.CameraDispositivoMobileDTO;
import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class CameraDispositivoListRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO;
    private final PortalDadosDAO portalDadosDAO;
    private final TipoLinkUtils tipoLinkUtils;
    /**
     * Local store that the response listener clears and refills on each successful reply.
     */
    private final CameraDispositivoMobileDAO cameraDispositivoMobileDAO;

    public CameraDispositivoListRequest() {
        this.tipoLinkDAO = new TipoLinkDAOImpl();
        this.portalDadosDAO = new PortalDadosImpl();
        this.tipoLinkUtils = new TipoLinkUtils();
        this.cameraDispositivoMobileDAO = new CameraDispositivoMobileDAOImpl();
    }


    @Override
    public void sendRequest(final Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener requestSuccessListener, RequestNetwork.RequestNetworkErrorListener requestErrorListener, RequestNetwork.RequestNetworkUnathorizedListener requestUnathorizedListener) {
        String uri = "";
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        // Fallback when no TipoLink is stored: derive the address from the PortalDados mobile
        // code; both branches append /cameras/get.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            String link = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            uri = link + "/cameras/get";
        } else {
            uri = tipoLink.getLink() + "/cameras/get";
        }
        Response.ErrorListener errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs only when the error and its message are non-null; stored cameras are not
                // touched on error.
                if (error != null && error.getMessage() != null) {
                    String msg = error.getMessage();
                    Log.e("error", error.getMessage());
                }
            }
        };
        Response.Listener responseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Only a REQUEST_OK status updates storage; any other status leaves the stored
                // cameras as they were.
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    List<CameraDispositivoMobile> listaCameras = new ArrayList<>();
                    try {
                        // Stored rows are deleted before the reply is parsed, so the result
                        // replaces the old list rather than merging with it.
                        RealmResults<CameraDispositivoMobile> realmResults = cameraDispositivoMobileDAO.getAll();
                        if (realmResults != null && !realmResults.isEmpty()) {
                            cameraDispositivoMobileDAO.deleteAll(realmResults);
                        }
                        ObjectMapper mapper = new ObjectMapper();
                        // With this off, Jackson does not force access to non-public members, so
                        // the DTO is filled only through members it can already reach.
                        mapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                        // Decodes the raw reply bytes with the platform default charset.
                        String json = new String(response.data);
                        // Expects a top-level JSON array; the TypeReference keeps the element type
                        // so each entry becomes a CameraDispositivoMobileDTO.
                        List<CameraDispositivoMobileDTO> camerasDispositivoMobileDTO = mapper.readValue(json, new TypeReference<List<CameraDispositivoMobileDTO>>() {
                        });
                        // A null or empty array adds nothing, so an empty list is saved after the
                        // delete above.
                        if (camerasDispositivoMobileDTO != null && !camerasDispositivoMobileDTO.isEmpty()) {
                            for (CameraDispositivoMobileDTO cameraDispositivoMobileDTO : camerasDispositivoMobileDTO) {
                                // Copies five fields per camera: id, placa, numeroStr, link and
                                // the online flag.
                                CameraDispositivoMobile cameraDispositivoMobile = new CameraDispositivoMobile();
                                cameraDispositivoMobile.setId(cameraDispositivoMobileDTO.getId());
                                cameraDispositivoMobile.setPlaca(cameraDispositivoMobileDTO.getPlaca());
                                cameraDispositivoMobile.setNumeroStr(cameraDispositivoMobileDTO.getNumeroStr());
                                cameraDispositivoMobile.setLink(cameraDispositivoMobileDTO.getLink());
                                cameraDispositivoMobile.setOnline(cameraDispositivoMobileDTO.isOnline());
                                listaCameras.add(cameraDispositivoMobile);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Runs after the try block on every REQUEST_OK reply, whether or not parsing
                    // succeeded.
                    cameraDispositivoMobileDAO.saveList(listaCameras);
                }
            }
        };
        // A GET with no body: unlike the other requests, there is no "body" handling, and every
        // params entry goes out as a header.
        RequestNetwork request = new RequestNetwork(Request.Method.GET, uri, responseListener, errorResponseListener, requestSuccessListener, requestErrorListener, requestUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };
        RequestNetwork.sendRequest(request);
    }
}
