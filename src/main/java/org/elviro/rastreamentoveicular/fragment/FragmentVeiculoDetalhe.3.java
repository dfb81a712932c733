package org.elviro.rastreamentoveicular.fragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.ColorUtils;

public class FragmentVeiculoDetalhe extends Fragment {

    //Parametros para controle de fundo
    private PortalParametros portalParametrosCor;

    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    //Handle de controle de atualização automatica das posições
    private Handler handler;
    private Runnable runnable;

    private AppCompatActivity mActivity;

    //Classe utilitária para detecção da cor correta a ser aplicada no ícone
    private final ColorUtils colorUtils = new ColorUtils();

    //Formatação de data
    private SimpleDateFormat sdf;

    String dataEventForAutoLastPosition;

    //Variavel de controle para pausar o recarregamento automatico de mapa
    boolean stopAuto = false;

    //Pausa o recarregamento automatico enquanto a lista de dispositivos está aberta
    boolean modalIsOpenListDevices = false;

    // Objetos Bluetooth
    private Button btnBluetoothParear, btnBluetoothDesparear;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    private BluetoothConnectionService bluetoothConnectionService;

    private ProgressDialog progressDialog;

    private VeiculoMobile veiculoMobileMaster;

    private final VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();

    public void startTimer(final int delay) {
        // Each call replaces handler and runnable, so stopTimer can only cancel the most recent
        // loop; calling startTimer twice without stopTimer leaves an earlier loop running with no
        // reference to remove it.
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                try {

                    if(!stopAuto && !modalIsOpenListDevices) {
                        // A parse failure, including a null or unparsable
                        // dataEventForAutoLastPosition, is caught below and only printed; the tick
                        // is still rescheduled, so the loop never stops on its own error.
                        rotasWithUpdate(sdf.parse(dataEventForAutoLastPosition), new Date());
                    }

                } catch (Exception ex) {
                    System.out.println(ex);
                }


                // Rescheduling sits outside the try so the loop keeps running while paused by
                // stopAuto or modalIsOpenListDevices; those flags only skip the reload, they do
                // not cancel the timer.
                handler.postDelayed(this, delay);
            }
        };
        // The first tick runs right away on the main looper, not after delay milliseconds.
        handler.post(runnable);
    }

    public void stopTimer() {
        // Guards against stopTimer running before startTimer ever created the handler.
        if(handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this, the posted runnable would keep the fragment referenced and keep reloading
        // after it is destroyed.
        stopTimer();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A copy is taken so lookups here do not depend on the map the DAO returns staying
        // unchanged.
        HashMap<String, PortalParametros> map = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        PortalParametros portalParametrosBluetooth = map.get("mobile.permissao.veiculos.bluetooth");

        if (portalParametrosBluetooth != null) {
            if(portalParametrosBluetooth.getValor() != null && !portalParametrosBluetooth.getValor().isEmpty()) {
                // Auto-connect runs only when the portal parameter equals "1" and the vehicle's
                // device has manufacturer code "132"; any other value, a missing parameter or a
                // missing device leaves the buttons untouched.
                if (portalParametrosBluetooth.getValor().equals("1") && veiculoMobileMaster != null && veiculoMobileMaster.getDispositivoMobile() != null && veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo() != null && veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo().equalsIgnoreCase("132")) {

                        // Unpair starts disabled and is enabled only after a connection attempt
                        // has been started below.
                        btnBluetoothDesparear.setEnabled(false);
                        btnBluetoothDesparear.setAlpha(.5f);
                        RealmResults<VeiculoPareado> dadosVeiculo = veiculoPareadoDAO.getAll();

                        if (dadosVeiculo != null && !dadosVeiculo.isEmpty()) {
                            // With exactly one stored pairing it must still match this vehicle's
                            // plate and device number before connecting; otherwise nothing
                            // happens.
                            if (dadosVeiculo.size() == 1) {
                                VeiculoPareado veiculoPareado = dadosVeiculo.get(0);

                                if (veiculoMobileMaster.getPlaca().equalsIgnoreCase(veiculoPareado.getPlaca()) && veiculoMobileMaster.getDispositivoMobile().getNumeroStr().equalsIgnoreCase(veiculoPareado.getDispositivo())) {
                                    // Only this single-pairing branch fetches the adapter; the
                                    // multi-pairing branch below reuses whatever bluetoothAdapter
                                    // already holds.
                                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                                    try {
                                        if (bluetoothAdapter == null) {
                                            Log.i("Bluetooth", "Hardware não comporta bluetooth");
                                        } else if (!bluetoothAdapter.isEnabled()) {
                                            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            // Asks the user to turn Bluetooth on; no connection is
                                            // attempted in this pass, so it happens on a later
                                            // onStart once the adapter is enabled.
                                            mActivity.startActivity(enableBTIntent);
                                        } else {
                                            // getRemoteDevice throws for a malformed MAC address;
                                            // that is caught by the outer handler and reported to
                                            // Crashlytics.
                                            bluetoothDevice = bluetoothAdapter.getRemoteDevice(veiculoPareado.getAddress()); // endereço MAC

                                            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) { // Se o dispositivo está pareado

                                                try {
                                                    // The bonded set is searched for the same address so
                                                    // the connection uses the system's bonded device
                                                    // object; if none matches, the remote device from
                                                    // above is kept.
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

                                                        // The colour span covers the whole message, so its
                                                        // end index must be the length of the same text plus
                                                        // the three dots.
                                                        SpannableString span = new SpannableString(getString(R.string.pd_bluetooth_connecting).concat("..."));
                                                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_bluetooth_connecting).concat("...").length(), 0);

                                                        progressDialog.setIndeterminate(true);
                                                        progressDialog.setMessage(span);
                                                        progressDialog.setCanceledOnTouchOutside(false);
                                                        progressDialog.show();

                                                        // Inicie a conexão com o dispositivo bluetooth
                                                        bluetoothConnectionService = new BluetoothConnectionService();
                                                        // The caller tag and the progress dialog are handed
                                                        // over, so closing the dialog is left to the
                                                        // service.
                                                        bluetoothConnectionService.startClient(bluetoothDevice, "FRAGMENT_VEICULO_DETALHE", progressDialog);

                                                        btnBluetoothDesparear.setEnabled(true);
                                                        btnBluetoothDesparear.setAlpha(1f);

                                                        // Pair and unpair are toggled together so only one
                                                        // of them is usable while a connection is active.
                                                        btnBluetoothParear.setEnabled(false);
                                                        btnBluetoothParear.setAlpha(.5f);
                                                    }

                                                } catch (Exception e) {
                                                    // Log.e takes a message that may be null; a null
                                                    // exception message is not guarded here.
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
                                // With several stored pairings every matching entry starts its own
                                // connection attempt, each replacing bluetoothConnectionService
                                // and bluetoothDevice, so only the last started service is kept
                                // for onStop.
                                for (VeiculoPareado veiculoPareado : dadosVeiculo) {
                                    if (veiculoMobileMaster.getPlaca().equalsIgnoreCase(veiculoPareado.getPlaca()) && veiculoMobileMaster.getDispositivoMobile().getNumeroStr().equalsIgnoreCase(veiculoPareado.getDispositivo())) {
                                        try {
                                            // bluetoothAdapter is not fetched on this path, so it
                                            // stays null unless set by an earlier call and only
                                            // the log line runs.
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

                                                            // This path shows the generic wait message instead
                                                            // of the connecting message used for a single
                                                            // pairing.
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
    @Override
    public void onStop() {
        super.onStop();
        // The client is stopped only when the device is still bonded; if the bond was removed
        // meanwhile the service is left as is.
        if(bluetoothDevice != null && bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                if (bluetoothConnectionService != null) {
                    bluetoothConnectionService.stopClient("");
                }
        }
    }

    /**
     * Called from map page JavaScript, which runs off the main thread, so Realm.getDefaultInstance
     * opens an instance for that thread; it is never closed here.
     */
    @JavascriptInterface
    public void changeMap(String tipoMapa){
        Realm realm = Realm.getDefaultInstance();

        // Only the first stored TipoMapa row is used, so map preferences behave as a single
        // record.
        TipoMapa mapa = realm.where(TipoMapa.class).findFirst();

        // Overlays are kept in leafletToner as a "|" separated list; adding puts the new name
        // first, e.g. "tonerHibrido" becomes "tonerLinhas|tonerHibrido". Adding twice leaves a
        // repeated name.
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
            // Starting from empty means removal from a single-entry list that does not contain "|"
            // stores an empty string, even when that entry is some other overlay.
            String tipo = "";
            if(mapa != null && mapa.getLeafletToner() != null && !mapa.getLeafletToner().isEmpty()){

                // Only the first matching name is removed; e.g. "tonerLinhas|tonerHibrido" becomes
                // "tonerHibrido".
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

                    if(stringList.size() >= 2) {
                        for (int i = 0; i < stringList.size(); i++) {
                            if (i == 0) {
                                tipo = stringList.get(i);
                            } else {
                                tipo = tipo.concat("|" + stringList.get(i));
                            }
                        }
                    }else{
                        // With one element left it is stored as is; if the removed name was absent
                        // the list still has two or more entries and is rebuilt unchanged.
                        tipo = stringList.get(0);
                    }
                    Log.i("", tipo);
                }
                // mapa cannot be null inside this branch because the enclosing check requires it,
                // so only the update path runs.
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
            // Same rules as the removal of "tonerLinhas" above, applied to "tonerHibrido".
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
            // Any other value is taken as the base map type and stored in tipo, leaving the
            // overlay list untouched.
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
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_veiculo_detalhe_menu, menu);
        MenuItem refresh = menu.findItem(R.id.veiculo_detalhe_menu_refresh);
        MenuItem route = menu.findItem(R.id.veiculo_detalhe_menu_posicoes);
        MenuItem options = menu.findItem(R.id.veiculo_detalhe_menu_opcoes);

        // Without a background colour parameter the icons keep the ones from the menu resource.
        if(portalParametrosCor != null && portalParametrosCor.getValor() != null) {
            // Color.parseColor throws for a value that is not a valid colour string, which would
            // break menu creation.
            if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                // Backgrounds with brightness below 0.5 count as dark and get white icons; others
                // get black icons.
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
}
