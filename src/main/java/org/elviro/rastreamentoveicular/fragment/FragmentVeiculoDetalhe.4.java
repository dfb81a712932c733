package org.elviro.rastreamentoveicular.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.posicao.PosicaoRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.utils.AncoraUtils;
import org.elviro.rastreamentoveicular.utils.DateUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.StringAppUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class FragmentVeiculoDetalhe extends Fragment {

    private SessaoMobile sessaoMobile;
    private AppCompatActivity mActivity;
    private ProgressDialog progressDialog;
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    private VeiculosDAO veiculosDAO = new VeiculosDAOImpl();
    private AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final MapasUtils mapasUtils = new MapasUtils();
    private final AncoraUtils ancoraUtils = new AncoraUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private PosicaoMobile ultimaPosicaoMobile;
    private VeiculoMobile veiculoMobileMaster;
    private ViewGroup mViewGroup;
    private TipoMapa tipoMapa;
    private SimpleDateFormat sdf, sdf2;
    private WebView wb;
    boolean stopAuto = false;
    boolean clearCluster = false;
    String dataEventForAutoLastPosition;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each menu id is checked with a separate if, so only the block that matches the selected
        // item runs.
        int id = item.getItemId();
        LayoutInflater inflaterOpcoes = mActivity.getLayoutInflater();

        if (id == R.id.veiculo_detalhe_menu_refresh) {
            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                // One progress dialog is reused for the fragment. A dialog still showing from an
                // earlier action is closed before it is set up again, so only one is on screen.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                SpannableString spannableDialog = new SpannableString(getString(R.string.pd_updating).concat("..."));
                // The span covers the whole message, which is the string plus "...". The end index
                // must be the same length, or the span would not fit the text.
                spannableDialog.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_updating).concat("...").length(), 0);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(spannableDialog);
                // Touching outside cannot close the dialog. Only the response listeners dismiss
                // it.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // The session is loaded lazily from the DAO the first time it is needed. The token
                // comes from it, so a null session from the DAO would fail on the next line.
                if (sessaoMobile == null) {
                    sessaoMobile = sessaoMobileDAO.get();
                }

                Map<String, String> parameters = new HashMap<>();
                parameters.put("token", sessaoMobile.getToken());
                parameters.put("placa", veiculoMobileMaster.getPlaca());

                // Only Spanish and English locales get their own language tag; every other
                // language, Portuguese included, is sent as "pt-Br". The value goes into the
                // parameter map that is passed to the request.
                Configuration configuration = this.getContext().getResources().getConfiguration();
                if (configuration.locale.getLanguage().equals("es")) {
                    parameters.put("Accept-Language", "es-Es");
                } else if (configuration.locale.getLanguage().equals("en")) {
                    parameters.put("Accept-Language", "en-Us");
                } else {
                    parameters.put("Accept-Language", "pt-Br");
                }

                new VeiculoPorPlacaRequest().sendRequest(parameters, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse response) {
                        // Only REQUEST_OK and REQUEST_NO_CONTENT are handled. Any other status
                        // that reaches this listener leaves the progress dialog showing.
                        if (response.statusCode == (RequestNetworkConstants.REQUEST_OK)) {
                            try {
                                // Each path that ends the request dismisses the progress dialog
                                // first, since it cannot be closed by touching outside.
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                JacksonUtils jacksonUtils = new JacksonUtils();
                                // The response body is read as a VeiculoMobile, and this object
                                // replaces the vehicle the fragment shows. A malformed body
                                // throws, and the catch below closes the dialog and shows the
                                // search error.
                                veiculoMobileMaster = jacksonUtils.getObjectMapper().readValue(new String(response.data), new TypeReference<VeiculoMobile>() {
                                });

                                if (ancoraMobileDAO != null) {
                                    ancoraMobileDAO = new AncoraMobileDAOImpl();
                                }

                                AncoraMobile ancoraMobile = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());

                                String jsCall = "";
                                // Any provider other than "Google", and a missing map type, falls
                                // back to the Leaflet scripts. Only "Google" uses the Google Maps
                                // calls, and only that path skips the anchor when none is stored
                                // for the plate.
                                if (tipoMapa != null) {
                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true)
                                                + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        // The Google anchor script needs the stored anchor object,
                                        // so it is added only when one exists for this plate. The
                                        // Leaflet paths look the anchor up by plate inside their
                                        // script instead.
                                        if (ancoraMobile != null) {
                                            jsCall = mapasUtils.clearAllMapDetailsGoogleMaps() + " " + mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity) + " "
                                                    + mapasUtils.getAnchorGoogleMaps(ancoraMobile);
                                        } else {
                                            jsCall = mapasUtils.clearAllMapDetailsGoogleMaps() + " " + mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity);
                                        }
                                    } else {
                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true)
                                                + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                                    }
                                } else {
                                    jsCall = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true)
                                            + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                                }
                                // Running the script through a javascript: URL updates the map
                                // already on the page in place. The clear call comes first, so the
                                // old marker and anchor are removed before the new ones are drawn.
                                wb.loadUrl("javascript: " + jsCall);

                                // The detail list is rebuilt only after a successful parse, so it
                                // matches the vehicle just drawn on the map.
                                buildListDetalhe();
                            } catch (Exception e) {
                                // Any failure while parsing or drawing is recorded to Crashlytics,
                                // the dialog is closed and a search error is shown, so the user is
                                // not left waiting.
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();

                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }

                        } else if (response.statusCode == (RequestNetworkConstants.REQUEST_NO_CONTENT)) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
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
                        if (response != null) {
                            int statusCode = response.statusCode;
                            // Status 10, 408 and the generic branch switch between the default and
                            // contingency links through alterLinkDefaultOrContingency, so the next
                            // request goes to the other link. Statuses 20, 30, 40 and 403 keep the
                            // current link.
                            if (statusCode == 10) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String message = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                // These snackbars attach to the activity held by ApplicationUtils
                                // rather than mActivity, and use a fixed duration of 4500
                                // milliseconds.
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 20) {
                                String message = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 30) {
                                String message = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 40) {
                                String message = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 401) {
                                // A 401 ends the session here. The separate unauthorized listener
                                // below handles 401 the same way.
                                LogOffUtils.fazerLogOff(mActivity);
                            } else if (statusCode == 403) {
                                String message = mActivity.getString(R.string.snack_status_code_403_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String message = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String message = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_status_code_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }

                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse response) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                        if (response != null) {
                            // A 401 logs out; any other status passed to the unauthorized listener
                            // only switches the link and shows no message.
                            if (response.statusCode == 401) {
                                LogOffUtils.fazerLogOff(mActivity);
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                            }
                        }
                    }
                });
            } else {
                // Offline handling is skipped when the activity is finishing, so no dialog or
                // snackbar is attached to a window that is going away.
                if (!mActivity.isFinishing()) {
                    try {
                        Map<String, PortalParametros> parametrosMap;
                        parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                        // The offline dialog is shown only when the parameter
                        // "mobile.modo.offline" exists and equals "1". A missing, null, empty or
                        // other value falls back to the plain no-connection snackbar.
                        if (parametrosMap.containsKey("mobile.modo.offline")) {
                            PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                            // Checking for null and empty before comparing keeps a parameter that
                            // is present but blank from throwing, so it falls back to the
                            // snackbar.
                            if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                if (modoOffLineIni.getValor().equals("1")) {
                                    ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                                    dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
                                } else {
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }
            // This runs whether or not there is a network and right after the request is queued,
            // so getVehicle is not ordered after the refresh response. Clearing
            // dataEventForAutoLastPosition first makes getVehicle start without a stored event
            // date.
            dataEventForAutoLastPosition = null;
            getVehicle();
        }

        if (id == R.id.veiculo_detalhe_menu_posicoes) {
            if (sessaoMobile == null) {
                sessaoMobile = sessaoMobileDAO.get();
            }
            try {
                // The end of every quick route window is the date of the last known position, not
                // the current time. The "last hour" button therefore means the hour before the
                // last event. A parse failure or a missing last position makes the whole dialog
                // fail into the catch below.
                Date dtFinal = sdf.parse(ultimaPosicaoMobile.getDataEvento());
                final View promptsView = inflaterOpcoes.inflate(R.layout.dialog_veiculo_detalhes_rota, mViewGroup, false);
                AlertDialog.Builder alertDialogBuilder;
                // The custom dialog theme is applied only from Lollipop onward; older versions use
                // the default AlertDialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(mActivity);
                }
                alertDialogBuilder.setView(promptsView);

                final AlertDialog alertDialog = alertDialogBuilder.create();

                ImageView imgdialogSearchLastHourRoute = promptsView.findViewById(R.id.img_route_last_hour);
                ImageView imgdialogSearchLastSixHourRoute = promptsView.findViewById(R.id.img_route_last_six_hours);
                ImageView imgdialogSearchLastTwentyFourHourRoute = promptsView.findViewById(R.id.img_route_last_twenty_four_hours);
                ImageView imgParametros = promptsView.findViewById(R.id.img_route_parameters);

                // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night-mode bits. Only
                // night mode "yes" uses the white icons; "no", undefined and any other value use
                // the black ones.
                int nightModeFlags =
                        this.getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK;
                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        imgdialogSearchLastHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_1_hour_white, null));
                        imgdialogSearchLastSixHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_6_hour_white, null));
                        imgdialogSearchLastTwentyFourHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_24_hour_white, null));
                        imgParametros.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_parameters_white, null));
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    default:
                        imgdialogSearchLastHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_1_hour_black, null));
                        imgdialogSearchLastSixHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_6_hour_black, null));
                        imgdialogSearchLastTwentyFourHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_24_hour_black, null));
                        imgParametros.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_parameters_black, null));
                        break;
                }

                final LinearLayout layoutChecks = promptsView.findViewById(R.id.layout_checkbox_parametro_alertas);
                final CheckBox cbxParametroAlertas = promptsView.findViewById(R.id.checkbox_parametro_alertas);
                layoutChecks.setVisibility(View.VISIBLE);
                // The alerts checkbox stays visible when the manufacturer code is null or empty,
                // and also when it equals "174"; any other non-empty code hides it. isChecked is
                // still read later, so a hidden box sends no alerts flag unless it was checked
                // before.
                String fabCod = veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo();
                if (!StringAppUtils.checkNull(fabCod).isEmpty()) {
                    if (!fabCod.equals("174")) {
                        layoutChecks.setVisibility(View.GONE);
                    }
                }

                // A one-element array lets the anonymous spinner listener below change this value
                // while the route buttons read it; a plain local would have to be effectively
                // final. Null means no validity filter, 0 means only invalid positions and 1 means
                // only valid ones.
                final Integer[] validSeleted = {null};
                Button btnAlterarOpcoesRotaCancel = promptsView.findViewById(R.id.btn_route_cancel);
                btnAlterarOpcoesRotaCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                Button btnDialodSearchLastHourRoute = promptsView.findViewById(R.id.btn_route_last_hour);
                btnDialodSearchLastHourRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                            // The window is counted back one hour from dtFinal. getDataInicial
                            // receives the number of hours: 1, 6 or 24 across the three buttons.
                            route(getDataInicial(dtFinal, 1), dtFinal, alertDialog, cbxParametroAlertas.isChecked());
                        } else {
                            if (!mActivity.isFinishing()) {
                                try {
                                    Map<String, PortalParametros> parametrosMap;
                                    parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                                        PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                        if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                            if (modoOffLineIni.getValor().equals("1")) {
                                                ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
                                            } else {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } else {
                                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    } else {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                Button btnDialodSearchLastSixHourRoute = promptsView.findViewById(R.id.btn_route_last_six_hours);
                btnDialodSearchLastSixHourRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                            // This is the same as the one-hour button, but the window starts six
                            // hours before the last event's date.
                            route(getDataInicial(dtFinal, 6), dtFinal, alertDialog, cbxParametroAlertas.isChecked());
                        } else {
                            if (!mActivity.isFinishing()) {
                                try {
                                    Map<String, PortalParametros> parametrosMap;
                                    parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                                        PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                        if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                            if (modoOffLineIni.getValor().equals("1")) {
                                                ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
                                            } else {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } else {
                                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    } else {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                Button btnDialodSearchLastTwentyFourHourRoute = promptsView.findViewById(R.id.btn_route_last_twenty_four_hours);
                btnDialodSearchLastTwentyFourHourRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                            // This is the same as the one-hour button, but the window starts
                            // twenty-four hours before the last event's date.
                            route(getDataInicial(dtFinal, 24), dtFinal, alertDialog, cbxParametroAlertas.isChecked());
                        } else {
                            if (!mActivity.isFinishing()) {
                                try {
                                    Map<String, PortalParametros> parametrosMap;
                                    parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                                        PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                        if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                            if (modoOffLineIni.getValor().equals("1")) {
                                                ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
                                            } else {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } else {
                                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    } else {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                Button btnDialogRoutePeriod = promptsView.findViewById(R.id.btn_route_parametros);
                btnDialogRoutePeriod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quick-route dialog is dismissed before the period dialog opens, so
                        // the two are never on screen together.
                        alertDialog.dismiss();

                        // This inflates a separate layout for the period dialog. Inside this
                        // listener it shadows the outer promptsView, so the lookups below find the
                        // period dialog's views.
                        final View promptsView = inflaterOpcoes.inflate(R.layout.dialog_parametros_rota, mViewGroup, false);
                        LinearLayout layoutValidaOuInvalida = promptsView.findViewById(R.id.linear_valida_ou_invalida);
                        Spinner spnSelectedInvalidPosition = promptsView.findViewById(R.id.spn_posicao_valida_ou_invalida);
                        TextView txtValidadePosicao = promptsView.findViewById(R.id.txt_validade);

                        // The validity spinner is shown only when this parameter exists and its
                        // value is "1". A missing parameter hides the spinner, so no validity
                        // filter can be chosen and none is sent.
                        PortalParametros permite = portalParametrosDAO.findByName("mobile.permissao.filtro.posicao.validas.invalidas");

                        if (permite != null && permite.getValor().equals("1")) {
                            spnSelectedInvalidPosition.setVisibility(View.VISIBLE);
                            txtValidadePosicao.setVisibility(View.VISIBLE);
                            layoutValidaOuInvalida.setVisibility(View.VISIBLE);
                        } else {
                            spnSelectedInvalidPosition.setVisibility(View.GONE);
                            txtValidadePosicao.setVisibility(View.GONE);
                            layoutValidaOuInvalida.setVisibility(View.GONE);
                        }

                        List<String> options = new ArrayList<>();
                        options.add(getString(R.string.txt_selected_layout_position_all));
                        options.add(getString(R.string.txt_selected_layout_position_invalid));
                        options.add(getString(R.string.txt_selected_layout_position_valid));

                        spnSelectedInvalidPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position maps to the order the options are added above: 0 is
                                // all positions (filter left out), 1 is invalid (sends 0) and 2 is
                                // valid (sends 1). Reordering the options list without changing
                                // this mapping would send the wrong filter.
                                if (position == 0) {
                                    validSeleted[0] = null;
                                } else if (position == 1) {
                                    validSeleted[0] = 0;
                                } else {
                                    validSeleted[0] = 1;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        ArrayAdapter<String> spnSelectedInvalidPositionAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, options);
                        spnSelectedInvalidPositionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spnSelectedInvalidPosition.setAdapter(spnSelectedInvalidPositionAdapter);

                        final AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                        } else {
                            builder = new AlertDialog.Builder(mActivity);
                        }
                        builder.setView(promptsView);

                        final AlertDialog alertDialogRotaPeriod = builder.create();

                        // Both calendars start at the current time. They hold the chosen period,
                        // and the pickers update them so the text fields and the request always
                        // use the same values.
                        final Calendar calendarDataInicial = Calendar.getInstance();
                        final Calendar calendarDataFinal = Calendar.getInstance();

                        // These are read from calendarDataInicial before its hour is moved back.
                        // The date and time pickers of both fields therefore open on the current
                        // moment, not on the values already in the fields.
                        final int year = calendarDataInicial.get(Calendar.YEAR);
                        final int month = calendarDataInicial.get(Calendar.MONTH);
                        final int dayOfMonth = calendarDataInicial.get(Calendar.DAY_OF_MONTH);
                        final int hour = calendarDataInicial.get(Calendar.HOUR_OF_DAY);
                        final int minute = calendarDataInicial.get(Calendar.MINUTE);

                        // The default start is one hour before now, so the dialog opens with a
                        // one-hour window. For example, at 14:30 the start shows 13:30 and the end
                        // shows 14:30. Calendar.set rolls a negative hour back into the previous
                        // day, so at 00:15 the start becomes 23:15 of the day before.
                        calendarDataInicial.set(Calendar.HOUR_OF_DAY, (calendarDataInicial.get(Calendar.HOUR_OF_DAY) - 1));

                        final TextInputEditText diagParametrosTextoDataInicio = promptsView.findViewById(R.id.parametros_rota_TextInputEditText_data_inicial);
                        diagParametrosTextoDataInicio.setText(sdf2.format(calendarDataInicial.getTime()));
                        diagParametrosTextoDataInicio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int ano, int mes, int dia) {
                                                // The date is stored first and the time picker opens
                                                // right after. Cancelling the time picker still
                                                // leaves the new date in the calendar, while the
                                                // field text keeps the old value until a time is
                                                // set.
                                                calendarDataInicial.set(Calendar.YEAR, ano);
                                                calendarDataInicial.set(Calendar.MONTH, mes);
                                                calendarDataInicial.set(Calendar.DAY_OF_MONTH, dia);

                                                TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                                        new TimePickerDialog.OnTimeSetListener() {
                                                            @Override
                                                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                                                calendarDataInicial.set(Calendar.HOUR_OF_DAY, hour);
                                                                calendarDataInicial.set(Calendar.MINUTE, minute);

                                                                // The field is refreshed only after both date and
                                                                // time are chosen, and is always formatted from the
                                                                // calendar with sdf2.
                                                                diagParametrosTextoDataInicio.setText(sdf2.format(calendarDataInicial.getTime()));
                                                            }
                                                        }
                                                        , hour, minute, true);

                                                timePickerDialog.show();
                                            }
                                        }
                                        , year, month, dayOfMonth);

                                datePickerDialog.show();
                            }
                        });
                        // Removing the key listener keeps the field from being typed into, so the
                        // date can change only through the pickers and always matches
                        // calendarDataInicial.
                        diagParametrosTextoDataInicio.setKeyListener(null);

                        final TextInputEditText diagParametrosTextoDataFinal = promptsView.findViewById(R.id.parametros_rota_TextInputEditText_data_final);
                        diagParametrosTextoDataFinal.setText(sdf2.format(calendarDataFinal.getTime()));
                        diagParametrosTextoDataFinal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int ano, int mes, int dia) {
                                                calendarDataFinal.set(Calendar.YEAR, ano);
                                                calendarDataFinal.set(Calendar.MONTH, mes);
                                                calendarDataFinal.set(Calendar.DAY_OF_MONTH, dia);

                                                TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                                        new TimePickerDialog.OnTimeSetListener() {
                                                            @Override
                                                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                                                calendarDataFinal.set(Calendar.HOUR_OF_DAY, hour);
                                                                calendarDataFinal.set(Calendar.MINUTE, minute);

                                                                // The end field is refreshed from calendarDataFinal
                                                                // after the time is set, just like the start field.
                                                                diagParametrosTextoDataFinal.setText(sdf2.format(calendarDataFinal.getTime()));
                                                            }
                                                        }
                                                        , hour, minute, true);

                                                timePickerDialog.show();
                                            }
                                        }
                                        , year, month, dayOfMonth);

                                datePickerDialog.show();
                            }
                        });

                        // As with the start field, the end date can change only through the
                        // pickers and stays in step with calendarDataFinal.
                        diagParametrosTextoDataFinal.setKeyListener(null);

                        Button searchRoute = promptsView.findViewById(R.id.btn_parametros_rota_search);
                        Button cancelRoute = promptsView.findViewById(R.id.btn_parametros_rota_cancel);

                        cancelRoute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialogRotaPeriod.dismiss();
                            }
                        });

                        searchRoute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                    // The dates are taken from the calendars, not parsed from the
                                    // field text, so the display format sdf2 does not affect the
                                    // request.
                                    Date dataInicial = calendarDataInicial.getTime();
                                    Date dataFinal = calendarDataFinal.getTime();

                                    TextInputLayout textDateInicial = promptsView.findViewById(R.id.parametros_rota_TextInputLayout_data_inicial);

                                    // Equal start and end times are rejected with the same message
                                    // as a start after the end, so the period must have a positive
                                    // length.
                                    if (dataInicial.compareTo(dataFinal) == 0) {
                                        textDateInicial.setError(mActivity.getString(R.string.snack_search_position_date_start_less_date_end));
                                    } else if (dataInicial.after(dataFinal)) {
                                        textDateInicial.setError(mActivity.getString(R.string.snack_search_position_date_start_less_date_end));
                                    } else if (DateUtils.giveDays(dataInicial, dataFinal) > 2) {
                                        textDateInicial.setError(mActivity.getString(R.string.snack_search_position_2_days));
                                    } else {
                                        alertDialogRotaPeriod.dismiss();

                                        // The shared progress dialog is created only if none
                                        // exists yet. Unlike the refresh path, a showing dialog is
                                        // not dismissed first.
                                        if (progressDialog == null) {
                                            progressDialog = new ProgressDialog(mActivity);
                                        }
                                        SpannableString spannableDialogSearch = new SpannableString(getString(R.string.pd_searching_for_position).concat("..."));
                                        spannableDialogSearch.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching_for_position).concat("...").length(), 0);
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setMessage(spannableDialogSearch);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.show();

                                        Map<String, String> parameters = new HashMap<>();
                                        parameters.put("token", sessaoMobile.getToken());
                                        parameters.put("placa", veiculoMobileMaster.getPlaca());
                                        parameters.put("dispositivo", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
                                        // The request dates use sdf, the same format used to parse
                                        // the last event date, while the fields show them with
                                        // sdf2.
                                        parameters.put("dataInicial", sdf.format(dataInicial));
                                        parameters.put("dataFinal", sdf.format(dataFinal));
                                        // The validity filter is sent only when the spinner picked
                                        // a specific kind; with "all" selected or the spinner
                                        // hidden, the key is left out.
                                        if (validSeleted[0] != null) {
                                            parameters.put("validade", String.valueOf(validSeleted[0]));
                                        }
                                        // The alerts flag is added only when the box is checked;
                                        // an unchecked box leaves the key out rather than sending
                                        // false.
                                        if (cbxParametroAlertas.isChecked()) {
                                            parameters.put("alertas", "true");
                                        }

                                        // The outer class is named because this code runs inside
                                        // nested anonymous listeners, where plain this is the
                                        // click listener.
                                        Configuration configuration = FragmentVeiculoDetalhe.this.getContext().getResources().getConfiguration();
                                        if (configuration.locale.getLanguage().equals("es")) {
                                            parameters.put("Accept-Language", "es-Es");
                                        } else if (configuration.locale.getLanguage().equals("en")) {
                                            parameters.put("Accept-Language", "en-Us");
                                        } else {
                                            parameters.put("Accept-Language", "pt-Br");
                                        }

                                        new PosicaoRequest().sendRequest(parameters, new RequestNetwork.RequestNetworkSuccessListener() {
                                            @Override
                                            public void onSuccess(NetworkResponse response) {

                                                // The DAO is recreated if it is null, so the reload
                                                // by plate below always has one to use.
                                                if (veiculosDAO == null) {
                                                    veiculosDAO = new VeiculosDAOImpl();
                                                }
                                                // On success the route data is not parsed from the
                                                // response. The vehicle is reloaded from local
                                                // storage by plate, so the drawing below relies on
                                                // what the request stored locally.
                                                veiculoMobileMaster = veiculosDAO.getByPlaca(veiculoMobileMaster.getPlaca());
                                                // This closes the quick-route dialog that opened the
                                                // period dialog; it was already dismissed when the
                                                // period button was pressed.
                                                alertDialog.dismiss();
                                                if (progressDialog != null) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }

                                                // stopAuto and clearCluster are set before the
                                                // script is built. Because clearCluster is true at
                                                // this point, the Leaflet branches always include
                                                // the removeLayer call for markersGroup1.
                                                stopAuto = true;
                                                clearCluster = true;

                                                String jsCall = "";
                                                if (tipoMapa != null) {
                                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                                        // The Google branch clears all map details and then
                                                        // draws the route. It has no marker-group removal
                                                        // like the Leaflet branches.
                                                        jsCall = mapasUtils.clearAllMapDetailsGoogleMaps() + "  "
                                                                .concat(mapasUtils.getRouteGoogleMaps(mActivity, veiculoMobileMaster));
                                                    } else {
                                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                                    }
                                                } else {
                                                    jsCall = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                                            .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                                }
                                                // evaluateJavascript runs the script in the page
                                                // already loaded, without a navigation. The null
                                                // callback means no result is read back.
                                                wb.evaluateJavascript("javascript: " + jsCall, null);

                                                // The detail list is rebuilt for the route view
                                                // after the map script is sent.
                                                buildListaDetalheRotaVeiculo();
                                            }
                                        }, new RequestNetwork.RequestNetworkErrorListener() {
                                            @Override
                                            public void onError(NetworkResponse response) {
                                                if (progressDialog != null) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                                // A null response means there was no HTTP status,
                                                // and a generic search error is shown instead.
                                                if (response != null) {
                                                    int statusCode = response.statusCode;
                                                    // Unlike the refresh error handler, status 10 here
                                                    // does not switch links. In this handler only 408
                                                    // calls alterLinkDefaultOrContingency.
                                                    if (statusCode == 10) {
                                                        String message = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 20) {
                                                        String message = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 30) {
                                                        String message = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 40) {
                                                        String message = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 401) {
                                                        LogOffUtils.fazerLogOff(mActivity);
                                                    } else if (statusCode == 403) {
                                                        String message = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 408) {
                                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                                        String message = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else {
                                                        String message = mActivity.getString(R.string.snack_search_position_status_code_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_position_error), Snackbar.LENGTH_LONG);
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
                                } else {
                                    // The search button checks the network again when pressed,
                                    // because the connection may have dropped while the dialog was
                                    // open.
                                    if (!mActivity.isFinishing()) {
                                        try {
                                            Map<String, PortalParametros> parametrosMap;
                                            parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                            if (parametrosMap.containsKey("mobile.modo.offline")) {
                                                PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                                if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                                    if (modoOffLineIni.getValor().equals("1")) {
                                                        ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                                                        dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
                                                    } else {
                                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                    snackbar.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                }
                                            } else {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } catch (Exception e) {
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });

                        // The title feature must be requested before show(); requesting it after
                        // the window is shown has no effect.
                        alertDialogRotaPeriod.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialogRotaPeriod.show();
                    }
                });
                // The title bar is removed before the dialog is shown, so the inflated layout
                // fills the whole dialog.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("Erro", e.getMessage());
            }
        }
        if (id == R.id.veiculo_detalhe_menu_opcoes) {
            // The options dialog receives the vehicle currently held by the fragment, which a
            // refresh or route search may have replaced.
            dialogUtils.dialogOthersOptions(this.getContext(), getLayoutInflater(), mViewGroup, veiculoMobileMaster);
        }

        // The item is also passed to the superclass, and its result is returned for every item,
        // including those handled here.
        return super.onOptionsItemSelected(item);
    }
}
