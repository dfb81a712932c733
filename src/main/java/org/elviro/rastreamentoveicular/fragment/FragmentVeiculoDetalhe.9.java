package org.elviro.rastreamentoveicular.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.dto.AuditoriaAncoraDto;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.ancora.AuditoriaAncoraRequest;
import org.elviro.rastreamentoveicular.request.posicao.DispositivosRequest;
import org.elviro.rastreamentoveicular.request.posicao.PosicaoRequest;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Detail screen for one vehicle. It requests positions and device lists, draws the route in a
 * WebView through injected JavaScript, and records anchor audits.
 */
public class FragmentVeiculoDetalhe extends Fragment {

    private AppCompatActivity mActivity;

    /**
     * This is replaced after each successful position request with the copy read back from
     * VeiculosDAO for the same plate.
     */
    private VeiculoMobile veiculoMobileMaster;
    private SessaoMobile sessaoMobile;
    private SimpleDateFormat sdf;
    private TipoMapa tipoMapa;
    private WebView wb;
    private View viewGlobal;
    private VeiculosDAO veiculosDAO = new VeiculosDAOImpl();
    private final MapasUtils mapasUtils = new MapasUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private ViewGroup mViewGroup;
    ExtendedFloatingActionButton extendedFab = null;
    String dataEventForAutoLastPosition;

    boolean clearCluster = false;
    private ProgressDialog progressDialog;

    /**
     * This holds the devices from the last device-list response. The extended FAB's click handler
     * reads this field when the user taps, not when the handler is attached.
     */
    private List<DispositivoMobile> listaDispositivoMobileRequest2 = new ArrayList<>();

    /**
     * Maps a device number to the event date of the first position returned for that device. It is
     * filled only by layoutButtonListDispositivo.
     */
    private final HashMap<String, Date> dateLastEvento = new HashMap<>();

    /**
     * Requests positions between d1 and d2 for the current vehicle's device and redraws the route.
     * It does nothing when no vehicle is set.
     */
    public void rotasWithUpdate(Date d1, Date d2) {
        if (veiculoMobileMaster == null) {
            return;
        }
        // The dialog is created once and reused across calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }

        // Set before the request is sent, so it is true even if the request fails.
        clearCluster = true;
        Spannable spanText = new SpannableString(getString(R.string.pd_searching_for_position).concat("..."));
        spanText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.textColor)),
                0,
                getString(R.string.pd_searching_for_position).concat("...").length(),
                0
        );
        Map<String, String> params = new HashMap<>();
        params.put("token", sessaoMobile.getToken());
        params.put("placa", veiculoMobileMaster.getPlaca());
        params.put("dispositivo", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());

        // The stored last-event date replaces d1 only when it exists for this device and more than
        // one device has been recorded. With a single device, d1 is always used.
        if (dateLastEvento.containsKey(veiculoMobileMaster.getDispositivoMobile().getNumero()) && dateLastEvento.size() > 1) {
            params.put("dataInicial", sdf.format(dateLastEvento.get(veiculoMobileMaster.getDispositivoMobile().getNumero())));
        } else {
            params.put("dataInicial", sdf.format(d1));
        }
        params.put("dataFinal", sdf.format(d2));

        // Every callback below dismisses the dialog if it is showing, so no outcome leaves it
        // open.
        new PosicaoRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                /*
                    Atualiza de acordo com a Placa atual e removendo a anterior
                 */
                veiculoMobileMaster = veiculosDAO.getByPlaca(veiculoMobileMaster.getPlaca());

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                String mapaDetalhes = "";
                // Only a provider named "Google" gets the Google Maps script. Any other provider,
                // or a null tipoMapa, gets the Leaflet script.
                if (tipoMapa != null) {
                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                        // Clearing runs before drawing, and markersGroup1 is removed, so the
                        // previous route is not drawn twice.
                        mapaDetalhes = mapasUtils.limparMapaDetalhesLeaflet()
                                .concat(" if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                        mapaDetalhes = mapasUtils.clearAllMapDetailsGoogleMaps().concat("  ").concat(mapasUtils.getRouteGoogleMaps(mActivity, veiculoMobileMaster));
                    } else {
                            mapaDetalhes = mapasUtils.limparMapaDetalhesLeaflet()
                                    .concat(" if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                    .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                    }
                } else {
                    mapaDetalhes = mapasUtils.limparMapaDetalhesLeaflet()
                            .concat(" if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                            .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                }
                // The script runs inside the page already loaded in wb. It adds nothing unless
                // that page defines map and the helpers.
                wb.loadUrl("javascript: ".concat(mapaDetalhes));
                // The list is rebuilt after the map script is queued, using the refreshed
                // veiculoMobileMaster.
                buildListaDetalheRotaVeiculo();
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    // Codes 10, 408, any unlisted code and a null response all switch the link
                    // between default and contingency. Codes 20, 30, 40 and 403 only show a
                    // message.
                    if (response.statusCode == 10) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String snackMessage = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                        // Each of these snackbars stays on screen for 4500 ms.
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 20) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 30) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 40) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 401) {
                        // A 401 can arrive through either this handler or the unauthorized one.
                        // Both log the user out.
                        LogOffUtils.fazerLogOff(mActivity);
                    } else if (response.statusCode == 403) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                mActivity.findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 408) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String snackMessage = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String snackMessage =  mActivity.getString(R.string.snack_update_position_status_code_error) + " " + response.statusCode;
                        // An unlisted status code uses the standard long duration, not 4500 ms.
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), snackMessage, Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } else {
                    tipoLinkUtils.alterLinkDefaultOrContingency();
                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null response here does nothing beyond dismissing the dialog.
                if (response != null) {
                    if (response.statusCode == 401) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else {
                        // Any other code reported as unauthorized switches the link but does not
                        // log out.
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                    }
                }
            }
        });
    }

    /**
     * Fetches all devices for the current plate. It fills dateLastEvento and shows the device
     * switcher only when the plate has more than one device. veiculoMobileMaster and sessaoMobile
     * must already be set.
     */
    public void layoutButtonListDispositivo(){
        Map<String, String> params2 = new HashMap<>();
        params2.put("token", sessaoMobile.getToken());
        params2.put("placa", veiculoMobileMaster.getPlaca());

        // The view is captured now, so the FAB is looked up on this view even if viewGlobal
        // changes before the response arrives.
        final View view2 = viewGlobal;

        DispositivosRequest getListPosicoesDispositivos = new DispositivosRequest();
        getListPosicoesDispositivos.sendRequest(params2, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    /*
                    Se a resposta for positiva OK, transforma o JSON na lista de dispositivos
                     */
                    ObjectMapper mapper = new ObjectMapper();
                    // With this disabled, Jackson will not force access to non-public members when
                    // mapping DispositivoMobile.
                    mapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                    try {
                        String mRequest = new String(response.data);

                        listaDispositivoMobileRequest2 = mapper.readValue(mRequest, new TypeReference<List<DispositivoMobile>>() {});
                        extendedFab = view2.findViewById(R.id.extended_fab);

                        // This is recorded only once, from the first response that carries an
                        // event date. Later calls never overwrite it.
                        if(veiculoMobileMaster.getPosicaoMobile().getDataEvento() != null && dataEventForAutoLastPosition == null) {
                            dataEventForAutoLastPosition = veiculoMobileMaster.getPosicaoMobile().getDataEvento();
                        }

                        // Each device needs at least one position, and its first event date must
                        // match sdf. A ParseException is rethrown as RuntimeException and is not
                        // caught by the IOException handler.
                        for (DispositivoMobile dispositivo : listaDispositivoMobileRequest2){
                            try {
                                dateLastEvento.put(dispositivo.getNumero(), sdf.parse((dispositivo.getListPosicaoMobile().get(0)).getDataEvento()));
                            } catch (ParseException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        // With one device, or none, the FAB is hidden.
                        if(listaDispositivoMobileRequest2.size() > 1) {
                            String placaveiculo = "";
                            extendedFab.setVisibility(View.VISIBLE);
                            // The current device's manufacturer code is the fallback label. It is
                            // replaced when the response lists the same device number.
                            placaveiculo = veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo();
                            for (DispositivoMobile dispositivoMobile : listaDispositivoMobileRequest2) {
                                if (veiculoMobileMaster.getDispositivoMobile().getNumero().equals(dispositivoMobile.getNumero())) {
                                    placaveiculo = dispositivoMobile.getFabricanteCodigo();
                                }
                            }
                            // Example: manufacturer code "ABC" and device number "123" give the
                            // label "ABC - 123".
                            extendedFab.setText(placaveiculo + " - " + veiculoMobileMaster.getDispositivoMobile().getNumero());
                            extendedFab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogListDevices(getContext(), getLayoutInflater(), mViewGroup, veiculoMobileMaster.getPlaca(), listaDispositivoMobileRequest2, mActivity);
                                }
                            });
                        }else {
                            extendedFab.setVisibility(View.GONE);
                        }

                    }catch (IOException JsonProcessingException) {

                    }
                } else {
                    /**
                     * NO_CONTENT_POSITION
                     */
                    if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                        // The message is shown only while the fragment is still attached, since
                        // the response may arrive after it leaves.
                        if (mActivity != null && isAdded()) {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_position_not_found), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            // Errors and unauthorized responses from the device list are ignored, and the FAB
            // keeps its previous state.
            @Override
            public void onError(NetworkResponse response) {
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
            }
        });
    }

    /**
     * Sends an anchor audit entry. Dates in the body are written as text in GMT-03:00, not as
     * epoch numbers.
     */
    public void logAuditoriaAncora(AuditoriaAncoraDto auditoriaAncoraDto) {
        Map<String, String> params = new HashMap<>();
        ObjectMapper mapper = new ObjectMapper();
        // Example: the instant 2024-01-01T15:00:00Z is written as "2024-01-01 12:00:00".
        SimpleDateFormat sdf3 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        sdf3.setTimeZone(TimeZone.getTimeZone("GMT-03:00"));
        mapper.setDateFormat(sdf3);
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

        params.put("token", sessaoMobile.getToken());
        try {
            // If serialization throws, the request is still sent without a "body" parameter.
            params.put("body", mapper.writeValueAsString(auditoriaAncoraDto));
        } catch (Exception e) {
        }
        new AuditoriaAncoraRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                // Only errors are reported to the user. A successful response has no visible
                // effect.
                Toast.makeText(getContext(), mActivity.getString(R.string.pd_error_registering_anchor_audit), Toast.LENGTH_SHORT).show();
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
            }
        });
    }

    /**
     * Returns a Date for "now". On API 26 and above this is the current instant, because a Date
     * carries no time zone. Below API 26 the instant is moved back three hours.
     */
    public Date timeZone(){

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            TimeZone tz = TimeZone.getDefault();
            // Prints the default zone's short name and id to standard output.
            System.out.println("TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezone id :: " + tz.getID());
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(tz);
            return cal.getTime();
        }
        Calendar calendar = Calendar.getInstance();
        // Example: at 12:00 UTC this returns the instant 09:00 UTC.
        calendar.add(Calendar.HOUR_OF_DAY, -3);
        return calendar.getTime();
    }

}
