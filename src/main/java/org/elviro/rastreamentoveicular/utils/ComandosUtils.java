/*
 * Sends one vehicle command to the server and reports the result to the user. enviarComando checks
 * connectivity, packs the command into a string map through Jackson, adds the session token, shows
 * a blocking progress dialog and hands the map to ComandosRequest. Exactly one of three listeners
 * then closes the dialog and either shows a snackbar or logs the user off. All feedback goes
 * through mostrarMensagem, so the activity passed in must be the one whose layout hosts the
 * snackbar anchor.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.constants.Constants;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.model.comandos.CommandCacheMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.comandos.ComandosRequest;

/**
 * Sends a block (Constants.COMANDO_BLOQUEIO) or unblock (COMANDO_DESBLOQUEIO) command for a
 * vehicle's device over the network to "/comandos/add", where the portal queues it for the
 * device, and shows the outcome as a snackbar.
 */
public class ComandosUtils {

    /**
     * Only the progress dialog is built on this context; a dialog needs a window to attach to, so
     * this is expected to be an activity rather than the application context.
     */
    private final Context context;

    public ComandosUtils(Context context) {
        this.context = context;
    }

    /**
     * The command goes out as a CommandCacheMobile whose set fields (eventoid, evento, fabricante,
     * numerostr, sequencia) are the headers, next to the session token.
     */
    public void enviarComando(final AppCompatActivity activity, String numeroStr, String fabricanteCodigo, LayoutInflater inflater, final String comando) {
        // When offline, nothing is built or sent and no dialog appears; the user sees only the
        // snackbar.
        if (!ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            mostrarMensagem(activity, activity.getString(R.string.snack_not_conection_internet_error));
            return;
        }
        CommandCacheMobile commandCacheMobile = new CommandCacheMobile();
        // comando and fabricanteCodigo must be numeric strings, or parseInt throws
        // NumberFormatException here, before the dialog opens; for example comando "2" gives
        // eventoid 2 and evento "2".
        commandCacheMobile.setEventoid(Integer.parseInt(comando));
        commandCacheMobile.setEvento(comando);
        commandCacheMobile.setFabricante(Integer.parseInt(fabricanteCodigo));
        commandCacheMobile.setNumerostr(numeroStr);

        // NON_NULL drops unset fields, so the map holds only the four fields set above, and
        // numeric fields come out as decimal strings, e.g. fabricante 5 becomes "5".
        Map<String, String> params = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .convertValue(commandCacheMobile, new TypeReference<Map<String, String>>() {});
        // The token is read from the stored session at send time, not when this object was built.
        params.put("token", new SessaoMobileDAOImpl().get().getToken());

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until one of the listeners below dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.pd_wait).concat("..."));
        progressDialog.show();

        new ComandosRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                progressDialog.dismiss();
                // Either of the two accepted status codes counts as success; any other status
                // delivered to this listener is reported as an error.
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK || response.statusCode == RequestNetworkConstants.REQUEST_CREATED) {
                    // Any command other than COMANDO_BLOQUEIO gets the unlock message.
                    mostrarMensagem(activity, activity.getString(comando.equals(Constants.COMANDO_BLOQUEIO)
                            ? R.string.snack_command_sent_to_lock_the_vehicle : R.string.snack_command_sent_to_unlock_the_vehicle));
                } else {
                    // The status number is appended straight after the text, with no separator.
                    mostrarMensagem(activity, activity.getString(R.string.snack_an_error_occurred_while_sending_the_command_status_code) + response.statusCode);
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse error) {
                // isShowing guards against dismissing a dialog that is already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null error still closes the dialog but shows no message.
                if (error != null) {
                    // 409 (Conflict) means the same command is still pending; every other status
                    // shows the generic error text followed by its code.
                    mostrarMensagem(activity, error.statusCode == 409
                            ? activity.getString(R.string.snack_this_command_already_exists_and_is_still_pending_wait_for_shipping)
                            : activity.getString(R.string.snack_an_error_occurred_while_sending_the_command_status_code) + error.statusCode);
                }
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // No snackbar here: an unauthorized answer goes straight to
                // LogOffUtils.fazerLogOff.
                LogOffUtils.fazerLogOff(activity);
            }
        });
    }

    private void mostrarMensagem(AppCompatActivity activity, String mensagem) {
        // findViewById must find coordinatorLayoutMain in this activity's layout; with no view to
        // anchor on, Snackbar.make throws IllegalArgumentException.
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), mensagem, Snackbar.LENGTH_LONG);
        snackbar.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
