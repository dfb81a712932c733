/*
 * Drives the dialog flow that links this phone to vehicle tracking on the server. checkDevice
 * stores the phone's IMEI in the tracking record of the Realm session, then posts that record to a
 * device-check request. Depending on the status returned, it either opens the registration flow in
 * cadastraDevice or shows a confirmation dialog. cadastraDevice shows the IMEI, asks for a plate,
 * saves it, posts the record to a device-insert request and reacts to each outcome. Every user
 * choice is written to the session's tracking flags inside a Realm transaction, and a confirmed
 * link restarts the location service.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.clans.fab.FloatingActionMenu;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.rastreio.DeviceCheckRequest;
import org.elviro.rastreamentoveicular.request.rastreio.DeviceInsertRequest;

/**
 * Holds no state of its own beyond two helper instances. Session data is read from and written to
 * Realm through the DAO classes and ApplicationUtils, and every dialog is built on the activity
 * that ApplicationUtils returns.
 */
public class RastreioSmartphoneUtils {

    /**
     * Used only for the permission check with request code 0, which gates all of checkDevice.
     */
    private PermissionsUtils permissionsUtils = new PermissionsUtils();
    /**
     * Supplies the IMEI read in both checkDevice and cadastraDevice; a null result means no IMEI
     * is stored or shown.
     */
    private TelefoneUtils telefoneUtils = new TelefoneUtils();

    /**
     * Entry point of the flow. It runs only when the permission check passes; it then refreshes
     * the stored IMEI and, only if a network is active, sends the check request. The callbacks run
     * later, so this method returns before any dialog from the response appears. context supplies
     * strings and progress dialogs, viewMain anchors every snackbar, and myLayoutInflater inflates
     * the dialog layouts.
     */
    public void checkDevice(final SessaoMobile sessaoMobile, final Context context, final View viewMain,
                            final LayoutInflater myLayoutInflater) {
        // Loaded up front because the anonymous listeners below capture them: mPortalDados selects
        // the fonts and mPp holds the colour string applied to the confirm button.
        final PortalDados mPortalDados = new PortalDadosImpl().get();
        final PortalParametros mPp = new PortalParametrosDAOImpl().findByName("mobile.color.primary");

        // If the permission check fails the method does nothing at all: no IMEI update, no
        // request, no message.
        if (permissionsUtils.checkPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 0)) {
            // The IMEI is written only when the passed session already has a tracking record and
            // the phone returned a value; otherwise the stored IMEI is left as it was.
            if (sessaoMobile.getRastreioSmartphone() != null) {
                String imei = telefoneUtils.getImei();
                if (imei != null) {
                    Realm instanceRealm = ApplicationUtils.getInstanceRealm();
                    // Realm objects can only be changed inside a write transaction, so the setter
                    // sits between begin and commit. Example: a read of fifteen zeros is stored as
                    // the fixed substitute value, and any other IMEI is stored as read.
                    instanceRealm.beginTransaction();
                    sessaoMobile.getRastreioSmartphone().setImei(imei.equals("000000000000000") ? "900000000000009" : imei);
                    instanceRealm.commitTransaction();
                }
            }

            // Without an active network no request is made and no message is shown.
            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                // The dialog is not cancelable, so the user can't dismiss it; the success and
                // error callbacks and the catch block below dismiss it when it is still showing.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                try {
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(context.getString(R.string.pd_checking_registration_device) + "...");
                    progressDialog.show();

                    // The request body is the JSON form of the tracking record of the session
                    // loaded through SessaoMobileDAOImpl, sent with that session's token under the
                    // keys token and body.
                    ObjectMapper mapper = new ObjectMapper();
                    SessaoMobile sessaoMobileOnline = new SessaoMobileDAOImpl().get();
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("token", sessaoMobileOnline.getToken());
                    mParams.put("body", mapper.writeValueAsString(sessaoMobileOnline.getRastreioSmartphone()));

                    DeviceCheckRequest deviceCheckRequest = new DeviceCheckRequest();
                    // Three listeners are passed, for success, error and unauthorized responses;
                    // the request classes decide which one runs for a given response.
                    deviceCheckRequest.sendRequest(mParams, new RequestNetwork.RequestNetworkSuccessListener() {
                        @Override
                        public void onSuccess(NetworkResponse response) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // REQUEST_NO_CONTENT leads to the registration flow, and REQUEST_OK
                            // leads to the confirm dialog built below; any other status arriving
                            // here only closes the progress dialog.
                            if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT.intValue()) {
                                cadastraDevice(context, viewMain, myLayoutInflater);
                            } else if (response.statusCode == RequestNetworkConstants.REQUEST_OK.intValue()) {
                                // The layout is inflated against the activity's content view so
                                // its layout parameters resolve, but with attachToRoot false, so
                                // the dialog takes the view rather than the activity.
                                ViewGroup mViewGroup = (ViewGroup) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content);
                                View dialogView = myLayoutInflater.inflate(R.layout.dialog_register_confirm, mViewGroup, false);
                                AlertDialog.Builder builder;
                                // From Lollipop on, the dialog uses the app's CustomDialogTheme;
                                // older versions get the default theme.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
                                } else {
                                    builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
                                }
                                builder.setView(dialogView);
                                final AlertDialog dialogRegisterConfirm = builder.create();

                                TextView titleDialogConfirm = (TextView) dialogView.findViewById(R.id.register_confirm_title);
                                titleDialogConfirm.setTypeface(FontsUtils.instanceBold(mPortalDados));

                                TextView descDialogConfirm = (TextView) dialogView.findViewById(R.id.register_confirm_desc);
                                descDialogConfirm.setTypeface(FontsUtils.instanceRegular(mPortalDados));

                                Button btnCancelDialogConfirm = (Button) dialogView.findViewById(R.id.register_confirm_btn_cancel);
                                btnCancelDialogConfirm.setTypeface(FontsUtils.instanceBold(mPortalDados));
                                // Declining still marks the first offer as made, but with tracking
                                // permission off; both flags change in one transaction before the
                                // dialog closes.
                                btnCancelDialogConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SessaoMobile sessaoMobileDaoImpl = new SessaoMobileDAOImpl().get();
                                        Realm instanceRealm = ApplicationUtils.getInstanceRealm();
                                        instanceRealm.beginTransaction();
                                        sessaoMobileDaoImpl.getRastreioSmartphone().setPrimeiraOferta(true);
                                        sessaoMobileDaoImpl.getRastreioSmartphone().setPermissaoRastreio(false);
                                        instanceRealm.commitTransaction();
                                        dialogRegisterConfirm.dismiss();
                                    }
                                });

                                Button btnRegisterDialogConfirm = (Button) dialogView.findViewById(R.id.register_confirm_btn_register);
                                btnRegisterDialogConfirm.setTypeface(FontsUtils.instanceBold(mPortalDados));
                                // The button takes the colour stored under mobile.color.primary,
                                // whose value must be a string Color.parseColor accepts, such as
                                // #1A73E8.
                                btnRegisterDialogConfirm.setTextColor(Color.parseColor(mPp.getValor()));
                                btnRegisterDialogConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Accepting closes the dialog first. It then sets both
                                        // flags to true, restarts the location service, may reveal
                                        // the settings menu and confirms with a snackbar.
                                        dialogRegisterConfirm.dismiss();

                                        SessaoMobile sessaoMobileIniciadoDaoImpl = new SessaoMobileDAOImpl().get();
                                        Realm instanceRealm = ApplicationUtils.getInstanceRealm();
                                        instanceRealm.beginTransaction();
                                        sessaoMobileIniciadoDaoImpl.getRastreioSmartphone().setPrimeiraOferta(true);
                                        sessaoMobileIniciadoDaoImpl.getRastreioSmartphone().setPermissaoRastreio(true);
                                        instanceRealm.commitTransaction();

                                        // The service is stopped and then started, in that order
                                        // and after the commit, so it comes back up only once the
                                        // tracking permission is already stored.
                                        ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
                                        ApplicationUtils.getInstance().getServiceUtils().startLocationService();

                                        // Permissao botao menu configuracoes
                                        PortalParametrosDAO mPortalParametrosDAO = new PortalParametrosDAOImpl();
                                        Map<String, PortalParametros> mapPortalParametros = mPortalParametrosDAO.getPortalParametrosMap();
                                        // The lookup goes through a HashMap copy of the DAO map.
                                        // The settings menu is shown only when the parameter
                                        // exists and its value is exactly the string 1, so a
                                        // missing, null or other value leaves the menu as it is.
                                        Map<String, PortalParametros> portalParametrosHashMap = new HashMap<>(mapPortalParametros);
                                        PortalParametros mPpMenuConfiguracoes = portalParametrosHashMap.get("mobile.menu.configuracoes");
                                        if (mPpMenuConfiguracoes != null && mPpMenuConfiguracoes.getValor() != null
                                                && mPpMenuConfiguracoes.getValor().equals("1")) {
                                            FloatingActionMenu floatingActionMenu = (FloatingActionMenu) ApplicationUtils.getInstance()
                                                    .getActivityUtils().getAppCompatActivity().findViewById(R.id.floatingActionMenu);
                                            floatingActionMenu.showMenu(true);
                                        }

                                        Snackbar.make(viewMain, context.getString(R.string.snack_device_linked), Snackbar.LENGTH_LONG).show();
                                    }
                                });

                                // The title feature is requested before show, since the dialog
                                // layout carries its own title view.
                                dialogRegisterConfirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogRegisterConfirm.show();
                            }
                        }
                    }, new RequestNetwork.RequestNetworkErrorListener() {
                        @Override
                        public void onError(NetworkResponse response) {
                            // Errors dismiss the progress dialog and report the status in a
                            // snackbar. A 403 gets its own message, shown for 4500 ms; any other
                            // code gets the generic message followed by a space and the code. A
                            // null response has no status to show, so it gets a fixed error text.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (response != null) {
                                int statusCode = response.statusCode;
                                if (statusCode == 403) {
                                    String snackbarMsg = context.getString(R.string.snack_status_code_403_error) + " " + statusCode;
                                    Snackbar.make(viewMain, snackbarMsg, 4500).show();
                                } else {
                                    String snackbarMsg = context.getString(R.string.snack_linked_status_code_error) + " " + statusCode;
                                    Snackbar.make(viewMain, snackbarMsg, Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(viewMain, context.getString(R.string.snack_linked_error), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse response) {
                            // Only an exact REQUEST_UNAUTHORIZED status logs the user out; a null
                            // response or any other status passed here is ignored.
                            if (response != null) {
                                if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                    LogOffUtils.fazerLogOff(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Reached when building the request throws, for example when the record can't
                    // be serialized to JSON. The trace is printed and the progress dialog closed,
                    // with no message to the user.
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Runs the two-step registration: a dialog showing the IMEI with allow and cancel buttons,
     * then a plate dialog whose register button stores the plate and sends the insert request. It
     * is also re-entered from the duplicate-plate alert, which restarts the flow from the first
     * dialog. Any exception while building the first dialog is only printed, so no dialog appears.
     */
    private void cadastraDevice(final Context context, final View viewMain, final LayoutInflater myLayoutInflater) {
        try {
            // Captured by the allow listener so the plate dialog can later be inflated against the
            // same content view.
            ViewGroup mViewGroup = (ViewGroup) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content);

            final PortalDados mPortalDados = new PortalDadosImpl().get();
            final PortalParametros mPp = new PortalParametrosDAOImpl().findByName("mobile.color.primary");
            View dialogView = myLayoutInflater.inflate(R.layout.dialog_register_smartphone, mViewGroup, false);
            AlertDialog.Builder builder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
            } else {
                builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
            }
            builder.setView(dialogView);
            final AlertDialog dialogRegisterSmartphone = builder.create();

            // Uses the same all-zero IMEI substitution as checkDevice, so the number shown to the
            // user matches the one that was stored; an IMEI that can't be read shows as an empty text.
            String imei = telefoneUtils.getImei();
            final String msgPermission = (imei == null ? "" : imei.equals("000000000000000") ? "900000000000009" : imei) + " "
                    + context.getString(R.string.dialog_register_smartphone_desc);

            TextView titleDialog = (TextView) dialogView.findViewById(R.id.register_smartphone_title);
            titleDialog.setTypeface(FontsUtils.instanceBold(mPortalDados));

            TextView descDialog = (TextView) dialogView.findViewById(R.id.register_smartphone_desc);
            descDialog.setTypeface(FontsUtils.instanceRegular(mPortalDados));
            descDialog.setText(msgPermission);

            Button btnCancelDialog = (Button) dialogView.findViewById(R.id.register_smartphone_btn_cancel);
            btnCancelDialog.setTypeface(FontsUtils.instanceBold(mPortalDados));
            // Cancelling here records the offer as made with tracking off, the same flags that
            // declining the confirm dialog in checkDevice sets.
            btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessaoMobile sessaoMobileDaoImpl = new SessaoMobileDAOImpl().get();
                    Realm instanceRealm = ApplicationUtils.getInstanceRealm();
                    instanceRealm.beginTransaction();
                    sessaoMobileDaoImpl.getRastreioSmartphone().setPrimeiraOferta(true);
                    sessaoMobileDaoImpl.getRastreioSmartphone().setPermissaoRastreio(false);
                    instanceRealm.commitTransaction();
                    dialogRegisterSmartphone.dismiss();
                }
            });

            Button btnAllowDialog = (Button) dialogView.findViewById(R.id.register_smartphone_btn_allow);
            btnAllowDialog.setTypeface(FontsUtils.instanceBold(mPortalDados));
            // Color.parseColor runs inside the try block here, so a colour value it rejects ends
            // the method before any dialog is shown.
            btnAllowDialog.setTextColor(Color.parseColor(mPp.getValor()));
            btnAllowDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first dialog is closed before the plate dialog is built, so only one of
                    // them is visible at a time.
                    dialogRegisterSmartphone.dismiss();
                    View dialogViewPlate = myLayoutInflater.inflate(R.layout.dialog_register_plate_smartphone, mViewGroup, false);
                    AlertDialog.Builder builder;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
                    } else {
                        builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
                    }
                    builder.setView(dialogViewPlate);
                    final AlertDialog dialogRegisterPlateSmartphone = builder.create();

                    TextView titleDialogPlate = (TextView) dialogViewPlate.findViewById(R.id.register_plate_title);
                    titleDialogPlate.setTypeface(FontsUtils.instanceBold(mPortalDados));

                    TextView descDialogPlate = (TextView) dialogViewPlate.findViewById(R.id.register_plate_desc);
                    descDialogPlate.setTypeface(FontsUtils.instanceRegular(mPortalDados));

                    final EditText editPlate = (EditText) dialogViewPlate.findViewById(R.id.register_plate_edit);
                    editPlate.setTypeface(FontsUtils.instanceRegular(mPortalDados));

                    Button btnCancelPlateDialog = (Button) dialogViewPlate.findViewById(R.id.register_plate_btn_cancel);
                    btnCancelPlateDialog.setTypeface(FontsUtils.instanceBold(mPortalDados));
                    // Cancelling the plate step only closes the dialog; unlike the first dialog,
                    // it changes no session flags.
                    btnCancelPlateDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogRegisterPlateSmartphone.dismiss();
                        }
                    });

                    Button btnRegisterPlateDialog = (Button) dialogViewPlate.findViewById(R.id.register_plate_btn_register);
                    btnRegisterPlateDialog.setTypeface(FontsUtils.instanceBold(mPortalDados));
                    btnRegisterPlateDialog.setTextColor(Color.parseColor(mPp.getValor()));
                    btnRegisterPlateDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The plate dialog is closed before validation, so after the
                            // empty-plate snackbar the user has to start the flow again to retry.
                            dialogRegisterPlateSmartphone.dismiss();

                            // Validacao da placa
                            String plateVehicle = editPlate.getText().toString();
                            // Emptiness is checked on the untrimmed text, while the stored value
                            // is trimmed: " ABC1234 " is saved as ABC1234, and a field of only
                            // spaces passes this check and is saved as an empty string.
                            if (TextUtils.isEmpty(plateVehicle)) {
                                Snackbar.make(viewMain, "Informe uma placa.", Snackbar.LENGTH_LONG).show();
                            } else {
                                final ProgressDialog progressDialogCad = new ProgressDialog(context);
                                progressDialogCad.setCancelable(false);
                                progressDialogCad.setIndeterminate(true);
                                progressDialogCad.setMessage(context.getString(R.string.pd_registering_device));
                                progressDialogCad.show();

                                // The plate is committed to Realm before the body is built, so the
                                // serialized record already carries it; it also stays stored if
                                // the request later fails.
                                final SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();
                                Realm instanceRealmPlaca = ApplicationUtils.getInstanceRealm();
                                instanceRealmPlaca.beginTransaction();
                                // Salvando a placa antes do envio
                                sessaoMobile.getRastreioSmartphone().setPlaca(plateVehicle.trim());
                                instanceRealmPlaca.commitTransaction();

                                try {
                                    ObjectMapper mapper = new ObjectMapper();
                                    Map<String, String> mParamsCad = new HashMap<>();
                                    mParamsCad.put("token", sessaoMobile.getToken());
                                    mParamsCad.put("body", mapper.writeValueAsString(sessaoMobile.getRastreioSmartphone()));

                                    // Hides the keyboard opened by the plate field, using that
                                    // field's window token.
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(editPlate.getWindowToken(), 0);

                                    DeviceInsertRequest deviceInsertRequest = new DeviceInsertRequest();
                                    // Only success and error listeners are given for the insert
                                    // request; null is passed where checkDevice passes the
                                    // unauthorized listener.
                                    deviceInsertRequest.sendRequest(mParamsCad, new RequestNetwork.RequestNetworkSuccessListener() {
                                        @Override
                                        public void onSuccess(NetworkResponse response) {
                                            // REQUEST_CREATED means the device was registered.
                                            // Both flags are set to true in one transaction, the
                                            // dialogs close, the location service restarts and the
                                            // settings menu may be revealed, as in checkDevice.
                                            if (response.statusCode == RequestNetworkConstants.REQUEST_CREATED.intValue()) {
                                                SessaoMobile sessaoMobileIniciado = new SessaoMobileDAOImpl().get();
                                                Realm instanceRealmSessaoMobile = ApplicationUtils.getInstanceRealm();
                                                instanceRealmSessaoMobile.beginTransaction();
                                                sessaoMobileIniciado.getRastreioSmartphone().setPermissaoRastreio(true);
                                                sessaoMobileIniciado.getRastreioSmartphone().setPrimeiraOferta(true);
                                                instanceRealmSessaoMobile.commitTransaction();

                                                if (progressDialogCad.isShowing()) {
                                                    progressDialogCad.dismiss();
                                                }
                                                if (dialogRegisterPlateSmartphone.isShowing()) {
                                                    dialogRegisterPlateSmartphone.dismiss();
                                                }

                                                ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
                                                ApplicationUtils.getInstance().getServiceUtils().startLocationService();
                                                // Permissao botao menu configuracoes
                                                PortalParametrosDAO mPortalParametrosDAO = new PortalParametrosDAOImpl();
                                                Map<String, PortalParametros> mapPortalParametros = mPortalParametrosDAO.getPortalParametrosMap();
                                                Map<String, PortalParametros> portalParametrosHashMap = new HashMap<>(mapPortalParametros);
                                                PortalParametros mPpMenuConfiguracoes = portalParametrosHashMap.get("mobile.menu.configuracoes");
                                                if (mPpMenuConfiguracoes != null && mPpMenuConfiguracoes.getValor() != null
                                                        && mPpMenuConfiguracoes.getValor().equals("1")) {
                                                    FloatingActionMenu floatingActionMenu = (FloatingActionMenu) ApplicationUtils
                                                            .getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.floatingActionMenu);
                                                    floatingActionMenu.showMenu(true);
                                                }
                                                Snackbar.make(viewMain, context.getString(R.string.snack_register_device), Snackbar.LENGTH_LONG).show();
                                            } else if (response.statusCode == RequestNetworkConstants.REQUEST_BAD_REQUEST.intValue()) {
                                                if (progressDialogCad.isShowing()) {
                                                    progressDialogCad.dismiss();
                                                }
                                                if (dialogRegisterPlateSmartphone.isShowing()) {
                                                    dialogRegisterPlateSmartphone.dismiss();
                                                }

                                                new AlertDialog.Builder(context).setTitle("Atenção")
                                                        .setMessage("Placa informada já existe.").setCancelable(false)
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                cadastraDevice(context, viewMain, myLayoutInflater);
                                                            }
                                                        }).setNegativeButton(android.R.string.cancel, null).create().show();
                                            }
                                        }
                                    }, new RequestNetwork.RequestNetworkErrorListener() {
                                        @Override
                                        public void onError(NetworkResponse response) {
                                            // Each error closes any dialog still showing. Codes
                                            // 418, 303 and 409 get their own messages for 5000 ms,
                                            // with the code appended directly and no space between
                                            // them; 403 shows for 4500 ms; other codes use the
                                            // generic message with a space before the code.
                                            if (progressDialogCad.isShowing()) {
                                                progressDialogCad.dismiss();
                                            }

                                            if (dialogRegisterPlateSmartphone.isShowing()) {
                                                dialogRegisterPlateSmartphone.dismiss();
                                            }

                                            if (response != null) {
                                                int statusCode = response.statusCode;
                                                if (statusCode == 403) {
                                                    String snackbarMsg = context.getString(R.string.snack_status_code_403_error) + " " + statusCode;
                                                    Snackbar.make(viewMain, snackbarMsg, 4500).show();
                                                } else if (statusCode == 418) {
                                                    String snackbarMsg = context.getString(R.string.snack_share_position_status_code_418_error) + statusCode;
                                                    Snackbar.make(viewMain, snackbarMsg, 5000).show();
                                                } else if (statusCode == 303) {
                                                    String snackbarMsg = context.getString(R.string.snack_share_position_status_code_303_error) + statusCode;
                                                    Snackbar.make(viewMain, snackbarMsg, 5000).show();
                                                } else if (statusCode == 409) {
                                                    String snackbarMsg = context.getString(R.string.snack_share_position_status_code_409_error) + statusCode;
                                                    Snackbar.make(viewMain, snackbarMsg, 5000).show();
                                                } else {
                                                    String snackbarMsg = context.getString(R.string.snack_linked_status_code_error) + " " + statusCode;
                                                    Snackbar.make(viewMain, snackbarMsg, Snackbar.LENGTH_LONG).show();
                                                }
                                            } else {
                                                Snackbar.make(viewMain, context.getString(R.string.snack_linked_error), Snackbar.LENGTH_LONG).show();
                                            }
                                        }
                                    }, null);
                                } catch (Exception e) {
                                    // Reached when serialization or the request setup throws. The
                                    // plate is already saved at this point, and only the progress
                                    // dialog is closed.
                                    e.printStackTrace();
                                    if (progressDialogCad.isShowing()) {
                                        progressDialogCad.dismiss();
                                    }
                                }
                            }
                        }
                    });

                    // requestWindowFeature is called before show, as Android requires a window
                    // feature to be requested before the dialog's content is installed.
                    dialogRegisterPlateSmartphone.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogRegisterPlateSmartphone.show();
                }
            });

            // The first dialog is shown last, after all its listeners are attached.
            dialogRegisterSmartphone.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogRegisterSmartphone.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
