/*
 * Shows a pull-to-refresh list of cameras for the current session and opens a viewer fragment when
 * a row is tapped. onAttach stores the host activity, which onCreateView and every network
 * callback later rely on. onCreateView builds the RecyclerView and SwipeRefreshLayout, then calls
 * getCamerasDispositivos once. With an active network that method sends the session token through
 * CameraDispositivoListRequest. On an OK status it reads the cameras from the local Realm DAO,
 * sorted by numeroStr, and hands them to the adapter; other outcomes show snackbars, switch the
 * link type or log off. With no network it shows an offline dialog or a snackbar, depending on the
 * portal parameter mobile.modo.offline.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.CamerasListAdapter;
import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.CameraDispositivoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.CameraDispositivoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.camera.CameraDispositivoListRequest;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * The fragment keeps two lists that must agree: the adapter's listCameraDispositivoMobile, which
 * is drawn, and cameraDispositivoMobileList, which tap positions are looked up in.
 */
public class FragmentCameras extends Fragment {

    /**
     * Set in onAttach by casting the host, so a host that is not an AppCompatActivity throws
     * ClassCastException there. Used for the fragment manager, the toolbar and the snackbar root
     * view.
     */
    private AppCompatActivity mActivity;
    /**
     * onItemClick indexes this list by adapter position, so it must hold the same items in the
     * same order as the adapter's list.
     */
    private List<CameraDispositivoMobile> cameraDispositivoMobileList = new ArrayList<>();
    private CamerasListAdapter camerasListAdapter;
    private RecyclerView recyclerViewCameras;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Loaded in onCreateView and reloaded in getCamerasDispositivos while still null. Its token is
     * the only parameter sent with the camera request.
     */
    private SessaoMobile sessaoMobile;

    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final CameraDispositivoMobileDAO cameraDispositivoMobileDAO = new CameraDispositivoMobileDAOImpl();

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mActivity = (AppCompatActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle saveInstanceState) {

        View view = null;

        // With a null inflater nothing is built and null is returned, so no refresh or load is
        // started.
        if (layoutInflater != null) {

            view = layoutInflater.inflate(R.layout.fragment_camera_list, container, false);

            this.setHasOptionsMenu(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            sessaoMobile = sessaoMobileDAO.get();

            // The adapter starts with the current (empty) list instance. Later refreshes replace
            // the adapter's public list field directly rather than going through this constructor.
            this.camerasListAdapter = new CamerasListAdapter(mActivity, cameraDispositivoMobileList, this.getResources());

            recyclerViewCameras = view.findViewById(R.id.recycler_view_cameras);
            recyclerViewCameras.setLayoutManager(linearLayoutManager);

            // A tap at position p opens the camera at index p. For example, tapping the third row
            // (position 2) passes that camera's link to FragmentCameraVisualizar under the key
            // "cameraDispositivo".
            recyclerViewCameras.addOnItemTouchListener(new RecyclerItemClickListener(view.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    try {
                        Bundle argMarcadores = new Bundle();
                        CameraDispositivoMobile cameraDispositivoMobile = cameraDispositivoMobileList.get(position);
                        String nomeMarcador = cameraDispositivoMobile.getLink();

                        argMarcadores.putString("cameraDispositivo", nomeMarcador);

                        Fragment fragment = new FragmentCameraVisualizar();
                        fragment.setArguments(argMarcadores);

                        FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOnline");
                    } catch (Exception e) {
                    }

                }
            }));

            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_recycler_view_cameras);
            // A pull gesture runs exactly the same load as the first display.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getCamerasDispositivos();
                }
            });

            // The first load starts here, so the list can fill without a pull. The adapter is
            // attached to the RecyclerView only when a load succeeds.
            getCamerasDispositivos();

            // Requires the host layout to contain R.id.toolbar with a titleToolbar TextView inside
            // it; otherwise findViewById returns null and the next call fails.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            TextView textToolbar = toolbar.findViewById(R.id.titleToolbar);
            textToolbar.setText(this.getString(R.string.menu_item_cameras));
        }

        return view;
    }


    /**
     * Starts an asynchronous refresh. Each listener stops the spinner itself, and only a response
     * with status REQUEST_OK changes what the list shows.
     */
    public void getCamerasDispositivos() {

        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

            // Posting defers setRefreshing to the view's message queue, so it runs after the
            // current layout pass. The check avoids re-posting when the user's pull already
            // started the spinner.
            if (!swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });

            // Before the request this field is set to a copy of what the adapter shows, so taps
            // keep matching the visible items while the request runs or after it fails.
            this.cameraDispositivoMobileList = new ArrayList<>(camerasListAdapter.listCameraDispositivoMobile);

            // The session may not have existed yet when the view was created, so it is fetched
            // again before the token is needed. If it is still null, no request is sent.
            if (this.sessaoMobile == null) {
                this.sessaoMobile = this.sessaoMobileDAO.get();
            }

            if (this.sessaoMobile != null && ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("token", this.sessaoMobile.getToken());

                CameraDispositivoListRequest cameraDispositivoListRequest = new CameraDispositivoListRequest();
                cameraDispositivoListRequest.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {

                    // A field of the anonymous listener, so each call to getCamerasDispositivos
                    // gets its own holder for the Realm results.
                    RealmResults<CameraDispositivoMobile> cameraDispositivoMobileRealmResults = null;

                    @Override
                    public void onSuccess(NetworkResponse response) {

                        int REQUEST_OK = RequestNetworkConstants.REQUEST_OK;

                        // The response body is not read here. The list is rebuilt from
                        // cameraDispositivoMobileDAO.getAll(), and any non-OK status reaching
                        // onSuccess shows the load-cameras error instead.
                        if (response.statusCode == REQUEST_OK) {

                            swipeRefreshLayout.setRefreshing(false);

                            this.cameraDispositivoMobileRealmResults = cameraDispositivoMobileDAO.getAll();
                            // The sorted result that RealmResults.sort returns is the one kept.
                            this.cameraDispositivoMobileRealmResults = this.cameraDispositivoMobileRealmResults.sort("numeroStr", Sort.ASCENDING);

                            // subList(0, size) exposes the whole sorted result as a List for the
                            // tap handler. For example, 5 stored cameras gives subList(0, 5),
                            // covering indices 0 to 4.
                            cameraDispositivoMobileList = this.cameraDispositivoMobileRealmResults.subList(0, this.cameraDispositivoMobileRealmResults.size());

                            // The adapter gets its own ArrayList filled from the same sorted
                            // sequence, so a row index maps to the same camera in both lists.
                            camerasListAdapter.listCameraDispositivoMobile = new ArrayList<>();
                            camerasListAdapter.listCameraDispositivoMobile.addAll(cameraDispositivoMobileList);

                            // Setting the adapter again redraws the rows. On the first success
                            // this is also where the RecyclerView gets its adapter.
                            recyclerViewCameras.setAdapter(camerasListAdapter);


                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_upated_list_camera), Snackbar.LENGTH_LONG);

                        } else {

                            swipeRefreshLayout.setRefreshing(false);

                            Snackbar snackbar = Snackbar
                                    .make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                            mActivity.getString(R.string.snack_load_cameras_error),
                                            Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();

                        }

                    }

                }, new RequestNetwork.RequestNetworkErrorListener() {

                    @Override
                    public void onError(NetworkResponse response) {
                        // The spinner is stopped before any branch, so it also stops when response
                        // is null; in that case no message is shown.
                        swipeRefreshLayout.setRefreshing(false);

                        if (response != null) {

                            int REQUEST_ERROR = 10;

                            // Status 10 and HTTP 408 also toggle the link type through
                            // tipoLinkUtils, while 20, 30 and 40 only show their own message. Each
                            // message is the string resource followed by the code, for example the
                            // status-10 text plus " 10".
                            if (response.statusCode == REQUEST_ERROR) {

                                String message = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;

                                // switch between the default and the contingency link
                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                Snackbar snackbar = Snackbar
                                        .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (response.statusCode == 20) {

                                String message = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;

                                Snackbar snackbar = Snackbar
                                        .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (response.statusCode == 30) {

                                String message = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;

                                Snackbar snackbar = Snackbar
                                        .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (response.statusCode == 40) {

                                String message = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;

                                Snackbar snackbar = Snackbar
                                        .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else if (response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {

                                // HTTP 401 shows no snackbar and hands the user to
                                // LogOffUtils.fazerLogOff instead.
                                LogOffUtils.fazerLogOff(getActivity());

                            } else if (response.statusCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {

                                String message = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                                tipoLinkUtils.alterLinkDefaultOrContingency();

                                Snackbar snackbar = Snackbar
                                        .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            } else {

                                Snackbar snackbar = Snackbar
                                        .make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                                mActivity.getString(R.string.snack_load_alarms_error),
                                                4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();

                            }

                        }
                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    // A separate listener from the 401 branch in onError: it only stops the
                    // spinner and shows the authentication-error snackbar.
                    @Override
                    public void onUnathorized(NetworkResponse response) {

                        swipeRefreshLayout.setRefreshing(false);

                        Snackbar snackbar = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                        mActivity.getString(R.string.snack_authentication_error),
                                        Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();

                    }
                });

            }

        } else if (!mActivity.isFinishing()) {

            // This branch runs only when no network is active and the host activity is not
            // finishing, so no dialog or snackbar is attached to a closing activity.
            swipeRefreshLayout.setRefreshing(false);

            try {

                Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();

                // The offline dialog appears only when the parameter exists and its value is
                // exactly "1". A missing key, a null or empty value, or any other value shows the
                // no-connection snackbar instead.
                if (portalParametrosMap.containsKey("mobile.modo.offline")) {

                    PortalParametros portalParametros = portalParametrosMap.get("mobile.modo.offline");

                    if (portalParametros != null && portalParametros.getValor() != null
                            && !portalParametros.getValor().isEmpty() && portalParametros.getValor().equals("1")) {

                        // The dialog's container is looked up by an id from the Material library.
                        // The coordinator layout is passed along as a separate view.
                        ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                        this.dialogUtils.dialogNotInternetConection(this.getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));

                    } else {

                        Snackbar snackbarError = Snackbar
                                .make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                        this.getString(R.string.snack_not_conection_internet_error),
                                        Snackbar.LENGTH_LONG);
                        snackbarError.setTextColor(Color.WHITE);
                        snackbarError.show();
                    }

                } else {

                    Snackbar snackbarError = Snackbar
                            .make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    this.getString(R.string.snack_not_conection_internet_error),
                                    Snackbar.LENGTH_LONG);
                    snackbarError.setTextColor(Color.WHITE);
                    snackbarError.show();

                }

            } catch (Exception e) {
                // Any exception while reading parameters or building the dialog is printed and
                // reported to Crashlytics, and the method returns normally.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

}
