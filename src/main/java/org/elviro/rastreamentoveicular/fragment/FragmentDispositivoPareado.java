/*
 * Shows the details of one bonded Bluetooth device that arrives as JSON in the fragment arguments,
 * connects to it, and lets the user lock, unlock or unpair it. onCreateView wires the buttons and
 * parses the "bluetoothDeviceDTO" argument. onStart then finds the matching bonded device, starts
 * a BluetoothConnectionService client and fills the list with placeholder rows. The public methods
 * run their work on the UI thread: they rebuild the three-row list, switch the buttons and dismiss
 * the shared progress dialog. The static methods at the bottom forward to the instance kept in a
 * static field, so callers without a fragment reference can push results in.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.elviro.rastreamentoveicular.adapter.VeiculoDetalheAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.model.dto.BluetoothDeviceDTO;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.service.BluetoothConnectionService;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;

/**
 * Tela de detalhes do veículo do pop up
 */
public class FragmentDispositivoPareado extends Fragment {

    /**
     * Holds three label/value rows in a fixed order: bluetooth name, lock state, address.
     */
    private ListView listView;
    /**
     * Lock and unlock are enabled opposite each other according to the reported status. All three
     * are dimmed and disabled after unpairing or on any error.
     */
    private Button btnUnlock, btnLock, btnUnpair;
    /**
     * Created in onStart only when a bonded device matching the DTO is found, otherwise it stays
     * null. The lock and unlock handlers check for null, but getStatusComponentLock and the unpair
     * handler call it directly.
     */
    private BluetoothConnectionService bluetoothConnectionService;
    /**
     * Parsed from the arguments in onCreateView. It stays null when there are no arguments or
     * parsing fails, and then onStart does no setup at all.
     */
    private BluetoothDeviceDTO bluetoothDeviceDTO;
    /**
     * The bonded device whose address equals the DTO's address. It is set in onStart and never
     * reset there, so it keeps an earlier match across restarts.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * One dialog shared by the click handlers, onStart and the callbacks, created lazily and then
     * reused. getStatusComponentLock swaps in a new instance, so later dismiss calls act on the
     * newest dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Points to whichever instance last ran onCreateView. The static forwarders at the bottom call
     * into it, and it is null until some instance has created its view.
     */
    public static FragmentDispositivoPareado fragmentDispositivoPareado;
    /**
     * Host activity captured on attach. It is the context for dialogs, strings, snackbars and the
     * toolbar lookup.
     */
    private AppCompatActivity mActivity;

    public FragmentDispositivoPareado() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs the host to be an AppCompatActivity; any other Activity type throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Registers this instance for the static forwarders before any view or argument is
        // handled.
        fragmentDispositivoPareado = this;

        final View view = inflater.inflate(R.layout.fragment_dispositivo_pareado, container, false);

        listView = (ListView) view.findViewById(R.id.list_dispositivo_pariado_offline);

        btnLock = (Button) view.findViewById(R.id.bottom_sheet_btn_lock_offline);
        btnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothConnectionService == null) {
                    return;
                }
                // The dialog is reused if it already exists. With an empty message it shows only a
                // spinner, and it cannot be dismissed by touch, so it stays until a callback
                // method dismisses it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                }
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // The service is created only in onStart when a bonded device was found; without
                // one the button does nothing.
                bluetoothConnectionService.sendCommandLock();
            }
        });
        btnUnlock = (Button) view.findViewById(R.id.bottom_sheet_btn_unlock_offline);
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothConnectionService == null) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                }
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // Mirrors the lock handler. updateData or one of the error methods is what
                // dismisses the dialog.
                bluetoothConnectionService.sendCommandUnlock();
            }
        });
        btnUnpair = (Button) view.findViewById(R.id.bottom_sheet_btn_bluetooth_unpair_offline);
        btnUnpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a matched bonded device this button does nothing.
                if (bluetoothDevice != null) {
                    try {
                        // removeBond is hidden API, so it is invoked via reflection
                        Method m = bluetoothDevice.getClass().
                                getMethod("removeBond", (Class[]) null);
                        m.invoke(bluetoothDevice, (Object[]) null);

                        // Once the bond is removed, the client is stopped and every button is
                        // dimmed and disabled, so no further command can target the unpaired
                        // device.
                        bluetoothConnectionService.stopClient("");
                        btnLock.setEnabled(false);
                        btnLock.setAlpha((float) 0.5);
                        btnUnlock.setEnabled(false);
                        btnUnlock.setAlpha((float) 0.5);
                        btnUnpair.setEnabled(false);
                        btnUnpair.setAlpha((float) 0.5);
                        listView.setAlpha((float) 0.5);
                        listView.setEnabled(true);

                        VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();
                        // The stored record is looked up by the device's own address and then
                        // deleted.
                        VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());

                        veiculoPareadoDAO.delete(veiculoPareado);

                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes),
                                mActivity.getString(R.string.snack_unpaired_bluetooth), Snackbar.LENGTH_LONG);

                        snackbar.setTextColor(Color.WHITE);

                        snackbar.show();

                    } catch (Exception e) {
                        // Any exception from the reflective call, the service, the DAO or the
                        // snackbar lands here. The steps after the failing one are skipped, and
                        // the user gets no message.
                        Log.e("error:", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });

        try {
            JacksonUtils jacksonUtils = new JacksonUtils();
            ObjectMapper mapper = jacksonUtils.getObjectMapper();

            // The argument is stored as a Serializable String holding JSON and is read back with
            // Jackson into the DTO. Any parse error is logged and reported, leaving the DTO null.
            Bundle mBundle = getArguments();
            if (mBundle != null) {
                String bluetoothDeviceJSON = (String) mBundle.getSerializable("bluetoothDeviceDTO");
                bluetoothDeviceDTO = mapper.readValue(bluetoothDeviceJSON, new TypeReference<BluetoothDeviceDTO>() {
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // The toolbar lives in the host activity's layout, not in this fragment's view. Its close
        // icon acts like the back button.
        Toolbar toolbar = mActivity.findViewById(R.id.toolbarOffline);
        toolbar.setNavigationIcon(R.drawable.img_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        TextView title = toolbar.findViewById(R.id.titleToolbarOffline);
        title.setText(mActivity.getString(R.string.txt_view_fragment_dispositivo_pareado_title));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a parsed DTO, onStart does no connection and no list setup.
        if (bluetoothDeviceDTO != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // Linear search over the bonded devices by address; the first match wins.
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                if (bluetoothDeviceDTO.getAddress().equals(device.getAddress())) {
                    bluetoothDevice = device;
                    break;
                }
            }

            // Only a bonded match gets a connection. The "connecting..." dialog is also handed to
            // the service when the client starts.
            if (bluetoothDevice != null) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mActivity);
                }
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(mActivity.getString(R.string.pd_bluetooth_connecting) + "...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                bluetoothConnectionService = new BluetoothConnectionService();
                bluetoothConnectionService.startClient(bluetoothDevice, "FRAGMENT_DISPOSITIVO_PAREADO", progressDialog);
            }

            // Rows shown before any reply arrives: name from the DTO, lock state shown as locked,
            // and an empty address.
            List<String[]> data = new ArrayList<>();
            data.add(new String[]{mActivity.getString(R.string.list_bluetooth_name), bluetoothDeviceDTO.getName()});
            data.add(new String[]{mActivity.getString(R.string.list_block), mActivity.getString(R.string.list_block_status_locked)});
            data.add(new String[]{mActivity.getString(R.string.list_bluetooth_address), ""});

            VeiculoDetalheAdapter adapter = new VeiculoDetalheAdapter(mActivity, data);
            adapter.data = data;
            listView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On the UI thread, stores a VeiculoPareado with an empty placa if none exists for the
     * device's address. It then rebuilds the list from the reported values, switches the buttons
     * and shows a snackbar. Finally it calls getStatusComponentLock to read the lock state. The
     * lookup key comes from bluetoothDevice, but the saved address comes from the bluetoothAddress
     * parameter.
     */
    public void showMsgSuccess(final String bluetoothName, final String bluetoothAddress,
                               final String bluetoothLockStatus) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();
                VeiculoPareado veiculoPareado = veiculoPareadoDAO.getByAddress(bluetoothDevice.getAddress());
                if (veiculoPareado == null) {
                    veiculoPareado = new VeiculoPareado();
                    veiculoPareado.setPlaca("");
                    veiculoPareado.setBluetoothName(bluetoothName);
                    veiculoPareado.setAddress(bluetoothAddress);

                    veiculoPareadoDAO.save(veiculoPareado);
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                List<String[]> data = new ArrayList<>();
                // These labels come from the activity held by ApplicationUtils, while the address
                // label below comes from mActivity.
                data.add(new String[]{ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.list_bluetooth_name),
                        bluetoothName});

                // The comparison ignores case. "bloqueado" shows the locked label; any other
                // value, "DESBLOQUEADO" or unknown, shows the unlocked label.
                if (bluetoothLockStatus.equalsIgnoreCase("BLOQUEADO"))
                    data.add(new String[]{ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.list_block), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.list_block_status_locked)});
                else
                    data.add(new String[]{ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.list_block), ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.list_block_status_unlocked)});

                data.add(new String[]{mActivity.getString(R.string.list_bluetooth_address), bluetoothAddress});

                VeiculoDetalheAdapter adapter = new VeiculoDetalheAdapter(mActivity, data);
                adapter.data = data;
                listView.clearAnimation();
                listView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                // Also sets the adapter on the list of the instance registered in the static
                // field. When that instance is this one, it is the same list.
                fragmentDispositivoPareado.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Only the two known statuses change the buttons. For an unknown status the row
                // reads unlocked and the buttons keep their previous state.
                if (bluetoothLockStatus.equalsIgnoreCase("BLOQUEADO")) {
                    btnUnlock.setEnabled(true);
                    btnUnlock.setAlpha((float) 1);
                    btnLock.setEnabled(false);
                    btnLock.setAlpha((float) 0.5);
                } else if (bluetoothLockStatus.equalsIgnoreCase("DESBLOQUEADO")) {
                    btnUnlock.setEnabled(false);
                    btnUnlock.setAlpha((float) 0.5);
                    btnLock.setEnabled(true);
                    btnLock.setAlpha((float) 1);
                }

                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes),
                        mActivity.getString(R.string.snack_paired_bluetooth_device), 5000);

                snackbar.setTextColor(Color.WHITE);

                snackbar.show();

                // Requests the lock status right after a successful pairing, which opens the
                // read-data dialog.
                getStatusComponentLock();
            }
        });
    }

    /**
     * Rebuilds the list from a status report and switches the buttons. When primeiraVez is true
     * the snackbar is suppressed. When it is false, the snackbar confirms the command matching the
     * new status: a locked status confirms the lock command, and an unlocked status confirms the
     * unlock command.
     */
    public void updateData(final String bluetoothName, final String bluetoothLockStatus,
                           final String bluetoothAddress, final boolean primeiraVez) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                List<String[]> data = new ArrayList<>();
                data.add(new String[]{mActivity.getString(R.string.list_bluetooth_name), bluetoothName});

                // Same mapping as in showMsgSuccess: only a case-insensitive "BLOQUEADO" yields
                // the locked label.
                if (bluetoothLockStatus.equalsIgnoreCase("BLOQUEADO"))
                    data.add(new String[]{mActivity.getString(R.string.list_block), mActivity.getString(R.string.list_block_status_locked)});
                else
                    data.add(new String[]{mActivity.getString(R.string.list_block), mActivity.getString(R.string.list_block_status_unlocked)});

                data.add(new String[]{mActivity.getString(R.string.list_bluetooth_address), bluetoothAddress});

                VeiculoDetalheAdapter adapter = new VeiculoDetalheAdapter(mActivity, data);
                adapter.data = data;
                listView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                fragmentDispositivoPareado.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Example: status "DESBLOQUEADO" with primeiraVez false enables lock, dims unlock,
                // and shows the unlock-sent snackbar. An unknown status changes no button and
                // shows no snackbar.
                if (bluetoothLockStatus.equalsIgnoreCase("BLOQUEADO")) {
                    btnUnlock.setEnabled(true);
                    btnUnlock.setAlpha((float) 1);
                    btnLock.setEnabled(false);
                    btnLock.setAlpha((float) 0.5);

                    if (!primeiraVez) {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes),
                                mActivity.getString(R.string.snack_sent_command_lock_bluetooth), 5000);

                        snackbar.setTextColor(Color.WHITE);

                        snackbar.show();
                    }
                } else if (bluetoothLockStatus.equalsIgnoreCase("DESBLOQUEADO")) {
                    btnUnlock.setEnabled(false);
                    btnUnlock.setAlpha((float) 0.5);
                    btnLock.setEnabled(true);
                    btnLock.setAlpha((float) 1);

                    if (!primeiraVez) {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes),
                                mActivity.getString(R.string.snack_sent_command_unlock_bluetooth), 5000);

                        snackbar.setTextColor(Color.WHITE);

                        snackbar.show();
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread after a failed connection. It dismisses the dialog, dims and disables
     * all three buttons, and shows the connection error snackbar.
     */
    public void showMsgErrorConnection() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // With every button disabled, no command can be sent until the fragment is started
                // again.
                btnUnlock.setEnabled(false);
                btnUnlock.setAlpha((float) 0.5);
                btnLock.setEnabled(false);
                btnLock.setAlpha((float) 0.5);
                btnUnpair.setEnabled(false);
                btnUnpair.setAlpha((float) 0.5);
                listView.setAlpha((float) 0.5);
                listView.setEnabled(true);

                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes),
                        mActivity.getString(R.string.snack_bluetooth_connection), 5000);

                snackbar.setTextColor(Color.WHITE);

                snackbar.show();
            }
        });
    }

    /**
     * Same lockdown as showMsgErrorConnection, used when the lock status could not be read, but
     * with a read-error message.
     */
    public void showMsgErrorReadComponentLock() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                btnUnlock.setEnabled(false);
                btnUnlock.setAlpha((float) 0.5);
                btnLock.setEnabled(false);
                btnLock.setAlpha((float) 0.5);
                btnUnpair.setEnabled(false);
                btnUnpair.setAlpha((float) 0.5);
                listView.setAlpha((float) 0.5);
                listView.setEnabled(true);

                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.bottom_sheet_detalhes),
                        mActivity.getString(R.string.snack_bluetooth_read_data_error), 5000);

                snackbar.setTextColor(Color.WHITE);

                snackbar.show();
            }
        });
    }

    /**
     * Always creates a fresh dialog with the read-data message, then asks the service for the lock
     * status. It must run after onStart has created the service, because it does not check for
     * null. The next callback that finds the dialog showing dismisses it.
     */
    public void getStatusComponentLock() {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(mActivity.getString(R.string.pd_read_data) + "...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        bluetoothConnectionService.getStatusBloqueio();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, mActivity is replaced with the activity held by ApplicationUtils.
        // Callbacks that arrive later then still have an activity to run on.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The client is stopped only while the device is still bonded. After unpairing, the unpair
        // handler has already stopped it.
        if (bluetoothDevice != null && bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            if (bluetoothConnectionService != null) {
                bluetoothConnectionService.stopClient("");
            }
        }
    }

    /**
     * Forwards to the registered instance; the argument order matches updateData.
     */
    public static void atualizarDados(String bluetoothName, String bluetoothLockStatus, String bluetoothAddress,
                                      boolean primeiraVez) {
        fragmentDispositivoPareado.updateData(bluetoothName, bluetoothLockStatus, bluetoothAddress, primeiraVez);
    }

    /**
     * The parameter order here is address then name, and it is swapped into showMsgSuccess's
     * name-then-address order.
     */
    public static void showSuccessMsg(String bluetoothAddress, String bluetoothName, String bluetoothLockStatus) {
        fragmentDispositivoPareado.showMsgSuccess(bluetoothName, bluetoothAddress, bluetoothLockStatus);
    }

    /**
     * Forwards a connection failure to the registered instance.
     */
    public static void showNoConnectionMsg() {
        fragmentDispositivoPareado.showMsgErrorConnection();
    }

    /**
     * Forwards a failed lock-status read to the registered instance.
     */
    public static void showMsgErroReadBoqueio() {
        fragmentDispositivoPareado.showMsgErrorReadComponentLock();
    }
}
