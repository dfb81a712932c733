/*
 * Fetches vehicles for a fleet and writes them to the local Realm store. The "total" response
 * header picks the parsing path. When it is "1", Gson reads a list and only the first vehicle is
 * saved. Any other value makes Jackson read the list, and if that list is not empty, every stored
 * VeiculoMobile and its linked position and device objects are deleted in one transaction before
 * the new list is saved. All params are sent as headers, and no "body" entry is extracted here.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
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

public class VeiculoPorFrotaRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    @Override
    public void sendRequest(Map<String, String> params,
                            RequestNetwork.RequestNetworkSuccessListener requestNetworkSuccessListener,
                            RequestNetwork.RequestNetworkErrorListener requestNetworkErrorListener,
                            RequestNetwork.RequestNetworkUnathorizedListener requestNetworkUnathorizedListener){


        String url;
        // A stored link takes precedence. Otherwise the base address is derived from the portal's
        // mobile code.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        if(tipoLink == null){

            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/veiculos/frota/get";
        }else{
            url = tipoLink.getLink() + "/veiculos/frota/get";
        }

        // Network errors cause no local action. Reporting is left to the caller's listeners passed
        // to RequestNetwork.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            };

        Response.Listener<NetworkResponse> networkResponseListener = new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {

                    // Only a status equal to REQUEST_OK changes stored data.
                    if(response.statusCode == RequestNetworkConstants.REQUEST_OK){
                        try{
                            ObjectMapper objectMapper  = new ObjectMapper();
                            objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                            // If the header is absent, total is null. The equals call then throws,
                            // and the outer catch reports that exception.
                            String total = response.headers.get("total");
                            // Only the exact text "1" takes the single-vehicle path. "0", "2" or
                            // any other value goes to the list path.
                            if (total.equals("1")) {
                                Gson gson = new Gson();

                                Type listVeiculo = new TypeToken<List<VeiculoMobile>>(){}.getType();
                                List<VeiculoMobile> listTemp = gson.fromJson(new String(response.data), listVeiculo);
                                // Only the first element is saved, and stored vehicles are not
                                // cleared on this path. An empty array makes get(0) throw, which
                                // the outer catch reports.
                                VeiculoMobile veiculo = listTemp.get(0);
                                if (veiculo != null) {

                                    VeiculosDAOImpl veiculosDAO = new VeiculosDAOImpl();
                                    veiculosDAO.save(veiculo);
                                }
                            } else {
                                List<VeiculoMobile> veiculosInfo = new ArrayList<>();
                                // A parse failure here is reported and leaves veiculosInfo empty,
                                // so the existing stored vehicles are kept.
                                try {
                                    objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                                    List<VeiculoMobile> retorno = objectMapper.readValue(new String(response.data), new TypeReference<List<VeiculoMobile>>() {
                                    });
                                    if (retorno.size() > 0)
                                        veiculosInfo.addAll(retorno);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                }

                                // The stored data is replaced only when at least one vehicle
                                // arrived. For example, total "3" with three items clears the
                                // store and saves three, while an empty array leaves the store as
                                // it was.
                                if (veiculosInfo.size() > 0) {

                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.beginTransaction();
                                        RealmResults<VeiculoMobile> results = realm.where(VeiculoMobile.class).findAll();
                                        // The live results are copied into a plain list first, so
                                        // deleting objects does not change the collection being
                                        // iterated.
                                        List<VeiculoMobile> results2 = new ArrayList<>(results.subList(0, results.size()));
                                        for (VeiculoMobile item : results2) {
                                            // Linked position and device objects are removed
                                            // before their owner, because a deleted Realm object's
                                            // links can no longer be read.
                                            if (item.getPosicaoMobile() != null)
                                                item.getPosicaoMobile().removeFromRealm();

                                            if (item.getDispositivoMobile() != null)
                                                item.getDispositivoMobile().removeFromRealm();
                                            item.removeFromRealm();
                                        }
                                        // The deletions are committed before saveList runs, so
                                        // they already stand when the new list is written.
                                        realm.commitTransaction();

                                        VeiculosDAOImpl veiculosDAO = new VeiculosDAOImpl();
                                        veiculosDAO.saveList(veiculosInfo);

                                    }catch (Exception ex){

                                        // Aborts the open transaction, so a failure during
                                        // deletion leaves the stored vehicles untouched.
                                        realm.cancelTransaction();
                                        ex.printStackTrace();
                                    }finally {
                                        // Each instance obtained from getDefaultInstance must be
                                        // closed, whether or not the work succeeded.
                                        realm.close();
                                    }
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.POST, url, networkResponseListener, errorListener, requestNetworkSuccessListener, requestNetworkErrorListener, requestNetworkUnathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Every entry in params, including any "body" key, is sent as an HTTP header,
                // since this request does not extract a body.
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }

}
