/*
 * Shows the user's vehicles in a one-column RecyclerView and lets the user open one vehicle's
 * details, filter the list by plate, or search the server by plate or by fleet. The displayed list
 * comes from one of three sources: Realm VeiculoMobile rows sorted by dataGPS descending, a fleet
 * search result kept as JSON in the static vehiclesByFleet, or the JSON that onPause caches in
 * shared preferences. onResume picks the source from preference flags and that static. Swipe
 * refresh and some flags call getVeiculos, whose successful response is followed by a fresh Realm
 * read.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.adapter.VeiculoListAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.dto.VeiculoMobileDTO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorFrotaRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculoPorPlacaRequest;
import org.elviro.rastreamentoveicular.request.veiculosrequest.VeiculosRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.ConvertVeiculoMobileUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.GsonUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class FragmentVeiculoList extends Fragment {

    /**
     * Built at construction time. The next field's initializer calls this DAO, and Java runs field
     * initializers in textual order, so this declaration must stay above ppVisualizarFrota or that
     * lookup would hit a null reference.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    /**
     * Read once, when the fragment object is constructed and before onAttach. With value "1", the
     * search dialog shows the plate/fleet spinner and the search button routes by the spinner
     * choice. When the parameter is null or holds any other non-null value, fleet search stays
     * hidden and every portal search goes by plate.
     */
    PortalParametros ppVisualizarFrota = portalParametrosDAO.findByName("mobile.permissao.visualizar.frota");
    private RecyclerView recyclerViewVeiculos;
    /**
     * Holds three lists that this class edits directly before calling notifyDataSetChanged:
     * listaVeiculoMobile, which is what is on screen; listaVeiculoMobileAux, a second copy filled
     * alongside it by every load here; and listaVeiculoMobileCache, which swipe refresh clears.
     */
    private VeiculoListAdapter adapter;
    /**
     * Toolbar search box, created in onCreateOptionsMenu, so it is null until the menu exists. The
     * item click handler checks for null before clearing its focus.
     */
    private EditText search;
    /**
     * Filters the adapter through filterByPlaca on both sides of each edit. beforeTextChanged
     * passes the text as it was and afterTextChanged passes the text as it is now, so the last
     * filter applied matches what the box shows. If filtering throws, the exception is logged and
     * the handler falls back to a full network reload through getVeiculos.
     */
    private final TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

            // Reads the adapter back from the RecyclerView rather than from the field. It is null
            // until onCreateView has called setAdapter, and in that case the filter is skipped.
            // Surrounding spaces are trimmed, so " ABC " filters as "ABC".
            VeiculoListAdapter adapter = (VeiculoListAdapter) recyclerViewVeiculos.getAdapter();
            if (adapter != null) {
                try {
                    adapter.filterByPlaca(s.toString().trim());
                } catch (Exception e) {
                    try {
                        Log.e("Refresh Veiculos", "Erro ao filtrar por placa", e);
                        getVeiculos();
                    } catch (Exception ex) {
                        Log.i("Refresh Veiculos", "Refresh Lista Veiculos por erro detectado - after", ex);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            // Here s is the old text. Typing B after A calls this method with "A" and then
            // afterTextChanged with "AB", so the list briefly shows the matches for A before the
            // matches for AB.
            VeiculoListAdapter adapter = (VeiculoListAdapter) recyclerViewVeiculos.getAdapter();
            if (adapter != null) {
                try {
                    adapter.filterByPlaca(s.toString().trim());
                } catch (Exception e) {
                    try {
                        Log.e("Refresh Veiculos", "Erro ao filtrar por placa", e);
                        getVeiculos();
                    } catch (Exception ex) {
                        Log.i("Refresh Veiculos", "Refresh Lista Veiculos por erro detectado - before", ex);
                    }
                }
            }
        }

        // No work happens here; filtering is done in the two callbacks above.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Session store. Its get result supplies the token header sent with every vehicle request in
     * this class.
     */
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Its alterLinkDefaultOrContingency is called on many error paths below. Which status codes
     * make that call differs between getVeiculos and the two search methods.
     */
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    /**
     * Supplies getBrightness, which onCreateOptionsMenu compares against 0.5 to pick white or
     * black search text.
     */
    private final ColorUtils colorUtils = new ColorUtils();
    /**
     * Static, so it is shared by every instance in the process and kept across view recreation.
     * onPause sets it to true, and opening a vehicle sets it to false. When the adapter already
     * has items, onResume reloads from Realm if Realm has rows and this flag is false, or if the
     * chaveListaVeiculoMobileAux preference is absent.
     */
    private static boolean isAppClosing;
    /**
     * Primary colour parameter, chosen in onCreateView for the current night mode.
     * onCreateOptionsMenu reads it to set the search text colour; that method only runs because
     * onCreateView called setHasOptionsMenu.
     */
    private PortalParametros portalParametrosCor;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Recreated on each press of the search button. The request callbacks and onDestroyView
     * dismiss it, and each of them first checks for null and isShowing.
     */
    private ProgressDialog progressDialog;
    /**
     * Loaded in onCreateView and reloaded lazily wherever it is found null. getVeiculos shows a
     * search error snackbar if it is still null after that reload.
     */
    private SessaoMobile sessaoMobile;
    /**
     * Host activity, cast in onAttach. onDetach does not set it to null; it swaps in the activity
     * that ApplicationUtils reports. That way, callbacks from requests still in flight after
     * detach have an activity reference for snackbars and fragment transactions.
     */
    private AppCompatActivity mActivity;
    /**
     * Static JSON array of vehicles from a fleet search, or null for the normal Realm list. It is
     * set from the listaVeiculos argument, by a fleet search that returns more than one vehicle,
     * or in onResume from the cached list. Swipe refresh and the desfazerPesquisaFrota flag clear
     * it. Because it is static, it outlives this fragment, so a later instance shows the fleet
     * list until one of those clears it.
     */
    private static String vehiclesByFleet;
    /**
     * Content view of the activity, stored in onCreateOptionsMenu. It is passed as the parent when
     * the search dialog is inflated, so layout params resolve without attaching the view.
     */
    private ViewGroup mViewGroup;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an AppCompatActivity. Later code relies on
        // this cast for getSupportFragmentManager and the toolbar lookup.
        mActivity = (AppCompatActivity) activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Shallow copy of the parameter map. The uiMode value masked with UI_MODE_NIGHT_MASK is
        // compared with UI_MODE_NIGHT_YES: a match selects mobile.color.primary.dark, anything
        // else selects mobile.color.primary. A missing key leaves portalParametrosCor null, and
        // the search box then keeps its default text colour and the R.color.textColor hint.
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            portalParametrosCor = portalParametrosMap.get("mobile.color.primary.dark");
        } else {
            portalParametrosCor = portalParametrosMap.get("mobile.color.primary");
        }

        if (inflater == null) return null;

        View view = inflater.inflate(R.layout.fragment_veiculo_list, container, false);

        // Without this call the fragment would not receive onCreateOptionsMenu, so neither the
        // toolbar search box nor the portal search would ever be built.
        setHasOptionsMenu(true);
        sessaoMobile = sessaoMobileDAO.get();

        // A listaVeiculos argument holds a vehicle JSON array. Storing it in the static makes
        // onResume show that list instead of Realm data. Without the argument, the static keeps
        // whatever an earlier instance left in it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vehiclesByFleet = (String) bundle.getSerializable("listaVeiculos");
        }

        ((TextView) ((Toolbar) mActivity.findViewById(R.id.toolbar)).findViewById(R.id.titleToolbar)).setText(getString(R.string.txt_view_fragment_vehicles_title));
        // A staggered grid with a single span lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The adapter starts with an empty list, and onResume fills it after the view is created.
        // The pd_wait string is handed to the adapter here.
        adapter = new VeiculoListAdapter(new ArrayList<>(), getActivity().getApplicationContext(), mActivity, getString(R.string.pd_wait));
        recyclerViewVeiculos = view.findViewById(R.id.recycler_view_veiculos);
        recyclerViewVeiculos.setLayoutManager(layoutManager);

        recyclerViewVeiculos.setAdapter(adapter);
        // Item taps open the detail screen. When the tapped Realm object is no longer valid, the
        // normal list is first rebuilt from the JSON that onPause cached, so the row can still be
        // opened from the cached copy.
        recyclerViewVeiculos.addOnItemTouchListener(new RecyclerItemClickListener(view.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    try {
                        // This recovery applies only to the Realm-backed list, because fleet
                        // results are plain objects built by Gson. isValid returns false when the
                        // managed Realm object was deleted or its Realm was closed. In that case
                        // the whole list is replaced with the cached JSON, not just this row, and
                        // the same position is then read again.
                        if (vehiclesByFleet == null) {
                            if (adapter.listaVeiculoMobile.get(position) != null) {
                                if (!adapter.listaVeiculoMobile.get(position).isValid()) {
                                    if (SharedPreferencesUtils.existPreference("chaveListaVeiculoMobile")) {
                                        String listaVeiculosMobile = SharedPreferencesUtils.loadPreference("chaveListaVeiculoMobile");
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<List<VeiculoMobile>>() {
                                        }.getType();
                                        List<VeiculoMobile> listaObjetos = gson.fromJson(listaVeiculosMobile, listType);
                                        adapter.listaVeiculoMobile.clear();
                                        // subList over the full range adds every cached entry. If
                                        // the cache has no entry at the tapped position, the get
                                        // below throws, and the catch reports the error and shows
                                        // the error snackbar.
                                        adapter.listaVeiculoMobile.addAll(listaObjetos.subList(0, listaObjetos.size()));
                                    }
                                }
                            }
                        }
                        VeiculoMobile veiculo = adapter.listaVeiculoMobile.get(position);
                        if (veiculo != null) {
                            isAppClosing = false;
                            if (search != null) {
                                search.clearFocus();
                            }
                            // Removing this key lets onResume reload from Realm when the user
                            // comes back, even if isAppClosing is true by then.
                            if (SharedPreferencesUtils.existPreference("chaveListaVeiculoMobileAux")) {
                                SharedPreferencesUtils.removePreference("chaveListaVeiculoMobileAux");
                            }
                            JacksonUtils jacksonUtils = new JacksonUtils();
                            Bundle bundle = new Bundle();
                            // The detail fragment receives the vehicle as a JSON string under
                            // veiculoMobile, written here by Jackson. The plate search passes the
                            // server's response body under the same key.
                            bundle.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper().writeValueAsString(veiculo));
                            Fragment fragmentVeiculoDetalhes = new FragmentVeiculoDetalhe();
                            fragmentVeiculoDetalhes.setArguments(bundle);
                            FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragmentVeiculoDetalhes, true, "modeOnline");
                        } else {
                            // A null entry in the list gets a snackbar asking the user to update
                            // the list, and no navigation happens.
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_opening_vehicle_details_please_update_vehicle_list), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } catch (Exception e) {

                        // Any failure, including an out-of-range read or a JSON error, is reported
                        // to Crashlytics and shown as a generic snackbar. The list is left in
                        // whatever state the code above reached.
                        FirebaseCrashlytics.getInstance().recordException(e);

                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_opening_vehicle_details), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();

                        if (e.getMessage().contains("Illegal State: Object is no longer valid to operate on. Was it deleted by another thread?")) {
                        }
                    }
                }
            }
        }));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_recycler_view_veiculos);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls that arrive while the fragment is not attached to an activity are ignored.
                if (isAdded() && mActivity != null) {
                    // Leaves fleet-search mode: the flag and the static are cleared before
                    // getVeiculos runs, so its response refills the normal Realm list. getVeiculos
                    // only starts the request, so the cache removal below happens before the
                    // response arrives.
                    SharedPreferencesUtils.removePreference("pesquisarFrota");
                    vehiclesByFleet = null;
                    getVeiculos();
                    // Drops the JSON cache and the adapter's cache list. Until the next onPause
                    // writes the cache again, the invalid-row recovery in the click handler has
                    // nothing to restore.
                    if (SharedPreferencesUtils.existPreference("chaveListaVeiculoMobile")) {
                        SharedPreferencesUtils.removePreference("chaveListaVeiculoMobile");
                        adapter.listaVeiculoMobileCache.clear();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Set before anything else so that onResume can tell a return from the background apart
        // from a first display.
        isAppClosing = true;

        List<VeiculoMobile> listaVeiculoMobile = adapter.listaVeiculoMobile;
        List<VeiculoMobileDTO> listaVeiculosMobileDTO;

        if (listaVeiculoMobile != null) {

            // Probes the first entry. Calling get(0) on an empty list throws
            // IndexOutOfBoundsException, which is ignored here, so an empty list still goes on to
            // conversion.
            try {
                if (listaVeiculoMobile.get(0) != null) {
                    if (!listaVeiculoMobile.get(0).isValid()) {
                        try {
                            listaVeiculoMobile.get(0).getPlaca();
                        } catch (Exception e) {
                            listaVeiculoMobile = adapter.listaVeiculoMobile;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }

        // Cache the current list as JSON so it can be restored when the Realm objects are no longer valid
        listaVeiculosMobileDTO = ConvertVeiculoMobileUtils.converterListaParaDTO(listaVeiculoMobile);
        new ObjectMapper();

        String json;
        try {
            Gson gson = GsonUtils.createGson();
            json = gson.toJson(listaVeiculosMobileDTO);
            // JSON that contains "[null", for example a list whose first entry is null giving
            // "[null,...", is not saved, and the previous cache stays in place. Failures during
            // serialisation only print a stack trace.
            if (!json.contains("[null")) {
                SharedPreferencesUtils.savePreference("chaveListaVeiculoMobile", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads flags in a fixed order: atualizarLista forces a network reload, desfazerPesquisaFrota
     * ends fleet mode and reloads, and pesquisarFrota restores fleet mode from the cache. After
     * that, the fleet JSON is shown if there is any; otherwise Realm rows are shown under the
     * conditions below. Network reloads are asynchronous, so their results later replace whatever
     * this method fills in.
     */
    @Override
    public void onResume() {
        super.onResume();

        Realm realm = ApplicationUtils.getInstanceRealm();
        // Realm query for every stored vehicle. It is sorted only inside the branches that use it.
        RealmResults<VeiculoMobile> listaVeiculos = realm.where(VeiculoMobile.class).findAll();

        if (SharedPreferencesUtils.existPreference("atualizarLista")) {
            // Only the exact string "true" triggers the reload. The flag is removed first so that
            // the reload fires once.
            if (SharedPreferencesUtils.loadPreference("atualizarLista").equals("true")) {
                SharedPreferencesUtils.removePreference("atualizarLista");
                getVeiculos();
            }
        }

        // Runs before the pesquisarFrota check so that, when both flags are set, fleet mode is
        // ended rather than restored.
        if (SharedPreferencesUtils.existPreference("desfazerPesquisaFrota")) {
            SharedPreferencesUtils.removePreference("desfazerPesquisaFrota");
            SharedPreferencesUtils.removePreference("pesquisarFrota");
            vehiclesByFleet = null;
            getVeiculos();
        }

        if (SharedPreferencesUtils.existPreference("pesquisarFrota")) {
            if (vehiclesByFleet == null) {
                // A new process has lost the static: the list shown last, which onPause cached
                // as JSON, is shown again.
                vehiclesByFleet = SharedPreferencesUtils.loadPreference("chaveListaVeiculoMobile");
            }
        }

        // Fleet mode: a plain Gson parses the JSON array into VeiculoMobile objects that are not
        // managed by Realm. The result fills both adapter lists and is saved again under
        // listaFrota.
        if (vehiclesByFleet != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<VeiculoMobile>>() {
            }.getType();
            List<VeiculoMobile> autoverList = gson.fromJson(vehiclesByFleet, listType);
            adapter.listaVeiculoMobile.clear();
            adapter.listaVeiculoMobile.addAll(autoverList);
            adapter.listaVeiculoMobileAux.clear();
            adapter.listaVeiculoMobileAux.addAll(autoverList);
            adapter.notifyDataSetChanged();
            SharedPreferencesUtils.savePreference("listaFrota", vehiclesByFleet);
        } else {
            // Worked cases: a new view has an empty adapter, so Realm rows load even when there
            // are none. A view holding 5 items that resumes after onPause, with isAppClosing true,
            // skips this branch and reloads only if chaveListaVeiculoMobileAux is absent. With
            // isAppClosing false and Realm rows present, the rows are reloaded.
            if ((!listaVeiculos.isEmpty() && !isAppClosing) || adapter.listaVeiculoMobile.size() == 0) {
                // sort returns new results ordered by dataGPS, newest first, so the variable is
                // reassigned. The adapter then holds managed Realm objects, which is why the click
                // handler checks isValid.
                listaVeiculos = listaVeiculos.sort("dataGPS", Sort.DESCENDING);
                adapter.listaVeiculoMobile.clear();
                adapter.listaVeiculoMobile.addAll(listaVeiculos.subList(0, listaVeiculos.size()));
                adapter.listaVeiculoMobileAux.clear();
                adapter.listaVeiculoMobileAux.addAll(listaVeiculos.subList(0, listaVeiculos.size()));
                adapter.notifyDataSetChanged();
            } else {
                if (!SharedPreferencesUtils.existPreference("chaveListaVeiculoMobileAux")) {
                    listaVeiculos = listaVeiculos.sort("dataGPS", Sort.DESCENDING);
                    adapter.listaVeiculoMobile.clear();
                    adapter.listaVeiculoMobile.addAll(listaVeiculos.subList(0, listaVeiculos.size()));
                    adapter.listaVeiculoMobileAux.clear();
                    adapter.listaVeiculoMobileAux.addAll(listaVeiculos.subList(0, listaVeiculos.size()));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Inflates this fragment's menu and builds the toolbar search box from toolbar_search_text.
     * The box is then attached to FragmentMainTab.filtrarLista as that item's action view.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_veiculo_list_menu, menu);
        LayoutInflater inflatercustom = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflatercustom != null) {
            mViewGroup = mActivity.findViewById(android.R.id.content);
            RelativeLayout content = (RelativeLayout) inflatercustom.inflate(R.layout.toolbar_search_text, mViewGroup, false);
            final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getChildAt(0) ties this code to the layout: the EditText has to be the first child
            // of the RelativeLayout, or the cast fails.
            search = (EditText) content.getChildAt(0);
            search.setHint(getString(R.string.edt_txt_fragment_vehicle_search_plate));
            search.setHintTextColor(mActivity.getResources().getColor(R.color.textColor));
            search.addTextChangedListener(filterTextWatcher);
            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            // While the box has focus, the keyboard is shown and the portal search item is hidden;
            // losing focus reverses both. The listener uses the menu instance captured when this
            // method ran.
            search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (imm != null) {
                            imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
                            menu.findItem(R.id.veiculo_list_menu_search_portal).setVisible(false);
                        }
                    } else {
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                            menu.findItem(R.id.veiculo_list_menu_search_portal).setVisible(true);
                        }
                    }
                }
            });

            if (portalParametrosCor != null) {
                if (portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
                    // A getBrightness result below 0.5 counts as dark and gets white text and
                    // hint; any other result gets black. The parameter value must be a string that
                    // Color.parseColor accepts, or that call throws IllegalArgumentException.
                    if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                        search.setTextColor(Color.WHITE);
                        search.setHintTextColor(Color.WHITE);
                    } else {
                        search.setTextColor(Color.BLACK);
                        search.setHintTextColor(Color.BLACK);
                    }
                }
            }

            // The keyboard starts hidden when the menu is built.
            if (imm != null) {
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            }

            // FragmentMainTab's static menu items are made visible for this list.
            // onDestroyOptionsMenu hides filtrarLista again.
            if (FragmentMainTab.pesquisarPortal != null) {
                FragmentMainTab.pesquisarPortal.setVisible(true);
            }

            if (FragmentMainTab.filtrarLista != null) {
                FragmentMainTab.filtrarLista.setVisible(true);
                FragmentMainTab.filtrarLista.setActionView(content);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The search item focuses the toolbar box, whose focus listener shows the keyboard, and then
     * falls through to the superclass. The portal item builds and shows a search dialog on the UI
     * thread and returns true.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // A one-element array, so the anonymous spinner and button listeners can share a mutable
        // value. It holds the spinner index, 0 for plate and 1 for fleet, and stays null until the
        // spinner reports a selection.
        final Integer[] validSeleted = {null};

        int idItem = item.getItemId();
        if (idItem == R.id.veiculo_list_menu_search) {
            search.requestFocus();
        }
        if (idItem == R.id.veiculo_list_menu_search_portal) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {

                    @SuppressLint("InflateParams") View dialog = getLayoutInflater().inflate(R.layout.dialog_search_vehicle, mViewGroup, false);

                    AlertDialog.Builder alertbox;
                    // API 21 and later use CustomDialogTheme; older versions use the default
                    // dialog theme.
                    if (Build.VERSION.SDK_INT >= 21) {
                        alertbox = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                    } else {
                        alertbox = new AlertDialog.Builder(mActivity);
                    }

                    alertbox.setView(dialog);
                    final AlertDialog alertDialog = alertbox.create();

                    final TextInputEditText textInputEditText = dialog.findViewById(R.id.search_vehicle_text_input_edit_text);
                    // On any focus change in the input, the dialog window is set to keep the soft
                    // keyboard visible.
                    textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    final TextInputLayout textInputLayout = dialog.findViewById(R.id.search_vehicle_text_input_edit_layout);

                    Button btnCancel = dialog.findViewById(R.id.search_vehicle_title_btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    final Button btnSearch = dialog.findViewById(R.id.search_vehicle_title_btn_search);
                    btnSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a network, a non-empty input sends the request and shows the
                            // progress dialog, while an empty input only sets an error on the text
                            // layout. Without a network, the dialog closes and the user sees
                            // either the offline dialog or a snackbar.
                            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                if (textInputEditText.getText() != null && !textInputEditText.getText().toString().isEmpty()) {
                                    SpannableString spanString = new SpannableString(getString(R.string.pd_wait).concat("..."));
                                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);
                                    progressDialog = new ProgressDialog(mActivity);
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    // With fleet permission, the spinner index chooses the
                                    // request. Without it, the search always goes by plate,
                                    // because the spinner is hidden.
                                    if (ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1")) {
                                        if (validSeleted[0] == 0) {
                                            requestVehicleByPlate(textInputEditText, alertDialog);
                                        }
                                        if (validSeleted[0] == 1) {
                                            requestVehicleByFleet(textInputEditText, alertDialog);
                                        }
                                    } else {
                                        requestVehicleByPlate(textInputEditText, alertDialog);
                                    }

                                    // The progress dialog is shown after the request has been
                                    // handed off. The request callbacks dismiss it when they find
                                    // it showing.
                                    mActivity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.show();
                                        }
                                    });
                                    if (sessaoMobile == null) {
                                        sessaoMobile = sessaoMobileDAO.get();
                                    }
                                } else {
                                    textInputLayout.setError(getString(R.string.snack_enter_plate_for_search));
                                }
                            } else {
                                alertDialog.dismiss();
                                if (!mActivity.isFinishing()) {
                                    try {
                                        Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                                        // Only a mobile.modo.offline value of exactly "1" opens
                                        // the offline dialog. A missing key, a null or empty
                                        // value, or any other value gives the no-connection
                                        // snackbar. Exceptions are reported to Crashlytics.
                                        if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                                            PortalParametros portalParametrosModoOffline = portalParametrosMap.get("mobile.modo.offline");
                                            if (portalParametrosModoOffline == null || portalParametrosModoOffline.getValor() == null || portalParametrosModoOffline.getValor().isEmpty() || !portalParametrosModoOffline.getValor().equals("1")) {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else {
                                                ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                                                dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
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
                    // Enter starts one search per press because only key-down is handled.
                    // Returning false lets the key event continue to default handling.
                    textInputEditText.setOnKeyListener(new View.OnKeyListener() {
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                                btnSearch.callOnClick();
                            }
                            return false;
                        }
                    });

                    // The dialog is shown first; the spinner's visibility and adapter are set up
                    // after that.
                    alertDialog.show();
                    textInputEditText.requestFocus();

                    LinearLayout linearSearchType = dialog.findViewById(R.id.linear_search_type);
                    Spinner spinner = dialog.findViewById(R.id.spn_search_type);
                    TextView txtLabelSearchType = dialog.findViewById(R.id.txt_label_search_type);

                    // The fleet search type is offered only when ppVisualizarFrota is "1";
                    // otherwise the whole search-type row is gone.
                    if (ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1")) {
                        linearSearchType.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.VISIBLE);
                        txtLabelSearchType.setVisibility(View.VISIBLE);
                    } else {
                        linearSearchType.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);
                        txtLabelSearchType.setVisibility(View.GONE);
                    }

                    // The item order sets the indices the listener stores: 0 is plate and 1 is
                    // fleet, matching the checks made by the search button.
                    List<String> items = new ArrayList<>();
                    items.add(getString(R.string.edt_txt_fragment_vehicle_plate));
                    items.add(getString(R.string.edt_txt_fragment_vehicle_fleet));

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        // Changes the input hint and the description to match the chosen type, and
                        // stores the index that the search button routes on.
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                TextView title = dialog.findViewById(R.id.search_vehicle_text_input_edit_text);
                                title.setHint(getString(R.string.edt_txt_fragment_vehicle_plate));
                                TextView desc = dialog.findViewById(R.id.search_vehicle_desc);
                                desc.setText(getString(R.string.dialog_search_vehicle_desc));
                                validSeleted[0] = position;
                            }
                            if (position == 1) {
                                TextView title = dialog.findViewById(R.id.search_vehicle_text_input_edit_text);
                                title.setHint(getString(R.string.edt_txt_fragment_vehicle_fleet));
                                TextView desc = dialog.findViewById(R.id.search_vehicle_desc);
                                desc.setText(getString(R.string.dialog_search_vehicle_by_fleet_desc));
                                validSeleted[0] = position;
                            }
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                    ArrayAdapter<String> adapterSpinner =
                            new ArrayAdapter<>(mActivity,
                                    android.R.layout.simple_spinner_item, items);
                    adapterSpinner.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinner.setAdapter(adapterSpinner);
                }
            });

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the shared filter item when this menu is destroyed, so the search box does not stay
     * visible on other screens.
     */
    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if (FragmentMainTab.filtrarLista != null) {
            FragmentMainTab.filtrarLista.setVisible(false);
        }
    }

    /**
     * A progress dialog still showing when the view goes away is dismissed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = ApplicationUtils
                .getInstance()
                .getActivityUtils()
                .getAppCompatActivity();
    }

    /**
     * Asks the server for the vehicle list. On an OK status it redraws from Realm sorted by
     * dataGPS, newest first, so the list shown comes from Realm rather than from the response
     * body. It shows the refresh indicator while waiting and maps error statuses to snackbars,
     * log-off or a link switch. Without a network, it uses the same offline rule as the search
     * dialog.
     */
    private void getVeiculos() {

        Configuration config = getContext().getResources().getConfiguration();

        Log.i("Idioma Agora:", config.locale.getLanguage());

        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            // setRefreshing is posted to the view's queue rather than set directly. The check
            // skips this when a user pull is already showing the indicator.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }

            if (sessaoMobile == null) {
                sessaoMobile = sessaoMobileDAO.get();
            }

            if (sessaoMobile != null) {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", sessaoMobile.getToken());

                // Language header mapping: es gives es-Es, en gives en-Us, and any other language,
                // for example fr, gives pt-Br. Both search requests repeat the same mapping.
                if (config.locale.getLanguage().equals("es")) {
                    headers.put("Accept-Language", "es-Es");
                } else if (config.locale.getLanguage().equals("en")) {
                    headers.put("Accept-Language", "en-Us");
                } else {
                    headers.put("Accept-Language", "pt-Br");
                }

                // The request is started on the UI thread. headers is effectively final, which
                // lets the Runnable capture it.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        new VeiculosRequest().sendRequest(headers,
                                new RequestNetwork.RequestNetworkSuccessListener() {
                                    @Override
                                    public void onSuccess(NetworkResponse response) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        // On OK, both adapter lists are refilled from Realm and a
                                        // snackbar confirms the update. NO_CONTENT shows a
                                        // not-found snackbar. Any other success status only stops
                                        // the indicator.
                                        if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {

                                            Realm realm = ApplicationUtils.getInstanceRealm();
                                            RealmResults<VeiculoMobile> listaVeiculoRealmResults =
                                                    realm.where(VeiculoMobile.class).findAllSorted(
                                                            "dataGPS", Sort.DESCENDING);
                                            adapter.listaVeiculoMobile.clear();
                                            adapter.listaVeiculoMobile.addAll(
                                                    listaVeiculoRealmResults.subList(0, listaVeiculoRealmResults.size()));
                                            adapter.listaVeiculoMobileAux.clear();
                                            adapter.listaVeiculoMobileAux.addAll(
                                                    listaVeiculoRealmResults.subList(0, listaVeiculoRealmResults.size()));
                                            adapter.notifyDataSetChanged();

                                            if (mActivity != null && isAdded()) {
                                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_updated_positions), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } else {
                                            if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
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

                                        // The callback does nothing when the fragment is detached.
                                        // Otherwise it stops the indicator, and for a non-null
                                        // response the status picks the action. Codes 10 and 408,
                                        // and any unlisted code, call
                                        // alterLinkDefaultOrContingency before showing a snackbar;
                                        // 20, 30, 40 and 403 only show a snackbar; 401 logs off.
                                        // These snackbars use the coordinator of the activity that
                                        // ApplicationUtils reports and last 4500 ms.
                                        if (isAdded() && mActivity != null) {
                                            swipeRefreshLayout.setRefreshing(false);
                                            if (response != null) {

                                                int statusCode = response.statusCode;

                                                switch (statusCode) {
                                                    case 10:
                                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                                        String mensagemStatusCode10 = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                                        Snackbar snackStatusCode10 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode10, 4500);
                                                        snackStatusCode10.setTextColor(Color.WHITE);
                                                        snackStatusCode10.show();
                                                        break;
                                                    case 20:
                                                        String mensagemStatusCode20 = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                                        Snackbar snackStatusCode20 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode20, 4500);
                                                        snackStatusCode20.setTextColor(Color.WHITE);
                                                        snackStatusCode20.show();
                                                        break;
                                                    case 30:
                                                        String mensagemStatusCode30 = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                                        Snackbar snackStatusCode30 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode30, 4500);
                                                        snackStatusCode30.setTextColor(Color.WHITE);
                                                        snackStatusCode30.show();
                                                        break;
                                                    case 40:
                                                        String mensagemStatusCode40 = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                                        Snackbar snackStatusCode40 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode40, 4500);
                                                        snackStatusCode40.setTextColor(Color.WHITE);
                                                        snackStatusCode40.show();
                                                        break;
                                                    case 401:
                                                        LogOffUtils.fazerLogOff(getActivity());
                                                        break;
                                                    case 403:
                                                        String mensagemStatusCode403 = mActivity.getString(R.string.snack_status_code_404_error) + " " + statusCode;
                                                        Snackbar snackStatusCode403 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode403, 4500);
                                                        snackStatusCode403.setTextColor(Color.WHITE);
                                                        snackStatusCode403.show();
                                                        break;
                                                    case 408:
                                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                                        String mensagemStatusCode408 = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                                        Snackbar snackStatusCode408 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode408, 4500);
                                                        snackStatusCode408.setTextColor(Color.WHITE);
                                                        snackStatusCode408.show();
                                                        break;
                                                    default:
                                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                                        String mensagemUpdateError = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + statusCode;
                                                        Snackbar snackStatusCodeUpdateError = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemUpdateError, 4500);
                                                        snackStatusCodeUpdateError.setTextColor(Color.WHITE);
                                                        snackStatusCodeUpdateError.show();
                                                        break;
                                                }
                                            }
                                        }
                                    }

                                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                                    @Override
                                    public void onUnathorized(NetworkResponse response) {
                                        // An unauthorised callback logs off straight away,
                                        // whatever the response holds.
                                        LogOffUtils.fazerLogOff(mActivity);
                                    }
                                });
                    }
                });
            } else {
                // There is still no session after the lazy load, so the indicator stops and a
                // search error snackbar is shown.
                swipeRefreshLayout.setRefreshing(false);
                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
            }

        } else {
            swipeRefreshLayout.setRefreshing(false);

            // Shows nothing over an activity that is finishing. Otherwise it applies the same
            // mobile.modo.offline rule as the search dialog.
            if (!mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> portalParametrosMap = portalParametrosDAO.getPortalParametrosMap();
                    if (portalParametrosMap.containsKey("mobile.modo.offline")) {
                        PortalParametros portalParametrosModoOffline = portalParametrosMap.get("mobile.modo.offline");
                        if (portalParametrosModoOffline == null || portalParametrosModoOffline.getValor() == null || portalParametrosModoOffline.getValor().isEmpty() || !portalParametrosModoOffline.getValor().equals("1")) {
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            ViewGroup container = mActivity.findViewById(com.google.android.material.R.id.container);
                            dialogUtils.dialogNotInternetConection(getLayoutInflater(), container, mActivity.findViewById(R.id.coordinatorLayoutMain));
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

    /**
     * Looks up one vehicle by plate and opens its details, passing the raw response body as the
     * veiculoMobile argument. The plate is sent untrimmed in a placa header, together with the
     * token and language headers. Both dialogs close on OK, on NO_CONTENT, and on every error and
     * unauthorised callback; any other success status leaves both dialogs as they are.
     */
    private void requestVehicleByPlate(@NonNull TextInputEditText textInputEditText, AlertDialog alertDialog) {

        Map<String, String> headers = new HashMap<>();
        headers.put("token", sessaoMobile.getToken());
        headers.put("placa", textInputEditText.getText().toString());

        Configuration config = getContext().getResources().getConfiguration();

        if (config.locale.getLanguage().equals("es")) {
            headers.put("Accept-Language", "es-Es");
        } else if (config.locale.getLanguage().equals("en")) {
            headers.put("Accept-Language", "en-Us");
        } else {
            headers.put("Accept-Language", "pt-Br");
        }

        new VeiculoPorPlacaRequest().sendRequest(headers, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse response) {

                        if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            try {
                                alertDialog.dismiss();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Bundle bundle = new Bundle();
                                // The body bytes are decoded with the platform default charset and
                                // go to the detail screen unchanged.
                                bundle.putSerializable("veiculoMobile", new String(response.data));
                                Fragment fragmentVeiculoDetalhes = new FragmentVeiculoDetalhe();
                                fragmentVeiculoDetalhes.setArguments(bundle);
                                FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragmentVeiculoDetalhes, true, "modeOnline");
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                                Log.e("error", e.getMessage());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                                alertDialog.dismiss();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse response) {
                        alertDialog.dismiss();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {

                            int statusCode = response.statusCode;

                            // Codes 10, 403 and 408, and any unlisted code, call
                            // alterLinkDefaultOrContingency; 20, 30 and 40 only show their
                            // message; 401 logs off. Unlike getVeiculos, 403 here uses the
                            // connection 403 message on this fragment's activity. A null response
                            // also calls alterLinkDefaultOrContingency and then shows a generic
                            // search error.
                            switch (statusCode) {
                                case 10:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemStatusCode10 = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                    Snackbar snackStatusCode10 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode10, 4500);
                                    snackStatusCode10.setTextColor(Color.WHITE);
                                    snackStatusCode10.show();
                                    break;
                                case 20:
                                    String mensagemStatusCode20 = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                    Snackbar snackStatusCode20 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode20, 4500);
                                    snackStatusCode20.setTextColor(Color.WHITE);
                                    snackStatusCode20.show();
                                    break;
                                case 30:
                                    String mensagemStatusCode30 = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                    Snackbar snackStatusCode30 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode30, 4500);
                                    snackStatusCode30.setTextColor(Color.WHITE);
                                    snackStatusCode30.show();
                                    break;
                                case 40:
                                    String mensagemStatusCode40 = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                    Snackbar snackStatusCode40 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode40, 4500);
                                    snackStatusCode40.setTextColor(Color.WHITE);
                                    snackStatusCode40.show();
                                    break;
                                case 403:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemStatusCode403 = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + statusCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode403, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                    break;
                                case 401:
                                    LogOffUtils.fazerLogOff(mActivity);
                                    break;
                                case 408:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemStatusCode408 = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                    Snackbar snackStatusCode408 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode408, 4500);
                                    snackStatusCode408.setTextColor(Color.WHITE);
                                    snackStatusCode408.show();
                                    break;
                                default:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemSearchPositionStatusCodeError =
                                            mActivity.getString(R.string.snack_search_position_status_code_error) +
                                                    " " + statusCode;
                                    Snackbar snackbarSearchPositionStatusCodeError = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagemSearchPositionStatusCodeError, Snackbar.LENGTH_LONG);
                                    snackbarSearchPositionStatusCodeError.setTextColor(Color.WHITE);
                                    snackbarSearchPositionStatusCodeError.show();
                                    break;
                            }
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                },
                new RequestNetwork.RequestNetworkUnathorizedListener() {
                    // A REQUEST_UNAUTHORIZED status logs off, and any other status calls
                    // alterLinkDefaultOrContingency. A null response only closes the dialogs.
                    @Override
                    public void onUnathorized(NetworkResponse response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        alertDialog.dismiss();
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
     * Searches by fleet and branches on the response's total header: "1" opens that vehicle's
     * details, "0" reports that no fleet was found, and anything else switches the list into fleet
     * mode. The session is read again from the DAO on each call instead of from the field. Dialog
     * closing and error mapping follow requestVehicleByPlate.
     */
    private void requestVehicleByFleet(@NonNull TextInputEditText textInputEditText, AlertDialog alertDialog) {

        SessaoMobile sessaoMobile = sessaoMobileDAO.get();

        Map<String, String> headers = new HashMap<>();
        headers.put("token", sessaoMobile.getToken());
        headers.put("frota", textInputEditText.getText().toString());

        Configuration config = getContext().getResources().getConfiguration();

        if (config.locale.getLanguage().equals("es")) {
            headers.put("Accept-Language", "es-Es");
        } else if (config.locale.getLanguage().equals("en")) {
            headers.put("Accept-Language", "en-Us");
        } else {
            headers.put("Accept-Language", "pt-Br");
        }

        new VeiculoPorFrotaRequest().sendRequest(headers, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse response) {

                        if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            try {
                                alertDialog.dismiss();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // total is compared as text, so only "1" and "0" are special; for
                                // example, "3" shows the three returned vehicles in the list. A
                                // response without a total header throws here and ends in the
                                // generic search error snackbar below.
                                if (response.headers.get("total").equals("1")) {
                                    Gson gson = new Gson();
                                    List<VeiculoMobile> veiculosList;
                                    JacksonUtils jacksonUtils = new JacksonUtils();

                                    Type listType = new TypeToken<List<VeiculoMobile>>() {
                                    }.getType();
                                    veiculosList = gson.fromJson(new String(response.data), listType);

                                    Bundle bundle = new Bundle();
                                    // The single vehicle is parsed by Gson and serialised again by
                                    // Jackson, which gives the detail screen the same JSON form as
                                    // a tap on a list row.
                                    bundle.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper().writeValueAsString(veiculosList.get(0)));
                                    Fragment fragmentVeiculoDetalhes = new FragmentVeiculoDetalhe();
                                    fragmentVeiculoDetalhes.setArguments(bundle);
                                    FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragmentVeiculoDetalhes, true, "modeOnline");
                                } else {
                                    if (response.headers.get("total").equals("0")) {
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_fleet_not_found_error), Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else {
                                        Gson gson = new Gson();
                                        List<VeiculoMobile> veiculosList;

                                        Type listType = new TypeToken<List<VeiculoMobile>>() {
                                        }.getType();
                                        veiculosList = gson.fromJson(new String(response.data), listType);

                                        // Fleet mode: the raw JSON goes into the static and the
                                        // search text into pesquisarFrota, so onResume can show
                                        // this list again. If the static has been lost, onResume
                                        // takes the list from the cached JSON instead. Both
                                        // adapter lists are then refilled.
                                        vehiclesByFleet = new String(response.data);
                                        SharedPreferencesUtils.savePreference("pesquisarFrota", textInputEditText.getText().toString());

                                        adapter.listaVeiculoMobile.clear();
                                        adapter.listaVeiculoMobile.addAll(veiculosList);
                                        adapter.listaVeiculoMobileAux.clear();
                                        adapter.listaVeiculoMobileAux.addAll(veiculosList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                e.printStackTrace();
                                Log.e("error", e.getMessage());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            // NO_CONTENT closes both dialogs and shows the same vehicle-not-found
                            // message as the plate search.
                            if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                                alertDialog.dismiss();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_vehicle_not_found_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse response) {
                        alertDialog.dismiss();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {

                            int statusCode = response.statusCode;
                            // Same status mapping as requestVehicleByPlate, including the link
                            // call for 403 and for unlisted codes.
                            switch (statusCode) {
                                case 10:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemStatusCode10 = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                    Snackbar snackStatusCode10 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode10, 4500);
                                    snackStatusCode10.setTextColor(Color.WHITE);
                                    snackStatusCode10.show();
                                    break;
                                case 20:
                                    String mensagemStatusCode20 = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                    Snackbar snackStatusCode20 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode20, 4500);
                                    snackStatusCode20.setTextColor(Color.WHITE);
                                    snackStatusCode20.show();
                                    break;
                                case 30:
                                    String mensagemStatusCode30 = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                    Snackbar snackStatusCode30 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode30, 4500);
                                    snackStatusCode30.setTextColor(Color.WHITE);
                                    snackStatusCode30.show();
                                    break;
                                case 40:
                                    String mensagemStatusCode40 = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                    Snackbar snackStatusCode40 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode40, 4500);
                                    snackStatusCode40.setTextColor(Color.WHITE);
                                    snackStatusCode40.show();
                                    break;
                                case 403:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemStatusCode403 = mActivity.getString(R.string.snack_conection_status_code_403_error) + " " + statusCode;
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode403, 4500);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                    break;
                                case 401:
                                    LogOffUtils.fazerLogOff(mActivity);
                                    break;
                                case 408:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemStatusCode408 = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                    Snackbar snackStatusCode408 = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagemStatusCode408, 4500);
                                    snackStatusCode408.setTextColor(Color.WHITE);
                                    snackStatusCode408.show();
                                    break;
                                default:
                                    tipoLinkUtils.alterLinkDefaultOrContingency();
                                    String mensagemSearchPositionStatusCodeError =
                                            mActivity.getString(R.string.snack_search_position_status_code_error) +
                                                    " " + statusCode;
                                    Snackbar snackbarSearchPositionStatusCodeError = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagemSearchPositionStatusCodeError, Snackbar.LENGTH_LONG);
                                    snackbarSearchPositionStatusCodeError.setTextColor(Color.WHITE);
                                    snackbarSearchPositionStatusCodeError.show();
                                    break;
                            }
                        } else {
                            tipoLinkUtils.alterLinkDefaultOrContingency();
                            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                },
                new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        alertDialog.dismiss();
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
