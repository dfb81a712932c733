/*
 * Lets the user scan for nearby Bluetooth devices, pick one, pair with it if needed, and then open
 * FragmentDispositivoPareado with the device's name and address serialized as JSON. Pressing the
 * search button checks for an adapter, asks to enable Bluetooth when it is off, and otherwise
 * starts discovery; the state receiver resumes that path once Bluetooth reports on. Found devices
 * collect in listaDevice, which is pushed into the RecyclerView adapter. A list click either
 * starts bonding or, for a device already bonded, navigates straight away. The three receivers are
 * registered on the host activity as the flow needs them and are released together in
 * onDestroyView.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.grooups.mportal.application.R;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.elviro.rastreamentoveicular.adapter.DeviceBluetoothAdapter;
import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.dto.BluetoothDeviceDTO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.receiver.BluetoothVisibleReceiver;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * A screen in the offline flow that reuses the host activity's toolbar and floating menu, so it
 * only works inside an activity whose layout contains those views.
 */
public class FragmentParear extends Fragment {

    /**
     * Host activity that every receiver, the timer and the navigation calls go through; set in
     * onAttach and replaced in onDetach.
     */
    private AppCompatActivity mActivity;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Device from the most recent list click; the bond receiver only reacts to bond events for
     * this device.
     */
    private BluetoothDevice bluetoothDevice;
    private TextView textViewBuscarBluetooth;
    private DeviceBluetoothAdapter deviceBluetoothAdapter;
    private GifImageView gifImageView;
    /**
     * Devices found in the current search; the search button replaces it with a new list, and each
     * find is also assigned into the adapter.
     */
    private List<BluetoothDevice> listaDevice;
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final ColorUtils colorUtils = new ColorUtils();

    /**
     * Waits for Bluetooth to finish turning on after the enable request, then continues the search
     * that procurarDeviceBlutooth could not start while Bluetooth was off.
     */
    private final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction() == null) return;
            if(!intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) return;

            // A missing extra yields ERROR, which matches no case, so the intent is ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            switch(state) {
                case BluetoothAdapter.STATE_OFF:
                    Log.i("BLUETOOTH STATE", "OFF");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.i("BLUETOOTH STATE", "TURNING OFF");
                    break;
                case BluetoothAdapter.STATE_ON:
                    // Asks the system to make this phone discoverable before discovery begins, so
                    // other devices can see it while it scans.
                    Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                    // 300 seconds is five minutes of discoverability.
                    int TEMPO_CINCO_MIN = 300;
                    discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, TEMPO_CINCO_MIN);
                    mActivity.startActivity(discoverableIntent);
                    IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
                    mActivity.registerReceiver(new BluetoothVisibleReceiver(), intentFilter);
                    descobrindoDevices();
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    // While Bluetooth is still turning on, the list shows listaDevice, which is
                    // empty right after a button press.
                    deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
                    deviceBluetoothAdapter.notifyDataSetChanged();
                    Log.i("BLUETOOTH STATE", "TURNING ON");
                    break;
            }

        }
    };

    /**
     * Adds each device reported by discovery to the list, once, and refreshes the RecyclerView.
     */
    private final BroadcastReceiver mDeviceFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction() == null) return;

            if(intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.i("DEVICE", bluetoothDevice.getAddress() + " - " + bluetoothDevice.getName());
                // Duplicates are judged by BluetoothDevice.equals, so a device reported again
                // during the same scan is not added a second time.
                if (!listaDevice.contains(bluetoothDevice)) {

                    listaDevice.add(bluetoothDevice);
                    deviceBluetoothAdapter.listaBluetoothDevice = listaDevice;
                    deviceBluetoothAdapter.notifyDataSetChanged();

                }
            }
        }
    };

    /**
     * Finishes the pairing started by a list click: once the clicked device reports BOND_BONDED,
     * it navigates to the paired-device screen.
     */
    private final BroadcastReceiver mBondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction() == null) return;
            if(!intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) return;

            final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            BluetoothDevice dispositivoBond = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Bond changes for any other device, or intermediate states such as BOND_BONDING, are
            // ignored, and the receiver stays registered.
            if(state == BluetoothDevice.BOND_BONDED && bluetoothDevice.equals(dispositivoBond)) {

                try {

                    JacksonUtils jacksonUtils = new JacksonUtils();
                    BluetoothDeviceDTO bluetoothDeviceDTO = new BluetoothDeviceDTO();
                    // This uses the field set by the last list click, which the check above has
                    // matched to the device carried in the intent.
                    bluetoothDeviceDTO.setAddress(bluetoothDevice.getAddress());
                    bluetoothDeviceDTO.setName(bluetoothDevice.getName());

                    Bundle bundle = new Bundle();
                    // The DTO is stored as a JSON string under "bluetoothDeviceDTO"; the next
                    // fragment must read it back as a string from that key.
                    bundle.putSerializable("bluetoothDeviceDTO", jacksonUtils.getObjectMapper().writeValueAsString(bluetoothDeviceDTO));

                    Fragment fragmentDispostivoPareado = new FragmentDispositivoPareado();
                    fragmentDispostivoPareado.setArguments(bundle);
                    FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragmentDispostivoPareado, true, "modeOffline");

                    // Unregistering here stops a later bond event from pushing the paired screen a
                    // second time.
                    mActivity.unregisterReceiver(mBondStateReceiver);

                } catch (Exception e) {

                    Log.e("", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);

                }

            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View viewFragment = inflater.inflate(R.layout.fragment_parear_buetooth, container, false);

        // A copy of the DAO's map, used only to look up the primary colour for the current night
        // mode.
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        PortalParametros mobileColorPrimary;
        // The night-mode bits of uiMode choose both the app-wide default night mode and which
        // colour key is read; dark mode reads "mobile.color.primary.dark", and every other case
        // reads "mobile.color.primary".
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                mobileColorPrimary = portalParametrosMap.get("mobile.color.primary.dark");
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                mobileColorPrimary = portalParametrosMap.get("mobile.color.primary");
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                mobileColorPrimary = portalParametrosMap.get("mobile.color.primary");
                break;
        }

        // Looked up in the activity's layout, not the fragment's, so it must exist in the host.
        FloatingActionMenu floatingActionMenu = mActivity.findViewById(R.id.floatingActionMenuOffline);
        textViewBuscarBluetooth = (TextView) viewFragment.findViewById(R.id.buscando_bluetooth);
        textViewBuscarBluetooth.setText(mActivity.getString(R.string.txt_view_fragment_parear_bluetooth_searching_bluetooth_device).concat("..."));
        textViewBuscarBluetooth.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        gifImageView = (GifImageView) viewFragment.findViewById(R.id.img_search_bluetooth);

        // configuração toolbar
        Toolbar toolbarOffLine = mActivity.findViewById(R.id.toolbarOffline);
        toolbarOffLine.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        TextView textViewTituloToolbar = toolbarOffLine.findViewById(R.id.titleToolbarOffline);
        textViewTituloToolbar.setText(mActivity.getString(R.string.txt_view_fragment_pareado_title));

        // desabilitando o float e o fluxo que contem as telas offline
        floatingActionMenu.removeAllMenuButtons();
        floatingActionMenu.setVisibility(View.INVISIBLE);

        // lista de dispositivos
        listaDevice = new ArrayList<>();

        // lista de devices bluetooth
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The adapter starts with its own empty list, so nothing shows until a found device or a
        // Bluetooth state change assigns listaDevice to it.
        deviceBluetoothAdapter = new DeviceBluetoothAdapter(new ArrayList<BluetoothDevice>());

        RecyclerView recyclerDispostivosEncontrados = (RecyclerView) viewFragment.findViewById(R.id.recycler_view_devices_bluetooth);
        recyclerDispostivosEncontrados.setAdapter(deviceBluetoothAdapter);
        recyclerDispostivosEncontrados.setLayoutManager(staggeredGridLayoutManager);
        recyclerDispostivosEncontrados.addOnItemTouchListener(
                new RecyclerItemClickListener(viewFragment.getContext(), new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes the adapter's current list, which is the list the
                        // user sees.
                        bluetoothDevice = deviceBluetoothAdapter.listaBluetoothDevice.get(position);
                        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                            IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                            mActivity.registerReceiver(mBondStateReceiver, bondFilter);
                            // Android 4.4 (API 19) made createBond public; on older releases the
                            // same method is reached by reflection and any failure is only logged
                            // and reported.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) { // 4.4 ou acima
                                bluetoothDevice.createBond();
                            } else { // Para 4.3 ou abaixo
                                try {
                                    Method createBondMethod = bluetoothDevice.getClass().getMethod("createBond");
                                    createBondMethod.invoke(bluetoothDevice);
                                } catch (Exception e) {
                                    Log.e("", e.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        } else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                            try {

                                JacksonUtils jacksonUtils = new JacksonUtils();
                                BluetoothDeviceDTO bluetoothDeviceDTO = new BluetoothDeviceDTO();
                                bluetoothDeviceDTO.setAddress(bluetoothDevice.getAddress());
                                bluetoothDeviceDTO.setName(bluetoothDevice.getName());

                                Bundle bundleBluetooth = new Bundle();
                                bundleBluetooth.putSerializable("bluetoothDeviceDTO", jacksonUtils.getObjectMapper().writeValueAsString(bluetoothDeviceDTO));

                                Fragment fragmentDispostivoPareado = new FragmentDispositivoPareado();
                                fragmentDispostivoPareado.setArguments(bundleBluetooth);
                                FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragmentDispostivoPareado, true, "modeOffline");

                                mActivity.unregisterReceiver(mBondStateReceiver);

                            } catch (Exception e) {
                                Log.e("", e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                        }

                    }

                }));

        // procurando devices
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Button buttonProcurar = (Button) viewFragment.findViewById(R.id.btn_procurar);

        buttonProcurar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh list per press, so results from an earlier search are not carried into
                // the new one.
                listaDevice = new ArrayList<BluetoothDevice>();
                procurarDeviceBlutooth();

            }
        });

        // If no primary colour is configured, or it is empty, the toolbar and button keep their
        // layout defaults.
        if(mobileColorPrimary != null && mobileColorPrimary.getValor() != null && !mobileColorPrimary.getValor().isEmpty()) {

            // The stored value must be a string Color.parseColor accepts, such as "#RRGGBB";
            // anything else throws IllegalArgumentException and stops view creation.
            toolbarOffLine.setBackgroundColor(Color.parseColor(mobileColorPrimary.getValor()));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(16f);
            gradientDrawable.setColor(Color.parseColor(mobileColorPrimary.getValor()));
            // Colours whose brightness from ColorUtils is below 0.5 get a white close icon, white
            // text and a white border; brighter colours get black ones, keeping contrast with the
            // background.
            if (colorUtils.getBrightness(Color.parseColor(mobileColorPrimary.getValor())) < 0.5) {
                toolbarOffLine.setNavigationIcon(R.drawable.img_close_white);
                buttonProcurar.setTextColor(Color.WHITE);
                gradientDrawable.setStroke(1, Color.WHITE);
            } else {
                toolbarOffLine.setNavigationIcon(R.drawable.img_close_black);
                buttonProcurar.setTextColor(Color.BLACK);
                gradientDrawable.setStroke(1, Color.BLACK);
            }
            buttonProcurar.setBackground(gradientDrawable);

        }

        return viewFragment;

    }

    /**
     * Starts a discovery scan of about 30 seconds, showing the searching animation and text while
     * it runs.
     */
    public void descobrindoDevices() {

        // When the permission check with code 4 fails, this call only requests the permission and
        // does not scan; scanning happens on a later call once the check passes.
        if(!permissionsUtils.checkPermission(mActivity, 4)) {

            permissionsUtils.requestPermission(mActivity, 4);

        } else {

            gifImageView.setVisibility(View.VISIBLE);
            textViewBuscarBluetooth.setVisibility(View.VISIBLE);
            // The adapter's list is cleared in place; when it is the same list object as
            // listaDevice, that list empties too.
            deviceBluetoothAdapter.listaBluetoothDevice.clear();
            deviceBluetoothAdapter.notifyDataSetChanged();

            // A scan already in progress is cancelled and restarted, so results start from this
            // call; both branches register the found-device receiver.
            if (bluetoothAdapter.isDiscovering()) {

                bluetoothAdapter.cancelDiscovery();
                bluetoothAdapter.startDiscovery();

                IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                mActivity.registerReceiver(mDeviceFoundReceiver, intentFilter);

            } else if (!bluetoothAdapter.isDiscovering()) {

                bluetoothAdapter.startDiscovery();

                IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                mActivity.registerReceiver(mDeviceFoundReceiver, intentFilter);

            }

            // The task first runs after 30000 ms (30 seconds) on the timer's own thread. It
            // cancels the timer at the end of that run, so the period argument never causes a
            // repeat.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // View changes must happen on the main thread, hence the hop through
                    // runOnUiThread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            gifImageView.setVisibility(View.INVISIBLE);
                            // Ends discovery at the same moment the searching indicators are
                            // hidden, so the scan does not outlast the visible search.
                            bluetoothAdapter.cancelDiscovery();
                            textViewBuscarBluetooth.setVisibility(View.INVISIBLE);

                        }
                    });

                    timer.cancel();

                }
            }, 30000, 30000);

        }
    }

    @Override
    public void onDestroyView() {
        // Each receiver is released through liberarReceiver, so one that was never registered does
        // not stop the others from being released.
        liberarReceiver(mBondStateReceiver);
        liberarReceiver(mDeviceFoundReceiver);
        liberarReceiver(mBluetoothStateReceiver);
        super.onDestroyView();
    }

    private void liberarReceiver(BroadcastReceiver receiver) {
        try {
            mActivity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered at this point
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Runs after super.onDetach, so the replacement activity comes from ApplicationUtils
        // rather than the fragment host.
        super.onDetach();
        // After detach, mActivity is repointed at the application's current activity. This gives
        // timer callbacks that outlive this fragment a non-null activity to use.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    private void procurarDeviceBlutooth() {

        // BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth; the
        // search then ends with a log entry only.
        if(bluetoothAdapter == null) {

            Log.i("Bluetooth", "Hardware não comporta bluetooth");

        } else {

            // When Bluetooth is off, the user is asked to enable it, and the state receiver
            // continues into descobrindoDevices once STATE_ON arrives; when it is on, discovery
            // starts at once.
            if(!bluetoothAdapter.isEnabled()) {

                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                mActivity.startActivity(intent);

                IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                mActivity.registerReceiver(mBluetoothStateReceiver, intentFilter);

            } else {

                descobrindoDevices();

            }
        }
    }
}
