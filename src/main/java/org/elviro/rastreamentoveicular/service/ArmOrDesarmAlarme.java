/*
 * Sends arm and disarm commands for one alarm partition to the server paths "/alarmes/armar" and
 * "/alarmes/desarmar" through AlarmeComandoRequest, and reports each outcome to the user. There
 * are three kinds of entry point: one asks for confirmation in a dialog before sending, one sends
 * at once behind a progress spinner, and one sends without any UI and blocks until a reply
 * arrives, returning an error text. Every path posts the same three parameters: session token,
 * device number and partition id. Results appear as Snackbars on the activity's
 * coordinatorLayoutMain view, a successful command records an "alm-" preference for the device
 * once, and an unauthorized status logs the user off. When there is no active network, a portal
 * parameter decides whether an offline dialog or a plain Snackbar is shown.
 */
package org.elviro.rastreamentoveicular.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.alarmes.AlarmeComandoRequest;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

/**
 * The only field is the DAO, and each public method builds its own dialogs, parameter map and
 * request, so one instance can run several commands one after another without calls sharing any
 * result.
 */
public class ArmOrDesarmAlarme {

    /**
     * Read only in the no-network branches, where the portal parameter map decides which offline
     * message to show; the send paths never touch it.
     */
    private final PortalParametrosDAO portalParametrosDAO;

    /**
     * Creates the concrete DAO directly, so every instance of this class gets its own DAO object
     * and callers need no setup beyond the constructor.
     */
    public ArmOrDesarmAlarme() {
        this.portalParametrosDAO = new PortalParametrosDAOImpl();
    }

    /**
     * Shows a confirmation dialog naming the partition; no request is sent until the arm button in
     * that dialog is pressed, and cancel only closes it. The try covers building and showing the
     * dialog, but the click listener runs later, outside this try, so only errors raised here are
     * logged and recorded instead of thrown.
     */
    public void armarAlarme(final Context context, LayoutInflater layoutInflater, final ParticaoAlarme alarme, final SessaoMobile mobile, final AlarmeMobile alarmeMobileMaster, final FragmentActivity activity) {

        try{
            // Inflated with no parent because the dialog, not a view group, hosts this view
            // through setView below.
            View view = layoutInflater.inflate(R.layout.dialog_armar_alarme, null);

            final AlertDialog.Builder builder;
            // From API 21 on, the builder uses the activity that ApplicationUtils reports, with
            // CustomDialogTheme, so the dialog belongs to that activity rather than to the
            // activity argument. On older versions it falls back to the inflated view's context
            // and the default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
            } else {
                builder = new AlertDialog.Builder(view.getContext());
            }
            builder.setView(view);
            // The dialog is created before the listeners are attached so both button handlers can
            // capture it as a final local and dismiss it.
            final AlertDialog alertDialog = builder.create();

            TextView textDesc = (TextView)view.findViewById(R.id.armar_alarme_desc);
            // The description is the resource text, a space, and the partition description in
            // quotes with "!" after it; a partition described as Garagem gives the text followed
            // by "Garagem"!.
            textDesc.setText(context.getString(R.string.dialog_set_alarm_desc)+" \""+alarme.getDescricao()+"\"!");

            Button btnCancel = (Button)view.findViewById(R.id.armar_alarme_btn_cancel);
            // Cancel closes the dialog and does nothing else: no request is sent and no message is
            // shown.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // The button with id armar_alarme_btn_armar runs the whole arm flow, whatever the
            // local variable is called.
            Button btnDesarmar =  (Button)view.findViewById(R.id.armar_alarme_btn_armar);
            btnDesarmar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation closes first, so the spinner or the offline message that
                    // follows is never shown on top of it.
                    alertDialog.dismiss();
                    // Connectivity is checked when the button is pressed, not when the dialog
                    // opened, so a network lost in between leads to the offline branch.
                    boolean ins = ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork();
                    if(ins){
                        final ProgressDialog progressDialog;
                        // Built on the context argument here, while the disarm dialog flow uses
                        // the activity; the spinner is closed only by the listeners below.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage("Armando...");
                        // A tap outside the spinner cannot close it, so it stays up until a
                        // success or error callback dismisses it.
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        // Three parameters make up the command. For example, a partition id of 7
                        // is sent as "7" next to the session token and the master alarm's device
                        // number.
                        Map<String, String> paramsAlarme = new HashMap<String, String>();
                        paramsAlarme.put("token", mobile.getToken());
                        paramsAlarme.put("numero", alarmeMobileMaster.getNumero());
                        paramsAlarme.put("particaoID", String.valueOf(alarme.getId()));
                        // The endpoint path is the only thing that tells the server whether this
                        // is an arm or a disarm command; the disarm flows pass
                        // "/alarmes/desarmar".
                        AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/armar");

                        // Three listeners are passed in order: success, error and unauthorized.
                        // Each closes the spinner or logs off on its own, so the dialog state
                        // depends on which one RequestNetwork calls.
                        request.sendRequest(paramsAlarme, new RequestNetwork.RequestNetworkSuccessListener() {
                            @Override
                            public void onSuccess(NetworkResponse networkResponse) {
                                // The spinner closes before the status is checked, so a response
                                // that reaches this listener with a status other than REQUEST_OK
                                // just closes it without any message.
                                progressDialog.dismiss();
                                // Only REQUEST_OK shows the confirmation Snackbar and touches the
                                // device preference.
                                if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                    String message = activity.getString(R.string.snack_command_sent_to_arm_the_alarm);
                                    // Snackbars are anchored to the activity's
                                    // coordinatorLayoutMain view and get white text; every message
                                    // in this class uses the same anchor.
                                    Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                    snackbar2.setTextColor(Color.WHITE);
                                    snackbar2.show();


                                    // The key is "alm-" plus the device number, so number 5511
                                    // gives "alm-5511". Arm and disarm, in every entry point,
                                    // share this one key per device.
                                    String chaveTempo = "alm-" + alarmeMobileMaster.getNumero();
                                    boolean existe = SharedPreferencesUtils.existPreference(chaveTempo);

                                    // Written only when the key is absent, so the last-info value
                                    // of the first successful command stays stored and later
                                    // commands on the same device do not replace it.
                                    if (!existe) {
                                        //cria a preferência para o aparelho
                                        String tempoatual = alarmeMobileMaster.getLastInfo();
                                        SharedPreferencesUtils.savePreference(chaveTempo, tempoatual);
                                    }
                                }
                            }
                        }, new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(NetworkResponse error) {
                                // The spinner is closed only if it is still on screen, so an error
                                // arriving after it was dismissed does nothing more to it.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // A null error response only closes the spinner: no message is
                                // shown and the user stays logged in.
                                if (error == null) {
                                } else {
                                    // Status 409 means a command of this kind is still pending for
                                    // the device. Snackbar takes a duration in milliseconds here,
                                    // so 4500 keeps the message up for 4.5 seconds.
                                    if (error.statusCode == 409) {
                                        String message = activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping);
                                        Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar2.setTextColor(Color.WHITE);
                                        snackbar2.show();
                                    } else {
                                        if (error.statusCode == 403) {
                                            // The status is appended as text, so a 403 gives the
                                            // connection-error message ending in "403".
                                            String message = activity.getString(R.string.snack_connection_error_check_your_internet_connection_and_try_again_status_code) + error.statusCode;
                                            Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                            snackbar2.setTextColor(Color.WHITE);
                                            snackbar2.show();
                                        } else {
                                            // An unauthorized status in the error path logs off
                                            // too, so the session ends whichever of the error or
                                            // unauthorized listeners reports it.
                                            if (error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                                LogOffUtils.fazerLogOff(activity);
                                            } else {
                                                // Every other status falls through to the generic
                                                // command-error text with the code appended; a 500
                                                // gives that text ending in "500".
                                                String message = activity.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + error.statusCode;
                                                Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                                snackbar2.setTextColor(Color.WHITE);
                                                snackbar2.show();
                                            }
                                        }
                                    }
                                }
                            }
                        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                            // Logs off only when the response is present and its status is
                            // REQUEST_UNAUTHORIZED; a null response or any other status passes
                            // silently and leaves the spinner as it is.
                            @Override
                            public void onUnathorized(NetworkResponse networkResponse) {
                                if(networkResponse != null){
                                    if(networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                        LogOffUtils.fazerLogOff(activity);
                                    }
                                }
                            }
                        });

                    }else{
                        // Nothing is shown if the activity is finishing, so no dialog or Snackbar
                        // is attached to an activity that is being torn down.
                        if(!activity.isFinishing()) {
                            try {
                                // Any exception in this block, from the DAO, the ViewGroup cast or
                                // the offline dialog, is printed and recorded to Crashlytics
                                // instead of reaching the click handler.
                                Map<String, PortalParametros> parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                // Only the exact value "1" under "mobile.modo.offline" opens the
                                // offline dialog. "0", an empty value, a null value, a null entry
                                // or a missing key each lead to the plain no-connection Snackbar.
                                if (parametrosMap.containsKey("mobile.modo.offline")) {
                                    PortalParametros pmOffLine = parametrosMap.get("mobile.modo.offline");
                                    if (pmOffLine != null) {
                                        if (pmOffLine.getValor() != null && !pmOffLine.getValor().isEmpty() && pmOffLine.getValor().equals("1")) {
                                            // The container is looked up by the Material library's
                                            // id and cast to ViewGroup before being handed to the
                                            // offline dialog with the layout inflater and the
                                            // coordinator view.
                                            ViewGroup viewGroup = (ViewGroup) activity.findViewById(com.google.android.material.R.id.container);
                                            new DialogUtils().dialogNotInternetConection(activity.getLayoutInflater(), viewGroup, activity.findViewById(R.id.coordinatorLayoutMain));
                                        } else {
                                            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    } else {
                                        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } else {
                                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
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

            // Window features must be requested before the dialog's content is installed, which
            // happens on its first show, so this call has to come before show.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.show();
            alertDialog.show();
        }catch (Exception e){

            // String.valueOf turns a null exception message into the text "null", so the log call
            // under tag "erro" always gets a string.
            e.printStackTrace();
            Log.e("erro", String.valueOf(e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same confirmation flow as armarAlarme, with the disarm layout and ids, the
     * "/alarmes/desarmar" path and disarm messages. Texts and the spinner use the activity rather
     * than the context argument. There is no surrounding try, so errors while inflating or
     * building the dialog reach the caller.
     */
    public void desarmarAlarme(final Context context, LayoutInflater layoutInflater, final ParticaoAlarme alarme, final SessaoMobile mobile, final AlarmeMobile alarmeMobileMaster, final FragmentActivity activity) {
        View view = layoutInflater.inflate(R.layout.dialog_desarmar_alarme, null);

        final AlertDialog.Builder builder;
        // The same API 21 split as in the arm dialog: from Lollipop on, the themed builder is tied
        // to the activity reported by ApplicationUtils; below it, to the inflated view's context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
        } else {
            builder = new AlertDialog.Builder(view.getContext());
        }
        builder.setView(view);
        // Created first so both button listeners below can capture it and close it.
        final AlertDialog alertDialog = builder.create();

        TextView textDesc = (TextView)view.findViewById(R.id.desarmar_alarme_desc);
        // The text is read from the activity, not the context argument, and is built the same way:
        // the resource text, a space, then the quoted description with "!".
        textDesc.setText(activity.getString(R.string.dialog_disarm_alarm_desc)+" \""+alarme.getDescricao()+"\"!");

        Button btnCancel = (Button)view.findViewById(R.id.desarmar_alarme_btn_cancel);
        // Cancel only closes the dialog; no disarm request is sent.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The button with id desarmar_alarme_btn_armar starts the disarm flow.
        Button btnDesarmar =  (Button)view.findViewById(R.id.desarmar_alarme_btn_armar);
        btnDesarmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the confirmation first keeps it from staying behind the spinner or the
                // offline message.
                alertDialog.dismiss();
                // Connectivity is read when the button is pressed; without an active network the
                // flow goes to the offline branch and sends nothing.
                boolean ins = ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork();
                if(ins){
                    final ProgressDialog progressDialog;
                    // The spinner is built on the activity; only the success or error listener
                    // closes it, and outside taps are ignored.
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Desarmando...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    // The same three parameters as the arm command; only the path below makes this
                    // a disarm.
                    Map<String, String> paramsAlarme = new HashMap<String, String>();
                    paramsAlarme.put("token", mobile.getToken());
                    paramsAlarme.put("numero", alarmeMobileMaster.getNumero());
                    paramsAlarme.put("particaoID", String.valueOf(alarme.getId()));
                    AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/desarmar");

                    // Listener order matches the arm flow: success, then error, then unauthorized.
                    request.sendRequest(paramsAlarme, new RequestNetwork.RequestNetworkSuccessListener() {
                        @Override
                        public void onSuccess(NetworkResponse networkResponse) {
                            // Closed unconditionally, so a non-OK status reaching success leaves
                            // neither spinner nor message.
                            progressDialog.dismiss();
                            // The disarm confirmation and the preference record happen only on
                            // REQUEST_OK.
                            if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                String message = activity.getString(R.string.snack_command_sent_to_disarm_the_alarm);
                                Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                snackbar2.setTextColor(Color.WHITE);
                                snackbar2.show();

                                // The same "alm-" key as the arm flows, so a disarm counts as the
                                // first command for a device just as an arm does.
                                String chaveTempo = "alm-"+alarmeMobileMaster.getNumero();
                                boolean existe = SharedPreferencesUtils.existPreference(chaveTempo);
                                // The existing value is kept; only a missing key is filled with
                                // the device's last info.
                                if(!existe){
                                    //cria a preferência para o aparelho
                                    String tempoatual = alarmeMobileMaster.getLastInfo();
                                    SharedPreferencesUtils.savePreference(chaveTempo , tempoatual);
                                }
                            }
                        }
                    }, new RequestNetwork.RequestNetworkErrorListener() {
                        @Override
                        public void onError(NetworkResponse error) {
                            // Guarded so the spinner is dismissed only while it is still showing.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A null error closes the spinner and shows nothing else.
                            if (error == null) {
                            } else {
                                // The pending-command message, shown for 4500 milliseconds,
                                // applies to a disarm just as to an arm.
                                if (error.statusCode == 409) {
                                    String message = activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping);
                                    Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                    snackbar2.setTextColor(Color.WHITE);
                                    snackbar2.show();
                                } else {
                                    // The 403 text gets the numeric status appended, ending in
                                    // "403".
                                    if (error.statusCode == 403) {
                                        String message = activity.getString(R.string.snack_connection_error_check_your_internet_connection_and_try_again_status_code) + error.statusCode;
                                        Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar2.setTextColor(Color.WHITE);
                                        snackbar2.show();
                                    } else {
                                        // Unauthorized in the error path ends the session without
                                        // showing a Snackbar.
                                        if (error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                            LogOffUtils.fazerLogOff(activity);
                                        } else {
                                            // Any other status, for example 502, shows the generic
                                            // text followed by "502".
                                            String message = activity.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + error.statusCode;
                                            Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                            snackbar2.setTextColor(Color.WHITE);
                                            snackbar2.show();
                                        }
                                    }
                                }
                            }
                        }
                    }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse networkResponse) {
                            // Only a non-null response with status REQUEST_UNAUTHORIZED triggers
                            // logoff here.
                            if(networkResponse != null){
                                if(networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                    LogOffUtils.fazerLogOff(activity);
                                }
                            }
                        }
                    });

                }else{
                    // The offline message is skipped entirely while the activity is finishing.
                    if(!activity.isFinishing()){
                        try {
                            // Failures anywhere in this lookup-and-show block are printed and sent
                            // to Crashlytics, then swallowed.
                            Map<String, PortalParametros> parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                            if (parametrosMap.containsKey("mobile.modo.offline")) {
                                PortalParametros pmOffLine = parametrosMap.get("mobile.modo.offline");
                                if (pmOffLine != null) {
                                    // The dialog opens only for the value "1"; any other value, an
                                    // empty or null value, or a missing entry shows the Snackbar
                                    // instead.
                                    if (pmOffLine.getValor() != null && !pmOffLine.getValor().isEmpty() && pmOffLine.getValor().equals("1")) {
                                        ViewGroup viewGroup = (ViewGroup) activity.findViewById(com.google.android.material.R.id.container);
                                        new DialogUtils().dialogNotInternetConection(activity.getLayoutInflater(), viewGroup, activity.findViewById(R.id.coordinatorLayoutMain));
                                    } else {
                                        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } else {
                                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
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

        // The no-title feature is requested before the single show call, since it cannot be
        // changed once the content is set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Starts an arm command at once with no confirmation dialog: the network check, spinner,
     * request and messages match the confirmed flow, and the spinner is built on the context
     * argument.
     */
    public void armarAlarmeAgora(final Context context, LayoutInflater layoutInflater, final ParticaoAlarme alarme, final SessaoMobile mobile, final AlarmeMobile alarmeMobileMaster, final FragmentActivity activity) {
        // Connectivity is checked at call time; without an active network nothing is sent and the
        // offline branch below runs.
        boolean ins = ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork();
        if(ins){
            final ProgressDialog progressDialog;
            // Built on the context argument, so the caller must pass a context that can host a
            // dialog.
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Armando...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Token from the session, device number and partition id, sent to the arm path.
            Map<String, String> paramsAlarme = new HashMap<String, String>();
            paramsAlarme.put("token", mobile.getToken());
            paramsAlarme.put("numero", alarmeMobileMaster.getNumero());
            paramsAlarme.put("particaoID", String.valueOf(alarme.getId()));
            AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/armar");

            request.sendRequest(paramsAlarme, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse networkResponse) {
                    // The spinner closes before the status check; only REQUEST_OK goes on to the
                    // message and preference.
                    progressDialog.dismiss();
                    if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                        String message = activity.getString(R.string.snack_command_sent_to_arm_the_alarm);
                        Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                        snackbar2.setTextColor(Color.WHITE);
                        snackbar2.show();

                        // Shares the per-device key with every other entry point, so a command
                        // sent here also blocks later writes from the dialog flows.
                        String chaveTempo = "alm-"+alarmeMobileMaster.getNumero();
                        boolean existe = SharedPreferencesUtils.existPreference(chaveTempo);
                        if(!existe){
                            //cria a preferência para o aparelho
                            String tempoatual = alarmeMobileMaster.getLastInfo();
                            SharedPreferencesUtils.savePreference(chaveTempo , tempoatual);
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse error) {
                    // Dismisses the spinner only if it is still up, then picks a message by
                    // status.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A null error leaves the user with no message once the spinner is gone.
                    if (error == null) {
                    } else {
                        // Branch order matters: 409 and 403 are checked before the unauthorized
                        // status, and anything else falls to the generic message.
                        if (error.statusCode == 409) {
                            String message = activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping);
                            Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                            snackbar2.setTextColor(Color.WHITE);
                            snackbar2.show();
                        } else {
                            if (error.statusCode == 403) {
                                String message = activity.getString(R.string.snack_connection_error_check_your_internet_connection_and_try_again_status_code) + error.statusCode;
                                Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar2.setTextColor(Color.WHITE);
                                snackbar2.show();
                            } else {
                                // Unauthorized in the error path logs off, the same action the
                                // unauthorized listener takes.
                                if (error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                    LogOffUtils.fazerLogOff(activity);
                                } else {
                                    String message = activity.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + error.statusCode;
                                    Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                    snackbar2.setTextColor(Color.WHITE);
                                    snackbar2.show();
                                }
                            }
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse networkResponse) {
                    // Any response that is null or has another status is ignored by this listener.
                    if(networkResponse != null){
                        if(networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(activity);
                        }
                    }
                }
            });

        }else{
            // No offline UI is shown for a finishing activity.
            if(!activity.isFinishing()){
                try {
                    // The portal parameters decide between the offline dialog and the Snackbar;
                    // exceptions here are recorded and swallowed.
                    Map<String, PortalParametros> parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                        PortalParametros pmOffLine = parametrosMap.get("mobile.modo.offline");
                        if (pmOffLine != null) {
                            // "1" is the only value that opens the dialog; "0", an empty value or
                            // a missing entry each show the no-connection Snackbar.
                            if (pmOffLine.getValor() != null && !pmOffLine.getValor().isEmpty() && pmOffLine.getValor().equals("1")) {
                                ViewGroup viewGroup = (ViewGroup) activity.findViewById(com.google.android.material.R.id.container);
                                new DialogUtils().dialogNotInternetConection(activity.getLayoutInflater(), viewGroup, activity.findViewById(R.id.coordinatorLayoutMain));
                            } else {
                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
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
     * Immediate disarm counterpart of armarAlarmeAgora: no confirmation, the spinner is built on
     * the activity, and the command goes to "/alarmes/desarmar".
     */
    public void desarmarAlarmeAgora(final Context context, LayoutInflater layoutInflater, final ParticaoAlarme alarme, final SessaoMobile mobile, final AlarmeMobile alarmeMobileMaster, final FragmentActivity activity) {
        // No active network means no request; the portal parameter branch below picks the message.
        boolean ins = ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork();
        if(ins){
            final ProgressDialog progressDialog;
            // Built on the activity, unlike the immediate arm flow, and closed only by the success
            // or error listener.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Desarmando...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Parameters are identical to the arm command; the path alone marks this as a disarm.
            Map<String, String> paramsAlarme = new HashMap<String, String>();
            paramsAlarme.put("token", mobile.getToken());
            paramsAlarme.put("numero", alarmeMobileMaster.getNumero());
            paramsAlarme.put("particaoID", String.valueOf(alarme.getId()));
            AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/desarmar");

            request.sendRequest(paramsAlarme, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse networkResponse) {
                    // Closed before the status check, so a non-OK success response ends silently.
                    progressDialog.dismiss();
                    if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                        String message = activity.getString(R.string.snack_command_sent_to_disarm_the_alarm);
                        Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                        snackbar2.setTextColor(Color.WHITE);
                        snackbar2.show();

                        // Key "alm-" plus device number, written only the first time a command
                        // succeeds for that device.
                        String chaveTempo = "alm-"+alarmeMobileMaster.getNumero();
                        boolean existe = SharedPreferencesUtils.existPreference(chaveTempo);
                        if(!existe){
                            //cria a preferência para o aparelho
                            String tempoatual = alarmeMobileMaster.getLastInfo();
                            SharedPreferencesUtils.savePreference(chaveTempo , tempoatual);
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse error) {
                    // Guarded dismissal, then status-specific messages.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (error == null) {
                    } else {
                        // 409 shows the pending-command text for 4.5 seconds.
                        if (error.statusCode == 409) {
                            String message = activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping);
                            Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                            snackbar2.setTextColor(Color.WHITE);
                            snackbar2.show();
                        } else {
                            // 403 shows the connection-error text with "403" appended.
                            if (error.statusCode == 403) {
                                String message = activity.getString(R.string.snack_connection_error_check_your_internet_connection_and_try_again_status_code) + error.statusCode;
                                Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar2.setTextColor(Color.WHITE);
                                snackbar2.show();
                            } else {
                                // Unauthorized logs off; every status not matched above shows the
                                // generic error with its code.
                                if (error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                    LogOffUtils.fazerLogOff(activity);
                                } else {
                                    String message = activity.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + error.statusCode;
                                    Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                    snackbar2.setTextColor(Color.WHITE);
                                    snackbar2.show();
                                }
                            }
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse networkResponse) {
                    // Logs off only for a present response whose status is REQUEST_UNAUTHORIZED.
                    if(networkResponse != null){
                        if(networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(activity);
                        }
                    }
                }
            });

        }else{
            // The offline branch only runs for an activity that is not finishing.
            if(!activity.isFinishing()){
                try {
                    Map<String, PortalParametros> parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                        PortalParametros pmOffLine = parametrosMap.get("mobile.modo.offline");
                        if (pmOffLine != null) {
                            // Offline dialog for "1", Snackbar otherwise; a thrown exception is
                            // recorded to Crashlytics instead.
                            if (pmOffLine.getValor() != null && !pmOffLine.getValor().isEmpty() && pmOffLine.getValor().equals("1")) {
                                ViewGroup viewGroup = (ViewGroup) activity.findViewById(com.google.android.material.R.id.container);
                                new DialogUtils().dialogNotInternetConection(activity.getLayoutInflater(), viewGroup, activity.findViewById(R.id.coordinatorLayoutMain));
                            } else {
                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), activity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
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
     * Sends an arm command with no connectivity check, spinner or confirmation and blocks the
     * calling thread until a listener counts the latch down. It returns "" after a success, a
     * logoff or a null error, and otherwise returns the same text it showed in the Snackbar. The
     * token is passed in directly instead of being read from a session.
     */
    public String armarDiretoPorvez(final Context context, LayoutInflater layoutInflater, final ParticaoAlarme alarme, final String token, final AlarmeMobile alarmeMobileMaster, final FragmentActivity activity) {
        // A one-element array lets the anonymous listeners write the result back, since they can
        // only capture effectively final locals.
        final String[] retorno = {""};
        // A count of one means the first countDown releases the waiting thread; further countDown
        // calls on a latch already at zero have no effect.
        final CountDownLatch resposta = new CountDownLatch(1);

        Map<String, String> paramsAlarme = new HashMap<String, String>();
        paramsAlarme.put("token", token);
        // String.valueOf means a null device number is sent as the text "null", whereas the dialog
        // and immediate flows put the value in the map as is.
        paramsAlarme.put("numero", String.valueOf(alarmeMobileMaster.getNumero()));
        paramsAlarme.put("particaoID", String.valueOf(alarme.getId()));
        AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/armar");

        request.sendRequest(paramsAlarme, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse networkResponse) {
                // The waiting thread is released before the Snackbar and preference work, so the
                // caller may continue while those steps still run; retorno stays "" for every
                // success.
                resposta.countDown();
                if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    String message = activity.getString(R.string.snack_command_sent_to_arm_the_alarm);
                    Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                    snackbar2.setTextColor(Color.WHITE);
                    snackbar2.show();

                    String chaveTempo = "alm-"+alarmeMobileMaster.getNumero();
                    boolean existe = SharedPreferencesUtils.existPreference(chaveTempo);
                    if(!existe){
                        //cria a preferência para o aparelho
                        String tempoatual = alarmeMobileMaster.getLastInfo();
                        SharedPreferencesUtils.savePreference(chaveTempo , tempoatual);
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse error) {
                // A null error leaves retorno at "" and only counts the latch down at the end of
                // this method.
                if (error == null) {
                } else {
                    if (error.statusCode == 409) {
                        String message = activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping);
                        Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                        snackbar2.setTextColor(Color.WHITE);
                        snackbar2.show();
                        // The returned text equals the one shown, so a 409 returns the
                        // pending-command message.
                        retorno[0] = message;
                    } else {
                        if (error.statusCode == 403) {
                            String message = activity.getString(R.string.snack_connection_error_check_your_internet_connection_and_try_again_status_code) + error.statusCode;
                            Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                            snackbar2.setTextColor(Color.WHITE);
                            snackbar2.show();
                            // For a 403 the caller gets the connection-error text with "403"
                            // appended.
                            retorno[0] = message;
                        } else {
                            if (error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                // Logoff leaves retorno at "", so the caller sees the same empty
                                // result as after a success.
                                LogOffUtils.fazerLogOff(activity);
                            } else {
                                String message = activity.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + error.statusCode;
                                Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                snackbar2.setTextColor(Color.WHITE);
                                snackbar2.show();
                                // Any other status, say 500, returns the generic text ending in
                                // "500".
                                retorno[0] = message;
                            }
                        }
                    }
                }
                // Counted down only after retorno is written; actions before countDown
                // happen-before a successful await returns, so the waiting thread sees the
                // message.
                resposta.countDown();
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse networkResponse) {
                // Releases the waiting thread before logging off, with retorno left at "".
                resposta.countDown();
                if(networkResponse != null){
                    if(networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(activity);
                    }
                }
            }
        });

        // The caller's loop goes on only once the reply is in, so retorno tells it.
        try {
            // No timeout: the calling thread waits until one of the three listeners counts down.
            resposta.await();
        } catch (InterruptedException e) {
            // On interruption the stack trace is printed and the method returns whatever retorno
            // holds at that moment, "" if no error text was written yet.
            e.printStackTrace();
        }
        return retorno[0];
    }

    /**
     * Disarm counterpart of armarDiretoPorvez: same blocking latch and return rules, with the
     * "/alarmes/desarmar" path and the disarm confirmation text.
     */
    public String desarmarDiretoPorvez(final Context context, LayoutInflater layoutInflater, final ParticaoAlarme alarme, final String token, final AlarmeMobile alarmeMobileMaster, final FragmentActivity activity) {
        final String[] retorno = {""};
        // One count, released by whichever listener fires first; later countDown calls change
        // nothing.
        final CountDownLatch resposta = new CountDownLatch(1);

        Map<String, String> paramsAlarme = new HashMap<String, String>();
        paramsAlarme.put("token", token);
        // A null device number becomes the text "null" through String.valueOf.
        paramsAlarme.put("numero", String.valueOf(alarmeMobileMaster.getNumero()));
        paramsAlarme.put("particaoID", String.valueOf(alarme.getId()));
        AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/desarmar");

        request.sendRequest(paramsAlarme, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse networkResponse) {
                // Counted down before any UI work, so a successful disarm returns "" possibly
                // before its Snackbar is shown.
                resposta.countDown();
                if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    String message = activity.getString(R.string.snack_command_sent_to_disarm_the_alarm);
                    Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                    snackbar2.setTextColor(Color.WHITE);
                    snackbar2.show();

                    // The same shared "alm-" key, written only if absent.
                    String chaveTempo = "alm-"+alarmeMobileMaster.getNumero();
                    boolean existe = SharedPreferencesUtils.existPreference(chaveTempo);
                    if(!existe){
                        //cria a preferência para o aparelho
                        String tempoatual = alarmeMobileMaster.getLastInfo();
                        SharedPreferencesUtils.savePreference(chaveTempo , tempoatual);
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse error) {
                // A null error returns "" once the latch is released below.
                if (error == null) {
                } else {
                    if (error.statusCode == 409) {
                        String message = activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping);
                        Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                        snackbar2.setTextColor(Color.WHITE);
                        snackbar2.show();
                        // Pending-command case: the caller receives the same text the Snackbar
                        // shows.
                        retorno[0] = message;
                    } else {
                        if (error.statusCode == 403) {
                            String message = activity.getString(R.string.snack_connection_error_check_your_internet_connection_and_try_again_status_code) + error.statusCode;
                            Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                            snackbar2.setTextColor(Color.WHITE);
                            snackbar2.show();
                            // The 403 case returns the connection-error text plus the status code.
                            retorno[0] = message;
                        } else {
                            if (error.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                // Logoff returns "", which the caller cannot tell apart from a
                                // success by the return value alone.
                                LogOffUtils.fazerLogOff(activity);
                            } else {
                                String message = activity.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + error.statusCode;
                                Snackbar snackbar2 = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                snackbar2.setTextColor(Color.WHITE);
                                snackbar2.show();
                                // The generic message with its code is both shown and returned.
                                retorno[0] = message;
                            }
                        }
                    }
                }
                // Placed after every retorno write, so the result is already set when the waiting
                // thread resumes.
                resposta.countDown();
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse networkResponse) {
                // Counts down first, then logs off only for a present response whose status is
                // REQUEST_UNAUTHORIZED.
                resposta.countDown();
                if(networkResponse != null){
                    if(networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(activity);
                    }
                }
            }
        });

        // The caller's loop goes on only once the reply is in, so retorno tells it.
        try {
            // Waits with no time limit for one of the listeners.
            resposta.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early; the method then returns the current retorno,
            // usually "".
            e.printStackTrace();
        }
        return retorno[0];
    }

}
