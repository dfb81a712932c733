/*
 * Fetches the delivery routes from the server and replaces the locally stored routes and
 * deliveries with them. sendRequest builds the URL and defines a reply callback, then hands both,
 * with the caller's listeners, to RequestNetwork, which sends a POST whose headers are the params
 * map. On a successful status the JSON reply is parsed into a list of RotaDTO. Only a non-empty
 * result triggers the wipe of stored RotaMobile and EntregaMobile records, followed by one write
 * per route.
 */
package org.elviro.rastreamentoveicular.request.Entregas;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.dto.RotaDTO;
import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class EntregasRequest implements RequestNetworkModel {

    /**
     * The DAOs and TipoLinkUtils are created per instance and are used only to work out the base
     * URL.
     */
    private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils;

    {
        tipoLinkUtils = new TipoLinkUtils();
    }

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        String urlRequest;

        // A stored TipoLink wins; without one the base URL comes from the PortalDados mobile code,
        // so that record must exist here or getCodigoMobile raises a NullPointerException.
        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            urlRequest = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            urlRequest = urlRequest += "/rotas/getRotas";
        } else {
            urlRequest = tipoLink.getLink() + "/rotas/getRotas";
        }

        // The Volley error callback does nothing; the caller's listeners are handed to
        // RequestNetwork alongside it.
        Response.ErrorListener onError = error -> { };

        Response.Listener<NetworkResponse> onResponse = response -> {

            // Any other status leaves local data untouched.
            if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {

                List<RotaDTO> rotaDTOList = new ArrayList<>();

                ObjectMapper objectMapper = new ObjectMapper();
                // With this feature off, Jackson does not force access to non-public members, so
                // RotaDTO must expose what it binds through public accessors or fields.
                objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                try {
                    // The bytes are decoded with the platform default charset; a parse failure is
                    // printed, reported to Crashlytics and leaves the list empty.
                    rotaDTOList.addAll(objectMapper.readValue(new String(response.data), new TypeReference<List<RotaDTO>>() {
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Because of this check, an empty reply or a failed parse keeps the routes already
                // stored instead of clearing them.
                if (!rotaDTOList.isEmpty()) {
                    Realm realm = ApplicationUtils.getInstanceRealm();

                    RealmResults<RotaMobile> rotaMobiles = realm.where(RotaMobile.class).findAll();

                    // Realm writes must happen inside a transaction; routes are cleared first and
                    // deliveries second, each in its own transaction.
                    realm.beginTransaction();
                    rotaMobiles.clear();
                    realm.commitTransaction();

                    RealmResults<EntregaMobile> entregaMobiles = realm.where(EntregaMobile.class).findAll();

                    realm.beginTransaction();
                    entregaMobiles.clear();
                    realm.commitTransaction();

                    for (RotaDTO rotaDTO : rotaDTOList) {
                        // Each route gets a fresh list that is filled with its deliveries, and
                        // every delivery points back to the route both by code and by object, so
                        // copying the route also copies its deliveries.
                        rotaDTO.getRotaMobile().setEntregaMobileList(new RealmList<>());

                        for (EntregaMobile entregaMobile : rotaDTO.getListaEntregaMobile()) {
                            entregaMobile.setRota(rotaDTO.getRotaMobile().getCodigo());
                            entregaMobile.setRotaMobile(rotaDTO.getRotaMobile());
                            rotaDTO.getRotaMobile().getEntregaMobileList().add(entregaMobile);
                        }

                        // Each route is committed separately, so an exception partway through
                        // leaves the earlier routes saved and the later ones missing.
                        realm.beginTransaction();
                        realm.copyToRealm(rotaDTO.getRotaMobile());
                        realm.commitTransaction();
                    }
                }
            }
        };

        // getHeaders returns the caller's params map, so its entries travel as the HTTP headers of
        // the POST.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, urlRequest,
                onResponse, onError, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        });
    }
}
