/*
 * Shows a general dashboard in a WebView that loads a bundled HTML page and receives its data by
 * running JavaScript built from locally stored dashboard data. onCreateView configures the WebView
 * and picks a colour parameter by night mode. onCreateOptionsMenu then uses that colour to choose
 * a light or dark refresh icon, so the view must be created before the menu. updateDashboard runs
 * on every resume and on each refresh tap: with a network it shows a blocking progress dialog,
 * sends the session token and, on success, pushes the stored dashboard into the page; error
 * replies show a message, switch links or log off. Without a network it shows an offline dialog or
 * a snackbar, depending on a portal parameter.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.DashboardDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.DashboardDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.dashboard.DashboardUltimaPosicaoRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DashboardUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class FragmentDashboardGeneral extends Fragment {

    private final ColorUtils colorUtils = new ColorUtils();
    /**
     * Host activity, set in onAttach and reassigned in onDetach; the request callbacks use it for
     * strings, snackbars and logging off.
     */
    private AppCompatActivity mActivity;
    private WebView wb;
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    private final DashboardDAO dashboardDAO = new DashboardDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final DashboardUtils dashboardUtils = new DashboardUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    /**
     * Dialog from the latest updateDashboard call, null before the first one; each update replaces
     * it, and onDestroyView dismisses it if it is still showing.
     */
    private ProgressDialog progressDialog;

    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    /**
     * Chosen in onCreateView by night mode; stays null when the key is absent, and then the
     * refresh icon keeps the menu resource's default.
     */
    private PortalParametros portalParametrosCor;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast requires an AppCompatActivity host; any other activity makes it throw
        // ClassCastException.
        mActivity = (AppCompatActivity) activity;
    }

    /**
     * JavaScript must be on because data reaches the page only through the javascript: URLs run in
     * updateDashboard.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setHasOptionsMenu(true);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dashboard_general, container, false);

        wb = view.findViewById(R.id.webview_dashboard_geral);
        wb.setWebChromeClient( new WebChromeClient() );

        wb.setFocusable(true);
        wb.setFocusableInTouchMode(true);

        // Database and DOM storage are enabled and caching uses the default policy, so the page
        // can keep its own web storage between loads.
        wb.getSettings().setDatabaseEnabled(true);

        wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        wb.getSettings().setJavaScriptEnabled(true);

        wb.getSettings().setDomStorageEnabled(true);//habilita o Dom Storage API's
        wb.getSettings().setAllowUniversalAccessFromFileURLs(false);//Sem acesso universal a partir da URL de arquivo fornecida

        // Loading is asynchronous; every script later pushed by updateDashboard runs inside this
        // page.
        wb.loadUrl("file:///android_asset/dashboard.html");

        // Copies the DAO's map, so the lookups below work on a snapshot.
        Map<String, PortalParametros> portalP = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        // Masking keeps only the night bits, giving UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or
        // UI_MODE_NIGHT_UNDEFINED.
        int nightModeFlags = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        // Every branch sets the same follow-system default, so only the colour key differs:
        // "mobile.color.primary.dark" in night mode, and "mobile.color.primary" otherwise, the
        // undefined case included via default.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                portalParametrosCor = portalP.get("mobile.color.primary");
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                portalParametrosCor = portalP.get("mobile.color.primary.dark");
                break;

            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                portalParametrosCor = portalP.get("mobile.color.primary");
                break;
        }

        // Needs the host layout to contain R.id.toolbar with R.id.titleToolbar inside it;
        // otherwise findViewById returns null and the following call throws.
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        TextView textView_title_toolbar =  toolbar.findViewById(R.id.titleToolbar);
        textView_title_toolbar.setText(getString(R.string.txt_view_fragment_dashboard_general));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, the first display after onCreateView included, so the page is
        // refilled each time the fragment comes back to the foreground.
        updateDashboard();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_dashboard_general_menu, menu);

        MenuItem itemRefresh = menu.findItem(R.id.dashboard_general_menu_refresh);
        // The icon changes only for a non-empty colour value. That value must be a form
        // Color.parseColor accepts, such as "#1E88E5", or parseColor throws
        // IllegalArgumentException.
        if(portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
            // A brightness from colorUtils of 0.3 gives the white icon; 0.5 or above gives the
            // black one, so the icon contrasts with that colour.
            if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                itemRefresh.setIcon(
                        ResourcesCompat.getDrawable(
                                mActivity.getResources(),
                                R.drawable.img_refresh_white,
                                null));
            } else {
                itemRefresh.setIcon(
                        ResourcesCompat.getDrawable(
                                mActivity.getResources(),
                                R.drawable.img_refresh_black,
                                null));
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Only the refresh item starts an update, but every item, that one included, is still
        // passed to the superclass, whose result is returned.
        int i = item.getItemId();
        if (i == R.id.dashboard_general_menu_refresh) {
            updateDashboard();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keeps a dialog created for this view from staying on screen after the view is torn down
        // during a request.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Instead of clearing the reference, mActivity is pointed at the activity held by
        // ApplicationUtils, so callbacks arriving after detach still have an activity to call.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    /**
     * Called from onResume and from the refresh item. It needs mActivity set and the view created,
     * because the success callback writes to wb.
     */
    public void updateDashboard(){

        // Only an active network, as reported by the network utilities, starts a request;
        // otherwise the offline branch at the end handles the call.
        if(ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            SessaoMobile sessaoMobile = sessaoMobileDAO.get();

            // A dialog still showing from an earlier update, for example after a quick second tap,
            // is dismissed before the field is overwritten, so it is not left on screen with no
            // reference to it.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // The span colours the whole message, from index 0 to its full length, the added "..."
            // included.
            Spannable text = new SpannableString(getString(R.string.pd_updating)+"...");
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, (getString(R.string.pd_updating)+"...").length(), 0);
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setIndeterminate (true);
            progressDialog.setMessage(text);
            // Not cancelable, so the dialog stays until a callback dismisses it; each of the three
            // listeners starts by doing that.
            progressDialog.setCancelable(false);
            progressDialog.show();

            Map<String, String> params = new HashMap<>();

            // The token from the stored session is the request's only parameter.
            params.put("token", sessaoMobile.getToken());

            DashboardUltimaPosicaoRequest dashboardRequest = new DashboardUltimaPosicaoRequest();
            // The listeners handle success, error and unauthorized replies. They read
            // progressDialog when they run, not when they are created, so they dismiss whatever
            // dialog the field holds at that moment.
            dashboardRequest.sendRequest(
                    params,
                    new RequestNetwork.RequestNetworkSuccessListener() {
                        @Override
                        public void onSuccess(NetworkResponse response) {
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                            // The response itself is not read; the page data comes from
                            // dashboardDAO.getDashboard(), which dashboardUtils turns into a
                            // script string.
                            String jsonDashboardGeneral = dashboardUtils.getDashboardGeneral(dashboardDAO.getDashboard());
                            // The "javascript: " prefix makes loadUrl run the string as script in
                            // the loaded dashboard.html instead of navigating away.
                            wb.loadUrl("javascript: " + jsonDashboardGeneral);
                        }
                    },
                    new RequestNetwork.RequestNetworkErrorListener() {
                        @Override
                        public void onError(NetworkResponse error) {
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                            // Each branch sets this and shows it in a white-text snackbar lasting
                            // 4500 ms; a null error shows nothing.
                            String messageDefaultError = "";

                            if(error != null) {
                                // Codes 10, 20, 30 and 40 each map to their own string resource,
                                // with the code appended; of these only 10 also calls
                                // alterLinkDefaultOrContingency. Their snackbars anchor to the
                                // activity held by ApplicationUtils rather than to mActivity.
                                if(error.statusCode == 10){
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    messageDefaultError = mActivity.getString(R.string.snack_status_code_10_error) + " " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if(error.statusCode == 20){
                                    messageDefaultError = mActivity.getString(R.string.snack_status_code_20_error) + " " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if(error.statusCode == 30){
                                    messageDefaultError = mActivity.getString(R.string.snack_status_code_30_error) + " " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if(error.statusCode == 40){
                                    messageDefaultError = mActivity.getString(R.string.snack_status_code_40_error) + " " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if(error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED){ //Token não autorizado.
                                    LogOffUtils.fazerLogOff(mActivity);
                                } else if(error.statusCode == 403){
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    messageDefaultError = mActivity.getString(R.string.snack_conection_status_code_403_error)+ " " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            mActivity.findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if(error.statusCode == 404){
                                    messageDefaultError = "Nenhum dado encontrado. Status code: " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            mActivity.findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if(error.statusCode == 408){
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    messageDefaultError = mActivity.getString(R.string.snack_status_code_408_error) + " " + error.statusCode;
                                    // Unlike the other branches, this snackbar anchors to
                                    // R.id.container_body.
                                    Snackbar snackbar = Snackbar.make(
                                            mActivity.findViewById(R.id.container_body),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    messageDefaultError = "Ocorreu um erro ao pesquisar os dados. Status code: " + error.statusCode;
                                    Snackbar snackbar = Snackbar.make(
                                            mActivity.findViewById(R.id.coordinatorLayoutMain),
                                            messageDefaultError,
                                            4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            }
                        }
                    },
                    new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse response) {
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                            // Only a non-null response with the unauthorized code logs off; a null
                            // response or any other code goes to alterLinkDefaultOrContingency
                            // instead.
                            if(response != null && response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED){ //Token não autorizado.
                                LogOffUtils.fazerLogOff(mActivity);
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                            }

                        }
                    }
            );

        } else {
            // All UI work is skipped while the activity is finishing, because a dialog or snackbar
            // would have no live window.
            if (!mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> portalP = portalParametrosDAO.getPortalParametrosMap();
                    // The offline dialog appears only when "mobile.modo.offline" is present and
                    // exactly "1". A missing key, or a null, empty or other value such as "0",
                    // gives the long snackbar instead.
                    if(portalP.containsKey("mobile.modo.offline")){
                        PortalParametros portalParametros = portalP.get("mobile.modo.offline");
                        if(portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty() && portalParametros.getValor().equals("1")){
                            // The material library's container id supplies the parent for the
                            // dialog, and the coordinator layout is passed on to dialogUtils as
                            // well.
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
                } catch (Exception e) {
                    // Any exception from the lookups or UI calls is printed and recorded in
                    // Crashlytics, not rethrown, so a failure here just leaves no message on
                    // screen.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
