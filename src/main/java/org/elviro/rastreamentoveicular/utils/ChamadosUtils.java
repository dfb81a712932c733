/*
 * Shows a confirmation dialog for a call event and, once the user confirms, posts the event to the
 * server with the device's position, speed and battery level. Two entry points share one flow: one
 * sends a fixed message, and the other requires the user to type one. Each entry point registers a
 * battery receiver, builds a themed AlertDialog from an inflated layout, and wires its cancel and
 * confirm buttons. Confirm checks connectivity first. Online, it shows a blocking progress dialog,
 * reads the session and last location, and sends a ChamadosRequest whose success and error
 * callbacks close the dialogs, collapse the floating action menu and report by snackbar. Offline,
 * the stored portal parameters decide between a no-connection dialog and a snackbar.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.receiver.BatteryReceiver;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.chamados.ChamadosRequest;

/**
 * Keeps no per-call state: each method builds its own dialog, receiver and request, so the same
 * instance can serve repeated calls.
 */
public class ChamadosUtils {

    /**
     * Read only on the offline path, to look up the "mobile.modo.offline" parameter.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    /**
     * Used only to show the no-connection dialog when that parameter's value is "1".
     */
    private final DialogUtils dialogUtils = new DialogUtils();

    /**
     * Asks the user to confirm sending the event identified by eventoCodigo. acao appears in the
     * question and in the result snackbars, and mensagem is both the progress text and the message
     * sent. The dialog stays open until cancel, a request outcome or a missing location closes it.
     */
    public void enviarComandoChamado(LayoutInflater layoutInflater, final String acao, final Integer eventoCodigo, final String mensagem, FloatingActionMenu floatingActionMenu) {

        // Inflated without a parent because the dialog supplies the window, so the layout root's
        // own layout parameters are not applied.
        final View dialogLayout = layoutInflater.inflate(R.layout.dialog_chamados, null, false);

        // Registered as the dialog opens, so the battery level (a sticky broadcast) has arrived by the
        // time the call is sent.
        final BatteryReceiver batteryReceiver = new BatteryReceiver();
        dialogLayout.getContext().getApplicationContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        final AlertDialog.Builder alertDialogBuilder;
        // From API 21 the dialog uses CustomDialogTheme; older versions fall back to the context's
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(dialogLayout.getContext(), R.style.CustomDialogTheme);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(dialogLayout.getContext());
        }

        alertDialogBuilder.setView(dialogLayout);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        // The question is the description string, a space, acao and a question mark; for example,
        // acao "X" gives "<description> X?".
        String dialogDesc = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_chamados_desc) + " " + acao + "?";
        ((TextView) dialogLayout.findViewById(R.id.dialog_chamados_desc)).setText(dialogDesc);

        Button btnCancel = dialogLayout.findViewById(R.id.dialog_chamados_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        Button btnYes = dialogLayout.findViewById(R.id.dialog_chamados_btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on each press, not when the dialog opens, so a
                // connection lost in between takes the offline branch.
                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                    final LocationUtils locationUtils = LocationUtils.getInstance(view.getContext());

                    // Paints the whole message in textColor so it stays readable in the progress
                    // dialog.
                    SpannableString spannableString = new SpannableString(mensagem);
                    spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.textColor)), 0, mensagem.length(), 0);

                    final ProgressDialog progressDialog = new ProgressDialog(view.getContext());
                    progressDialog.setIndeterminate(true);
                    // Not cancelable, so the user cannot dismiss it while the request runs; only
                    // the outcome handlers below remove it.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(spannableString);
                    progressDialog.show();

                    SessaoMobileDAOImpl sessaoMobileDAO = new SessaoMobileDAOImpl();
                    // The stored session supplies the auth token and the IMEI sent as
                    // deviceNumber.
                    final SessaoMobile sessaoMobile = sessaoMobileDAO.get();

                    // Without a location nothing is sent, and the else branch closes the dialogs
                    // and reports that location is unavailable.
                    if (locationUtils.getLocation() != null) {
                        // Every value goes out as a string; latitude and longitude use Double's
                        // default text form.
                        Map<String, String> requestParameter = new HashMap<>();
                        requestParameter.put("token", sessaoMobile.getToken());
                        requestParameter.put("latitude", String.valueOf(locationUtils.getLocation().getLatitude()));
                        requestParameter.put("longitude", String.valueOf(locationUtils.getLocation().getLongitude()));
                        requestParameter.put("deviceNumber", sessaoMobile.getRastreioSmartphone().getImei());
                        requestParameter.put("evento", String.valueOf(eventoCodigo));
                        requestParameter.put("mensagem", mensagem);
                        // Location speed is in metres per second, so multiplying by 3600 and
                        // dividing by 1000 gives km/h, truncated by the int cast; for example,
                        // 12.5 m/s gives 45000 / 1000 = 45.
                        requestParameter.put("velocidade", String.valueOf((int) ((locationUtils.getLocation().getSpeed() * 3600) / 1000)));
                        // Sends whatever level the receiver registered above has last recorded.
                        requestParameter.put("bateria", String.valueOf(batteryReceiver.getBatteryPercent()));

                        ChamadosRequest chamadosRequest = new ChamadosRequest();
                        // Both callbacks tear down in the same order (progress dialog,
                        // confirmation dialog, floating menu), then show a snackbar on
                        // coordinatorLayoutMain.
                        chamadosRequest.sendRequest(requestParameter, new RequestNetwork.RequestNetworkSuccessListener() {
                            @Override
                            public void onSuccess(NetworkResponse networkResponse) {
                                // Guarded so a progress dialog that is no longer showing is not
                                // dismissed again.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                alertDialog.dismiss();
                                // Passing true collapses the menu with its animation.
                                floatingActionMenu.close(true);
                                // Builds "<send call> acao <success>." from two string resources
                                // placed around acao.
                                String snackMensagem = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_send_call) + " " + acao + " " +
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_send_call_success) + ".";

                                Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        snackMensagem,
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }, new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(NetworkResponse error) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                alertDialog.dismiss();
                                floatingActionMenu.close(true);
                                // The error text is the failure string, a space, acao and a full
                                // stop.
                                String snackMensagem = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_error_send_call_from) + " " + acao + ".";

                                Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        snackMensagem,
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }, null);
                    } else {
                        // The progress dialog was shown before the location check, so it has to be
                        // closed here too.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        alertDialog.dismiss();
                        floatingActionMenu.close(true);

                        Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_location_not_available),
                                Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    // Unlike the online path, this branch leaves the confirmation dialog open, and
                    // any exception is caught, printed and recorded in Crashlytics instead of
                    // propagating.
                    try {
                        floatingActionMenu.close(true);

                        Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();
                        if (portalParametros.containsKey("mobile.modo.offline")) {
                            PortalParametros mobileModoOfflineAtivado = portalParametros.get("mobile.modo.offline");
                            // Only the exact value "1" shows the no-connection dialog; a missing
                            // key, a null entry or any other value gets the same snackbar as the
                            // else branch.
                            if (mobileModoOfflineAtivado != null && mobileModoOfflineAtivado.getValor() != null && !mobileModoOfflineAtivado.getValor().isEmpty() && mobileModoOfflineAtivado.getValor().equals("1")) {
                                // Finds the Material library's container id in the current
                                // activity and hands it, with the content view, to the dialog
                                // helper.
                                final ViewGroup viewGroup = (ViewGroup) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(com.google.android.material.R.id.container);

                                dialogUtils.dialogNotInternetConection(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                                        viewGroup,
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content));
                            } else {
                                // Offline snackbars attach to container_body, while the online
                                // outcomes use coordinatorLayoutMain.
                                Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body),
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error),
                                        Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body),
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error),
                                    Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });

        // Shown only after both buttons are wired, so every press reaches a listener.
        alertDialog.show();
    }

    /**
     * Follows the same flow as enviarComandoChamado, but the message sent is the text the user
     * types, and mensagem only labels the progress dialog. Confirming with an empty field shows an
     * error on the input layout, sends nothing and keeps the dialog open.
     */
    public void enviarComandoChamadoInforme(LayoutInflater layoutInflater, final String acao, final Integer eventoCodigo, final String mensagem, FloatingActionMenu floatingActionMenu) {

        final View dialogLayout = layoutInflater.inflate(R.layout.dialog_chamados_informe, null, false);

        final BatteryReceiver batteryReceiver = new BatteryReceiver();
        // Registered on open, as in the confirmation flow, so a battery level is available when
        // the report is sent.
        dialogLayout.getContext().getApplicationContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        final AlertDialog.Builder alertDialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(dialogLayout.getContext(), R.style.CustomDialogTheme);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(dialogLayout.getContext());
        }

        alertDialogBuilder.setView(dialogLayout);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        final TextInputLayout textInputEditTextLayout = dialogLayout.findViewById(R.id.dialog_chamdos_infrome_text_input_edit_layout);
        final TextInputEditText textInputEditText = dialogLayout.findViewById(R.id.dialog_chamdos_infrome_text_input_edit_text);

        // The focus flag is ignored, so the listener fires on both gaining and losing focus;
        // either way the dialog window is set to keep the soft keyboard visible.
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // abri o teclado
                if (alertDialog.getWindow() != null){
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        Button btnCancel = dialogLayout.findViewById(R.id.dialog_chamados_informe_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The Enter key handler below also triggers this button, so both paths go through the same
        // validation.
        final Button btnYes = dialogLayout.findViewById(R.id.dialog_chamados_informe_btn_reset);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

                    // An empty field skips the whole send and shows the enter-a-message error
                    // instead, leaving the dialog open for another try.
                    if(textInputEditText.getText() != null && !textInputEditText.getText().toString().isEmpty()){

                        // The empty string clears the error left by an earlier empty submit.
                        textInputEditTextLayout.setError("");

                        final LocationUtils locationUtils = LocationUtils.getInstance(view.getContext());

                        SpannableString spannableString = new SpannableString(mensagem);
                        spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.textColor)), 0, mensagem.length(), 0);

                        final ProgressDialog progressDialog = new ProgressDialog(view.getContext());
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(spannableString);
                        progressDialog.show();

                        SessaoMobileDAOImpl sessaoMobileDAO = new SessaoMobileDAOImpl();
                        final SessaoMobile sessaoMobile = sessaoMobileDAO.get();

                        if (locationUtils.getLocation() != null) {
                            Map<String, String> requestParameter = new HashMap<>();
                            requestParameter.put("token", sessaoMobile.getToken());
                            requestParameter.put("latitude", String.valueOf(locationUtils.getLocation().getLatitude()));
                            requestParameter.put("longitude", String.valueOf(locationUtils.getLocation().getLongitude()));
                            requestParameter.put("deviceNumber", sessaoMobile.getRastreioSmartphone().getImei());
                            requestParameter.put("evento", String.valueOf(eventoCodigo));
                            // The typed text is trimmed before sending; the method's mensagem
                            // argument is not sent on this path.
                            requestParameter.put("mensagem", textInputEditText.getText().toString().trim());
                            requestParameter.put("velocidade", String.valueOf((int) ((locationUtils.getLocation().getSpeed() * 3600) / 1000)));
                            requestParameter.put("bateria", String.valueOf(batteryReceiver.getBatteryPercent()));

                            ChamadosRequest chamadosRequest = new ChamadosRequest();

                            // Uses the same callbacks and teardown order as the confirmation flow.
                            chamadosRequest.sendRequest(requestParameter, new RequestNetwork.RequestNetworkSuccessListener() {
                                @Override
                                public void onSuccess(NetworkResponse networkResponse) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    alertDialog.dismiss();
                                    floatingActionMenu.close(true);
                                    String snackMensagem = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_send_call) + " " + acao + " " +
                                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_send_call_success) + ".";
                                    Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            snackMensagem,
                                            Snackbar.LENGTH_LONG).show();


                                }
                            }, new RequestNetwork.RequestNetworkErrorListener() {
                                @Override
                                public void onError(NetworkResponse error) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    alertDialog.dismiss();
                                    floatingActionMenu.close(true);
                                    String snackMensagem = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_error_send_call_from) + " " + acao + ".";
                                    Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            snackMensagem,
                                            Snackbar.LENGTH_LONG).show();
                                }
                            }, null);
                        } else {
                            // The progress dialog is already showing at this point, so the
                            // missing-location branch must close it as well.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            alertDialog.dismiss();
                            floatingActionMenu.close(true);

                            Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_location_not_available),
                                    Snackbar.LENGTH_LONG).show();
                        }
                    }else{
                        textInputEditTextLayout.setError(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.edt_txt_dialog_chamados_informe_enter_a_message));
                    }
                } else {
                    try {
                        // Handles offline the same way as the confirmation flow: the menu closes,
                        // the dialog stays open, and failures are recorded in Crashlytics.
                        floatingActionMenu.close(true);

                        Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();
                        if (portalParametros.containsKey("mobile.modo.offline")) {
                            PortalParametros mobileModoOfflineAtivado = portalParametros.get("mobile.modo.offline");
                            if (mobileModoOfflineAtivado != null && mobileModoOfflineAtivado.getValor() != null && !mobileModoOfflineAtivado.getValor().isEmpty() && mobileModoOfflineAtivado.getValor().equals("1")) {
                                final ViewGroup viewGroup = (ViewGroup) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(com.google.android.material.R.id.container);
                                dialogUtils.dialogNotInternetConection(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                                        viewGroup,
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content));
                            } else {
                                Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body),
                                        ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error),
                                        Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body),
                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error),
                                    Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });

        // On key down, Enter presses the send button, and returning false leaves the event
        // unconsumed, so the field still receives it.
        textInputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            btnYes.callOnClick();
                    }
                }
                return false;
            }
        });

        alertDialog.show();
        // Focus is requested after show so the focus listener can set the keyboard mode on a
        // window that is already displayed.
        textInputEditText.requestFocus();
    }
}
