/*
 * Lets the signed-in user change their password from a three-field form, then ends the session so
 * they must sign in again. onCreateView inflates the form. It tints the toolbar and button from a
 * portal colour parameter chosen by the current night mode and loads the stored session. The
 * button and the Enter key on the confirmation field both call redefinirSenha. redefinirSenha
 * checks the fields in a fixed order, compares the hashed current password with the session's
 * copy, then sends the session token and the hashed new password. It handles the success, error
 * and unauthorized replies in separate callbacks, and all of them share one progress dialog that
 * onDestroyView also closes.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.seguranca.RedefinirSenhaRequest;
import org.elviro.rastreamentoveicular.service.AncoraService;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.StringAppUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class FragmentChangePassword extends Fragment {

	private TextInputLayout textInputLayoutSenhaAtual;
	private TextInputEditText textInputEditTextSenhaAtual;
	private TextInputLayout textInputLayoutNovaSenha;
	private TextInputEditText textInputEditTextNovaSenha;
	private TextInputLayout textInputLayoutConfirmarSenha;
	private TextInputEditText textInputEditTextConfirmarSenha;
	private Button btnAtualizarSenha;
	/**
	 * Loaded once from sessaoMobileDAO in onCreateView and kept across view recreations.
	 * redefinirSenha reads its stored password and token, so it must be set before any submit.
	 */
	private SessaoMobile sessaoMobile;
	private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
	private final AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
	private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
	private final ColorUtils colorUtils = new ColorUtils();
	private final DialogUtils dialogUtils = new DialogUtils();
	private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
	/**
	 * Created on the first submit and then reused. Each request callback and onDestroyView dismiss
	 * it only while it is showing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Host captured in onAttach. Used for strings, system services and views outside this
	 * fragment's layout, such as the toolbar and container_body.
	 */
	private AppCompatActivity mActivity;

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host is an AppCompatActivity, so this
		// fragment can only be attached to one.
		mActivity = (AppCompatActivity) activity;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissing here keeps a dialog opened for a request still in flight from outliving the
		// view it was shown over.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_password, container, false);

		// Copy of the portal parameter map, read here only to pick the theme colour.
		Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
		PortalParametros colorPrimaryDay = null;

		// The night bits pick the colour key: the dark key only in night mode, and the plain
		// primary key for day and undefined modes. The default night mode is set to match each
		// case.
		switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
			case Configuration.UI_MODE_NIGHT_NO:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
				colorPrimaryDay = portalParametrosMap.get("mobile.color.primary");
				break;
			case Configuration.UI_MODE_NIGHT_YES:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
				colorPrimaryDay = portalParametrosMap.get("mobile.color.primary.dark");
				break;
			default:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				colorPrimaryDay = portalParametrosMap.get("mobile.color.primary");
				break;
		}

		textInputLayoutSenhaAtual = view.findViewById(R.id.text_input_layout_change_password_senha_atual);
		textInputEditTextSenhaAtual = view.findViewById(R.id.text_input_edit_text_change_password_senha_atual);

		textInputLayoutNovaSenha = view.findViewById(R.id.text_input_layout_change_password_nova_senha);
		textInputEditTextNovaSenha = view.findViewById(R.id.text_input_edit_text_change_password_nova_senha);

		textInputLayoutConfirmarSenha = view.findViewById(R.id.text_input_layout_change_password_confirmar_senha);
		textInputEditTextConfirmarSenha = view.findViewById(R.id.text_input_edit_text_change_password_confirmar_senha);
		textInputEditTextConfirmarSenha.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter submits, so one press sends once rather than on both
				// down and up. Returning false lets the field still handle the key itself.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					redefinirSenha();
				}
				return false;
			}
		});

		btnAtualizarSenha = view.findViewById(R.id.btn_change_password_redefinir_senha);
		btnAtualizarSenha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redefinirSenha();
			}
		});

		Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
		TextView txtTitle = toolbar.findViewById(R.id.titleToolbar);
		txtTitle.setText(getString(R.string.txt_view_fragment_reset_password_title));
		// All tinting is skipped when the parameter is missing, null or blank, leaving the
		// layout's own colours. A non-blank value must be a string Color.parseColor accepts, such
		// as "#1A237E", or it throws.
		if (colorPrimaryDay != null && colorPrimaryDay.getValor() != null && !colorPrimaryDay.getValor().isEmpty()) {
			toolbar.setBackgroundColor(Color.parseColor(colorPrimaryDay.getValor()));
			GradientDrawable colorButton = new GradientDrawable();
			colorButton.setCornerRadius(16);
			colorButton.setColor(Color.parseColor(colorPrimaryDay.getValor()));
			// Text and stroke contrast with the fill: a ColorUtils brightness below 0.5 gets
			// white, anything else gets black.
			if (colorUtils.getBrightness(Color.parseColor(colorPrimaryDay.getValor())) < 0.5) {
				btnAtualizarSenha.setTextColor(Color.WHITE);
				colorButton.setStroke(1, Color.WHITE);
			} else {
				btnAtualizarSenha.setTextColor(Color.BLACK);
				colorButton.setStroke(1, Color.BLACK);
			}
			// RippleDrawable needs API 21, so older devices get the plain rounded fill with no
			// touch ripple. The ripple colour follows the same 0.5 brightness rule as the text.
			if (Build.VERSION.SDK_INT >= 21) {
				ColorStateList colorStateList;
				if (colorUtils.getBrightness(Color.parseColor(colorPrimaryDay.getValor())) < 0.5) {
					colorStateList = ColorStateList.valueOf(Color.WHITE);
				} else {
					colorStateList = ColorStateList.valueOf(Color.BLACK);
				}
				RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, colorButton, null);
				btnAtualizarSenha.setBackground(rippleDrawable);
			} else {
				btnAtualizarSenha.setBackground(colorButton);
			}
		}

		// Loaded only when still null, so a view recreated while this fragment instance survives
		// keeps the session it already holds.
		if (sessaoMobile == null) {
			sessaoMobile = sessaoMobileDAO.get();
		}

		return view;
	}

	/**
	 * Validates the form and, if every check passes, sends the change request. Without an active
	 * network it sends nothing and only shows the offline dialog or a no-connection message.
	 */
	private void redefinirSenha() {
		if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
			//VALIDANDO DADOS
			if (textInputEditTextSenhaAtual.getText() != null && textInputEditTextSenhaAtual.getText().toString().isEmpty()) {
				// Checks run in a fixed order and stop at the first failure. The order is: empty
				// current password, empty new password, new equal to current, empty confirmation,
				// new and confirmation differing, and last the current password against the
				// session.
				textInputLayoutSenhaAtual.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_enter_current_password));
				return;
			} else if (textInputEditTextNovaSenha.getText() != null && textInputEditTextNovaSenha.getText().toString().isEmpty()) {
				textInputLayoutSenhaAtual.setError("");
				textInputLayoutNovaSenha.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_enter_new_password));
				return;
			} else if (textInputEditTextSenhaAtual.getText().toString().equals(textInputEditTextNovaSenha.getText().toString())) {
				textInputLayoutNovaSenha.setError("");
				textInputLayoutNovaSenha.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_enter_a_different_password_than_the_current_one));
				return;
			} else if (textInputEditTextConfirmarSenha.getText() != null && textInputEditTextConfirmarSenha.getText().toString().isEmpty()) {
				textInputLayoutNovaSenha.setError("");
				textInputLayoutConfirmarSenha.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_retype_new_password_for_confirmation));
				return;
			} else if (!textInputEditTextNovaSenha.getText().toString().equals(textInputEditTextConfirmarSenha.getText().toString())) {
				textInputLayoutConfirmarSenha.setError("");
				textInputLayoutNovaSenha.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_passwords_do_not_match));
				textInputLayoutConfirmarSenha.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_passwords_do_not_match));
				return;
			} else if (!StringAppUtils.md5(textInputEditTextSenhaAtual.getText().toString()).toUpperCase().equals(sessaoMobile.getUsuarioDados().getSenha())) {
				textInputLayoutNovaSenha.setError("");
				textInputLayoutConfirmarSenha.setError("");
				textInputLayoutSenhaAtual.setError(mActivity.getString(R.string.edt_txt_fragment_change_password_wrong_password));
				return;
			} else {
				// Reached only when every check passed. It clears the message left by an earlier
				// wrong-password attempt.
				textInputLayoutSenhaAtual.setError("");
			}
			//FECHANDO TECLADO
			InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				// Hides the keyboard before the blocking dialog appears. All three fields share
				// one window, so this field's token serves for all of them.
				inputMethodManager.hideSoftInputFromWindow(textInputEditTextSenhaAtual.getWindowToken(), 0);
			}
			//EXIBINDO PROGRESS DIALOG
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getContext());
			}
			SpannableString spannableString = new SpannableString(getString(R.string.pd_wait).concat("..."));
			// The span runs from 0 to the full length of the message plus "...", so every
			// character takes the text colour.
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);
			progressDialog.setIndeterminate(true);
			// Neither back nor an outside touch closes it. It stays up until a request callback or
			// onDestroyView dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(spannableString);
			progressDialog.show();
			//INICIANDO REQUISIÇÃO
			Map<String, String> map = new HashMap<>();
			// Only the session token and the new password are sent. The new password is hashed and
			// upper-cased the same way as the local check on the current one.
			map.put("token", sessaoMobile.getToken());
			map.put("novaSenha", StringAppUtils.md5(textInputEditTextNovaSenha.getText().toString()).toUpperCase());
			new RedefinirSenhaRequest().sendRequest(map, new RequestNetwork.RequestNetworkSuccessListener() {
				@Override
				public void onSuccess(NetworkResponse networkResponse) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// A null reply, or any status other than REQUEST_OK, only closes the dialog
					// and shows nothing.
					if (networkResponse != null && networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
						// Disabled and dimmed so the change cannot be sent again while the
						// snackbar waits before logout.
						btnAtualizarSenha.setEnabled(false);
						btnAtualizarSenha.setAlpha(0.5F);
						Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.container_body), mActivity.getString(R.string.snack_upated_password_successfully), 5000);
						//SETANDO CALLBACK PARA SNACKBAR
						snackbar.addCallback(new Snackbar.Callback() {
							// Runs whenever the snackbar goes away, whether by its 5000 ms timeout
							// or a swipe. It logs out by stopping location tracking and
							// AncoraService, clearing notifications and every stored AncoraMobile
							// row, then opening LoginActivity and finishing the activity that
							// ApplicationUtils tracks.
							@Override
							public void onDismissed(Snackbar transientBottomBar, int event) {
								ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
								ApplicationUtils.getInstance().getDeviceUtils().logOff();
								Intent intent = new Intent(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getApplicationContext(), AncoraService.class);
								ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().stopService(intent);
								Intent loginIntent = new Intent(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), LoginActivity.class);
								loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// A failure while clearing notifications or stored rows is logged
								// and sent to Crashlytics. It does not stop LoginActivity from
								// being started afterwards.
								try {
									NotificationManager notificationManager = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
									notificationManager.cancelAll();
									List<AncoraMobile> ancoraMobileList = ancoraMobileDAO.getAll();
									if (ancoraMobileList != null && !ancoraMobileList.isEmpty()) {
										for (AncoraMobile ancoraMobile : ancoraMobileList) {
											ancoraMobileDAO.delete(ancoraMobile);
										}
									}
								} catch (Exception e) {
									Log.e("erro", e.getMessage());
									FirebaseCrashlytics.getInstance().recordException(e);
								}
								ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().startActivity(loginIntent);
								ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().finish();
							}
						});

						snackbar.setTextColor(Color.WHITE);
						snackbar.show();
					}
				}
			}, new RequestNetwork.RequestNetworkErrorListener() {
				@Override
				public void onError(NetworkResponse networkResponse) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Every error reply switches the link between default and contingency through
					// TipoLinkUtils. The 408 branch and the fallback branch call it once more.
					tipoLinkUtils.alterLinkDefaultOrContingency();
					// 406 gets its own message. 408 shows the timeout text followed by the code,
					// as "<text> 408". Any other code, or a null reply, shows nothing.
					if (networkResponse != null && networkResponse.statusCode == 406) {
						Snackbar snackbar4 = Snackbar.make(mActivity.findViewById(R.id.container_body), mActivity.getString(R.string.snack_forget_password_reset_super_user), 5000);
						snackbar4.setTextColor(Color.WHITE);
						snackbar4.show();
					} else if (networkResponse != null && networkResponse.statusCode == 408) {
						tipoLinkUtils.alterLinkDefaultOrContingency();
						String msg = mActivity.getString(R.string.snack_status_code_408_error) + " " + networkResponse.statusCode;
						Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.container_body), msg, 4500);
						snackbar.setTextColor(Color.WHITE);
						snackbar.show();
					} else {
						tipoLinkUtils.alterLinkDefaultOrContingency();
					}
				}
			}, new RequestNetwork.RequestNetworkUnathorizedListener() {
				@Override
				public void onUnathorized(@Nullable NetworkResponse networkResponse) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Only an exact REQUEST_UNAUTHORIZED status logs the user out through
					// LogOffUtils. Any other reply switches the link as onError does.
					if (networkResponse != null && networkResponse.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
						LogOffUtils.fazerLogOff(mActivity);
					} else {
						tipoLinkUtils.alterLinkDefaultOrContingency();
					}
				}
			});
		} else {
			//NÃO possui internet
			if (!mActivity.isFinishing()) {
				// Nothing is shown while the activity is finishing.
				try {
					Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
					if (portalParametrosMap.containsKey("mobile.modo.offline")) {
						PortalParametros modoOfflinePortalParametro = portalParametrosMap.get("mobile.modo.offline");
						// Only the exact value "1" for mobile.modo.offline opens the offline
						// dialog. A missing key, or a null, blank or other value, gets the plain
						// no-connection snackbar.
						if (modoOfflinePortalParametro != null && modoOfflinePortalParametro.getValor() != null && !modoOfflinePortalParametro.getValor().isEmpty() && modoOfflinePortalParametro.getValor().equals("1")) {
							dialogUtils.dialogNotInternetConection(getLayoutInflater(), (ViewGroup) (mActivity).findViewById(com.google.android.material.R.id.container), mActivity.findViewById(android.R.id.content));
						} else {
							Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.container_body), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
							snackbar.setTextColor(Color.WHITE);
							snackbar.show();
						}
					} else {
						Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.container_body), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
						snackbar.setTextColor(Color.WHITE);
						snackbar.show();
					}
				} catch (Exception e) {
					// Any exception from reading the parameters or building the dialog or snackbar
					// is printed and sent to Crashlytics instead of being rethrown.
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}

		}
	}
}
