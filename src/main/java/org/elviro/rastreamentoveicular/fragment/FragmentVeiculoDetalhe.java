/*
 * Shows one vehicle in a WebView map with a bottom-sheet detail list, and wires lock, unlock,
 * anchor, Bluetooth pairing, OBD and route controls plus refresh, route and options menu items.
 * The vehicle comes in as JSON under "veiculoMobile". The map page is chosen by TipoMapa, and
 * MapasUtils builds the JavaScript that loadUrl or evaluateJavascript runs. Server calls (vehicle
 * by plate, positions, device list, anchor audit, OBD, position events) answer through listener
 * objects that redraw the map and rebuild the list from the shared fields veiculoMobileMaster,
 * tipoMapa, progressDialog and mActivity. A main-looper Handler loop started at the end of
 * onCreateView calls rotasWithUpdate at the configured interval unless stopAuto or
 * modalIsOpenListDevices is set, and stopTimer ends it. Bluetooth goes through three broadcast
 * receivers and BluetoothConnectionService, and static methods such as showSuccessMsg forward to
 * the instance stored in fragmentVeiculoDetalhe by the latest onCreateView.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.grooups.mportal.application.R;
import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.realm.Realm;
import io.realm.RealmResults;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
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
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.dto.AuditoriaAncoraDto;
import org.elviro.rastreamentoveicular.model.dto.ObdDTO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.model.portal.Posicao;
import org.elviro.rastreamentoveicular.receiver.BluetoothVisibleReceiver;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.ancora.AuditoriaAncoraRequest;
import org.elviro.rastreamentoveicular.request.localizacao.SendPositionEventRequest;
import org.elviro.rastreamentoveicular.request.obd.GetObdRequest;
import org.elviro.rastreamentoveicular.request.posicao.DispositivosRequest;
import org.elviro.rastreamentoveicular.request.posicao.PosicaoRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.service.AncoraService;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.AncoraUtils;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DateUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.ListDataUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.PosicaoMobileUtils;
import org.elviro.rastreamentoveicular.utils.StringAppUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment that shows the details of a vehicle.
 *
 * Detail screen for one vehicle: a map in a WebView, a bottom sheet with the vehicle's details,
 * and command buttons for lock, unlock, anchor and Bluetooth pairing. The vehicle arrives as a
 * JSON string in the arguments under "veiculoMobile".
 *
 * Screen with the details of one vehicle. It lists the vehicle data, lets the user dial up to four
 * contacts from the bottom rows of the list, and asks the server for a route to draw in the map
 * WebView. Network callbacks read mActivity, progressDialog and wb when they arrive, so those
 * fields must still be usable after the request has been sent.
 *
 * Vehicle detail screen: shows the vehicle data and handles Bluetooth pairing
 * and the lock and unlock commands.
 *
 * Shows one vehicle's latest position on a WebView map and refreshes it from the server by plate;
 * mActivity, wb, veiculoMobileMaster and tipoMapa must be set before getVehicle runs.
 *
 * Detail screen for one vehicle. It requests positions and device lists, draws the route in a
 * WebView through injected JavaScript, and records anchor audits.
 */
public class FragmentVeiculoDetalhe extends Fragment {
    //Formatação de data
    private SimpleDateFormat sdf, sdf2;
    /**
     * Shared by the Bluetooth connect, lock and unlock, anchor creation, refresh and route flows.
     * Each flow creates it lazily when null, puts its own coloured message on it and shows it, and
     * the matching network or Bluetooth callback dismisses it. getStatusComponentLock is the one
     * place that replaces it with a brand-new instance rather than reusing it. onDestroyView
     * dismisses it if it is still showing when the view goes away.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onAttach from the host activity and replaced, not cleared, in onDetach by the
     * activity ApplicationUtils tracks. Dialogs, receivers, string lookups, runOnUiThread and
     * snackbars in this class go through this field, so listeners that land after detach still
     * find an activity to use.
     */
    private AppCompatActivity mActivity;
    /**
     * Set each time the pairing dialog is built. descobrindoDevices makes both views visible when
     * a scan starts, and its 20-second timer hides them again. descobrindoDevices reads them
     * directly, so the pair button must have built the dialog before a scan is started from any
     * path, including the state receiver.
     */
    private GifImageView gifImageView;
    private TextView textViewBuscarBluetooth;
    // Objetos Bluetooth
    private Button btnBluetoothParear;
    /**
     * Enabled with full alpha when a connection is up (showMsgSuccess and onStart) and disabled at
     * 0.5 alpha when the link drops or the device is unpaired. btnBluetoothParear is toggled the
     * opposite way in those same places, so exactly one of the pair and unpair buttons is active
     * after each of them runs.
     */
    private Button btnBluetoothDesparear;

    private LinearLayout linearLayout;
    private ListView listView;

    /**
     * Built fresh by each click on the pair button. mBondStateReceiver and the device-click
     * handler dismiss it once the chosen device is bonded, and the cancel button or a wrong device
     * also closes it.
     */
    private AlertDialog alertaDialogoBluetooth;
    /**
     * Filled with BluetoothAdapter.getDefaultAdapter() by the pair button and by the single-record
     * branch of onStart. procurarDeviceBluetooth, descobrindoDevices and the several-record branch
     * of onStart read whatever value is stored here, which is null on hardware without Bluetooth.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The device picked in the pairing dialog, or rebuilt from the stored pairing's MAC address in
     * onStart. The unpair button, showMsgSuccess and showMsgErrorReadComponentLock all look up the
     * stored VeiculoPareado by this device's address, and onStop checks its bond state before
     * closing the client.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * A new service object is created each time a connection is started. sendCommandLock,
     * sendCommandUnlock, getStatusBloqueio and stopClient are sent to the most recent one, so an
     * older client is no longer reachable from this fragment after a reconnect.
     */
    private BluetoothConnectionService bluetoothConnectionService;

    /**
     * Devices found during the current scan. The pair button and the search button each start a
     * new empty list; mDeviceFoundReceiver appends to this list and hands the same list object to
     * deviceBluetoothAdapter, so the adapter rows and this list stay identical.
     */
    private List<BluetoothDevice> listaDevice;
    private DeviceBluetoothAdapter deviceBluetoothAdapter;

    /**
     * Chooses the path of the lock and unlock buttons: true sends the command over the Bluetooth
     * link, false opens the DialogUtils command dialog for the vehicle. showMsgSuccess is the only
     * place that sets it to true; the unpair button, showMsgErrorConnection and
     * showMsgErrorReadComponentLock set it back to false.
     */
    private boolean bluetoothConectado = false;

    private Button btnAncora;
    private Button btnBloqueio;
    private Button btnDesbloqueio;
    /**
     * Points at the instance whose view was created most recently, because onCreateView assigns
     * it. The static show methods near the end of the class forward to it, so they need
     * onCreateView to have run at least once; when a new detail screen builds its view, the
     * earlier instance stops receiving those calls.
     */
    public static FragmentVeiculoDetalhe fragmentVeiculoDetalhe;
    /**
     * Event date text in sdf format that the auto-refresh loop uses as the start of its position
     * window. getVehicle and layoutButtonListDispositivo set it from the vehicle's position only
     * while it is null, the refresh menu item clears it before calling getVehicle, and
     * dialogListDevices overwrites it with the chosen device's first position. While it is null
     * each tick fails to parse it, the exception is printed and no request is sent for that tick.
     */
    String dataEventForAutoLastPosition;
    /**
     * The cast makes the host an AppCompatActivity; a host of another type fails here with
     * ClassCastException. Everything later that needs the activity reads the stored field rather
     * than calling getActivity().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }
    /**
     * Registered by procurarDeviceBluetooth when the adapter is off and the system has been asked
     * to enable it. On STATE_ON it starts discovery through descobrindoDevices, opens the system
     * request to make this phone discoverable for 300 seconds and registers a new
     * BluetoothVisibleReceiver for scan-mode changes. On STATE_TURNING_ON it pushes the current
     * device list into the adapter; the two off states are only logged.
     */
    private final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null && intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                //pega alteracoes no estado da conexao
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // A broadcast without EXTRA_STATE yields BluetoothAdapter.ERROR, which matches
                // none of the cases below, so such a broadcast changes nothing.
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.i("BLUETOOTH STATE", "OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.i("BLUETOOTH STATE", "TURNING OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // descobrindoDevices checks permission code 4 first; without that
                        // permission it only issues the permission request and no scan starts,
                        // while the discoverable prompt below still opens.
                        descobrindoDevices();
                        Intent intent1 =
                                new Intent(BluetoothAdapter
                                        .ACTION_REQUEST_DISCOVERABLE);
                        intent1.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                        mActivity.startActivity(intent1);

                        IntentFilter intentFilter =
                                new IntentFilter(BluetoothAdapter
                                        .ACTION_SCAN_MODE_CHANGED);
                        mActivity.registerReceiver(new BluetoothVisibleReceiver(), intentFilter);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        // The adapter is given the list instance held in listaDevice, so later
                        // appends by mDeviceFoundReceiver show up in the same adapter after
                        // notifyDataSetChanged.
                        deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
                        deviceBluetoothAdapter.notifyDataSetChanged();
                        Log.i("BLUETOOTH STATE", "TURNING ON");
                        break;
                }
            }
        }
    };

    /**
     * Registered by the device-click handler just before createBond is called on an unbonded
     * device. On BOND_BONDED it closes the pairing dialog, sends a position event, shows the
     * connecting dialog, starts a BluetoothConnectionService client on bluetoothDevice and then
     * unregisters itself, so one completed bonding starts one client. BOND_BONDING and BOND_NONE
     * broadcasts fall through the switch and are ignored.
     */
    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null) {
                if(intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                    switch (state){
                        case BluetoothDevice.BOND_BONDED:
                            try {
                                alertaDialogoBluetooth.dismiss();
                                //enviar alerta de bluetooth conectado
                                registerPosition(13366);
                                if(progressDialog == null) {
                                    progressDialog = new ProgressDialog(mActivity);
                                }
                                // The colour span runs from 0 to the length of the message plus
                                // the appended "...", so the whole text, dots included, takes
                                // R.color.textColor; the same pattern is used for every progress
                                // message in this class.
                                SpannableString ss1 = new SpannableString(getString(R.string.pd_bluetooth_connecting).concat("..."));
                                ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)),
                                        0, getString(R.string.pd_bluetooth_connecting).concat("...").length(), 0);
                                progressDialog.setIndeterminate(true);
                                progressDialog.setMessage(ss1);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                                //dispositivo bluetooth pareado com sucesso.
                                bluetoothConnectionService = new BluetoothConnectionService();
                                // The tag "FRAGMENT_VEICULO_DETALHE" and the progress dialog are
                                // handed to the service together with the device; the dialog shown
                                // just above stays up until a later callback such as
                                // showMsgSuccess or showMsgErrorConnection dismisses it.
                                bluetoothConnectionService.startClient(bluetoothDevice,
                                        "FRAGMENT_VEICULO_DETALHE", progressDialog);
                                // Unregistering from inside onReceive stops later bond broadcasts
                                // from starting a second client for the same pairing.
                                // IllegalArgumentException means the receiver was not registered
                                // at that moment; it is logged and reported, and the connection
                                // already started is kept.
                                try {
                                    mActivity.unregisterReceiver(mBondStateReceiver);
                                }catch (IllegalArgumentException ex){
                                    Log.e("", ex.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                }
                            }catch (Exception ex){
                                Log.e("", ex.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Registered by descobrindoDevices for ACTION_FOUND while a scan runs. A device already held
     * in listaDevice is not added again, so repeated announcements of one device during a scan
     * keep a single row for it, and each genuinely new device refreshes the adapter.
     */
    private final BroadcastReceiver mDeviceFoundReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null) {
                if(intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if(!listaDevice.contains(device)) {
                        listaDevice.add(device);
                        deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
                        deviceBluetoothAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    //Handle de controle de atualização automatica das posições
    private Handler handler;
    /**
     * Together with handler it forms the auto-refresh loop built in startTimer; stopTimer removes
     * the pending posts of this runnable from that handler.
     */
    private Runnable runnable;
    /**
     * The activity's android.R.id.content view, passed as the parent when inflating dialog layouts
     * so their root layout params are resolved against a real container without attaching the
     * view.
     */
    private ViewGroup mViewGroup;
    /**
     * Root view inflated in onCreateView, kept so the device-list callback of
     * layoutButtonListDispositivo can find extended_fab after onCreateView has already returned.
     */
    private View viewGlobal;
    /**
     * The map WebView. Scripts reach it through loadUrl("javascript: ...") or evaluateJavascript,
     * and the page can call back into this fragment through the "java" interface added in
     * onCreateView.
     */
    private WebView wb;
    private PortalDados portalDados;
    private SessaoMobile sessaoMobile;
    /**
     * Read from TipoMapaDAO in onCreateView. When it is null, or its provider is neither
     * "MultiPortal" nor "Google", the Leaflet page and the Leaflet scripts are used everywhere a
     * map script is built.
     */
    private TipoMapa tipoMapa;
    /**
     * Position that was on screen when buildListDetalhe last ran. The route menu parses its event
     * date as the end of the 1, 6 and 24 hour windows, so buildListDetalhe must have run before
     * that menu is used, and it points at the updated position after a Bluetooth lock-state
     * change.
     */
    private PosicaoMobile ultimaPosicaoMobile;
    private VeiculoDetalheAdapter veiculoDetalheAdapter;
    /**
     * The vehicle on screen. It is first parsed from the arguments and then replaced by each
     * vehicle-by-plate response and by the copy read from veiculosDAO after a position request.
     * Map scripts, list rows, request headers and Bluetooth records are built from whatever object
     * it holds at the time.
     */
    private VeiculoMobile veiculoMobileMaster;
    /**
     * Not final because the refresh paths replace it with a new AncoraMobileDAOImpl before looking
     * up the anchor for the plate.
     */
    private AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
    /**
     * Not final so the period search can create a new one when it is null before reading the
     * vehicle back by plate.
     */
    private VeiculosDAO veiculosDAO = new VeiculosDAOImpl();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final TipoMapaDAO tipoMapaDAO = new TipoMapaDAOImpl();
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();
    private final MapasUtils mapasUtils = new MapasUtils();
    private final AncoraUtils ancoraUtils = new AncoraUtils();
    private final PosicaoMobileUtils posicaoMobileUtils = new PosicaoMobileUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final ListDataUtils listDataUtils = new ListDataUtils();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();
    /**
     * Sends the position events built by registerPosition; one instance serves every event this
     * screen reports.
     */
    private final SendPositionEventRequest sendPositionEventRequest = new SendPositionEventRequest();
    //Classe utilitária para detecção da cor correta a ser aplicada no ícone
    private final ColorUtils colorUtils = new ColorUtils();
    //Parametros para controle de fundo
    private PortalParametros portalParametrosCor;
    /**
     * Devices returned for this plate by layoutButtonListDispositivo; it starts empty and is
     * replaced as a whole by each successful response. The switch-device button appears only when
     * it holds more than one device, and the bottom-sheet callback applies the same size test when
     * the sheet collapses.
     */
    private List<DispositivoMobile> listaDispositivoMobileRequest = new ArrayList<>();
    /**
     * These parameters are read once, when the fragment instance is created, so later changes to
     * them are not seen until a new instance is built.
     *
     * These parameters are read once, when the fragment object is constructed, not on each
     * onCreateView. Changes to the parameters are only seen by a new fragment instance.
     */
    private final PortalParametros ppAtualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.atualizacao.posicao.veiculo");
    private final PortalParametros ppTempoatualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.tempo.atualizacao.posicao.veiculo");
    private final PortalParametros ppAuditoriaAncora = portalParametrosDAO.findByName("mobile.permissao.auditoria.ancora");
    /**
     * onCreateView shows the OBD button only when this parameter's value is exactly "1"; any other
     * value, or a missing parameter, leaves the button hidden as it is after inflation.
     */
    private final PortalParametros ppMobileConfiguracaoObd = portalParametrosDAO.findByName("mobile.configuracao.obd");

    /**
     * Switch-device button. It is hidden right after inflation, shown by
     * layoutButtonListDispositivo when the plate has more than one device, hidden while the bottom
     * sheet is expanded and shown again on collapse when more than one device is known.
     */
    ExtendedFloatingActionButton extendedFab = null;
    /**
     * OBD button. It is hidden at inflation and shown only under ppMobileConfiguracaoObd "1"; a
     * click sends an OBD request for the plate and device number of the vehicle current at click
     * time.
     */
    ImageView extendedObd = null;
    //Variavel de controle para pausar o recarregamento automatico de mapa
    /**
     * Set to true by route() before the request is sent. They stay true afterwards, because
     * nothing in this class sets them back to false.
     *
     * Reset to false on every online refresh.
     */
    boolean stopAuto = false;
    /**
     * When true, the Leaflet scripts built in getVehicle and in the route and period searches
     * include a step that removes markersGroup1 from the map before drawing. route, the period
     * search and rotasWithUpdate set it to true, and confirming a device in dialogListDevices sets
     * it to false.
     */
    boolean clearCluster = false;
    //Pausa o recarregamento automatico enquanto a lista de dispositivos está aberta
    boolean modalIsOpenListDevices = false;
    /**
     * Holds one date per key; putting a value under an existing key replaces the earlier date.
     *
     * Maps a device number to the event date of the first position returned for that device. It is
     * filled only by layoutButtonListDispositivo.
     */
    private final HashMap<String, Date> dateLastEvento = new HashMap<>();
    /**
     * 0 or 1 from the central-alert switch of the anchor dialog, saved on the new anchor with
     * setAlerta_central. Being a field, it keeps the value last chosen across anchor dialogs until
     * the switch is toggled again.
     */
    private int sendCentralAlert = 0;

	/**
	 * Builds the screen in this order: chooses the colour parameter by night mode, inflates the
	 * layout, reads portal data, session and the vehicle JSON, loads the map page with its
	 * page-finished script, requests the device list, wires the bottom-sheet buttons, applies
	 * permission parameters to button visibility, fills the detail list and finally starts the
	 * auto-refresh loop. With a null inflater it returns null; with an unparsed vehicle it returns
	 * the layout without map or buttons set up; in both cases the timer still starts when the
	 * parameters ask for it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A copy of the parameter map taken once per view creation; the colour choice, the anchor
		// dialog's central-alert switch and the visibility rules further down all look up keys in
		// this copy.
		Map<String, PortalParametros> hm = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
		mViewGroup = mActivity.findViewById(android.R.id.content);
		// Masks the UI mode down to its night bits. UI_MODE_NIGHT_YES selects
		// "mobile.color.primary.dark" here and the white arrow drawables for the bottom-sheet
		// button later; any other result uses "mobile.color.primary" and the black arrows.
		int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
			portalParametrosCor = hm.get("mobile.color.primary.dark");
		}else {
			portalParametrosCor = hm.get("mobile.color.primary");
		}

		View v = null;

		// Makes this instance the target of the static forwarding methods before any button or
		// receiver that might reach them is wired.
		fragmentVeiculoDetalhe = this;

		// Everything that builds the view depends on the inflater; with a null inflater the method
		// skips straight to the timer setup and returns null.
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
				// getInt returns 0 when "reiniciar_tela" is absent; the value is printed and does
				// not change what the screen builds.
				int reiniciarFragment = bundle.getInt("reiniciar_tela");
				System.out.println("Valor ---> "+reiniciarFragment);
			}

			// sdf, with seconds, formats request dates and parses event dates and must match the
			// text the server returns; sdf2, without seconds, fills the period dialog's text
			// fields. Both take the configuration locale.
			Locale conf = getResources().getConfiguration().locale;
			sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", conf);
			sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm", conf);

			// Makes onCreateOptionsMenu add the refresh, route and options items to the toolbar
			// for this fragment.
			setHasOptionsMenu(true);

			try{
				JacksonUtils jacksonUtils = new JacksonUtils();
				if(bundle != null) {
					// The vehicle is stored as a JSON string with putSerializable and parsed back
					// here with the shared mapper from JacksonUtils. Any failure is logged and
					// reported to Crashlytics and leaves veiculoMobileMaster null, so the map and
					// buttons below are not set up; on success the plate becomes the toolbar
					// title.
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
			// The map, the bottom sheet and the detail list all need a parsed vehicle; without one
			// the returned layout keeps its default state.
			if(veiculoMobileMaster != null){
				// The anchor stored for this plate at view creation decides the anchor button's
				// first label and is the anchor drawn when the page finishes loading. Later
				// creations and removals are drawn by the anchor and refresh handlers instead.
				AncoraMobile ancoraMobileApoio = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());
				AncoraMobile ancoraMobile = ancoraMobileApoio;

				wb =  v.findViewById(R.id.veiculo_detalhe_web_view_leaflet);
				tipoMapa = tipoMapaDAO.getTipoMapa();
				// Only provider "Google" (case-insensitive) loads the Google page; "MultiPortal",
				// any other provider and a missing TipoMapa load the Leaflet page. Every later
				// script choice repeats this same three-way test, so the scripts sent always
				// target the library of the page loaded here.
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
				// Exposes the methods annotated with JavascriptInterface (changeMap, abrirTela and
				// mostrarBottomSheet) to the page under the name "java".
				wb.addJavascriptInterface(this, "java");
				// The page cannot run the map scripts until it has loaded, so the first drawing
				// waits for onPageFinished. One script creates the map centred on the vehicle's
				// position; a second draws the last position and, when an anchor was stored at
				// view creation, the anchor as well.
				wb.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						String dataMapa = "";
						String dataScriptJS = "";
						// The map centre comes from the position the vehicle arrived with in the
						// arguments, not from a server refresh.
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
						// The initialisation script runs first so the map objects exist before the
						// marker script refers to them.
						wb.loadUrl("javascript: ".concat(dataMapa));

						if(tipoMapa!= null){
							if(tipoMapa.getProvedor().equalsIgnoreCase("Google")){
								// For Google the marker script waits 500 ms on a Timer thread and
								// is then posted back to the UI thread, because WebView calls must
								// run there. The task cancels its own timer after its first run,
								// so the 2000 ms period never leads to a second run.
								Timer timerGoogleMaps = new Timer();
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

				// Both the parameter and its value are checked for null first, so a missing
				// parameter leaves the OBD button hidden rather than failing.
				if(ppMobileConfiguracaoObd != null && ppMobileConfiguracaoObd.getValor() != null){
					if(ppMobileConfiguracaoObd.getValor().equals("1")){
						extendedObd.setVisibility(View.VISIBLE);
					}
				}

				extendedObd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String licensePlate = veiculoMobileMaster.getPlaca();

						// The click reads veiculoMobileMaster when it happens, so after a refresh
						// or a device switch the OBD request follows the latest plate and device
						// number.
						getObdRequest(licensePlate,veiculoMobileMaster.getDispositivoMobile().getNumero());

					}
				});

				// Sends the device-list request now; its answer arrives later and sets up
				// extendedFab, listaDispositivoMobileRequest and dateLastEvento.
				layoutButtonListDispositivo();
				LinearLayout bottomSheet = v.findViewById(R.id.bottom_sheet_detalhes);
				Button buttonDetails = bottomSheet.findViewById(R.id.bottom_sheet_btn_details);
				BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

				try {
					// 3 and 4 are the values of BottomSheetBehavior.STATE_EXPANDED and
					// STATE_COLLAPSED. Other states leave the layout's own background on the
					// button until the sheet changes state.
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

					// Keeps the arrow in step with drags as well as taps: expanded shows a down
					// arrow and makes the switch-device button invisible, collapsed shows an up
					// arrow and shows that button again only when more than one device is known.
					// Hidden, dragging and settling change nothing.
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
									if (extendedFab != null && listaDispositivoMobileRequest.size() > 1) {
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
					// A tap flips between collapsed and expanded; while the sheet is dragging or
					// settling the tap does nothing.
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

					// Container of the command buttons; the visibility rules further down hide it
					// when anchor, lock, unlock and pair have all been hidden.
					linearLayout =   bottomSheet.findViewById(R.id.fragment_veiculo_detalhe_linear);
					btnBloqueio = bottomSheet.findViewById(R.id.bottom_sheet_btn_lock);
					btnBloqueio.setTextColor(getResources().getColor(R.color.dayNightRed));
					// With a Bluetooth link the lock command goes straight to the device and a
					// position event is sent; the progress dialog stays until
					// showMsgSentCommandLockOrUnlock or showMsgErrorSendCommand dismisses it.
					// Without a link, DialogUtils shows its lock dialog with the portal data and
					// vehicle.
					btnBloqueio.setOnClickListener(new View.OnClickListener() {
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

								bluetoothConnectionService.sendCommandLock();
								// registerPosition puts 1 in the body's bloqueador field for this
								// event number, independent of the status stored on the position.
								registerPosition(13364);

							} else {
								dialogUtils.dialogLockCommand(getContext(),mActivity.getLayoutInflater(),portalDados, mViewGroup, veiculoMobileMaster);
							}
						}
					});
					btnDesbloqueio = bottomSheet.findViewById(R.id.bottom_sheet_btn_unlock);
					btnDesbloqueio.setTextColor(getResources().getColor(R.color.dayNightGreen));
					// Mirrors the lock button; for event 13365 registerPosition puts 0 in
					// bloqueador, and without a link DialogUtils shows its unlock dialog instead.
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
					// Undoes a pairing: deletes the stored VeiculoPareado for the device address,
					// removes the system bond by calling the hidden removeBond method through
					// reflection, restores the default lock icons with both command buttons
					// enabled, stops the Bluetooth client and sends a position event. An exception
					// at any step is logged and reported, and the steps after it are not carried
					// out.
					btnBluetoothDesparear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Nothing happens until a device has been picked in the pairing dialog
							// or restored from a stored pairing in onStart.
							if(bluetoothDevice != null){
								try {
									VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());
                                    veiculoPareadoDAO.delete(veiculoPareado);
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
									bluetoothConnectionService.stopClient("");
									registerPosition(13367);

									// The snackbar is anchored on the activity's
									// coordinatorLayoutMain, so it appears even while the bottom
									// sheet is collapsed.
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
					// Each click builds a new search dialog with an empty device list and fetches
					// the default adapter, then waits for the user to press search. Picking a row
					// goes ahead only when the device's Bluetooth name equals the plate ignoring
					// case; otherwise the dialog closes and a 6000 ms snackbar names the plate
					// expected.
					btnBluetoothParear.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listaDevice = new ArrayList<>();
							// Null on hardware without Bluetooth; procurarDeviceBluetooth tests
							// for that before any scan.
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

							// The click listener reads the adapter's list, which is the
							// listaDevice instance passed in by the receivers, so the tapped
							// position maps to the row shown.
							recyclerViewDevices.addOnItemTouchListener(new RecyclerItemClickListener(viewDialogSearchBluetooth.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
								@Override
								public void onItemClick(View view, int position) {
									bluetoothDevice = deviceBluetoothAdapter.listaBluetoothDevice.get(position);
									if(veiculoMobileMaster.getPlaca().equalsIgnoreCase(bluetoothDevice.getName())) {
										Log.i("bluetooth device: ", String.valueOf(bluetoothDevice.getBondState()));
										// An unbonded device is bonded first and its connection is
										// started later by mBondStateReceiver; an already bonded
										// device is connected at once in the branch below. A
										// device still in BOND_BONDING matches neither branch, and
										// the tap has no effect.
										if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
											try {
												// The receiver is registered before createBond so
												// the BOND_BONDED broadcast cannot arrive before
												// anything listens for it; a failure to register is
												// logged and bonding still starts.
												IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
												mActivity.registerReceiver(mBondStateReceiver, filter);
											} catch (IllegalArgumentException e) {
												Log.e("", e.getMessage());
												FirebaseCrashlytics.getInstance().recordException(e);
											}

											// BluetoothDevice.createBond is public from API 19, so
											// newer systems call it directly and older ones reach
											// the same method through reflection.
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
											// The bond receiver may still be registered from an
											// earlier attempt on an unbonded device; removing it
											// here keeps that receiver from starting a second
											// client when this already bonded device is connected
											// below.
											try {
												try {
													mActivity.unregisterReceiver(mBondStateReceiver);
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

												bluetoothConnectionService = new BluetoothConnectionService();
												bluetoothConnectionService.startClient(bluetoothDevice, "FRAGMENT_VEICULO_DETALHE", progressDialog);
											} catch (Exception e) {
												Log.e("", e.getMessage());
												FirebaseCrashlytics.getInstance().recordException(e);
											}

										}
									}else{
										// A device whose name does not match the plate is refused
										// without any bonding or connection attempt.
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
							// Each press restarts the search from an empty list, so rows from an
							// earlier search are cleared before the new scan reports devices.
							buttonSearchDevicesBluetooth.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// A new list object is created and handed to the adapter so
									// mDeviceFoundReceiver appends to the list now on screen.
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
									// Closing the dialog does not stop a scan already running;
									// descobrindoDevices' 20-second timer cancels discovery.
									alertaDialogoBluetooth.dismiss();
								}
							});
							alertaDialogoBluetooth.show();
						}
					});

					btnAncora = bottomSheet.findViewById(R.id.bottom_sheet_btn_anchor);
					btnAncora.setTextColor(getResources().getColor(R.color.dayNightBlue));
					// The button's text is its state: when it shows the remove label the stored
					// anchor is audited when enabled, deleted and erased from the map; otherwise
					// the creation dialog opens. Creation switches the text to the remove label
					// only after the server returns the vehicle, so a failed request leaves the
					// button unchanged.
					btnAncora.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (btnAncora.getText().toString().equalsIgnoreCase(mActivity.getString(R.string.btn_remover))) {
								bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
								Drawable createAnchor = ResourcesCompat.getDrawable(getResources(), R.drawable.img_create_anchor, null);
								btnAncora.setText(mActivity.getString(R.string.btn_anchor));
								btnAncora.setTextColor(getResources().getColor(R.color.dayNightBlue));
								btnAncora.setCompoundDrawablesWithIntrinsicBounds(null, createAnchor, null, null);
								String dataScriptJS = "";
								// The anchor is looked up again by plate on each removal, so the
								// one audited and deleted is the one stored now.
								AncoraMobile ancoraMobileApoio = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());
								if (ancoraMobileApoio != null) {
									// The audit is sent only when the parameter exists and its
									// value is exactly "1". The DTO copies the anchor's start
									// date, position, radius, plate, manufacturer, vehicle id,
									// serial and last position, adds the session's portal and
									// user, and uses timeZone() as the end date.
									if (ppAuditoriaAncora != null) {
										if (ppAuditoriaAncora.getValor().equals("1")) {
											AuditoriaAncoraDto log = new AuditoriaAncoraDto();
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

											log.setDataFimAncora(timeZone());

											//insere dados da auditoria ancora
											logAuditoriaAncora(log);
										}
									}
									//deletar ancora
									ancoraMobileDAO.delete(ancoraMobileApoio);


								} else {

									// Same audit-and-delete steps as above, run on a second lookup
									// by plate when the first returned no anchor.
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
								}
									// When no anchors are left, notification id 0 is cancelled and
									// AncoraService is stopped, whichever branch removed the anchor.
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

								// The redraw clears the old layers first and then draws the last
								// position again, so the anchor circle disappears while the
								// vehicle marker stays; the same provider test as at page load
								// picks the Leaflet or Google scripts.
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
								// Creation dialog: a radius seek bar with a metres label, an
								// optional central-alert switch, and create and cancel buttons.
								View viewAnchorBuild = mActivity.getLayoutInflater().inflate(R.layout.dialog_ancora, mViewGroup, false);
								View textView = viewAnchorBuild.findViewById(R.id.textViewCentralAlert);
								SwitchMaterial switchCompat = viewAnchorBuild.findViewById(R.id.switchCentralAlert);
								// The switch appears only when the parameter is present with value
								// "1". When the key is present with any other value the views keep
								// the visibility they have in the layout, and when the key is
								// absent both are hidden.
								if(hm.containsKey("mobile.permissao.alerta.central.ancora")) {
									PortalParametros pp2 = hm.get("mobile.permissao.alerta.central.ancora");
									if (pp2 != null) {
										if ("1".equals(pp2.getValor())) {
											textView.setVisibility(View.VISIBLE);
											switchCompat.setVisibility(View.VISIBLE);
											switchCompat.setEnabled(true);
											// The listener writes straight into the
											// sendCentralAlert field, which the server-success
											// handler reads when it builds the anchor.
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
								// The bar starts at 250 and the listener is attached afterwards,
								// so the metres label keeps its layout text until the bar moves.
								// The radius saved at creation is the bar's progress when the
								// server answers: 250 if untouched, and never below 10 after a
								// drag, because releasing below 10 snaps back to 10.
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
										// Releasing the bar at 3, for example, sets it to 10; the
										// label then shows "10" plus the metres string through
										// onProgressChanged.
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
								// Creation requires permission code 2 from PermissionsUtils and an
								// active network; only then is the vehicle fetched and the anchor
								// built from its latest position.
								buttonStartAnchor.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {

										// Without permission code 2 a second dialog offers either
										// this app's system settings page or a new runtime
										// request, and no anchor is created on this press.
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
												// Starts the location service through ServiceUtils
												// when its check reports that the service is not
												// running; the anchor itself is created only after
												// the vehicle request below succeeds.
												if (!myServiceRunning) {
													ApplicationUtils.getInstance().getServiceUtils().startLocationService();
												}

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

												// The session token and plate identify the vehicle;
												// the Accept-Language value follows the device
												// language.
												Map<String, String> params = new HashMap<>();
												params.put("token", sessaoMobile.getToken());
												params.put("placa", veiculoMobileMaster.getPlaca());

												// Only "es" and "en" get their own Accept-Language
												// value; any other language, Portuguese included,
												// sends "pt-Br". Every request in this class that
												// sends the header uses the same mapping.
												Configuration config = FragmentVeiculoDetalhe.this.getContext().getResources().getConfiguration();
												if (config.locale.getLanguage().equals("es")) {
													params.put("Accept-Language", "es-Es");
												} else if (config.locale.getLanguage().equals("en")) {
													params.put("Accept-Language", "en-Us");
												} else {
													params.put("Accept-Language", "pt-Br");
												}
												// Fetches the vehicle again by plate so the anchor
												// is placed at the vehicle's latest reported
												// position rather than the one on screen.
												new VeiculoPorPlacaRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {

													@Override
													public void onSuccess(NetworkResponse response) {

														// Only REQUEST_OK builds the anchor;
														// REQUEST_NO_CONTENT shows a not-found snackbar in
														// the else branch.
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
																// The response vehicle replaces veiculoMobileMaster
																// before the anchor is built, so the anchor's
																// coordinates, address, vehicle type, manufacturer
																// and serial all come from the server's latest data.
																veiculoMobileMaster = jacksonUtils.getObjectMapper().readValue(new String(response.data), new TypeReference<VeiculoMobile>(){});

																// Rebuilding the list here also moves
																// ultimaPosicaoMobile to the fresh position used by
																// the route menu.
																buildListDetalhe();
																//cria a nova ancora na base de dados local
																try{
																	PosicaoMobile posicaoMobile = veiculoMobileMaster.getPosicaoMobile();
																	// The position gets a new key from
																	// PosicaoMobileUtils before it is stored as the
																	// anchor's last position.
																	posicaoMobile.setId(posicaoMobileUtils.getLastKey());
																	AncoraMobile ancoraMobileCreate = new AncoraMobile();
																	// The anchor id is the next key from AncoraUtils,
																	// passed through String.valueOf and Long.parseLong.
																	ancoraMobileCreate.setId(Long.parseLong(String.valueOf(ancoraUtils.getLastKey())));
																	ancoraMobileCreate.setPlaca(veiculoMobileMaster.getPlaca());
																	ancoraMobileCreate.setVeiculoTipo(veiculoMobileMaster.getTipo());
																	ancoraMobileCreate.setLocalizacao(veiculoMobileMaster.getPosicaoMobile().getLocalizacao());
																	// The radius is the seek bar's progress converted to
																	// a double, for example 250 becomes 250.0.
																	ancoraMobileCreate.setRaio(Double.parseDouble(String.valueOf(seekBar.getProgress())));
																	ancoraMobileCreate.setLatitude(veiculoMobileMaster.getPosicaoMobile().getLatitude());
																	ancoraMobileCreate.setLongitude(veiculoMobileMaster.getPosicaoMobile().getLongitude());
																	ancoraMobileCreate.setDeletado(false);
																	ancoraMobileCreate.setLastPosition(posicaoMobile);
																	ancoraMobileCreate.setDataInicio(timeZone());
																	ancoraMobileCreate.setVeiculoId(veiculoMobileMaster.getId());
																	ancoraMobileCreate.setFabricante(veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo());
																	// The device number must parse as an Integer to
																	// become the serial; a non-numeric number throws and
																	// lands in the catch below, which shows the
																	// create-anchor error snackbar.
																	ancoraMobileCreate.setSerial(Integer.valueOf(veiculoMobileMaster.getDispositivoMobile().getNumero()));
																	ancoraMobileCreate.setAlerta_central(sendCentralAlert);

																	// Saved before AncoraService is started and before
																	// the map redraw that draws this anchor.
																	ancoraMobileDAO.save(ancoraMobileCreate);

																	if(progressDialog != null) {
																		if (progressDialog.isShowing()) {
																			progressDialog.dismiss();
																		}
																	}
																	// Starting the service happens on every successful
																	// creation; starting an already running service
																	// delivers a new start request to it rather than a
																	// second instance.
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
															// A 204 means no vehicle was returned for the plate:
															// the progress dialog closes and a not-found
															// snackbar shows, and the creation dialog stays
															// open.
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
														// The error path is skipped when the fragment is no
														// longer attached or has no activity, so an error
														// arriving after the screen left does nothing.
														if (FragmentVeiculoDetalhe.this.isAdded() && FragmentVeiculoDetalhe.this.mActivity != null) {
															if(progressDialog != null){
																if(progressDialog.isShowing()){
																	progressDialog.dismiss();
																}
															}
															if(error != null) {
																int statusCode = error.statusCode;
																// Codes 10, 20, 30, 40, 403 and 408 each get their
																// own message with the code appended, shown for 4500
																// ms. 10, 408 and any unlisted code also switch the
																// link through TipoLinkUtils, 401 logs the user off,
																// and a null response switches the link and shows
																// the generic create-anchor error.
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

														// REQUEST_UNAUTHORIZED logs the user off; any other
														// code that reaches this listener switches the link
														// through TipoLinkUtils, and a null response only
														// closes the dialog.
														if(response != null) {
															if(response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED){
																LogOffUtils.fazerLogOff(mActivity);
															}else{
																tipoLinkUtils.alterLinkDefaultOrContingency();
															}

														}

													}
												});
											}else{
												// Offline: when "mobile.modo.offline" is "1",
												// DialogUtils shows its no-internet dialog inside
												// the activity's container; any other value, a null
												// parameter or a missing key shows a snackbar
												// instead. The same rule repeats in the other
												// network-dependent actions, and nothing runs once
												// the activity is finishing.
												if (!mActivity.isFinishing()) {
													try{
														Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();
														if(portalParametros.containsKey("mobile.modo.offline")){
															PortalParametros param = portalParametros.get("mobile.modo.offline");
															if(param != null){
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

								alertaDialogAncora.requestWindowFeature(Window.FEATURE_NO_TITLE);
								alertaDialogAncora.show();
							}
						}
					});
					// Initial label from the anchor found at view creation: the remove label in
					// red with the delete icon when one exists, the anchor label in blue with the
					// create icon otherwise. The click handler decides between removal and
					// creation by reading this label.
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

					// A value of "0" disables the anchor button and sets a grey background; the
					// same colour is used in day and night mode.
					PortalParametros ppMenuNotificacoes = portalParametrosDAO.findByName("mobile.menu.notificacoes");
					if(ppMenuNotificacoes != null && ppMenuNotificacoes.getValor() != null){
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
				// The detail list sits inside the bottom sheet; nested scrolling, available from
				// API 21, lets it scroll within the sheet.
				listView = bottomSheet.findViewById(R.id.listView);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					listView.setNestedScrollingEnabled(true);
				}
				veiculoDetalheAdapter = new VeiculoDetalheAdapter(v.getContext(), new ArrayList<>());

				// These four parameters decide which command buttons appear; a value of "0" hides
				// the matching button.
				PortalParametros ppBlock = hm.get("mobile.permissao.veiculos.bloqueio");
				PortalParametros ppUnblock = hm.get("mobile.permissao.veiculos.desbloqueio");
				PortalParametros ppAnchor = hm.get("mobile.permissao.veiculos.ancora");
				PortalParametros ppBluetooth = hm.get("mobile.permissao.veiculos.bluetooth");

				// Smartphone vehicles get no lock, unlock or Bluetooth buttons here; only the
				// anchor parameter applies to them.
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
					// The button row is hidden when anchor, lock, unlock and pair are all gone.
					// Unpair is not tested because every rule here hides it together with pair.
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
					// When all four permission parameters exist they are applied as a set; when
					// any is missing, the else branch applies each present one on its own and
					// skips the manufacturer check.
					if(ppBlock != null && ppUnblock != null && ppAnchor != null && ppBluetooth != null){
						// Every one of the four set to "0" hides all five buttons at once.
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
							// Bluetooth buttons stay only when the parameter is not "0" and, when
							// the device has a manufacturer code, that code is "132"; a vehicle
							// without a device or a code keeps them.
							if(ppBluetooth.getValor()!=null && !ppBluetooth.getValor().isEmpty() && ppBluetooth.getValor().equals("0")){
								btnBluetoothParear.setVisibility(View.GONE);
								btnBluetoothDesparear.setVisibility(View.GONE);
							}else{
								if(veiculoMobileMaster.getDispositivoMobile()!= null && veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo()!= null){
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
						// Each parameter that exists is applied independently; a missing one
						// leaves its button visible.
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

				// Fills the list and sets ultimaPosicaoMobile, which the route menu needs before
				// it can open.
				buildListDetalhe();
			}

		}

		// Auto-refresh runs only when the permission parameter is "1" and the interval parameter
		// is one of "10s" to "60s" in steps of ten; any other interval text starts no loop. For
		// example "30s" runs rotasWithUpdate at once and then every 30000 ms.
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

		return v;
	}

    /**
     * The first run is posted immediately, and each run reposts itself delay ms later on the main
     * looper, so the loop lasts until stopTimer removes it. A run requests positions from
     * dataEventForAutoLastPosition to now unless stopAuto or modalIsOpenListDevices is set;
     * exceptions, such as a null or unparseable start date, are printed and the next run is still
     * scheduled.
     */
    public void startTimer(final int delay) {
        // Each call first stops any loop already running, then replaces handler and runnable.
        stopTimer();
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                try {

                    // stopAuto keeps a route chosen by the user from being replaced, and the modal
                    // flag pauses refreshes while the device picker is open.
                    if(!stopAuto && !modalIsOpenListDevices) {
                        rotasWithUpdate(sdf.parse(dataEventForAutoLastPosition), new Date());
                    }

                } catch (Exception ex) {
                    System.out.println(ex);
                }


                // The repost happens after the try block, so a run that threw still schedules the
                // next one.
                handler.postDelayed(this, delay);
            }
        };
        handler.post(runnable);
    }

    /**
     * Does nothing before startTimer has run, because handler and runnable are still null then.
     */
    public void stopTimer() {
        if(handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * Stops the refresh loop when the fragment itself is destroyed, in addition to the stop in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopTimer();
    }

    /**
     * Reconnects to a vehicle already paired. When the Bluetooth parameter is "1" and the device's
     * manufacturer code is "132", it looks for stored VeiculoPareado records whose plate and
     * device number match this vehicle and, if the device is still bonded, starts a new
     * BluetoothConnectionService client. The unpair button starts disabled and is enabled only
     * when a client is started.
     */
    @Override
    public void onStart() {
        super.onStart();

        HashMap<String, PortalParametros> map = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        PortalParametros portalParametrosBluetooth = map.get("mobile.permissao.veiculos.bluetooth");

        if (portalParametrosBluetooth != null) {
            if(portalParametrosBluetooth.getValor() != null && !portalParametrosBluetooth.getValor().isEmpty()) {
                if (portalParametrosBluetooth.getValor().equals("1") && veiculoMobileMaster != null && veiculoMobileMaster.getDispositivoMobile() != null && veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo() != null && veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo().equalsIgnoreCase("132")) {

                        btnBluetoothDesparear.setEnabled(false);
                        btnBluetoothDesparear.setAlpha(.5f);
                        RealmResults<VeiculoPareado> dadosVeiculo = veiculoPareadoDAO.getAll();

                        // With no stored pairings nothing is attempted, and the unpair button
                        // stays disabled.
                        if (dadosVeiculo != null && !dadosVeiculo.isEmpty()) {
                            // With exactly one stored pairing the default adapter is fetched here;
                            // with several, the loop below reads the bluetoothAdapter field as it
                            // already stands.
                            if (dadosVeiculo.size() == 1) {
                                VeiculoPareado veiculoPareado = dadosVeiculo.get(0);

                                // Both the plate and the device number must match, ignoring case,
                                // so a pairing stored for another vehicle, or for another device
                                // on the same plate, is not reused.
                                if (veiculoMobileMaster.getPlaca().equalsIgnoreCase(veiculoPareado.getPlaca()) && veiculoMobileMaster.getDispositivoMobile().getNumeroStr().equalsIgnoreCase(veiculoPareado.getDispositivo())) {
                                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                                    try {
                                        // A disabled adapter only triggers the system enable
                                        // request; the connection is not retried after the user
                                        // turns Bluetooth on.
                                        if (bluetoothAdapter == null) {
                                            Log.i("Bluetooth", "Hardware não comporta bluetooth");
                                        } else if (!bluetoothAdapter.isEnabled()) {
                                            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            mActivity.startActivity(enableBTIntent);
                                        } else {
                                            // getRemoteDevice builds a device from the stored MAC
                                            // address; if that device is no longer bonded, no
                                            // connection is tried.
                                            bluetoothDevice = bluetoothAdapter.getRemoteDevice(veiculoPareado.getAddress()); // endereço MAC

                                            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) { // Se o dispositivo está pareado

                                                try {
                                                    // The bonded-set scan swaps in the system's bonded
                                                    // instance with the same address; when none matches,
                                                    // the instance from getRemoteDevice stays.
                                                    Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                                                    for (BluetoothDevice device : pairedDevices) {
                                                        if (veiculoPareado.getAddress().equals(device.getAddress())) {
                                                            bluetoothDevice = device;
                                                            break;
                                                        }
                                                    }

                                                    if (bluetoothDevice != null) {
                                                        if (progressDialog == null) {
                                                            progressDialog = new ProgressDialog(mActivity);
                                                        }

                                                        SpannableString span = new SpannableString(getString(R.string.pd_bluetooth_connecting).concat("..."));
                                                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_bluetooth_connecting).concat("...").length(), 0);

                                                        progressDialog.setIndeterminate(true);
                                                        progressDialog.setMessage(span);
                                                        progressDialog.setCanceledOnTouchOutside(false);
                                                        progressDialog.show();

                                                        // Inicie a conexão com o dispositivo bluetooth
                                                        bluetoothConnectionService = new BluetoothConnectionService();
                                                        bluetoothConnectionService.startClient(bluetoothDevice, "FRAGMENT_VEICULO_DETALHE", progressDialog);

                                                        btnBluetoothDesparear.setEnabled(true);
                                                        btnBluetoothDesparear.setAlpha(1f);

                                                        btnBluetoothParear.setEnabled(false);
                                                        btnBluetoothParear.setAlpha(.5f);
                                                    }

                                                } catch (Exception e) {
                                                    Log.e("", e.getMessage());
                                                    FirebaseCrashlytics.getInstance().recordException(e);
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        Log.e("", e.getMessage());
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }

                                }
                            } else {
                                // Several stored pairings: each record matching plate and device
                                // number starts its own client, and the dialog shows the wait
                                // message rather than the connecting one.
                                for (VeiculoPareado veiculoPareado : dadosVeiculo) {
                                    if (veiculoMobileMaster.getPlaca().equalsIgnoreCase(veiculoPareado.getPlaca()) && veiculoMobileMaster.getDispositivoMobile().getNumeroStr().equalsIgnoreCase(veiculoPareado.getDispositivo())) {
                                        try {
                                            if (bluetoothAdapter == null) {
                                                Log.i("Bluetooth", "Hardware não comporta bluetooth");
                                            } else if (!bluetoothAdapter.isEnabled()) {
                                                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                mActivity.startActivity(enableBTIntent);
                                            } else {
                                                bluetoothDevice = bluetoothAdapter.getRemoteDevice(veiculoPareado.getAddress()); // endereço MAC

                                                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) { // Se o dispositivo está pareado

                                                    try {
                                                        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                                                        for (BluetoothDevice device : pairedDevices) {
                                                            if (veiculoPareado.getAddress().equals(device.getAddress())) {
                                                                bluetoothDevice = device;
                                                                break;
                                                            }
                                                        }

                                                        if (bluetoothDevice != null) {
                                                            if (progressDialog == null) {
                                                                progressDialog = new ProgressDialog(mActivity);
                                                            }

                                                            SpannableString span = new SpannableString(getString(R.string.pd_wait).concat("..."));
                                                            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);

                                                            progressDialog.setIndeterminate(true);
                                                            progressDialog.setMessage(span);
                                                            progressDialog.setCanceledOnTouchOutside(false);
                                                            progressDialog.show();

                                                            // Inicie a conexão com o dispositivo bluetooth
                                                            bluetoothConnectionService = new BluetoothConnectionService();
                                                            bluetoothConnectionService.startClient(bluetoothDevice, "FRAGMENT_VEICULO_DETALHE", progressDialog);

                                                            btnBluetoothDesparear.setEnabled(true);
                                                            btnBluetoothDesparear.setAlpha(1f);

                                                            btnBluetoothParear.setEnabled(false);
                                                            btnBluetoothParear.setAlpha(.5f);
                                                        }

                                                    } catch (Exception e) {
                                                        Log.e("", e.getMessage());
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("", e.getMessage());
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                }
                            }
                        }
                }
             }
        }
    }
    /**
     * Closes the Bluetooth client when the screen stops with a bonded device; onStart opens a new
     * one on return when a stored pairing matches.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(bluetoothDevice != null && bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                if (bluetoothConnectionService != null) {
                    bluetoothConnectionService.stopClient("");
                }
        }
    }

    /**
     * Called from map page JavaScript, which runs off the main thread, so Realm.getDefaultInstance
     * opens an instance for that thread; it is closed at the end.
     */
    @JavascriptInterface
    public void changeMap(String tipoMapa){
        Realm realm = Realm.getDefaultInstance();

        // The first TipoMapa row is the one edited; when there is none, a new row is created with
        // only the changed field set.
        TipoMapa mapa = realm.where(TipoMapa.class).findFirst();

        // Toner layers are stored in leafletToner as a "|"-joined list, and adding puts the new
        // name in front: a stored "tonerHibrido" followed by "AddTonerLinhas" gives
        // "tonerLinhas|tonerHibrido". Adding the same name twice stores it twice.
        if(tipoMapa.equalsIgnoreCase("AddTonerLinhas")){
            String tipo = "tonerLinhas";
            if(mapa != null && mapa.getLeafletToner() != null && !mapa.getLeafletToner().isEmpty()){
                tipo = tipo.concat("|" + mapa.getLeafletToner());
            }
            if(mapa == null){
                TipoMapa newTipoMapa = new TipoMapa();
                newTipoMapa.setLeafletToner(tipo);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(newTipoMapa);
                realm.commitTransaction();
            }else{
                realm.beginTransaction();
                mapa.setLeafletToner(tipo);
                realm.copyToRealmOrUpdate(mapa);
                realm.commitTransaction();
            }
        }else if(tipoMapa.equalsIgnoreCase("AddTonerHibrido")){
            String tipo = "tonerHibrido";
            if(mapa != null && mapa.getLeafletToner() != null && !mapa.getLeafletToner().isEmpty()){
                tipo = tipo.concat("|" + mapa.getLeafletToner());
            }
            if(mapa == null){
                TipoMapa newTipoMapa = new TipoMapa();
                newTipoMapa.setLeafletToner(tipo);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(newTipoMapa);
                realm.commitTransaction();
            }else{
                realm.beginTransaction();
                mapa.setLeafletToner(tipo);
                realm.copyToRealmOrUpdate(mapa);
                realm.commitTransaction();
            }
        } else if (tipoMapa.equalsIgnoreCase("RemoveTonerLinhas")) {
            // Removal is done only when a toner list is stored; otherwise nothing is written.
            String tipo = "";
            if(mapa != null && mapa.getLeafletToner() != null && !mapa.getLeafletToner().isEmpty()){

                // With a "|" present, the first entry matching the name is dropped and the rest
                // rejoined, e.g. "tonerLinhas|tonerHibrido" minus tonerLinhas gives
                // "tonerHibrido". When the stored value has no "|", tipo stays the empty string
                // and that empty string is what gets stored.
                if (mapa.getLeafletToner().contains("|")){
                    String[] array = mapa.getLeafletToner().split("\\|");

                    List<String> stringList = new ArrayList<>();
                    stringList.addAll(Arrays.asList(array));

                    for (int i = 0 ; i < stringList.size(); i++){
                        if(stringList.get(i).equalsIgnoreCase("tonerLinhas")){
                            stringList.remove(i);
                            break;
                        }
                    }

                    // Two or more names left are joined again with "|"; a single name left is
                    // stored on its own.
                    if(stringList.size() >= 2) {
                        for (int i = 0; i < stringList.size(); i++) {
                            if (i == 0) {
                                tipo = stringList.get(i);
                            } else {
                                tipo = tipo.concat("|" + stringList.get(i));
                            }
                        }
                    }else{
                        tipo = stringList.get(0);
                    }
                    Log.i("", tipo);
                }
                if(mapa == null){
                    TipoMapa newTipoMapa = new TipoMapa();
                    newTipoMapa.setLeafletToner(tipo);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(newTipoMapa);
                    realm.commitTransaction();
                }else{
                    realm.beginTransaction();
                    mapa.setLeafletToner(tipo);
                    realm.copyToRealmOrUpdate(mapa);
                    realm.commitTransaction();
                }
            }
        } else if (tipoMapa.equalsIgnoreCase("RemoveTonerHibrido")) {
            String tipo = "";
            if(mapa != null && mapa.getLeafletToner() != null && !mapa.getLeafletToner().isEmpty()){

                if (mapa.getLeafletToner().contains("|")){
                    String[] array = mapa.getLeafletToner().split("\\|");

                    List<String> stringList = new ArrayList<>();
                    stringList.addAll(Arrays.asList(array));

                    for (int i = 0 ; i < stringList.size(); i++){
                        if(stringList.get(i).equalsIgnoreCase("tonerHibrido")){
                            stringList.remove(i);
                            break;
                        }
                    }

                    if(stringList.size() >= 2) {
                        for (int i = 0; i < stringList.size(); i++) {
                            if (i == 0) {
                                tipo = stringList.get(i);
                            } else {
                                tipo = tipo.concat("|" + stringList.get(i));
                            }
                        }
                    }else{
                        tipo = stringList.get(0);
                    }
                    Log.i("", tipo);
                }
                if(mapa == null){
                    TipoMapa newTipoMapa = new TipoMapa();
                    newTipoMapa.setLeafletToner(tipo);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(newTipoMapa);
                    realm.commitTransaction();
                }else{
                    realm.beginTransaction();
                    mapa.setLeafletToner(tipo);
                    realm.copyToRealmOrUpdate(mapa);
                    realm.commitTransaction();
                }
            }
        }else{
            // Any other command text is stored as the map type name itself.
            if(mapa == null){
                TipoMapa newTipoMapa = new TipoMapa();
                newTipoMapa.setTipo(tipoMapa);
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(newTipoMapa);
                realm.commitTransaction();
            }else{
                realm.beginTransaction();
                mapa.setTipo(tipoMapa);
                realm.copyToRealmOrUpdate(mapa);
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    /**
     * Chooses the icon set by the brightness of the colour parameter picked in onCreateView: below
     * 0.5 gets the white refresh, route and options icons, 0.5 or more the black ones.
     * Color.parseColor needs colour text such as "#RRGGBB" and throws IllegalArgumentException
     * otherwise.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_veiculo_detalhe_menu, menu);
        MenuItem refresh = menu.findItem(R.id.veiculo_detalhe_menu_refresh);
        MenuItem route = menu.findItem(R.id.veiculo_detalhe_menu_posicoes);
        MenuItem options = menu.findItem(R.id.veiculo_detalhe_menu_opcoes);

        // Without a background colour parameter, or with an empty one, the icons keep the ones
        // from the menu resource.
        if(portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
            if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                refresh.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_refresh_white, null));
                route.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_route_white, null));
                options.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_more_option_white, null));
            } else {
                refresh.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_refresh_black, null));
                route.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_route_black, null));
                options.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_more_option_black, null));
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles three items. Refresh fetches the vehicle by plate and redraws its last position with
     * its anchor; route opens presets of 1, 6 and 24 hours ending at the last event plus a custom
     * period dialog; options opens DialogUtils' other-options dialog. Each item falls through to
     * the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        LayoutInflater inflaterOpcoes = mActivity.getLayoutInflater();

        if (id == R.id.veiculo_detalhe_menu_refresh) {
            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                // A dialog still showing from an earlier action is dismissed before it is given
                // the updating message and shown again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                SpannableString spannableDialog = new SpannableString(getString(R.string.pd_updating).concat("..."));
                spannableDialog.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_updating).concat("...").length(), 0);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(spannableDialog);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                if (sessaoMobile == null) {
                    sessaoMobile = sessaoMobileDAO.get();
                }

                // Token and plate select the vehicle; the language header is added below by the
                // same mapping as the other requests.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("token", sessaoMobile.getToken());
                parameters.put("placa", veiculoMobileMaster.getPlaca());

                Configuration configuration = this.getContext().getResources().getConfiguration();
                if (configuration.locale.getLanguage().equals("es")) {
                    parameters.put("Accept-Language", "es-Es");
                } else if (configuration.locale.getLanguage().equals("en")) {
                    parameters.put("Accept-Language", "en-Us");
                } else {
                    parameters.put("Accept-Language", "pt-Br");
                }

                new VeiculoPorPlacaRequest().sendRequest(parameters, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse response) {
                        // Only REQUEST_OK redraws; REQUEST_NO_CONTENT shows the not-found
                        // snackbar, and other success codes change nothing.
                        if (response.statusCode == (RequestNetworkConstants.REQUEST_OK)) {
                            try {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                JacksonUtils jacksonUtils = new JacksonUtils();
                                // The parsed vehicle replaces veiculoMobileMaster before the map
                                // script and list rows are built from it; a parse failure goes to
                                // the catch, which closes the dialog and shows the search-error
                                // snackbar.
                                veiculoMobileMaster = jacksonUtils.getObjectMapper().readValue(new String(response.data), new TypeReference<VeiculoMobile>() {
                                });

                                if (ancoraMobileDAO != null) {
                                    ancoraMobileDAO = new AncoraMobileDAOImpl();
                                }

                                AncoraMobile ancoraMobile = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());

                                String jsCall = "";
                                // Leaflet takes its anchor script from AncoraUtils by plate, while
                                // Google adds one only when an anchor was found for the plate
                                // above.
                                if (tipoMapa != null) {
                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true)
                                                + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        if (ancoraMobile != null) {
                                            jsCall = mapasUtils.clearAllMapDetailsGoogleMaps() + " " + mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity) + " "
                                                    + mapasUtils.getAnchorGoogleMaps(ancoraMobile);
                                        } else {
                                            jsCall = mapasUtils.clearAllMapDetailsGoogleMaps() + " " + mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity);
                                        }
                                    } else {
                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true)
                                                + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                                    }
                                } else {
                                    jsCall = mapasUtils.limparMapaDetalhesLeaflet() + " " + mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true)
                                            + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                                }
                                wb.loadUrl("javascript: " + jsCall);

                                buildListDetalhe();
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();

                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }

                        } else if (response.statusCode == (RequestNetworkConstants.REQUEST_NO_CONTENT)) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse response) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // The status table here matches the anchor error handler: 10, 408 and
                        // unlisted codes switch the link, 401 logs off, and the other listed codes
                        // only show their message; a null response shows the generic update error
                        // without switching.
                        if (response != null) {
                            int statusCode = response.statusCode;
                            if (statusCode == 10) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String message = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 20) {
                                String message = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 30) {
                                String message = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 40) {
                                String message = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 401) {
                                LogOffUtils.fazerLogOff(mActivity);
                            } else if (statusCode == 403) {
                                String message = mActivity.getString(R.string.snack_status_code_403_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String message = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String message = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_status_code_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }

                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse response) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                        if (response != null) {
                            if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(mActivity);
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                            }
                        }
                    }
                });
            } else {
                if (!mActivity.isFinishing()) {
                    try {
                        Map<String, PortalParametros> parametrosMap;
                        parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                        // Same offline rule as the anchor creation: "1" opens the no-internet
                        // dialog, anything else shows a snackbar.
                        if (parametrosMap.containsKey("mobile.modo.offline")) {
                            PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                            if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                if (modoOffLineIni.getValor().equals("1")) {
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
                        } else {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }
            // Clearing the saved date lets getVehicle take the new vehicle's event date as the
            // base of the auto-refresh window. getVehicle then sends its own request by plate and
            // redraws, separately from the request above.
            dataEventForAutoLastPosition = null;
            getVehicle();
        }

        if (id == R.id.veiculo_detalhe_menu_posicoes) {
            if (sessaoMobile == null) {
                sessaoMobile = sessaoMobileDAO.get();
            }
            try {
                // The presets end at the last position's event date, not at the current time. A
                // null ultimaPosicaoMobile or a date that does not match sdf ends in the catch at
                // the bottom, and no dialog opens.
                Date dtFinal = sdf.parse(ultimaPosicaoMobile.getDataEvento());
                final View promptsView = inflaterOpcoes.inflate(R.layout.dialog_veiculo_detalhes_rota, mViewGroup, false);
                AlertDialog.Builder alertDialogBuilder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(mActivity);
                }
                alertDialogBuilder.setView(promptsView);

                final AlertDialog alertDialog = alertDialogBuilder.create();

                ImageView imgdialogSearchLastHourRoute = promptsView.findViewById(R.id.img_route_last_hour);
                ImageView imgdialogSearchLastSixHourRoute = promptsView.findViewById(R.id.img_route_last_six_hours);
                ImageView imgdialogSearchLastTwentyFourHourRoute = promptsView.findViewById(R.id.img_route_last_twenty_four_hours);
                ImageView imgParametros = promptsView.findViewById(R.id.img_route_parameters);

                // Night mode picks the white icon set; day and undefined fall through to the black
                // set.
                int nightModeFlags =
                        this.getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK;
                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        imgdialogSearchLastHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_1_hour_white, null));
                        imgdialogSearchLastSixHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_6_hour_white, null));
                        imgdialogSearchLastTwentyFourHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_24_hour_white, null));
                        imgParametros.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_parameters_white, null));
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    default:
                        imgdialogSearchLastHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_1_hour_black, null));
                        imgdialogSearchLastSixHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_6_hour_black, null));
                        imgdialogSearchLastTwentyFourHourRoute.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_24_hour_black, null));
                        imgParametros.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_parameters_black, null));
                        break;
                }

                final LinearLayout layoutChecks = promptsView.findViewById(R.id.layout_checkbox_parametro_alertas);
                final CheckBox cbxParametroAlertas = promptsView.findViewById(R.id.checkbox_parametro_alertas);
                layoutChecks.setVisibility(View.VISIBLE);
                // The alerts checkbox stays visible when checkNull yields an empty manufacturer
                // code or the code is "174"; any other code hides it. When it is checked, its
                // state is sent as alertas=true with each search from this dialog.
                String fabCod = veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo();
                if (!StringAppUtils.checkNull(fabCod).isEmpty()) {
                    if (!fabCod.equals("174")) {
                        layoutChecks.setVisibility(View.GONE);
                    }
                }

                // A one-element array lets the spinner listener inside an anonymous class change
                // the value; null means no validity filter is sent.
                final Integer[] validSeleted = {null};
                Button btnAlterarOpcoesRotaCancel = promptsView.findViewById(R.id.btn_route_cancel);
                btnAlterarOpcoesRotaCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                Button btnDialodSearchLastHourRoute = promptsView.findViewById(R.id.btn_route_last_hour);
                btnDialodSearchLastHourRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                            // getDataInicial subtracts the preset hours from the last event, for
                            // example 14:30 with 1 gives 13:30. The window and this dialog go to
                            // route, which closes the dialog when the search succeeds.
                            route(getDataInicial(dtFinal, 1), dtFinal, alertDialog, cbxParametroAlertas.isChecked());
                        } else {
                            if (!mActivity.isFinishing()) {
                                try {
                                    Map<String, PortalParametros> parametrosMap;
                                    parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                                        PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                        if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                            if (modoOffLineIni.getValor().equals("1")) {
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
                                    } else {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                Button btnDialodSearchLastSixHourRoute = promptsView.findViewById(R.id.btn_route_last_six_hours);
                btnDialodSearchLastSixHourRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                            route(getDataInicial(dtFinal, 6), dtFinal, alertDialog, cbxParametroAlertas.isChecked());
                        } else {
                            if (!mActivity.isFinishing()) {
                                try {
                                    Map<String, PortalParametros> parametrosMap;
                                    parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                                        PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                        if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                            if (modoOffLineIni.getValor().equals("1")) {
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
                                    } else {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                Button btnDialodSearchLastTwentyFourHourRoute = promptsView.findViewById(R.id.btn_route_last_twenty_four_hours);
                btnDialodSearchLastTwentyFourHourRoute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                            route(getDataInicial(dtFinal, 24), dtFinal, alertDialog, cbxParametroAlertas.isChecked());
                        } else {
                            if (!mActivity.isFinishing()) {
                                try {
                                    Map<String, PortalParametros> parametrosMap;
                                    parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                    if (parametrosMap.containsKey("mobile.modo.offline")) {
                                        PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                        if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                            if (modoOffLineIni.getValor().equals("1")) {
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
                                    } else {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Replaces the preset dialog with start and end pickers and an optional validity
                // spinner. The search is checked locally for order and span before any request is
                // sent.
                Button btnDialogRoutePeriod = promptsView.findViewById(R.id.btn_route_parametros);
                btnDialogRoutePeriod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                        final View promptsView = inflaterOpcoes.inflate(R.layout.dialog_parametros_rota, mViewGroup, false);
                        LinearLayout layoutValidaOuInvalida = promptsView.findViewById(R.id.linear_valida_ou_invalida);
                        Spinner spnSelectedInvalidPosition = promptsView.findViewById(R.id.spn_posicao_valida_ou_invalida);
                        TextView txtValidadePosicao = promptsView.findViewById(R.id.txt_validade);

                        // The validity row, spinner and label are shown only when this parameter's
                        // value is "1"; otherwise all three are hidden and no validade value is
                        // chosen.
                        PortalParametros permite = portalParametrosDAO.findByName("mobile.permissao.filtro.posicao.validas.invalidas");

                        if (permite != null && permite.getValor().equals("1")) {
                            spnSelectedInvalidPosition.setVisibility(View.VISIBLE);
                            txtValidadePosicao.setVisibility(View.VISIBLE);
                            layoutValidaOuInvalida.setVisibility(View.VISIBLE);
                        } else {
                            spnSelectedInvalidPosition.setVisibility(View.GONE);
                            txtValidadePosicao.setVisibility(View.GONE);
                            layoutValidaOuInvalida.setVisibility(View.GONE);
                        }

                        List<String> options = new ArrayList<>();
                        options.add(getString(R.string.txt_selected_layout_position_all));
                        options.add(getString(R.string.txt_selected_layout_position_invalid));
                        options.add(getString(R.string.txt_selected_layout_position_valid));

                        // Spinner positions map to the validade parameter: position 0, the first
                        // entry, sends nothing; position 1 sends "0"; position 2 sends "1".
                        spnSelectedInvalidPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    validSeleted[0] = null;
                                } else if (position == 1) {
                                    validSeleted[0] = 0;
                                } else {
                                    validSeleted[0] = 1;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        ArrayAdapter<String> spnSelectedInvalidPositionAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, options);
                        spnSelectedInvalidPositionAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spnSelectedInvalidPosition.setAdapter(spnSelectedInvalidPositionAdapter);

                        final AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                        } else {
                            builder = new AlertDialog.Builder(mActivity);
                        }
                        builder.setView(promptsView);

                        final AlertDialog alertDialogRotaPeriod = builder.create();

                        final Calendar calendarDataInicial = Calendar.getInstance();
                        final Calendar calendarDataFinal = Calendar.getInstance();

                        // Captured before the hour is moved back, so both pickers open on today's
                        // date with the current hour and minute.
                        final int year = calendarDataInicial.get(Calendar.YEAR);
                        final int month = calendarDataInicial.get(Calendar.MONTH);
                        final int dayOfMonth = calendarDataInicial.get(Calendar.DAY_OF_MONTH);
                        final int hour = calendarDataInicial.get(Calendar.HOUR_OF_DAY);
                        final int minute = calendarDataInicial.get(Calendar.MINUTE);

                        // The start defaults to one hour before now, and Calendar rolls the date
                        // back when needed: 00:20 becomes 23:20 of the previous day.
                        calendarDataInicial.set(Calendar.HOUR_OF_DAY, (calendarDataInicial.get(Calendar.HOUR_OF_DAY) - 1));

                        final TextInputEditText diagParametrosTextoDataInicio = promptsView.findViewById(R.id.parametros_rota_TextInputEditText_data_inicial);
                        diagParametrosTextoDataInicio.setText(sdf2.format(calendarDataInicial.getTime()));
                        // Date first, then time: choosing a date opens a 24-hour time picker, and
                        // the field text is rewritten only after the time is set, although the
                        // calendar's date fields have already changed.
                        diagParametrosTextoDataInicio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int ano, int mes, int dia) {
                                                calendarDataInicial.set(Calendar.YEAR, ano);
                                                calendarDataInicial.set(Calendar.MONTH, mes);
                                                calendarDataInicial.set(Calendar.DAY_OF_MONTH, dia);

                                                TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                                        new TimePickerDialog.OnTimeSetListener() {
                                                            @Override
                                                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                                                calendarDataInicial.set(Calendar.HOUR_OF_DAY, hour);
                                                                calendarDataInicial.set(Calendar.MINUTE, minute);

                                                                diagParametrosTextoDataInicio.setText(sdf2.format(calendarDataInicial.getTime()));
                                                            }
                                                        }
                                                        , hour, minute, true);

                                                timePickerDialog.show();
                                            }
                                        }
                                        , year, month, dayOfMonth);

                                datePickerDialog.show();
                            }
                        });
                        // With no key listener the field cannot be typed into, so the pickers are
                        // the only way to change the date.
                        diagParametrosTextoDataInicio.setKeyListener(null);

                        final TextInputEditText diagParametrosTextoDataFinal = promptsView.findViewById(R.id.parametros_rota_TextInputEditText_data_final);
                        diagParametrosTextoDataFinal.setText(sdf2.format(calendarDataFinal.getTime()));
                        diagParametrosTextoDataFinal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int ano, int mes, int dia) {
                                                calendarDataFinal.set(Calendar.YEAR, ano);
                                                calendarDataFinal.set(Calendar.MONTH, mes);
                                                calendarDataFinal.set(Calendar.DAY_OF_MONTH, dia);

                                                TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                                        new TimePickerDialog.OnTimeSetListener() {
                                                            @Override
                                                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                                                calendarDataFinal.set(Calendar.HOUR_OF_DAY, hour);
                                                                calendarDataFinal.set(Calendar.MINUTE, minute);

                                                                diagParametrosTextoDataFinal.setText(sdf2.format(calendarDataFinal.getTime()));
                                                            }
                                                        }
                                                        , hour, minute, true);

                                                timePickerDialog.show();
                                            }
                                        }
                                        , year, month, dayOfMonth);

                                datePickerDialog.show();
                            }
                        });

                        diagParametrosTextoDataFinal.setKeyListener(null);

                        Button searchRoute = promptsView.findViewById(R.id.btn_parametros_rota_search);
                        Button cancelRoute = promptsView.findViewById(R.id.btn_parametros_rota_cancel);

                        cancelRoute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialogRotaPeriod.dismiss();
                            }
                        });

                        // The values sent are the two calendars, not the field texts, so a date
                        // picked without confirming a time still counts.
                        searchRoute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                    Date dataInicial = calendarDataInicial.getTime();
                                    Date dataFinal = calendarDataFinal.getTime();

                                    TextInputLayout textDateInicial = promptsView.findViewById(R.id.parametros_rota_TextInputLayout_data_inicial);

                                    // A start equal to or after the end, or a span
                                    // DateUtils.giveDays reports as more than 2, puts an error on
                                    // the start field and sends nothing.
                                    if (dataInicial.compareTo(dataFinal) == 0) {
                                        textDateInicial.setError(mActivity.getString(R.string.snack_search_position_date_start_less_date_end));
                                    } else if (dataInicial.after(dataFinal)) {
                                        textDateInicial.setError(mActivity.getString(R.string.snack_search_position_date_start_less_date_end));
                                    } else if (DateUtils.giveDays(dataInicial, dataFinal) > 2) {
                                        textDateInicial.setError(mActivity.getString(R.string.snack_search_position_2_days));
                                    } else {
                                        alertDialogRotaPeriod.dismiss();

                                        if (progressDialog == null) {
                                            progressDialog = new ProgressDialog(mActivity);
                                        }
                                        SpannableString spannableDialogSearch = new SpannableString(getString(R.string.pd_searching_for_position).concat("..."));
                                        spannableDialogSearch.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching_for_position).concat("...").length(), 0);
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setMessage(spannableDialogSearch);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.show();

                                        // Same headers as route() plus the optional validade
                                        // filter; the dates go out in sdf format, seconds
                                        // included.
                                        Map<String, String> parameters = new HashMap<>();
                                        parameters.put("token", sessaoMobile.getToken());
                                        parameters.put("placa", veiculoMobileMaster.getPlaca());
                                        parameters.put("dispositivo", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
                                        parameters.put("dataInicial", sdf.format(dataInicial));
                                        parameters.put("dataFinal", sdf.format(dataFinal));
                                        if (validSeleted[0] != null) {
                                            parameters.put("validade", String.valueOf(validSeleted[0]));
                                        }
                                        if (cbxParametroAlertas.isChecked()) {
                                            parameters.put("alertas", "true");
                                        }

                                        Configuration configuration = FragmentVeiculoDetalhe.this.getContext().getResources().getConfiguration();
                                        if (configuration.locale.getLanguage().equals("es")) {
                                            parameters.put("Accept-Language", "es-Es");
                                        } else if (configuration.locale.getLanguage().equals("en")) {
                                            parameters.put("Accept-Language", "en-Us");
                                        } else {
                                            parameters.put("Accept-Language", "pt-Br");
                                        }

                                        new PosicaoRequest().sendRequest(parameters, new RequestNetwork.RequestNetworkSuccessListener() {
                                            @Override
                                            public void onSuccess(NetworkResponse response) {

                                                if (veiculosDAO == null) {
                                                    veiculosDAO = new VeiculosDAOImpl();
                                                }
                                                // The request's body is not read here; the route is
                                                // drawn from the vehicle read back from veiculosDAO
                                                // by plate.
                                                veiculoMobileMaster = veiculosDAO.getByPlaca(veiculoMobileMaster.getPlaca());
                                                alertDialog.dismiss();
                                                if (progressDialog != null) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }

                                                // Stops the auto-refresh from replacing the route on
                                                // screen; getVehicle and the cancel button of the
                                                // device dialog set stopAuto back to false.
                                                stopAuto = true;
                                                clearCluster = true;

                                                String jsCall = "";
                                                if (tipoMapa != null) {
                                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                                        // clearCluster was set to true just above, so the
                                                        // markersGroup1 removal is part of every Leaflet
                                                        // script built here.
                                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                                        jsCall = mapasUtils.clearAllMapDetailsGoogleMaps() + "  "
                                                                .concat(mapasUtils.getRouteGoogleMaps(mActivity, veiculoMobileMaster));
                                                    } else {
                                                        jsCall = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                                    }
                                                } else {
                                                    jsCall = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                                            .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                                }
                                                // In evaluateJavascript the "javascript:" prefix
                                                // parses as a statement label, so the script after
                                                // it runs unchanged.
                                                wb.evaluateJavascript("javascript: " + jsCall, null);

                                                buildListaDetalheRotaVeiculo();
                                            }
                                        }, new RequestNetwork.RequestNetworkErrorListener() {
                                            @Override
                                            public void onError(NetworkResponse response) {
                                                if (progressDialog != null) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                                if (response != null) {
                                                    int statusCode = response.statusCode;
                                                    if (statusCode == 10) {
                                                        String message = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 20) {
                                                        String message = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 30) {
                                                        String message = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 40) {
                                                        String message = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 401) {
                                                        LogOffUtils.fazerLogOff(mActivity);
                                                    } else if (statusCode == 403) {
                                                        String message = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else if (statusCode == 408) {
                                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                                        String message = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    } else {
                                                        String message = mActivity.getString(R.string.snack_search_position_status_code_error) + " " + statusCode;
                                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                                        snackbar.setTextColor(Color.WHITE);
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_position_error), Snackbar.LENGTH_LONG);
                                                    snackbar.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                }
                                            }
                                        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                                            @Override
                                            public void onUnathorized(NetworkResponse response) {
                                                if (progressDialog != null) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                                if (response != null) {
                                                    if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                                        LogOffUtils.fazerLogOff(mActivity);
                                                    } else {
                                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    if (!mActivity.isFinishing()) {
                                        try {
                                            Map<String, PortalParametros> parametrosMap;
                                            parametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                            if (parametrosMap.containsKey("mobile.modo.offline")) {
                                                PortalParametros modoOffLineIni = parametrosMap.get("mobile.modo.offline");
                                                if (modoOffLineIni != null && modoOffLineIni.getValor() != null && !modoOffLineIni.getValor().isEmpty()) {
                                                    if (modoOffLineIni.getValor().equals("1")) {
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
                                            } else {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } catch (Exception e) {
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });

                        alertDialogRotaPeriod.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialogRotaPeriod.show();
                    }
                });
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e("Erro", e.getMessage());
            }
        }
        // Opens DialogUtils' other options for the current vehicle.
        if (id == R.id.veiculo_detalhe_menu_opcoes) {
            dialogUtils.dialogOthersOptions(this.getContext(), getLayoutInflater(), mViewGroup, veiculoMobileMaster);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tears down what outlives the view: the progress dialog, the Bluetooth client and the
     * auto-refresh loop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        //Desconectar Bluetooth
        if(bluetoothConnectionService != null){
            bluetoothConnectionService.stopClient("");
        }
        stopTimer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mActivity is replaced instead of cleared, so callbacks landing after detach use the
        // activity ApplicationUtils tracks.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    /**
     * Rebuilds the detail rows from veiculoMobileMaster, reattaches the adapter and installs the
     * contact click handler, then records the shown position in ultimaPosicaoMobile for the route
     * menu. The handler reads the vehicle's contact list at click time.
     */
    private void buildListDetalhe(){
        // Read when the list is built; a row click dials only when its value is "1".
        PortalParametros ppContato = portalParametrosDAO.findByName("mobile.permissao.visualizar.contato.veiculo");
        veiculoDetalheAdapter.data = listDataUtils.getListaDetalheVeiculo(veiculoMobileMaster,mActivity);
        listView.setAdapter(veiculoDetalheAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(ppContato != null){
                    if(ppContato.getValor().equals("1")){
                        HashMap<String,Integer> hCtt = new HashMap<String,Integer>();
                        // The contacts string is split on commas; Arrays.asList is backed by the
                        // array, so reversing the list reverses contatos itself and contatos[0]
                        // becomes the last contact in the string. For "A - 111,B - 222,C - 333"
                        // the array becomes C, B, A.
                        String[] contatos = veiculoMobileMaster.getListaContato().split(",");
                        List<String> listaContatos = Arrays.asList(contatos);
                        Collections.reverse(listaContatos);
                        // Up to four entries are counted, keyed by the text after the last " - "
                        // of each; the loop stops when i reaches 5. Entries sharing a number share
                        // a key, so hCtt can be smaller than the number of contacts.
                        if(contatos != null && contatos.length >= 1){
                            int i = 1;
                            for (String item : contatos) {
                                if(i == 5){
                                    break;
                                }
                                String[] campos = item.split(" - ");
                                hCtt.put(campos[campos.length-1],i);
                                i++;
                            }
                        }
                        // The contacts are the bottom rows of the list in reverse order: the last
                        // row dials contatos[0], the row above it contatos[1], and so on for up to
                        // four rows. With the example above the last row dials 333, the next 222
                        // and the one above that 111.
                        if(hCtt != null && hCtt.size() > 0) {
                            if (position == veiculoDetalheAdapter.getCount() - 1) {
                                // Permission code 7 is checked through PermissionsUtils; without
                                // it the request is made and no call starts on this tap.
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[0].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        if(hCtt != null && hCtt.size() > 1) {
                            if (position == veiculoDetalheAdapter.getCount() - 2) {
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[1].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        if(hCtt != null && hCtt.size() > 2) {
                            if (position == veiculoDetalheAdapter.getCount() - 3) {
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[2].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        if(hCtt != null && hCtt.size() > 3) {
                            if (position == veiculoDetalheAdapter.getCount() - 4) {
                                if (!permissionsUtils.checkPermission(mActivity, 7)) {
                                    permissionsUtils.requestPermission(mActivity, 7);
                                } else {
                                    String[] campos = contatos[3].split(" - ");
                                    String numeroContato = campos[campos.length - 1];
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    String uri = "tel:" + numeroContato;
                                    intent.setData(Uri.parse(uri));
                                    Uri numero = Uri.parse(uri);
                                    Intent telefone = new Intent(Intent.ACTION_CALL, numero);
                                    startActivity(telefone);
                                    Toast.makeText(getContext(), numeroContato, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });

        veiculoDetalheAdapter.notifyDataSetChanged();

        ultimaPosicaoMobile = veiculoMobileMaster.getPosicaoMobile();
    }

    /**
     * Shows route rows from the same vehicle object instead of the plain detail rows; the contact
     * click listener set by buildListDetalhe stays on the list view.
     */
    private void buildListaDetalheRotaVeiculo(){
        veiculoDetalheAdapter.data = listDataUtils.getListaDetalheRotaVeiculo(veiculoMobileMaster,mActivity);
        listView.setAdapter(veiculoDetalheAdapter);
        veiculoDetalheAdapter.notifyDataSetChanged();
    }

    /**
     * Calendar.HOUR is the 12-hour field, and lenient Calendar carries results below zero into the
     * previous half of the day, so the subtraction works across noon and midnight. Example: 14:30
     * minus 6 sets HOUR to -4 in the PM half, which resolves to 08:30; 02:30 minus 6 gives 20:30
     * of the day before.
     */
    private Date getDataInicial(Date dataFinal, int horas) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dataFinal);
        cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) - horas);
        return cal.getTime();
    }

    /**
     * Requests positions of the current plate and device between dataIni and dataFim. On 200 it
     * closes the preset dialog, reloads the vehicle from veiculosDAO by plate and draws the route
     * with its list rows; 204 shows a not-found snackbar and leaves the preset dialog open, while
     * errors close it.
     */
    private void route(Date dataIni, Date dataFim, AlertDialog alertDialog, boolean alert) {
        stopAuto = true;
        clearCluster = true;

        // Without a vehicle the flags are still set, but nothing is requested.
        if (veiculoMobileMaster != null) {
            if (progressDialog == null){
                progressDialog = new ProgressDialog(mActivity);
            }

            SpannableString ss = new SpannableString(getString(R.string.pd_searching_for_position) + "...");
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching_for_position).concat("...").length(), 0);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(ss);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // The device number comes from the vehicle's DispositivoMobile, so the route follows
            // the device currently selected for the plate.
            final Map<String, String> map = new HashMap<>();
            map.put("token", sessaoMobile.getToken());
            map.put("placa", veiculoMobileMaster.getPlaca());
            map.put("dispositivo", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
            map.put("dataInicial", sdf.format(dataIni));
            map.put("dataFinal", sdf.format(dataFim));

            if(alert){
                map.put("alertas", "true");
            }

            Configuration config = getContext().getResources().getConfiguration();
            if(config.locale.getLanguage().equals("es")) {
                map.put("Accept-Language", "es-Es");
            } else if (config.locale.getLanguage().equals("en")){
                map.put("Accept-Language", "en-Us");
            } else {
                map.put("Accept-Language", "pt-Br");
            }

            PosicaoRequest posicaoRequest = new PosicaoRequest();
            posicaoRequest.sendRequest(map,
                    new RequestNetwork.RequestNetworkSuccessListener() {
                        @Override
                        public void onSuccess(NetworkResponse response) {
                            if (response.statusCode == RequestNetworkConstants.REQUEST_OK.intValue()) {
                                alertDialog.dismiss();
                                // The stored copy read back by plate is the source of the route
                                // the scripts draw.
                                veiculoMobileMaster = veiculosDAO.getByPlaca(veiculoMobileMaster.getPlaca());
                                if(progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                String cmdEval = "";
                                if (tipoMapa != null) {
                                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                                        cmdEval = mapasUtils.limparMapaDetalhesLeaflet()
                                                .concat(clearCluster ? " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ":  "  ")
                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                                        // For Google both arms of the ternary are whitespace, so
                                        // clearCluster does not change the script.
                                        cmdEval = mapasUtils.clearAllMapDetailsGoogleMaps()
                                                .concat(clearCluster ? " " : "  ")
                                                .concat(mapasUtils.getRouteGoogleMaps(mActivity, veiculoMobileMaster));
                                    } else {
                                        cmdEval = mapasUtils.limparMapaDetalhesLeaflet()
                                                .concat(clearCluster ? " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ":  "  ")
                                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                    }
                                } else {
                                    cmdEval = mapasUtils.limparMapaDetalhesLeaflet()
                                            .concat(clearCluster ? " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ":  "  ")
                                            .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                                }
                                wb.evaluateJavascript("javascript: ".concat(cmdEval), null);
                                buildListaDetalheRotaVeiculo();
                            } else if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT.intValue()) {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }

                        }
                    },
                    new RequestNetwork.RequestNetworkErrorListener() {
                        @Override
                        public void onError(NetworkResponse response) {
                            alertDialog.dismiss();

                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            //Caso haja uma resposta do servidor
                            if (response != null) {
                                // The status table matches the others: 10, 408 and unlisted codes
                                // switch the link, REQUEST_UNAUTHORIZED logs off, 20, 30, 40 and
                                // 403 only show their message; a null response switches the link
                                // and shows the update error.
                                if (response.statusCode == 408) {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 10) {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 20){
                                    String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 30){
                                    String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == 40){
                                    String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                    LogOffUtils.fazerLogOff(mActivity);
                                } else if (response.statusCode == 403) {
                                    String mensagem = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                } else {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();

                                    String mensagem = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + response.statusCode;
                                    final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else {
                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    },
                    new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse response) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            //Caso haja uma resposta do servidor
                            if (response != null) {
                                if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                    LogOffUtils.fazerLogOff(mActivity);
                                } else {
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * With the adapter off, asks the system to enable it and registers mBluetoothStateReceiver,
     * whose STATE_ON case starts the scan; with the adapter on, the scan starts at once. Hardware
     * without Bluetooth only logs.
     */
    private void procurarDeviceBluetooth() {
        if (bluetoothAdapter == null) {
            Log.i("Bluetooth", "Hardware não comporta bluetooth");
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                mActivity.startActivity(enableBTIntent);
                IntentFilter BTIntent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                mActivity.registerReceiver(mBluetoothStateReceiver, BTIntent);
            } else {
                descobrindoDevices();
            }
        }
    }

    /**
     * Needs permission code 4 from PermissionsUtils; without it only the request is made and no
     * scan starts. A scan shows the searching animation and text, registers mDeviceFoundReceiver
     * and is stopped after 20 seconds by a timer that also hides the animation.
     */
    public void descobrindoDevices() {
        PermissionsUtils permissionsUtils = new PermissionsUtils();

        if (!permissionsUtils.checkPermission(mActivity, 4)) {
            permissionsUtils.requestPermission(mActivity, 4);
        } else {

            gifImageView.setVisibility(View.VISIBLE);
            textViewBuscarBluetooth.setVisibility(View.VISIBLE);

            // Any discovery already running is cancelled and restarted, so each tap starts a fresh
            // scan whose found devices are delivered to mDeviceFoundReceiver.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
                bluetoothAdapter.startDiscovery();
                IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                mActivity.registerReceiver(mDeviceFoundReceiver, discoverDevicesIntent);

            } else if (!bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.startDiscovery();
                IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                mActivity.registerReceiver(mDeviceFoundReceiver, discoverDevicesIntent);
            }

            // The timer task runs on its own thread, so the view changes and cancelDiscovery are
            // posted to the UI thread; the task cancels its timer after the first run, so it runs
            // once.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gifImageView.setVisibility(View.INVISIBLE);
                            bluetoothAdapter.cancelDiscovery();
                            textViewBuscarBluetooth.setVisibility(View.INVISIBLE);
                        }
                    });
                    timer.cancel();
                }
            }, 20000, 20000);

        }
    }

    /**
     * Applies a lock state given as text, ignoring case: "BLOQUEADO" disables lock, enables unlock
     * and writes status 1 into the vehicle's position; "DESBLOQUEADO" does the reverse with 0; any
     * other text only closes the progress dialog. With firstTime true the state is applied without
     * the confirmation snackbar. The work is posted with runOnUiThread, so callers on other
     * threads can use it.
     */
    public void showMsgSentCommandLockOrUnlock(final String bluetoothLockStatus, final boolean firstTime) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (bluetoothLockStatus.equalsIgnoreCase("BLOQUEADO")) {

                    btnDesbloqueio.setEnabled(true);
                    btnDesbloqueio.setAlpha(1);
                    btnBloqueio.setEnabled(false);
                    btnBloqueio.setAlpha(0.5f);

                    // The status is written into the cached vehicle before the detail list is
                    // rebuilt, so the list shows the new state.
                    // After a refresh the vehicle is a stored Realm object, which only changes
                    // inside a transaction.
                    ApplicationUtils.getInstanceRealm().beginTransaction();
                    veiculoMobileMaster.getPosicaoMobile().setStatusBloqueio(1);
                    ApplicationUtils.getInstanceRealm().commitTransaction();
                    // The rows are rebuilt from the updated vehicle so the list shows the new lock
                    // status.
                    veiculoDetalheAdapter.data = listDataUtils.getListaDetalheVeiculo(veiculoMobileMaster, mActivity);
                    listView.setAdapter(veiculoDetalheAdapter);
                    veiculoDetalheAdapter.notifyDataSetChanged();
                    ultimaPosicaoMobile = veiculoMobileMaster.getPosicaoMobile();

                    if (!firstTime) {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_sent_command_lock_bluetooth), 5000);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }

                } else if (bluetoothLockStatus.equalsIgnoreCase("DESBLOQUEADO")) {

                    btnDesbloqueio.setEnabled(false);
                    btnDesbloqueio.setAlpha(0.5f);
                    btnBloqueio.setEnabled(true);
                    btnBloqueio.setAlpha(1);

                    ApplicationUtils.getInstanceRealm().beginTransaction();
                    veiculoMobileMaster.getPosicaoMobile().setStatusBloqueio(0);
                    ApplicationUtils.getInstanceRealm().commitTransaction();
                    veiculoDetalheAdapter.data = listDataUtils.getListaDetalheVeiculo(veiculoMobileMaster, mActivity);
                    listView.setAdapter(veiculoDetalheAdapter);
                    veiculoDetalheAdapter.notifyDataSetChanged();
                    ultimaPosicaoMobile = veiculoMobileMaster.getPosicaoMobile();

                    if (!firstTime) {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_sent_command_unlock_bluetooth), 5000);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }

                }
            }
        });
    }

    /**
     * Runs on the UI thread once a Bluetooth connection is up: swaps the lock icons for the
     * Bluetooth ones, toggles pair and unpair, records the pairing for this plate and device,
     * marks the link as up and then asks the device for its lock state.
     */
    public void showMsgSuccess() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                btnBluetoothDesparear.setEnabled(true);
                btnBluetoothDesparear.setAlpha(1);
                btnBluetoothParear.setEnabled(false);
                btnBluetoothParear.setAlpha(0.5f);

                boolean saveList = true;

                Drawable imgBluetoothFechado = ResourcesCompat.getDrawable(getResources(), R.drawable.bluetooth_bloqueio, null);
                Drawable imgBluetoothAberto = ResourcesCompat.getDrawable(getResources(), R.drawable.bluetooth_desbloqueio, null);

                btnBloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgBluetoothFechado, null, null);
                btnBloqueio.setEnabled(true);
                btnBloqueio.setAlpha(1);

                btnDesbloqueio.setEnabled(true);
                btnDesbloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgBluetoothAberto, null, null);
                btnDesbloqueio.setAlpha(1);

                // An existing record for the address is completed only when its plate and device
                // are both empty strings; a found record of any kind stops a second one from being
                // saved, so this method keeps one record per address.
                VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());
                if (veiculoPareado != null) {
                    if (veiculoPareado.getPlaca() != null && veiculoPareado.getPlaca().isEmpty()
                            && veiculoPareado.getDispositivo() != null && veiculoPareado.getDispositivo().isEmpty()) {

                        Realm realm = ApplicationUtils.getInstanceRealm();
                        realm.beginTransaction();
                        veiculoPareado.setPlaca(veiculoMobileMaster.getPlaca());
                        veiculoPareado.setDispositivo(veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
                        realm.copyToRealmOrUpdate(veiculoPareado);
                        realm.commitTransaction();
                    }
                    saveList = false;
                }
                if (saveList) {
                    VeiculoPareado veiculoPareado1 = new VeiculoPareado();
                    veiculoPareado1.setBluetoothName(bluetoothDevice.getName());
                    veiculoPareado1.setAddress(bluetoothDevice.getAddress());
                    veiculoPareado1.setPlaca(veiculoMobileMaster.getPlaca());
                    veiculoPareado1.setDispositivo(veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
                    veiculoPareadoDAO.save(veiculoPareado1);
                }

                bluetoothConectado = true;
                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes), mActivity.getString(R.string.snack_paired_bluetooth_device), 5000);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
                // The lock state is read straight after connecting, so the buttons match the
                // device before the user sends a command.
                getStatusComponentLock();
            }
        });
    }


    /**
     * Returns to the server-command state after a failed connection: link down, pair enabled,
     * unpair disabled and the default lock icons. The stored pairing record is kept, unlike in
     * showMsgErrorReadComponentLock.
     */
    public void showMsgErrorConnection() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    bluetoothConectado = false;
                    btnBluetoothDesparear.setEnabled(false);
                    btnBluetoothDesparear.setAlpha(0.5f);
                    btnBluetoothParear.setEnabled(true);
                    btnBluetoothParear.setAlpha(1);

                    bluetoothConectado = false;
                    Drawable imgBluetoothFechado = ResourcesCompat.getDrawable(getResources(), R.drawable.img_lock, null);
                    Drawable imgBluetoothAberto = ResourcesCompat.getDrawable(getResources(), R.drawable.img_unlock, null);

                    btnBloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgBluetoothFechado, null, null);
                    btnBloqueio.setEnabled(true);
                    btnBloqueio.setAlpha(1);

                    btnDesbloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgBluetoothAberto, null, null);
                    btnDesbloqueio.setEnabled(true);
                    btnDesbloqueio.setAlpha(1);

                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes), "Erro ao tentar se conectar via bluetooth com esse dispositivo", 6000);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();

                } catch (Exception e) {
                    Log.e("", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * Treats a failed lock-state read as a broken pairing: deletes the stored record, removes the
     * system bond through reflection and resets the buttons as showMsgErrorConnection does. An
     * exception at any step is logged, and the steps after it are skipped.
     */
    public void showMsgErrorReadComponentLock(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    bluetoothConectado = false;
                    VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());

                    veiculoPareadoDAO.delete(veiculoPareado);

                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);

                    btnBluetoothDesparear.setEnabled(false);
                    btnBluetoothDesparear.setAlpha(0.5f);
                    btnBluetoothParear.setEnabled(true);
                    btnBluetoothParear.setAlpha(1);

                    bluetoothConectado = false;
                    Drawable imgBluetoothFechado = ResourcesCompat.getDrawable(getResources(), R.drawable.img_lock, null);
                    Drawable imgBluetoothAberto = ResourcesCompat.getDrawable(getResources(), R.drawable.img_unlock, null);

                    btnBloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgBluetoothFechado, null, null);
                    btnBloqueio.setEnabled(true);
                    btnBloqueio.setAlpha(1);

                    btnDesbloqueio.setCompoundDrawablesWithIntrinsicBounds(null, imgBluetoothAberto, null, null);
                    btnDesbloqueio.setEnabled(true);
                    btnDesbloqueio.setAlpha(1);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes), mActivity.getString(R.string.snack_bluetooth_read_data_error), 6000);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();

                } catch (Exception e) {
                    Log.e("", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * Closes the progress dialog and reports a failed command; the connection state and buttons
     * are left as they were.
     */
    public void showMsgErrorSendCommand() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes), "Ocorreu um erro ao enviar o comando", 6000);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
            }
        });
    }


    /**
     * Each call builds a new progress dialog for the read, replacing the shared one, and then asks
     * the current BluetoothConnectionService for the lock status.
     */
    public void getStatusComponentLock() {
        progressDialog = new ProgressDialog(mActivity);
        SpannableString spannableString = new SpannableString(getString(R.string.pd_read_data).concat("..."));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_read_data).concat("...").length(), 0);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(spannableString);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        bluetoothConnectionService.getStatusBloqueio();
    }

    /**
     * Reports a Bluetooth-side event to the server as a Posicao built from the vehicle's current
     * position: coordinates, speed, heading and ignition are copied, and the gateway, GPS and
     * equipment dates are all the phone's current time. Success is only logged; error and
     * unauthorized replies are ignored.
     */
    private void registerPosition(int evento) {
        final ObjectMapper mapper = new ObjectMapper();
        try {
            final PosicaoMobile posicaoMobile = veiculoMobileMaster.getPosicaoMobile();
            final Posicao posicao = new Posicao();
            posicao.setLatitude(posicaoMobile.getLatitude());
            posicao.setLongitude(posicaoMobile.getLongitude());
            // The manufacturer code must parse as an int; this method catches only
            // JsonProcessingException.
            posicao.setFabricanteid(Integer.parseInt(veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo()));
            posicao.setDataGateway(new Date());
            posicao.setDatagps(new Date());
            posicao.setDataEquipamento(new Date());
            posicao.setVelocidade(posicaoMobile.getVelocidade());
            posicao.setProa(posicaoMobile.getProa());
            posicao.setEvento_id(evento);
            // Event numbers 13364 and 13365 fix bloqueador at 1 and 0; any other event sends the
            // status stored on the position.
            if(evento == 13364)
                posicao.setBloqueador(1); // bloqueado
            else if(evento == 13365)
                posicao.setBloqueador(0); // desbloqueado
            else
                posicao.setBloqueador(posicaoMobile.getStatusBloqueio());
            String bateria = posicaoMobile.getBateria();
            // Battery keeps the text before the first "%": "87%" becomes "87", while null, empty
            // or text without "%" such as "87" becomes "0.0".
            posicao.setBateria(bateria == null || bateria.isEmpty() ? "0.0" : bateria.contains("%") ?
                            bateria.split("%")[0] : "0.0"
            );
            posicao.setIgnicao(posicaoMobile.getStatusIgnicao());
            Map<String, String> parametersWs = new HashMap<>();
            parametersWs.put("token", sessaoMobile.getToken());
            parametersWs.put("numeroStr", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
            // The body is serialised with a plain ObjectMapper, so the dates go out as Jackson's
            // default numeric timestamps rather than sdf text.
            parametersWs.put("body", mapper.writeValueAsString(posicao));
            sendPositionEventRequest.sendRequest(parametersWs, response -> {
                Log.i("", "OK");
            }, response -> {
                //error
            }, response -> {
                //Unathorized
            });
        } catch (JsonProcessingException e) {
            Log.e("", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Static entry points for code that holds no reference to this fragment; each forwards to
     * fragmentVeiculoDetalhe, so onCreateView must have run. The boolean passed here reaches
     * showMsgSentCommandLockOrUnlock as firstTime.
     */
    public static void showMessageLockOrUnlock(String message, boolean isLock) {
        fragmentVeiculoDetalhe.showMsgSentCommandLockOrUnlock(message, isLock);
    }

    public static void showSuccessMsg() {
        fragmentVeiculoDetalhe.showMsgSuccess();
    }

    public static void showNoConnectionMsg() {
        fragmentVeiculoDetalhe.showMsgErrorConnection();
    }

    public static void showMsgErroReadBoqueio() {
        fragmentVeiculoDetalhe.showMsgErrorReadComponentLock();
    }

    public static void showMsgErrorSendCommandLockOrUnlock() {
        fragmentVeiculoDetalhe.showMsgErrorSendCommand();
    }

    /**
     * Lets the user pick one of the plate's devices and opens a new detail screen for it. The
     * first spinner entry is a "select" placeholder, and mapDispositivo keys match spinner
     * positions: with devices X and Y the spinner reads select, X, Y and the map holds 1 to X and
     * 2 to Y. While the dialog is open the auto-refresh loop skips its runs.
     */
    public void dialogListDevices(Context context, LayoutInflater inflater,
                                  ViewGroup container, String title,
                                  List<DispositivoMobile> listDevices,
                                  AppCompatActivity activityCompat) {

        View view = inflater.inflate(R.layout.dialog_list_devices, container, false);
        int i = 0;
        Map<Integer, DispositivoMobile> mapDispositivo = new HashMap<>();
        // spinner position of the chosen device, null while the placeholder is selected
        Integer[] validSeleted = {null};

        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        }else {
            alertDialog = new AlertDialog.Builder(context);
        }
        // Set before the dialog shows so a refresh tick cannot run while the user is choosing.
        modalIsOpenListDevices = true;
        // Any dismissal, including back or an outside tap, clears the flag, so the refresh loop
        // resumes once the dialog closes.
        alertDialog.setOnDismissListener(dialog -> modalIsOpenListDevices = false);
        alertDialog.setView(view);

        AlertDialog alertDialogListDevice = alertDialog.create();

        Spinner spnListDevice = (Spinner) view.findViewById(R.id.spn_list_devices);
        List<String> spinnerArray = new ArrayList<>();
        spnListDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder at position 0 maps to null, and any other position is the key
                // into mapDispositivo.
                validSeleted[0] = position == 0 ? null : position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (DispositivoMobile dispositivo : listDevices) {
            if(spinnerArray.size() < 1){
                spinnerArray.add(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_select)));
            }
            spinnerArray.add(dispositivo.getFabricanteCodigo() + " - " + dispositivo.getNumero());
            // The placeholder is added before the first device, so after each device the list
            // holds at least two entries and i steps 1, 2, and onward, matching that device's
            // spinner position.
            i = spinnerArray.size() == 1 ? i : i + 1;
            mapDispositivo.put(i, dispositivo);
        }

        final Button cancel = (Button) view.findViewById(R.id.list_devices_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modalIsOpenListDevices = false;
                // Cancel also clears stopAuto, so a route shown earlier is replaced by the next
                // refresh tick.
                stopAuto = false;
                alertDialogListDevice.dismiss();
            }
        });

        final Button verify = (Button) view.findViewById(R.id.list_devices_btn_verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while the placeholder is selected.
                if(validSeleted[0] != null) {
                    clearCluster = false;
                    JacksonUtils jacksonUtils = new JacksonUtils();
                    try {

                        VeiculoMobile veiculoMobile = veiculoMobileMaster;
                        // The new refresh base date is the chosen device's first position, read
                        // only when the current vehicle has an event date; a device with no
                        // positions throws and lands in the outer catch.
                        if(veiculoMobileMaster.getPosicaoMobile().getDataEvento() != null ){
                            dataEventForAutoLastPosition = mapDispositivo.get(validSeleted[0]).getListPosicaoMobile().get(0).getDataEvento();
                        }
                        // veiculosDAO builds the vehicle for the chosen device from the current
                        // vehicle and the selected DispositivoMobile.
                        veiculoMobile = veiculosDAO.veiculoMobileSeleted(veiculoMobile, mapDispositivo.get(validSeleted[0]));

                        // The new fragment gets the chosen vehicle as JSON under "veiculoMobile",
                        // the key onCreateView reads; if serialisation fails the argument is
                        // missing and that fragment has no vehicle to show.
                        Fragment fragmentLocal = new FragmentVeiculoDetalhe();
                        Bundle args = new Bundle();
                        try {
                            args.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper().writeValueAsString(veiculoMobile));
                        }catch (JsonProcessingException e){
                            System.out.println(e);
                        }catch (Exception e){
                            System.out.println(e);
                        }
                        fragmentLocal.setArguments(args);
                        alertDialogListDevice.dismiss();

                        FragmentUtils.changeFragmentContainerBody(
                                requireActivity().getSupportFragmentManager(), fragmentLocal, true, "modeOnline"
                        );
                    }catch (Exception e){
                        System.out.println("erro aqui -->"+e);
                    }
                }
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activityCompat, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spnListDevice.setAdapter(adapter);

        alertDialogListDevice.show();
    }

    /**
     * Sets the device on the vehicle and its first position as the current one; the vehicle passed
     * in is changed and returned. An empty position list throws IndexOutOfBoundsException.
     */
    private VeiculoMobile veiculoMobileSeleted(VeiculoMobile veiculoMobile, DispositivoMobile dispositivoMobile){
        veiculoMobile.setDispositivoMobile(dispositivoMobile);
        List<PosicaoMobile> posicaoMobiles = dispositivoMobile.getListPosicaoMobile();
        veiculoMobile.setPosicaoMobile(posicaoMobiles.get(0));
        return veiculoMobile;
    }

    /**
     * Fetches the vehicle by plate and redraws its last position and anchor, then rebuilds the
     * list. It sends only token and plate, without Accept-Language. The refresh window's start
     * date is taken from this response only while dataEventForAutoLastPosition is null.
     */
    public void getVehicle() {
        if(ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            stopAuto = false;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mActivity);
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            SpannableString spannableString = new SpannableString(getString(R.string.pd_updating)+ "...");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, (getString(R.string.pd_updating)+ "...").length(), 0);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(spannableString);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            if (sessaoMobile == null) sessaoMobile = sessaoMobileDAO.get();

            final Map<String, String> headers = new HashMap<>();
            headers.put("token", sessaoMobile.getToken());
            headers.put("placa", veiculoMobileMaster.getPlaca());
            final VeiculoPorPlacaRequest veiculoPorPlacaRequest = new VeiculoPorPlacaRequest();
            veiculoPorPlacaRequest.sendRequest(headers, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse response) {
                    // Only REQUEST_OK redraws; REQUEST_NO_CONTENT shows the not-found snackbar and
                    // other success codes change nothing.
                    if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                        try{

                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            final JacksonUtils jacksonUtils = new JacksonUtils();
                            final ObjectMapper mapper = jacksonUtils.getObjectMapper();
                            veiculoMobileMaster = mapper.readValue(new String(response.data), new TypeReference<VeiculoMobile>() {});

                            if (ancoraMobileDAO != null) ancoraMobileDAO = new AncoraMobileDAOImpl();

                            // The first response after the date was cleared sets the base; later
                            // responses leave it unchanged.
                            if (veiculoMobileMaster.getPosicaoMobile().getDataEvento() != null && dataEventForAutoLastPosition == null) {
                                dataEventForAutoLastPosition = veiculoMobileMaster.getPosicaoMobile().getDataEvento();
                            }                            

                            AncoraMobile ancoraMobile = ancoraMobileDAO.getByPlate(veiculoMobileMaster.getPlaca());
                            // The default text is the markersGroup1 removal; the Leaflet branch
                            // inserts it only when clearCluster is true and two spaces otherwise.
                            String javascript = " if(markersGroup1 != null){map.removeLayer(markersGroup1);} ";

                            // leafletCondition is true for a missing TipoMapa or provider
                            // "MultiPortal"; googleMapsCondition needs provider "Google". Any
                            // other provider falls to the final else, which builds the same
                            // Leaflet script.
                            final boolean leafletCondition = tipoMapa != null ? tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal") ? true : false : true;
                            final boolean googleMapsCondition = tipoMapa != null ? tipoMapa.getProvedor().equalsIgnoreCase("Google") ? true : false : false;

                            if(leafletCondition){
                                javascript = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : javascript) +
                                        mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true) + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                            }else if(googleMapsCondition){
                                if(ancoraMobile != null) {
                                    javascript = mapasUtils.clearAllMapDetailsGoogleMaps() + (clearCluster ? " " : "  ") +
                                            mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity) + " " + mapasUtils.getAnchorGoogleMaps(ancoraMobile);
                                }else{
                                    javascript = mapasUtils.clearAllMapDetailsGoogleMaps() + "  " + mapasUtils.getLastPositionGoogleMaps(veiculoMobileMaster, mActivity);
                                }
                            } else {
                                javascript = mapasUtils.limparMapaDetalhesLeaflet() + (!clearCluster ? "  " : javascript) +
                                        mapasUtils.getLastPositionLeaflet(veiculoMobileMaster, mActivity, true) + " " + ancoraUtils.getAnchorByPlate(veiculoMobileMaster.getPlaca());
                            }

                            wb.loadUrl("javascript: " + javascript);

                            // Rebuilding the list also moves ultimaPosicaoMobile to the fetched
                            // position.
                            buildListDetalhe();

                        }catch (Exception exception){
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            exception.printStackTrace();
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }else if(response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT){
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_vehicle_not_found_error),Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse response) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // Same status table as the refresh menu's error handler; a null response shows
                    // the update error without switching the link.
                    if(response != null) {
                        if(response.statusCode == 10){
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 20){
                            String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 30){
                            String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 40){
                            String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED){
                            LogOffUtils.fazerLogOff(mActivity);
                        } else if(response.statusCode == 403){
                            String mensagem = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if(response.statusCode == 408){
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            final String message = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + response.statusCode;
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_status_code_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse response) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    if(response != null) {
                        if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(mActivity);
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                        }
                    }
                }
            });
        }else{

            if (!mActivity.isFinishing()) {
                try {
                    final Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametros.containsKey("mobile.modo.offline")) {
                        final PortalParametros modoOffline = portalParametros.get("mobile.modo.offline");
                        // Same offline rule as the other actions, written inverted: anything but a
                        // "1" value shows the snackbar, and "1" opens the no-internet dialog.
                        if (modoOffline == null || modoOffline.getValor() == null || modoOffline.getValor().isEmpty() || !modoOffline.getValor().equals("1")) {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            ViewGroup viewGroup = ((ViewGroup) mActivity.findViewById(com.google.android.material.R.id.container));
                            dialogUtils.dialogNotInternetConection(getLayoutInflater(), viewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                exception.printStackTrace();
            }
            }
        }
    }

    /**
     * Auto-refresh step: requests positions for the current plate and device from a start date to
     * now and, on success, reloads the vehicle by plate and draws the route with the markersGroup1
     * removal. It does not show the progress dialog; it only closes one that is showing.
     */
    public void rotasWithUpdate(Date d1, Date d2) {
        if (veiculoMobileMaster == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }

        clearCluster = true;
        Spannable spanText = new SpannableString(getString(R.string.pd_searching_for_position).concat("..."));
        spanText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.textColor)),
                0,
                getString(R.string.pd_searching_for_position).concat("...").length(),
                0
        );
        Map<String, String> params = new HashMap<>();
        params.put("token", sessaoMobile.getToken());
        params.put("placa", veiculoMobileMaster.getPlaca());
        params.put("dispositivo", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());

        // The start comes from dateLastEvento for the current device number when the map has that
        // device and holds more than one entry; otherwise d1 is used. With devices "100" and "200"
        // stored and "100" selected, the first event date of "100" is sent; with one device
        // stored, d1 is sent.
        if (dateLastEvento.containsKey(veiculoMobileMaster.getDispositivoMobile().getNumero()) && dateLastEvento.size() > 1) {
            params.put("dataInicial", sdf.format(dateLastEvento.get(veiculoMobileMaster.getDispositivoMobile().getNumero())));
        } else {
            params.put("dataInicial", sdf.format(d1));
        }
        // d2 is the timer's new Date(), so the window ends at the phone's current time.
        params.put("dataFinal", sdf.format(d2));

        new PosicaoRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                /*
                    Atualiza de acordo com a Placa atual e removendo a anterior
                 */
                veiculoMobileMaster = veiculosDAO.getByPlaca(veiculoMobileMaster.getPlaca());

                // The dialog may have been left showing by another action; the refresh closes it
                // whether or not it opened it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                String mapaDetalhes = "";
                if (tipoMapa != null) {
                    if (tipoMapa.getProvedor().equalsIgnoreCase("MultiPortal")) {
                        mapaDetalhes = mapasUtils.limparMapaDetalhesLeaflet()
                                .concat(" if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                    } else if (tipoMapa.getProvedor().equalsIgnoreCase("Google")) {
                        mapaDetalhes = mapasUtils.clearAllMapDetailsGoogleMaps().concat("  ").concat(mapasUtils.getRouteGoogleMaps(mActivity, veiculoMobileMaster));
                    } else {
                            mapaDetalhes = mapasUtils.limparMapaDetalhesLeaflet()
                                    .concat(" if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                                    .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                    }
                } else {
                    mapaDetalhes = mapasUtils.limparMapaDetalhesLeaflet()
                            .concat(" if(markersGroup1 != null){map.removeLayer(markersGroup1);} ")
                            .concat(mapasUtils.mapaDetalhesRota(veiculoMobileMaster, mActivity));
                }
                // Every provider branch clears the map before drawing, so each tick replaces the
                // previous route instead of adding to it.
                wb.loadUrl("javascript: ".concat(mapaDetalhes));
                buildListaDetalheRotaVeiculo();
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    if (response.statusCode == 10) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String snackMessage = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 20) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 30) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 40) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else if (response.statusCode == 403) {
                        String snackMessage = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                mActivity.findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else if (response.statusCode == 408) {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String snackMessage = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(
                                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                snackMessage,
                                4500);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                        String snackMessage =  mActivity.getString(R.string.snack_update_position_status_code_error) + " " + response.statusCode;
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), snackMessage, Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                } else {
                    tipoLinkUtils.alterLinkDefaultOrContingency();
                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_update_position_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(mActivity);
                    } else {
                        tipoLinkUtils.alterLinkDefaultOrContingency();
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the devices fitted to this plate with their positions. On 200 it stores
     * the list, fills dateLastEvento and, when there is more than one device, labels extendedFab
     * with the current device's manufacturer code and number and makes it open dialogListDevices.
     * A 204 shows a not-found snackbar if the fragment is still attached; errors and unauthorized
     * replies are ignored.
     */
    public void layoutButtonListDispositivo(){
        Map<String, String> params2 = new HashMap<>();
        params2.put("token", sessaoMobile.getToken());
        params2.put("placa", veiculoMobileMaster.getPlaca());

        // viewGlobal is read now so the callback finds the fab in the root view that was current
        // when the request was made.
        final View view2 = viewGlobal;

        DispositivosRequest getListPosicoesDispositivos = new DispositivosRequest();
        getListPosicoesDispositivos.sendRequest(params2, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                    /*
                    Se a resposta for positiva OK, transforma o JSON na lista de dispositivos
                     */
                    ObjectMapper mapper = new ObjectMapper();
                    // With access modifiers not overridden, Jackson binds only through members it
                    // can reach normally.
                    mapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                    try {
                        String mRequest = new String(response.data);

                        // A body that fails to parse is dropped by the empty catch below; the
                        // previous list, fab state and dates stay as they were.
                        listaDispositivoMobileRequest = mapper.readValue(mRequest, new TypeReference<List<DispositivoMobile>>() {});
                        extendedFab = view2.findViewById(R.id.extended_fab);

                        if(veiculoMobileMaster.getPosicaoMobile().getDataEvento() != null && dataEventForAutoLastPosition == null) {
                            dataEventForAutoLastPosition = veiculoMobileMaster.getPosicaoMobile().getDataEvento();
                        }

                        // A device with no positions, or whose first event date does not match
                        // sdf, is skipped.
                        for (DispositivoMobile dispositivo : listaDispositivoMobileRequest){
                            try {
                                // The key is the device number and the value its first position's
                                // event date parsed with sdf; a later response overwrites the date
                                // stored for the same number.
                                dateLastEvento.put(dispositivo.getNumero(), sdf.parse((dispositivo.getListPosicaoMobile().get(0)).getDataEvento()));
                            } catch (ParseException | RuntimeException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        // A single device hides the switch button, since there is nothing to
                        // choose between.
                        if(listaDispositivoMobileRequest.size() > 1) {
                            String placaveiculo = "";
                            extendedFab.setVisibility(View.VISIBLE);
                            // The label's code comes from the list entry whose number equals the
                            // current device's number, falling back to the vehicle's own code when
                            // none matches.
                            placaveiculo = veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo();
                            for (DispositivoMobile dispositivoMobile : listaDispositivoMobileRequest) {
                                if (veiculoMobileMaster.getDispositivoMobile().getNumero().equals(dispositivoMobile.getNumero())) {
                                    placaveiculo = dispositivoMobile.getFabricanteCodigo();
                                }
                            }
                            extendedFab.setText(placaveiculo + " - " + veiculoMobileMaster.getDispositivoMobile().getNumero());
                            extendedFab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogListDevices(getContext(), getLayoutInflater(), mViewGroup, veiculoMobileMaster.getPlaca(), listaDispositivoMobileRequest, mActivity);
                                }
                            });
                        }else {
                            extendedFab.setVisibility(View.GONE);
                        }

                    }catch (IOException JsonProcessingException) {

                    }
                } else {
                    /**
                     * NO_CONTENT_POSITION
                     */
                    if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                        // The snackbar is skipped when the fragment is no longer attached or has
                        // no activity.
                        if (mActivity != null && isAdded()) {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_position_not_found), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
            }
        });
    }

    /**
     * Sends the anchor audit record as JSON. Dates are written as "yyyy-MM-dd HH:mm:ss" text in
     * GMT-03:00 instead of timestamps, so an instant of 15:00 UTC is written as 12:00:00 of that
     * day. When serialisation fails the body key is left out, and the request is still sent.
     */
    public void logAuditoriaAncora(AuditoriaAncoraDto auditoriaAncoraDto) {
        Map<String, String> params = new HashMap<>();
        ObjectMapper mapper = new ObjectMapper();
        SimpleDateFormat sdf3 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        sdf3.setTimeZone(TimeZone.getTimeZone("GMT-03:00"));
        mapper.setDateFormat(sdf3);
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

        params.put("token", sessaoMobile.getToken());
        try {
            params.put("body", mapper.writeValueAsString(auditoriaAncoraDto));
        } catch (Exception e) {
        }
        new AuditoriaAncoraRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            // Error responses only show a short toast; the anchor has already been deleted locally
            // either way.
            @Override
            public void onError(NetworkResponse response) {
                Toast.makeText(getContext(), mActivity.getString(R.string.pd_error_registering_anchor_audit), Toast.LENGTH_SHORT).show();
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
            }
        });
    }

    /**
     * On API 26 and above it returns the current instant; the time zone set on the Calendar does
     * not change what getTime returns. Below API 26 it returns the current instant moved back
     * three hours, so 12:00 becomes 09:00.
     */
    public Date timeZone(){

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            TimeZone tz = TimeZone.getDefault();
            System.out.println("TimeZone   " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezone id :: " + tz.getID());
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(tz);
            return cal.getTime();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -3);
        return calendar.getTime();
    }

    /**
     * Requests OBD text for a plate and device and shows it with showModal; an empty text or any
     * error response shows the without-information string instead. Other success codes, parse
     * failures and unauthorized replies show nothing.
     */
    private void getObdRequest(String placa, String deviceId){
        Map<String, String> header = new HashMap<>();
        header.put("token", sessaoMobile.getToken());
        header.put("placa", placa);
        header.put("dispositivo", deviceId);
        Configuration configuration = getContext().getResources().getConfiguration();

        if (configuration.locale.getLanguage().equals("es")) {
            header.put("Accept-Language", "es-Es");
        } else if (configuration.locale.getLanguage().equals("en")) {
            header.put("Accept-Language", "en-Us");
        } else {
            header.put("Accept-Language", "pt-Br");
        }

        GetObdRequest getObdRequest = new GetObdRequest();
        getObdRequest.sendRequest(header, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                if(response.statusCode == RequestNetworkConstants.REQUEST_OK){
                    try{
                        ObjectMapper objectMapper = new ObjectMapper();
                        ObdDTO obdDTO = objectMapper.readValue(new String(response.data), new TypeReference<ObdDTO>(){});

                        if(obdDTO != null){
                            String obd = obdDTO.getObd();

                            if(obd.isEmpty()){
                                obd = getString(R.string.popup_without_information);
                            }

                            showModal(obd);
                        }
                    }catch (Exception err){
                        err.printStackTrace();
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                showModal(getString(R.string.popup_without_information));
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {

            }
        });
    }

    /**
     * Shows the text as HTML in a scroll box whose height grows with the raw text length, tags
     * included: under 20 characters 50, 20 to 149 gives 80, 150 to 299 gives 100, 300 to 449 gives
     * 120, 450 to 749 gives 200, longer 260. The density is truncated to an int before
     * multiplying, so at density 2.75 the 80 becomes 160 pixels.
     */
    private void showModal(String message){
        View view = getLayoutInflater().inflate(R.layout.obdmodal, null);
        ScrollView scrollView = view.findViewById(R.id.scroll_modal_obd);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView textView = view.findViewById(R.id.tv_modal_obd_text);
        System.out.println(message);
        textView.setText(Html.fromHtml(message));
        if(message.length() < 20){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 50 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 19 && message.length() < 150){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 80 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 149 && message.length() < 300){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 100 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 299 && message.length() < 450){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 120 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 449 && message.length() < 750){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 200 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else{

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 260 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }

        // The scroll bar stays visible so users can see the text continues beyond the box.
        scrollView.setScrollbarFadingEnabled(false);
        view.findViewById(R.id.btn_close_modal_obd).setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Page JavaScript calls this off the UI thread, so it posts mostrarBottomSheet to the UI
     * thread where the dialog can be built.
     */
    @JavascriptInterface
    public void abrirTela(String link){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mostrarBottomSheet(link);
            }
        });
    }

    /**
     * Opens a plain dialog with a VideoView for the given URI and playback controls anchored to
     * the video; playback starts once the video is prepared. The dialog is cancelable, so back
     * closes it.
     */
    @JavascriptInterface
    public void mostrarBottomSheet(String link) {


        Log.i("", "mostrarBottomSheet >>>> " + link);

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
        dialog.setContentView(R.layout.bottom_sheet_layout);
        dialog.setCancelable(true);

        VideoView videoView = dialog.findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(link));
        // Ativar os controles de reprodução do vídeo
        MediaController mediaController = new MediaController(getContext());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Starting in onPrepared waits until the source is ready, so playback does not begin on an
        // unloaded video.
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
        });

        dialog.show();

    }
}
