/*
 * Shows a vehicle dashboard built from a bundled HTML page in a WebView and fills it with the
 * telemetry of the vehicle passed in the arguments. onAttach must run first, because onCreateView
 * uses the stored activity to force landscape full screen and to style the activity's toolbar. The
 * toolbar close icon is chosen against the portal's primary colour for the current night mode.
 * After the page finishes loading, one injected script writes the text fields and gauge values.
 * The page calls back through the "Android" bridge into nextScreen, which opens a chart screen for
 * the tapped gauge.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;

/**
 * Fragment com a imagem do painel do veículo
 */
public class FragmentPainel extends Fragment {

    /**
     * Set in onAttach and used throughout onCreateView. On detach it is replaced by the
     * application-wide activity.
     */
    private AppCompatActivity mActivity;
    /**
     * Parsed from the arguments in onCreateView and read when the page finishes loading. It stays
     * null when no arguments were given.
     */
    private VeiculoMobile veiculoMobile;
    /**
     * Kept as a field so the page-finished callback can inject its script into the same WebView.
     */
    private WebView wb;

    private final ColorUtils colorUtils = new ColorUtils();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    /**
     * Used by nextScreen, which works without onCreateView having run on that instance.
     */
    private final JacksonUtils jacksonUtils = new JacksonUtils();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Works on a copy of the parameter map, keyed by parameter name.
        final Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        final PortalParametros portalParametros;

        // Masks the uiMode bits down to the night-mode flag.
        final int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;

        // Night mode reads "mobile.color.primary.dark"; day mode and an undefined mode both read
        // "mobile.color.primary". Either lookup may give null.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                portalParametros = portalParametrosMap.get("mobile.color.primary.dark");
                break;
            case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                portalParametros = portalParametrosMap.get("mobile.color.primary");
                break;
            default:
                portalParametros = portalParametrosMap.get("mobile.color.primary");
                break;
        }

        // Stays null and is returned as such when no inflater is supplied, so nothing else in the
        // method runs.
        View view = null;

        if (inflater != null) {
            view = inflater.inflate(R.layout.fragment_painel, container, false);

            // Only an activity that currently requests portrait is switched to landscape full
            // screen. Any other requested orientation is left as it is.
            if (this.mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // The toolbar is part of the activity layout, so changes here outlast this fragment.
            final Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
            final TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
            titleToolbar.setText(getString(R.string.txt_view_fragment_panel_title));
            toolbar.setNavigationIcon(R.drawable.img_close_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing behaves like the back button.
                    mActivity.onBackPressed();
                }
            });

            // The close icon is picked for contrast with the primary colour. A brightness below
            // 0.5 gets the white icon, otherwise the black one. Without the parameter, or with an empty
            // one, the white icon set above remains.
            if (portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty()) {
                // Color.parseColor expects a colour string such as #RRGGBB or #AARRGGBB.
                if (colorUtils.getBrightness(Color.parseColor(portalParametros.getValor())) < 0.5)
                    toolbar.setNavigationIcon(R.drawable.img_close_white);
                else toolbar.setNavigationIcon(R.drawable.img_close_black);
            }

            try {
                final Bundle bundle = getArguments();
                // A fresh JacksonUtils here shadows the field of the same name.
                final JacksonUtils jacksonUtils = new JacksonUtils();

                if (bundle != null) {
                    // The vehicle arrives as a JSON string under "veiculoMobile". Without
                    // arguments veiculoMobile stays null, and the page callback fills nothing.
                    final String veiculoMobileJson = (String) bundle.getSerializable("veiculoMobile");
                    veiculoMobile = jacksonUtils.getObjectMapper().readValue(veiculoMobileJson, new TypeReference<VeiculoMobile>() {
                    });
                }

            } catch (Exception e) {
                // If reading the arguments fails, veiculoMobile keeps its earlier value and the
                // page stays unfilled.
                Log.e("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            wb = view.findViewById(R.id.fragment_painel_web_view);
            wb.setWebChromeClient(new WebChromeClient());

            // enabling javascript
            WebSettings webSettings = wb.getSettings();
            // JavaScript must be on, both for the injected javascript: URL and for the page to
            // reach the Android bridge.
            webSettings.setJavaScriptEnabled(true);

            wb.setFocusable(true);
            wb.setFocusableInTouchMode(true);
            wb.getSettings().setDomStorageEnabled(true);
            wb.getSettings().setDatabaseEnabled(true);
            wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // Exposes a separate FragmentPainel instance to the page as window.Android. That
            // instance is never attached, so nextScreen finds the activity through
            // ApplicationUtils instead of mActivity.
            wb.addJavascriptInterface(new FragmentPainel(), "Android");

            // Loads the dashboard from the app's assets. The viewport settings follow the load
            // call.
            wb.loadUrl("file:///android_asset/painel.html");
            wb.getSettings().setLoadWithOverviewMode(true);
            wb.getSettings().setUseWideViewPort(true);
            wb.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Without a vehicle the page keeps its own defaults. Any vehicle that is
                    // present is assumed to have a non-null position.
                    if (veiculoMobile == null) return;

                    // Each reading defaults to zero when the position lacks it.
                    String rpm = "0";
                    double rpmValue = 0.0;
                    double nivelCombustivel = 0.0;
                    int odometro = 0;
                    double temperatura = 0.0;
                    int velocidade = 0;

                    // The gauge takes RPM in thousands. For example, 2500 becomes 2.5, and 800
                    // becomes 0.8, which falls between 0.5 and 1 and is raised to 0.6. The text
                    // field keeps the raw string.
                    if (veiculoMobile.getPosicaoMobile().getRpm() != null) {
                        rpm = String.valueOf(veiculoMobile.getPosicaoMobile().getRpm());
                        if (!rpm.equals("0")) {
                            rpmValue = Double.parseDouble(rpm) / 1000;

                            if (rpmValue > 0.5 && rpmValue < 1) {
                                rpmValue = 0.6;
                            }
                        }
                    }

                    // intValue truncates the odometer and speed, for example 12345.9 becomes
                    // 12345.
                    if (veiculoMobile.getPosicaoMobile().getOdometro() != null)
                        odometro = veiculoMobile.getPosicaoMobile().getOdometro().intValue();
                    if (veiculoMobile.getPosicaoMobile().getNivelCombustivel() != null)
                        nivelCombustivel = veiculoMobile.getPosicaoMobile().getNivelCombustivel();
                    if (veiculoMobile.getPosicaoMobile().getTemperatura() != null)
                        temperatura = veiculoMobile.getPosicaoMobile().getTemperatura();
                    if (veiculoMobile.getPosicaoMobile().getVelocidade() != null)
                        velocidade = veiculoMobile.getPosicaoMobile().getVelocidade().intValue();

                    String combustivel = "0";

                    // The gauge gets a tenth of the fuel level, while the text shows the raw
                    // level. For example, 75.0 sends 7.5 to the gauge and "75.0%" to the text.
                    if (nivelCombustivel > 0.0) combustivel = String.valueOf(nivelCombustivel / 10);

                    // All updates go into one script. Plate and event date are free text, so they
                    // pass through escapeJs before entering the single-quoted literals; numbers
                    // are inserted as written.
                    final StringBuilder stringBuilder = new StringBuilder("$('#spanPlaca').text('" + escapeJs(veiculoMobile.getPlaca()) + "'); ");
                    stringBuilder.append("$('#spanDtComunicacao').text('".concat(escapeJs(veiculoMobile.getPosicaoMobile().getDataEvento())).concat("'); "));
                    stringBuilder.append("$('#spanRpm').text('".concat(rpm).concat("'); "));
                    stringBuilder.append("$('#spanOdometro').text('".concat(String.valueOf(odometro)).concat("'); "));
                    stringBuilder.append("$('#spanCombustivel').text('".concat(String.valueOf(nivelCombustivel)).concat("%'); "));
                    stringBuilder.append("$('#spanVelocidade').text('".concat(String.valueOf(velocidade)).concat(" km/h'); "));
                    stringBuilder.append("$('#spanTemperatura').text('".concat(String.valueOf(temperatura)).concat("°C'); "));
                    stringBuilder.append("rpm.setValue(".concat(String.valueOf(rpmValue)).concat("); "));
                    stringBuilder.append("kmh.setValue(".concat(String.valueOf(velocidade)).concat("); "));
                    stringBuilder.append("gas.setValue(".concat(String.valueOf(combustivel)).concat("); "));

                    // Zero temperature sets the gauge to 35, anything above 130 is clamped to 130,
                    // and everything else passes through. For example, 145.0 becomes 130 and 90.0
                    // stays 90.0.
                    if (temperatura != 0.0) {
                        if (temperatura > 130.0) {
                            stringBuilder.append("temp.setValue(130); ");
                        } else {
                            stringBuilder.append("temp.setValue(".concat(String.valueOf(temperatura)).concat("); "));
                        }
                    } else {
                        stringBuilder.append("temp.setValue(35); ");
                    }

                    // A javascript: URL runs the whole script in the loaded page.
                    wb.loadUrl("javascript: " + stringBuilder.toString());
                }

            });
        }

        return view;
    }

    /**
     * Escapa o texto para uso dentro de uma string JavaScript entre aspas simples
     */
    private static String escapeJs(String value) {
        // Null passes through unchanged.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps a usable activity reference after detach instead of null.
        this.mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires an AppCompatActivity host.
        this.mActivity = (AppCompatActivity) activity;
    }


    /**
     * Called from the page with "kind;plate", such as "rpm;ABC1234". The kind selects the chart
     * fragment, and the plate goes into its arguments. Unknown kinds do nothing. Input without a
     * ";" makes substr[1] throw ArrayIndexOutOfBoundsException inside the try, which is then
     * logged and reported.
     */
    @JavascriptInterface
    public void nextScreen(String str) {

        String[] substr = str.split(";");
        Bundle bundle = null;

        switch (substr[0]) {
            case "rpm":
                try {
                    final FragmentGraficoRPM fragment = new FragmentGraficoRPM();

                    bundle = new Bundle();
                    // writeValueAsString of a plain String gives quoted JSON text, so the chart
                    // fragment receives the plate as a JSON string under "veiculoMobilePlaca".
                    bundle.putSerializable("veiculoMobilePlaca", jacksonUtils.getObjectMapper().writeValueAsString(substr[1]));

                    fragment.setArguments(bundle);

                    // Navigation goes through the application-wide activity, because this bridge
                    // instance is never attached to one.
                    FragmentUtils.changeFragmentContainerBody(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSupportFragmentManager(), fragment, true, "modeOnline");
                } catch (Exception e) {
                    Log.e("erro", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;

            case "km":
                try {
                    final FragmentGraficoVelocidade fragment = new FragmentGraficoVelocidade();

                    bundle = new Bundle();
                    bundle.putSerializable("veiculoMobilePlaca", jacksonUtils.getObjectMapper().writeValueAsString(substr[1]));

                    fragment.setArguments(bundle);

                    FragmentUtils.changeFragmentContainerBody(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSupportFragmentManager(), fragment, true, "modeOnline");
                } catch (Exception e) {
                    Log.e("erro", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;

            case "gas":
                try {
                    final FragmentGraficoNivelCombustivel fragment = new FragmentGraficoNivelCombustivel();

                    bundle = new Bundle();
                    bundle.putSerializable("veiculoMobilePlaca", jacksonUtils.getObjectMapper().writeValueAsString(substr[1]));

                    fragment.setArguments(bundle);

                    FragmentUtils.changeFragmentContainerBody(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSupportFragmentManager(), fragment, true, "modeOnline");
                } catch (Exception e) {
                    Log.e("erro", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;

            case "temp":
                try {
                    final FragmentGraficoTemperatura fragment = new FragmentGraficoTemperatura();

                    bundle = new Bundle();
                    bundle.putSerializable("veiculoMobilePlaca", jacksonUtils.getObjectMapper().writeValueAsString(substr[1]));

                    fragment.setArguments(bundle);

                    FragmentUtils.changeFragmentContainerBody(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSupportFragmentManager(), fragment, true, "modeOnline");
                } catch (Exception e) {
                    Log.e("erro", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The temperature chart is the last kind handled. Any other kind leaves the screen
                // unchanged.
                break;
        }
    }

}
