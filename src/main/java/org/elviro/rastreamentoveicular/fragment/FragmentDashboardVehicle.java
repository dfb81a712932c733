/*
 * Shows a vehicle dashboard: a WebView loads a bundled HTML page, and a search dialog sends a
 * plate, a start and end date-time and the session token through DashboardVehicleRequest. On
 * success the stored dashboard record becomes a script, built by DashboardUtils, that runs inside
 * the page. On failure the status code picks a snackbar, a link switch or a log-off, and with no
 * network a portal parameter picks a dialog or a snackbar. The dialog opens on every resume and
 * from the menu search item. The fields mActivity, portalParametrosCor and progressDialog carry
 * state between lifecycle callbacks and request listeners.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.DashboardVehicleDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.DashboardVehicleDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.dashboard.DashboardVehicleRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DashboardUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Expects its host to be an AppCompatActivity whose layout holds the toolbar with titleToolbar,
 * plus coordinatorLayoutMain and container_body views. All of these are looked up on the activity,
 * not in this fragment's view.
 */
public class FragmentDashboardVehicle extends Fragment {

    /**
     * Set by casting the attached activity. onDetach swaps it for the activity ApplicationUtils
     * reports, so dialogs and listeners that run after detach still reach an activity through this
     * field.
     */
    private AppCompatActivity mActivity;
    /**
     * Loaded in onCreateView with JavaScript on; the search success listener runs the generated
     * dashboard script in it.
     */
    private WebView wb;

    /**
     * Null until the first search that finds a network, and each such search replaces it. The
     * request listeners and onDestroyView dismiss whichever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;

    private DashboardVehicleRequest dashboardVehicleRequest;

    /**
     * Chosen from the portal parameters by night mode in onCreateView and read in
     * onCreateOptionsMenu to pick the search icon. It stays null when the key is missing, which
     * leaves the menu icon unchanged.
     */
    private PortalParametros portalParametrosCor;

    private final ColorUtils colorUtils = new ColorUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final DashboardUtils dashboardUtils = new DashboardUtils();
    private final DialogUtils dialogUtils = new DialogUtils();

    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    private final DashboardVehicleDAO dashboardVehicleDAO = new DashboardVehicleDAOImpl();

    public FragmentDashboardVehicle() {
    }

    /**
     * The cast throws ClassCastException if the host is not an AppCompatActivity. It runs before
     * onCreateView, which needs mActivity for the toolbar.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new HashMap takes the entries returned by the DAO, and the color lookups below read
        // from it.
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        // Only the night-mode bits of uiMode are kept. This value picks the color parameter used
        // later for the search icon; the AppCompat default night mode follows the system.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // All three branches set the same default night mode; only the color key differs, and
        // night mode reads mobile.color.primary.dark.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                portalParametrosCor = portalParametrosMap.get("mobile.color.primary");
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                portalParametrosCor = portalParametrosMap.get("mobile.color.primary.dark");
                break;

            // Undefined night mode uses the light primary color.
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                portalParametrosCor = portalParametrosMap.get("mobile.color.primary");
                break;
        }

        // Without this call onCreateOptionsMenu is not invoked for this fragment; the color it
        // reads was chosen just above.
        setHasOptionsMenu(true);

        View vSubView = inflater.inflate(R.layout.fragment_dashboard_vehicle, container, false);

        // JavaScript has to stay enabled because search results reach the page as a javascript:
        // URL. DOM storage and the database flag let the bundled page use web storage.
        wb = vSubView.findViewById(R.id.webview_dashboard_vehicle);
        wb.setWebChromeClient(new WebChromeClient());
        wb.setFocusable(true);
        wb.setFocusableInTouchMode(true);
        wb.getSettings().setDatabaseEnabled(true);
        wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setDomStorageEnabled(true);
        // The page is loaded once per view creation, before any search, so a later script runs
        // against it. A recreated view loads it again and earlier results are not injected again.
        wb.loadUrl("file:///android_asset/dashboard2.html");

        // Looked up on the activity, not in vSubView; if the activity has no toolbar or
        // titleToolbar, the following calls throw NullPointerException.
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
        titleToolbar.setText(getString(R.string.txt_view_fragment_dashboard_vehicle));

        return vSubView;
    }

    /**
     * Runs on every resume, including a return from the background, so a new search dialog appears
     * each time, even over earlier results.
     */
    @Override
    public void onResume() {
        super.onResume();
        showDialogSearch();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_dashboard_vehicle_menu, menu);

        MenuItem itemSearch = menu.findItem(R.id.dashboard_vehicle_menu_search);

        // Nothing changes when the parameter is null or its value is null or empty; the icon from
        // the menu resource remains.
        if (portalParametrosCor != null) {
            if (portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
                // A brightness under 0.5 takes the white icon, and 0.5 or above takes the black
                // one. Color.parseColor throws IllegalArgumentException for text it cannot parse.
                if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                    itemSearch.setIcon(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_search_white, null));

                } else {
                    itemSearch.setIcon(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.img_search_black, null));
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The search item reopens the same dialog as onResume. The result of super is returned for
     * every item, the search item included.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.dashboard_vehicle_menu_search) {
            showDialogSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismisses a progress dialog still showing when the view goes, so it does not stay over the
     * next screen. A request may still finish later, and its listeners check isShowing before
     * dismissing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Instead of clearing mActivity, this points it at the activity held by ApplicationUtils,
     * which the listeners of a pending request then use.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    /**
     * Builds a fresh dialog on every call. The calendars, pickers and listeners below are local
     * and captured by the anonymous classes, so each dialog keeps its own range.
     */
    public void showDialogSearch() {
        final Calendar calendarDataInicial;
        final Calendar calendarDataFinal;
        int ano;
        int mes;
        int dia;
        int hora;
        int minuto;

        Locale locale = mActivity.getResources().getConfiguration().locale;
        // The same formatter fills both fields and the request's dateStart and dateEnd, so the
        // server receives exactly the dd/MM/yyyy HH:mm:ss text the user sees.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);
        final ViewGroup viewRoot = mActivity.findViewById(android.R.id.content);
        // The activity's content view is passed as parent only to resolve layout params;
        // attachToRoot is false and the view is handed to the dialog.
        View viewDialogProximity = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dashboard_vehicle, viewRoot, false);

            AlertDialog.Builder mBuilder;

            // From Lollipop on, the builder uses the activity with CustomDialogTheme; older
            // versions use the context of the inflated view without an explicit theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder  = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
            } else {
                mBuilder = new AlertDialog.Builder(viewDialogProximity.getContext());
            }

             mBuilder.setView(viewDialogProximity);

            final AlertDialog alertDialog = mBuilder.create();

            calendarDataInicial = Calendar.getInstance();
            calendarDataFinal = Calendar.getInstance();
            // These defaults are read before the start hour is moved back, so both pickers open on
            // the current date, hour and minute, not on the value shown in the field.
            ano = calendarDataInicial.get(Calendar.YEAR);
            mes = calendarDataInicial.get(Calendar.MONTH);
            dia = calendarDataInicial.get(Calendar.DAY_OF_MONTH);
            hora = calendarDataInicial.get(Calendar.HOUR_OF_DAY);
            minuto = calendarDataInicial.get(Calendar.MINUTE);
            // Start is one hour before now: at 14:05:30 the start shows 13:05:30 and the end shows
            // 14:05:30. Calendar is lenient, so at 00:30 the hour -1 rolls to 23:30 of the
            // previous day. Seconds and milliseconds stay at this moment's value, and no picker
            // changes them.
            calendarDataInicial.set(Calendar.HOUR_OF_DAY, calendarDataInicial.get(Calendar.HOUR_OF_DAY) - 1);

            final TextInputEditText placa = viewDialogProximity.findViewById(R.id.dashboard_vehicle_TextInputEditText_plate);
            // The hasFocus flag is ignored, so both gaining and losing focus ask for the keyboard
            // to be visible; the window is checked for null before use.
            placa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });

            final TextInputEditText dataInicial = viewDialogProximity.findViewById(R.id.dashboard_vehicle_TextInputEditText_data_inicial);
            dataInicial.setText(sdf.format(calendarDataInicial.getTime()));

            dataInicial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date goes into the calendar as soon as it is picked, but the field text
                    // changes only when the following time picker is confirmed. Cancelling the
                    // time picker therefore leaves a new date in the calendar under the old text.
                    new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            calendarDataInicial.set(Calendar.YEAR, year);
                            calendarDataInicial.set(Calendar.MONTH, month);
                            calendarDataInicial.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            // Time is picked in 24-hour mode, starting at the hour and minute read
                            // when the dialog was built.
                            new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    calendarDataInicial.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    calendarDataInicial.set(Calendar.MINUTE, minute);

                                    dataInicial.setText(sdf.format(calendarDataInicial.getTime()));
                                }
                            }, hora, minuto, true).show();
                        }
                    }, ano, mes, dia).show();
                }
            });

            // Without a key listener the field cannot be typed into, so only the pickers change
            // the calendar behind it.
            dataInicial.setKeyListener(null);

            // Starts at the moment the dialog was built and is edited the same way as the start
            // field, through a date picker followed by a time picker.
            final TextInputEditText dataFinal = viewDialogProximity.findViewById(R.id.dashboard_vehicle_TextInputEditText_data_final);
            dataFinal.setText(sdf.format(calendarDataFinal.getTime()));
            dataFinal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            calendarDataFinal.set(Calendar.YEAR, year);
                            calendarDataFinal.set(Calendar.MONTH, month);
                            calendarDataFinal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                    calendarDataFinal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    calendarDataFinal.set(Calendar.MINUTE, minute);

                                    dataFinal.setText(sdf.format(calendarDataFinal.getTime()));
                                }
                            }, hora, minuto, true).show();
                        }
                    }, ano, mes, dia).show();
                }
            });
            dataFinal.setKeyListener(null);

            Button cancel = viewDialogProximity.findViewById(R.id.btn_dashboard_vehicle_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog: nothing is sent, and the WebView keeps its last
                    // content.
                    alertDialog.dismiss();
                }
            });

            Button search = viewDialogProximity.findViewById(R.id.btn_dashboard_vehicle_search);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: first a non-empty plate, then a start strictly
                    // before the end. The first failure sets an error on its layout and leaves the
                    // dialog open.
                    TextInputLayout layoutPlate = viewDialogProximity.findViewById(R.id.dashboard_vehicle_TextInputLayout_plate);
                    TextInputLayout layoutStartDate = viewDialogProximity.findViewById(R.id.dashboard_vehicle_TextInputLayout_data_inicial);

                    if (placa.getText() != null && !placa.getText().toString().isEmpty()) {
                        // An empty string clears an error left by an earlier attempt.
                        layoutPlate.setError("");
                        // before compares full instants, seconds and milliseconds included, so
                        // equal start and end fail, while 13:05:30 to 14:05:30 passes.
                        if (calendarDataInicial.before(calendarDataFinal)) {
                            layoutStartDate.setError("");

                            // The dialog closes before the network check, so with no network the
                            // user has to reopen it from the menu or by resuming.
                            alertDialog.dismiss();

                            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

                                SessaoMobile sessaoMobile = sessaoMobileDAO.get();

                                SpannableString s = new SpannableString(getString(R.string.pd_searching).concat("..."));
                                // The color span covers the whole message, the string plus the
                                // three dots.
                                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching).concat("...").length(), 0);

                                progressDialog = new ProgressDialog(getContext());
                                progressDialog.setIndeterminate(true);
                                progressDialog.setMessage(s);
                                // Not cancelable: it stays until a request listener or
                                // onDestroyView dismisses it.
                                progressDialog.setCancelable(false);
                                progressDialog.show();

                                Map<String, String> params = new HashMap<>();
                                params.put("token", sessaoMobile.getToken());
                                // The plate is upper-cased with the default locale's rules, and
                                // the dates use the format shown in the fields.
                                params.put("plate", placa.getText().toString().toUpperCase());
                                params.put("dateStart", sdf.format(calendarDataInicial.getTime()));
                                params.put("dateEnd", sdf.format(calendarDataFinal.getTime()));

                                // A new request object is made for each search. The three
                                // listeners below handle success, general errors and the
                                // unauthorized case.
                                dashboardVehicleRequest = new DashboardVehicleRequest();
                                dashboardVehicleRequest.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
                                    @Override
                                    public void onSuccess(NetworkResponse response) {

                                        // The response itself is not read here: the dashboard
                                        // record comes from the DAO, and DashboardUtils turns it
                                        // into the script.
                                        DashboardVeiculoMobile dvm = dashboardVehicleDAO.getDashboardVeiculoMobile();

                                        String script = dashboardUtils.getDashboardVehicle(dvm);

                                        // The javascript: prefix runs the script in the loaded
                                        // page, which needs the JavaScript setting from
                                        // onCreateView.
                                        wb.loadUrl("javascript: ".concat(script));

                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }, new RequestNetwork.RequestNetworkErrorListener() {
                                    // Dismisses the progress dialog first, and a null response
                                    // ends there with no message. Codes 10, 403 and 408, and any
                                    // code not listed, switch the link through
                                    // alterLinkDefaultOrContingency. Codes 20, 30, 40 and 404 only
                                    // show a message, and the unauthorized constant logs off.
                                    @Override
                                    public void onError(NetworkResponse response) {
                                        String snack;

                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                        if (response != null) {

                                            // Codes 10 to 40 attach their snackbar to the activity
                                            // from ApplicationUtils, while the later codes use
                                            // mActivity. Every snackbar here lasts 4500 ms, and
                                            // all but the 404 one end with the code.
                                            if (response.statusCode == 10)
                                            {
                                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                                snack = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (response.statusCode == 20)
                                            {
                                                snack = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (response.statusCode == 30)
                                            {
                                                snack = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (response.statusCode == 40)
                                            {
                                                snack = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED)
                                            {
                                                // Logs off without showing any message.
                                                LogOffUtils.fazerLogOff(mActivity);
                                            } else if (response.statusCode == 403)
                                            {
                                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                                snack = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + response.statusCode;
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (response.statusCode == 404)
                                            {
                                                // Not-found gets its own message with no code
                                                // appended and keeps the current link.
                                                snack = mActivity.getString(R.string.snack_no_data_found);
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (response.statusCode == 408)
                                            {
                                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                                snack = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                                                // The timeout message is anchored to container_body
                                                // rather than the coordinator layout.
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.container_body), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else {
                                                // Any other code, for example 500, switches the link
                                                // and shows the general search error with the code
                                                // appended.
                                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                                snack = mActivity.getString(R.string.snack_error_searching_data) + " " + response.statusCode;
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), snack, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        }
                                    }
                                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                                    // Dismisses the progress dialog, then logs off only when the
                                    // code equals REQUEST_UNAUTHORIZED. Any other code, or a null
                                    // response, switches the link instead.
                                    @Override
                                    public void onUnathorized(NetworkResponse response) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                        if (response != null && response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                            LogOffUtils.fazerLogOff(mActivity);
                                        } else {
                                            tipoLinkUtils.alterLinkDefaultOrContingency();
                                        }
                                    }
                                });
                            } else if (!mActivity.isFinishing()) {
                                // Any exception in this branch is printed and sent to Crashlytics,
                                // and no message is shown in that case.
                                try {
                                    Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    boolean isModoOffline = portalParametrosMap.containsKey("mobile.modo.offline");

                                    if (isModoOffline) {
                                        PortalParametros portalParametrosModoOffline = portalParametrosMap.get("mobile.modo.offline");

                                        if (portalParametrosModoOffline != null) {
                                            if (portalParametrosModoOffline.getValor() != null) {
                                                if (!portalParametrosModoOffline.getValor().isEmpty()) {
                                                    // Only a value of exactly "1" opens the
                                                    // no-connection dialog. A missing key, a null
                                                    // parameter, a null or empty value and any other
                                                    // value all show the same no-connection snackbar.
                                                    if (portalParametrosModoOffline.getValor().equals("1")) {
                                                        final ViewGroup viewContainer = mActivity.findViewById(com.google.android.material.R.id.container);
                                                        dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewContainer, mActivity.findViewById(R.id.coordinatorLayoutMain));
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
                                    e.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }

                        } else {
                            layoutStartDate.setError(mActivity.getString(R.string.edt_txt_fragment_dashboard_vehicle_start_date_less_end_date));
                        }
                    } else {
                        layoutPlate.setError(mActivity.getString(R.string.edt_txt_fragment_dashboard_vehicle_enter_plate_search));
                    }
                }
            });
            // The dialog is shown before focus is requested, so the focus change reaches the
            // listener on placa and the keyboard opens with the dialog.
            alertDialog.show();
            placa.requestFocus();
        }
    }
