/*
 * Asks the user for a mobile code and sends it to the portal-data request; on success it downloads
 * the portal's images before opening LoginActivity. Pressing Done or Enter in the field, or
 * tapping the button, calls acessar. That method validates the field, checks the network, shows a
 * blocking progress dialog and passes three listeners to PortalDadosRequest. The failure paths
 * dismiss that shared dialog and show a Snackbar anchored on the url_id view. The success path
 * keeps the dialog up until ImageUtils reports back through a FinishObserver. System bar colours
 * follow the current night mode, and the activity is recreated when that mode changes.
 */
package org.elviro.rastreamentoveicular.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.observer.FinishObserver;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.portaldados.PortalDadosRequest;
import org.elviro.rastreamentoveicular.utils.DownloadImageUtils;
import org.elviro.rastreamentoveicular.utils.ImageUtils;
import org.elviro.rastreamentoveicular.utils.LruBitmapCache;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;
import org.elviro.rastreamentoveicular.utils.VolleyUtils;

public class MobileCodeActivity extends AppCompatActivity {

    /**
     * Both views are bound in onCreate; acessar reads the text from the edit field and sets or
     * clears the error on the layout.
     */
    private TextInputLayout textInputLayout;
    private TextInputEditText textInputEditText;
    /**
     * The dialog is non-cancelable and shared by every request path, so each of those paths must
     * dismiss it itself or the screen stays blocked.
     */
    private ProgressDialog progressDialog;

    /**
     * These helpers are created once per activity instance and reused across repeated acessar
     * calls.
     */
    private final DownloadImageUtils downloadImageUtils = new DownloadImageUtils();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night bit is read before setting the theme and is used only to pick light or dark
        // bar styling below.
        final int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_mobile_code);
        // On API 30 and up, light bar icons are requested through WindowInsetsController. In night
        // mode the dark icon flags are left off, so icons stay light on the black bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
                getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.dayNightWhite));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.dayNightBlack));
                getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightBlack));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                getWindow().setStatusBarColor(getColor(R.color.dayNightWhite));
                getWindow().setNavigationBarColor(getColor(R.color.dayNightWhite));
            } else {
                getWindow().setStatusBarColor(getColor(R.color.dayNightBlack));
                getWindow().setNavigationBarColor(getColor(R.color.dayNightBlack));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.dayNightWhite));
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            SpannableString pd_msg = new SpannableString(getString(R.string.pd_wait).concat("..."));
            // The colour span runs from 0 to the full message length. For example, a 7-character
            // wait string plus "..." gives a span covering 0 to 10, so the whole text is tinted.
            pd_msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dayNightBlack)), 0, getString(R.string.pd_wait).concat("...").length(), 0);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(pd_msg);
        }
        textInputLayout = findViewById(R.id.text_input_layout_codigo_mobile);
        textInputEditText = findViewById(R.id.text_input_edit_text_codigo_mobile);
        // An Enter key event, or the IME Done action, submits the code just like the button does.
        textInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    acessar();
                }
                // Returning false leaves the event unconsumed, so the keyboard still gets its
                // default handling for the action.
                return false;
            }
        });
        Button mButtom = findViewById(R.id.urlActivityButtom);
        mButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acessar();
            }
        });
    }

    /**
     * The override returns without calling super, so the back key does not leave this screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onConfigurationChanged(@NonNull  Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the night bits of uiMode are compared. Any value other than yes or no falls back to
        // following the system.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        // Recreating reruns onCreate, so the bar colours and progress dialog text colour are
        // rebuilt for the new mode.
        recreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here because a request may still be in flight when the activity
        // is destroyed, and a dialog showing over a destroyed window would leak.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Flow: an empty field shows an inline error and stops. Otherwise the error is cleared and, if
     * the network is up, the request is sent; with no network only a Snackbar appears. If getText
     * returns null, the error is cleared but no request is sent.
     */
    public void acessar() {
        if (
                (textInputEditText.getText() != null) &&
                (textInputEditText.getText().toString().isEmpty())
        ) {
            textInputLayout.setError(getString(R.string.edt_txt_activity_mobile_code_warning));
        } else {
            // Setting an empty string hides the error left by an earlier empty submission.
            textInputLayout.setError("");
            if (textInputEditText.getText() != null) {
                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                    progressDialog.show();
                    // The request body holds two form fields: a token and the code exactly as
                    // typed, without trimming.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("codemobile", textInputEditText.getText().toString());
                    PortalDadosRequest portalDadosRequest = new PortalDadosRequest();
                    portalDadosRequest.sendRequest(params,
                        new RequestNetwork.RequestNetworkSuccessListener() {
                            @Override
                            public void onSuccess(NetworkResponse response) {
                                // Only the OK and bad-request codes are handled in this listener;
                                // the error and unauthorized listeners handle the other outcomes.
                                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                    // A null from the DAO means no portal record is available,
                                    // which is reported as portal not found.
                                    if (portalDadosDAO.get() != null) {
                                        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
                                        // The parameters map is copied into a new HashMap before
                                        // it is handed to saveImageDownload.
                                        HashMap portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
                                        downloadImageUtils.saveImageDownload(getApplicationContext(), portalParametrosMap);
                                        // loadImg calls back through this observer. onResume moves
                                        // on to login and onError keeps the user here to retry;
                                        // both dismiss the dialog first.
                                        FinishObserver finishObserver = new FinishObserver() {
                                            @Override
                                            public void onResume() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                // Started from the application context, so
                                                // FLAG_ACTIVITY_NEW_TASK is required. This activity
                                                // then finishes.
                                                Intent intentao = new Intent(getApplicationContext(), LoginActivity.class);
                                                intentao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                getApplicationContext().startActivity(intentao);
                                                finish();
                                            }

                                            @Override
                                            public void onError() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                Snackbar mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_search_portal_error), Snackbar.LENGTH_LONG);
                                                mensagemErro.setTextColor(Color.WHITE);
                                                mensagemErro.show();
                                            }
                                        };
                                        ImageUtils imageUtils = new ImageUtils();
                                        // A fresh ImageLoader is built on each success, sharing
                                        // the app-wide Volley queue but with its own LRU bitmap
                                        // cache sized by LruBitmapCache.getCacheSize.
                                        ImageLoader imageLoader = new ImageLoader(
                                                VolleyUtils.getInstance(getApplicationContext()).getRequestQueue(),
                                                new LruBitmapCache(
                                                        LruBitmapCache.getCacheSize(getApplicationContext())
                                                )
                                        );
                                        imageUtils.loadImg(imageLoader, getApplicationContext(), finishObserver);
                                    } else {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        Snackbar mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_portal_not_found_error), Snackbar.LENGTH_LONG);
                                        mensagemErro.setTextColor(Color.WHITE);
                                        mensagemErro.show();
                                    }
                                } else if (response.statusCode == RequestNetworkConstants.REQUEST_BAD_REQUEST) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Snackbar mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_portal_not_found_error), Snackbar.LENGTH_LONG);
                                    mensagemErro.setTextColor(Color.WHITE);
                                    mensagemErro.show();
                                }
                            }
                        },
                        new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(NetworkResponse response) {
                                // The dialog is dismissed before anything else, so a null response
                                // still unblocks the screen even though it shows no message.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (response != null) {
                                    // Each case shows its own string for 4500 ms. For 403 and the
                                    // numeric codes the code itself is appended, for example
                                    // "message 403"; the 404 message has no code appended.
                                    switch (response.statusCode) {
                                        case 403:
                                            Snackbar mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_403_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        case 404:
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_404_error), 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        case 10:
                                            // Codes 10 and 408, the default case and the
                                            // unauthorized listener also call
                                            // alterLinkDefaultOrContingency. Codes 403, 404, 20,
                                            // 30 and 40 do not.
                                            tipoLinkUtils.alterLinkDefaultOrContingency();
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_10_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        case 20:
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_20_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        case 30:
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_30_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        case 40:
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_40_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        case 408:
                                            tipoLinkUtils.alterLinkDefaultOrContingency();
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_408_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                        default:
                                            tipoLinkUtils.alterLinkDefaultOrContingency();
                                            mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_status_code_error) + " " + response.statusCode, 4500);
                                            mensagemErro.setTextColor(Color.WHITE);
                                            mensagemErro.show();
                                            break;
                                    }
                                }
                            }
                        },
                        new RequestNetwork.RequestNetworkUnathorizedListener() {
                            @Override
                            public void onUnathorized(NetworkResponse response) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // An authentication failure always calls
                                // alterLinkDefaultOrContingency as well as showing its message.
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                Snackbar mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_authentication_error), 4500);
                                mensagemErro.setTextColor(Color.WHITE);
                                mensagemErro.show();
                            }
                        }
                    );
                } else {
                    // No request is made and the progress dialog is never shown when the network
                    // check fails.
                    Snackbar mensagemErro = Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_not_conection_internet_error), 4500);
                    mensagemErro.setTextColor(Color.WHITE);
                    mensagemErro.show();
                }
            }
        }
    }

}
