package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.elviro.rastreamentoveicular.adapter.DeviceBluetoothAdapter;
import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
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
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.receiver.BluetoothVisibleReceiver;
import org.elviro.rastreamentoveicular.request.localizacao.SendPositionEventRequest;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.AncoraUtils;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.ListDataUtils;
import org.elviro.rastreamentoveicular.utils.MapasUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.PosicaoMobileUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment that shows the details of a vehicle.
 */
public class FragmentVeiculoDetalhe extends Fragment {
    private SimpleDateFormat sdf, sdf2;
    private ProgressDialog progressDialog;
    private AppCompatActivity mActivity;
    private GifImageView gifImageView;
    private TextView textViewBuscarBluetooth;
    private Button btnBluetoothParear;
    private Button btnBluetoothDesparear;

    private LinearLayout linearLayout;
    private ListView listView;

    private AlertDialog alertaDialogoBluetooth;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    private BluetoothConnectionService bluetoothConnectionService;

    private List<BluetoothDevice> listaDevice;
    private DeviceBluetoothAdapter deviceBluetoothAdapter;

    private boolean bluetoothConectado = false;

    private Button btnAncora;
    private Button btnBloqueio;
    private Button btnDesbloqueio;
    public static FragmentVeiculoDetalhe fragmentVeiculoDetalhe;
    String dataEventForAutoLastPosition;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Only adapter on/off transitions are handled here; any other action or a missing
            // action is ignored, and the ERROR default falls through every case.
            if(intent.getAction() != null && intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                //pega alteracoes no estado da conexao
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.i("BLUETOOTH STATE", "OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.i("BLUETOOTH STATE", "TURNING OFF");
                        break;
                    // Once the adapter is on, discovery starts first so the device list can fill
                    // while the user answers the discoverable prompt.
                    case BluetoothAdapter.STATE_ON:
                        descobrindoDevices();
                        Intent intent1 =
                                new Intent(BluetoothAdapter
                                        .ACTION_REQUEST_DISCOVERABLE);
                        // Asks the system to keep this device discoverable for 300 seconds; the
                        // value is in seconds.
                        intent1.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                        mActivity.startActivity(intent1);

                        IntentFilter intentFilter =
                                new IntentFilter(BluetoothAdapter
                                        .ACTION_SCAN_MODE_CHANGED);
                        // A new BluetoothVisibleReceiver instance is registered on every STATE_ON,
                        // and this code keeps no reference to it.
                        mActivity.registerReceiver(new BluetoothVisibleReceiver(), intentFilter);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        // While the adapter is still turning on, the adapter is pointed back at
                        // the current list and redrawn before any new results arrive.
                        deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
                        deviceBluetoothAdapter.notifyDataSetChanged();
                        Log.i("BLUETOOTH STATE", "TURNING ON");
                        break;
                }
            }
        }
    };

    private final BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null) {
                // Only the bonded state is acted on; bonding, none and the ERROR default fall out
                // of the switch without effect.
                if(intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                    switch (state){
                        case BluetoothDevice.BOND_BONDED:
                            try {
                                // The pairing dialog is closed first, so the progress dialog below
                                // is the only thing the user sees while the client connects.
                                alertaDialogoBluetooth.dismiss();
                                //enviar alerta de bluetooth conectado
                                registerPosition(13366);
                                // The progress dialog is reused if one already exists, so repeated
                                // bonds do not stack dialogs.
                                if(progressDialog == null) {
                                    progressDialog = new ProgressDialog(mActivity);
                                }
                                SpannableString ss1 = new SpannableString(getString(R.string.pd_bluetooth_connecting).concat("..."));
                                // The span covers the whole message, the string plus "...", so it
                                // must be computed from the same concatenation as the
                                // SpannableString or the end index will not match.
                                ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)),
                                        0, getString(R.string.pd_bluetooth_connecting).concat("...").length(), 0);
                                progressDialog.setIndeterminate(true);
                                progressDialog.setMessage(ss1);
                                // Taps outside do not close the dialog; it stays until the
                                // connection service, which receives it, dismisses it.
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                                //dispositivo bluetooth pareado com sucesso.
                                bluetoothConnectionService = new BluetoothConnectionService();
                                // The client is started only after the dialog is shown, because
                                // the same dialog instance is handed to the service.
                                bluetoothConnectionService.startClient(bluetoothDevice,
                                        "FRAGMENT_VEICULO_DETALHE", progressDialog);
                                try {
                                    // The receiver unregisters itself after the first successful
                                    // bond, so a later bond event does not start a second client.
                                    // IllegalArgumentException means it was already unregistered
                                    // and is only logged.
                                    mActivity.unregisterReceiver(mBroadcastReceiver2);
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

    private final BroadcastReceiver mBroadcastReceiver3 = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null) {
                if(intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The list is checked before adding because the same device can be reported
                    // more than once in one discovery.
                    if(!listaDevice.contains(device)) {
                        listaDevice.add(device);
                        // The adapter is pointed at the same list instance each time, then told to
                        // redraw.
                        deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
                        deviceBluetoothAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    private Handler handler;
    private Runnable runnable;
    private ViewGroup mViewGroup;
    private View viewGlobal;
    private WebView wb;
    private PortalDados portalDados;
    private SessaoMobile sessaoMobile;
    private TipoMapa tipoMapa;
    private PosicaoMobile ultimaPosicaoMobile;
    private VeiculoDetalheAdapter veiculoDetalheAdapter;
    private VeiculoMobile veiculoMobileMaster;
    private AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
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
    private final SendPositionEventRequest sendPositionEventRequest = new SendPositionEventRequest();
    private final ColorUtils colorUtils = new ColorUtils();
    private PortalParametros portalParametrosCor;
    private List<DispositivoMobile> listaDispositivoMobileRequest2 = new ArrayList<>();
    /**
     * These parameters are read once, when the fragment instance is created, so later changes to
     * them are not seen until a new instance is built.
     */
    private final PortalParametros ppAtualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.atualizacao.posicao.veiculo");
    private final PortalParametros ppTempoatualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.tempo.atualizacao.posicao.veiculo");
    private final PortalParametros ppAuditoriaAncora = portalParametrosDAO.findByName("mobile.permissao.auditoria.ancora");
    private final PortalParametros ppMobileConfiguracaoObd = portalParametrosDAO.findByName("mobile.configuracao.obd");

    ExtendedFloatingActionButton extendedFab = null;
    ImageView extendedObd = null;
    boolean stopAuto = false;
    boolean clearCluster = false;
    boolean modalIsOpenListDevices = false;
    /**
     * Holds one date per key; putting a value under an existing key replaces the earlier date.
     */
    private final HashMap<String, Date> dateLastEvento = new HashMap<>();
    /**
     * Starts at zero for each new fragment instance.
     */
    private int sendCentralAlert = 0;
}
