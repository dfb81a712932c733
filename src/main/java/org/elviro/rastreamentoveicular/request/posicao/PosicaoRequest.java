/*
 * Fetches the latest positions of one device with a GET to /posicao/getDevicePosition and stores
 * them in Realm. They go under the vehicle whose plate is in params under "placa", and params also
 * serves as the header map. The base URL comes from the stored TipoLink or, without one, from the
 * stored PortalDados mobile code. On a 200 response the body is parsed into a DispositivoMobile,
 * its positions get new sequential ids, and the device is copied into Realm and linked to the
 * vehicle in one transaction. Failures in that callback are logged and recorded with Crashlytics.
 */
package org.elviro.rastreamentoveicular.request.posicao;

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

import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class PosicaoRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    public void sendRequest(final Map<String, String> params, final RequestNetwork.RequestNetworkSuccessListener successListener, RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();
        String url;

        // When no TipoLink is stored, a PortalDados record must exist, because its mobile code is
        // read without a null check.
        if(tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            url = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile()) + "/posicao/getDevicePosition";
        } else {
            url = tipoLink.getLink() + "/posicao/getDevicePosition";
        }

        Response.ErrorListener errorResponse = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        };

        Response.Listener<NetworkResponse> response = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Only status 200 is processed; any other code leaves Realm untouched.
                switch (response.statusCode) {
                    case 200:
                        try {

                            ObjectMapper mapper = new ObjectMapper();
                            // With this feature off, Jackson does not make non-public members
                            // accessible, so binding uses only members it can reach normally.
                            mapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                            DispositivoMobile dispositivo = mapper.readValue(new String(response.data), new TypeReference<DispositivoMobile>() {});

                            // Fetched before the try so that realm is already assigned if the
                            // block below throws before its own assignment.
                            Realm realm = ApplicationUtils.getInstanceRealm();
                            long maiorIdIndex = 1;

                            // new positions get ids following the highest stored id
                            try {
                                realm = ApplicationUtils.getInstanceRealm();
                                Number maiorIndice = realm.where(PosicaoMobile.class).max("id");
                                // Realm's max returns null when no PosicaoMobile is stored, so
                                // numbering starts at 1; with a stored maximum of 41, the first
                                // new id is 42.
                                maiorIdIndex = maiorIndice != null ? maiorIndice.intValue() + 1 : 1;
                            } catch (ArrayIndexOutOfBoundsException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                            // Example: three received positions after a maximum of 41 get ids 42,
                            // 43 and 44.
                            for(PosicaoMobile pos: dispositivo.getListPosicaoMobile()) {
                                pos.setId(maiorIdIndex);
                                maiorIdIndex++;
                            }

                            // The plate lookup uses the same params that were sent as headers. If
                            // no vehicle matches, first() throws, and the outer catch logs and
                            // records it.
                            VeiculoMobile veiculoMobil = realm.where(VeiculoMobile.class).equalTo("placa", params.get("placa")).findAll().first();
                            realm.beginTransaction();
                            try {
                            // copyToRealmOrUpdate returns the managed copy, and that copy is what
                            // gets linked to the vehicle; the parsed object itself stays
                            // unmanaged.
                            if(veiculoMobil != null)
                                veiculoMobil.setDispositivoMobile(realm.copyToRealmOrUpdate(dispositivo));

                            // This runs inside the open transaction; if it throws, the transaction
                            // is cancelled before the exception propagates.
                            System.out.println("tamanho da lista de dispostivo -> PosicaoRequest " + veiculoMobil.getDispositivoMobile().getListPosicaoMobile().size());


                            // The commit makes the new positions and the vehicle link visible
                            // together; an exception before it leads to the cancel below.
                            realm.commitTransaction();
                            } catch (RuntimeException ex) {
                                realm.cancelTransaction();
                                throw ex;
                            }
                        } catch (Exception e) {
                            // Log.e rejects a null message, so the message is converted to text
                            // before logging.
                            Log.e("", String.valueOf(e.getMessage()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;
                }
            }
        };

        RequestNetwork requestNetwork = new RequestNetwork(Request.Method.GET, url, response, errorResponse, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        RequestNetwork.sendRequest(requestNetwork);
    }
}
