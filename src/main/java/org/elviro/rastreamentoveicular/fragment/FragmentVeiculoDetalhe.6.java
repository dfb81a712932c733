package org.elviro.rastreamentoveicular.fragment;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.ListDataUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;

import pl.droidsonroids.gif.GifImageView;

/*
 * Vehicle detail screen: shows the vehicle data and handles Bluetooth pairing
 * and the lock and unlock commands.
 */
public class FragmentVeiculoDetalhe extends Fragment {

    private AppCompatActivity mActivity;
    private ListView listView;
    private GifImageView gifImageView;
    private Button btnBluetoothParear;
    private Button btnBluetoothDesparear;
    private Button btnBloqueio;
    private Button btnDesbloqueio;
    private TextView textViewBuscarBluetooth;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    private boolean bluetoothConectado = false;
    private BluetoothConnectionService bluetoothConnectionService;
    private ProgressDialog progressDialog;
    private PosicaoMobile ultimaPosicaoMobile;
    private VeiculoDetalheAdapter veiculoDetalheAdapter;
    private VeiculoMobile veiculoMobileMaster;
    private final ListDataUtils listDataUtils = new ListDataUtils();
    private final VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();

    private void procurarDeviceBluetooth() {
        if (bluetoothAdapter == null) {
            Log.i("Bluetooth", "Hardware não comporta bluetooth");
        } else {
            // When Bluetooth is off, the user is asked to enable it and a state-change receiver is
            // registered. Discovery is not started here; it only starts from descobrindoDevices
            // when the adapter is already on.
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                mActivity.startActivity(enableBTIntent);
                IntentFilter BTIntent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                mActivity.registerReceiver(mBroadcastReceiver, BTIntent);
            } else {
                descobrindoDevices();
            }
        }
    }

    public void descobrindoDevices() {
        PermissionsUtils permissionsUtils = new PermissionsUtils();

        // Without permission 4 the request is made and nothing else happens, so the user has to
        // start the search again after granting it.
        if (!permissionsUtils.checkPermission(mActivity, 4)) {
            permissionsUtils.requestPermission(mActivity, 4);
        } else {

            gifImageView.setVisibility(View.VISIBLE);
            textViewBuscarBluetooth.setVisibility(View.VISIBLE);

            // Any discovery already running is cancelled and restarted, so each tap starts a fresh
            // scan whose found devices are delivered to mBroadcastReceiver3.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
                bluetoothAdapter.startDiscovery();
                IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                mActivity.registerReceiver(mBroadcastReceiver3, discoverDevicesIntent);

            } else if (!bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.startDiscovery();
                IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                mActivity.registerReceiver(mBroadcastReceiver3, discoverDevicesIntent);
            }

            // After 20 seconds the scan is cancelled and the searching indicator hidden. The task
            // cancels its own timer on its first run, so the 20000 ms period never fires a second
            // time.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so view changes and
                    // cancelDiscovery are posted to the UI thread.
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
     * Applies the lock state reported over Bluetooth to the buttons and the detail list.
     * "BLOQUEADO" maps to status 1 and "DESBLOQUEADO" to status 0, case-insensitively; any other
     * value leaves the screen untouched except for dismissing the progress dialog. Callers may run
     * on any thread, so everything is posted to the UI thread.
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
                    veiculoMobileMaster.getPosicaoMobile().setStatusBloqueio(1);
                    veiculoDetalheAdapter.data = listDataUtils.getListaDetalheVeiculo(veiculoMobileMaster, mActivity);
                    listView.setAdapter(veiculoDetalheAdapter);
                    veiculoDetalheAdapter.notifyDataSetChanged();
                    ultimaPosicaoMobile = veiculoMobileMaster.getPosicaoMobile();

                    // firstTime marks the initial status read after pairing, which updates the
                    // screen without a snackbar; later calls confirm a sent command.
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

                    veiculoMobileMaster.getPosicaoMobile().setStatusBloqueio(0);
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
     * Called once a Bluetooth connection succeeds. It enables unpairing and both command buttons
     * with the Bluetooth icons, stores the vehicle-to-device link, and then reads the current lock
     * state.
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

                // Paired vehicles are keyed by Bluetooth address. An existing record is only
                // filled in, inside a Realm transaction, when both plate and device are empty
                // strings; a record with any other plate or device is left unchanged. In either
                // case no new record is saved.
                VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());
                if (veiculoPareado != null) {
                    if (veiculoPareado.getPlaca() != null && veiculoPareado.getPlaca().isEmpty()
                            && veiculoPareado.getDispositivo() != null && veiculoPareado.getDispositivo().isEmpty()) {

                        Realm realm = ApplicationUtils.getInstanceRealm();
                        realm.beginTransaction();
                        veiculoPareado.setPlaca(veiculoMobileMaster.getPlaca());
                        // getDispositivoMobile() is dereferenced here and at 223, so the vehicle
                        // must have a device attached.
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
                // Opens the progress dialog, which stays up until one of the show* callbacks
                // dismisses it after the service answers.
                getStatusComponentLock();
            }
        });
    }


    /**
     * On a failed connection the screen returns to the unpaired state and the buttons go back to
     * the non-Bluetooth lock and unlock icons. Exceptions are logged and reported to Crashlytics
     * instead of propagating from the UI runnable.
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
     * When the lock state cannot be read after connecting, the pairing is undone completely: the
     * stored record is deleted and the system bond is removed. The screen then returns to the
     * unpaired state.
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

                    // removeBond is looked up by reflection and invoked on the device. Any failure
                    // lands in the catch below, and the button and icon reset that follows is
                    // skipped.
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

                    // The dialog is dismissed again, although it was already closed above; this
                    // second check finds it closed on that path.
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
     * Reports a failed command. The button state is left as it was, so the user can retry.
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
     * Shows a modal, indeterminate "reading data" dialog, then asks the connection service for the
     * lock state. The reply is expected through showMsgSentCommandLockOrUnlock or
     * showMsgErrorReadComponentLock, which close the dialog.
     */
    public void getStatusComponentLock() {
        // Each call creates a new dialog and overwrites the field, so only the latest dialog can
        // be dismissed by the callbacks.
        progressDialog = new ProgressDialog(mActivity);
        SpannableString spannableString = new SpannableString(getString(R.string.pd_read_data).concat("..."));
        // The color span covers the whole message, from 0 up to the length of the string plus
        // "...".
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_read_data).concat("...").length(), 0);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(spannableString);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        bluetoothConnectionService.getStatusBloqueio();
    }

}
