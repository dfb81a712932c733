/*
 * Runs the settings screen where the user switches phone location tracking on or off and picks an
 * update interval from 1 to 5, both kept in the Realm-stored mobile session. Turning on requires
 * GPS, the code-0 permission and a network, then sends a device check; a no-content reply leads to
 * registration in cadastraDevice and an OK reply to a confirm dialog, and each success saves the
 * permission and restarts the location service. Turning off clears the permission, hides the
 * floating menu and stops the service. The switch, the five radios and the cached sessaoMobile are
 * shared by all listeners, and onAttach must precede onCreateView.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.rastreio.DeviceCheckRequest;
import org.elviro.rastreamentoveicular.request.rastreio.DeviceInsertRequest;
import org.elviro.rastreamentoveicular.service.ServiceLocation;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.TelefoneUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Apart from its views, its state comes from the stored session and the portal parameters.
 * onCreateView reads them, and the listeners read them again when the cached session is null.
 */
public class FragmentConfiguracoes extends Fragment {
	
	/**
	 * Helper objects are created once per fragment instance and shared by every listener and
	 * dialog callback below.
	 */
	private final DialogUtils dialogUtils = new DialogUtils();
	/**
	 * Source of the portal parameters map. The keys mobile.menu.configuracoes and
	 * mobile.modo.offline decide whether the floating menu is shown and how a missing network is
	 * reported.
	 */
	private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
	/**
	 * Checks and requests permissions by numeric code. The codes 0, 2 and 5 are used here and are
	 * passed through as they stand.
	 */
	private final PermissionsUtils permissionsUtils = new PermissionsUtils();
	/**
	 * Supplies the IMEI that is copied into the session's tracking record before the device check
	 * is sent.
	 */
	private final TelefoneUtils telefoneUtils = new TelefoneUtils();
	/**
	 * Session source for onCreateView, the plate registration and the lazy reloads. Several
	 * callbacks instead call get() on new SessaoMobileDAOImpl instances.
	 */
	private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
	/**
	 * Switches the link type when the insert request gets a 408, an unlisted error status, or a
	 * non-unauthorized status on its unauthorized listener.
	 */
	private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
	/**
	 * Cached session, loaded in onCreateView. The switch listener, reloadConfScreen and
	 * alterTimeInterval reload it when it is null, so it stays null while no session is stored.
	 */
	private SessaoMobile sessaoMobile ;
	
	/**
	 * Host activity, cast in onAttach and replaced in onDetach. It is used for dialogs, snackbars
	 * and system services.
	 */
	private AppCompatActivity mActivity;
	
	/*******************************************************************************************************/

	private SwitchMaterial swtLocalizacao ;
	
	/**
	 * The five interval radios pass the values 1 through 5 to alterTimeInterval.
	 * enableAndDisableOptions always enables or disables all five together.
	 */
	private RadioButton rdOp1min;
	
	private RadioButton rdOp2min;
	
	private RadioButton rdOp3min;
	
	private RadioButton rdOp4min;
	
	private RadioButton rdOp5min;
	
	/**
	 * Empty public constructor, which the framework needs to recreate the fragment.
	 */
	public FragmentConfiguracoes() {
	}

	/**
	 * Throws ClassCastException if the host is not an AppCompatActivity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored before onCreateView, which reads mActivity for the initial permission check and
		// inside the switch listener.
		this.mActivity = (AppCompatActivity) activity;
	}
	
    /**
     * Builds the view, sets the initial switch and radio state from the session, and wires the
     * switch listener and the five radio click listeners.
     */
    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// A null inflater yields a null view, so no field is bound and no listener is set.
    	if ( inflater != null ) {
	        // Inflate the layout for this fragment
	        final View rootView = inflater.inflate(R.layout.fragment_configuracoes, container, false);
			// Views are bound first because enableAndDisableOptions and reloadConfScreen
			// dereference them further down.
			swtLocalizacao = rootView.findViewById(R.id.swtLocalizacao);

			rdOp1min = rootView.findViewById(R.id.rdOp1min);
			rdOp2min = rootView.findViewById(R.id.rdOp2min);
			rdOp3min = rootView.findViewById(R.id.rdOp3min);
			rdOp4min = rootView.findViewById(R.id.rdOp4min);
			rdOp5min = rootView.findViewById(R.id.rdOp5min);

			// The session may be null when none is stored. The initial-state test below treats
			// that case as tracking off.
			sessaoMobile = sessaoMobileDAO.get();

			boolean statusLocationService = false;

			// The switch starts on only when all four conditions hold: a session exists, it has a
			// tracking record, that record allows tracking, and the code-2 permission is granted.
			// Otherwise the switch keeps its layout default.
			if ( sessaoMobile != null &&
					sessaoMobile.getRastreioSmartphone() != null &&
					sessaoMobile.getRastreioSmartphone().getPermissaoRastreio() &&
					permissionsUtils.checkPermission(mActivity, 2)
			) {
			    // Set before the change listener is attached, so setting it here does not start
			    // the tracking flow.
			    swtLocalizacao.setChecked(true);

			    statusLocationService = true;
			}

			// Enabled whatever the initial state, so the user can always toggle it.
			swtLocalizacao.setEnabled(true);

			// Radios are usable only when tracking starts on. Otherwise the interval cannot be
			// changed until the switch is turned on.
			enableAndDisableOptions(statusLocationService);

			// CompoundButton notifies this listener whenever the checked state changes, except for
			// changes made while the listener itself is running. So setChecked calls from later
			// dialog or network callbacks re-enter it, and calls inside it do not.
			swtLocalizacao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@SuppressLint("InflateParams")
				@Override
				public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
					// The GPS provider state is read on each change and decides the first branch
					// when turning on.
					LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
					
					final boolean statusGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

					// Re-reads the session in case none was stored when the view was created.
					if ( sessaoMobile == null ) {
						sessaoMobile = sessaoMobileDAO.get() ;
					}
					
					// Turning on tests, in order: GPS enabled, then the code-0 permission granted,
					// then either the device check when online or the offline notice otherwise.
					if ( isChecked ) {
					    if ( !statusGPS ) {
                            // Reverted while this listener is still running, so the listener is
                            // not called again and the turn-off branch does not run. The radios
                            // are disabled by hand instead.
                            swtLocalizacao.setChecked(false);

                            enableAndDisableOptions(false);

                            // Shown for 5000 ms on the activity's main coordinator layout, not on
                            // this fragment's view.
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_activate_gps), 5000);

                            snackbar.setTextColor(Color.WHITE);

                            snackbar.show();
                        } else if ( !permissionsUtils.checkPermission(mActivity, 0) ){
                            // Permission dialog with two buttons. Both turn the switch back off;
                            // one opens the app's settings page and the other requests the code-0
                            // permission.
                            final View myLayoutView = getLayoutInflater().inflate(R.layout.dialog_permissions, null, false);

                            AlertDialog.Builder myAlertDialog;

                            // From API 21 the dialog uses CustomDialogTheme; older versions get
                            // the default theme. The same choice is repeated for every dialog in
                            // this class.
                            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                                myAlertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                            }
                            else {
                                myAlertDialog = new AlertDialog.Builder(mActivity);
                            }

                            myAlertDialog.setView(myLayoutView);

                            // Created before the button handlers so they can dismiss it.
                            final AlertDialog dialogPermissions = myAlertDialog.create();

                            ((Button) myLayoutView.findViewById(R.id.permissions_btn_permissions_settings)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Runs later from a dialog click, so this setChecked(false)
                                    // re-enters the listener's turn-off branch: the saved
                                    // permission is cleared, the menu is hidden and the service is
                                    // stopped. The dialog itself stays open.
                                    swtLocalizacao.setChecked(false);

                                    enableAndDisableOptions(false);

                                    // Get App package to go to Application Details screen
                                    Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mActivity.getPackageName()));

                                    // The intent opens the application details screen for this
                                    // app's package. If it cannot be started, the error is
                                    // reported to Crashlytics and logged instead of crashing.
                                    try {
                                        startActivity(myIntent);
                                    }
                                    catch (Exception e) {
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                        Log.w("ErrorLog", "Unable to launch app draw overlay settings " + myIntent, e);
                                    }
                                }
                            });

                            ((Button) myLayoutView.findViewById(R.id.permissions_btn_ok)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPermissions.dismiss();

                                    swtLocalizacao.setChecked(false);

                                    enableAndDisableOptions(false);

                                    // The request goes through the activity held by
                                    // ApplicationUtils. Because the switch was already turned off,
                                    // the user must turn it on again after granting.
                                    permissionsUtils.requestPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 0);
                                }
                            });

                            dialogPermissions.show();
                        } else if ( permissionsUtils.checkPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 0) ) {
                            // Check if Device has Registed smartphone
                            if ( sessaoMobile.getRastreioSmartphone() != null ) {
								// Reached when the code-0 permission holds. If the session has a
								// tracking record, its IMEI is refreshed from the phone before the
								// check request serializes that record. A null IMEI leaves the
								// stored one unchanged.
								String sImei = telefoneUtils.getImei();
								
								if ( sImei != null ) {
									Realm realm = ApplicationUtils.getInstanceRealm();
									
									// The IMEI write runs inside a Realm write transaction, as
									// Realm requires for changing objects it manages.
									realm.beginTransaction();

									// An IMEI read as fifteen zeros is stored as the fixed
									// substitute string shown. Any other value is stored as read.
									if( sImei.equals("000000000000000") ){
										sImei = "900000000000009";
									}
									
									sessaoMobile.getRastreioSmartphone().setImei(sImei);
									
									realm.commitTransaction();
								}
							}
	    					
	    					// With no active network the check is skipped. The else branch reports
	    					// the missing network and turns the switch off.
	    					if ( ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork() ) {
	    						try {
	    							final SpannableString msgPdCard;
	    	   						final ProgressDialog pdCard;
	    	   						
									// The progress message is the resource text with three dots
									// appended, colored by the span below.
									msgPdCard = new SpannableString(getString(R.string.pd_checking_registration_device).concat("..."));

									// The span covers the whole message. For a 20-character text
									// plus three dots, it runs from 0 to 23.
									msgPdCard.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_checking_registration_device).concat("...").length(), 0);
									// Progress dialog for this request. Each of the three
									// callbacks dismisses it if it is still showing.
									pdCard = new ProgressDialog(mActivity);
    	    					   	pdCard.setIndeterminate(true);
    	    					   	// Not cancelable, so it is closed only by the success, error or
    	    					   	// unauthorized callbacks below.
    	    					   	pdCard.setCancelable(false);
    	    					   	pdCard.setMessage(msgPdCard);
    	    					   	// Shown before the request is sent, so the screen is blocked
    	    					   	// while the check runs.
    	    					   	pdCard.show();
    	    					   	    								
    								// Jackson turns the tracking record into the JSON sent as the
    								// body parameter. A null record becomes the text null.
    								ObjectMapper mapper = new ObjectMapper();
    								
    								// Local session that shadows the field. It is read fresh, so
    								// the body carries the IMEI just committed.
    								SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();
    								
    								Map<String, String> params = new HashMap<>();
    								
    								// The request takes a plain string map: the token from the
    								// session and the serialized record.
    								params.put("token", sessaoMobile.getToken());
    								params.put("body", mapper.writeValueAsString(sessaoMobile.getRastreioSmartphone()));
    								
    								DeviceCheckRequest deviceCheckRequest = new DeviceCheckRequest();

                                    final LayoutInflater myLayoutInflater = inflater;
                                    final View             viewMain = rootView;

    								// Three listeners follow: success, error and unauthorized.
    								// DeviceCheckRequest decides which one receives a given reply.
    								deviceCheckRequest.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
    									@Override
    									public void onSuccess(NetworkResponse networkResponse) {
    										if ( pdCard.isShowing() ){
    											pdCard.dismiss() ;
    										}
    										
    										// A no-content reply starts registration in
    										// cadastraDevice, and an OK reply opens the
    										// register-confirm dialog. Any other success status
    										// only closes the progress dialog.
    										if ( networkResponse.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT ){
    											cadastraDevice(mActivity, viewMain, myLayoutInflater);
    										} else {
    										    if ( networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK ) {
                                                    // The confirm layout is inflated against the content
                                                    // view of the ApplicationUtils activity so its
                                                    // layout parameters resolve. attachToRoot is false,
                                                    // so it is not added there.
                                                    ViewGroup viewGroup = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content);

                                                    final View myLayoutView = myLayoutInflater.inflate(R.layout.dialog_register_confirm, viewGroup, false);

                                                    AlertDialog.Builder myAlertDialog;

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        myAlertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                                                    }
                                                    else {
                                                        myAlertDialog = new AlertDialog.Builder(mActivity);
                                                    }

                                                    myAlertDialog.setView(myLayoutView);

                                                    // Created before the button handlers so each can
                                                    // dismiss it.
                                                    final AlertDialog dialogRegisterConfirm = myAlertDialog.create();

                                                    Button btnCancel = myLayoutView.findViewById(R.id.register_confirm_btn_cancel);

                                                    Button btnRegisterConfirm = myLayoutView.findViewById(R.id.register_confirm_btn_register);

                                                    // Cancel saves the first offer as done and tracking
                                                    // as not allowed. Its setChecked(false) also
                                                    // re-enters the switch listener, which hides the
                                                    // menu and stops the service.
                                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            swtLocalizacao.setChecked(false);

                                                            enableAndDisableOptions(false);

                                                            // Reads a fresh session through a new DAO. A stored
                                                            // session with a tracking record is required here.
                                                            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

                                                            Realm realm = ApplicationUtils.getInstanceRealm();

                                                            realm.beginTransaction() ;

                                                            sessaoMobile.getRastreioSmartphone().setPrimeiraOferta(true);

                                                            sessaoMobile.getRastreioSmartphone().setPermissaoRastreio(false);

                                                            realm.commitTransaction() ;

                                                            dialogRegisterConfirm.dismiss() ;
                                                        }
                                                    });

                                                    // Confirming saves tracking as allowed, restarts the
                                                    // location service, may reveal the floating menu and
                                                    // re-enables the options.
                                                    btnRegisterConfirm.setOnClickListener(new View.OnClickListener() {
                                                        @SuppressLint("InflateParams")
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialogRegisterConfirm.dismiss() ;

                                                            // The dialog closes first. The session is then
                                                            // reread and must have a tracking record.
                                                            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

                                                            Realm realm = ApplicationUtils.getInstanceRealm();

                                                            realm.beginTransaction() ;

                                                            sessaoMobile.getRastreioSmartphone().setPrimeiraOferta(true);

                                                            sessaoMobile.getRastreioSmartphone().setPermissaoRastreio(true);

                                                            realm.commitTransaction() ;

                                                            // Stop then start, after the commit, so the service
                                                            // restarts with the permission already saved.
                                                            ApplicationUtils.getInstance().getServiceUtils().stopLocationService();

                                                            ApplicationUtils.getInstance().getServiceUtils().startLocationService();

                                                            // Check if Menu has been Released
                                                            Map<String, PortalParametros> myMapPortalParametros = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

                                                            // The floating menu is shown only when the key
                                                            // exists and its value is exactly "1". Any other
                                                            // value, a null value or a missing key leaves the
                                                            // menu as it is. The map is copied into a HashMap
                                                            // before the lookup.
                                                            PortalParametros portalParametrosMenuConfiguracoes = myMapPortalParametros.get("mobile.menu.configuracoes");

                                                            if ( portalParametrosMenuConfiguracoes != null ) {
                                                                if ( portalParametrosMenuConfiguracoes.getValor() != null ) {
                                                                    if ( portalParametrosMenuConfiguracoes.getValor().equals("1") ) {
                                                                        ((FloatingActionMenu) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.floatingActionMenu)).showMenu(true);
                                                                    }
                                                                }
                                                            }

                                                            // If the switch is already on, this call does not
                                                            // re-enter the listener. If it was off, the change
                                                            // runs the listener's turn-on checks again.
                                                            swtLocalizacao.setChecked(true);

                                                            enableAndDisableOptions(true);

                                                            // On Android 10 and later, a missing code-5
                                                            // permission shows the background location dialog
                                                            // instead of the linked snackbar. Otherwise the
                                                            // snackbar confirms the link.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                // Need to ask for ACCESS_BACKGROUND_LOCATION permission
                                                                if ( !permissionsUtils.checkPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 5) ){
                                                                    // Need to ask for permission ACCESS_BACKGROUND_LOCATION
                                                                    final View myLayoutView = myLayoutInflater.inflate(R.layout.dialog_background_location, null, false);

                                                                    AlertDialog.Builder myAlertDialog;

                                                                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                                                                        myAlertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                                                                    }
                                                                    else {
                                                                        myAlertDialog = new AlertDialog.Builder(mActivity);
                                                                    }

                                                                    myAlertDialog.setView(myLayoutView);

                                                                    final AlertDialog dialogBackgroundLocation = myAlertDialog.create();

                                                                    // Cancel only closes this dialog; tracking stays on.
                                                                    final Button btnCancel = myLayoutView.findViewById(R.id.background_location_btn_cancel);
                                                                    Button     btnAllow = myLayoutView.findViewById(R.id.to_allow_btn);

                                                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            dialogBackgroundLocation.dismiss() ;
                                                                        }
                                                                    });

                                                                    btnAllow.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            // Requests the code-5 permission without dismissing
                                                                            // this dialog.
                                                                            permissionsUtils.requestPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 5);
                                                                        }
                                                                    });

                                                                    dialogBackgroundLocation.show();
                                                                } else {
                                                                    Snackbar snackbarDeviceLinked = Snackbar.make(viewMain, mActivity.getString(R.string.snack_device_linked), Snackbar.LENGTH_LONG);

                                                                    snackbarDeviceLinked.setTextColor(Color.WHITE);

                                                                    snackbarDeviceLinked.show();

                                                                }
                                                            } else {
                                                                Snackbar snackbarDeviceLinked = Snackbar.make(viewMain, mActivity.getString(R.string.snack_device_linked), Snackbar.LENGTH_LONG);

                                                                snackbarDeviceLinked.setTextColor(Color.WHITE);

                                                                snackbarDeviceLinked.show();

                                                            }
                                                        }
                                                    });

                                                    dialogRegisterConfirm.show();
                                                }
    										}
    									}
    								}, new RequestNetwork.RequestNetworkErrorListener() {
    									@Override
    									public void onError(NetworkResponse networkResponse) {
    										// The progress dialog is closed first whatever the
    										// reply. A null response shows nothing else and leaves
    										// the switch on.
    										if ( pdCard.isShowing() ){
    											pdCard.dismiss();
    										}
    										if ( networkResponse != null ){
    											// 403 gets its own text and any other status gets
    											// the generic text, each followed by a space and the
    											// status code. For example, 500 shows the generic
    											// text then " 500".
    											if (networkResponse.statusCode == 403) {
    												
    												String message = mActivity.getString(R.string.snack_status_code_403_error) + " " + networkResponse.statusCode;
    												
    												Snackbar snackbarStatusCode403Error = Snackbar.make(viewMain, message, 4500);
    												
    												snackbarStatusCode403Error.setTextColor(Color.WHITE);
    												
    												snackbarStatusCode403Error.show();
    											} else {
    												String message = mActivity.getString(R.string.snack_linked_status_code_error) + " " + networkResponse.statusCode;
    												
    												Snackbar snackbarStatusCodeError = Snackbar.make(viewMain, message, Snackbar.LENGTH_LONG);
    												
    												snackbarStatusCodeError.setTextColor(Color.WHITE);
    												
    												snackbarStatusCodeError.show();
    											}
    										}
    									}
    								}, new RequestNetwork.RequestNetworkUnathorizedListener() {
    									@Override
    									public void onUnathorized(NetworkResponse networkResponse) {
    										if ( pdCard.isShowing() ){
    											pdCard.dismiss();
    										}
    										if ( networkResponse != null ) {
                                                // Only a REQUEST_UNAUTHORIZED status logs the user
                                                // off. Other statuses reaching this listener only
                                                // close the progress dialog.
                                                if ( networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED ) {
                                                    LogOffUtils.fazerLogOff(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
                                                }
                                            }
    									}
								    });
								} catch (Exception eE) {
									// Catches failures while building or sending the request, such
									// as serialization errors from writeValueAsString, and reports
									// them to Crashlytics.
									eE.printStackTrace() ;

									FirebaseCrashlytics.getInstance().recordException(eE);
								}
	    					} else {
								// When the ApplicationUtils activity is finishing, nothing happens
								// here: no message is shown and the switch is not turned off.
								if ( !ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().isFinishing() ){
									try {
										Map<String, PortalParametros> myMapPortalParametros = portalParametrosDAO.getPortalParametrosMap();

										// Offline reporting: mobile.modo.offline equal to "1"
										// shows the no-connection dialog. Any other non-empty
										// value, an empty or null value, or a missing key shows a
										// long snackbar on container_body instead. cadastraDevice
										// and reloadConfScreen apply the same rule.
										if ( myMapPortalParametros.containsKey("mobile.modo.offline") ) {
											PortalParametros portalParametrosModoOffline = myMapPortalParametros.get("mobile.modo.offline");
											
											if ( portalParametrosModoOffline != null && portalParametrosModoOffline.getValor() != null && !portalParametrosModoOffline.getValor().isEmpty() ) {
												if ( portalParametrosModoOffline.getValor().equals("1") ) {
													ViewGroup viewGroup = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(com.google.android.material.R.id.container);

													dialogUtils.dialogNotInternetConection(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(), viewGroup, ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content));
												} else {
													Snackbar snackbarNotConectionInternetError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);

													snackbarNotConectionInternetError.setTextColor(Color.WHITE);

													snackbarNotConectionInternetError.show();
												}
											} else {
												Snackbar snackbarNotConectionInternetError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);

												snackbarNotConectionInternetError.setTextColor(Color.WHITE);

												snackbarNotConectionInternetError.show();
											}
										} else {
											Snackbar snackbarNotConectionInternetError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
											
											snackbarNotConectionInternetError.setTextColor(Color.WHITE);
											
											snackbarNotConectionInternetError.show();
										}
										
										/**
										 * Desliga
										 * */
										swtLocalizacao.setChecked(false);

										// Set inside the listener, so it does not re-enter it. The
										// radios are disabled explicitly.
										enableAndDisableOptions(false);
									} catch (Exception eE) {
										eE.printStackTrace() ;

										FirebaseCrashlytics.getInstance().recordException(eE);
									}
								}
	    					}
					    }
					} else {
						// Reached when the user turns the switch off, or when a dialog or network
						// callback does. setChecked(false) here changes nothing because the switch
						// is already off.
						swtLocalizacao.setChecked(false);

						enableAndDisableOptions(false);
						
						// The saved permission is cleared only for a session that isValidSession
						// accepts. Otherwise the session is left untouched.
						if ( ApplicationUtils.getInstance().getSecurityUtils().isValidSession(sessaoMobile) ){
							Realm realm = ApplicationUtils.getInstanceRealm();

							realm.beginTransaction() ;

							sessaoMobile.getRastreioSmartphone().setPermissaoRastreio(false);

							realm.commitTransaction() ;
						}

						((FloatingActionMenu) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.floatingActionMenu)).hideMenu(true);
						
						// Stops the service through ServiceUtils, then also cancels notification
						// id 1 and stops ServiceLocation directly. Errors in that second step are
						// logged and reported to Crashlytics without rethrowing.
						ApplicationUtils.getInstance().getServiceUtils().stopLocationService();

						/**
						 * Fecha notificações
						 * */
						try {
                            NotificationManager nm    = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                            nm.cancel(1);

                            Intent myIntentServiceLocation = new Intent(mActivity, ServiceLocation.class);

                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().stopService(myIntentServiceLocation);
                        } catch (Exception eE) {
                            Log.e("erro", eE.getMessage()) ;

                            FirebaseCrashlytics.getInstance().recordException(eE);
                        }
					}
				}
			});
	        
			// Each radio stores its fixed value, 1 to 5, through alterTimeInterval, which restarts
			// the service when online. Clicking the already-selected radio stores the same value
			// and restarts it again.
			rdOp1min.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alterTimeInterval(1);
				}
			});
			
			rdOp2min.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alterTimeInterval(2);
				}
			});
			
			rdOp3min.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alterTimeInterval(3);
				}
			});
			
			rdOp4min.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alterTimeInterval(4);
				}
			});
			
			rdOp5min.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alterTimeInterval(5);
				}
			});
			
			// Selects the radio for the stored interval without restarting the service. When
			// offline, it also reports the missing network as the screen opens.
			reloadConfScreen(false) ;
			
			/**
             * Title Toolbar
             * **/
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            // The title goes on a toolbar owned by the activity, so the activity layout must
            // contain toolbar and titleToolbar.
            TextView txtToolbar = toolbar.findViewById(R.id.titleToolbar);
            txtToolbar.setText(getString(R.string.txt_view_fragment_settings_title));
	        
	        return rootView ;
    	} else {
    		return null ;	
    	}    	
    }

	/**
	 * After detach, mActivity points to the activity held by ApplicationUtils, so callbacks that
	 * still fire use that activity instead of the detached one.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		this.mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity() ;
	}
    
    /**
     * Registers a new device through two dialogs: the first offers registration, the second takes
     * a plate and sends DeviceInsertRequest. context supplies strings, the progress dialog and the
     * keyboard service, and viewMain anchors most snackbars. An exception while building the first
     * dialog is reported to Crashlytics, and then nothing is shown.
     */
    @SuppressLint("InflateParams")
	private void cadastraDevice(final Context context, final View viewMain, final LayoutInflater myLayoutInflater) {
    	try {
    		// Used only as the parent for inflation. attachToRoot is false in both inflate calls
    		// that use it.
    		ViewGroup viewGroup = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content);

    		/*******************************************************************************************************/

    		final View myLayoutView = myLayoutInflater.inflate(R.layout.dialog_register_smartphone, viewGroup, false);

    		AlertDialog.Builder myAlertDialog;

    		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
    			myAlertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
    		}
    		else {
    			myAlertDialog = new AlertDialog.Builder(mActivity);
    		}
    			
    		myAlertDialog.setView(myLayoutView);
    			
    		final AlertDialog dialogRegisterSmartphone = myAlertDialog.create();
    			
    		// The description text is read through context and set on the dialog.
    		String desc = context.getString(R.string.dialog_register_smartphone_desc);
    			
    		TextView txtDesc = myLayoutView.findViewById(R.id.register_smartphone_desc);
    		txtDesc.setText(desc);
    			
    		Button btnCancel = myLayoutView.findViewById(R.id.register_smartphone_btn_cancel);
    			
    		Button btnAllow = myLayoutView.findViewById(R.id.register_smartphone_btn_allow);
				
    		// Declining saves the first offer as done and tracking as not allowed. Its
    		// setChecked(false) then re-enters the switch listener's turn-off branch.
    		btnCancel.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

    				Realm realm = ApplicationUtils.getInstanceRealm();

    				realm.beginTransaction() ;

    				sessaoMobile.getRastreioSmartphone().setPrimeiraOferta(true);

    				sessaoMobile.getRastreioSmartphone().setPermissaoRastreio(false);

    				realm.commitTransaction() ;

    				swtLocalizacao.setChecked(false);

    				enableAndDisableOptions(false);

    				dialogRegisterSmartphone.dismiss() ;
    			}
    		});
    			
    		btnAllow.setOnClickListener(new View.OnClickListener() {
    			@SuppressLint("InflateParams")
    			@Override
    			public void onClick(View v) {
    				// The offer dialog closes before the plate dialog opens.
    				dialogRegisterSmartphone.dismiss() ;
    				
    				final View myLayoutView = myLayoutInflater.inflate(R.layout.dialog_register_plate_smartphone, viewGroup, false);
    				
    				AlertDialog.Builder myAlertDialog;

    				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
    					// The plate dialog is built on the ApplicationUtils activity, while the
    					// other dialogs here use mActivity.
    					myAlertDialog = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);						
    				}
    				else {
    					myAlertDialog = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());						
    				}
    					
    				myAlertDialog.setView(myLayoutView);
    					
    				final AlertDialog dialogRegisterPlateSmartphone = myAlertDialog.create();
    					
    				final TextInputLayout myTextInputEditLayout = myLayoutView.findViewById(R.id.register_plate_text_input_edit_layout);
    					
    				final TextInputEditText myTextInputEditText = myLayoutView.findViewById(R.id.register_plate_text_input_edit_text);
    					
    				// On any focus change, gained or lost, the dialog window is set to keep the
    				// soft keyboard visible. This is skipped when the dialog has no window.
    				myTextInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
    					@Override
    					public void onFocusChange(View view, boolean hasFocus) {
    						if ( dialogRegisterPlateSmartphone.getWindow() != null ) {
    							dialogRegisterPlateSmartphone.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
							}
						}
					});

					Button btnCancel = myLayoutView.findViewById(R.id.register_plate_btn_cancel);
    					
					// Cancelling the plate only turns tracking off. The session is not written
					// here, unlike the offer dialog's cancel, but the switch listener's turn-off
					// branch still runs.
					btnCancel.setOnClickListener(new View.OnClickListener() {
    					@Override
    					public void onClick(View v) {
    						swtLocalizacao.setChecked(false);

    						enableAndDisableOptions(false);

    						dialogRegisterPlateSmartphone.dismiss() ;
    					}
    				});
    					
    				/*************************************************************************************/
    					
					final Button btnRegister = myLayoutView.findViewById(R.id.register_plate_btn_register);
    				
    				// Register needs an active network and a non-empty plate. A null text does
    				// nothing and an empty one shows an error. Any other text, including only
    				// spaces, is sent.
    				btnRegister.setOnClickListener(new View.OnClickListener() {
    					@Override
    					public void onClick(final View v) {
    						if ( ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork() ) {
								if ( myTextInputEditText.getText() != null ) {
									if ( myTextInputEditText.getText().toString().isEmpty() ) {
										myTextInputEditLayout.setError(mActivity.getString(R.string.edt_text_dialog_register_plate_smartphone_enter_smartphone_name));
									} else {
										// An empty error text hides the earlier error.
										myTextInputEditLayout.setError("");

										final SpannableString msgPdCad;
										final ProgressDialog pdCad;

										msgPdCad = new SpannableString(getString(R.string.pd_registering_device).concat("..."));

										msgPdCad.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_registering_device).concat("...").length(), 0);
										// Not cancelable, so only the three listeners below close
										// it.
										pdCad = new ProgressDialog(context);
										pdCad.setCancelable(false);
										pdCad.setIndeterminate(true);
										pdCad.setMessage(msgPdCad);
										pdCad.show();

										// The plate is committed to the session before the
										// request, so it stays saved even if registration then
										// fails.
										SessaoMobile sessaoMobile = sessaoMobileDAO.get();

										Realm realm = ApplicationUtils.getInstanceRealm();

										realm.beginTransaction();

										sessaoMobile.getRastreioSmartphone().setPlaca(myTextInputEditText.getText().toString());

										realm.commitTransaction();

										try {

											ObjectMapper mapper = new ObjectMapper();

											// Execute a Request
											Map<String, String> params = new HashMap<>();

											params.put("token", sessaoMobile.getToken());
											params.put("body", mapper.writeValueAsString(sessaoMobile.getRastreioSmartphone()));

											/**
											 * Sends a request to Device Register
											 * **/
											InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
											// The keyboard is hidden before the request, using the
											// edit text's window token.
											imm.hideSoftInputFromWindow(myTextInputEditText.getWindowToken(), 0);

											// Sends the same token and body shape as the check,
											// now with the plate inside the serialized record.
											new DeviceInsertRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
												@Override
												public void onSuccess(NetworkResponse networkResponse) {
													// Only a "created" reply counts as a successful
													// registration. Other codes, such as 400 for a
													// plate that exists, only close the progress and
													// plate dialogs.
													if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_CREATED) {
														/**
														 * Saves success in the linked device
														 * **/
														SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

														// Saves tracking as allowed and the first offer as
														// done, then closes both dialogs and restarts the
														// service after the commit.
														Realm realm = ApplicationUtils.getInstanceRealm();

														realm.beginTransaction();

														sessaoMobile.getRastreioSmartphone().setPermissaoRastreio(true);

														sessaoMobile.getRastreioSmartphone().setPrimeiraOferta(true);

														realm.commitTransaction();

														if (pdCad.isShowing()) {
															pdCad.dismiss();
														}

														if (dialogRegisterPlateSmartphone.isShowing()) {
															dialogRegisterPlateSmartphone.dismiss();
														}

														ApplicationUtils.getInstance().getServiceUtils().stopLocationService();

														ApplicationUtils.getInstance().getServiceUtils().startLocationService();

														// Check if Menu has been Released
														PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

														Map<String, PortalParametros> myMapPortalParametros = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

														// Same floating menu rule as in the confirm flow:
														// the menu is shown only for a value of exactly "1".
														PortalParametros portalParametrosMenuConfiguracoes = myMapPortalParametros.get("mobile.menu.configuracoes");

														if ( portalParametrosMenuConfiguracoes != null ) {
															if ( portalParametrosMenuConfiguracoes.getValor() != null ) {
																if ( portalParametrosMenuConfiguracoes.getValor().equals("1") ) {
																	((FloatingActionMenu) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.floatingActionMenu)).showMenu(true);
																}
															}
														}

														swtLocalizacao.setChecked(true);

														enableAndDisableOptions(true);

														// Same background-location step as the confirm flow.
														// On Android 10 and later, a missing code-5
														// permission shows the dialog instead of the linked
														// snackbar.
														if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
															// Need to ask for ACCESS_BACKGROUND_LOCATION permission
															if ( !permissionsUtils.checkPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 5) ){
																// Need to ask for permission ACCESS_BACKGROUND_LOCATION
																final View myLayoutView = myLayoutInflater.inflate(R.layout.dialog_background_location, null, false);

																AlertDialog.Builder myAlertDialog;

																if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
																	myAlertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
																}
																else {
																	myAlertDialog = new AlertDialog.Builder(mActivity);
																}

																myAlertDialog.setView(myLayoutView);

																final AlertDialog dialogBackgroundLocation = myAlertDialog.create();

																final Button btnCancel = myLayoutView.findViewById(R.id.background_location_btn_cancel);
																Button     btnAllow = myLayoutView.findViewById(R.id.to_allow_btn);

																btnCancel.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		dialogBackgroundLocation.dismiss() ;
																	}
																});

																btnAllow.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		permissionsUtils.requestPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 5);
																	}
																});

																dialogBackgroundLocation.show();
															} else {
																Snackbar snackbarDeviceLinked = Snackbar.make(viewMain, mActivity.getString(R.string.snack_device_linked), Snackbar.LENGTH_LONG);

																snackbarDeviceLinked.setTextColor(Color.WHITE);

																snackbarDeviceLinked.show();

															}
														} else {
															Snackbar snackbarDeviceLinked = Snackbar.make(viewMain, mActivity.getString(R.string.snack_device_linked), Snackbar.LENGTH_LONG);

															snackbarDeviceLinked.setTextColor(Color.WHITE);

															snackbarDeviceLinked.show();

														}
													} else {
														if (pdCad.isShowing()) {
															pdCad.dismiss();
														}

														if (dialogRegisterPlateSmartphone.isShowing()) {
															dialogRegisterPlateSmartphone.dismiss();
														}
													}
												}
											}, new RequestNetwork.RequestNetworkErrorListener() {
												@Override
												public void onError(NetworkResponse networkResponse) {
													// Both dialogs close first. With a null response
													// nothing else happens and the switch stays on.
													if ( pdCad.isShowing() ){
														pdCad.dismiss();
													}

													if ( dialogRegisterPlateSmartphone.isShowing() ) {
														dialogRegisterPlateSmartphone.dismiss();
													}

													if ( networkResponse != null ){
														// Every listed status turns tracking off, and since
														// this runs from a network callback the switch
														// listener's turn-off branch runs too. 403 and the
														// fallback append the status code. 408 and the
														// fallback also switch the link type, and 408 shows
														// on container_body rather than viewMain. 418 and
														// 409 show fixed texts for 5000 ms.
														if (networkResponse.statusCode == 303) {
															/**
															 * Desliga
															 * */
															swtLocalizacao.setChecked(false);

															enableAndDisableOptions(false);

															// The message ends with the IMEI from the session
															// loaded before the request, followed by a period.
															// A missing IMEI is shown as an empty text.
															String imei = sessaoMobile.getRastreioSmartphone().getImei();
															String message = context.getString(R.string.snack_share_position_status_code_303_error).concat(" ").concat(imei != null ? imei : "").concat(".");

															Snackbar snackbarConflict = Snackbar.make(viewMain, message, 5500);

															snackbarConflict.setTextColor(Color.WHITE);

															snackbarConflict.show();
														} else if ( networkResponse.statusCode == 403 ) {
															/**
															 * Desliga
															 * */
															swtLocalizacao.setChecked(false);

															enableAndDisableOptions(false);

															String message = context.getString(R.string.snack_status_code_403_error) + " " + networkResponse.statusCode ;

															Snackbar snackbarStatusCode403Error = Snackbar.make(viewMain, message, 4500);

															snackbarStatusCode403Error.setTextColor(Color.WHITE);

															snackbarStatusCode403Error.show();
														} else if ( networkResponse.statusCode == 408 ) {
															/**
															 * Desliga
															 * */
															swtLocalizacao.setChecked(false);

															enableAndDisableOptions(false);

															// Trocar o tipo de link para Padrão (Normal ou Contingência)
															tipoLinkUtils.alterLinkDefaultOrContingency();

															// The timeout message is the resource text, a space
															// and 408.
															String message = context.getString(R.string.snack_status_code_408_error) + " " + networkResponse.statusCode;

															Snackbar snackbarTimeout = Snackbar.make(mActivity.findViewById(R.id.container_body), message, 4500);

															snackbarTimeout.setTextColor(Color.WHITE);

															snackbarTimeout.show();
														} else if ( networkResponse.statusCode == 418 ) {
															/**
															 * Desliga
															 * */
															swtLocalizacao.setChecked(false);

															enableAndDisableOptions(false);

															String message = context.getString(R.string.snack_share_position_status_code_418_error);

															Snackbar snackbarConflict = Snackbar.make(viewMain, message, 5000);

															snackbarConflict.setTextColor(Color.WHITE);

															snackbarConflict.show();
														} else if ( networkResponse.statusCode == 409 ) {
															/**
															 * Desliga
															 * */
															swtLocalizacao.setChecked(false);

															enableAndDisableOptions(false);

															String message = context.getString(R.string.snack_share_position_status_code_409_error);

															Snackbar snackbarConflict = Snackbar.make(viewMain, message, 5000);

															snackbarConflict.setTextColor(Color.WHITE);

															snackbarConflict.show();
														} else {
															/**
															 * Desliga
															 * */
															swtLocalizacao.setChecked(false);

															enableAndDisableOptions(false);

															// Trocar o tipo de link para Padrão (Normal ou Contingência)
															tipoLinkUtils.alterLinkDefaultOrContingency();

															String message = context.getString(R.string.snack_linked_status_code_error) + " " + networkResponse.statusCode;

															Snackbar snackbarStatusCodeError = Snackbar.make(viewMain, message, Snackbar.LENGTH_LONG);

															snackbarStatusCodeError.setTextColor(Color.WHITE);

															snackbarStatusCodeError.show();
														}
													}
												}
											}, new RequestNetwork.RequestNetworkUnathorizedListener() {
												@Override
												public void onUnathorized(NetworkResponse networkResponse) {
													if ( pdCad.isShowing() ){
														pdCad.dismiss();
													}

													if ( dialogRegisterPlateSmartphone.isShowing() ) {
														dialogRegisterPlateSmartphone.dismiss();
													}

													// Only REQUEST_UNAUTHORIZED logs off, through
													// mActivity. A null response or any other status
													// switches the link type instead.
													if ( networkResponse != null && networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED ) {
														LogOffUtils.fazerLogOff(mActivity);
													} else {
														// Trocar o tipo de link para Padrão (Normal ou Contingência)
														tipoLinkUtils.alterLinkDefaultOrContingency();
													}
												}
											});
										} catch (Exception eE) {
											// Errors from serialization or request setup are
											// printed and reported to Crashlytics.
											eE.printStackTrace();

											FirebaseCrashlytics.getInstance().recordException(eE);
										}
									}
								}
    						} else if ( !ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().isFinishing() ) {
								// Offline path, taken only while the ApplicationUtils activity is
								// not finishing. The network is reported as in the switch
								// listener, then the switch is turned off outside the try, so that
								// happens even when reporting fails. The plate dialog stays open.
								try {
									Map<String, PortalParametros> myMapPortalParametros = portalParametrosDAO.getPortalParametrosMap();

									if ( myMapPortalParametros.containsKey("mobile.modo.offline") ) {
										PortalParametros portalParametrosModoOffline = myMapPortalParametros.get("mobile.modo.offline");

										if ( portalParametrosModoOffline != null && portalParametrosModoOffline.getValor() != null && !portalParametrosModoOffline.getValor().isEmpty() ) {
											if ( portalParametrosModoOffline.getValor().equals("1") ) {
												ViewGroup viewGroup = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(com.google.android.material.R.id.container);

												dialogUtils.dialogNotInternetConection(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(), viewGroup, ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(android.R.id.content));
											} else {
												Snackbar snackbarNotConectionInternetError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);

												snackbarNotConectionInternetError.setTextColor(Color.WHITE);

												snackbarNotConectionInternetError.show();
											}
										} else {
											Snackbar snackbarNotConectionInternetError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);

											snackbarNotConectionInternetError.setTextColor(Color.WHITE);

											snackbarNotConectionInternetError.show();
										}
									} else {
										Snackbar snackbarNotConectionInternetError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.container_body), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);

										snackbarNotConectionInternetError.setTextColor(Color.WHITE);

										snackbarNotConectionInternetError.show();
									}
								} catch (Exception eE) {
									eE.printStackTrace();

									FirebaseCrashlytics.getInstance().recordException(eE);
								}

								/**
								 * Desliga
								 * */
								swtLocalizacao.setChecked(false);

								enableAndDisableOptions(false);
    						}
    	    			}
    		    	});
    					
    				// Enter on key-down acts like tapping Register. Returning false lets every key
    				// event continue to default handling.
    				myTextInputEditText.setOnKeyListener(new View.OnKeyListener() {
    		    		@Override
    		    		public boolean onKey(View v, int keyCode, KeyEvent event) {						
    		    			if ( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER ) {
    		    				btnRegister.callOnClick();
    		    			}
    			    		
    		    			return false;
    		    		}
    		    	});
    			    		
    				// Focus is requested after show, so the focus listener runs with the dialog
    				// window present.
    				dialogRegisterPlateSmartphone.show();
    					
    				myTextInputEditText.requestFocus();
    			}
    		});
    			
    		// Only the offer dialog is shown here; the plate dialog appears after Allow.
    		dialogRegisterSmartphone.show();
    		
			/*******************************************************************************************************/
		} catch (Exception eE) {
			eE.printStackTrace();

			FirebaseCrashlytics.getInstance().recordException(eE);
		}
    }
    
    /**
     * Selects the radio matching the stored interval. When online, it restarts the location
     * service if asked; when offline, it reports the missing network. The Boolean must not be
     * null, since the if unboxes it. Nothing happens when no session is stored.
     */
    private void reloadConfScreen(Boolean reloadServiceLocation) {
    	if ( sessaoMobile == null ) {
			sessaoMobile = sessaoMobileDAO.get();
		}
    	
    	if ( sessaoMobile != null ) {
    		// The value stays 1 when the session has no tracking record.
    		int iTipoLink = 1;

			if ( sessaoMobile.getRastreioSmartphone() != null ) {
				iTipoLink = sessaoMobile.getRastreioSmartphone().getTaxaAtualizacao();
			}

    		// Values 1 to 5 select the matching radio, and anything else, such as 0 or 7, selects
    		// the first. setChecked does not fire the click listeners, so no interval is written
    		// here.
    		switch ( iTipoLink ) {
    			case 1:
					rdOp1min.setChecked(true);
					break;
				case 2:
					rdOp2min.setChecked(true);
					break;
				case 3:
					rdOp3min.setChecked(true);
					break;
				case 4:
					rdOp4min.setChecked(true);
					break;
				case 5:
					rdOp5min.setChecked(true);
					break;
				default:
					rdOp1min.setChecked(true);
					break;
			}
			
			if ( ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork() ) {
				// The restart is a stop then a start. With reloadServiceLocation false, only the
				// radio selection changes.
				if ( reloadServiceLocation ) {
					ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
				    ApplicationUtils.getInstance().getServiceUtils().startLocationService();
			    }
			} else {
				// Offline reporting here uses mActivity and the main coordinator layout and is
				// skipped while mActivity is finishing. Exceptions are printed and swallowed.
				if ( !mActivity.isFinishing() ){
					try {
						Map<String, PortalParametros> myMapPortalParametros = portalParametrosDAO.getPortalParametrosMap();
						
						if ( myMapPortalParametros.containsKey("mobile.modo.offline") ) {
							PortalParametros portalParametrosModoOffline = myMapPortalParametros.get("mobile.modo.offline");
							
							if ( portalParametrosModoOffline != null && portalParametrosModoOffline.getValor() != null && !portalParametrosModoOffline.getValor().isEmpty() ) {
								if ( portalParametrosModoOffline.getValor().equals("1") ) {
									ViewGroup viewGroup = mActivity.findViewById(com.google.android.material.R.id.container);

									dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
								} else {
									Snackbar snackbarNotConectionInternetError = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
									
									snackbarNotConectionInternetError.setTextColor(Color.WHITE);
									
									snackbarNotConectionInternetError.show();
								}
							} else {
								Snackbar snackbarNotConectionInternetError = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
								
								snackbarNotConectionInternetError.setTextColor(Color.WHITE);
								
								snackbarNotConectionInternetError.show();
							}
						} else {
							Snackbar snackbarNotConectionInternetError = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
							
							snackbarNotConectionInternetError.setTextColor(Color.WHITE);
							
							snackbarNotConectionInternetError.show();
						}
					} catch (Exception eE) {
						eE.printStackTrace();
					}
				}
			}
    	}
    }
    
    /**
     * Sets all five radios to the same enabled state. It is called wherever the switch is set, so
     * the interval can be changed only while tracking is on.
     */
    private void enableAndDisableOptions(boolean enable) {
    	rdOp1min.setEnabled(enable);
    	
    	rdOp2min.setEnabled(enable);
    	
    	rdOp3min.setEnabled(enable);
    	
    	rdOp4min.setEnabled(enable);
    	
    	rdOp5min.setEnabled(enable);
    }
    
    /**
     * Writes the chosen interval into the session's tracking record in a Realm write transaction.
     * It then calls reloadConfScreen(true) to reselect the radio and, when online, restart the
     * service. A stored session with a tracking record is required, since both are dereferenced
     * without a check.
     */
    private void alterTimeInterval(final int timeInterval) {

    	if ( sessaoMobile == null ) {
			sessaoMobile = sessaoMobileDAO.get() ;
		}
		
		Realm realm = ApplicationUtils.getInstanceRealm();

		realm.beginTransaction() ;

		sessaoMobile.getRastreioSmartphone().setTaxaAtualizacao(timeInterval);
		
		realm.commitTransaction() ;
		
		reloadConfScreen(true) ;
    }
}
