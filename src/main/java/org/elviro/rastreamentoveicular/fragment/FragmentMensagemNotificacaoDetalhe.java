/*
 * Shows the detail of one notification: a map inside a WebView, a bottom sheet and a list of
 * labelled values. onCreateView decodes the notification JSON from the fragment arguments. For
 * anchor notifications it then loads the occurrence and anchor records through the DAOs; for the
 * other kinds it parses the occurrence held in the notification's dados text. It picks a Leaflet
 * or Google map page from the stored TipoMapa, and when that page finishes loading, the
 * WebViewClient sends a map set-up script and then a marker script. Script in the page calls
 * changeMap through the 'java' bridge to store map type and overlay choices in Realm.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.elviro.rastreamentoveicular.adapter.MensagemNotificacaoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.OcorrenciasDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.OcorrenciasDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.enums.TipoMensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacaoOcorrencia;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.ListDataUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;

public class FragmentMensagemNotificacaoDetalhe extends Fragment {

    /**
     * Host activity, cast in onAttach and replaced in onDetach. The snackbar, the toolbar title,
     * the list builders and the UI-thread posting of delayed map scripts all go through this
     * field.
     */
    private AppCompatActivity mActivity;
    private WebView wb;
    /**
     * Notification decoded from the 'mensagemNotificacao' argument. Its tipo chooses between the
     * anchor path and the parsed-data path, both in onCreateView and in onPageFinished.
     */
    private MensagemNotificacao mensagemNotificacao;
    /**
     * Set only for non-anchor notifications, from their dados text. It stays null when parsing
     * fails, and onPageFinished then sends no scripts for that notification.
     */
    private MensagemNotificacaoOcorrencia mensagemNotificacaoOcorrencia;
    /**
     * Set only for anchor notifications, looked up by the notification's messageid. Its codigo is
     * the key used to load ancoraMobile, and its position centres the map.
     */
    private OcorrenciasMobile ocorrenciasMobile;
    private final OcorrenciasDAO ocorrenciasDAO = new OcorrenciasDAOImpl();
    private final AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
    private AncoraMobile ancoraMobile;
    private final MapasUtils mapasUtils = new MapasUtils();
    /**
     * Read once in each onCreateView. A null value, or any provider other than 'MultiPortal' or
     * 'Google', is handled exactly like 'MultiPortal', with the Leaflet page and Leaflet scripts.
     */
    private TipoMapa tipoMapa;
    private final TipoMapaDAO tipoMapaDAO = new TipoMapaDAOImpl();
    private ListView listView;
    private final ListDataUtils listDataUtils = new ListDataUtils();

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host must be an AppCompatActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (AppCompatActivity) activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Remains null only when no inflater is passed, and that null is then returned as the
        // view.
        View v = null;
        // Keeps only the night-mode bits of the current configuration. They are used solely to
        // choose white or black arrow drawables for the details button.
        int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        // Read before the arguments are decoded, so the page choice and the script choice below
        // both see the same provider.
        tipoMapa = tipoMapaDAO.getTipoMapa();

        if (inflater != null) {
            Bundle args = getArguments();
            v = inflater.inflate(R.layout.fragment_mensagemnotificacao_detalhe, container, false);
            setHasOptionsMenu(true);

            try {

                JacksonUtils jacksonUtils = new JacksonUtils();

                if (args != null) {

                    // The argument is a JSON string stored under a Serializable key. Bad JSON, a
                    // missing key and any failure in the anchor lookups below all end in the outer
                    // catch.
                    mensagemNotificacao = (jacksonUtils.getObjectMapper().readValue(((String) args.getSerializable("mensagemNotificacao")), new TypeReference<MensagemNotificacao>() {
                    }));

                    // Anchor notifications carry the occurrence id in messageid; for example, '42'
                    // loads occurrence 42, whose codigo then selects the anchor. A non-numeric id
                    // throws NumberFormatException, and an occurrence that is not found makes the
                    // codigo read throw, so both close the screen.
                    if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {
                        ocorrenciasMobile = ocorrenciasDAO.getById(Long.parseLong(mensagemNotificacao.getMessageid()));
                        ancoraMobile = ancoraMobileDAO.getById(ocorrenciasMobile.getCodigo());
                    } else {
                        try {

                            // the data may arrive without the enclosing braces
                            String json = mensagemNotificacao.getDados();
                            // For example, '"latitude":-23.5' becomes '{"latitude":-23.5}', while
                            // text that contains either brace is parsed as it is.
                            json = json.contains("{") || json.contains("}") ? json : "{" + json + "}";
                            // On failure the occurrence stays null and the fragment still opens,
                            // its map without a marker.
                            mensagemNotificacaoOcorrencia = new ObjectMapper().readValue(json, MensagemNotificacaoOcorrencia.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ERRO", e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                    }
                }
            } catch (Exception e) {
                // Any failure while decoding the arguments or loading the anchor records ends the
                // screen. The exception is reported, an error snackbar is shown on the main
                // coordinator layout, and the activity goes back.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();

                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), "Erro ao abrir detalhes da ocorrência.", Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();

                mActivity.onBackPressed();
                // Returns the inflated view without its map, sheet, list or toolbar title set up.
                return v;
            }

            wb = v.findViewById(R.id.mensagemNotificacao_detalhe_webview_map);

            // Only the 'Google' provider gets the Google Maps asset page. 'MultiPortal', any other
            // name and a missing TipoMapa all get the Leaflet page.
            if (tipoMapa != null) {

                if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                    wb.loadUrl("file:///android_asset/maps-leaflet-details.html");
                } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                    wb.loadUrl("file:///android_asset/maps-google-details.html");
                } else {
                    wb.loadUrl("file:///android_asset/maps-leaflet-details.html");
                }
            } else {
                wb.loadUrl("file:///android_asset/maps-leaflet-details.html");
            }

            wb.setFocusable(true);
            wb.setFocusableInTouchMode(true);
            wb.getSettings().setDatabaseEnabled(true);
            wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // JavaScript and DOM storage are turned on for the asset map pages. Pages loaded from
            // file URLs are kept from reading other file URLs or other origins.
            wb.getSettings().setJavaScriptEnabled(true);
            wb.getSettings().setDomStorageEnabled(true);
            wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wb.getSettings().setAllowFileAccessFromFileURLs(false);
            // Makes this fragment's @JavascriptInterface methods, here only changeMap, callable
            // from page script under the name 'java'.
            wb.addJavascriptInterface(this, "java");

            wb.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {

                        // If the anchor occurrence, its position or the anchor is missing, no script
                        // is sent and the map stays at its default state.
                        if (ocorrenciasMobile != null && ancoraMobile != null) {

                            if (ocorrenciasMobile.getPosicaoMobile() != null) {
                                String markerJS = "", dataJS = "";

                                // The occurrence position centres the map. It is also copied into
                                // a new VeiculoMobile, together with the anchor's plate and
                                // vehicle type, which the marker scripts take as the vehicle.
                                double latitude = ocorrenciasMobile.getPosicaoMobile().getLatitude(),
                                        longitude = ocorrenciasMobile.getPosicaoMobile().getLongitude();

                                PosicaoMobile posicaoMobile = new PosicaoMobile();
                                posicaoMobile.setLatitude(latitude);
                                posicaoMobile.setLongitude(longitude);

                                if (ocorrenciasMobile.getPosicaoMobile() != null) {
                                    posicaoMobile.setLocalizacao(ocorrenciasMobile.getPosicaoMobile().getLocalizacao());
                                }

                                VeiculoMobile veiculoItem = new VeiculoMobile();
                                veiculoItem.setPlaca(ancoraMobile.getPlaca());
                                veiculoItem.setPosicaoMobile(posicaoMobile);
                                veiculoItem.setTipo(ancoraMobile.getVeiculoTipo());

                                // Uses the same provider choice as the page load: Google scripts
                                // for 'Google' and Leaflet scripts otherwise. In both cases the
                                // anchor script is appended after the vehicle script, separated by
                                // a space.
                                if (tipoMapa != null) {

                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                        dataJS = mapasUtils.mapaDetalhesNotificacao(mActivity, ocorrenciasMobile, veiculoItem) + " " + mapasUtils.getAncora(ancoraMobile);
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        markerJS = mapasUtils.initMapDetailsGoogleMaps(tipoMapa, latitude, longitude);
                                        dataJS = mapasUtils.getLastPositionNotificationGoogleMaps(mActivity, ocorrenciasMobile, veiculoItem) + " " + mapasUtils.getAnchorGoogleMaps(ancoraMobile);
                                    } else {
                                        markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                        dataJS = mapasUtils.mapaDetalhesNotificacao(mActivity, ocorrenciasMobile, veiculoItem) + " " + mapasUtils.getAncora(ancoraMobile);
                                    }
                                } else {
                                    markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.mapaDetalhesNotificacao(mActivity, ocorrenciasMobile, veiculoItem) + " " + mapasUtils.getAncora(ancoraMobile);
                                }

                                wb.loadUrl("javascript: ".concat(markerJS));

                                if (tipoMapa != null) {

                                    if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        // Timer runs its task on its own background thread, so the
                                        // script is posted to the UI thread, where the WebView is
                                        // used. The first run comes after 500 ms and cancels the
                                        // timer, so the 2000 ms period never repeats and the
                                        // markers are sent once.
                                        Timer timer = new Timer();

                                        String dataJSJS = dataJS;
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        wb.loadUrl("javascript: ".concat(dataJSJS));
                                                    }
                                                });
                                                timer.cancel();
                                            }
                                        }, 500, 2000);
                                    } else {
                                        // With Leaflet, the marker script follows the set-up
                                        // script right away, without a delay.
                                        wb.loadUrl("javascript: ".concat(dataJS));
                                    }
                                } else {
                                    wb.loadUrl("javascript: ".concat(dataJS));
                                }
                            }
                        }
                    } else if (mensagemNotificacaoOcorrencia != null) {

                        double latitude, longitude;
                        String markerJS = "", dataJS = "";

                        if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {
                            latitude = ocorrenciasMobile.getPosicaoMobile().getLatitude();
                            longitude = ocorrenciasMobile.getPosicaoMobile().getLongitude();
                        } else {
                            latitude = mensagemNotificacaoOcorrencia.getLatitude();
                            longitude = mensagemNotificacaoOcorrencia.getLongitude();
                        }

                        // Leaflet draws the last-position marker with no anchor passed, while
                        // Google uses its default marker at the same point.
                        if (tipoMapa != null) {

                            if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {

                                if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {
                                    markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.getUltimaPosicao(latitude, longitude, ancoraMobile);
                                } else {
                                    markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.getUltimaPosicao(latitude, longitude, null);
                                }
                            } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {

                                if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {

                                    PosicaoMobile posicaoMobile = new PosicaoMobile();
                                    posicaoMobile.setLatitude(latitude);
                                    posicaoMobile.setLongitude(longitude);

                                    if (ocorrenciasMobile.getPosicaoMobile() != null) {
                                        posicaoMobile.setLocalizacao(ocorrenciasMobile.getPosicaoMobile().getLocalizacao());
                                    }

                                    VeiculoMobile veiculoItem = new VeiculoMobile();
                                    veiculoItem.setPlaca(ancoraMobile.getPlaca());
                                    veiculoItem.setPosicaoMobile(posicaoMobile);
                                    veiculoItem.setTipo(ancoraMobile.getVeiculoTipo());

                                    markerJS = mapasUtils.initMapDetailsGoogleMaps(tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.getLastPositionNotificationGoogleMaps(mActivity, ocorrenciasMobile, veiculoItem) + " " + mapasUtils.getAnchorGoogleMaps(ancoraMobile);
                                } else {
                                    markerJS = mapasUtils.initMapDetailsGoogleMaps(tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.getDefaultMarker(latitude, longitude);
                                }
                            } else {

                                if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {
                                    markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.getUltimaPosicao(latitude, longitude, ancoraMobile);
                                } else {
                                    markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                    dataJS = mapasUtils.getUltimaPosicao(latitude, longitude, null);
                                }
                            }
                        } else {

                            if (mensagemNotificacao.getTipo().equalsIgnoreCase(TipoMensagemNotificacao.ANCORA.toString())) {
                                markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                dataJS = mapasUtils.getUltimaPosicao(latitude, longitude, ancoraMobile);
                            } else {
                                markerJS = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitude, longitude);
                                dataJS = mapasUtils.getUltimaPosicao(latitude, longitude, null);
                            }
                        }

                        // As in the anchor path, the set-up script is sent before the markers.
                        wb.loadUrl("javascript: ".concat(markerJS));

                        if (tipoMapa != null) {

                            if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                // Same one-shot 500 ms delay as the anchor path, posted to the UI
                                // thread.
                                Timer timer = new Timer();

                                String dataJSJS = dataJS;

                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                wb.loadUrl("javascript: ".concat(dataJSJS));
                                            }
                                        });
                                        timer.cancel();
                                    }
                                }, 500, 2000);
                            } else {
                                wb.loadUrl("javascript: ".concat(dataJS));
                            }
                        } else {
                            wb.loadUrl("javascript: ".concat(dataJS));
                        }
                    }

                }
            });

            LinearLayout bottomSheet = v.findViewById(R.id.bottom_sheet_detalhes);

            // Errors while setting up the sheet are only logged and reported. The list and the
            // toolbar title below are still filled in.
            try {
                final Button btnDetails = bottomSheet.findViewById(R.id.bottom_sheet_btn_details);
                final BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                // A final copy of the night-mode flags, for the listeners below.
                final int currentNightMode = nightModeFlags;

                // Matches the arrow to the sheet's state when the view is built: up when
                // collapsed, down when expanded. Any other state leaves the button's background as
                // the layout set it.
                switch (bottomSheetBehavior.getState()) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                            btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_white, null));
                        } else {
                            btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_black, null));
                        }

                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                            btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_white, null));
                        } else {
                            btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_black, null));
                        }

                        break;
                }

                // Keeps the arrow in step when the sheet is dragged or settles into a state.
                // Hidden, dragging and settling states leave the arrow unchanged.
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_HIDDEN:
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                                    btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_white, null));
                                } else {
                                    btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_black, null));
                                }

                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:

                                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                                    btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_white, null));
                                } else {
                                    btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_black, null));
                                }

                                break;
                            case BottomSheetBehavior.STATE_DRAGGING:
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                                break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

                // Toggles only between collapsed and expanded. A press while the sheet is in any
                // other state does nothing.
                btnDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                                btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_white, null));
                            } else {
                                btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_black, null));
                            }

                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                                btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_white, null));
                            } else {
                                btnDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_black, null));
                            }

                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                });

                // The lock, unlock and anchor buttons and the values block are hidden on this
                // screen.
                Button btnLock = bottomSheet.findViewById(R.id.bottom_sheet_btn_lock);
                btnLock.setVisibility(View.GONE);

                Button btnUnlock = bottomSheet.findViewById(R.id.bottom_sheet_btn_unlock);
                btnUnlock.setVisibility(View.GONE);

                Button btnAnchor = bottomSheet.findViewById(R.id.bottom_sheet_btn_anchor);
                btnAnchor.setVisibility(View.GONE);

                LinearLayout layoutValores = bottomSheet.findViewById(R.id.fragment_veiculo_detalhe_linear);
                layoutValores.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Built after the arguments are decoded, because the list reads the parsed
            // notification and occurrence fields.
            listView = v.findViewById(R.id.listView);
            buildListDetalhe(v);

            // The title comes from the host activity's toolbar. This line is reached only when
            // decoding succeeded, so mensagemNotificacao is set.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            ((TextView) toolbar.findViewById(R.id.titleToolbar)).setText(mensagemNotificacao.getTitulo());
        }

        return v;
    }

    /**
     * Called from page script through the 'java' bridge on a WebView thread rather than the UI
     * thread, so it opens its own Realm instance and closes it at the end. The four overlay
     * commands edit the pipe-separated list in leafletToner; any other value is stored as the map
     * tipo. Only the first stored TipoMapa is read and written.
     */
    @JavascriptInterface
    public void changeMap(String tipoMapWebView) {

        Realm realm = Realm.getDefaultInstance();
        // The first stored TipoMapa, or null when none exists. In that case a new record is
        // created with only the one field set.
        TipoMapa tipoMapaRealm = realm.where(TipoMapa.class).findFirst();

        if (tipoMapWebView.equalsIgnoreCase("AddTonerLinhas")) {

            String tonerLeaflet = "tonerLinhas";

            // Adding puts the new overlay in front of the existing list: a stored 'tonerHibrido'
            // becomes 'tonerLinhas|tonerHibrido'. With nothing stored, the value is just
            // 'tonerLinhas'.
            if (tipoMapaRealm != null && tipoMapaRealm.getLeafletToner() != null && !tipoMapaRealm.getLeafletToner().isEmpty()) {
                tonerLeaflet = "tonerLinhas" + "|" + tipoMapaRealm.getLeafletToner();
            }

            if (tipoMapaRealm == null) {

                TipoMapa tipoMapa = new TipoMapa();
                tipoMapa.setLeafletToner(tonerLeaflet);

                // The write runs inside a Realm transaction, which Realm requires for changes to
                // stored data.
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(tipoMapa);
                realm.commitTransaction();
            } else {

                realm.beginTransaction();
                // The managed record is changed between beginTransaction and commitTransaction, as
                // Realm requires for managed objects.
                tipoMapaRealm.setLeafletToner(tonerLeaflet);
                realm.copyToRealmOrUpdate(tipoMapaRealm);
                realm.commitTransaction();
            }
        } else if (tipoMapWebView.equalsIgnoreCase("AddTonerHibrido")) {

            String tonerLeaflet = "tonerHibrido";

            if (tipoMapaRealm != null && tipoMapaRealm.getLeafletToner() != null && !tipoMapaRealm.getLeafletToner().isEmpty()) {
                tonerLeaflet = "tonerHibrido" + "|" + tipoMapaRealm.getLeafletToner();
            }

            if (tipoMapaRealm == null) {

                TipoMapa tipoMapa = new TipoMapa();
                tipoMapa.setLeafletToner(tonerLeaflet);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(tipoMapa);
                realm.commitTransaction();
            } else {

                realm.beginTransaction();
                tipoMapaRealm.setLeafletToner(tonerLeaflet);
                realm.copyToRealmOrUpdate(tipoMapaRealm);
                realm.commitTransaction();
            }
        } else {
            // Only a stored value that contains '|' is split and edited. For example,
            // 'tonerLinhas|tonerHibrido' loses 'tonerLinhas' and 'tonerHibrido' is stored. A
            // non-empty value without '|' is replaced by the empty string, whatever it holds.
            if (tipoMapWebView.equalsIgnoreCase("RemoveTonerLinhas")) {

                String tonerLeaflet = "";

                if (tipoMapaRealm != null && tipoMapaRealm.getLeafletToner() != null && !tipoMapaRealm.getLeafletToner().isEmpty()) {

                    if (tipoMapaRealm.getLeafletToner().contains("|")) {
                        String[] tipoMapArray = tipoMapaRealm.getLeafletToner().split("\\|");

                        List<String> list = new ArrayList<>();
                        list.addAll(Arrays.asList(tipoMapArray));

                        // Removes only the first entry equal to the name, ignoring case, then
                        // stops, so the index shift caused by remove does not matter.
                        for (int i = 0; i < list.size(); i++) {

                            if (list.get(i).equalsIgnoreCase("tonerLinhas")) {
                                list.remove(i);
                                break;
                            }
                        }

                        // Rejoins the entries with '|' when two or more remain; with one left, it
                        // is stored as it is.
                        if (list.size() >= 2) {
                            for (int j = 0; j < list.size(); j++) {
                                tonerLeaflet = j == 0 ? list.get(j) : tonerLeaflet + "|" + list.get(j);
                            }
                        } else {
                            tonerLeaflet = list.get(0);
                        }

                        Log.i("", tonerLeaflet);
                    }

                    if (tipoMapaRealm == null) {

                        TipoMapa tipoMapa = new TipoMapa();
                        tipoMapa.setLeafletToner(tonerLeaflet);

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(tipoMapa);
                        realm.commitTransaction();
                    } else {

                        realm.beginTransaction();
                        tipoMapaRealm.setLeafletToner(tonerLeaflet);
                        realm.copyToRealmOrUpdate(tipoMapaRealm);
                        realm.commitTransaction();
                    }
                }
            } else if (tipoMapWebView.equalsIgnoreCase("RemoveTonerHibrido")) {

                String tonerLeaflet = "";

                // Same steps as for the line overlay, but for 'tonerHibrido'.
                if (tipoMapaRealm != null && tipoMapaRealm.getLeafletToner() != null && !tipoMapaRealm.getLeafletToner().isEmpty()) {
                    if (tipoMapaRealm.getLeafletToner().contains("|")) {
                        String[] tipoMapArray = tipoMapaRealm.getLeafletToner().split("\\|");

                        List<String> list = new ArrayList<>();
                        list.addAll(Arrays.asList(tipoMapArray));

                        for (int i = 0; i < list.size(); i++) {

                            if (list.get(i).equalsIgnoreCase("tonerHibrido")) {
                                list.remove(i);
                                break;
                            }
                        }

                        if (list.size() >= 2) {
                            for (int j = 0; j < list.size(); j++) {
                                tonerLeaflet = j == 0 ? list.get(j) : tonerLeaflet + "|" + list.get(j);
                            }
                        } else {
                            tonerLeaflet = list.get(0);
                        }

                        Log.i("", tonerLeaflet);
                    }

                    if (tipoMapaRealm == null) {
                        TipoMapa tipoMapa = new TipoMapa();
                        tipoMapa.setLeafletToner(tonerLeaflet);

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(tipoMapa);
                        realm.commitTransaction();
                    } else {
                        realm.beginTransaction();
                        tipoMapaRealm.setLeafletToner(tonerLeaflet);
                        realm.copyToRealmOrUpdate(tipoMapaRealm);
                        realm.commitTransaction();
                    }
                }
            } else if (tipoMapaRealm == null) {

                TipoMapa tipoMapa = new TipoMapa();
                tipoMapa.setTipo(tipoMapWebView);

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(tipoMapa);
                realm.commitTransaction();
            } else {

                realm.beginTransaction();
                tipoMapaRealm.setTipo(tipoMapWebView);
                realm.copyToRealmOrUpdate(tipoMapaRealm);
                realm.commitTransaction();
            }
        }
        // Closes the instance opened at the start; every branch that returns normally reaches this
        // line.
        realm.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, mActivity points at the activity held by ApplicationUtils instead of
        // the one this fragment was attached to. A delayed script post that runs after detach uses
        // that activity.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    /**
     * Chooses the ListDataUtils builder for the notification's kind and shows its String[] rows
     * through MensagemNotificacaoDetalheAdapter. Occurrence and alarm rows read
     * mensagemNotificacaoOcorrencia, which is null when dados did not parse. Anchor rows read the
     * occurrence loaded in onCreateView.
     */
    private void buildListDetalhe(View v) {

        // A kind not matched by the switch keeps this empty list, so the adapter shows no rows.
        List<String[]> list = new ArrayList<>();

        switch (mensagemNotificacao.getTipoNotificacao()) {
            case OCORRENCIA:
                list = listDataUtils.getListaDetalheNotificacaoOcorrencia(mActivity, mensagemNotificacaoOcorrencia, mensagemNotificacao);
                break;
            case MENSAGEM:
                list = listDataUtils.getListaDetalheNotificacaoParametrosMensagem(mActivity, mensagemNotificacao);
                break;
            case ANCORA:
                list = listDataUtils.getListaDetalheNotificacaoParametrosAncora(mActivity, ocorrenciasMobile);
                break;
            case ALARME:
                list = listDataUtils.getListaDetalheNotificacaoParametrosAlarme(mActivity, mensagemNotificacaoOcorrencia, mensagemNotificacao);
                break;
        }

        listView.setAdapter(new MensagemNotificacaoDetalheAdapter(v.getContext(), list));
    }
}
