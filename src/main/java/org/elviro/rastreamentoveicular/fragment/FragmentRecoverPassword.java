/*
 * Runs the "forgot my password" screen: it themes the activity's toolbar, system bars and the
 * submit button from stored portal colour parameters, then validates a login and an email and
 * sends them to the server. onCreateView builds the UI once, and both the button and the Enter key
 * on the email field lead into recuperarSenha. That method checks the network, validates the
 * fields, shows a progress dialog and sends the request, then turns the server's status code into
 * a Snackbar message or a call to tipoLinkUtils. The fragment borrows views that belong to the
 * host activity (a toolbar and a login layout) and changes them; closing the fragment or a
 * night-mode change undoes those changes.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.seguranca.RecuperarSenhaRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Trata as regras de negócio e funcionalidades da U.I do fragment Esqueci minha senha
 */
public class FragmentRecoverPassword extends Fragment {

    private final ColorUtils colorUtils = new ColorUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    /**
     * Host activity, stored in onAttach and used for every window, toolbar and fragment-manager
     * call, so it must be set before onCreateView runs.
     */
    private AppCompatActivity mActivity;
    /**
     * Created the first time recuperarSenha needs it and reused after that. It is dismissed by
     * every request callback and again in onDestroyView.
     */
    private ProgressDialog progressDialog;
    private TextInputLayout textInputLayoutUser;
    private TextInputEditText textInputEditTextUser;
    private TextInputLayout textInputLayoutEmail;
    private TextInputEditText textInputEditTextEmail;
    private Button btnRecoverPassword;
    /**
     * The toolbar lives in the activity's layout, not in this fragment's view, so it stays on
     * screen until code here hides it.
     */
    private Toolbar toolbar;
    /**
     * Activity layout whose top margin this fragment changes while it is shown.
     */
    private LinearLayout linearLayout;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request may still be pending when the view is destroyed, so a visible dialog is closed
        // here to keep it from outliving the screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*Método para tratar as regras de negócio e as funcionalidades da U.I do fragment.*/
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_recover_password, container, false);

        // The DAO result is copied into a new HashMap, so the lookups below work on this
        // fragment's own map.
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        PortalParametros portalParametrosColorPrimary;

        // Masking keeps only the night bits of uiMode. With the device in dark mode the result
        // equals UI_MODE_NIGHT_YES and "mobile.color.primary.dark" is read; any other value falls
        // back to "mobile.color.primary".
        int currentNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            portalParametrosColorPrimary = portalParametrosMap.get("mobile.color.primary.dark");
        } else {
            portalParametrosColorPrimary = portalParametrosMap.get("mobile.color.primary");
        }

        textInputLayoutUser = viewRoot.findViewById(R.id.text_input_layout_recover_user);
        textInputEditTextUser = viewRoot.findViewById(R.id.text_input_edit_text_recover_user);

        textInputLayoutEmail = viewRoot.findViewById(R.id.text_input_layout_recover_email);
        textInputEditTextEmail = viewRoot.findViewById(R.id.text_input_edit_text_recover_email);
        textInputEditTextEmail.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press sends one request and not a
                // second one on key-up. Returning false still passes the key to the field's
                // default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        recuperarSenha();
                    }
                }
                return false;
            }
        });

        btnRecoverPassword = viewRoot.findViewById(R.id.btnRecoverPassword);
        btnRecoverPassword.setOnClickListener(v -> recuperarSenha());

        toolbar = mActivity.findViewById(R.id.toolbarLogin);
        // The activity's toolbar becomes the action bar and is made visible with this screen's
        // title. The navigation listener below hides it again.
        mActivity.setSupportActionBar(toolbar);

        toolbar.setVisibility(View.VISIBLE);
        TextView titleToolbar = toolbar.findViewById(R.id.titleToolbarLogin);
        titleToolbar.setText(mActivity.getString(R.string.txt_view_forget_password_toolbar_title));

        // All theming is skipped when the colour parameter is missing or blank, which leaves the
        // layout defaults. The value must be a string Color.parseColor accepts, such as "#RRGGBB".
        if (portalParametrosColorPrimary != null && portalParametrosColorPrimary.getValor() != null && !portalParametrosColorPrimary.getValor().isEmpty()) {

            // Three API tiers: 30+ uses WindowInsetsController, 26 to 29 uses
            // setSystemUiVisibility with both the status and navigation light flags, and 23 to 25
            // can only make the status bar light. Below 23 the bars are not tinted at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // A brightness of 0.5 or more counts as light, and a light bar gets dark icons.
                // The navigation bar is judged by the dayNightBackground colour, the status bar by
                // the portal primary colour.
                boolean isColorNavigationBarLight = colorUtils.getBrightness(getResources().getColor(R.color.dayNightBackground)) >= 0.5;
                boolean isColorPrimaryStatusBarLight = colorUtils.getBrightness(Color.parseColor(portalParametrosColorPrimary.getValor())) >= 0.5;

                // When both colours are light, both bars get dark icons and the navigation bar is
                // painted dayNightWhite. When only one is light, only that bar changes.
                if (isColorPrimaryStatusBarLight && isColorNavigationBarLight) {
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, 0x00000008);
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    mActivity.getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                } else if (isColorPrimaryStatusBarLight) {
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, 0x00000008);
                } else if (isColorNavigationBarLight) {
                    mActivity.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    mActivity.getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                }
                mActivity.getWindow().setStatusBarColor(Color.parseColor(portalParametrosColorPrimary.getValor()));

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                boolean isColorNavigationBarLight = colorUtils.getBrightness(mActivity.getColor(R.color.dayNightBackground)) >= 0.5;
                boolean isColorPrimaryStatusBarLight = colorUtils.getBrightness(Color.parseColor(portalParametrosColorPrimary.getValor())) >= 0.5;

                if (isColorPrimaryStatusBarLight && isColorNavigationBarLight) {
                    // setSystemUiVisibility replaces the whole flag set, so both light flags are
                    // passed in one call. Two separate calls would leave only the second flag set.
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    mActivity.getWindow().setNavigationBarColor(mActivity.getColor(R.color.dayNightBackground));
                } else if (isColorPrimaryStatusBarLight) {
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (isColorNavigationBarLight) {
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    mActivity.getWindow().setNavigationBarColor(mActivity.getColor(R.color.dayNightBackground));
                }
                mActivity.getWindow().setStatusBarColor(Color.parseColor(portalParametrosColorPrimary.getValor()));

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (colorUtils.getBrightness(Color.parseColor(portalParametrosColorPrimary.getValor())) >= 0.5) {
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                mActivity.getWindow().setStatusBarColor(Color.parseColor(portalParametrosColorPrimary.getValor()));
            }

            // The toolbar and the button below share the primary colour, so the status bar, the
            // toolbar and the button match.
            toolbar.setBackgroundColor(Color.parseColor(portalParametrosColorPrimary.getValor()));

            // Rounded button background: corner radius 16 px, filled with the primary colour and,
            // below, given a 1 px stroke in the contrast colour.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(16);
            gradientDrawable.setColor(Color.parseColor(portalParametrosColorPrimary.getValor()));

            // A dark primary (brightness under 0.5) gets white text, a white close icon and a
            // white stroke. A light one gets the black versions, so text stays readable on the
            // button and the toolbar.
            if (colorUtils.getBrightness(Color.parseColor(portalParametrosColorPrimary.getValor())) < 0.5) {

                btnRecoverPassword.setTextColor(Color.WHITE);
                toolbar.setNavigationIcon(R.drawable.img_close_white);
                titleToolbar.setTextColor(Color.WHITE);

                gradientDrawable.setStroke(1, Color.WHITE);

            } else {

                btnRecoverPassword.setTextColor(Color.BLACK);
                toolbar.setNavigationIcon(R.drawable.img_close_black);
                titleToolbar.setTextColor(Color.BLACK);

                gradientDrawable.setStroke(1, Color.BLACK);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                ColorStateList colorStateListRipple;

                // The ripple uses the same contrast colour as the text, so the touch feedback
                // shows against the fill.
                if (colorUtils.getBrightness(Color.parseColor(portalParametrosColorPrimary.getValor())) < 0.5) {
                    colorStateListRipple = ColorStateList.valueOf(Color.WHITE);
                } else {
                    colorStateListRipple = ColorStateList.valueOf(Color.BLACK);
                }

                GradientDrawable radiies = gradientDrawable;
                // The gradient is the ripple's content layer, so the rounded fill stays visible
                // under the ripple.
                RippleDrawable rippleDrawable = new RippleDrawable(colorStateListRipple, radiies, null);
                btnRecoverPassword.setBackground(rippleDrawable);

            } else {
                // Without ripple support the plain rounded gradient is used as the background.
                btnRecoverPassword.setBackground(gradientDrawable);
            }
        }

        // Closing reverses what onCreateView did to the activity: it pops this fragment, sets the
        // login layout's top margin back to 0 and hides the toolbar. linearLayout is assigned
        // further down, before any click can reach this listener.
        toolbar.setNavigationOnClickListener(v -> {
            mActivity.getSupportFragmentManager().popBackStack();

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
            linearLayout.setLayoutParams(marginLayoutParams);

            toolbar.setVisibility(View.GONE);
        });

        linearLayout = mActivity.findViewById(R.id.linear_layout_login);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
        // A top margin of 80 px pushes the activity's login layout down while the toolbar is
        // visible.
        marginLayoutParams.setMargins(0, 80, 0, 0);
        linearLayout.setLayoutParams(marginLayoutParams);

        return viewRoot;
    }

    /*Trata a mudança do tema para o modo noturno*/
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new night bits are mapped to AppCompat's default mode: YES to MODE_NIGHT_YES, NO to
        // MODE_NIGHT_NO, and any other value to MODE_NIGHT_FOLLOW_SYSTEM.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // The toolbar is hidden and the back stack is emptied before the activity is recreated, so
        // the activity rebuilds in the new theme without this screen on top.
        toolbar.setVisibility(View.GONE);
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        // popBackStack only queues a pop, so the entry count does not change during the loop. With
        // 2 entries the loop queues 2 pops.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }

        mActivity.recreate();
    }

    /*Valida os dados informados pelo usuário e envia a solicitação de recuperação de senha*/
    public void recuperarSenha() {

        // The request is sent only when a network is active. Otherwise the offline branch at the
        // bottom shows a message or a dialog.
        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

            // Checks run in order: the login first, and the email only once the login is not
            // empty. So one error shows at a time, and setError("") clears an earlier message.
            if (textInputEditTextUser.getText() != null &&
                    textInputEditTextUser.getText().toString().isEmpty()) {
                textInputLayoutUser.setError(getString(R.string.edt_txt_activity_login_enter_user));

            } else {
                textInputLayoutUser.setError("");

                if (textInputEditTextEmail.getText() != null &&
                        textInputEditTextEmail.getText().toString().isEmpty()) {
                    textInputLayoutEmail.setError(getString(R.string.edt_txt_activity_forget_password_email));

                } else {
                    textInputLayoutEmail.setError("");

                    // The keyboard is hidden before the progress dialog appears.
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(textInputEditTextEmail.getWindowToken(), 0);
                    }

                    // The dialog is built once and reused on later attempts. It cannot be
                    // cancelled by the back key or an outside touch, so it stays up until a
                    // callback dismisses it.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getContext());
                    }

                    SpannableString textProgressDialog = new SpannableString(getString(R.string.pd_wait).concat("..."));
                    // The span covers the full message, the wait text plus "...", and paints all
                    // of it in textColor.
                    textProgressDialog.setSpan(new ForegroundColorSpan(getResources().getColor((R.color.textColor))), 0, getString(R.string.pd_wait).concat("...").length(), 0);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage(textProgressDialog);
                    progressDialog.show();

                    // The stored portal data supplies the id sent as appID.
                    PortalDados portalDados = portalDadosDAO.get();

                    Locale locate = Locale.getDefault();
                    // getDisplayLanguage gives the language name in the device's own language. On
                    // a Spanish device that is "español", which is sent as "espanol" without the
                    // accent. Other names are sent as returned.
                    String languageSmartphone = locate.getDisplayLanguage();
                    if (languageSmartphone.equalsIgnoreCase("español")) {
                        languageSmartphone = "espanol";
                    }

                    // The body holds four keys: login, email, appID and languageSmartphone. The
                    // login and email are the raw text of the fields.
                    Map<String, String> bodyContent = new HashMap<>();
                    bodyContent.put("login", textInputEditTextUser.getText().toString());
                    bodyContent.put("email", textInputEditTextEmail.getText().toString());
                    bodyContent.put("appID", String.valueOf(portalDados.getId()));
                    bodyContent.put("languageSmartphone", languageSmartphone);

                    RecuperarSenhaRequest recuperarSenhaRequest = new RecuperarSenhaRequest();
                    // sendRequest takes three callbacks: a response handler, an error handler, and
                    // a third handler that only dismisses the dialog and calls
                    // alterLinkDefaultOrContingency.
                    recuperarSenhaRequest.sendRequest(bodyContent, response -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A screen rotated or left while the request ran has no view to show the reply on.
                        if (!isAdded()) {
                            return;
                        }

                        // Any reply that reaches this callback disables the button and fades it to
                        // half alpha, so the same form cannot be sent again. The confirmation
                        // Snackbar shows for 5000 ms only when the status equals REQUEST_OK.
                        btnRecoverPassword.setEnabled(false);
                        btnRecoverPassword.setAlpha(0.5f);

                        if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                                    getString(R.string.snack_forget_password_reset_email), 5000);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }

                    }, error -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (!isAdded()) {
                            return;
                        }

                        // Status codes map to messages: 404 names the login that was not found,
                        // 406 shows the super-user message, 408 calls
                        // alterLinkDefaultOrContingency and shows the code for 4500 ms, and 418
                        // says the email does not belong to the typed login. Any other code only
                        // calls alterLinkDefaultOrContingency, and a null error shows nothing.
                        if (error != null) {
                            if (error.statusCode == 404) {
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                                        getString(R.string.snack_forget_password_user) + " " +
                                                textInputEditTextUser.getText().toString() + " " +
                                                getString(R.string.snack_forget_password_not_found), 5000);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (error.statusCode == 406) {
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                                        getString(R.string.snack_forget_password_reset_super_user), 5000);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (error.statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                                        getString(R.string.snack_status_code_408_error) + " " + error.statusCode, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (error.statusCode == 418) {
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                                        getString(R.string.snack_forget_the_email) + " " +
                                                textInputEditTextEmail.getText().toString() + " " +
                                                getString(R.string.snack_forget_is_not_in_the_login_form) + " " +
                                                textInputEditTextUser.getText().toString() + ".", 5000);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                            }
                        }

                    }, response -> {
                        // This callback has no isAdded check. It only closes the dialog and calls
                        // alterLinkDefaultOrContingency, and it touches no view of this fragment.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                    });
                }
            }

        } else if (!mActivity.isFinishing()) {
            try {

                // Here the DAO map is read directly, without the copy made in onCreateView.
                Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();

                if (portalParametrosMap.containsKey("mobile.modo.offline")) {

                    PortalParametros portalParametrosOfflineMode = portalParametrosMap.get("mobile.modo.offline");

                    // Only the exact value "1" for mobile.modo.offline opens the no-connection
                    // dialog. A missing key or any other value shows a long Snackbar instead.
                    if (portalParametrosOfflineMode != null &&
                            portalParametrosOfflineMode.getValor() != null && !portalParametrosOfflineMode.getValor().isEmpty() &&
                            portalParametrosOfflineMode.getValor().equals("1")) {
                        ViewGroup viewGroup = mActivity.findViewById(com.google.android.material.R.id.container);

                        dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup,
                                mActivity.findViewById(android.R.id.content));

                    } else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                                getString(R.string.snack_not_conection_internet_error),
                                Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }

                } else {
                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.linearLayoutRecoverPassword),
                            getString(R.string.snack_not_conection_internet_error),
                            Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }

            } catch (Exception ex) {
                // Any exception while showing the offline message is printed and reported to
                // Crashlytics but not rethrown, so the screen stays open.
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
