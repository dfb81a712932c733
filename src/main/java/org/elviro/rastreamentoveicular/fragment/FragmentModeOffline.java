/*
 * Lists the vehicles stored as paired, and on a tap either asks the user to switch Bluetooth on or
 * attempts to reach that vehicle's Bluetooth device. When the attempt calls for it, the screen is
 * swapped for FragmentDispositivoPareado. onAttach stores the host activity, which the click
 * handler later uses to start intents and find views. onCreateView reads every stored vehicle
 * once. It then reuses that same RealmResults both to fill the adapter and to resolve tapped
 * positions, so list rows and click indices always match.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.grooups.mportal.application.R;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.adapter.VeiculoPareadoAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.model.dto.BluetoothDeviceDTO;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;

/**
 * Fragment listagem dos dispositivos bluetooth pareados no aparelho do usuário
 */
public class FragmentModeOffline extends Fragment {

    /**
     * Host activity used by the click handler. It is set in onAttach and, on detach, replaced by
     * the application-wide activity rather than cleared, so a late click still has an activity to
     * use.
     */
    private AppCompatActivity mActivity;
    private final VeiculoPareadoDAO veiculoPareadoDAO = new VeiculoPareadoDAOImpl();
    /**
     * Stays null on hardware without Bluetooth. The click handler checks for this before any
     * device call.
     */
    private BluetoothAdapter bluetoothAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AppCompatActivity, because the support fragment
        // manager is needed later for navigation.
        this.mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mode_offline, container, false);

        final TextView step1TextView = (TextView) view.findViewById(R.id.step1);
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        final VeiculoPareadoAdapter veiculoPareadoAdapter = new VeiculoPareadoAdapter(new ArrayList<>());

        // This one query feeds both the adapter rows and the position lookup in the click handler.
        final RealmResults<VeiculoPareado> realmResults = this.veiculoPareadoDAO.getAll();

        // A null or empty result hides the step1 text and leaves the adapter with its empty list.
        if (realmResults != null && !realmResults.isEmpty()) {
            if (realmResults.size() == 1) {
                final List<VeiculoPareado> list = new ArrayList<>();
                list.add(realmResults.get(0));
                veiculoPareadoAdapter.listaVeiculoPareado = list;
            } else {
                final List<VeiculoPareado> veiculoPareadoList = new ArrayList<>();

                // Copies the Realm objects in query order, so adapter position n refers to
                // realmResults.get(n).
                for (final VeiculoPareado veiculoPareado : realmResults) {
                    veiculoPareadoList.add(veiculoPareado);
                }

                veiculoPareadoAdapter.listaVeiculoPareado = veiculoPareadoList;
            }

        } else {
            // With no stored vehicles, the step1 instruction text is hidden.
            step1TextView.setVisibility(View.GONE);
        }


        /* INÍCIO ~ Obter o dispositivo bluetooth para comunicação */
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is started every time the view is created, and only when the device has a
        // Bluetooth adapter.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startDiscovery();
        }
        /* FINAL ~ Obter o dispositivo bluetooth para comunicação */

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_veiculos_mode_offline);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(veiculoPareadoAdapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(view.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Negative positions are ignored.
                        if (position >= 0) {
                            try {
                                /* INÍCIO ~ Conexão com o aparelho bluetooth e realizar o pareamento */
                                if (bluetoothAdapter == null) {
                                    Log.i("Bluetooth", "Hardware não comporta bluetooth");
                                } else if (!bluetoothAdapter.isEnabled()) {
                                    final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    mActivity.startActivity(intent);
                                } else {
                                    // createBond exists from API level 19, so only those versions
                                    // try to bond. Older versions can only test for an existing
                                    // bond.
                                    if (Build.VERSION.SDK_INT > 18) {
                                        // The position indexes the same RealmResults that filled
                                        // the adapter.
                                        final VeiculoPareado veiculoPareado = realmResults.get(position);
                                        final JacksonUtils jacksonUtils = new JacksonUtils();
                                        // Executa o pareamento
                                        final boolean conexaoBluetooth = bluetoothAdapter.getRemoteDevice(veiculoPareado.getAddress()).createBond();

                                        // Only a false return from createBond leads on to the
                                        // paired-device screen; a true return leaves this list on
                                        // screen.
                                        if (!conexaoBluetooth) {
                                            // The offline floating menu belongs to the activity
                                            // layout, so it is cleared and hidden before this
                                            // fragment's body is replaced.
                                            final FloatingActionMenu floatingActionMenuOffline = (FloatingActionMenu) mActivity.findViewById(R.id.floatingActionMenuOffline);
                                            floatingActionMenuOffline.removeAllMenuButtons();
                                            floatingActionMenuOffline.setVisibility(View.INVISIBLE);

                                            // redireciona para a tela de dispositivo pareado
                                            try {

                                                // The DTO carries the stored address and uses the
                                                // vehicle plate as the device name.
                                                final BluetoothDeviceDTO bluetoothDeviceDTO = new BluetoothDeviceDTO();
                                                bluetoothDeviceDTO.setAddress(veiculoPareado.getAddress());
                                                bluetoothDeviceDTO.setName(veiculoPareado.getPlaca());

                                                final Bundle bundle = new Bundle();
                                                // The DTO travels as a JSON string under
                                                // "bluetoothDeviceDTO". The receiving fragment must
                                                // read it as a String and parse it.
                                                bundle.putSerializable("bluetoothDeviceDTO", jacksonUtils.getObjectMapper().writeValueAsString(bluetoothDeviceDTO));

                                                final Fragment fragment = new FragmentDispositivoPareado();
                                                fragment.setArguments(bundle);

                                                FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOffline");

                                            } catch (Exception e) {
                                                // A failure in serialising or navigating is logged
                                                // and reported to Crashlytics, and the list stays
                                                // visible.
                                                Log.e("", e.getMessage());
                                                FirebaseCrashlytics.getInstance().recordException(e);
                                            }
                                        }
                                    } else {
                                        // Before API 19, navigation happens only if the device is
                                        // already bonded (BOND_BONDED). Otherwise the tap does
                                        // nothing.
                                        final VeiculoPareado veiculoPareado = realmResults.get(position);
                                        final JacksonUtils jacksonUtils = new JacksonUtils();
                                        final boolean conexaoBluetooth = bluetoothAdapter.getRemoteDevice(veiculoPareado.getAddress()).getBondState() == BluetoothDevice.BOND_BONDED;

                                        if (conexaoBluetooth) {
                                            final FloatingActionMenu floatingActionMenuOffline = (FloatingActionMenu) mActivity.findViewById(R.id.floatingActionMenuOffline);
                                            floatingActionMenuOffline.removeAllMenuButtons();
                                            floatingActionMenuOffline.setVisibility(View.INVISIBLE);

                                            // redireciona para a tela de dispositivo pareado
                                            try {
                                                final BluetoothDeviceDTO bluetoothDeviceDTO = new BluetoothDeviceDTO();
                                                bluetoothDeviceDTO.setAddress(veiculoPareado.getAddress());
                                                bluetoothDeviceDTO.setName(veiculoPareado.getPlaca());

                                                final Bundle bundle = new Bundle();
                                                bundle.putSerializable("bluetoothDeviceDTO", jacksonUtils.getObjectMapper().writeValueAsString(bluetoothDeviceDTO));

                                                final Fragment fragment = new FragmentDispositivoPareado();
                                                fragment.setArguments(bundle);

                                                FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOffline");
                                            } catch (Exception e) {
                                                Log.e("", e.getMessage());
                                                FirebaseCrashlytics.getInstance().recordException(e);
                                            }
                                        }
                                    }
                                }
                                /* FINAL ~ Conexão com o aparelho bluetooth e realizar o pareamento */
                            } catch (Exception e) {
                                // The outer catch also covers getRemoteDevice, which throws
                                // IllegalArgumentException for a malformed address. It also covers
                                // any other error raised while handling the tap.
                                Log.e("", e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                })
        );

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only delegates to the superclass and adds no menu items.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps a usable activity reference after detach instead of null.
        this.mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

}
