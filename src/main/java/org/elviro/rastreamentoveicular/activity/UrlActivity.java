/*
 * Lets the user enter a portal URL or mobile code and, if the portal answers, moves on to the
 * login screen. Input comes from the keyboard's enter/done action, the access button, or
 * automatically in onCreate for three specific package names, and all of these go through
 * acessoClick. acessoClick asks UrlBO to classify the text and passes the kind and the text to
 * consultarPortal. consultarPortal sends a PortalDadosRequest while a shared progress dialog is
 * shown. The success, error and unauthorized callbacks each dismiss that dialog and then either
 * start LoginActivity or show a Snackbar.
 */
package org.elviro.rastreamentoveicular.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.ImageLoader;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.bo.impl.UrlBOImpl;
import org.elviro.rastreamentoveicular.bo.interfaces.UrlBO;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.observer.FinishObserver;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.portaldados.PortalDadosRequest;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.DownloadImageUtils;
import org.elviro.rastreamentoveicular.utils.ImageUtils;
import org.elviro.rastreamentoveicular.utils.LruBitmapCache;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;
import org.elviro.rastreamentoveicular.utils.VolleyUtils;

public class UrlActivity extends AppCompatActivity {

    /**
     * Input views are bound in onCreate, so acessoClick must not run before setContentView and
     * these lookups.
     */
    private TextInputEditText textInputEditText;
    private TextInputLayout textInputLayout;
    /**
     * Created lazily on the first network attempt and reused on later attempts; every callback
     * path and onDestroy dismiss it only if it is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Helpers created once per activity instance: urlBO classifies the input, portalDadosDAO is
     * read after a successful response, and tipoLinkUtils is used only by the error callback.
     */
    private DownloadImageUtils downloadImageUtils = new DownloadImageUtils();
    private UrlBO urlBO = new UrlBOImpl();
    private PortalDadosDAO portalDadosDAO = new PortalDadosImpl();

    private DialogUtils dialogUtils = new DialogUtils();
    private TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate, so crash reporting is set up before any of the access flow can
        // execute.
        Fabric.with(this.getApplicationContext(), new Crashlytics()); // Iniciando o Fabric Crashlytics

        // The theme is applied before setContentView so the layout inflates with it.
        setTheme(R.style.DefaultMyMaterialTheme); //Iniciando com o tema padrão
        setContentView(R.layout.activity_url);

        final View view = findViewById(R.id.url_id);

        textInputEditText = (TextInputEditText) findViewById(R.id.text_input_edit_text_codigo_mobile);
        textInputLayout = (TextInputLayout) findViewById(R.id.text_input_layout_codigo_mobile);

        // For these three package names the mobile code is prefilled from a string resource and
        // access is triggered right away, before the listeners below are attached. acessoClick
        // does not depend on those listeners. Only one package name can match, so at most one
        // request starts here.
        if (getApplicationInfo().packageName.equals("br.com.mportal.rastreamentoveicular.trackerlog")) {
            textInputEditText.setText(R.string.edt_txt_activity_url_codigo_mobile_tracker); //Código Mobile
            acessoClick(view); //Executar o Click do botão ACESSAR
        }

        if (getApplicationInfo().packageName.equals("br.com.mportal.rastreamentoveicular.speedtransfer")) {
            textInputEditText.setText(R.string.edt_txt_activity_url_codigo_mobile_speed_transfer); //Código Mobile
            acessoClick(view); //Executar o Click do botão ACESSAR
        }

        if (getApplicationInfo().packageName.equals("br.com.vivo.frotainteligente")) {
            textInputEditText.setText(R.string.edt_txt_activity_url_codigo_mobile_vivo); //Código Mobile
            acessoClick(view); //Executar o Click do botão ACESSAR
        }

        // Listener Editor da edittext
        textInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // && binds tighter than ||, so this fires either on a non-null ENTER key event or
                // on the IME done action, even when the key event is null.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    acessoClick(view);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the action still takes place.
                return false;
            }
        });

        // Click do Botão
        Button buttonAcesso = (Button) findViewById(R.id.urlActivityButtom); // Botão Acesso
        buttonAcesso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acessoClick(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing prevents it from outliving its activity's
        // window when the activity is destroyed mid-request.
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    // Ação do clique sobre o botão Acesso
    public void acessoClick(View view) {
        // Empty text shows an error on the layout and sends no request. Non-empty text is
        // classified by urlBO, which also receives the inflater, root view group and dialogUtils.
        if (textInputEditText.getText() != null) {
            if (textInputEditText.getText().toString().isEmpty()) {
                textInputLayout.setError(getString(R.string.edt_txt_activity_url_url_codigo_mobile_warning));
            } else if (textInputEditText.getText() != null) {
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                String verificaUrl = urlBO.verificaUrlOuCodigoMobile(textInputEditText.getText().toString(), this, getLayoutInflater(), viewGroup, dialogUtils);
                // Only the results "url" and "codemobile" lead to a request; any other result does
                // nothing here. A null result would throw NullPointerException, as switching on a
                // null String does.
                switch (verificaUrl) {
                    case "url":
                        if (textInputEditText.getText().toString().equals("http://")) {
                            textInputLayout.setError(getString(R.string.edt_txt_activity_url_url_error));
                        } else {
                            consultarPortal("url", textInputEditText.getText().toString(), view);
                        }
                        break;
                    case "codemobile":
                        consultarPortal("codemobile", textInputEditText.getText().toString(), view);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void consultarPortal(String chaveAcesso, String chaveAcessoResultado, final View view) {
        // Without an active network, only the no-connection Snackbar at the end is shown: no
        // dialog and no request.
        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(UrlActivity.this);
            }
            progressDialog.setIndeterminate(true);
            // The dialog cannot be cancelled by the user, so it only goes away when one of the
            // callbacks below, or onDestroy, dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.pd_wait).concat("..."));
            progressDialog.show();
            // The request parameters hold the token plus a single entry whose key is "url" or
            // "codemobile" and whose value is the typed text, for example {"codemobile" ->
            // "ABC123"}.
            Map<String, String> parametros = new HashMap<>();
            parametros.put("token", "YOUR_API_TOKEN");
            parametros.put(chaveAcesso, chaveAcessoResultado);
            new PortalDadosRequest().sendRequest(parametros, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse networkResponse) {
                    // Only REQUEST_OK and REQUEST_BAD_REQUEST are handled; any other status
                    // reaching this listener leaves the dialog showing.
                    if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                        // Portal data must be available from the DAO to continue. If get() returns
                        // null, the user sees the portal-not-found Snackbar instead.
                        if (portalDadosDAO.get() != null) {
                            PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
                            // Cópia do mapa de parâmetros do portal
                            HashMap<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
                            // Images listed in the copied portal parameters are handed to the
                            // download helper before the ImageLoader step below.
                            downloadImageUtils.saveImageDownload(getApplicationContext(), portalParametrosMap);
                            // The observer is the last step of the success path: onResume leads to
                            // login and onError reports a portal search failure. Either way the
                            // dialog is dismissed first.
                            FinishObserver finishObserver = new FinishObserver() {
                                @Override
                                public void onResume() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from the application context, not from this
                                    // activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplicationContext().startActivity(intent);
                                }

                                @Override
                                public void onError() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_search_portal_error), Snackbar.LENGTH_LONG).show();
                                }
                            };
                            ImageUtils imageUtils = new ImageUtils();
                            // A new ImageLoader and a new LruBitmapCache, sized by getCacheSize,
                            // are built for each successful response, so no bitmaps are cached
                            // between attempts.
                            ImageLoader imageLoader = new ImageLoader(VolleyUtils.getInstance(getApplicationContext()).getRequestQueue(),
                                    new LruBitmapCache(LruBitmapCache.getCacheSize(getApplicationContext())));
                            imageUtils.loadImg(imageLoader, getApplicationContext(), finishObserver);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_portal_not_found_error), Snackbar.LENGTH_LONG).show();
                        }
                    } else if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_BAD_REQUEST) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_portal_not_found_error), Snackbar.LENGTH_LONG).show();
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse volleyError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null error response only dismisses the dialog and shows nothing.
                    if (volleyError != null) {
                        int statusCode = volleyError.statusCode;
                        String mensagem;
                        // Each branch builds its message as the status-specific resource text, a
                        // space and the code, so status 404 becomes "<404 text> 404". Snackbar
                        // takes 4500 as a custom duration in milliseconds. Only codes 10 and 408
                        // also call tipoLinkUtils.alterLinkDefaultOrContingency before the message
                        // is shown.
                        if (statusCode == 10) {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            mensagem = getString(R.string.snack_status_code_10_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else if (statusCode == 20) {
                            mensagem = getString(R.string.snack_status_code_20_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else if (statusCode == 30) {
                            mensagem = getString(R.string.snack_status_code_30_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else if (statusCode == 40) {
                            mensagem = getString(R.string.snack_status_code_40_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else if (statusCode == 403) { //Acesso Negado
                            mensagem = getString(R.string.snack_status_code_403_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else if (statusCode == 404) {
                            mensagem = getString(R.string.snack_status_code_404_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else if (statusCode == 408) { //Timeout
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            mensagem = getString(R.string.snack_status_code_408_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        } else {
                            mensagem = getString(R.string.snack_status_code_error).concat(" " + statusCode);
                            Snackbar.make(findViewById(R.id.url_id), mensagem, 4500).show();
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse volleyError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_authentication_error), 4500).show();
                }
            });
        } else {
            Snackbar.make(findViewById(R.id.url_id), getString(R.string.snack_not_conection_internet_error), 4500).show();
        }
    }
}
