/*
 * Downloads the full vehicle list and replaces the local Realm copy with it. The base address
 * comes from the stored TipoLink, or from the portal's mobile code when none is stored. When the
 * status equals REQUEST_OK, Jackson reads the list. Then, in one transaction, every stored
 * VeiculoMobile and its linked position and device objects are deleted, and the new list is saved
 * through VeiculosDAOImpl. All params are sent as headers.
 */
package org.elviro.rastreamentoveicular.request.veiculosrequest;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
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

public class VeiculosRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    @Override
    public void sendRequest(final Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener requestNetworkSuccessListener,
                            RequestNetwork.RequestNetworkErrorListener requestNetworkErrorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener requestNetworkUnathorizedListener){


        String url;
        // A stored link takes precedence over the address derived from PortalDados.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){

            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/veiculos/all";
        }else{
            url = tipoLink.getLink() + "/veiculos/all";
        }

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A status code is logged when the server replied. Otherwise the error message is
                // logged, if there is one. A null error logs nothing.
                if(error != null){

                    if(error.networkResponse != null){
                        Log.e("erro", String.valueOf(error.networkResponse.statusCode));
                    }else{

                        if(error.getMessage() != null){
                            Log.e("erro", error.getMessage());
                        }
                    }

                }

            }
        };

        Response.Listener<NetworkResponse> networkResponseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // Only a status equal to REQUEST_OK touches the local store.
                if(response.statusCode == RequestNetworkConstants.REQUEST_OK){
                    List<VeiculoMobile> veiculosInfo = new ArrayList<>();
                    try {
                        ObjectMapper objectMapper  = new ObjectMapper();
                        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                        // If parsing fails, the stored vehicles are kept and nothing below runs.
                        List<VeiculoMobile> retorno = objectMapper.readValue(new String(response.data), new TypeReference<List<VeiculoMobile>>() {});
                        // If the body is the JSON literal null, retorno is null and addAll throws.
                        // The catch then reports it and returns.
                        veiculosInfo.addAll(retorno);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        return;
                    }

                    // Unlike the fleet request, stored vehicles are cleared even when an empty
                    // list was received.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.beginTransaction();
                        RealmResults<VeiculoMobile> results = realm.where(VeiculoMobile.class).findAll();
                        // The live results are copied before deletion, so removing objects does
                        // not change the list being walked.
                        List<VeiculoMobile> results2 = new ArrayList<>(results.subList(0, results.size()));
                        for (VeiculoMobile item : results2) {
                            // Linked objects are deleted before their owner, because links cannot
                            // be read from an already deleted object.
                            if (item.getPosicaoMobile() != null)
                                item.getPosicaoMobile().removeFromRealm();

                            if (item.getDispositivoMobile() != null)
                                item.getDispositivoMobile().removeFromRealm();
                            item.removeFromRealm();
                        }
                        // The deletions are committed before saveList, so the new list is written
                        // only after the old data is gone.
                        realm.commitTransaction();

                        VeiculosDAOImpl veiculosDAO = new VeiculosDAOImpl();
                        veiculosDAO.saveList(veiculosInfo);

                    }catch (Exception ex){

                        // The check covers failures that happen after the commit, such as in
                        // saveList, when no transaction is open to cancel.
                        if (realm.isInTransaction())
                            realm.cancelTransaction();
                        ex.printStackTrace();
                    }finally {
                        // Closing pairs with getDefaultInstance on both the success and failure
                        // paths.
                        realm.close();
                    }
                }
            }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, networkResponseListener, errorListener, requestNetworkSuccessListener, requestNetworkErrorListener, requestNetworkUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Every entry in params, including any "body" key, is sent as an HTTP header.
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }
}
