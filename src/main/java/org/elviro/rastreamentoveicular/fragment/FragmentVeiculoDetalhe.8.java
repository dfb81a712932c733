package org.elviro.rastreamentoveicular.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.HashMap;
import java.util.Map;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.utils.AncoraUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Shows one vehicle's latest position on a WebView map and refreshes it from the server by plate;
 * mActivity, wb, veiculoMobileMaster and tipoMapa must be set before getVehicle runs.
 */
public class FragmentVeiculoDetalhe extends Fragment{

    private SessaoMobile sessaoMobile;
    private AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final MapasUtils mapasUtils = new MapasUtils();
    private final AncoraUtils ancoraUtils= new AncoraUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    /**
     * Holds the event date of the first position received and is only filled while still null, so
     * later refreshes never overwrite it.
     */
    String dataEventForAutoLastPosition;

    private WebView wb;

    /**
     * Reset to false on every online refresh.
     */
    boolean stopAuto = false;
    private VeiculoMobile veiculoMobileMaster;
    /**
     * Decides whether the leaflet script keeps the removeLayer call for markersGroup1 or replaces
     * it with blank spaces.
     */
    boolean clearCluster = false;
    private TipoMapa tipoMapa;
    private ProgressDialog progressDialog;


    private AppCompatActivity mActivity;

    /**
     * Fetches the vehicle by plate and redraws it on the map when a network is active; otherwise
     * shows either a plain no-connection snackbar or the offline dialog, depending on the portal
     * parameter "mobile.modo.offline".
     */
    public void getVehicle() {
        if(ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            stopAuto = false;
            // One ProgressDialog is reused across calls; a dialog still showing from an earlier
            // call is dismissed first so the same instance can be shown again.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mActivity);
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            SpannableString spannableString = new SpannableString(getString(R.string.pd_updating)+ "...");
            // The span covers the whole message, i.e. the string resource plus three dots, so the
            // colour applies to every character.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, (getString(R.string.pd_updating)+ "...").length(), 0);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(spannableString);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // The session is read from storage once and cached; sessaoMobile must not be null
            // after this, since its token goes straight into the headers.
            if (sessaoMobile == null) sessaoMobile = sessaoMobileDAO.get();

            final Map<String, String> headers = new HashMap<>();
            // The request carries the session token and the plate as headers rather than in a
            // body.
            headers.put("token", sessaoMobile.getToken());
            headers.put("placa", veiculoMobileMaster.getPlaca());
            final VeiculoPorPlacaRequest veiculoPorPlacaRequest = new VeiculoPorPlacaRequest();
            veiculoPorPlacaRequest.sendRequest(headers, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse response) {
                    // Only REQUEST_OK and REQUEST_NO_CONTENT are handled here; any other status
                    // reaching onSuccess leaves the dialog showing and gives no message.
                    if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                        try{

                            // The dialog is dismissed before parsing, so a parse failure below
                            // still reaches the catch with the dialog already closed.
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            final JacksonUtils jacksonUtils = new JacksonUtils();
                            final ObjectMapper mapper = jacksonUtils.getObjectMapper();
                            // The parsed vehicle replaces veiculoMobileMaster, so the next call
                            // sends the plate the server returned.
                            veiculoMobileMaster = mapper.readValue(new String(response.data), new TypeReference<VeiculoMobile>() {});

                            if (ancoraMobileDAO != null) ancoraMobileDAO = new AncoraMobileDAOImpl();

                            // getPosicaoMobile() is dereferenced without a check; a response
                            // without a position throws here and ends up in the catch with the
                            // search-error snackbar.
                            if (veiculoMobileMaster.getPosicaoMobile().getDataEvento() != null && dataEventForAutoLastPosition == null) {
                                dataEventForAutoLastPosition = veiculoMobileMaster.getPosicaoMobile().getDataEvento();
                            }                            

                            // The anchor looked up here is only used on the Google Maps branch;
                            // the leaflet branches build their anchor script from the plate
                            // through AncoraUtils.
                            AncoraMobile ancoraMobile = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());
                            String javascript = " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ";

                            // With no map type, leaflet is used. Otherwise leaflet is chosen only
                            // when the provider is "MultiPortal", ignoring case. For example,
                            // tipoMapa null gives true; provider "google" gives false.
                            final boolean leafletCondition = tipoMapa != null ? tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal") ? true : false : true;
                            // True only when a map type exists and its provider is "Google",
                            // ignoring case; any other provider falls to the final else branch,
                            // which builds the same script as leaflet.
                            final boolean googleMapsCondition = tipoMapa != null ? tipoMapa.getProvedor().equalsIgnoreCase("Google") ? true : false : false;

                            if(leafletCondition){
                                // The script always starts from a cleared detail layer, then the
                                // latest position with its info, then the plate's anchor; each
                                // part is joined with spaces so the statements stay separate when
                                // concatenated.
                                javascript = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : javascript) +
                                        mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true) + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                            }else if(googleMapsCondition){
                                // Without a stored anchor for this plate, only the cleared map and
                                // the position are drawn.
                                if(ancoraMobile != null) {
                                    javascript = mapasUtils.clearAllMapDetailsGoogleMaps() + (clearCluster ? " " : "  ") +
                                            mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity) + " " + mapasUtils.getAnchorGoogleMaps(ancoraMobile);
                                }else{
                                    javascript = mapasUtils.clearAllMapDetailsGoogleMaps() + "  " + mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity);
                                }
                            } else {
                                javascript = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : javascript) +
                                        mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true) + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                            }

                            // The script runs inside the current page of wb, so the page must
                            // already define map and markersGroup1, and the Google functions when
                            // that provider is used.
                            wb.loadUrl("javascript: " + javascript);

                            // The detail list is rebuilt only after a successful parse and redraw.
                            buildListDetalhe();

                        }catch (Exception exception){
                            // Any failure while parsing or drawing is reported to Crashlytics and
                            // shown as a generic search error rather than propagated.
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            exception.printStackTrace();
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }else if(response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT){
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // No content means the plate was not found; the map is left unchanged.
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_vehicle_not_found_error),Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse response) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // A null response means no status was received; only the generic
                    // update-position error is shown.
                    if(response != null) {
                        // Statuses 10, 20, 30 and 40 are application-specific codes, each with its
                        // own message; the code number is appended to the text shown.
                        if(response.statusCode == 10){
                            // Codes 10, 408 and any unlisted status switch between the default and
                            // contingency links, so the next request can use the other link.
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                            // These snackbars attach to the activity held by ApplicationUtils
                            // instead of mActivity, and stay visible for 4500 ms.
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 20){
                            String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 30){
                            String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 40){
                            String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 401){
                            // A 401 through the error path logs the user out, just as the
                            // unauthorized listener does.
                            LogOffUtils.fazerLogOff(mActivity);
                        } else if(response.statusCode == 403){
                            String mensagem = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 408){
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            final String message = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_status_code_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse response) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // In the unauthorized listener only 401 logs out; any other status switches
                    // the link and shows no message.
                    if(response != null) {
                        if (response.statusCode == 401) {
                            LogOffUtils.fazerLogOff(mActivity);
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                        }
                    }
                }
            });
        }else{

            // Nothing is shown if the activity is finishing, because the snackbar and dialog need
            // its views.
            if (!mActivity.isFinishing()) {
                try {
                    final Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametros.containsKey("mobile.modo.offline")) {
                        final PortalParametros modoOffline = portalParametros.get("mobile.modo.offline");
                        // Offline mode counts as enabled only when the parameter's value is
                        // exactly "1"; a missing, null, empty or any other value gives the plain
                        // no-connection snackbar.
                        if (modoOffline == null || modoOffline.getValor() == null || modoOffline.getValor().isEmpty() || !modoOffline.getValor().equals("1")) {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            // In offline mode a dialog is inflated into the Material container
                            // view instead of showing a snackbar.
                            ViewGroup viewGroup = ((ViewGroup) mActivity.findViewById(com.google.android.material.R.id.container));
                            dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }catch (Exception exception) {
                // A failure while reading parameters or building the offline notice is only
                // recorded; the user sees nothing.
                FirebaseCrashlytics.getInstance().recordException(exception);
                exception.printStackTrace();
            }
            }
        }
    }

}
