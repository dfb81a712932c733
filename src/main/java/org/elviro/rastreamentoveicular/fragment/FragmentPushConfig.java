/*
 * Runs a screen where the user turns push registration of this device on or off and links or
 * unlinks phone and email contacts for notifications. onCreateView wires a switch restored from
 * the "register" preference, a button that opens a link dialog, and a list whose rows open an
 * unlink dialog. Switch changes call registerDevice or unRegisterDevice, and a successful
 * registration calls loadDevice to fill listaContato from the server. Server requests go through
 * pushRequest with success, error and unauthorized listeners, and many of them end in reloadView.
 * The views, inflater and pushRequest set in onCreateView must exist before any of these methods
 * run.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.MensagemNotificacaoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.enums.TipoRegistroComunicacao;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.RegistroComunicacao;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.push.PushRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.CustomExceptionUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.elviro.rastreamentoveicular.utils.TelefoneUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Takes no arguments. mActivity is assigned in onAttach, and every view field, the saved inflater
 * and pushRequest are assigned only in onCreateView when its inflater is non-null, so the click
 * handlers and callbacks below depend on that inflation having happened.
 */
public class FragmentPushConfig extends Fragment {

    /**
     * Host activity used for views, resources and preferences. It is set in onAttach and, in
     * onDetach, swapped for the activity ApplicationUtils reports, so callbacks that arrive late
     * still have an activity to use.
     */
    private AppCompatActivity mActivity;

    /**
     * Registration switch. Its listener starts registration or unregistration, and reloadView
     * realigns it with the "register" preference.
     */
    private SwitchMaterial swtRegistrado;
    /**
     * Whether the device counts as registered on the server. When the switch goes off, true sends
     * an unregister request and false only clears the "register" and "bindValuesSaved"
     * preferences. It is taken from the restored switch in onCreateView and updated by the
     * register and unregister callbacks.
     */
    private boolean registrado = false;
    /**
     * Opens the link dialog. It is shown only while the switch is on, and it is hidden with
     * INVISIBLE so it keeps its layout space.
     */
    private Button btnRegistraVinculo;
    /**
     * Activity content view, used only as the parent passed to inflate for the dialogs, with
     * attach set to false.
     */
    private ViewGroup mViewGroup;
    private LayoutInflater layoutInflater;
    /**
     * One reference shared by registering, unregistering and linking. Each operation replaces it
     * with a new dialog, the callbacks dismiss it if it is showing, and onDestroyView dismisses
     * whatever is left.
     */
    private ProgressDialog progressDialog;
    private final TelefoneUtils telefoneUtils = new TelefoneUtils();
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();
    /**
     * Contact rows shared by loading, linking and unlinking. Each entry is a two-element array of
     * value and type text, and the list adapter is rebuilt from this list after every change.
     */
    private final List<String[]> listaContato = new ArrayList<>();
    private ListView listRegistros;
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    /**
     * Created in onCreateView. Registration, unregistration, linking, unlinking and loading
     * requests all go through this one instance.
     */
    private PushRequest pushRequest;
    private final DialogUtils dialogUtils = new DialogUtils();
    /**
     * Supplies the portal parameters read here: the primary colors for both night modes and the
     * offline-mode flag.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    private final ColorUtils colorUtils = new ColorUtils();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FragmentPushConfig() {
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Keeps the host as an AppCompatActivity. A host of any other type fails this cast with
        // ClassCastException.
        mActivity = (AppCompatActivity) activity;
    }

    /**
     * Builds the view only when an inflater is given; with a null inflater it returns null and no
     * field is set. The switch listener is attached before the switch is restored. If the switch
     * starts unchecked and "register" holds "true", restoring it fires the listener, which calls
     * registerDevice; a successful registration then loads the contact list through loadDevice.
     */
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*Gerais*/
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        // The parameter map is copied into a new HashMap before reading. The night-mode bits
        // choose the key: night yes reads "mobile.color.primary.dark", and any other value reads
        // "mobile.color.primary". Either key may be absent, leaving this null.
        PortalParametros primaryColor;

        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode flags such as
        // the device type do not affect the comparison below.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            primaryColor = portalParametrosMap.get("mobile.color.primary.dark");
        } else {
            primaryColor = portalParametrosMap.get("mobile.color.primary");
        }

        /*Inicializações*/
        View fragmentPush = null;
        if (inflater != null) {
            fragmentPush = inflater.inflate(R.layout.fragment_push_configuracoes, container, false);

            // Kept, together with the inflater, because the click handlers that inflate the
            // dialogs run after this method has returned.
            mViewGroup = mActivity.findViewById(android.R.id.content);
            layoutInflater = inflater;

            pushRequest = new PushRequest();

            swtRegistrado = fragmentPush.findViewById(R.id.sw_registra_push);
            swtRegistrado.setClickable(true);
            // Checking the switch starts registration in every case. Unchecking depends on
            // registrado: a known registration is removed on the server, and otherwise only the
            // stored "register" and "bindValuesSaved" preferences are removed. The callbacks below
            // also call setChecked, which re-enters this listener whenever the checked state
            // actually changes.
            swtRegistrado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        /*Registra o aparelho para receber notificações*/
                        registerDevice();
                    } else {
                        if (registrado) {
                            unRegisterDevice();
                        } else {
                            SharedPreferencesUtils.removePreference(getContext(), "register");
                            SharedPreferencesUtils.removePreference(getContext(), "bindValuesSaved");
                        }
                    }
                }
            });

            // Restores the switch from the "register" preference. Any value other than "true",
            // compared ignoring case, leaves it unchecked. Because the listener is already
            // attached, a change here runs the listener at once.
            if (SharedPreferencesUtils.existPreference(mActivity.getApplicationContext(), "register")) {
                swtRegistrado.setChecked(SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "register").equalsIgnoreCase("true"));
            } else {
                swtRegistrado.setChecked(false);
            }

            // Read after the restore. If registerDevice found no network, it has already unchecked
            // the switch, so registrado ends up false.
            registrado = swtRegistrado.isChecked();

            btnRegistraVinculo = fragmentPush.findViewById(R.id.btn_registra_vinculo);
            // Builds a fresh link dialog on every press, with a type spinner holding phone and
            // email labels, a text field, and cancel and link buttons. The progress dialog is only
            // prepared here; the link button shows it when it sends the request.
            btnRegistraVinculo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message gets a foreground color span over its full length, the label
                    // plus three dots, so all of it uses textColor. For example, a seven-character
                    // label is spanned from 0 to 10.
                    SpannableString spannableString = new SpannableString(getString(R.string.pd_linking_register_device).concat("..."));
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_linking_register_device).concat("...").length(), 0);

                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(spannableString);

                    // The view is inflated against the content view only to get layout parameters.
                    // Attach is false because the view is placed in the alert dialog.
                    @SuppressLint("InflateParams") View vinculaNotificacaoDialog = layoutInflater.inflate(R.layout.dialog_vincula_notificacao, mViewGroup, false);
                    AlertDialog.Builder alertDialogBuilder;
                    // API 21 and above use CustomDialogTheme, and older versions use the default
                    // theme. Both build on the activity ApplicationUtils reports rather than on
                    // mActivity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alertDialogBuilder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
                    } else {
                        alertDialogBuilder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
                    }
                    alertDialogBuilder.setView(vinculaNotificacaoDialog);
                    final AlertDialog alertDialog = alertDialogBuilder.create();

                    final TextInputLayout textInputLayout = vinculaNotificacaoDialog.findViewById(R.id.dialog_vincula_notificacao_text_input_edit_layout);
                    final TextInputEditText textInputEditText = vinculaNotificacaoDialog.findViewById(R.id.dialog_vincula_notificacao_text_input_edit_text);
                    // Any focus change, gained or lost, sets the dialog window's soft input mode
                    // to always visible. The null check covers a dialog that has no window.
                    textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    // The spinner labels come from string resources. The click handlers later
                    // compare the selected item with the same resources to choose the type, so the
                    // two must stay in step.
                    List<String> items = new ArrayList<>();
                    items.add(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_phone));
                    items.add(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_email));

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mActivity,
                            android.R.layout.simple_spinner_item, items);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                    final Spinner spinner = vinculaNotificacaoDialog.findViewById(R.id.vincula_notificacao_spinner);
                    spinner.setAdapter(dataAdapter);

                    Button btnCancel = vinculaNotificacaoDialog.findViewById(R.id.vincula_notificacao_btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    final Button btnVincula = vinculaNotificacaoDialog.findViewById(R.id.vincula_notificacao_btn_vincula);
                    // With a network, a non-empty field becomes a RegistroComunicacao for the
                    // mobileid preference and the selected type. Invalid input shows a snackbar;
                    // valid input hides the keyboard and sends bindRequest. Without a network, the
                    // offline notice is shown instead.
                    btnVincula.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                // A null Editable does nothing at all. An empty one sets an error
                                // on the layout instead of sending anything.
                                if (textInputEditText.getText() != null) {
                                    if (!textInputEditText.getText().toString().isEmpty()) {
                                        // Clears an error left by an earlier empty submit.
                                        textInputLayout.setError("");
                                        progressDialog.show();
                                        try {

                                            // The type comes from the selected label, compared
                                            // ignoring case: the phone label gives TELEFONE and
                                            // the email label gives EMAIL. A label matching
                                            // neither leaves this null, so nothing is sent. The
                                            // value is trimmed, so "  123 " is sent as "123".
                                            RegistroComunicacao registroComunicacao = null;
                                            if (spinner.getSelectedItem().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_phone))) {
                                                registroComunicacao = new RegistroComunicacao(SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "mobileid"), TipoRegistroComunicacao.TELEFONE, textInputEditText.getText().toString().trim());
                                            } else if (spinner.getSelectedItem().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_email))) {
                                                registroComunicacao = new RegistroComunicacao(SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "mobileid"), TipoRegistroComunicacao.EMAIL, textInputEditText.getText().toString().trim());
                                            }

                                            // validate is checked only for a registration that was
                                            // built. A failure keeps the link dialog open for
                                            // correction and closes only the progress dialog.
                                            if (registroComunicacao != null && !registroComunicacao.validate()) {
                                                Snackbar snackbar = Snackbar.make(
                                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                        getString(R.string.snack_push_invalid_error),
                                                        Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                            } else {
                                                if (registroComunicacao != null) {
                                                    // Hides the keyboard that the focus listener forced
                                                    // open before the request goes out.
                                                    InputMethodManager inputManager = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    inputManager.hideSoftInputFromWindow(textInputEditText.getWindowToken(), 0);
                                                    // Copied into a final local because the anonymous
                                                    // listeners can capture only final or effectively
                                                    // final variables, and the variable above is
                                                    // reassigned.
                                                    final RegistroComunicacao finalRegistroComunicacao = registroComunicacao;
                                                    pushRequest.bindRequest(finalRegistroComunicacao, new RequestNetwork.RequestNetworkSuccessListener() {
                                                        @Override
                                                        public void onSuccess(NetworkResponse responseData) {
                                                            // The progress dialog closes on every success
                                                            // response. The link dialog closes only on
                                                            // REQUEST_OK and otherwise stays open.
                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            if (responseData.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                                                alertDialog.dismiss();

                                                                String[] vlrArray = new String[2];
                                                                vlrArray[0] = textInputEditText.getText().toString().trim();
                                                                if (spinner.getSelectedItem().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_phone))) {
                                                                    vlrArray[1] = TipoRegistroComunicacao.TELEFONE.toString();
                                                                } else if (spinner.getSelectedItem().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_email))) {
                                                                    vlrArray[1] = TipoRegistroComunicacao.EMAIL.toString();
                                                                }
                                                                listaContato.add(vlrArray);

                                                                // A new adapter is set instead of notifying the old
                                                                // one, so the list shows listaContato exactly as it
                                                                // is after the append.
                                                                MensagemNotificacaoDetalheAdapter mensagemNotificacaoDetalheAdapter = new MensagemNotificacaoDetalheAdapter(mActivity, listaContato);
                                                                listRegistros.setAdapter(mensagemNotificacaoDetalheAdapter);

                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                        getString(R.string.snack_register_contact_device),
                                                                        Snackbar.LENGTH_LONG);

                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            }
                                                            // Runs for any success response, OK or not, to bring
                                                            // visibility and the switch back in line with the
                                                            // "register" preference.
                                                            reloadView();
                                                        }
                                                    }, new RequestNetwork.RequestNetworkErrorListener() {
                                                        @Override
                                                        public void onError(NetworkResponse responseError) {
                                                            // Every error response closes both dialogs before
                                                            // the status is examined. A null response shows no
                                                            // message but still reaches reloadView.
                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            alertDialog.dismiss();
                                                            /* Nos códigos 10 e 408 alterna entre o link padrão e o de contingência. */
                                                            if (responseError != null) {
                                                                // Codes 10, 20, 30, 40, 403 and 408 each get their
                                                                // own message with the code appended; for example,
                                                                // code 20 shows that message followed by " 20". They
                                                                // stay for 4500 ms, which Snackbar accepts as a
                                                                // custom duration.
                                                                if (responseError.statusCode == 10) {
                                                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                                                    String msgSnack = getString(R.string.snack_status_code_10_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            4500);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                } else if (responseError.statusCode == 20) {
                                                                    String msgSnack = getString(R.string.snack_status_code_20_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            4500);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                } else if (responseError.statusCode == 30) {
                                                                    String msgSnack = getString(R.string.snack_status_code_30_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            4500);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                } else if (responseError.statusCode == 40) {
                                                                    String msgSnack = getString(R.string.snack_status_code_40_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            4500);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                } else if (responseError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                                                    // Logs off with getActivity() here, whereas the
                                                                    // unauthorized listener below passes mActivity.
                                                                    LogOffUtils.fazerLogOff(getActivity());
                                                                } else if (responseError.statusCode == 403) {
                                                                    String msgSnack = getString(R.string.snack_status_code_403_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            4500);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                } else if (responseError.statusCode == 408) {
                                                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                                                    String msgSnack = getString(R.string.snack_status_code_408_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            4500);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                } else {
                                                                    // Any other code shows the generic connection error
                                                                    // plus the code, so 500 gives that text followed by
                                                                    // " 500", for the standard long duration.
                                                                    String msgSnack = getString(R.string.snack_not_conection_internet_error) + " " + responseError.statusCode;
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                            msgSnack,
                                                                            Snackbar.LENGTH_LONG);
                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                }
                                                            }
                                                            reloadView();
                                                        }
                                                    }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                                                        // Closes whichever dialogs are showing, then logs
                                                        // off only when the code equals
                                                        // REQUEST_UNAUTHORIZED. Other codes or a null
                                                        // response leave the screen as it is, without
                                                        // reloadView.
                                                        @Override
                                                        public void onUnathorized(NetworkResponse responseUnathorized) {
                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            if (alertDialog.isShowing()) {
                                                                alertDialog.dismiss();
                                                            }
                                                            if (responseUnathorized != null) {
                                                                if (responseUnathorized.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                                                    LogOffUtils.fazerLogOff(mActivity);
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception error) {
                                            // Any exception while building or sending the request
                                            // is printed and sent to Crashlytics; nothing is shown
                                            // to the user.
                                            error.printStackTrace();
                                            FirebaseCrashlytics.getInstance().recordException(error);
                                        }
                                    } else {
                                        textInputLayout.setError(getString(R.string.snack_push_invalid_error));
                                    }
                                }
                            } else {
                                // The offline notice is skipped when the activity is finishing.
                                // When "mobile.modo.offline" is exactly "1", the no-connection
                                // dialog opens; any other value, or a missing key, gives a
                                // snackbar instead.
                                if (!mActivity.isFinishing()) {
                                    try {
                                        // Read from the DAO at click time rather than from the
                                        // copy made in onCreateView.
                                        Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                        if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                                            PortalParametros modoOffline = portalParametrosMap.get("mobile.modo.offline");
                                            // The null and empty checks come first so equals never
                                            // runs on a missing value. Only the exact text "1"
                                            // counts, so "1 " or "true" fall through to the
                                            // snackbar.
                                            if (modoOffline != null && modoOffline.getValor() != null && !modoOffline.getValor().isEmpty() && modoOffline.getValor().equals("1")) {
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
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(error);
                                    }
                                }
                            }
                        }
                    });

                    // Recolors the shown selection and switches the input type each time an item
                    // is picked. The spinner also reports its initial selection, so the field
                    // starts in the mode of the first item, the phone label.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TextView) parent.getChildAt(0)).setTextColor(mActivity.getResources().getColor(R.color.textColor));
                            // Phone input accepts digits only. Any other label switches to the
                            // email variation. That variation is set together with
                            // TYPE_CLASS_TEXT.
                            if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.edt_text_dialog_vincula_notificacao_phone))) {
                                textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            }
                        }

                        // Nothing to do: the input type keeps whatever the last selection set.
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    textInputEditText.setOnKeyListener(new View.OnKeyListener() {
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // An Enter key-down runs the link button's handler, with the same
                            // checks and request as a tap. Returning false lets the key event
                            // continue to the field's default handling.
                            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                                btnVincula.callOnClick();
                            }
                            return false;
                        }
                    });
                    alertDialog.show();
                    // Requesting focus after show triggers the focus listener, which forces the
                    // soft keyboard visible on the now-live window.
                    textInputEditText.requestFocus();
                }
            });

            listRegistros = fragmentPush.findViewById(R.id.listRegistros);
            listRegistros.setClickable(true);
            // Each row opens a confirmation dialog for that contact. The row is turned back into a
            // RegistroComunicacao with the stored value, the type parsed from its text and the
            // mobileid preference.
            listRegistros.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are the two-element rows held by the adapter. The position is captured
                    // here and used for removal after the server confirms.
                    final String[] vlrRegistro = (String[]) parent.getItemAtPosition(position);

                    try {
                        final RegistroComunicacao registro = new RegistroComunicacao();
                        registro.setValor(vlrRegistro[0]);
                        // valueOf needs the stored type text to match a constant name exactly.
                        // Anything else throws IllegalArgumentException, which the catch below
                        // handles, so no dialog opens.
                        registro.setTipo(TipoRegistroComunicacao.valueOf(vlrRegistro[1]));
                        registro.setMobileid(SharedPreferencesUtils.loadPreference(mActivity, "mobileid"));

                        @SuppressLint("InflateParams") View dialogUnlinking = layoutInflater.inflate(R.layout.dialog_desvincular_contato, mViewGroup, false);
                        AlertDialog.Builder dialogUnlinkingBuilder;
                        // Older API levels build on the clicked view's context instead of the
                        // reported activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialogUnlinkingBuilder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
                        } else {
                            dialogUnlinkingBuilder = new AlertDialog.Builder(view.getContext());
                        }
                        dialogUnlinkingBuilder.setView(dialogUnlinking);
                        final AlertDialog AlertDialogUnlinking = dialogUnlinkingBuilder.create();

                        TextView txtDescDesvinculaContato = dialogUnlinking.findViewById(R.id.desvincular_contato_desc);
                        String desc = getString(R.string.dialog_unregister_contact_desc) + " \"" + registro.getValor() + "\"";
                        txtDescDesvinculaContato.setText(desc);

                        Button buttonCancel = dialogUnlinking.findViewById(R.id.desvincular_contato_btn_cancel);
                        buttonCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialogUnlinking.dismiss();
                            }
                        });

                        Button buttonReset = dialogUnlinking.findViewById(R.id.desvincular_contato_btn_reset);
                        // Confirming closes the dialog first. It then sends unBindRequest when a
                        // network is active, and shows the offline notice otherwise.
                        buttonReset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialogUnlinking.dismiss();
                                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                    try {
                                        pushRequest.unBindRequest(registro, new RequestNetwork.RequestNetworkSuccessListener() {
                                                    @Override
                                                    public void onSuccess(NetworkResponse responseData) {
                                                        // Only REQUEST_OK removes the row. Any other code
                                                        // shows the remove error and leaves the list
                                                        // unchanged.
                                                        if (responseData.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                                            try {
                                                                // Removal uses the position captured at click time.
                                                                // An empty list skips it silently, and an exception
                                                                // from the removal or the adapter rebuild shows the
                                                                // remove error instead.
                                                                if (!listaContato.isEmpty()) {
                                                                    listaContato.remove(position);
                                                                    MensagemNotificacaoDetalheAdapter mensagemNotificacaoDetalheAdapter = new MensagemNotificacaoDetalheAdapter(mActivity, listaContato);
                                                                    listRegistros.setAdapter(mensagemNotificacaoDetalheAdapter);
                                                                    Snackbar msgsnackbar = Snackbar.make(
                                                                            mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                            getString(R.string.snack_remove_contact),
                                                                            Snackbar.LENGTH_LONG);

                                                                    msgsnackbar.setTextColor(Color.WHITE);
                                                                    msgsnackbar.show();
                                                                }
                                                            } catch (Exception e) {
                                                                Log.e("erro", e.getMessage());
                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                        getString(R.string.snack_remove_contact_error),
                                                                        Snackbar.LENGTH_LONG);

                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            }
                                                        } else {
                                                            Snackbar msgsnackbar = Snackbar.make(
                                                                    mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                    getString(R.string.snack_remove_contact_error),
                                                                    Snackbar.LENGTH_LONG);
                                                            msgsnackbar.setTextColor(Color.WHITE);
                                                            msgsnackbar.show();
                                                        }
                                                    }
                                                }, new RequestNetwork.RequestNetworkErrorListener() {
                                                    @Override
                                                    public void onError(NetworkResponse responseError) {
                                                        // A null error response shows the generic remove
                                                        // error. Otherwise the codes map to the same
                                                        // messages as in the link flow.
                                                        if (responseError != null) {
                                                            if (responseError.statusCode == 10) {
                                                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                                                String msgSnack = getString(R.string.snack_status_code_10_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        4500);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            } else if (responseError.statusCode == 20) {
                                                                String msgSnack = getString(R.string.snack_status_code_20_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        4500);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            } else if (responseError.statusCode == 30) {
                                                                String msgSnack = getString(R.string.snack_status_code_30_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        4500);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            } else if (responseError.statusCode == 40) {
                                                                String msgSnack = getString(R.string.snack_status_code_40_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        4500);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            } else if (responseError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                                                LogOffUtils.fazerLogOff(getActivity());
                                                            } else if (responseError.statusCode == 403) {
                                                                String msgSnack = getString(R.string.snack_status_code_403_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        4500);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            } else if (responseError.statusCode == 408) {
                                                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                                                String msgSnack = getString(R.string.snack_status_code_408_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        4500);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            } else {
                                                                // Unknown codes here use the remove-contact status
                                                                // message with the code appended.
                                                                String msgSnack = getString(R.string.snack_remove_contact_status_code_error) + " " + responseError.statusCode;
                                                                Snackbar msgsnackbar = Snackbar.make(
                                                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                        msgSnack,
                                                                        Snackbar.LENGTH_LONG);
                                                                msgsnackbar.setTextColor(Color.WHITE);
                                                                msgsnackbar.show();
                                                            }
                                                        } else {
                                                            Snackbar msgsnackbar = Snackbar.make(
                                                                    mActivity.findViewById(R.id.coordinatorLayoutMain),
                                                                    getString(R.string.snack_remove_contact_error),
                                                                    Snackbar.LENGTH_LONG);
                                                            msgsnackbar.setTextColor(Color.WHITE);
                                                            msgsnackbar.show();
                                                        }
                                                        // Unlike the success path, every error response ends
                                                        // by resyncing the screen.
                                                        reloadView();
                                                    }
                                                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                                                    @Override
                                                    public void onUnathorized(NetworkResponse responseUnathorized) {
                                                        // Logs off only for REQUEST_UNAUTHORIZED. The unlink
                                                        // flow has no progress dialog to close.
                                                        if (responseUnathorized != null) {
                                                            if (responseUnathorized.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                                                LogOffUtils.fazerLogOff(mActivity);
                                                            }
                                                        }
                                                    }
                                                }

                                        );
                                    } catch (Exception e) {
                                        // Exceptions thrown while sending are logged and recorded.
                                        // The confirmation dialog is already closed at this point.
                                        Log.e("erro", e.getMessage());
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                } else {
                                    // The same offline notice as in the link dialog, read from the
                                    // DAO when the user confirms.
                                    if (!mActivity.isFinishing()) {
                                        try {
                                            Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                            if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                                                PortalParametros modoOffline = portalParametrosMap.get("mobile.modo.offline");
                                                if (modoOffline != null && modoOffline.getValor() != null && !modoOffline.getValor().isEmpty() && modoOffline.getValor().equals("1")) {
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
                                        } catch (Exception error) {
                                            error.printStackTrace();
                                            FirebaseCrashlytics.getInstance().recordException(error);
                                        }
                                    }
                                }

                            }
                        });
                        // Requested before show because window features must be set before the
                        // dialog installs its content.
                        AlertDialogUnlinking.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        AlertDialogUnlinking.show();
                        AlertDialogUnlinking.show();
                    } catch (Exception error) {
                        // Failures while preparing the dialog, such as an unknown type text, are
                        // only logged and recorded.
                        Log.e("error", error.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(error);
                    }

                }
            });

            // The host's toolbar must contain titleToolbar, because this screen writes its title
            // there every time the view is created.
            Toolbar mToolbar = mActivity.findViewById(R.id.toolbar);
            TextView titleToolbar = mToolbar.findViewById(R.id.titleToolbar);
            titleToolbar.setText(getString(R.string.txt_view_fragment_set_notifications_title));

            // Initial button visibility follows the restored switch. The list keeps its layout
            // visibility until reloadView runs.
            if (swtRegistrado.isChecked()) {
                btnRegistraVinculo.setVisibility(View.VISIBLE);
            } else {
                btnRegistraVinculo.setVisibility(View.INVISIBLE);
            }

            // Without a configured primary color, or with an empty one, the button keeps the
            // background from the layout.
            if (primaryColor != null && primaryColor.getValor() != null && !primaryColor.getValor().isEmpty()) {
                // Builds a rounded background with radius 16 filled with the configured color.
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(16f);
                gradientDrawable.setColor(Color.parseColor(primaryColor.getValor()));

                // The text and the one-pixel stroke contrast with the fill: a brightness below 0.5
                // from colorUtils gives white, and anything else gives black.
                if (colorUtils.getBrightness(Color.parseColor(primaryColor.getValor())) < 0.5) {
                    btnRegistraVinculo.setTextColor(Color.WHITE);
                    gradientDrawable.setStroke(1, Color.WHITE);
                } else {
                    btnRegistraVinculo.setTextColor(Color.BLACK);
                    gradientDrawable.setStroke(1, Color.BLACK);
                }

                // On API 21 and above the shape is wrapped in a RippleDrawable whose ripple uses
                // the same contrast color, with no separate mask layer. Older versions get the
                // plain shape.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ColorStateList colorStateList;
                    if (colorUtils.getBrightness(Color.parseColor(primaryColor.getValor())) < 0.5) {
                        colorStateList = ColorStateList.valueOf(Color.WHITE);
                    } else {
                        colorStateList = ColorStateList.valueOf(Color.BLACK);
                    }
                    RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, gradientDrawable, null);
                    btnRegistraVinculo.setBackground(rippleDrawable);
                } else {
                    btnRegistraVinculo.setBackground(gradientDrawable);
                }
            }

        }

        // Null when no inflater was supplied.
        return fragmentPush;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Instead of clearing mActivity, this points it at the activity ApplicationUtils reports,
        // so callbacks that arrive after detach still find views and preferences through it.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a progress dialog that is still showing so it does not outlive the fragment's
        // view. Callbacks arriving later find it already closed and skip their own dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches the contacts linked to the mobileid preference and merges them into listaContato.
     * Its only caller is the success path of registerDevice. A success response that is not OK
     * changes nothing and skips reloadView.
     */
    private void loadDevice() {

        pushRequest.loadRequest(SharedPreferencesUtils.loadPreference(mActivity, "mobileid"), new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(final NetworkResponse responseData) {
                        if (responseData.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            // Asks PermissionsUtils for permission code 6 on the reported activity
                            // on every successful load.
                            permissionsUtils.requestPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 6);
                            final byte[] mResponseByte = responseData.data;

                            ObjectMapper objectMapper = new ObjectMapper();
                            try {
                                // The body is parsed as a JSON array of RegistroComunicacao. A
                                // parse failure is an IOException, which is logged and recorded
                                // below, leaving the list and adapter untouched.
                                RegistroComunicacao registroComunicacao[] = objectMapper.readValue(new String(mResponseByte), RegistroComunicacao[].class);

                                for (RegistroComunicacao registro : registroComunicacao) {
                                    String[] vlrareaManagerArray = new String[2];
                                    vlrareaManagerArray[0] = registro.getValor();
                                    vlrareaManagerArray[1] = registro.getTipo().toString();

                                    if (!listaContato.isEmpty()) {
                                        boolean existe = false;
                                        for (String[] contato : listaContato) {
                                            if (contato[0].equals(vlrareaManagerArray[0]))
                                                existe = true;
                                        }

                                        if (!existe) {
                                            listaContato.add(vlrareaManagerArray);
                                        }
                                    } else {
                                        listaContato.add(vlrareaManagerArray);
                                    }
                                }

                                MensagemNotificacaoDetalheAdapter mensagemNotificacaoDetalheAdapter = new MensagemNotificacaoDetalheAdapter(mActivity, listaContato);
                                listRegistros.setAdapter(mensagemNotificacaoDetalheAdapter);
                            } catch (IOException e) {
                                Log.e("erro", e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                            // Runs only for REQUEST_OK, after the list has been rebuilt or the
                            // parse has failed.
                            reloadView();
                        }
                    }
                }

                ,
                new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse responseError) {

                        // Error codes map to the same messages as in the other flows. A null
                        // response shows nothing, but the screen is still resynced.
                        if (responseError != null) {
                            if (responseError.statusCode == 10) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String msgSnack = getString(R.string.snack_status_code_10_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 20) {
                                String msgSnack = getString(R.string.snack_status_code_20_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 30) {
                                String msgSnack = getString(R.string.snack_status_code_30_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 40) {
                                String msgSnack = getString(R.string.snack_status_code_40_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(getActivity());
                            } else if (responseError.statusCode == 403) {
                                String msgSnack = getString(R.string.snack_status_code_403_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String msgSnack = getString(R.string.snack_status_code_408_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else {
                                // Unknown codes use the load-contacts status message with the code
                                // appended.
                                String msgSnack = getString(R.string.snack_load_contact_status_code_erro) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        Snackbar.LENGTH_LONG);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            }
                        }
                        reloadView();
                    }
                }

                ,
                new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse responseUnathorized) {
                        // Logs off only for REQUEST_UNAUTHORIZED, and does not resync the screen.
                        if (responseUnathorized != null) {
                            if (responseUnathorized.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(mActivity);
                            }
                        }
                    }
                }

        );
    }

    /**
     * Shows the button and list while the switch is on and hides them otherwise, then realigns the
     * switch with the "register" preference. Visibility is taken from the switch before that
     * realignment, and a realignment that changes the switch also fires its listener.
     */
    public void reloadView() {
        if (swtRegistrado.isChecked()) {
            btnRegistraVinculo.setVisibility(View.VISIBLE);
            listRegistros.setVisibility(View.VISIBLE);
        } else {
            btnRegistraVinculo.setVisibility(View.INVISIBLE);
            listRegistros.setVisibility(View.INVISIBLE);
        }

        // Example: "register" set to "TRUE" checks the switch, while "false" or a missing key
        // unchecks it.
        if (SharedPreferencesUtils.existPreference(mActivity, "register")) {
            swtRegistrado.setChecked(SharedPreferencesUtils.loadPreference(mActivity, "register").equalsIgnoreCase("true"));
        } else {
            swtRegistrado.setChecked(false);
        }
    }

    /**
     * Needs an active network and permission code 3. With both, it ensures a mobileid preference
     * exists, shows a progress dialog and sends registerRequest with that id and the stored
     * "userToken". Without the permission it shows a dialog leading to settings or a new
     * permission request. Offline, it unchecks the switch and shows the offline notice.
     */
    private void registerDevice() {

        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

            if (permissionsUtils.checkPermission(mActivity, 3)) {

                // The id is stored once from telefoneUtils.getImei() and reused by every later
                // registration, unregistration, link, unlink and load.
                if (!SharedPreferencesUtils.existPreference(mActivity.getApplicationContext(), "mobileid")) {
                    SharedPreferencesUtils.savePreference(mActivity, "mobileid", telefoneUtils.getImei());
                }

                // Same full-length color span as the link progress message, here over the
                // registering label plus three dots.
                final SpannableString spannableString = new SpannableString(getString(R.string.pd_registering_device).concat("..."));
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_registering_device).concat("...").length(), 0);

                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(spannableString);
                progressDialog.show();

                String deviceid = SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "mobileid");
                // The token is whatever was stored under "userToken". The error path below refills
                // that preference when it is empty.
                String token = SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "userToken");

                pushRequest.registerRequest(deviceid, token, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse responseData) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A null or non-OK response counts as failure. On REQUEST_OK, loadDevice
                        // starts the contact fetch, the switch stays on, "register" is stored as
                        // "true" and registrado becomes true, so turning the switch off later
                        // sends an unregister request.
                        if (responseData != null && responseData.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            loadDevice();
                            swtRegistrado.setChecked(true);
                            SharedPreferencesUtils.savePreference(mActivity.getApplicationContext(), "register", "true");

                            Snackbar snackbar = Snackbar.make(
                                    mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    getString(R.string.snack_register_device),
                                    Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                            registrado = true;
                        } else {
                            // Unchecking runs before registrado is cleared, so the listener sees
                            // the old flag: true sends an unregister request, and false only
                            // clears the preferences.
                            swtRegistrado.setChecked(false);
                            registrado = false;

                            Snackbar snackbar = Snackbar.make(
                                    mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    getString(R.string.snack_register_device_error),
                                    Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse responseError) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Every error response unchecks the switch before anything else. The
                        // listener then reacts using the current value of registrado.
                        swtRegistrado.setChecked(false);

                        if (responseError != null) {
                            if (responseError.statusCode == 10) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String msgSnack = getString(R.string.snack_status_code_10_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 20) {
                                String msgSnack = getString(R.string.snack_status_code_20_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 30) {
                                String msgSnack = getString(R.string.snack_status_code_30_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 40) {
                                String msgSnack = getString(R.string.snack_status_code_40_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(getActivity());
                            } else if (responseError.statusCode == 403) {
                                String msgSnack = getString(R.string.snack_status_code_403_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else if (responseError.statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String msgSnack = getString(R.string.snack_status_code_408_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        4500);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            } else {
                                // Unlike the link and unlink flows, an unrecognised code here also
                                // calls alterLinkDefaultOrContingency before showing the register
                                // status error.
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String msgSnack = getString(R.string.snack_register_device_status_code_error) + " " + responseError.statusCode;
                                Snackbar msgsnackbar = Snackbar.make(
                                        mActivity.findViewById(R.id.coordinatorLayoutMain),
                                        msgSnack,
                                        Snackbar.LENGTH_LONG);
                                msgsnackbar.setTextColor(Color.WHITE);
                                msgsnackbar.show();
                            }
                        }
                        // After any error response, fetches the messaging token to check the
                        // stored "userToken". A missing token or a missing preference is reported
                        // to Crashlytics, and a fetched token is saved when the preference is
                        // empty. Example: a fetched "abc" with an empty preference saves "abc" and
                        // records the missing-preference and save-attempt notes.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                // The success listener runs only if the token task succeeded, so a
                                // failed fetch records nothing.
                                task.addOnSuccessListener(new OnSuccessListener<String>() {
                                    @Override
                                    public void onSuccess(String tokenString) {

                                        Log.i("TOKEN FIREBASE", "TOKEN Firebase ---->" + tokenString);
                                        Log.i("TOKEN FIREBASE", "TOKEN Firebase in Shared Preferense ---->" + SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "userToken"));

                                        String tokenHasInSharedPreferense = SharedPreferencesUtils.loadPreference(mActivity.getApplicationContext(), "userToken");
                                        try {
                                            String errorLog = "";

                                            // Notes accumulate in errorLog. A missing token adds
                                            // one and a missing preference another; a save attempt
                                            // adds a third only when a token exists, so at most
                                            // two apply together.
                                            if (tokenString == null || tokenString.isEmpty()) {
                                                errorLog += "--- Não foi gerado token Firebase --- ";
                                            }

                                            if (tokenHasInSharedPreferense == null || tokenHasInSharedPreferense.isEmpty()) {
                                                errorLog += "--- O Token do Firebase não foi salvo no SharedPreference do celular ---";

                                                if (tokenString != null && !tokenString.isEmpty()) {
                                                    SharedPreferencesUtils.savePreference(mActivity.getApplicationContext(), "userToken", tokenString);
                                                    errorLog += "--- Tentativa de salvar o token " + tokenString + " no SharedPreference do celular --- ";
                                                }
                                            }

                                            if (!errorLog.isEmpty()) {
                                                // The exception is thrown only to be caught just
                                                // below, so the collected notes reach Crashlytics as
                                                // a recorded exception with a stack trace.
                                                throw new CustomExceptionUtils.CustomException(errorLog);
                                            }

                                        } catch (CustomExceptionUtils.CustomException e) {
                                            Log.d("TOKEN FIREBASE", "ERROR TOKEN ---->" + e);
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }

                                    }
                                });

                            }
                        });

                        // Runs without waiting for the token check, which completes later.
                        reloadView();
                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse responseUnathorized) {
                        // Closes the progress dialog, then logs off only for REQUEST_UNAUTHORIZED.
                        // The switch and the preferences are left unchanged.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (responseUnathorized != null) {
                            if (responseUnathorized.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(mActivity);
                            }
                        }
                    }
                });

            } else {
                // Without the permission, a dialog offers the app settings or a new request. Both
                // buttons uncheck the switch first, which fires its listener.
                @SuppressLint("InflateParams") View dialogPermissionDraw = getLayoutInflater().inflate(R.layout.dialog_notification_permissions, null, false);
                AlertDialog.Builder alertDialogBuilder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(mActivity);
                }
                alertDialogBuilder.setView(dialogPermissionDraw);

                final AlertDialog alertDialog = alertDialogBuilder.create();

                Button permissionSettings = dialogPermissionDraw.findViewById(R.id.notification_permissions_btn_permissions_settings);
                permissionSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        swtRegistrado.setChecked(false);
                        // Opens the system app details screen for this package. If no activity
                        // handles the intent, the exception is logged and recorded.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + mActivity.getPackageName()));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.w("ErrorLog", "Unable to launch app draw overlay settings " + intent, e);
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                });

                Button buttonOk = dialogPermissionDraw.findViewById(R.id.notification_permissions_btn_ok);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        swtRegistrado.setChecked(false);
                        // Requests permission code 3 again. The switch stays off and nothing here
                        // turns it back on, so the user must switch it on again after granting.
                        permissionsUtils.requestPermission(mActivity, 3);
                    }
                });
                alertDialog.show();
            }
        } else {
            // Offline, the switch is unchecked at once and the listener reacts with the current
            // registrado. The offline notice follows unless the activity is finishing.
            swtRegistrado.setChecked(false);

            if (!mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                        PortalParametros modoOffline = portalParametrosMap.get("mobile.modo.offline");
                        if (modoOffline != null && modoOffline.getValor() != null && !modoOffline.getValor().isEmpty() && modoOffline.getValor().equals("1")) {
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
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Sends unRegisterRequest for the mobileid preference. Success and error both end with the
     * switch off, "register" and "bindValuesSaved" removed, and reloadView. The unauthorized path
     * only logs off. Offline, the same clearing happens only when the activity is not finishing,
     * and no message is shown.
     */
    private void unRegisterDevice() {

        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            final SpannableString spannableString = new SpannableString(getString(R.string.pd_unregister_device).concat("..."));
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_unregister_device).concat("...").length(), 0);

            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(spannableString);
            progressDialog.show();

            String deviceid = SharedPreferencesUtils.loadPreference(mActivity, "mobileid");
            pushRequest.unRegisterRequest(deviceid, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse responseData) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Both branches clear the same preferences, and only REQUEST_OK shows the
                    // confirmation snackbar. registrado is cleared afterwards in either case.
                    if (responseData.statusCode == RequestNetworkConstants.REQUEST_OK) {

                        SharedPreferencesUtils.removePreference(getContext(), "register");
                        SharedPreferencesUtils.removePreference(getContext(), "bindValuesSaved");

                        Snackbar msgsnackbar = Snackbar.make(
                                mActivity.findViewById(R.id.coordinatorLayoutMain),
                                getString(R.string.snack_unregister_device),
                                Snackbar.LENGTH_LONG);

                        msgsnackbar.setTextColor(Color.WHITE);
                        msgsnackbar.show();
                        swtRegistrado.setChecked(false);
                    } else {
                        swtRegistrado.setChecked(false);
                        SharedPreferencesUtils.removePreference(getContext(), "register");
                        SharedPreferencesUtils.removePreference(getContext(), "bindValuesSaved");
                    }
                    registrado = false;
                    reloadView();
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse responseError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (responseError != null) {
                        if (responseError.statusCode == 10) {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String msgSnack = getString(R.string.snack_status_code_10_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    4500);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();

                        } else if (responseError.statusCode == 20) {
                            String msgSnack = getString(R.string.snack_status_code_20_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    4500);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();

                        } else if (responseError.statusCode == 30) {
                            String msgSnack = getString(R.string.snack_status_code_30_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    4500);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();

                        } else if (responseError.statusCode == 40) {
                            String msgSnack = getString(R.string.snack_status_code_40_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    4500);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();

                        } else if (responseError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(getActivity());
                        } else if (responseError.statusCode == 403) {
                            String msgSnack = getString(R.string.snack_status_code_403_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    4500);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();
                        } else if (responseError.statusCode == 408) {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String msgSnack = getString(R.string.snack_status_code_408_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    4500);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();
                        } else {
                            // As in registration, unrecognised codes also switch the link before
                            // the unregister status error is shown.
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String msgSnack = getString(R.string.snack_unregister_device_status_code_error) + " " + responseError.statusCode;
                            Snackbar msgsnackbar = Snackbar.make(
                                    mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    msgSnack,
                                    Snackbar.LENGTH_LONG);
                            msgsnackbar.setTextColor(Color.WHITE);
                            msgsnackbar.show();
                        }
                    }
                    // Local registration state is cleared even though the server call failed.
                    // registrado is not touched on this path.
                    swtRegistrado.setChecked(false);
                    SharedPreferencesUtils.removePreference(getContext(), "register");
                    SharedPreferencesUtils.removePreference(getContext(), "bindValuesSaved");
                    reloadView();
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse responseUnathorized) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (responseUnathorized != null) {
                        if (responseUnathorized.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(mActivity);
                        }
                    }
                }
            });

        } else {
            // Offline, the registration is dropped locally only while the activity is not
            // finishing, and no snackbar is shown.
            if (!mActivity.isFinishing()) {
                swtRegistrado.setChecked(false);
                SharedPreferencesUtils.removePreference(getContext(), "register");
                SharedPreferencesUtils.removePreference(getContext(), "bindValuesSaved");
                reloadView();
            }
        }
    }
}
