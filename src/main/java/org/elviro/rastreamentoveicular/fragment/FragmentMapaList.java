/*
 * Shows the last known position of each vehicle stored in Realm on a map page inside a WebView,
 * and lets the user search vehicles by plate or by fleet. The map page and its start-up script are
 * chosen from the saved TipoMapa provider. Marker scripts built by MapasUtils from the stored
 * VeiculoMobile rows are then injected whenever a network refresh replies or the fragment resumes.
 * The page calls back into changeMap and moveToNextScreen through a JavaScript bridge. One shared
 * progressDialog field serves every refresh and search, and the pesquisarFrota preference decides
 * whether refreshes use the fleet-filtered request.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorFrotaRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculosRequest;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Fragment that owns the WebView, the search dialog and the network calls behind them. Scripts in
 * the loaded page reach it under the bridge name java.
 */
public class FragmentMapaList extends Fragment {

    /**
     * Set in onAttach and, in onDetach, replaced by the activity ApplicationUtils reports rather
     * than cleared. Network callbacks that finish after detach therefore still have an activity
     * for snackbars, log-off and fragment changes.
     */
    private AppCompatActivity mActivity;
    private View viewFinal;
    /**
     * Source of the portal parameters read here: the fleet-view permission and the
     * mobile.modo.offline switch used by the offline branches.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final MapasUtils mapasUtils = new MapasUtils();
    private final TipoMapaDAO tipoMapaDAO = new TipoMapaDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * The single WebView every redraw path writes to, by loading a URL of the form "javascript: "
     * plus a script string.
     */
    private WebView wb;
    /**
     * Stays false until the first onPageFinished has injected the start-up script and started the
     * first refresh. It keeps later onPageFinished calls from repeating that work, and onStart
     * compares it with isVisible().
     */
    private boolean createdWB = false;
    /**
     * One indicator shared by refreshes and searches. Each new refresh or search first closes a
     * showing one, and the reply callbacks read this field when they run, so they close whichever
     * indicator is current at that moment.
     */
    private ProgressDialog progressDialog;
    private final DialogUtils dialogUtils = new DialogUtils();
    /**
     * Read once in onCreateView. Every script-building path uses it to choose between the Google
     * and Leaflet scripts, and a null value is handled the same way as Leaflet.
     */
    private TipoMapa tipoMapa;
    /**
     * The activity's content view, passed as parent (with attach false) when the search dialog
     * layout is inflated so its layout parameters can be resolved.
     */
    private ViewGroup mViewGroup;
    /**
     * Read once when the fragment instance is built and not reloaded afterwards. Only the value
     * "1" shows the search-type spinner and allows fleet searches; otherwise every search is by
     * plate.
     */
    PortalParametros ppVisualizarFrota = portalParametrosDAO.findByName("mobile.permissao.visualizar.frota");

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires an AppCompatActivity host; any other activity type throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);
        // With a null inflater no view is built, wb stays unset and the method returns null.
        if (inflater != null) {

            mViewGroup = mActivity.findViewById(android.R.id.content);

            viewFinal = inflater.inflate(R.layout.fragment_mapa_list, container, false);

            wb = viewFinal.findViewById(R.id.webview_list);


            // A provider equal to "Google" in any letter case picks the Google page.
            // "MultiPortal", any other provider and a missing TipoMapa all pick the Leaflet page.
            // The same three-way choice is repeated in onPageFinished, onResume, update and
            // updateWithFleet, and all of them must agree, or a script for one map library would
            // be injected into the page of the other.
            tipoMapa = tipoMapaDAO.getTipoMapa();
            if (tipoMapa != null) {
                if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                    wb.loadUrl("file:///android_asset/maps-leaflet-last-position.html");
                } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                    wb.loadUrl("file:///android_asset/maps-google-last-position.html");
                } else {
                    wb.loadUrl("file:///android_asset/maps-leaflet-last-position.html");
                }
            } else {
                wb.loadUrl("file:///android_asset/maps-leaflet-last-position.html");
            }

            wb.setWebChromeClient(new WebChromeClient());
            // Lets the map page take focus from touch and keys.
            wb.setFocusable(true);
            wb.setFocusableInTouchMode(true);
            // JavaScript is needed because the map is built and redrawn entirely by injected
            // scripts. DOM storage and database are turned on for the page's web storage APIs.
            wb.getSettings().setDatabaseEnabled(true);
            wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            wb.getSettings().setJavaScriptEnabled(true);
            wb.getSettings().setDomStorageEnabled(true);
            // Scripts in the asset pages may not read other file URLs or other origins through
            // file access. The page reaches the app only through the java bridge, and the app
            // reaches the page only through injected scripts.
            wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wb.getSettings().setAllowFileAccessFromFileURLs(false);
            // Exposes this fragment to page scripts as window.java. Only the methods marked
            // @JavascriptInterface (changeMap and moveToNextScreen) can be called, and WebView
            // runs those calls on its own background thread, not on the UI thread.
            wb.addJavascriptInterface(this, "java");
            // loadUrl above only starts the load, so a client set in the same UI-thread pass is
            // already in place when the first page finishes.
            wb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, final String url) {
                    // onPageFinished can fire more than once for one WebView; the flag limits the
                    // start-up script and the first refresh to the first call.
                    if (!createdWB) {
                        String script;
                        // Picks the start-up script with the same rule used to pick the page, so
                        // the script always matches the library the page loaded.
                        if (tipoMapa != null) {
                            if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                script = mapasUtils.initMapLastPositionLeaflet(getContext(), tipoMapa);
                            } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                script = mapasUtils.initMapLastPositionGoogleMaps(tipoMapa);
                            } else {
                                script = mapasUtils.initMapLastPositionLeaflet(getContext(), tipoMapa);
                            }
                        } else {
                            script = mapasUtils.initMapLastPositionLeaflet(getContext(), tipoMapa);
                        }
                        // Injected before any refresh is started. A refresh sends its own marker
                        // script only when its network reply arrives, so that script reaches the
                        // page after this one.
                        wb.loadUrl("javascript: " + script);

                        // pesquisarFrota exists only after a fleet search returned several
                        // vehicles and before the refresh menu item removes it. While it exists,
                        // the first load shows the fleet-filtered set; otherwise it shows the full
                        // list. Both run without animation.
                        if (SharedPreferencesUtils.existPreference("pesquisarFrota")) {
                            updateWithFleet(false);
                        } else {
                            update(false);
                        }

                        // Set only after the script and the refresh have both started, so a later
                        // onPageFinished call finds it true and does nothing.
                        createdWB = true;
                    }
                }
            });
        }

        // Returns the inflated root, or null in the null-inflater case above.
        return inflater != null ? viewFinal : null;
    }

    /**
     * While pesquisarFrota is stored, every start runs a fleet refresh. Otherwise the full refresh
     * runs only when isVisible() equals createdWB: both true (visible with the page already
     * loaded) or both false. A visible fragment whose page has not finished, or a hidden one whose
     * page has, skips it here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (SharedPreferencesUtils.existPreference("pesquisarFrota")) {
            updateWithFleet(false);
        } else {
            if (isVisible() == createdWB)
                update(false);
        }
    }


    /**
     * Redraws from the rows already in Realm, with no network call, on every resume, so the map
     * shows cached positions even without a connection. The Leaflet script is built with animation
     * true; the Google script takes no animation argument.
     */
    @Override
    public void onResume() {
        super.onResume();
        RealmResults<VeiculoMobile> results = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class).findAll();
        String script;
        if (tipoMapa != null) {
            if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                // Two scripts are joined with a space into one injection, so the script named for
                // clearing the map runs first and the last-position script runs right after it, on
                // the same page state.
                script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), true);
            } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                script = mapasUtils.clearAllLastPositionsGoogleMaps() + " " + mapasUtils.getAllLastPositionsGoogleMaps(results, ApplicationUtils.getInstance().getApplicationContext());
            } else {
                script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), true);
            }
        } else { // LEAFLET
            script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), true);

        }
        // wb is touched here without a null check, so this relies on onCreateView having built the
        // view.
        wb.loadUrl("javascript: " + script);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // atualizar and pesquisarPortal are static MenuItem fields on FragmentMainTab that are
        // shared across the host's tabs. Building this fragment's menu turns both on, and each is
        // only touched when it is not null.
        inflater.inflate(R.menu.fragment_veiculo_list_menu, menu);
        if (FragmentMainTab.atualizar != null) {
            FragmentMainTab.atualizar.setVisible(true);
        }
        if (FragmentMainTab.pesquisarPortal != null) {
            FragmentMainTab.pesquisarPortal.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A one-slot array, because anonymous listeners cannot assign a captured local. The
        // spinner listener writes 0 for plate or 1 for fleet into the slot, and the search button
        // reads it back. It holds null until the spinner listener first runs.
        final Integer[] validSeleted = {null};
        int itemClick = item.getItemId();
        // Refresh item: the fleet filter is removed, so later first loads and starts use the full
        // list, desfazerPesquisaFrota is stored as "true", and an animated full refresh runs. This
        // branch does not return; flow falls through the search check and ends in the super call.
        if (itemClick == R.id.atualizar) {
            SharedPreferencesUtils.removePreference("pesquisarFrota");
            SharedPreferencesUtils.savePreference("desfazerPesquisaFrota", "true");
            update(true);
        }

        // Builds and shows the search dialog. Menu callbacks already run on the UI thread, and
        // runOnUiThread runs the action at once when called from it.
        if (itemClick == R.id.veiculo_list_menu_search_portal) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    View dialog = getLayoutInflater().inflate(R.layout.dialog_search_vehicle, mViewGroup, false);

                    final AlertDialog.Builder builder;

                    // The CustomDialogTheme style is applied only from API 21 up; older systems
                    // get the default dialog theme.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                    } else {
                        builder = new AlertDialog.Builder(mActivity);
                    }

                    builder.setView(dialog);
                    final AlertDialog alertDialog = builder.create();

                    final TextInputEditText textInputEditText = dialog.findViewById(R.id.search_vehicle_text_input_edit_text);
                    // Whenever the text field gains or loses focus, the dialog window is asked to
                    // keep the soft keyboard visible. The null check covers a dialog without a
                    // window.
                    textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });


                    // Used only to show the empty-text error under the field.
                    final TextInputLayout textInputLayout = dialog.findViewById(R.id.search_vehicle_text_input_edit_layout);

                    Button btnCancel = dialog.findViewById(R.id.search_vehicle_title_btn_cancel);

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }

                    });

                    final Button btnSearch = dialog.findViewById(R.id.search_vehicle_title_btn_search);
                    // Search flow: check the network, then reject empty text, then replace the
                    // shared indicator, send the request and show the indicator. With no network
                    // the dialog closes and an offline message is shown instead.
                    btnSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

                                // Only the empty string is rejected; text made only of spaces is
                                // sent as typed.
                                if ((textInputEditText.getText() != null) && (!textInputEditText.getText().toString().isEmpty())) {

                                    // An indicator still open from an earlier update or search is
                                    // closed before this search gets its own.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // A new indicator for each search. Unlike the refresh
                                    // indicator it does not call setCancelable(false); it only
                                    // refuses to close on an outside touch.
                                    progressDialog = new ProgressDialog(mActivity);

                                    SpannableString mensagem = new SpannableString(getString(R.string.pd_searching_for_vehicle).concat("..."));
                                    // The span runs from 0 to the length of the same text plus
                                    // "...", so the whole message takes the textColor colour.
                                    mensagem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching_for_vehicle).concat("...").length(), 0);

                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setMessage(mensagem);
                                    progressDialog.setCanceledOnTouchOutside(false);

                                    // With the fleet permission, index 0 sends a plate search and
                                    // 1 a fleet search. Without it, every search is by plate,
                                    // whatever the spinner last held.
                                    if (ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1")) {

                                        if (validSeleted[0] == 0) {
                                            requestVehicleByPlate(textInputEditText, alertDialog);
                                        }

                                        if (validSeleted[0] == 1) {
                                            requestVehicleByFleet(textInputEditText, alertDialog);
                                        }
                                    } else {
                                        requestVehicleByPlate(textInputEditText, alertDialog);
                                    }

                                    // Shown after the request is sent. This handler already runs
                                    // on the UI thread, so the indicator appears at once, and the
                                    // reply callbacks later close it through the progressDialog
                                    // field.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.show();
                                        }
                                    });
                                } else {
                                    // The error shows under the field and the dialog stays open
                                    // for another try.
                                    textInputLayout.setError(getString(R.string.snack_enter_plate_for_search));
                                }

                            } else {
                                // No network: the search dialog closes. Unless the activity is
                                // finishing, a mobile.modo.offline value of exactly "1" opens the
                                // full no-connection dialog, and a missing parameter or any other
                                // value gives a long snackbar. An exception while reading the
                                // parameters is only logged and sent to Crashlytics, so nothing is
                                // shown.
                                alertDialog.dismiss();
                                if (!mActivity.isFinishing()) {
                                    try {
                                        Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                        if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                                            PortalParametros portalParametros = portalParametrosMap.get("mobile.modo.offline");
                                            if (portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty() && portalParametros.getValor().equals("1")) {
                                                ViewGroup viewGroup = mActivity.findViewById(com.google.android.material.R.id.container);
                                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
                                            } else {
                                                Snackbar snackbar = Snackbar
                                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } else {
                                            Snackbar snackbar = Snackbar
                                                    .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }

                            }
                        }
                    });
                    // Pressing Enter runs the same handler as the search button. Only the key-down
                    // event triggers it, so one press sends one search, and returning false lets
                    // the field handle the key as usual.
                    textInputEditText.setOnKeyListener(new View.OnKeyListener() {
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                                    (keyCode == KeyEvent.KEYCODE_ENTER)) btnSearch.callOnClick();
                            return false;
                        }
                    });


                    // The dialog is shown before the spinner is set up; its views were inflated
                    // above, so the visibility and adapter changes below still apply to the open
                    // dialog.
                    alertDialog.show();
                    textInputEditText.requestFocus();
                    final LinearLayout layoutSearchType = dialog.findViewById(R.id.linear_search_type);
                    final Spinner spinner = dialog.findViewById(R.id.spn_search_type);
                    final TextView txtLabelSearchType = dialog.findViewById(R.id.txt_label_search_type);

                    // The search-type row, spinner and label appear only with the fleet permission
                    // "1".
                    if (ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1")) {
                        layoutSearchType.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.VISIBLE);
                        txtLabelSearchType.setVisibility(View.VISIBLE);
                    } else {
                        layoutSearchType.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);
                        txtLabelSearchType.setVisibility(View.GONE);
                    }

                    // The list order fixes what each index means: position 0 is plate and 1 is
                    // fleet, matching the checks in the search button and in the selection
                    // listener.
                    List<String> searchType = new ArrayList<>();

                    searchType.add(getString(R.string.edt_txt_fragment_vehicle_plate));
                    searchType.add(getString(R.string.edt_txt_fragment_vehicle_fleet));
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                            // Each choice swaps the field hint and the description text, then
                            // records its index in the shared slot. Indexes other than 0 and 1 are
                            // ignored.
                            if (i == 0) {
                                TextView textView = dialog.findViewById(R.id.search_vehicle_text_input_edit_text);
                                textView.setHint(getString(R.string.edt_txt_fragment_vehicle_plate));

                                TextView textView1 = dialog.findViewById(R.id.search_vehicle_desc);
                                textView1.setText(getString(R.string.dialog_search_vehicle_desc));

                                validSeleted[0] = i;
                            }

                            if (i == 1) {
                                TextView textView = dialog.findViewById(R.id.search_vehicle_text_input_edit_text);
                                textView.setHint(getString(R.string.edt_txt_fragment_vehicle_fleet));

                                TextView textView1 = dialog.findViewById(R.id.search_vehicle_desc);
                                textView1.setText(getString(R.string.dialog_search_vehicle_by_fleet_desc));

                                validSeleted[0] = i;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // The closed spinner uses the platform's simple item layout, while the open
                    // list uses the app's own dropdown layout.
                    ArrayAdapter<String> adapters = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_item, searchType);
                    adapters.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinner.setAdapter(adapters);
                }
            });
            // Returns true to consume the search item; any other item reaches the super call
            // below.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if (FragmentMainTab.atualizar != null) {
            FragmentMainTab.atualizar.setVisible(false);
        }
    }

    /**
     * Closes an indicator still showing when the fragment is destroyed. A reply that arrives later
     * still calls isShowing() on the closed dialog and skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes an indicator still showing when the view goes, which happens before onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs on WebView's bridge thread, so it opens its own Realm instance instead of using the UI
     * thread's, and closes it in finally. Four command words, compared ignoring case, edit the
     * pipe-separated layer list in leafletToner; any other text is stored as the map tipo. It
     * changes only the stored row: the fragment's tipoMapa field and the provider choice are not
     * reloaded here.
     */
    @JavascriptInterface
    public void changeMap(String text) {

        Realm realm = Realm.getDefaultInstance();
        try {
        // The first TipoMapa row, or null when none is stored; then each branch creates a new row.
        TipoMapa tipoMapaBuscar = realm.where(TipoMapa.class).findFirst();

        if (text.equalsIgnoreCase("AddTonerLinhas")) {
            String linhas = "";
            String resultado = "";
            // Adding puts the new layer name in front of the stored list. For example, stored
            // "tonerHibrido" becomes "tonerLinhas|tonerHibrido", while an empty value or a missing
            // row becomes "tonerLinhas".
            if (tipoMapaBuscar != null && tipoMapaBuscar.getLeafletToner() != null && !tipoMapaBuscar.getLeafletToner().isEmpty()) {
                resultado = tipoMapaBuscar.getLeafletToner();
                linhas = "tonerLinhas";
                if(resultado != null && !resultado.isEmpty()){
                    linhas = linhas + "|" + resultado;
                }
            }else{
                linhas = "tonerLinhas";
            }
            // With no row, a new TipoMapa holding only this layer list is saved. With a row, the
            // managed object is changed; Realm accepts a setter on a managed object only inside a
            // write transaction, which is why beginTransaction comes before the setter.
            if (tipoMapaBuscar == null) {
                TipoMapa tipoMapa = new TipoMapa();
                tipoMapa.setLeafletToner(linhas);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(tipoMapa);
                realm.commitTransaction();
            } else {
                realm.beginTransaction();
                tipoMapaBuscar.setLeafletToner(linhas);
                realm.copyToRealmOrUpdate(tipoMapaBuscar);
                realm.commitTransaction();
            }
        } else if (text.equalsIgnoreCase("AddTonerHibrido")) {
            String hibrido = "";
            String resultado = "";
            // Same rule as the line layer. For example, stored "tonerLinhas" becomes
            // "tonerHibrido|tonerLinhas", while an empty value becomes "tonerHibrido".
            if (tipoMapaBuscar != null && tipoMapaBuscar.getLeafletToner() != null && !tipoMapaBuscar.getLeafletToner().isEmpty()) {
                resultado = tipoMapaBuscar.getLeafletToner();
                hibrido = "tonerHibrido";

                if(resultado != null && !resultado.isEmpty()){
                    hibrido = hibrido + "|" + resultado;
                }

            }else{
                hibrido = "tonerHibrido";
            }
            // Saved the same way as the line layer: a new row when none exists, otherwise the
            // managed row changed inside a transaction.
            if (tipoMapaBuscar == null) {
                TipoMapa tipoMapa = new TipoMapa();
                tipoMapa.setLeafletToner(hibrido);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(tipoMapa);
                realm.commitTransaction();
            } else {
                realm.beginTransaction();
                tipoMapaBuscar.setLeafletToner(hibrido);
                realm.copyToRealmOrUpdate(tipoMapaBuscar);
                realm.commitTransaction();
            }
        } else if (text.equalsIgnoreCase("RemoveTonerLinhas")){
            String linhas = "";
            String resultado ="";
            // Removal writes only when a non-empty list is stored; with an empty value or no row,
            // nothing is changed.
            if (tipoMapaBuscar != null && tipoMapaBuscar.getLeafletToner() != null && !tipoMapaBuscar.getLeafletToner().isEmpty()) {
                resultado = tipoMapaBuscar.getLeafletToner();
                // split takes a regular expression, so the pipe is escaped; a bare "|" would split
                // between every character. A stored value without "|" skips this block, leaving
                // linhas empty, so the stored list becomes the empty string.
                if(resultado.contains("|")){
                    String[] camadas = resultado.split("\\|");
                    List<String> resultadoTrue = new ArrayList<>();

                    resultadoTrue.addAll(Arrays.asList(camadas));

                    // Removes the first entry equal to tonerLinhas ignoring case and stops there,
                    // so the loop never reads past the shifted indexes. For example,
                    // "tonerHibrido|tonerLinhas" gives [tonerHibrido].
                    for(int i=0; i<resultadoTrue.size(); i++){
                        if(resultadoTrue.get(i).equalsIgnoreCase("tonerLinhas")){
                            resultadoTrue.remove(i);
                            break;
                        }
                    }

                    // Joins the remaining entries back with "|": for example, "a|tonerLinhas|b"
                    // becomes "a|b". A single remaining entry is stored alone, so [tonerHibrido]
                    // becomes "tonerHibrido".
                    if(resultadoTrue.size() >= 2){

                        for(int i=0; i < resultadoTrue.size(); i++){
                            if(i == 0){
                                linhas = resultadoTrue.get(i);
                            }else{
                                linhas = linhas + "|"+resultadoTrue.get(i);
                            }
                        }
                    }else{
                        linhas = resultadoTrue.get(0);
                    }
                    Log.i("", linhas);
                }

                if (tipoMapaBuscar == null) {
                    TipoMapa tipoMapa = new TipoMapa();
                    tipoMapa.setLeafletToner(linhas);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(tipoMapa);
                    realm.commitTransaction();
                } else {
                    // The stored list is replaced by the rebuilt string inside a write
                    // transaction.
                    realm.beginTransaction();
                    tipoMapaBuscar.setLeafletToner(linhas);
                    realm.copyToRealmOrUpdate(tipoMapaBuscar);
                    realm.commitTransaction();
                }
            }
        } else if(text.equalsIgnoreCase("RemoveTonerHibrido")){
            String hibrido = "";
            String resultado ="";
            // Mirror of the line-layer removal for tonerHibrido. For example,
            // "tonerHibrido|tonerLinhas" becomes "tonerLinhas", and a value without "|" becomes
            // the empty string.
            if (tipoMapaBuscar != null && tipoMapaBuscar.getLeafletToner() != null && !tipoMapaBuscar.getLeafletToner().isEmpty()) {
                resultado = tipoMapaBuscar.getLeafletToner();
                if(resultado.contains("|")){
                    String[] camadas = resultado.split("\\|");
                    List<String> resultadoTrue = new ArrayList<>();

                    resultadoTrue.addAll(Arrays.asList(camadas));

                    for(int i=0; i<resultadoTrue.size(); i++){
                        // Only the first tonerHibrido entry is dropped; the break stops the loop
                        // before indexes shift.
                        if(resultadoTrue.get(i).equalsIgnoreCase("tonerHibrido")){
                            resultadoTrue.remove(i);
                            break;
                        }
                    }

                    // Rejoins with "|" when two or more entries remain; one entry is stored alone.
                    if(resultadoTrue.size() >= 2){

                        for(int i=0; i < resultadoTrue.size(); i++){
                            if(i == 0){
                                hibrido = resultadoTrue.get(i);
                            }else{
                                hibrido = hibrido + "|"+resultadoTrue.get(i);
                            }
                        }
                    }else{
                        hibrido = resultadoTrue.get(0);
                    }
                    Log.i("", hibrido);
                }

                if (tipoMapaBuscar == null) {
                    TipoMapa tipoMapa = new TipoMapa();
                    tipoMapa.setLeafletToner(hibrido);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(tipoMapa);
                    realm.commitTransaction();
                } else {
                    realm.beginTransaction();
                    tipoMapaBuscar.setLeafletToner(hibrido);
                    realm.copyToRealmOrUpdate(tipoMapaBuscar);
                    realm.commitTransaction();
                }
            }
        } else {
            // Text that matches none of the four command words is stored unchanged in tipo, either
            // on a new row or on the existing managed row inside a transaction.
            if (tipoMapaBuscar == null) {
                TipoMapa tipoMapa = new TipoMapa();
                tipoMapa.setTipo(text);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(tipoMapa);
                realm.commitTransaction();
            } else {
                realm.beginTransaction();
                tipoMapaBuscar.setTipo(text);
                realm.copyToRealmOrUpdate(tipoMapaBuscar);
                realm.commitTransaction();
            }
        }
        } finally {
            // Closing this thread's instance in finally keeps it from staying open when a write
            // throws.
            realm.close();
        }
    }

    /**
     * Called by the page with a plate when a vehicle is chosen on the map. The work moves to the
     * UI thread because it changes fragments. requireActivity() throws IllegalStateException if
     * the fragment is no longer attached when the call arrives.
     */
    @JavascriptInterface
    public void moveToNextScreen(final String plate) {


        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opened on the UI thread inside run, because a Realm instance can only be used on
                // the thread that opened it.
                Realm realm = Realm.getDefaultInstance();

                // A one-slot holder the transaction callback can assign. The placeholder is
                // overwritten with the lookup result, or with null when no row matches.
                final VeiculoMobile[] veiculoMobile = {new VeiculoMobile()};

                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Exact match on placa; when several rows match, the first result is
                            // used.
                            RealmResults<VeiculoMobile> veiculoBuscadoRealm = realm.where(VeiculoMobile.class).equalTo("placa", plate).findAll();

                            veiculoMobile[0] = veiculoBuscadoRealm.isEmpty() ? null : veiculoBuscadoRealm.first();


                            if (veiculoMobile[0] != null) {
                                realm.copyToRealmOrUpdate(veiculoMobile[0]);
                            }
                        }
                    });

                    // No stored vehicle with this plate means nothing happens.
                    if (veiculoMobile[0] != null) {
                        try {
                            JacksonUtils jacksonUtils = new JacksonUtils();
                            Fragment fragment = new FragmentVeiculoDetalhe();
                            Bundle bundle = new Bundle();
                            // Serialized while the Realm is still open. The object is managed, so
                            // it can no longer be read once finally closes the instance; this step
                            // has to stay inside the try.
                            bundle.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper().writeValueAsString(veiculoMobile[0]));
                            fragment.setArguments(bundle);


                            // Replaces the container body with the detail fragment, passing the
                            // true flag and the "modeOnline" tag on to FragmentUtils.
                            FragmentUtils.changeFragmentContainerBody(requireActivity().getSupportFragmentManager(), fragment, true, "modeOnline");
                        } catch (Exception e) {
                            Log.e("erro", e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Falls back to the activity ApplicationUtils reports, so callbacks that finish after
        // detach do not find mActivity pointing at the detached host.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }


    /**
     * Full refresh. It needs an active network and a stored session, sends VeiculosRequest with
     * the session token and a language tag, then redraws every stored VeiculoMobile row when the
     * reply is OK or NO_CONTENT. animation reaches only the Leaflet marker script: onPageFinished
     * and onStart pass false, the refresh menu item passes true.
     */
    private void update(final boolean animation) {

        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

            // With no stored session, an invalid-session snackbar is shown and no request is sent.
            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

            if (sessaoMobile != null) {


                // Any indicator left from an earlier refresh or search is closed before this one
                // replaces the field.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                SpannableString mensagem = new SpannableString(getString(R.string.pd_updating).concat("..."));
                mensagem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_updating).concat("...").length(), 0);

                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(mensagem);
                // Not cancelable, so back cannot close it; only a reply callback, onDestroyView or
                // onDestroy does.
                progressDialog.setCancelable(false);
                progressDialog.show();


                Map<String, String> params = new HashMap<>();
                params.put("token", sessaoMobile.getToken());

                Configuration configuration = getContext().getResources().getConfiguration();

                // Maps the device language to a tag: "es" gives "es-Es", "en" gives "en-Us", and
                // every other language, French for example, gives "pt-Br".
                if(configuration.locale.getLanguage().equals("es")){
                    params.put("Accept-Language","es-Es");
                }else if(configuration.locale.getLanguage().equals("en")){
                    params.put("Accept-Language","en-Us");
                }else {
                    params.put("Accept-Language","pt-Br");
                }

                VeiculosRequest veiculosRequest = new VeiculosRequest();


                // Three callbacks handle the reply: success with a status code, error, and
                // unauthorized.
                veiculosRequest.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse responseCustom) {

                        // Reads the field when the reply arrives, so it closes the indicator that
                        // is current at that moment.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // OK: every stored row is redrawn and, only while the fragment is still
                        // added to a live activity, an updated-positions snackbar is shown.
                        if (responseCustom.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            RealmResults<VeiculoMobile> results = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class).findAll();
                            String script;
                            if (tipoMapa != null) {

                                if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                    script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                    script = mapasUtils.clearAllLastPositionsGoogleMaps() + " " + mapasUtils.getAllLastPositionsGoogleMaps(results, ApplicationUtils.getInstance().getApplicationContext());
                                } else {
                                    script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                }
                            } else {
                                script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                            }
                            wb.loadUrl("javascript: " + script);
                            if (mActivity != null && isAdded()) {
                                Snackbar snackbarAtualizado = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_updated_positions), Snackbar.LENGTH_LONG);
                                snackbarAtualizado.setTextColor(Color.WHITE);
                                snackbarAtualizado.show();
                            }
                        } else {
                            // NO_CONTENT redraws the stored rows without a snackbar. Any other
                            // success status only closes the indicator.
                            if (responseCustom.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                                RealmResults<VeiculoMobile> results = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class).findAll();
                                String script;
                                if (tipoMapa != null) {

                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        script = mapasUtils.clearAllLastPositionsGoogleMaps() + " " + mapasUtils.getAllLastPositionsGoogleMaps(results, ApplicationUtils.getInstance().getApplicationContext());
                                    } else {
                                        script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                    }
                                } else {
                                    script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                }
                                wb.loadUrl("javascript: " + script);
                            }
                        }


                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse responseCustom) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        // A null response shows nothing beyond closing the indicator. For a
                        // non-null one, each message is the status text, a space and the code,
                        // shown for 4500 ms. Codes 10, 408 and any unmatched code call
                        // alterLinkDefaultOrContingency before the message, while 20, 30, 40 and
                        // 403 only show text. For example, code 500 lands in the last branch.
                        if (responseCustom != null) {
                            int statusCode = responseCustom.statusCode;
                            if (statusCode == 10) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 20) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 30) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 40) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 401) {
                                // 401 logs off through getActivity() here, while the unauthorized
                                // listener below logs off through mActivity.
                                LogOffUtils.fazerLogOff(getActivity());
                            } else if (statusCode == 403) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_404_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    // REQUEST_UNAUTHORIZED logs the user off. A null response calls
                    // alterLinkDefaultOrContingency, and any other status only closes the
                    // indicator.
                    @Override
                    public void onUnathorized(NetworkResponse responseCustom) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (responseCustom != null) {
                            if (responseCustom.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(mActivity);
                            }
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                        }
                    }
                });
            } else {
                // Reached when no session is stored; no request is sent.
                Snackbar snackbar = Snackbar
                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_invalid_session_error), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
            }
        } else {
            // Offline path: unless the activity is finishing, it follows the same
            // mobile.modo.offline rule as the search dialog, and any exception is only logged and
            // sent to Crashlytics.
            if (!mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                        PortalParametros portalParametros = portalParametrosMap.get("mobile.modo.offline");
                        if (portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty() && portalParametros.getValor().equals("1")) {
                            ViewGroup viewGroup = mActivity.findViewById(com.google.android.material.R.id.container);
                            dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        }
    }


    /**
     * Same steps, indicator and status handling as update, but it sends VeiculoPorFrotaRequest
     * filtered by the stored pesquisarFrota value. onPageFinished and onStart choose it whenever
     * that preference exists.
     */
    private void updateWithFleet(final boolean animation) {

        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

            if (sessaoMobile != null) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                SpannableString mensagem = new SpannableString(getString(R.string.pd_updating).concat("..."));
                mensagem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_updating).concat("...").length(), 0);

                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(mensagem);
                progressDialog.setCancelable(false);
                progressDialog.show();


                Map<String, String> params = new HashMap<>();
                params.put("token", sessaoMobile.getToken());
                // The text typed in the last fleet search that returned several vehicles, saved by
                // requestVehicleByFleet.
                params.put("frota", SharedPreferencesUtils.loadPreference("pesquisarFrota"));

                Configuration configuration = getContext().getResources().getConfiguration();

                // Same language-to-tag rule as update: "es" to "es-Es", "en" to "en-Us", anything
                // else to "pt-Br".
                if(configuration.locale.getLanguage().equals("es")){
                    params.put("Accept-Language","es-Es");
                }else if(configuration.locale.getLanguage().equals("en")){
                    params.put("Accept-Language","en-Us");
                }else {
                    params.put("Accept-Language","pt-Br");
                }
                VeiculoPorFrotaRequest veiculoPorFrotaRequest = new VeiculoPorFrotaRequest();


                veiculoPorFrotaRequest.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse responseCustom) {

                        // Closes whichever indicator the field holds when the reply arrives.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Redraws every stored VeiculoMobile row with the same provider rule as
                        // update, followed by the snackbar only while the fragment is still added.
                        if (responseCustom.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            RealmResults<VeiculoMobile> results = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class).findAll();
                            String script;
                            if (tipoMapa != null) {

                                if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                    script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                    script = mapasUtils.clearAllLastPositionsGoogleMaps() + " " + mapasUtils.getAllLastPositionsGoogleMaps(results, ApplicationUtils.getInstance().getApplicationContext());
                                } else {
                                    script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                }
                            } else {
                                script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                            }
                            wb.loadUrl("javascript: " + script);
                            if (mActivity != null && isAdded()) {
                                Snackbar snackbarAtualizado = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_updated_positions), Snackbar.LENGTH_LONG);
                                snackbarAtualizado.setTextColor(Color.WHITE);
                                snackbarAtualizado.show();
                            }
                        } else {
                            // NO_CONTENT redraws without a snackbar; any other success status does
                            // nothing further.
                            if (responseCustom.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                                RealmResults<VeiculoMobile> results = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class).findAll();
                                String script;
                                if (tipoMapa != null) {

                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        script = mapasUtils.clearAllLastPositionsGoogleMaps() + " " + mapasUtils.getAllLastPositionsGoogleMaps(results, ApplicationUtils.getInstance().getApplicationContext());
                                    } else {
                                        script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                    }
                                } else {
                                    script = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.mapaUltimaPosicao(results, ApplicationUtils.getInstance().getApplicationContext(), animation);
                                }
                                wb.loadUrl("javascript: " + script);
                            }
                        }


                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse responseCustom) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        // Same code-to-message mapping as update. Codes 10, 408 and any unmatched
                        // code also call alterLinkDefaultOrContingency, and a null response shows
                        // nothing.
                        if (responseCustom != null) {
                            int statusCode = responseCustom.statusCode;
                            if (statusCode == 10) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 20) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 30) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 40) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 401) {
                                LogOffUtils.fazerLogOff(getActivity());
                            } else if (statusCode == 403) {
                                String mensagem = mActivity.getString(R.string.snack_status_code_404_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar
                                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse responseCustom) {
                        // REQUEST_UNAUTHORIZED logs off; a null response calls
                        // alterLinkDefaultOrContingency.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (responseCustom != null) {
                            if (responseCustom.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(mActivity);
                            }
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                        }
                    }
                });
            } else {
                // Shown when no session is stored.
                Snackbar snackbar = Snackbar
                        .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_invalid_session_error), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
            }
        } else {
            // Offline handling identical to update's.
            if (!mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                        PortalParametros portalParametros = portalParametrosMap.get("mobile.modo.offline");
                        if (portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty() && portalParametros.getValor().equals("1")) {
                            ViewGroup viewGroup = mActivity.findViewById(com.google.android.material.R.id.container);
                            dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        }
    }


    /**
     * Plate search, called only from the search button after the new indicator has been created.
     * It sends the session token, the plate exactly as typed and the language tag. Success opens
     * the detail fragment; the replies close the search dialog and the indicator, except for the
     * success statuses handled nowhere below.
     */
    private void requestVehicleByPlate(final TextInputEditText textInputEditText, final AlertDialog alertDialog) {

        SessaoMobile sessaoMobile = sessaoMobileDAO.get();
        Map<String, String> params = new HashMap<>();
        params.put("token", sessaoMobile.getToken());
        params.put("placa", textInputEditText.getText().toString());
        Configuration configuration = getContext().getResources().getConfiguration();

        if(configuration.locale.getLanguage().equals("es")){
            params.put("Accept-Language","es-Es");
        }else if(configuration.locale.getLanguage().equals("en")){
            params.put("Accept-Language","en-Us");
        }else {
            params.put("Accept-Language","pt-Br");
        }
        new VeiculoPorPlacaRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {

                // OK: closes the search dialog and the indicator, then opens the detail fragment.
                // Any exception while building or switching the fragment closes the indicator and
                // shows the generic search-error snackbar.
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    try {
                        alertDialog.dismiss();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        Bundle args = new Bundle();

                        // The raw response body, decoded with the platform default charset (UTF-8
                        // on Android), is handed to the detail fragment as the veiculoMobile
                        // string.
                        args.putSerializable("veiculoMobile", new String(response.data));

                        Fragment fragment = new FragmentVeiculoDetalhe();
                        fragment.setArguments(args);
                        FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOnline");


                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                        Log.e("error", e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } else if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                    alertDialog.dismiss();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Snackbar snackbar = Snackbar
                            .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                // Closes the search dialog first. Snackbars for 10, 20, 30, 40 and 408 anchor to
                // the activity ApplicationUtils reports, while 403 and unmatched codes anchor to
                // mActivity. Unlike a refresh, 403 here also calls alterLinkDefaultOrContingency
                // and uses its own message, and a null response switches link and shows the
                // generic search error.
                alertDialog.dismiss();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    int statusCode = response.statusCode;
                    if (statusCode == 10) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 20) {
                        String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 30) {
                        String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 40) {
                        String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 403) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 401) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else if (statusCode == 408) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_search_position_status_code_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } else {
                    tipoLinkUtils.alterLinkDefaultOrContingency();
                    Snackbar snackbar = Snackbar
                            .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            // Closes both dialogs. REQUEST_UNAUTHORIZED logs off, any other status calls
            // alterLinkDefaultOrContingency, and a null response does nothing more.
            @Override
            public void onUnathorized(NetworkResponse response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                alertDialog.dismiss();
                if (response != null) {
                    if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                    }
                }
            }
        });
    }


    /**
     * Fleet search, called from the search button only with the fleet permission and the spinner
     * at index 1. The fleet text is sent as typed, and the "total" response header decides between
     * opening one vehicle, reporting none and opening a list.
     */
    private void requestVehicleByFleet(final TextInputEditText textInputEditText, final AlertDialog alertDialog) {

        SessaoMobile sessaoMobile = sessaoMobileDAO.get();
        Map<String, String> params = new HashMap<>();
        params.put("token", sessaoMobile.getToken());
        params.put("frota", textInputEditText.getText().toString());

        Configuration configuration = getContext().getResources().getConfiguration();
        if(configuration.locale.getLanguage().equals("es")){
            params.put("Accept-Language","es-Es");
        }else if(configuration.locale.getLanguage().equals("en")){
            params.put("Accept-Language","en-Us");
        }else {
            params.put("Accept-Language","pt-Br");
        }
        new VeiculoPorFrotaRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {

                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    try {
                        alertDialog.dismiss();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        // "1" opens the detail of the single vehicle, "0" reports that the fleet
                        // was not found, and any other value opens the list. A missing header
                        // throws inside the try and ends in the generic search-error snackbar.
                        if (response.headers.get("total").equals("1")) {
                            Gson gson = new Gson();
                            JacksonUtils jacksonUtils = new JacksonUtils();
                            // The anonymous TypeToken subclass keeps the List<VeiculoMobile>
                            // element type at runtime, so Gson builds VeiculoMobile objects rather
                            // than plain maps.
                            Type listType = new TypeToken<List<VeiculoMobile>>(){}.getType();
                            List<VeiculoMobile> veiculoMobileList = gson.fromJson(new String(response.data), listType);

                            Bundle args = new Bundle();

                            // Parsed with Gson, then re-serialized with Jackson the way
                            // moveToNextScreen serializes a vehicle, so the detail fragment gets a
                            // Jackson-written string in both paths.
                            args.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper().writeValueAsString(veiculoMobileList.get(0)));

                            Fragment fragment = new FragmentVeiculoDetalhe();
                            fragment.setArguments(args);
                            FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOnline");
                        } else if (response.headers.get("total").equals("0")) {
                            // The search dialog and the indicator were already closed above; only
                            // the snackbar is added.
                            Snackbar snackbar = Snackbar
                                    .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_fleet_not_found_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            // Several vehicles: the list fragment gets the raw body as
                            // listaVeiculos, MainActivity is started, and the fleet text is saved
                            // as pesquisarFrota. The saved text makes this fragment's later first
                            // loads and starts use updateWithFleet until the refresh menu item
                            // removes it. The container body of the current mActivity is then
                            // replaced.
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<VeiculoMobile>>(){}.getType();
                            List<VeiculoMobile> veiculoMobileList = gson.fromJson(new String(response.data), listType);
                            // Reads the first element, so a reply whose list is empty throws here
                            // and ends in the catch below.
                            System.out.println(veiculoMobileList.get(0).getChassi());

                            Fragment fragment = new FragmentVeiculoList();
                            Bundle args = new Bundle();
                            args.putSerializable("listaVeiculos", new String(response.data));
                            fragment.setArguments(args);
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            SharedPreferencesUtils.savePreference("pesquisarFrota", textInputEditText.getText().toString());

                            FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOnline");

                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                        Log.e("error", e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } else if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                    alertDialog.dismiss();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Snackbar snackbar = Snackbar
                            .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                // Same handling as the plate search: the search dialog closes first, and the same
                // codes switch link and use the same message and anchor choices.
                alertDialog.dismiss();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    int statusCode = response.statusCode;
                    if (statusCode == 10) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 20) {
                        String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 30) {
                        String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 40) {
                        String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 403) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (statusCode == 401) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else if (statusCode == 408) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String mensagem = mActivity.getString(R.string.snack_search_position_status_code_error) + " " + statusCode;
                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } else {
                    tipoLinkUtils.alterLinkDefaultOrContingency();
                    Snackbar snackbar = Snackbar
                            .make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
                // Same as the plate search: both dialogs close, REQUEST_UNAUTHORIZED logs off,
                // other statuses switch link, and a null response does nothing more.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                alertDialog.dismiss();
                if (response != null) {
                    if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                    }
                }
            }
        });
    }
}
