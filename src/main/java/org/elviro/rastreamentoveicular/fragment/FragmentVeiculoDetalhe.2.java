package org.elviro.rastreamentoveicular.fragment;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.elviro.rastreamentoveicular.adapter.DeviceBluetoothAdapter;
import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.model.dto.AuditoriaAncoraDto;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.service.AncoraService;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.AncoraUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.PosicaoMobileUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Detail screen for one vehicle: a map in a WebView, a bottom sheet with the vehicle's details,
 * and command buttons for lock, unlock, anchor and Bluetooth pairing. The vehicle arrives as a
 * JSON string in the arguments under "veiculoMobile".
 */
public class FragmentVeiculoDetalhe extends Fragment {

	public static FragmentVeiculoDetalhe fragmentVeiculoDetalhe;
	private AppCompatActivity mActivity;
	private VeiculoMobile veiculoMobileMaster;
	private ListView listView;
	private VeiculoDetalheAdapter veiculoDetalheAdapter;
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf2;

	private ViewGroup mViewGroup;
    private WebView wb;
	private View viewGlobal;

	private AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
	private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
	private SessaoMobile sessaoMobile;
	private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
	private PortalDados portalDados;
	private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
	private final TipoMapaDAO tipoMapaDAO = new TipoMapaDAOImpl();
	private TipoMapa tipoMapa;
	private final PermissionsUtils permissionsUtils = new PermissionsUtils();
	private final MapasUtils mapasUtils = new MapasUtils();
	private final AncoraUtils ancoraUtils = new AncoraUtils();
	private final PosicaoMobileUtils posicaoMobileUtils = new PosicaoMobileUtils();
	private final DialogUtils dialogUtils = new DialogUtils();
	private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
	private final VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();
	private List<DispositivoMobile> listaDispositivoMobileRequest2 = new ArrayList<>();

	private PortalParametros portalParametrosCor;
	private List<BluetoothDevice> listaDevice;
	private DeviceBluetoothAdapter deviceBluetoothAdapter;
	private AlertDialog alertaDialogoBluetooth;
	private TextView textViewBuscarBluetooth;
	private GifImageView gifImageView;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothDevice bluetoothDevice;
	private BluetoothConnectionService bluetoothConnectionService;

	private Button btnAncora;
	private Button btnBloqueio;
	private Button btnBluetoothDesparear;
	private Button btnBluetoothParear;
	private Button btnDesbloqueio;
	private LinearLayout linearLayout;
	ExtendedFloatingActionButton extendedFab = null;
	ImageView extendedObd = null;

	private boolean bluetoothConectado = false;
	private int sendCentralAlert = 0;

	private ProgressDialog progressDialog;
	/**
	 * These parameters are read once, when the fragment object is constructed, not on each
	 * onCreateView. Changes to the parameters are only seen by a new fragment instance.
	 */
	private final PortalParametros ppAtualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.atualizacao.posicao.veiculo");
	private final PortalParametros ppTempoatualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.tempo.atualizacao.posicao.veiculo");
	private final PortalParametros ppAuditoriaAncora = portalParametrosDAO.findByName("mobile.permissao.auditoria.ancora");
	private final PortalParametros ppMobileConfiguracaoObd = portalParametrosDAO.findByName("mobile.configuracao.obd");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Map<String, PortalParametros> hm = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
		// mActivity must already be assigned before this runs. Nothing in this method sets it, and
		// a null value here throws right away.
		mViewGroup = mActivity.findViewById(android.R.id.content);
		// The night theme reads the dark primary colour parameter, and the day theme reads the
		// normal one.
		int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
			portalParametrosCor = hm.get("mobile.color.primary.dark");
		}else {
			portalParametrosCor = hm.get("mobile.color.primary");
		}

		View v = null;

		// This static field always points at the most recently created view's fragment, so outside
		// callers reach the latest instance.
		fragmentVeiculoDetalhe = this;

		if(inflater != null){

			v = inflater.inflate(R.layout.fragment_veiculo_detalhe, container, false);
			extendedFab = v.findViewById(R.id.extended_fab);
			extendedFab.setVisibility(View.GONE);
			viewGlobal = v;
			extendedObd = v.findViewById(R.id.extended_obd);
			extendedObd.setVisibility(View.GONE);
			portalDados = portalDadosDAO.get();
			sessaoMobile =sessaoMobileDAO.get();

			Bundle bundle = getArguments();
			if (bundle != null) {
				// The restart flag is read but only printed. It does not change the flow.
				int reiniciarFragment = bundle.getInt("reiniciar_tela");
				System.out.println("Valor ---> "+reiniciarFragment);
			}

			Locale conf = getResources().getConfiguration().locale;
			// Both formats follow the device locale. sdf includes seconds and sdf2 does not.
			sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", conf);
			sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm", conf);

			setHasOptionsMenu(true);

			try{
				JacksonUtils jacksonUtils = new JacksonUtils();
				if(bundle != null) {
					// If parsing fails, the exception is logged and veiculoMobileMaster stays
					// null. The whole map and bottom sheet block below is then skipped, and the
					// returned view keeps its layout defaults.
					veiculoMobileMaster = jacksonUtils.getObjectMapper().readValue((String) bundle.getSerializable("veiculoMobile"), new TypeReference<VeiculoMobile>(){});
					if(veiculoMobileMaster != null){
						Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
						TextView titleToolbarRun = toolbar.findViewById(R.id.titleToolbar);
						titleToolbarRun.setText(veiculoMobileMaster.getPlaca());
					}
				}
			}catch (Exception e){
				Log.e("",e.getMessage());
				FirebaseCrashlytics.getInstance().recordException(e);
			}
			if(veiculoMobileMaster != null){
				AncoraMobile ancoraMobileApoio = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());
				// This is a snapshot taken when the view is built, captured by onPageFinished.
				// Every later page reload redraws the anchor as it was at creation time, not as it
				// is now in the DAO.
				AncoraMobile ancoraMobile = ancoraMobileApoio;

				wb =  v.findViewById(R.id.veiculo_detalhe_web_view_leaflet);
				tipoMapa = tipoMapaDAO.getTipoMapa();
				if (tipoMapa != null) {
					if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
						wb.loadUrl("file:///android_asset/maps-leaflet-details.html");
					}else if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
						wb.loadUrl("file:///android_asset/maps-google-details.html");
					}
					else {
						wb.loadUrl("file:///android_asset/maps-leaflet-details.html");
					}

				}else{
					wb.loadUrl("file:///android_asset/maps-leaflet-details.html");
				}
				wb.setFocusable(true);
				wb.setFocusableInTouchMode(true);
				wb.getSettings().setDatabaseEnabled(true);
				wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
				wb.getSettings().setJavaScriptEnabled(true);
				wb.getSettings().setDomStorageEnabled(true);
				wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
				// Page scripts reach this fragment's JavaScript-interface methods under the name
				// "java".
				wb.addJavascriptInterface(this, "java");
				wb.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						String dataMapa = "";
						String dataScriptJS = "";
						// onPageFinished runs on every finished page load, not just the first. It
						// always reads the vehicle's current position, so it needs
						// veiculoMobileMaster and its PosicaoMobile to be non-null.
						double latitudeAux = veiculoMobileMaster.getPosicaoMobile().getLatitude();
						double longitudeAux = veiculoMobileMaster.getPosicaoMobile().getLongitude();

						if(ancoraMobile!= null){
							if(tipoMapa!= null){
								if(tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")){
									dataMapa = mapasUtils.initMapDetailsLeaft(getContext(),tipoMapa,latitudeAux,longitudeAux);
									dataScriptJS = mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity,false)+" "+mapasUtils.getAncora(ancoraMobile);
								}
								else if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
									dataMapa = mapasUtils.initMapDetailsGoogleMaps(tipoMapa,latitudeAux,longitudeAux)+" "+mapasUtils.iconsProaGoogleMaps();
									dataScriptJS = mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity)+" "+mapasUtils.getAnchorGoogleMaps(ancoraMobile);

								}else{
									dataMapa = mapasUtils.initMapDetailsLeaft(getContext(),tipoMapa,latitudeAux,longitudeAux);
									dataScriptJS = mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity,false)+" "+mapasUtils.getAncora(ancoraMobile);
								}
							}else{
								dataMapa = mapasUtils.initMapDetailsLeaft(getContext(),tipoMapa,latitudeAux,longitudeAux);
								dataScriptJS = mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity,false)+" "+mapasUtils.getAncora(ancoraMobile);
							}


						}else{
							if(tipoMapa!= null){
								if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
									dataMapa = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitudeAux, longitudeAux);
									dataScriptJS = mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, false);
								}else if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
									dataMapa = mapasUtils.initMapDetailsGoogleMaps(tipoMapa,latitudeAux,longitudeAux)+" "+mapasUtils.iconsProaGoogleMaps();
									dataScriptJS = mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity);

								}else{
									dataMapa = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitudeAux, longitudeAux);
									dataScriptJS = mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, false);

								}
							}else{
								dataMapa = mapasUtils.initMapDetailsLeaft(getContext(), tipoMapa, latitudeAux, longitudeAux);
								dataScriptJS = mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, false);
							}

						}
						// The init script must run before the position/anchor script, because the
						// second one draws on the map the first one creates.
						wb.loadUrl("javascript: ".concat(dataMapa));

						if(tipoMapa!= null){
							if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
								// On Google maps the position and anchor script runs once, 500 ms
								// after the init script. The timer cancels itself in its first
								// run, so the 2000 ms period never fires again. The delay gives
								// the map time to exist before markers are drawn on it.
								Timer timerGoogleMaps = new Timer();
                                // This copy is needed because the TimerTask can only capture an
                                // effectively final local, and dataScriptJS is reassigned above.
                                String finalDataScriptJS = dataScriptJS;
                                timerGoogleMaps.schedule(new TimerTask() {

									@Override
									public void run() {

										mActivity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												wb.loadUrl("javascript: ".concat(finalDataScriptJS));
											}
										});

										timerGoogleMaps.cancel();

									}
								}, 500,2000);
							}else{
								wb.loadUrl("javascript: ".concat(dataScriptJS));
							}
						}else{
							wb.loadUrl("javascript: ".concat(dataScriptJS));

						}

					}
				});

				// The OBD button shows only when the parameter's value is exactly "1".
				if(ppMobileConfiguracaoObd != null && ppMobileConfiguracaoObd.getValor() != null){
					if(ppMobileConfiguracaoObd.getValor().equals("1")){
						extendedObd.setVisibility(View.VISIBLE);
					}
				}

				extendedObd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String licensePlate = veiculoMobileMaster.getPlaca();

						// This needs the vehicle's device to be non-null, because its number is
						// sent with the plate.
						getObdRequest(licensePlate,veiculoMobileMaster.getDispositivoMobile().getNumero());

					}
				});

				layoutButtonListDispositivo();
				LinearLayout bottomSheet = v.findViewById(R.id.bottom_sheet_detalhes);
				Button buttonDetails = bottomSheet.findViewById(R.id.bottom_sheet_btn_details);
				BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

				try {
					// Constants 3 and 4 are BottomSheetBehavior.STATE_EXPANDED and
					// STATE_COLLAPSED. The arrow points down when the sheet is open and up when it
					// is closed.
					if (bottomSheetBehavior.getState() == 3) {//aberto
						if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
							buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_white, null));
						}else {
							buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_black, null));
						}

					} else if (bottomSheetBehavior.getState() == 4) {//fechado
						if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
							buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_white, null));
						}else {
							buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_black, null));
						}

					}

					bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

						@Override
						public void onStateChanged(View bottomSheet, int newState) {
							switch (newState) {
								case BottomSheetBehavior.STATE_HIDDEN:
									break;
								case BottomSheetBehavior.STATE_EXPANDED:
									if(nightModeFlags == Configuration.UI_MODE_NIGHT_YES){
										buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_white, null));
									}else {
										buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_black, null));
									}
									if (extendedFab != null){
										extendedFab.setVisibility(View.INVISIBLE);
									}
									break;
								case BottomSheetBehavior.STATE_COLLAPSED:
									if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
										buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_white, null));
									}else {
										buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_black, null));
									}
									// The FAB reappears on collapse only when the vehicle list
									// holds more than one device. With zero or one device it stays
									// hidden.
									if (extendedFab != null && listaDispositivoMobileRequest2.size() > 1) {
										extendedFab.setVisibility(View.VISIBLE);
									}
									break;
								case BottomSheetBehavior.STATE_DRAGGING:
									break;
								case BottomSheetBehavior.STATE_SETTLING:
									break;
							}

						}

						@Override
						public void onSlide(View bottomSheet, float slideOffset) {

						}
					});
					// Clicks during dragging or settling match neither branch and are ignored.
					buttonDetails.setOnClickListener(view -> {
						if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
							if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
								buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_white, null));
							}else{
								buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_down_arrow_black, null));
							}

							bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
						} else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
							if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
								buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_white, null));
							}else{
								buttonDetails.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.img_up_arrow_black, null));
							}
							bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

						}
					});

					linearLayout =   bottomSheet.findViewById(R.id.fragment_veiculo_detalhe_linear);
					btnBloqueio = bottomSheet.findViewById(R.id.bottom_sheet_btn_lock);
					btnBloqueio.setTextColor(getResources().getColor(R.color.dayNightRed));
					btnBloqueio.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With a live Bluetooth link the command goes straight to the device.
							// Otherwise the command dialog goes through the portal.
							if(bluetoothConectado){
								// One ProgressDialog is shared by every action on this screen, and
								// each action rewrites its message before showing it.
								if(progressDialog == null){
									progressDialog = new ProgressDialog(mActivity);
								}
								SpannableString span = new SpannableString(getString(R.string.pd_wait).concat("..."));
								span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);
								progressDialog.setIndeterminate(true);
								progressDialog.setMessage(span);
								progressDialog.setCanceledOnTouchOutside(false);
								progressDialog.show();

								bluetoothConnectionService.sendCommandLock();
								// The numeric code is passed unchanged to registerPosition. The
								// lock, unlock, pair and unpair actions each use their own code.
								registerPosition(13364);

							} else {
								dialogUtils.dialogLockCommand(getContext(),mActivity.getLayoutInflater(),portalDados, mViewGroup, veiculoMobileMaster);
							}
						}
					});
					btnDesbloqueio = bottomSheet.findViewById(R.id.bottom_sheet_btn_unlock);
					btnDesbloqueio.setTextColor(getResources().getColor(R.color.dayNightGreen));
					btnDesbloqueio.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(bluetoothConectado){
								if(progressDialog == null){
									progressDialog = new ProgressDialog(mActivity);
								}
								SpannableString span = new SpannableString(getString(R.string.pd_wait).concat("..."));
								span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);
								progressDialog.setIndeterminate(true);
								progressDialog.setMessage(span);
								progressDialog.setCanceledOnTouchOutside(false);
								progressDialog.show();

								bluetoothConnectionService.sendCommandUnlock();
								registerPosition(13365);
							}else{
								dialogUtils.dialogUnlockCommand(getContext(),mActivity.getLayoutInflater(), veiculoMobileMaster);
							}
						}
					});

					btnBluetoothDesparear = bottomSheet.findViewById(R.id.bottom_sheet_btn_bluetooth_unpair);
					btnBluetoothDesparear.setTextColor(getResources().getColor(R.color.dayNightRed));
					btnBluetoothDesparear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(bluetoothDevice != null){
								try {
									// The local pairing record is deleted before the bond is
									// removed. If the reflective call below throws, the record is
									// already gone but the buttons keep their paired state.
									VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());
                                    veiculoPareadoDAO.delete(veiculoPareado);
									// removeBond is called through reflection because
									// BluetoothDevice has no public method for it.
									Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
									m.invoke(bluetoothDevice, (Object[]) null);

									btnBluetoothDesparear.setEnabled(false);
									btnBluetoothDesparear.setAlpha(0.5f);
									btnBluetoothParear.setEnabled(true);
									btnBluetoothParear.setAlpha(1);
									bluetoothConectado = false;
									Drawable imgLock = ResourcesCompat.getDrawable(getResources(), R.drawable.img_lock, null);
									Drawable imgUnLock = ResourcesCompat.getDrawable(getResources(), R.drawable.img_unlock, null);
									btnBloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgLock, null, null);
									btnBloqueio.setEnabled(true);
									btnBloqueio.setAlpha(1);
									btnDesbloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgUnLock, null, null);
									btnDesbloqueio.setEnabled(true);
									btnDesbloqueio.setAlpha(1);
									// The flag and button states are reset before the connection
									// is stopped, so the lock and unlock clicks already take the
									// portal path.
									bluetoothConnectionService.stopClient("");
									registerPosition(13367);

									com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
											mActivity.getString(R.string.snack_unpaired_bluetooth),
											com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
									snackbar.setTextColor(Color.WHITE);
									snackbar.show();
								} catch (Exception e) {
									Log.e("error:", e.getMessage());
									FirebaseCrashlytics.getInstance().recordException(e);
								}
							}
						}
					});

					btnBluetoothParear = bottomSheet.findViewById(R.id.bottom_sheet_btn_bluetooth_pair);
					btnBluetoothParear.setTextColor(getResources().getColor(R.color.dayNightBlue));
					btnBluetoothParear.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listaDevice = new ArrayList<>();
							bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
							View viewDialogSearchBluetooth = mActivity.getLayoutInflater().inflate(R.layout.dialog_search_bluetooth, mViewGroup, false);
							AlertDialog.Builder alertaDialogBuilderBluetooth;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								alertaDialogBuilderBluetooth = new AlertDialog.Builder(viewDialogSearchBluetooth.getContext(), R.style.CustomDialogTheme);
							} else {
								alertaDialogBuilderBluetooth = new AlertDialog.Builder(viewDialogSearchBluetooth.getContext());
							}
							alertaDialogBuilderBluetooth.setView(viewDialogSearchBluetooth);

							alertaDialogoBluetooth = alertaDialogBuilderBluetooth.create();
							textViewBuscarBluetooth = viewDialogSearchBluetooth.findViewById(R.id.txt_search_bluetooth);
							textViewBuscarBluetooth.setGravity(Gravity.CENTER);
							gifImageView = viewDialogSearchBluetooth.findViewById(R.id.gif_search_bluetooth);
							StaggeredGridLayoutManager sgl =  new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
							deviceBluetoothAdapter = new DeviceBluetoothAdapter(new ArrayList<>());
							RecyclerView recyclerViewDevices = viewDialogSearchBluetooth.findViewById(R.id.recycler_view_devices_bluetooth_search);
							recyclerViewDevices.setAdapter(deviceBluetoothAdapter);
							recyclerViewDevices.setLayoutManager(sgl);

							recyclerViewDevices.addOnItemTouchListener(new RecyclerItemClickListener(viewDialogSearchBluetooth.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
								@Override
								public void onItemClick(View view, int position) {
									bluetoothDevice = deviceBluetoothAdapter.listaBluetoothDevice.get(position);
									// Only a device whose Bluetooth name equals the vehicle plate,
									// ignoring case, is accepted. Any other device closes the
									// dialog and shows a hint.
									if(veiculoMobileMaster.getPlaca().equalsIgnoreCase(bluetoothDevice.getName())) {
										Log.i("bluetooth device: ", String.valueOf(bluetoothDevice.getBondState()));
										if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
											try {
												IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
												// The bond-state receiver is registered before
												// createBond so the bond result is not missed. A
												// registration error is logged and pairing still
												// goes ahead.
												mActivity.registerReceiver(mBroadcastReceiver2, filter);
											} catch (IllegalArgumentException e) {
												Log.e("", e.getMessage());
												FirebaseCrashlytics.getInstance().recordException(e);
											}

											// createBond is public from API 19, which is the first
											// level above JELLY_BEAN_MR2. Older versions reach it
											// through reflection.
											if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
												bluetoothDevice.createBond();
											} else {
												try {
													Method m = bluetoothDevice.getClass().getMethod("createBond", (Class[]) null);
													m.invoke(bluetoothDevice, (Object[]) null);
													registerPosition(13366);
												} catch (Exception e) {
													e.printStackTrace();
													FirebaseCrashlytics.getInstance().recordException(e);
												}

											}
										} else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
											try {
												try {
													// The device is already bonded, so the bond receiver
													// is not needed. Unregistering a receiver that was
													// never registered throws IllegalArgumentException,
													// which is caught here.
													mActivity.unregisterReceiver(mBroadcastReceiver2);
												} catch (IllegalArgumentException e) {
													Log.e("", e.getMessage());
													FirebaseCrashlytics.getInstance().recordException(e);
												}
												alertaDialogoBluetooth.dismiss();
												registerPosition(13366);
												if(progressDialog == null){
													progressDialog = new ProgressDialog(mActivity);
												}
												SpannableString span = new SpannableString(getString(R.string.pd_bluetooth_connecting).concat("..."));
												span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_bluetooth_connecting).concat("...").length(), 0);
												progressDialog.setIndeterminate(true);
												progressDialog.setMessage(span);
												progressDialog.setCanceledOnTouchOutside(false);
												progressDialog.show();

												// A new connection service is built on every
												// connect. The progress dialog is handed to it, so
												// it can close the dialog when the connection ends.
												bluetoothConnectionService = new BluetoothConnectionService();
												bluetoothConnectionService.startClient(bluetoothDevice, "FRAGMENT_VEICULO_DETALHE", progressDialog);
											} catch (Exception e) {
												Log.e("", e.getMessage());
												FirebaseCrashlytics.getInstance().recordException(e);
											}

										}
									}else{
										alertaDialogoBluetooth.dismiss();
										com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
												"Para usar as funções bluetooth selecione o bluetooth do veículo "+veiculoMobileMaster.getPlaca(),
												6000);
										snackbar.setTextColor(Color.WHITE);
										snackbar.show();
									}
								}
							}));

							Button buttonSearchDevicesBluetooth = viewDialogSearchBluetooth.findViewById(R.id.btn_search_bluetooth);
							buttonSearchDevicesBluetooth.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Each search starts from an empty list. The adapter is given
									// the new list before the scan fills it.
									listaDevice = new ArrayList<>();
									deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
									deviceBluetoothAdapter.notifyDataSetChanged();
									procurarDeviceBluetooth();
								}
							});

							Button buttonCancelModal = viewDialogSearchBluetooth.findViewById(R.id.btn_cancel_modal_search_bluetooth);
							buttonCancelModal.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									alertaDialogoBluetooth.dismiss();
								}
							});
							alertaDialogoBluetooth.show();
						}
					});

					btnAncora = bottomSheet.findViewById(R.id.bottom_sheet_btn_anchor);
					btnAncora.setTextColor(getResources().getColor(R.color.dayNightBlue));
					btnAncora.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The button's mode comes from its visible text. If the text equals
							// btn_remover, a click removes the anchor; any other text opens the
							// create dialog. Every place that changes the text must keep this in
							// step with the stored anchor.
							if (btnAncora.getText().toString().equalsIgnoreCase(mActivity.getString(R.string.btn_remover))) {
								bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
								Drawable createAnchor = ResourcesCompat.getDrawable(getResources(), R.drawable.img_create_anchor, null);
								btnAncora.setText(mActivity.getString(R.string.btn_anchor));
								btnAncora.setTextColor(getResources().getColor(R.color.dayNightBlue));
								btnAncora.setCompoundDrawablesWithIntrinsicBounds(null, createAnchor, null, null);
								String dataScriptJS = "";
								// ancoraMobileApoio only reflects the anchor that existed when the
								// view was built. If the anchor was created later in this same
								// view, the else branch looks it up again by plate so it can still
								// be audited and deleted.
								if (ancoraMobileApoio != null) {
									if (ppAuditoriaAncora != null) {
										if (ppAuditoriaAncora.getValor().equals("1")) {
											AuditoriaAncoraDto log = new AuditoriaAncoraDto();
											// Ids go through String.valueOf and then
											// Integer.valueOf. A value outside the int range
											// throws NumberFormatException, and the outer catch of
											// onCreateView does not cover this click.
											log.setAppId(Integer.valueOf(String.valueOf(sessaoMobileDAO.get().getPortalDados().getId())));
											log.setDataInicioAncora(ancoraMobileApoio.getDataInicio());
											log.setLatitude(ancoraMobileApoio.getLatitude());
											log.setLongitude(ancoraMobileApoio.getLongitude());
											log.setLocalizacao(ancoraMobileApoio.getLocalizacao());
											log.setRaio(ancoraMobileApoio.getRaio());
											log.setPlaca(ancoraMobileApoio.getPlaca());
											log.setUserLogin(sessaoMobileDAO.get().getUsuarioDados().getUsuario());
											log.setUserId(Integer.valueOf(String.valueOf(sessaoMobileDAO.get().getUsuarioDados().getId())));
											log.setFabricante(ancoraMobileApoio.getFabricante());
											log.setVeiculoId(Integer.valueOf(String.valueOf(ancoraMobileApoio.getVeiculoId())));
											log.setSerial(ancoraMobileApoio.getSerial());
											log.setPosicaoMobile(ancoraMobileApoio.getLastPosition());

											// The anchor's end time is the moment it is removed.
											log.setDataFimAncora(timeZone());

											//insere dados da auditoria ancora
											logAuditoriaAncora(log);
										}
									}
									//deletar ancora
									ancoraMobileDAO.delete(ancoraMobileApoio);


								} else {

									AncoraMobile ancoraMobile =	ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());
									if(ancoraMobile != null){
										if (ppAuditoriaAncora != null) {
											if (ppAuditoriaAncora.getValor().equals("1")) {
												AuditoriaAncoraDto log = new AuditoriaAncoraDto();
												log.setAppId(Integer.valueOf(String.valueOf(sessaoMobileDAO.get().getPortalDados().getId())));
												log.setDataInicioAncora(ancoraMobile.getDataInicio());
												log.setLatitude(ancoraMobile.getLatitude());
												log.setLongitude(ancoraMobile.getLongitude());
												log.setLocalizacao(ancoraMobile.getLocalizacao());
												log.setRaio(ancoraMobile.getRaio());
												log.setPlaca(ancoraMobile.getPlaca());
												log.setUserLogin(sessaoMobileDAO.get().getUsuarioDados().getUsuario());
												log.setUserId(Integer.valueOf(String.valueOf(sessaoMobileDAO.get().getUsuarioDados().getId())));
												log.setFabricante(ancoraMobile.getFabricante());
												log.setVeiculoId(Integer.valueOf(String.valueOf(ancoraMobile.getVeiculoId())));
												log.setSerial(ancoraMobile.getSerial());
												log.setPosicaoMobile(ancoraMobile.getLastPosition());

												log.setDataFimAncora(timeZone());

												//insere dados da auditoria ancora
												logAuditoriaAncora(log);
											}
										}
										//deletar ancora
										ancoraMobileDAO.delete(ancoraMobile);


									}
									// When no anchors are left, notification id 0 is cancelled and
									// AncoraService is stopped. This only happens in the branch
									// that looks the anchor up again.
									List<AncoraMobile> list = ancoraMobileDAO.getAll();
									if(list != null){
										if (list.isEmpty()) {
											try {
												ApplicationUtils applicationUtils = ApplicationUtils.getInstance();
												Context context = applicationUtils.getApplicationContext();
												NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
												notificationManager.cancel(0);
												Intent intent = new Intent(mActivity, AncoraService.class);
												mActivity.stopService(intent);
											} catch (Exception e) {
												Log.e("erro", e.getMessage());
												FirebaseCrashlytics.getInstance().recordException(e);
											}
										}

									}

								}

								if(tipoMapa != null){
									if(tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")){
										dataScriptJS = mapasUtils.limparMapaDetalhesLeaflet()+" "+mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true);
									}else if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
										dataScriptJS = mapasUtils.clearAllMapDetailsGoogleMaps()+" "+mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity);
									}else{
										dataScriptJS = mapasUtils.limparMapaDetalhesLeaflet()+" "+mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true);
									}
								}else{
									dataScriptJS = mapasUtils.limparMapaDetalhesLeaflet()+" "+mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true);
								}
								wb.loadUrl("javascript: " + dataScriptJS);

							} else {
								View viewAnchorBuild = mActivity.getLayoutInflater().inflate(R.layout.dialog_ancora, mViewGroup, false);
								View textView = viewAnchorBuild.findViewById(R.id.textViewCentralAlert);
								SwitchMaterial switchCompat = viewAnchorBuild.findViewById(R.id.switchCentralAlert);
								// The switch is hidden only when the key is missing. If the key
								// exists with any value other than "1", the switch keeps the
								// visibility from the layout and gets no listener.
								if(hm.containsKey("mobile.permissao.alerta.central.ancora")) {
									PortalParametros pp2 = hm.get("mobile.permissao.alerta.central.ancora");
									if (pp2 != null) {
										if ("1".equals(pp2.getValor())) {
											textView.setVisibility(View.VISIBLE);
											switchCompat.setVisibility(View.VISIBLE);
											switchCompat.setEnabled(true);
											// sendCentralAlert is a field, so the choice carries
											// over to later anchor dialogs until the switch is
											// changed again.
											switchCompat.setOnCheckedChangeListener((compoundButton, b) -> {
												if (b) {
													sendCentralAlert = 1;
												} else {
													sendCentralAlert = 0;
												}
											});
										}
									}
								} else {
									textView.setVisibility(View.GONE);
									switchCompat.setVisibility(View.GONE);
								}
								AlertDialog.Builder alertaDialogBuilderAnchor;
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									alertaDialogBuilderAnchor = new AlertDialog.Builder(viewAnchorBuild.getContext(), R.style.CustomDialogTheme);
								} else {
									alertaDialogBuilderAnchor = new AlertDialog.Builder(viewAnchorBuild.getContext());
								}

								alertaDialogBuilderAnchor.setView(viewAnchorBuild);
								AlertDialog alertaDialogAncora = alertaDialogBuilderAnchor.create();
								TextView textViewMetros = viewAnchorBuild.findViewById(R.id.anchor_metros);
								SeekBar seekBar = viewAnchorBuild.findViewById(R.id.seekBarRaio);
								// The radius starts at 250 metres. The minimum of 10 is only
								// enforced when the thumb is released, so values below 10 can show
								// while dragging.
								seekBar.setProgress(250);
								seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

									@Override
									public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
										String value = seekBar.getProgress() + " " + mActivity.getString(R.string.dialog_meters);
										textViewMetros.setText(value);
									}

									@Override
									public void onStartTrackingTouch(SeekBar seekBar) {
									}

									@Override
									public void onStopTrackingTouch(SeekBar seekBar) {
										if (seekBar.getProgress() < 10) {
											seekBar.setProgress(10);
										}
									}
								});

								Button buttonCancel =viewAnchorBuild.findViewById(R.id.anchor_btn_cancel);
								buttonCancel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										alertaDialogAncora.dismiss();
									}
								});


								Button buttonStartAnchor = viewAnchorBuild.findViewById(R.id.anchor_btn_create);
								buttonStartAnchor.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {

										// The code 2 passed here must match the code used by
										// requestPermission below.
										if (!permissionsUtils.checkPermission(mActivity, 2)) {
											View viewAnchor = getLayoutInflater().inflate(R.layout.dialog_anchor_permissions, null, false);
											AlertDialog.Builder alertaDialogBuilderAnchor;
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
												alertaDialogBuilderAnchor = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
											} else {
												alertaDialogBuilderAnchor = new AlertDialog.Builder(mActivity);
											}

											alertaDialogBuilderAnchor.setView(viewAnchor);

											AlertDialog dialogAnchor = alertaDialogBuilderAnchor.create();

											Button buttonAnchorSettings = viewAnchor.findViewById(R.id.anchor_btn_permissions_settings);
											buttonAnchorSettings.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {

													dialogAnchor.dismiss();
													Intent intent = new Intent(
															Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
															Uri.parse("package:" + mActivity.getPackageName()));
													try {
														startActivity(intent);
													} catch (Exception e) {
														FirebaseCrashlytics.getInstance().recordException(e);
														Log.w("ErrorLog", "Unable to launch app draw overlay settings " + intent, e);
													}
												}
											});

											Button buttonAnchorOk = viewAnchor.findViewById(R.id.anchor_btn_ok);
											buttonAnchorOk.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													dialogAnchor.dismiss();
													permissionsUtils.requestPermission(mActivity, 2);

												}
											});

											dialogAnchor.show();
										} else {
											//tem conexão com a internet
											if(ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()){
												//inicia o serviço
												//verificar se o serviço está rodando
												boolean myServiceRunning = ApplicationUtils.getInstance().getServiceUtils().isMyServiceRunning(this.getClass());
												if (!myServiceRunning) {
													ApplicationUtils.getInstance().getServiceUtils().startLocationService();
												}

												// The session is loaded lazily. Its token is
												// required by the request parameters.
												if (sessaoMobile == null) {
													sessaoMobile = sessaoMobileDAO.get();
												}
												if(progressDialog == null){
													progressDialog = new ProgressDialog(mActivity);
												}
												SpannableString span = new SpannableString(getString(R.string.pd_creating_anchor).concat("..."));
												span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_creating_anchor).concat("...").length(), 0);
												progressDialog.setIndeterminate(true);
												progressDialog.setMessage(span);
												progressDialog.setCanceledOnTouchOutside(false);
												progressDialog.show();

												Map<String, String> params = new HashMap<>();
												params.put("token", sessaoMobile.getToken());
												params.put("placa", veiculoMobileMaster.getPlaca());

												// The request language follows the app locale: "es"
												// sends es-Es, "en" sends en-Us, and anything else
												// sends pt-Br.
												Configuration config = FragmentVeiculoDetalhe.this.getContext().getResources().getConfiguration();
												if (config.locale.getLanguage().equals("es")) {
													params.put("Accept-Language", "es-Es");
												} else if (config.locale.getLanguage().equals("en")) {
													params.put("Accept-Language", "en-Us");
												} else {
													params.put("Accept-Language", "pt-Br");
												}
												new VeiculoPorPlacaRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {

													@Override
													public void onSuccess(NetworkResponse response) {

														// The anchor is saved locally only after the portal
														// returns the vehicle. A failure in that step shows
														// an error and leaves the button in remove mode.
														if(response.statusCode == RequestNetworkConstants.REQUEST_OK){
															String dataScriptJS = "";
															try{
																alertaDialogAncora.dismiss();
																bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
																Drawable deleteAnchor = ResourcesCompat.getDrawable(getResources(), R.drawable.img_delete_anchor, null);
																btnAncora.setText(mActivity.getString(R.string.btn_remover));
																btnAncora.setTextColor(getResources().getColor(R.color.dayNightRed));
																btnAncora.setCompoundDrawablesWithIntrinsicBounds(null, deleteAnchor, null, null);
																JacksonUtils jacksonUtils = new JacksonUtils();
																// The vehicle is replaced by the server's copy, so
																// the anchor and the map scripts use its latest
																// position.
																veiculoMobileMaster = jacksonUtils.getObjectMapper().readValue(new String(response.data), new TypeReference<VeiculoMobile>(){});

																buildListDetalhe();
																//cria a nova ancora na base de dados local
																try{
																	PosicaoMobile posicaoMobile = veiculoMobileMaster.getPosicaoMobile();
																	// Local keys come from getLastKey on each utility.
																	// The position and the anchor get separate ids.
																	posicaoMobile.setId(posicaoMobileUtils.getLastKey());
																	AncoraMobile ancoraMobileCreate = new AncoraMobile();
																	ancoraMobileCreate.setId(Long.parseLong(String.valueOf(ancoraUtils.getLastKey())));
																	ancoraMobileCreate.setPlaca(veiculoMobileMaster.getPlaca());
																	ancoraMobileCreate.setVeiculoTipo(veiculoMobileMaster.getTipo());
																	ancoraMobileCreate.setLocalizacao(veiculoMobileMaster.getPosicaoMobile().getLocalizacao());
																	// The radius in metres is the slider progress, for
																	// example 250 becomes 250.0.
																	ancoraMobileCreate.setRaio(Double.parseDouble(String.valueOf(seekBar.getProgress())));
																	ancoraMobileCreate.setLatitude(veiculoMobileMaster.getPosicaoMobile().getLatitude());
																	ancoraMobileCreate.setLongitude(veiculoMobileMaster.getPosicaoMobile().getLongitude());
																	ancoraMobileCreate.setDeletado(false);
																	ancoraMobileCreate.setLastPosition(posicaoMobile);
																	ancoraMobileCreate.setDataInicio(timeZone());
																	ancoraMobileCreate.setVeiculoId(veiculoMobileMaster.getId());
																	ancoraMobileCreate.setFabricante(veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo());
																	// The serial is parsed from the device number. A
																	// non-numeric number throws, so the anchor is not
																	// saved and the error snackbar shows.
																	ancoraMobileCreate.setSerial(Integer.valueOf(veiculoMobileMaster.getDispositivoMobile().getNumero()));
																	ancoraMobileCreate.setAlerta_central(sendCentralAlert);

																	ancoraMobileDAO.save(ancoraMobileCreate);

																	if(progressDialog != null) {
																		if (progressDialog.isShowing()) {
																			progressDialog.dismiss();
																		}
																	}
																	// The monitoring service starts only after the
																	// anchor is stored.
																	Intent intent = new Intent(mActivity, AncoraService.class);
																	mActivity.startService(intent);
																	if(tipoMapa!= null){
																		if(tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")){
																			dataScriptJS = mapasUtils.limparMapaDetalhesLeaflet()+" "+mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity,true)+" "+mapasUtils.getAncora(ancoraMobileCreate);
																		}else if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
																			dataScriptJS = mapasUtils.clearAllMapDetailsGoogleMaps()+" "+mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity)+" "+mapasUtils.getAnchorGoogleMaps(ancoraMobileCreate);
																		}else{
																			dataScriptJS = mapasUtils.limparMapaDetalhesLeaflet()+" "+mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity,true)+" "+mapasUtils.getAncora(ancoraMobileCreate);
																		}
																	}else{
																		dataScriptJS = mapasUtils.limparMapaDetalhesLeaflet()+" "+mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity,true)+" "+mapasUtils.getAncora(ancoraMobileCreate);
																	}

																	wb.loadUrl("javascript: " + dataScriptJS);

																}catch(Exception e){
																	FirebaseCrashlytics.getInstance().recordException(e);
																	Log.e("error", e.getMessage());
																	com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),mActivity.getString(R.string.snack_create_anchor_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																	snackbar.setTextColor(Color.WHITE);
																	snackbar.show();
																}

															}catch(Exception e){
																FirebaseCrashlytics.getInstance().recordException(e);
																Log.e("error", e.getMessage());
																com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),mActivity.getString(R.string.snack_create_anchor_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																snackbar.setTextColor(Color.WHITE);
																snackbar.show();
															}


														}else{
															// 204 means the plate was not found. Other non-200
															// success codes do nothing here.
															if(response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT){
																if(progressDialog != null){
																	if(progressDialog.isShowing()){
																		progressDialog.dismiss();
																	}
																}
																com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																		mActivity.getString(R.string.snack_search_vehicle_not_found_error),
																		com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																snackbar.setTextColor(Color.WHITE);
																snackbar.show();

															}
														}


													}}, new RequestNetwork.RequestNetworkErrorListener() {

													@Override
													public void onError(NetworkResponse error) {
														// The error callback can arrive after the fragment
														// is detached. This check keeps it from touching
														// mActivity or the views then.
														if (FragmentVeiculoDetalhe.this.isAdded() && FragmentVeiculoDetalhe.this.mActivity != null) {
															if(progressDialog != null){
																if(progressDialog.isShowing()){
																	progressDialog.dismiss();
																}
															}
															if(error != null) {
																int statusCode = error.statusCode;
																// Codes 10, 408 and any unlisted code switch the
																// link between default and contingency. Codes 20,
																// 30, 40 and 403 only show a message, and 401 logs
																// the user out.
																if(statusCode == 10){
																	tipoLinkUtils.alterLinkDefaultOrContingency();
																	String erro;
																	erro = mActivity.getString(R.string.snack_status_code_10_error)+" "+statusCode;
																	com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
																			erro,
																			4500);
																	snackbar.setTextColor(Color.WHITE);
																	snackbar.show();
																}else{
																	if(statusCode == 20){
																		String erro;
																		erro = mActivity.getString(R.string.snack_status_code_20_error)+" "+statusCode;
																		com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
																				erro,
																				4500);
																		snackbar.setTextColor(Color.WHITE);
																		snackbar.show();
																	}else{
																		if(statusCode == 30){
																			String erro;
																			erro = mActivity.getString(R.string.snack_status_code_30_error)+" "+statusCode;
																			com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
																					erro,
																					4500);
																			snackbar.setTextColor(Color.WHITE);
																			snackbar.show();
																		}else{
																			if(statusCode == 40){
																				String erro;
																				erro = mActivity.getString(R.string.snack_status_code_40_error)+" "+statusCode;
																				com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
																						erro,
																						4500);
																				snackbar.setTextColor(Color.WHITE);
																				snackbar.show();
																			}else{
																				if(statusCode == 401){
																					LogOffUtils.fazerLogOff(mActivity);
																				}else{
																					if(statusCode == 403){
																						com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																								mActivity.getString(R.string.snack_conection_status_code_403_error)+" "+statusCode,
																								4500);
																						snackbar.setTextColor(Color.WHITE);
																						snackbar.show();
																					}else{
																						if(statusCode == 408){
																							tipoLinkUtils.alterLinkDefaultOrContingency();
																							String erro;
																							erro = mActivity.getString(R.string.snack_status_code_408_error)+" "+statusCode;
																							com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
																									erro,
																									4500);
																							snackbar.setTextColor(Color.WHITE);
																							snackbar.show();
																						}else{
																							tipoLinkUtils.alterLinkDefaultOrContingency();
																							com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																									mActivity.getString(R.string.snack_create_anchor_status_code_error)+" "+statusCode,
																									com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																							snackbar.setTextColor(Color.WHITE);
																							snackbar.show();
																						}
																					}

																				}
																			}


																		}
																	}

																}

															}else{
																// When there is no response at all, it is treated
																// like an unknown code: the link is switched and a
																// generic error is shown.
																tipoLinkUtils.alterLinkDefaultOrContingency();
																com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																		mActivity.getString(R.string.snack_create_anchor_error),
																		com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																snackbar.setTextColor(Color.WHITE);
																snackbar.show();
															}

														}
													}}, new RequestNetwork.RequestNetworkUnathorizedListener() {
													@Override
													public void onUnathorized(NetworkResponse response) {
														if(progressDialog != null){
															if(progressDialog.isShowing()){
																progressDialog.dismiss();
															}
														}

														if(response != null) {
															// On the unauthorized path, only 401 logs out. Any
															// other code just switches the link.
															if(response.statusCode == 401){
																LogOffUtils.fazerLogOff(mActivity);
															}else{
																tipoLinkUtils.alterLinkDefaultOrContingency();
															}

														}

													}
												});
											}else{
												if (!mActivity.isFinishing()) {
													try{
														Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();
														if(portalParametros.containsKey("mobile.modo.offline")){
															PortalParametros param = portalParametros.get("mobile.modo.offline");
															if(param != null){
																// With offline mode set to "1", a no-connection
																// dialog is shown. Otherwise, or if the parameter is
																// missing, a snackbar is shown.
																if(param.getValor() != null && !param.getValor().isEmpty() && param.getValor().equals("1")){
																	ViewGroup viewGroup = mActivity.findViewById(com.google.android.material.R.id.container);
																	dialogUtils.dialogNotInternetConection(getLayoutInflater(),viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));

																}else{
																	com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																			getString(R.string.snack_not_conection_internet_error),
																			com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																	snackbar.setTextColor(Color.WHITE);
																	snackbar.show();
																}

															}else{
																com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																		getString(R.string.snack_not_conection_internet_error),
																		com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
																snackbar.setTextColor(Color.WHITE);
																snackbar.show();
															}
														}else{
															com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
																	getString(R.string.snack_not_conection_internet_error),
																	com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
															snackbar.setTextColor(Color.WHITE);
															snackbar.show();
														}
													}catch(Exception e){
														e.printStackTrace();
														FirebaseCrashlytics.getInstance().recordException(e);
													}
												}

											}
										}
									}

								});

								// requestWindowFeature has to be called before show, or it has no
								// effect.
								alertaDialogAncora.requestWindowFeature(Window.FEATURE_NO_TITLE);
								alertaDialogAncora.show();
							}
						}
					});
					// The initial button mode comes from the anchor stored for this plate when the
					// view is built.
					if(ancoraMobileApoio != null){
						Drawable deleteAnchor = ResourcesCompat.getDrawable(getResources(), R.drawable.img_delete_anchor, null);
						btnAncora.setText(mActivity.getString(R.string.btn_remover));
						btnAncora.setTextColor(getResources().getColor(R.color.dayNightRed));
						btnAncora.setCompoundDrawablesWithIntrinsicBounds(null, deleteAnchor, null, null);
					}else{
						Drawable createAnchor = ResourcesCompat.getDrawable(getResources(), R.drawable.img_create_anchor, null);
						btnAncora.setText(mActivity.getString(R.string.btn_anchor));
						btnAncora.setTextColor(getResources().getColor(R.color.dayNightBlue));
						btnAncora.setCompoundDrawablesWithIntrinsicBounds(null, createAnchor, null, null);
					}

					PortalParametros ppMenuNotificacoes = portalParametrosDAO.findByName("mobile.menu.notificacoes");
					if(ppMenuNotificacoes != null && ppMenuNotificacoes.getValor() != null){
						// When notifications are off ("0"), anchors cannot be created or removed
						// from here. The grey is the same in both themes.
						if(ppMenuNotificacoes.getValor().equalsIgnoreCase("0")){
							btnAncora.setEnabled(false);
							if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
								btnAncora.setBackgroundColor(Color.parseColor("#cccccc"));
							}else {
								btnAncora.setBackgroundColor(Color.parseColor("#cccccc"));
							}
						}
					}


				}catch(Exception e){
					Log.e("erro", e.getMessage());
					FirebaseCrashlytics.getInstance().recordException(e);
				}
				// Nested scrolling lets the list scroll inside the bottom sheet. It is only
				// available from Lollipop on.
				listView = bottomSheet.findViewById(R.id.listView);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					listView.setNestedScrollingEnabled(true);
				}
				veiculoDetalheAdapter = new VeiculoDetalheAdapter(v.getContext(), new ArrayList<>());

				PortalParametros ppBlock = hm.get("mobile.permissao.veiculos.bloqueio");
				PortalParametros ppUnblock = hm.get("mobile.permissao.veiculos.desbloqueio");
				PortalParametros ppAnchor = hm.get("mobile.permissao.veiculos.ancora");
				PortalParametros ppBluetooth = hm.get("mobile.permissao.veiculos.bluetooth");

				// Smartphone vehicles never show lock, unlock or Bluetooth buttons. Only the
				// anchor button depends on its parameter.
				if(veiculoMobileMaster.getSmartfone()){
					btnBloqueio.setVisibility(View.GONE);
					btnDesbloqueio.setVisibility(View.GONE);
					btnBluetoothParear.setVisibility(View.GONE);
					btnBluetoothDesparear.setVisibility(View.GONE);
					if(ppAnchor != null){
						if(ppAnchor.getValor()!=null && !ppAnchor.getValor().isEmpty() && ppAnchor.getValor().equals("0")){
							btnAncora.setVisibility(View.GONE);
						}
					}
					// The container is hidden only when anchor, lock, unlock and pair are all
					// gone. The unpair button is not part of this check.
					if(btnAncora.getVisibility() == View.GONE){
						if(btnBloqueio.getVisibility() == View.GONE){
							if(btnDesbloqueio.getVisibility() == View.GONE){
								if(btnBluetoothParear.getVisibility() == View.GONE){
									linearLayout.setVisibility(View.GONE);
								}
							}
						}
					}
				}else{
					// This branch runs only when all four permission parameters exist. If any one
					// is missing, each present parameter is applied on its own in the else branch.
					if(ppBlock != null && ppUnblock != null && ppAnchor != null && ppBluetooth != null){
						if(ppBlock.getValor()!=null && !ppBlock.getValor().isEmpty() && ppBlock.getValor().equals("0") && ppUnblock.getValor()!=null && !ppUnblock.getValor().isEmpty() && ppUnblock.getValor().equals("0") && ppAnchor.getValor()!=null && !ppAnchor.getValor().isEmpty() && ppAnchor.getValor().equals("0") && !ppBluetooth.getValor().isEmpty() && ppBluetooth.getValor().equals("0")){
							btnAncora.setVisibility(View.GONE);
							btnBloqueio.setVisibility(View.GONE);
							btnDesbloqueio.setVisibility(View.GONE);
							btnBluetoothParear.setVisibility(View.GONE);
							btnBluetoothDesparear.setVisibility(View.GONE);
						}else{
							if(ppBlock.getValor()!=null && !ppBlock.getValor().isEmpty() && ppBlock.getValor().equals("0")){
								btnBloqueio.setVisibility(View.GONE);
							}
							if(ppUnblock.getValor()!=null && !ppUnblock.getValor().isEmpty() && ppUnblock.getValor().equals("0")){
								btnDesbloqueio.setVisibility(View.GONE);
							}
							if(ppAnchor.getValor()!=null && !ppAnchor.getValor().isEmpty() && ppAnchor.getValor().equals("0")){
								btnAncora.setVisibility(View.GONE);
							}
							if(ppBluetooth.getValor()!=null && !ppBluetooth.getValor().isEmpty() && ppBluetooth.getValor().equals("0")){
								btnBluetoothParear.setVisibility(View.GONE);
								btnBluetoothDesparear.setVisibility(View.GONE);
							}else{
								if(veiculoMobileMaster.getDispositivoMobile()!= null && veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo()!= null){
									// When Bluetooth is allowed, the pairing buttons stay visible
									// only for a device whose manufacturer code is "132".
									if(!veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo().equalsIgnoreCase("132")){
										btnBluetoothParear.setVisibility(View.GONE);
										btnBluetoothDesparear.setVisibility(View.GONE);
									}
								}
							}

							if(btnAncora.getVisibility() == View.GONE){
								if(btnBloqueio.getVisibility() == View.GONE){
									if(btnDesbloqueio.getVisibility() == View.GONE){
										if(btnBluetoothParear.getVisibility() == View.GONE){
											linearLayout.setVisibility(View.GONE);
										}
									}
								}
							}

						}


					}else{
						if(ppBlock != null) {
							if (ppBlock.getValor()!=null && !ppBlock.getValor().isEmpty() && ppBlock.getValor().equals("0")) {
								btnBloqueio.setVisibility(View.GONE);
							}
						}
						if(ppUnblock != null){
							if(ppUnblock.getValor()!=null && !ppUnblock.getValor().isEmpty() && ppUnblock.getValor().equals("0")){
								btnDesbloqueio.setVisibility(View.GONE);
							}
						}


						if(ppAnchor != null){
							if(ppAnchor.getValor()!=null && !ppAnchor.getValor().isEmpty() && ppAnchor.getValor().equals("0")){
								btnAncora.setVisibility(View.GONE);
							}
						}

						if(ppBluetooth != null) {
							if (ppBluetooth.getValor()!=null && !ppBluetooth.getValor().isEmpty() && ppBluetooth.getValor().equals("0")) {
								btnBluetoothParear.setVisibility(View.GONE);
								btnBluetoothDesparear.setVisibility(View.GONE);
							}
						}

						if(btnAncora.getVisibility() == View.GONE){
							if(btnBloqueio.getVisibility() == View.GONE){
								if(btnDesbloqueio.getVisibility() == View.GONE){
									if(btnBluetoothParear.getVisibility() == View.GONE){
										linearLayout.setVisibility(View.GONE);
									}
								}
							}
						}

					}

				}

				// The detail list is built after the buttons, so it reflects the vehicle as parsed
				// from the arguments.
				buildListDetalhe();
			}

		}

		// Automatic refresh needs the flag set to "1" and an interval from "10s" to "60s". Any
		// other interval value starts no timer. This runs even when the view or the vehicle is
		// null.
		if(ppAtualizarPosicao != null){
			if(ppAtualizarPosicao.getValor().equals("1")){
				if(ppTempoatualizarPosicao != null){
					switch (ppTempoatualizarPosicao.getValor()){
						case "10s":
							startTimer(10000);
							break;
						case "20s":
							startTimer(20000);
							break;
						case "30s":
							startTimer(30000);
							break;
						case "40s":
							startTimer(40000);
							break;
						case "50s":
							startTimer(50000);
							break;
						case "60s":
							startTimer(60000);
							break;
					}
				}
			}
		}

		// This is null when no inflater was given.
		return v;
	}

}
