package org.elviro.rastreamentoveicular.fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.posicao.PosicaoRequest;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.ListDataUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Screen with the details of one vehicle. It lists the vehicle data, lets the user dial up to four
 * contacts from the bottom rows of the list, and asks the server for a route to draw in the map
 * WebView. Network callbacks read mActivity, progressDialog and wb when they arrive, so those
 * fields must still be usable after the request has been sent.
 */
public class FragmentVeiculoDetalhe extends Fragment {
    private AppCompatActivity mActivity;
    private VeiculoMobile veiculoMobileMaster;
    private VeiculosDAO veiculosDAO = new VeiculosDAOImpl();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();
    private ListView listView;
    private VeiculoDetalheAdapter veiculoDetalheAdapter;
    private final MapasUtils mapasUtils = new MapasUtils();
    private final ListDataUtils listDataUtils = new ListDataUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private SimpleDateFormat sdf;
    private TipoMapa tipoMapa;
    private ProgressDialog progressDialog;
    private PosicaoMobile ultimaPosicaoMobile;
    private BluetoothConnectionService bluetoothConnectionService;
    private SessaoMobile sessaoMobile;
    private WebView wb;
    /**
     * Set to true by route() before the request is sent. They stay true afterwards, because
     * nothing in this class sets them back to false.
     */
    boolean stopAuto = false;
    boolean clearCluster = false;

    @Override
    public void onDestroyView() {
        // The dialog is dismissed when the view goes away, so it is not left attached to a window
        // that no longer exists. The Bluetooth client is stopped for the same reason.
        super.onDestroyView();
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        //Desconectar Bluetooth
        if(bluetoothConnectionService != null){
            bluetoothConnectionService.stopClient("");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, mActivity is replaced with the activity held by ApplicationUtils.
        // Callbacks that arrive later still call getString and findViewById on it, so it must not
        // be left pointing at the detached host.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    /**
     * Fills the list with the vehicle details and wires contact dialing. The contact permission
     * parameter is read once here and captured by the listener. Dialing only works while its value
     * is exactly "1"; a missing parameter disables it.
     */
    private void buildListDetalhe(){
        PortalParametros ppContato = portalParametrosDAO.findByName("mobile.permissao.visualizar.contato.veiculo");
        veiculoDetalheAdapter.data = listDataUtils.getListaDetalheVeiculo(veiculoMobileMaster,mActivity);
        listView.setAdapter(veiculoDetalheAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(ppContato != null){
                    if(ppContato.getValor().equals("1")){
                        HashMap<String,Integer> hCtt = new HashMap<String,Integer>();
                        // The contact list is a comma-separated string, and each entry holds the
                        // phone number after its last " - ". For example, "Ana - 5551234" yields
                        // "5551234". If an entry has no " - ", the whole entry is used as the
                        // number.
                        String[] contatos = veiculoMobileMaster.getListaContato().split(",");
                        List<String> listaContatos = Arrays.asList(contatos);
                        // Arrays.asList is backed by the contatos array, so this reverses contatos
                        // itself. After this line contatos[0] is the last contact in the original
                        // string, and the dialing branches below rely on that order.
                        Collections.reverse(listaContatos);
                        if(contatos != null && contatos.length >= 1){
                            int i = 1;
                            // Only the first four entries of the reversed array are taken, because
                            // the loop stops when i reaches 5. The map is keyed by number, so a
                            // repeated number is stored once and hCtt.size() counts distinct
                            // numbers. For example, "A - 1,B - 2,C - 1" gives a size of 2.
                            for (String item : contatos) {
                                if(i == 5){
                                    break;
                                }
                                String[] campos = item.split(" - ");
                                hCtt.put(campos[campos.length-1],i);
                                i++;
                            }
                        }
                        // The contact rows sit at the end of the adapter. The last row dials
                        // contatos[0], the row above it dials contatos[1], and so on. Each branch
                        // only applies when hCtt holds more than that many distinct numbers, so at
                        // most four rows can dial.
                        if(hCtt != null && hCtt.size() > 0) {
                            if (position == veiculoDetalheAdapter.getCount() - 1) {
                                // Permission request code 7. If the permission is missing, the
                                // request is made and nothing is dialed; the user has to tap the
                                // row again after granting it.
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[0].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    // The call is placed with ACTION_CALL. The ACTION_DIAL intent
                                    // built above is never started. The toast then shows the
                                    // number that was used.
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        if(hCtt != null && hCtt.size() > 1) {
                            if (position == veiculoDetalheAdapter.getCount() - 2) {
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[1].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        if(hCtt != null && hCtt.size() > 2) {
                            if (position == veiculoDetalheAdapter.getCount() - 3) {
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[2].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        if(hCtt != null && hCtt.size() > 3) {
                            if (position == veiculoDetalheAdapter.getCount() - 4) {
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[3].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });

        // The last position is kept so later code can compare it against newer data. The data is
        // taken from the vehicle as it was when the list was built.
        veiculoDetalheAdapter.notifyDataSetChanged();

        ultimaPosicaoMobile = veiculoMobileMaster.getPosicaoMobile();
    }

    /**
     * Replaces the adapter data with the route view of the vehicle. It is called only after a
     * successful route response has refreshed veiculoMobileMaster.
     */
    private void buildListaDetalheRotaVeiculo(){
        veiculoDetalheAdapter.data = listDataUtils.getListaDetalheRotaVeiculo(veiculoMobileMaster,mActivity);
        listView.setAdapter(veiculoDetalheAdapter);
        veiculoDetalheAdapter.notifyDataSetChanged();
    }

    /**
     * Moves a date back by a number of hours. Calendar.HOUR is the 12-hour field, and the lenient
     * Calendar carries any overflow into AM/PM and the day. For example, 15:00 with horas=5 sets
     * HOUR to 3-5=-2, which normalizes to 10:00 on the same day. At 02:00 with horas=24 the result
     * is 02:00 on the previous day.
     */
    private Date getDataInicial(Date dataFinal, int horas) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dataFinal);
        cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) - horas);
        Date dataInicial = cal.getTime();
        return dataInicial;
    }

    /**
     * Requests the route between two dates and draws it. The alert dialog passed in is dismissed
     * on a 200 response and on an error, but not on 204 or on an unauthorized response. When alert
     * is true, the server is also asked to include alerts. Nothing is sent if no vehicle is
     * loaded.
     */
    private void route(Date dataIni, Date dataFim, AlertDialog alertDialog, boolean alert) {
        // These are set before the request, so they are already true by the time the success
        // callback builds the map script.
        stopAuto = true;
        clearCluster = true;

        if (veiculoMobileMaster != null) {
            // A single dialog is reused across calls and created only the first time.
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mActivity);
            }

            SpannableString ss = new SpannableString(getString(R.string.pd_searching_for_position) + "...");
            // The span covers the whole message, because its end is the length of the same text
            // plus "...".
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching_for_position).concat("...").length(), 0);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(ss);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            final Map<String, String> map = new HashMap<>();
            map.put("token", sessaoMobile.getToken());
            map.put("placa", veiculoMobileMaster.getPlaca());
            map.put("dispositivo", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
            // Both dates are formatted with sdf, so that field must be set before route() runs.
            map.put("dataInicial", sdf.format(dataIni));
            map.put("dataFinal", sdf.format(dataFim));

            if(alert){
                map.put("alertas", "true");
            }

            // The language is sent as a request parameter. Spanish and English map to their own
            // tags, and every other locale falls back to Portuguese.
            Configuration config = getContext().getResources().getConfiguration();
            if(config.locale.getLanguage().equals("es")) {
                map.put("Accept-Language", "es-Es");
            } else if (config.locale.getLanguage().equals("en")){
                map.put("Accept-Language", "en-Us");
            } else {
                map.put("Accept-Language", "pt-Br");
            }

            PosicaoRequest posicaoRequest = new PosicaoRequest();
            posicaoRequest.sendRequest(map,
                    new RequestNetwork.RequestNetworkSuccessListener() {
                        @Override
                        public void onSuccess(NetworkResponse response) {
                            // Only 200 and 204 are handled here. Any other status reaching this
                            // listener leaves the progress dialog showing.
                            if (response.statusCode == RequestNetworkConstants.REQUEST_OK.intValue()) {
                                alertDialog.dismiss();
                                // The vehicle is reloaded from local storage by plate, and the
                                // route script and list are built from that record rather than
                                // from the object held before the request.
                                veiculoMobileMaster = veiculosDAO.getByPlaca(veiculoMobileMaster.getPlaca());
                                if(progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                // Leaflet is the default. It is used for the "MultiPortal"
                                // provider, for any unknown provider, and when no map type is set.
                                // Only "Google" uses the Google Maps script. The clear script runs
                                // first so the new route is drawn on an empty map. Because
                                // clearCluster is true here, the Leaflet script also removes
                                // markersGroup1.
                                String cmdEval = "";
                                if (tipoMapa != null) {
                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        cmdEval = mapasUtils.limparMapaDetalhesLeaflet()
                                                .concat(clearCluster ? " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ":  "  ")
                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        cmdEval = mapasUtils.clearAllMapDetailsGoogleMaps()
                                                .concat(clearCluster ? " " : "  ")
                                                .concat(mapasUtils.getRouteGoogleMaps(mActivity, veiculoMobileMaster));
                                    } else {
                                        cmdEval = mapasUtils.limparMapaDetalhesLeaflet()
                                                .concat(clearCluster ? " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ":  "  ")
                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                    }
                                } else {
                                    cmdEval = mapasUtils.limparMapaDetalhesLeaflet()
                                            .concat(clearCluster ? " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ":  "  ")
                                            .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                }
                                wb.evaluateJavascript("javascript: ".concat(cmdEval), null);
                                buildListaDetalheRotaVeiculo();
                            } else if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT.intValue()) {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                // A 204 means the server had no route data for the period. The
                                // user is told that the vehicle was not found, and the map and
                                // list keep their previous contents.
                                final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }

                        }
                    },
                    new RequestNetwork.RequestNetworkErrorListener() {
                        @Override
                        public void onError(NetworkResponse response) {
                            alertDialog.dismiss();

                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            //Caso haja uma resposta do servidor
                            if (response != null) {
                                // For 408, 10 and any unlisted status, and also when there is no
                                // response at all, the link is switched between default and
                                // contingency before the message is shown. For 20, 30, 40 and 403
                                // the link is kept. A 401 ends the session instead of showing a
                                // message.
                                if (response.statusCode == 408) {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                                    // These messages are attached to the activity from
                                    // ApplicationUtils, while the other branches use mActivity.
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 10) {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 20){
                                    String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 30){
                                    String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 40){
                                    String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 401) {
                                    LogOffUtils.fazerLogOff(mActivity);
                                } else if (response.statusCode == 403) {
                                    String mensagem = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    },
                    new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse response) {
                            // Here a 401 logs the user off, and any other status only switches the
                            // link. The alert dialog stays open, and a null response does nothing
                            // beyond closing the progress dialog.
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            //Caso haja uma resposta do servidor
                            if (response != null) {
                                if (response.statusCode == 401) {
                                    LogOffUtils.fazerLogOff(mActivity);
                                } else {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                }
                            }
                        }
                    });
        }
    }
}
