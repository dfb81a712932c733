/*
 * Fetches a single vehicle, whose endpoint name points to a plate lookup, and saves it locally.
 * The base address is either the stored TipoLink or, when none is stored, one derived from the
 * portal's mobile code. When the reply status equals REQUEST_OK, Jackson reads one VeiculoMobile
 * object and saves it through VeiculosDAOImpl. Existing vehicles are not cleared. All params are
 * sent as headers, without any body extraction.
 */
package org.elviro.rastreamentoveicular.request.veiculosrequest;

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
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class VeiculoPorPlacaRequest implements RequestNetworkModel{

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener requestNetworkSuccessListener,
                            RequestNetwork.RequestNetworkErrorListener requestNetworkErrorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener requestNetworkUnathorizedListener){


        String url;
        // A stored link takes precedence. PortalDados is read only when getTipoLink returns null.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){

            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/veiculos/get";
        }else{
            url = tipoLink.getLink() + "/veiculos/get";
        }

        // Network errors cause no local action. The caller's listeners passed to RequestNetwork
        // receive the outcome.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        Response.Listener<NetworkResponse> networkResponseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // Statuses other than REQUEST_OK leave the store unchanged.
                if(response.statusCode == RequestNetworkConstants.REQUEST_OK){
                    try{
                        ObjectMapper objectMapper  = new ObjectMapper();
                        // Jackson is kept from forcing access to non-public members, so only
                        // members it can already reach are filled.
                        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                        // The body must be one JSON object. If it is an array, Jackson throws, and
                        // the catch below reports the error.
                        VeiculoMobile veiculoMobile = objectMapper.readValue(new String(response.data), new TypeReference<VeiculoMobile>() {});
                        // Jackson returns null when the body is the JSON literal null. In that
                        // case nothing is saved.
                        if(veiculoMobile != null){

                            VeiculosDAOImpl veiculosDAO = new VeiculosDAOImpl();
                            veiculosDAO.save(veiculoMobile);
                        }
                    }catch (Exception ex){
                        // Failures are printed and sent to Crashlytics rather than rethrown.
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, networkResponseListener, errorListener, requestNetworkSuccessListener, requestNetworkErrorListener, requestNetworkUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The caller's map is returned as is, so every entry, including any "body" key,
                // becomes a header.
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }
}
