/*
 * Shows the user's alarm list, refreshes it from the server and reacts to network or server
 * failures. onAttach keeps the host activity, and onCreateView builds the RecyclerView and its
 * touch handlers, then calls getAlarmes, which swipe-to-refresh also calls. When online,
 * getAlarmes sends the session token through AlarmeRequest; on an OK response it reads every
 * stored alarm from the local DAO, sorts them newest first and rebinds the adapter.
 * alarmeMobileList is shared between that success path and the item click handler, which uses it
 * to find the tapped alarm. Offline, a portal parameter decides whether a dialog or a snackbar is
 * shown.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.AlarmeListAdapter;
import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AlarmeMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AlarmeMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.holder.AlarmesListViewHolder;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.alarmes.AlarmeRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class FragmentAlarmeList extends Fragment {

    private ViewGroup mViewGroup;
    /**
     * Host activity, used for views, strings and the fragment manager; set in onAttach and
     * replaced in onDetach.
     */
    private AppCompatActivity mActivity;
    private RecyclerView recyclerViewAlarmes;
    /**
     * Starts empty and is replaced on each successful load, so a clicked position indexes the same
     * newest-first order the adapter shows.
     */
    private List<AlarmeMobile> alarmeMobileList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private AlarmeListAdapter alarmeListAdapter;
    private final ColorUtils colorUtils = new ColorUtils();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Cached session whose token authenticates the alarm request; getAlarmes reloads it from the
     * DAO while it is null.
     */
    private SessaoMobile sessaoMobile;
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private PortalParametros portalParametrosCor;
    private final DialogUtils dialogUtils = new DialogUtils();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final AlarmeMobileDAO alarmeMobileDAO = new AlarmeMobileDAOImpl();

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public FragmentAlarmeList() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        this.mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.mViewGroup  = mActivity.findViewById(android.R.id.content);
        View view = null;

        // Loads the ThreeTenABP time-zone data before the list and its requests run.
        AndroidThreeTen.init(getContext());

        // With no inflater no view is built and null is returned, so nothing below runs.
        if(inflater != null){
            view = inflater.inflate(R.layout.fragment_alarme_list, container, false);
            // Lets the framework call onCreateOptionsMenu, which here only defers to the
            // superclass.
            setHasOptionsMenu(true);

            final LinearLayoutManager linearLayoutManagerMobiles = new LinearLayoutManager(getActivity());
            linearLayoutManagerMobiles.setOrientation(RecyclerView.VERTICAL);

            // The session is read before the first getAlarmes call so its token is ready.
            this.sessaoMobile = sessaoMobileDAO.get();

            // The adapter starts with the empty list and is attached to the RecyclerView only
            // after the first successful load.
            this.alarmeListAdapter = new AlarmeListAdapter(getContext(), alarmeMobileList);

            this.recyclerViewAlarmes = (RecyclerView) view.findViewById(R.id.recycler_view_alarmes);
            this.recyclerViewAlarmes.setLayoutManager(linearLayoutManagerMobiles);
            this.recyclerViewAlarmes.addOnItemTouchListener(new RecyclerItemClickListener(view.getContext(), new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Position comes from the tapped row and is looked up in alarmeMobileList,
                    // which matches the adapter order.
                    if(alarmeMobileList != null){
                        //Obtém o alarme de acordo com a posição clicada e envia para os detalhes

                        JacksonUtils jacksonUtils = new JacksonUtils();
                        Bundle argsBundle = new Bundle();

                        try {
                            // The alarm goes to the details fragment as a JSON string under
                            // "alarmeMobile", not as the object itself.
                            argsBundle.putSerializable("alarmeMobile", jacksonUtils.getObjectMapper().writeValueAsString(alarmeMobileList.get(position)));
                            Fragment fragment = new FragmentAlarmeDetalhes();
                            fragment.setArguments(argsBundle);
                            FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment, true, "modeOnline");

                        } catch (JsonProcessingException ex) {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }
                }
            }));

            //Identifica o long click no item para alternar entre endereço e apelido
            this.recyclerViewAlarmes.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                // Only long presses are handled, so taps are left to the click listener above.
                GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent event) {
                        View view = recyclerViewAlarmes.findChildViewUnder(event.getX(), event.getY());

                        // NO_POSITION means the child has no adapter position, for example while
                        // it is being removed, so nothing is toggled.
                        if(view != null && recyclerViewAlarmes.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {

                            int position = recyclerViewAlarmes.getChildAdapterPosition(view);
                            AlarmesListViewHolder alarmesListViewHolder = (AlarmesListViewHolder) recyclerViewAlarmes.findViewHolderForAdapterPosition(position);
                            // If the address row is hidden, address and number are shown again and
                            // the nickname hidden. Otherwise the nickname replaces them only when
                            // its text is not empty, so a row with no nickname stays on the
                            // address.
                            if(alarmesListViewHolder.linearLayoutEndereco.getVisibility() == View.GONE){
                                alarmesListViewHolder.linearLayoutEndereco.setVisibility(View.VISIBLE);
                                alarmesListViewHolder.linearLayoutNumero.setVisibility(View.VISIBLE);
                                alarmesListViewHolder.linearLayoutApelido.setVisibility(View.GONE);
                            } else if(alarmesListViewHolder.textApelido.getText() != null && alarmesListViewHolder.textApelido.getText().length() > 0) {
                                alarmesListViewHolder.linearLayoutEndereco.setVisibility(View.GONE);
                                alarmesListViewHolder.linearLayoutNumero.setVisibility(View.GONE);
                                alarmesListViewHolder.linearLayoutApelido.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    gestureDetector.onTouchEvent(e);
                    // Returning false leaves every touch to the RecyclerView and the other
                    // listeners; the detector only watches.
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
            });

            // Pulling down reloads through the same getAlarmes path as the first load.
            this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_recycler_view_alarmes);
            this.swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            getAlarmes();
                        }
                    }
            );

            // First load, run each time the view is created.
            getAlarmes();

            // The title lives in the host activity's toolbar, so that layout must contain
            // R.id.toolbar with R.id.titleToolbar.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
            titleToolbar.setText(getString(R.string.txt_view_fragment_alarms_title));

        } else {
            view = null;
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach, mActivity points at the activity ApplicationUtils currently holds, so
        // network callbacks that arrive later use that activity instead of the one just left.
        this.mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    /**
     * Called on view creation and on each swipe refresh. It sends the request only when a network
     * is active and a session exists; otherwise it shows the offline notice.
     */
    public void getAlarmes(){
        if(ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()){

            // The spinner is turned on through post so it takes effect after the layout has run.
            // It is skipped when a swipe has already started it.
            if(!swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }


            if (sessaoMobile == null) {
                this.sessaoMobile = sessaoMobileDAO.get();
            }

            // Network state is checked a second time here; with no session no request is sent.
            if(this.sessaoMobile != null && ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()){

                Map<String, String> params = new HashMap<>();
                params.put("token", this.sessaoMobile.getToken());

                AlarmeRequest alarmeRequest = new AlarmeRequest();
                alarmeRequest.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {

                    // Holds the latest query result inside this listener only.
                    RealmResults<AlarmeMobile> alarmeMobileRealmResults = null;

                    @Override
                    public void onSuccess(NetworkResponse response) {
                        // The success listener can still receive a non-OK status, which is shown
                        // as a load error.
                        if(response.statusCode == RequestNetworkConstants.REQUEST_OK) {

                            swipeRefreshLayout.setRefreshing(false);

                            alarmeMobileRealmResults = alarmeMobileDAO.getAll();

                            // Sorted on the "lastInfo" field, newest first, which sets the order
                            // both the adapter and the click lookup see.
                            alarmeMobileRealmResults = alarmeMobileRealmResults.sort("lastInfo", Sort.DESCENDING);

                            // subList(0, size) covers the whole result; for 5 results it is
                            // subList(0, 5), all five alarms.
                            alarmeMobileList = alarmeMobileRealmResults.subList(0, alarmeMobileRealmResults.size());

                            // The adapter gets its own new list with the same elements in the same
                            // order.
                            alarmeListAdapter.listaAlarmeMobile = new ArrayList<>();

                            alarmeListAdapter.listaAlarmeMobile.addAll(alarmeMobileList);

                            // Setting the adapter on each success rebinds the whole list.
                            recyclerViewAlarmes.setAdapter(alarmeListAdapter);

                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    mActivity.getString(R.string.snack_upated_list_alarm), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();

                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    mActivity.getString(R.string.snack_load_alarms_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse response) {
                        int statusCode;

                        swipeRefreshLayout.setRefreshing(false);

                        // A null response only stops the spinner; no message is shown.
                        if(response != null){
                            statusCode = response.statusCode;
                            String textError;

                            // Codes 10, 20, 30 and 40 each get their own message with the code
                            // added, for example a 20 gives the code-20 text followed by " 20".
                            // These snackbars last 4500 ms and attach to the activity that
                            // ApplicationUtils holds now.
                            if(statusCode == 10){

                                // Codes 10 and 408 also switch the link between default and
                                // contingency before the message.
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                textError =  mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textError, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(statusCode == 20){

                                textError = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textError, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(statusCode == 30){

                                textError = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textError, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(statusCode == 40){

                                textError = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textError, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(statusCode == 401){

                                // A 401 logs the user out, with no snackbar.
                                LogOffUtils.fazerLogOff(getActivity());
                            } else if(statusCode == 408){

                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                textError = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textError, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {

                                // Any other code gets the generic load error, without the code.
                                textError = mActivity.getString(R.string.snack_load_alarms_error);
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                        textError, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse response) {
                        // This callback only shows an authentication message; unlike a 401 in the
                        // error listener, it does not log out.
                        swipeRefreshLayout.setRefreshing(false);
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                mActivity.getString(R.string.snack_authentication_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                });
            }
        } else {
            // No notice is shown when the activity is finishing.
            if(!mActivity.isFinishing()){

                try {

                    Map<String, PortalParametros> configuracoes = portalParametrosDAO.getPortalParametrosMap();

                    PortalParametros portalParametros = null;
                    // The dialog is shown only when "mobile.modo.offline" exists with the value
                    // "1". A missing key or any other value, such as "0" or empty, gets the
                    // no-connection snackbar instead.
                    if(configuracoes.containsKey("mobile.modo.offline")){
                        portalParametros = configuracoes.get("mobile.modo.offline");
                        if(portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty(
                        ) && portalParametros.getValor().equals("1")){
                                // This local mViewGroup hides the field of the same name and is
                                // found by the Material library's container id.
                                ViewGroup mViewGroup = mActivity.findViewById(com.google.android.material.R.id.container);
                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), mViewGroup, mActivity.findViewById(R.id.coordinatorLayoutMain));
                        } else {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                    getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
                                getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        }
    }
}
