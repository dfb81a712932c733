/*
 * Runs the login screen: it themes itself from locally stored portal parameters, checks the typed
 * user and password, sends a session request, and on success stores map-provider settings and
 * portal images before opening MainActivity. The stored parameter map drives the status-bar colour
 * in onCreateView and the offline choice in both no-network paths. The typed fields go through
 * login() into a LoginRequest that has separate success, error and unauthorized listeners. The
 * fragment state those paths share is mActivity, set in onAttach and needed before onCreateView
 * runs, and progressDialog, created lazily in login() and closed by each listener and by
 * onDestroyView.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.seguranca.LoginRequest;
import org.elviro.rastreamentoveicular.tasks.LoadBGImage;
import org.elviro.rastreamentoveicular.tasks.LoadButtonImage;
import org.elviro.rastreamentoveicular.tasks.LoadLogoImage;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.DownloadImageUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.ParametrosPortalUtils;
import org.elviro.rastreamentoveicular.utils.StringAppUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Shows the login form and owns one login round trip at a time; login() reads the input fields
 * bound in onCreateView, so it must not run before the view exists.
 */
public class FragmentLogin extends Fragment {

    /**
     * The host activity cast once on attach; a host that is not an AppCompatActivity fails here
     * with ClassCastException, and every later step, from theming to navigation, goes through this
     * reference.
     */
    private AppCompatActivity mActivity;

    // Atributos
    private TextInputEditText textInputEditTextUsuario;
    private TextInputEditText textInputEditTextSenha;
    private TextInputLayout textInputLayoutUsuario;
    private TextInputLayout textInputLayoutSenha;
    /**
     * Stays null until the first login() call, then the same dialog is reused for every later
     * attempt.
     */
    private ProgressDialog progressDialog = null;
    private final DownloadImageUtils downloadImageUtils = new DownloadImageUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final ParametrosPortalUtils parametrosPortalUtils = new ParametrosPortalUtils();

    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    /**
     * Read in onCreateView for colours, in both offline branches for "mobile.modo.offline", and in
     * the success listener for the map-provider keys.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    private final ColorUtils colorUtils = new ColorUtils();
    /**
     * getTipoMapa returns one record or null, and the success listener either saves a new record
     * or updates that one.
     */
    private final TipoMapaDAO tipoMapaDAO = new TipoMapaDAOImpl();

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Kept so the listeners, which can run after the fragment is detached, still reach the
        // window, the fragment manager and the application context.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running when the view is destroyed would leave its non-cancelable dialog
        // on screen; closing it here keeps it from outliving the view.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new HashMap copy, so lookups here work on this fragment's own map rather than on the
        // DAO's.
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        PortalParametros corBarraStatusTema = null;

        // Masks uiMode down to its night bits. When they equal UI_MODE_NIGHT_YES the dark key is
        // read, otherwise the plain primary key; either one may be absent, leaving the reference
        // null.
        if(((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)){
            corBarraStatusTema = portalParametrosMap.get("mobile.color.primary.dark");
        }else{
            corBarraStatusTema = portalParametrosMap.get("mobile.color.primary");
        }

        // Set before the layout is inflated on the next line.
        mActivity.setTheme(R.style.AppMaterial);

        View root = inflater.inflate(R.layout.fragment_login, container, false);



        LinearLayout layoutFundo = (LinearLayout) root.findViewById(R.id.login_fundo);
        ImageView imageView_logo = (ImageView) root.findViewById(R.id.login_logo_header);

        Button buttonLogar = (Button) root.findViewById(R.id.buttonLogar);
        Button buttonEsqueciMinhaSenha = (Button) root.findViewById(R.id.activity_login_btn_esqueci_minha_senha);
        Button buttonTrocarPortal = (Button) root.findViewById(R.id.buttonTrocaPortal);

        // The three loaders each get the activity and the view to decorate, with an empty
        // argument, and start before any colour logic runs.
        new LoadBGImage(mActivity, layoutFundo).execute("");

        new LoadLogoImage(mActivity, imageView_logo).execute("");

        new LoadButtonImage(mActivity, buttonLogar).execute("");

        // All colour work is skipped when the parameter is missing or empty. The value goes
        // straight to Color.parseColor, so it must be in a form that method accepts, such as
        // "#1E88E5".
        if(corBarraStatusTema != null && corBarraStatusTema.getValor() != null && !corBarraStatusTema.getValor().isEmpty()) {

            buttonEsqueciMinhaSenha.setTextColor(Color.parseColor(corBarraStatusTema.getValor()));

            // API 30 and up use the window insets controller. A brightness of 0.5 or more counts
            // as light and asks for dark system icons; the navigation bar follows the
            // dayNightBackground colour, not the portal colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean lightBackground = colorUtils.getBrightness(getResources().getColor(R.color.dayNightBackground)) >= 0.5;
                boolean lightStatusBar = colorUtils.getBrightness(Color.parseColor(corBarraStatusTema.getValor())) >= 0.5;
                boolean lightNavigationBar = lightBackground;

                // There are four cases. When both are light, both appearance bits are set and the
                // navigation bar is painted white. When only one is light, only its bit is set.
                // When neither is light, no appearance changes and only the status colour below is
                // applied.
                if(lightStatusBar && lightNavigationBar) {
                    // APPEARANCE_LIGHT_STATUS_BARS
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0x00000008, 0x00000008);

                    // APPEARANCE_LIGHT_NAVIGATION_BARS
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0x00000010, 0x00000010);

                    mActivity.getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                }
                else if (lightStatusBar){
                    // APPEARANCE_LIGHT_STATUS_BARS
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0x00000008, 0x00000008);
                }else if (lightNavigationBar){
                    // APPEARANCE_LIGHT_NAVIGATION_BARS
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0x00000010, 0x00000010);
                    mActivity.getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                }
                // Runs in every case of this branch, so the status bar always takes the portal
                // colour.
                mActivity.getWindow().setStatusBarColor(Color.parseColor(corBarraStatusTema.getValor()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean lightBackground = colorUtils.getBrightness(mActivity.getColor(R.color.dayNightBackground)) >= 0.5;
                boolean lightStatusBar = colorUtils.getBrightness(Color.parseColor(corBarraStatusTema.getValor())) >= 0.5;
                boolean lightNavigationBar = lightBackground;

                if(lightStatusBar && lightNavigationBar) {
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(0x2010);
                    mActivity.getWindow().setNavigationBarColor(mActivity.getColor(R.color.dayNightBackground));
                }
                else if (lightStatusBar){
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(0x2000);
                }else if (lightNavigationBar){
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(0x0010);
                    mActivity.getWindow().setNavigationBarColor(mActivity.getColor(R.color.dayNightBackground));
                }
                mActivity.getWindow().setStatusBarColor(Color.parseColor(corBarraStatusTema.getValor()));
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean lightStatusBar = colorUtils.getBrightness(Color.parseColor(corBarraStatusTema.getValor())) >= 0.5;
                if(lightStatusBar){
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(0x2000);
                }
                mActivity.getWindow().setStatusBarColor(Color.parseColor(corBarraStatusTema.getValor()));
            }
        }

        // These four fields are read by login(); binding them here is what makes login() usable.
        textInputLayoutUsuario = (TextInputLayout) root.findViewById(R.id.text_input_layout_usuario);
        textInputLayoutSenha = (TextInputLayout) root.findViewById(R.id.text_input_layout_senha);

        textInputEditTextUsuario = (TextInputEditText) root.findViewById(R.id.text_input_edit_text_usuario);
        textInputEditTextSenha = (TextInputEditText) root.findViewById(R.id.text_input_edit_text_senha);

        textInputEditTextSenha.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press, which sends both a down and an up
                // event, from starting two logins.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    login();
                }
                // Returning false lets the key event continue to its normal handling even after
                // login() has run.
                return false;
            }
        });

        buttonEsqueciMinhaSenha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentRecoverPassword fragmentRecoverPassword = new FragmentRecoverPassword();

                // Replaces the current screen with the password-recovery fragment through
                // FragmentUtils, passing the "login" tag.
                FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(),
                        fragmentRecoverPassword, true, "login");

            }
        });

        buttonTrocarPortal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks the parent up by a Material library id on the activity, not inside this
                // fragment's own layout.
                ViewGroup root = (ViewGroup) mActivity.findViewById(com.google.android.material.R.id.container);

                dialogUtils.dialogReset(mActivity, parametrosPortalUtils, view, getLayoutInflater(), root);

            }
        });

        buttonLogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // testa conexao com a internet
                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                    login();
                } else {
                    if (!mActivity.isFinishing()) {
                        try {
                            Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                            // The offline dialog opens only when the stored value is exactly "1".
                            // A missing key, a null or empty value, or any other value such as "0"
                            // or "true" shows the no-connection snackbar instead.
                            if (portalParametrosMap.containsKey("mobile.modo.offline")) {

                                PortalParametros modoOffline = portalParametrosMap.get("mobile.modo.offline");

                                if(modoOffline != null && modoOffline.getValor() != null && !modoOffline.getValor().isEmpty()){
                                    if(modoOffline.getValor().equals("1")) {

                                        ViewGroup root = (ViewGroup) mActivity.findViewById(R.id.login_fundo);

                                        dialogUtils.dialogNotInternetConection(getLayoutInflater(), root, view);

                                    }else{
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                }else {
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }

                            }else{
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            // Failures while reading parameters or building the dialog are printed
                            // and sent to Crashlytics; the user sees nothing.
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            }
        });

        return root;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Maps the new night bits onto AppCompat's default mode, and undefined bits fall back to
        // following the system. Recreating the activity then runs onCreateView again, so the
        // colour choice at the top is recomputed.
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

        mActivity.recreate();
    }

    /**
     * Validates in a fixed order, user first and then password, showing one error at a time and
     * clearing the others. It then builds the session JSON and form fields and sends them, or
     * reports the offline state.
     */
    private void login() {

        // testa conexao com a internet
        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            // valida usuario digitado
            if (textInputEditTextUsuario.getText() != null && textInputEditTextUsuario.getText().toString().isEmpty()) {
                textInputLayoutUsuario.setError(getString(R.string.edt_txt_activity_login_enter_user));
            } else if (textInputEditTextSenha.getText() != null && textInputEditTextSenha.getText().toString().isEmpty()) { //valida se a senha foi digitada
                // Clears any earlier user error once the user field passes, so only the password
                // error remains.
                textInputLayoutUsuario.setError("");
                textInputLayoutSenha.setError(getString(R.string.edt_txt_activity_login_enter_pass));
            } else { //se todas validacoes acima estiverem ok - efetua login

                textInputLayoutUsuario.setError("");
                textInputLayoutSenha.setError("");

                // Hides the keyboard before the modal dialog appears, because with Enter as a
                // trigger the keyboard is usually open.
                InputMethodManager in = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (in != null) {
                    in.hideSoftInputFromWindow(textInputEditTextSenha.getWindowToken(), 0);
                }

                // progress dialog login
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                }

                SpannableString spannableMenssagem = new SpannableString(getString(R.string.pd_authentication_user).concat("..."));
                // The span runs from 0 to the length of the same concatenated string, so every
                // character, including the trailing dots, takes the textColor colour.
                spannableMenssagem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_authentication_user).concat("...").length(), 0);

                progressDialog.setIndeterminate(true);
                // The dialog cannot be dismissed by back or by an outside tap, so only the
                // listeners, the null-data branch or onDestroyView can close it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(spannableMenssagem);
                progressDialog.show();

                RastreioSmartphone rastreioSmartphone = new RastreioSmartphone();

                // Fixed values for every login: update rate 1, no first offer and no tracking
                // permission. Only the two version fields vary by device.
                rastreioSmartphone.setTaxaAtualizacao(1);
                rastreioSmartphone.setPrimeiraOferta(false);
                rastreioSmartphone.setPermissaoRastreio(false);
                rastreioSmartphone.setVersaoDevice(String.valueOf(Build.VERSION.RELEASE));

                try {

                    // If the package lookup fails, the app version stays unset, the error is
                    // reported and login continues.
                    rastreioSmartphone.setVersaoApp(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName);

                }catch(Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                PortalDadosImpl dadosPortalDAO = new PortalDadosImpl();
                // Locally stored portal data, which can be null. Null stops the request at the
                // check further down, after the JSON has already been built.
                PortalDados dados = dadosPortalDAO.get();

                SessaoMobile sessaoMobile = new SessaoMobile();

                sessaoMobile.setPortalDados(dados);
                sessaoMobile.setRastreioSmartphone(rastreioSmartphone);

                String body = "";

                ObjectMapper objectMapper = new ObjectMapper();
                // With access-modifier overriding turned off, Jackson does not force access to
                // non-public members while serializing.
                objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                try {

                    // If serialization fails, body stays the empty string and the request is still
                    // sent with it.
                    body = objectMapper.writeValueAsString(sessaoMobile);

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // convertendo string usuario para UTF-8
                String usuarioTexto = new String(textInputEditTextUsuario.getText().toString().getBytes(), Charset.forName("UTF-8"));

                Map<String, String> params = new HashMap<>();

                params.put("token", "YOUR_LOGIN_TOKEN");
                params.put("usuario", usuarioTexto);
                // The password is never sent as typed; it goes as the result of
                // StringAppUtils.md5, upper-cased.
                params.put("senha", StringAppUtils.md5(textInputEditTextSenha.getText().toString()).toUpperCase());
                params.put("fromApp", "rastreamentoVeicular");
                params.put("body", body);

                if(dados != null) {

                    // Three separate callbacks handle the reply. Success handles any status the
                    // request layer treats as success, error handles failures with or without a
                    // response, and unauthorized handles rejection.
                    new LoginRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {

                        @Override
                        public void onSuccess(NetworkResponse response) {

                            // Only 200 carries a session; 201, 204 and 400 arrive here too
                            if (response.statusCode != RequestNetworkConstants.REQUEST_OK) {
                                // The dialog is closed before the isAdded check, so it is
                                // dismissed even when the fragment has already left the screen.
                                progressDialog.dismiss();
                                // A screen rotated or left while the request ran has no view to show the reply on.
                                if (!isAdded()) {
                                    return;
                                }
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_login_status_code_error) + " " + response.statusCode, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                                return;
                            }

                            // parar, iniciar servico
                            ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
                            ApplicationUtils.getInstance().getServiceUtils().startLocationService();

                            try {

                                ObjectMapper objectMapper = new ObjectMapper();
                                objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                                // Decodes the response bytes with the platform default charset and
                                // maps them onto SessaoMobile.
                                SessaoMobile sessaoMobile = objectMapper.readValue(new String(response.data), new TypeReference<SessaoMobile>() {});

                                // Map settings and images are refreshed only when the reply
                                // carries portal data with a parameter list. Otherwise the code
                                // skips straight to navigation.
                                if (sessaoMobile.getPortalDados() != null && sessaoMobile.getPortalDados().getPortalParametrosList() != null) {

                                    TipoMapa tipoMapa = null;

                                    // The provider is read from the locally stored parameters
                                    // through the DAO, not from the parameter list just parsed
                                    // from the reply.
                                    PortalParametros portalParametros = portalParametrosDAO.findByName("mobile.provedor.mapa");

                                    // Here is the decision table: "MultiPortal" in any letter case
                                    // gives Mapa/MultiPortal; "Google" in any case gives Google
                                    // with its keys; any other non-empty value, like a missing or
                                    // empty one in the else below, also gives Mapa/MultiPortal.
                                    // For example, "google" matches the Google branch through
                                    // equalsIgnoreCase.
                                    if(portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty()){

                                        tipoMapa = tipoMapaDAO.getTipoMapa();

                                        if (portalParametros.getValor().equalsIgnoreCase("MultiPortal")) {
                                            if (tipoMapa == null) {
                                                // insere novo tipo de mapa
                                                tipoMapa = new TipoMapa();

                                                tipoMapa.setTipo("Mapa");
                                                tipoMapa.setProvedor("MultiPortal");
                                                tipoMapaDAO.save(tipoMapa);
                                            } else {
                                                // atualiza tipo de mapa existente
                                                tipoMapaDAO.update(tipoMapa, "Mapa", "MultiPortal", "", "", "", "");
                                            }
                                        } else if (portalParametros.getValor().equalsIgnoreCase("Google")) {
                                            PortalParametros googleMapsChave = portalParametrosDAO.findByName("mobile.google.maps.tipo.chave");
                                            PortalParametros googleMapsApiKey = portalParametrosDAO.findByName("mobile.google.maps.api.key");
                                            PortalParametros googleMapsSignature = portalParametrosDAO.findByName("mobile.google.maps.signature");
                                            PortalParametros googleMapsClient = portalParametrosDAO.findByName("mobile.google.maps.client");

                                            // Each Google setting defaults to "" and is replaced
                                            // only by a non-empty stored value, so the saved
                                            // record never gets null from these four keys.
                                            String chave = "";
                                            String apiKey = "";
                                            String signature = "";
                                            String client = "";

                                            if(googleMapsChave != null && googleMapsChave.getValor() != null && !googleMapsChave.getValor().isEmpty()){
                                                chave = googleMapsChave.getValor();
                                            }

                                            if(googleMapsApiKey != null && googleMapsApiKey.getValor() != null && !googleMapsApiKey.getValor().isEmpty()){
                                                apiKey = googleMapsApiKey.getValor();
                                            }

                                            if(googleMapsSignature != null && googleMapsSignature.getValor() != null && !googleMapsSignature.getValor().isEmpty()){
                                                signature = googleMapsSignature.getValor();
                                            }

                                            if(googleMapsClient != null && googleMapsClient.getValor() != null && !googleMapsClient.getValor().isEmpty()){
                                                client = googleMapsClient.getValor();
                                            }

                                            if (tipoMapa == null) {

                                                // insere novo tipo de mapa
                                                tipoMapa = new TipoMapa();

                                                // Tipo is left empty for Google, while both
                                                // MultiPortal paths store "Mapa".
                                                tipoMapa.setTipo("");
                                                tipoMapa.setProvedor("Google");
                                                tipoMapa.setGoogleMapsTipoChave(chave);
                                                tipoMapa.setGoogleMapsAPIKey(apiKey);
                                                tipoMapa.setGoogleMapsSignature(signature);
                                                tipoMapa.setGoogleMapsClient(client);
                                                tipoMapaDAO.save(tipoMapa);

                                            } else {

                                                // atualiza tipo de mapa existente
                                                tipoMapaDAO.update(tipoMapa, "", "Google", chave, apiKey, signature, client);

                                            }

                                        } else {

                                            if (tipoMapa == null) {
                                                // insere novo tipo de mapa
                                                tipoMapa = new TipoMapa();

                                                tipoMapa.setTipo("Mapa");
                                                tipoMapa.setProvedor("MultiPortal");
                                                tipoMapaDAO.save(tipoMapa);
                                            } else {
                                                // atualiza tipo de mapa existente
                                                tipoMapaDAO.update(tipoMapa, "Mapa", "MultiPortal", "", "", "", "");
                                            }

                                        }

                                    }else {

                                        // With no provider parameter, the stored type is always
                                        // reset to Mapa/MultiPortal.
                                        tipoMapa = tipoMapaDAO.getTipoMapa();

                                        if (tipoMapa == null) {
                                            // insere novo tipo de mapa
                                            tipoMapa = new TipoMapa();

                                            tipoMapa.setTipo("Mapa");
                                            tipoMapa.setProvedor("MultiPortal");

                                            tipoMapaDAO.save(tipoMapa);
                                        } else {
                                            // atualiza tipo de mapa existente
                                            tipoMapaDAO.update(tipoMapa, "Mapa", "MultiPortal", "", "", "", "");
                                        }
                                    }

                                    List<PortalParametros> portalParametrosList = sessaoMobile.getPortalDados().getPortalParametrosList();

                                    Map<String, PortalParametros> portalParametrosMap = new HashMap<>();

                                    // Builds a key-to-parameter map from the reply. When two
                                    // entries share a key, the later one wins.
                                    for (PortalParametros p : portalParametrosList) {
                                        portalParametrosMap.put(p.getChave(), p);
                                    }

                                    // Receives the application context rather than the activity,
                                    // which is finished a few lines below.
                                    downloadImageUtils.saveImageDownload(mActivity.getApplicationContext(), portalParametrosMap);

                                }

                            } catch(Exception e){
                                // Any failure in parsing or storage skips the rest of the block
                                // but still falls through to navigation, so the user moves on with
                                // whatever was stored before.
                                Log.e("erro", e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            Intent intent = new Intent(mActivity.getApplicationContext(), MainActivity.class);
                            // NEW_TASK is required because the start goes through the application
                            // context, which is not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            mActivity.getApplicationContext().startActivity(intent);
                            // Finishing the login activity drops it from the back stack, so back
                            // from MainActivity does not return to this form.
                            mActivity.finish();
                        }

                    }, new RequestNetwork.RequestNetworkErrorListener() {

                        @Override
                        public void onError(NetworkResponse response) {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Listener-independent cleanup, closing the dialog, happens first;
                            // anything that needs resources or views stops here when the fragment
                            // is detached.
                            if (!isAdded()) {
                                return;
                            }

                            // A null response only closes the dialog and shows no message.
                            if(response != null){

                                int httpCode = response.statusCode;

                                // Codes 10 and 408, plus any code not listed, switch the
                                // default/contingency link before the message. Codes 20, 30, 40
                                // and 403 only show their own message with the code appended, and
                                // 401 shows its message without the code.
                                if(httpCode == 10) {

                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = getString(R.string.snack_status_code_10_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else if (httpCode == 20) {

                                    String mensagem = getString(R.string.snack_status_code_20_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else if (httpCode == 30) {

                                    String mensagem = getString(R.string.snack_status_code_30_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else if (httpCode == 40) {

                                    String mensagem = getString(R.string.snack_status_code_40_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else if (httpCode == 401) {

                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_status_code_401), 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else if (httpCode == 403) {

                                    String mensagem = getString(R.string.snack_status_code_403_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else if (httpCode == 408) {

                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = getString(R.string.snack_status_code_408_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }else{

                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = getString(R.string.snack_login_status_code_error) + " " + httpCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }

                            }


                        }
                    }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse response) {

                            // The link is switched before the isAdded check, so it changes even
                            // when the fragment has left the screen.
                            tipoLinkUtils.alterLinkDefaultOrContingency();

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (!isAdded()) {
                                return;
                            }

                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_status_code_401), 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();

                        }
                    });
                }else{
                    // Without stored portal data no request is sent. The dialog opened earlier is
                    // closed and the reset error is shown.
                    if(progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_login_reset_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }

            }
        } else { // fim conexao com a internet
            // The same offline rule as the button handler: only "1" opens the dialog. Here the
            // dialog's parent comes from the Material container id and its anchor is the
            // activity's content view.
            if (!mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametrosMap.containsKey("mobile.modo.offline")) {

                        PortalParametros portalParametros = portalParametrosMap.get("mobile.modo.offline");

                        if(portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty()){
                            if(portalParametros.getValor().equals("1")) {
                                ViewGroup root = (ViewGroup) mActivity.findViewById(com.google.android.material.R.id.container);

                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), root, mActivity.findViewById(android.R.id.content));
                            }else{
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }else {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }

                    } else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.login_fundo), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // As in the button path, failures here are printed and reported to
                    // Crashlytics, with no message to the user.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

    }

}
