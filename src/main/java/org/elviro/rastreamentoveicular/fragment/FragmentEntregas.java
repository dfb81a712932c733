/*
 * Shows the deliveries on a vehicle's routes and lets the user change a delivery's status or
 * attach a photo to it. A search dialog takes a plate and saves it in shared preferences, so the
 * refresh button and the reload after an upload reuse it. buscarRotas then sends the request and,
 * on the OK status, reads routes and deliveries from the local Realm database into listaRotas,
 * listaEntregas and the route spinner. Picking a route calls atualizarListaEntrega, which builds
 * the header strings, the five-line child lists and the image links that the inner expandable
 * adapter draws. Status changes go through atualizaEntrega; photos go through takePhoto,
 * onActivityResult, alertForSaveOrNot and salvarImagem in that order, with the delivery code kept
 * in a field between steps.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.enums.EntregasColorStatus;
import org.elviro.rastreamentoveicular.enums.EntregasEnum;
import org.elviro.rastreamentoveicular.model.dto.ImagemUploadDto;
import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.Entregas.EntregasRequest;
import org.elviro.rastreamentoveicular.request.Entregas.UpdateEntregaRequest;
import org.elviro.rastreamentoveicular.request.Entregas.UploadPhotoEntregaRequest;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.tasks.LoadImage;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Most UI work goes through mActivity rather than getActivity(), so nearly every method assumes
 * onAttach has already run. The network callbacks check isAdded() before touching views, because
 * responses can arrive after the user has left the screen.
 */
public class FragmentEntregas extends Fragment {

    /**
     * Used only in onCreateOptionsMenu to decide between white and black toolbar icons.
     */
    private final ColorUtils colorUtils = new ColorUtils();

    /**
     * Set from the attaching activity in onAttach. In onDetach it is replaced by the application's
     * current activity instead of being cleared, so callbacks that arrive later still have an
     * activity to use.
     */
    private AppCompatActivity mActivity;

    /**
     * Request code for the camera intent. onActivityResult handles a result only when its request
     * code equals this one.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Replaced by a new adapter on every call to atualizarListaEntrega. atualizaEntrega reads the
     * header list from it to find the child list to patch, so the two must belong to the same
     * route.
     */
    private AdapterListEntregasExpandable listAdapter;
    private ExpandableListView expListView;
    /**
     * Maps each header string ("ordem - cliente") to its five child lines in a fixed order: code,
     * CEP, address, number, status. This same map instance is handed to the adapter, so an
     * in-place change here shows up after notifyDataSetChanged. Two deliveries with an identical
     * header share one key, and the later delivery's lines replace the earlier one's.
     */
    private HashMap<String, List<String>> listDataChild;
    private Spinner spnRotas;
    private SharedPreferences entregasShared;
    /**
     * Kept in the same order as the spinner labels, so a spinner position is used directly as an
     * index into this list.
     */
    private List<RotaMobile> listaRotas;
    /**
     * Keyed by the route code as a string. buscarRotas replaces the entry for each route it reads
     * but never clears the map.
     */
    private Map<String, List<EntregaMobile>> listaEntregas;
    /**
     * Loaded in onCreateView and reloaded lazily by the request methods when it is null. Its token
     * is sent with every request.
     */
    private SessaoMobile sessaoMobile;
    /**
     * Holds the delivery code across the camera round trip, because the camera's result intent
     * carries only the image. takePhoto writes it and onActivityResult reads it.
     */
    private Integer codigoDataForUpload;
    /**
     * Parallel to listaFotos: entry i is the delivery code of photo i. Both lists are appended
     * together in getChildView and nothing in this class empties them, so they keep photos from
     * every route drawn so far.
     */
    private List<String> listaCodigo = new ArrayList<>();
    /**
     * Bitmaps that the popup arrows step through. This list is filled while list rows are drawn,
     * not when the popup opens.
     */
    private List<Bitmap> listaFotos = new ArrayList<>();
    /**
     * Popup position in listaFotos. It is shared by every popup and is not reset when a new one
     * opens, so the arrows continue from wherever the last popup stopped.
     */
    private int currentIndex = 0;
    /**
     * Maps a delivery code to its image links. Filled in atualizarListaEntrega and read by the
     * adapter to decide whether a group's last row becomes a photo row.
     */
    private HashMap<Integer, List<String>> imageVisu = new HashMap<>();
    /**
     * Stays null when the portal parameters have no entry for the chosen key. In that case the
     * menu keeps the icons from its resource file.
     */
    private PortalParametros portalParametrosCor;
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final DialogUtils dialogUtils = new DialogUtils();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();

    /**
     * This uses the Activity overload of onAttach; the cast on the next line throws
     * ClassCastException if the host is not an AppCompatActivity.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }

    @SuppressWarnings("unused")
    @SuppressLint("UseCompatLoadingForDrawables")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Works on a copy of the DAO map, so the lookups below never touch the DAO's own map.
        Map<String, PortalParametros> pp = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        // Masking uiMode keeps only the night bits, so other UI mode flags do not affect the
        // comparison below.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // Dark theme reads the "mobile.color.primary.dark" parameter and light theme reads
        // "mobile.color.primary". The result decides the icon colour in onCreateOptionsMenu.
        if (nightMode == Configuration.UI_MODE_NIGHT_YES)
            portalParametrosCor = pp.get("mobile.color.primary.dark");
        else
            portalParametrosCor = pp.get("mobile.color.primary");

        View view = null;

        // When the inflater is null, the view stays null and no listeners or lists are set up. The
        // search dialog below still opens in that case.
        if (inflater != null) {
            sessaoMobile = sessaoMobileDAO.get();
            view = inflater.inflate(R.layout.fragment_entregas, container, false);
            // Without this call Android does not invoke onCreateOptionsMenu, and the search and
            // refresh buttons would not appear.
            setHasOptionsMenu(true);
            // This private preferences file holds the last plate searched. Refresh and the reload
            // after an upload read it back with "" as the default.
            entregasShared = mActivity.getSharedPreferences(EntregasEnum.SHARED_PREFERENCES_NAME.getVal(), Context.MODE_PRIVATE);
            expListView = view.findViewById(R.id.lvExp);
            spnRotas = view.findViewById(R.id.spnRotas);

            // Each spinner selection rebuilds the expandable list for the chosen route.
            spnRotas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                    ((TextView) adapter.getChildAt(0)).setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    // This index is valid only because buscarRotas adds the spinner labels in the
                    // same order as listaRotas.
                    atualizarListaEntrega(listaRotas.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // New empty containers are created each time the view is built, so nothing from an
            // earlier view of this fragment remains.
            listaRotas = new ArrayList<>();
            listaEntregas = new HashMap<>();

            // The title lives in the activity's toolbar, not in this fragment's layout, so it has
            // to be found through mActivity.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
            titleToolbar.setText(getString(R.string.txt_view_fragment_deliveries_title));
        }

        // The plate dialog opens as soon as the screen is built, because no route can be loaded
        // until a plate has been entered.
        showDialogEntregas();

        return view;
    }

    @SuppressWarnings("unused")
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // The search icon (entregas_menu_search) reopens the plate dialog and the refresh icon
        // reruns the last search; see onOptionsItemSelected.
        menuInflater.inflate(R.menu.fragment_entregas_menu, menu);
        MenuItem snapshot = menu.findItem(R.id.entregas_menu_search);
        MenuItem refresh = menu.findItem(R.id.entregas_menu_refresh);

        // The icons are swapped only when a non-empty colour parameter exists; otherwise the
        // drawables from the menu resource stay.
        if (portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException if the stored value is not a colour
            // it understands.
            int color = Color.parseColor(this.portalParametrosCor.getValor());
            double brightness = colorUtils.getBrightness(color);

            // Toolbar colours with a brightness below 0.5 get white icons for contrast, and
            // brighter colours get black ones.
            if (brightness < 0.5) {
                snapshot.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_search_white, null));
                refresh.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_refresh_white, null));

            } else {
                snapshot.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_search_black, null));
                refresh.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_refresh_black, null));
            }
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The two ids are checked independently. Search opens the dialog again and refresh
        // searches the saved plate, which is "" if no plate has been saved yet.
        if (id == R.id.entregas_menu_search) {
            showDialogEntregas();
        }
        if (id == R.id.entregas_menu_refresh) {
            buscarRotas(entregasShared.getString(EntregasEnum.PLACA_PESQUISA.getVal(), ""));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that fire after detach use the application's current activity instead of a
        // null field.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    private void showDialogEntregas() {
        // The content view is passed only to supply layout parameters; attachToRoot is false, so
        // the dialog view is not added to the screen.
        ViewGroup viewGroup = mActivity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pesquisa_entregas, viewGroup, false);

        AlertDialog.Builder builder;

        // On API 21 and later the dialog uses the app's CustomDialogTheme; older versions use the
        // default theme of the dialog view's context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
        } else {
            builder = new AlertDialog.Builder(dialogView.getContext());
        }

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        final TextInputEditText textInputEditText = dialogView.findViewById(R.id.pesquisar_entregas_TextInputEditText);
        // The AllCaps filter uppercases typed letters, so the stored plate and the request use
        // capitals whatever the keyboard sends.
        textInputEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Any focus change forces the soft keyboard to show. The requestFocus call after show()
        // relies on this to open the keyboard right away.
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (alertDialog.getWindow() != null)
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        Button cancelar = dialogView.findViewById(R.id.pesquisar_entregas_btn_cancel);

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        final Button pesquisar = dialogView.findViewById(R.id.pesquisar_entregas_btn_search);

        pesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String placa;

                // An empty field shows an error on the input layout and leaves the dialog open.
                // Only non-empty text is saved and searched.
                if (textInputEditText.getText() != null && textInputEditText.getText().toString().isEmpty()) {
                    TextInputLayout mTextInputLayout = dialogView.findViewById(R.id.pesquisar_entregas_TextInputLayout);
                    mTextInputLayout.setError(getString(R.string.snack_enter_plate_for_search));
                } else {
                    // The plate is saved before the search starts, so a later refresh or upload
                    // reload searches the same plate even if this request fails.
                    alertDialog.dismiss();

                    if (textInputEditText.getText() != null) {
                        placa = textInputEditText.getText().toString();
                        SharedPreferences.Editor edit = FragmentEntregas.this.entregasShared.edit();
                        edit.putString(EntregasEnum.PLACA_PESQUISA.getVal(), placa);
                        edit.apply();
                        buscarRotas(placa);
                    }
                }
            }
        });

        // Pressing Enter acts like tapping Search, so the same empty-field check applies.
        // Returning false lets the key event continue to the default handling.
        textInputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    pesquisar.callOnClick();
                    return false;
                }
                return false;
            }
        });

        alertDialog.show();
        // Focus is requested after show() so that the focus listener can reach the dialog window
        // and raise the keyboard.
        textInputEditText.requestFocus();
    }

    /**
     * Keys of the parameter map handed to the request classes. TOKEN is also used by
     * atualizaEntrega.
     */
    private static final String TOKEN = "token";
    private static final String PLACA = "placa";

    /**
     * Searches the routes for a plate and refreshes the spinner and list. Without an active
     * network, no request is sent and the offline branch below shows a dialog or a snackbar
     * instead. The progress dialog cannot be cancelled by touching outside it, so each callback
     * path dismisses it itself.
     */
    private void buscarRotas(String placa) {
        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            // The span runs from 0 to the full length of the message plus "...", so the whole text
            // gets the app's text colour.
            SpannableString msg = new SpannableString(getString(R.string.pd_searching).concat("..."));
            msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_searching).concat("...").length(), 0);
            final ProgressDialog progressDialog = new ProgressDialog(FragmentEntregas.this.mActivity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
            progressDialog.show();

            // The session may not have been loaded if onCreateView skipped its setup, so it is
            // fetched here on demand.
            if (this.sessaoMobile == null) this.sessaoMobile = sessaoMobileDAO.get();

            final Map<String, String> params = new HashMap<>();

            params.put(TOKEN, this.sessaoMobile.getToken());

            params.put(PLACA, placa);

            RequestNetworkModel requestNetwork = new EntregasRequest();

            requestNetwork.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse response) {
                    // On the OK status the response body is not read here. Routes and deliveries
                    // come from the local Realm database, and listaRotas is cleared first so that
                    // only the current rows remain.
                    if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {

                        listaRotas.clear();
                        Realm realm = ApplicationUtils.getInstanceRealm();

                        RealmResults<RotaMobile> rotasResult = realm.where(RotaMobile.class).findAll();

                        // subList over the whole result and addAll copy the Realm objects into the
                        // plain list that the spinner positions index.
                        listaRotas.addAll(rotasResult.subList(0, rotasResult.size()));

                        ArrayList<String> stringsArrayList = new ArrayList<>();

                        for (RotaMobile next : listaRotas) {
                            // Deliveries are matched to a route by their "rota" field being equal
                            // to the route code.
                            RealmResults<EntregaMobile> entregasMobileResult = realm.where(EntregaMobile.class).equalTo("rota", next.getCodigo()).findAll();

                            List<EntregaMobile> subList = entregasMobileResult.subList(0, entregasMobileResult.size());

                            ArrayList<EntregaMobile> entregaMobileArrayList = new ArrayList<>(subList);

                            // Spinner label format: a route with code 12 and name " Centro " gives
                            // "12 - Centro", because each part is trimmed.
                            stringsArrayList.add(next.getCodigo().toString().trim() + " - " + next.getNome().trim());

                            listaEntregas.put(next.getCodigo().toString(), entregaMobileArrayList);
                        }

                        // A new adapter replaces the old one on every successful search. Its
                        // dropdown rows use the app's spinner_dropdown_item layout.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(FragmentEntregas.this.mActivity, android.R.layout.simple_spinner_item, stringsArrayList);
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                        spnRotas.setAdapter(adapter);
                        // When there is at least one route, the first is selected and its list is
                        // built straight away. With no routes, the spinner becomes empty and the
                        // old expandable list stays on screen.
                        if (!listaRotas.isEmpty()) {
                            spnRotas.setSelection(adapter.getPosition(stringsArrayList.get(0)));
                            atualizarListaEntrega(listaRotas.get(0));
                        }

                        // The progress dialog and the snackbar are handled only while the fragment
                        // is still attached to an activity.
                        if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_updated_deliveries), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                        if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            //Usuário não possui rota/entrega com a placa informada
                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_delivery_not_found), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse networkError) {
                    if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // A null response gets the generic search error below. Otherwise the
                        // status code picks the message, and the code number is appended to it for
                        // display.
                        if (networkError != null) {
                            // Codes 10, 408, every code without its own case, and a null response
                            // call alterLinkDefaultOrContingency. Codes 20, 30, 40 and 403 only
                            // show a message, and 401 logs out.
                            if (networkError.statusCode == 10) {
                                FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_10_error) + " " + networkError.statusCode;

                                // 4500 is a custom duration in milliseconds. These snackbars are
                                // anchored to the application's current activity rather than
                                // mActivity.
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 20) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_20_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 30) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_30_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 40) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_40_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(FragmentEntregas.this.getActivity());
                            } else if (networkError.statusCode == 403) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_conection_status_code_403_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 408) {
                                FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                                //Falha de conexão
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_408_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                // Status codes with no case of their own switch the link and show
                                // the search error followed by the code.
                                FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                                String erro = FragmentEntregas.this.getString(R.string.snack_search_deliveries_status_code_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), erro, Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();
                            //Falha na busca por entrega
                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_deliveries_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse response) {
                    // The unauthorized listener of this request also switches the link when the
                    // status is not 401. The upload and status-update requests do nothing in that
                    // case.
                    if (response != null) {
                        if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(FragmentEntregas.this.mActivity);
                        } else {
                            FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();
                        }
                    }
                }
            });
        } else {
            // The offline message is shown only while the fragment is attached and its activity is
            // not finishing, because it needs that activity's views.
            if (isAdded() && mActivity != null && !mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> pp = portalParametrosDAO.getPortalParametrosMap();

                    // The offline dialog appears only when the "mobile.modo.offline" parameter
                    // equals exactly "1". A missing parameter, an empty value or any other value
                    // shows the same no-internet snackbar.
                    if (pp.containsKey("mobile.modo.offline")) {
                        PortalParametros p = pp.get("mobile.modo.offline");

                        if (p != null && p.getValor() != null && !p.getValor().isEmpty() && p.getValor().equals("1")) {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Same "token" key as TOKEN. The upload parameters also carry the JSON under "body".
     */
    private static final String TOKEN_UPLOAD = "token";
    private static final String BODY = "body";

    /**
     * Uploads one photo for a delivery code. The bitmap is turned into PNG bytes, wrapped in an
     * ImagemUploadDto and serialized to JSON, and the JSON and the session token are sent. A
     * successful upload reloads the routes for the saved plate.
     */
    private void salvarImagem(Bitmap bitmap, Integer codigo) {
        SpannableString msg = new SpannableString(getString(R.string.pd_uploading_foto).concat("..."));
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_uploading_foto).concat("...").length(), 0);
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bitmapdata = outputStream.toByteArray();

        ImagemUploadDto dto = new ImagemUploadDto();
        // The raw image bytes go into the link field. Jackson writes a byte array as a Base64
        // string by default.
        dto.setLink(bitmapdata);
        dto.setCodigo(codigo);

        ObjectMapper objectMapper = new ObjectMapper();
        // With this feature off, Jackson does not force access to non-public members and
        // serializes the DTO only through what it can reach publicly.
        objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

        // If serialization throws, the error is logged and the request is still sent with an empty
        // body.
        String uploadString = "";
        try {
            uploadString = objectMapper.writeValueAsString(dto);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        final Map<String, String> params = new HashMap<>();
        // sessaoMobile is read without the lazy reload the other requests use, so it must already
        // have been set by onCreateView.
        params.put(TOKEN_UPLOAD, sessaoMobile.getToken());
        params.put(BODY, uploadString);

        RequestNetworkModel requestNetwork = new UploadPhotoEntregaRequest();

        requestNetwork.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                // Here the dialog is closed whatever the status code is, before the attached
                // check.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Every status that reaches this listener counts as success: the success message
                // is shown and the routes are searched again.
                if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                    Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_send_upload_photo_success), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();

                    // A successful upload reloads the routes for the saved plate so that the new
                    // image links are shown. This runs only while the fragment is attached.
                    buscarRotas(entregasShared.getString(EntregasEnum.PLACA_PESQUISA.getVal(), ""));
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse networkError) {
                if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Same status-code mapping as the route search, except that codes without
                    // their own case show the upload error.
                    if (networkError != null) {
                        if (networkError.statusCode == 10) {
                            FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                            String erro = FragmentEntregas.this.getString(R.string.snack_status_code_10_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if (networkError.statusCode == 20) {
                            String erro = FragmentEntregas.this.getString(R.string.snack_status_code_20_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if (networkError.statusCode == 30) {
                            String erro = FragmentEntregas.this.getString(R.string.snack_status_code_30_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if (networkError.statusCode == 40) {
                            String erro = FragmentEntregas.this.getString(R.string.snack_status_code_40_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if (networkError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            // Uses getActivity() rather than mActivity, so after detach it
                            // receives null rather than the application's current activity.
                            LogOffUtils.fazerLogOff(FragmentEntregas.this.getActivity());
                        } else if (networkError.statusCode == 403) {
                            String erro = FragmentEntregas.this.getString(R.string.snack_conection_status_code_403_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else if (networkError.statusCode == 408) {
                            FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                            //Falha de conexão
                            String erro = FragmentEntregas.this.getString(R.string.snack_status_code_408_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        } else {
                            // Upload failures without a code of their own switch the link and show
                            // the upload error followed by the code.
                            FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                            String erro = FragmentEntregas.this.getString(R.string.snack_send_upload_photo_error) + " " + networkError.statusCode;

                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), erro, Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else {
                        // A null response means no status code is available, so only the generic
                        // upload error is shown after switching the link.
                        FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();
                        //Falha ao enviar foto
                        Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_send_upload_photo_error), Snackbar.LENGTH_LONG);
                        snackbar.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            @Override
            public void onUnathorized(NetworkResponse response) {
                // Only a 401 logs out; any other status given to this listener is ignored.
                if (response != null) {
                    if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                        LogOffUtils.fazerLogOff(FragmentEntregas.this.mActivity);
                    }
                }
            }
        });
    }

    /**
     * Draws one group per delivery with its five child lines. A group's last child becomes a "open
     * photo" row when the delivery has image links. While drawing, it also appends those images to
     * the fragment's listaFotos and listaCodigo.
     */
    private class AdapterListEntregasExpandable extends BaseExpandableListAdapter {

        /**
         * Last delivery code parsed, shared by all rows. Both getChildView and the getCodigo
         * method write it.
         */
        int getCodigo = 0;

        private Context context;
        public List<String> listDataHeader; // header titles
        public HashMap<String, List<String>> listDataChild;

        /**
         * The same map as the fragment's imageVisu field, so entries added later by the fragment
         * are seen here too.
         */
        Map<Integer, List<String>> imageVisu;

        public AdapterListEntregasExpandable(@NonNull Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild, Map<Integer, List<String>> imageVisu) {
            this.context = context;
            this.listDataHeader = listDataHeader;
            this.listDataChild = listDataChild;
            this.imageVisu = imageVisu;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Every header must be a key in listDataChild; a missing key makes the chained get
            // throw NullPointerException.
            return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return childPosition;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // getCodigo is an adapter field. It is set on every call from the group's "Código"
            // child (child 0), so each row uses its own group's code.
            String codigoText = (String) getChild(groupPosition, 0);
            if (codigoText.contains("Código")) {
                getCodigo = getCodigo(codigoText, getCodigo);
            }

            // The photo row replaces only the last child (the status line at index 4) and only
            // when the delivery has at least one image link. The status text is still written into
            // it below.
            if (isLastChild && imageVisu.get(getCodigo) != null && imageVisu.get(getCodigo).size() > 0) {
                // A fresh popup view is inflated for each photo row and passed to popupOpenPhoto
                // when the row is tapped.
                View popupView = mActivity.getLayoutInflater().inflate(R.layout.popup_image_preview, null);

                final ImageView imageView = popupView.findViewById(R.id.image_preview);

                // A new view is inflated on every call instead of reusing convertView, so a
                // recycled photo row is never shown as a plain row or the other way round.
                convertView = layoutInflater.inflate(R.layout.adapter_open_photo, null);
                TextView openPopup = convertView.findViewById(R.id.open_popup);

                SpannableString plzWait = new SpannableString(getString(R.string.pd_wait).concat("..."));
                plzWait.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);

                List<String> bitmaps = imageVisu.get(getCodigo);

                // The popup always opens on the bitmap of the first link, whatever currentIndex
                // holds.
                Bitmap imageCache = LoadImage.downloadFromLinkCache(bitmaps.get(0));

                // Each link's bitmap is added with its delivery code, and the two lists grow
                // together so index i matches in both. A bitmap already in listaFotos (by equals)
                // is skipped along with its code.
                for (String bitmap : bitmaps) {
                    Bitmap image = LoadImage.downloadFromLinkCache(bitmap);

                    if (!listaFotos.contains(image)) {
                        listaFotos.add(image);
                        listaCodigo.add(String.valueOf(getCodigo));
                    }
                }

                // Final copy so the anonymous click listener can capture it.
                final Bitmap bitmap = imageCache;

                openPopup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupOpenPhoto(popupView, bitmap, imageView);
                    }
                });
            } else {
                convertView = layoutInflater.inflate(R.layout.adapter_entregas_list_item, null);
            }
            // Both child layouts must contain lblListItem, since the text is set the same way for
            // either one.
            TextView txtListChild = convertView.findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Five for every header built by atualizarListaEntrega.
            return this.listDataChild.get(this.listDataHeader.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this.listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // Group views, unlike child views, reuse convertView. For that reason every field
            // below is set again on each call.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.adapter_entregas_list_group, null);
            }

            // The camera listener is set on every bind, so a recycled group view always uploads
            // for the group it now shows.
            ImageView openCamera = convertView.findViewById(R.id.openCamera);
            openCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String headerField = String.valueOf(AdapterListEntregasExpandable.this.listDataHeader.get(groupPosition));
                    Integer codigo = 0;
                    // The code comes from child 0. If that line has no "Código", the photo is
                    // taken for code 0.
                    if (AdapterListEntregasExpandable.this.listDataChild.get(headerField).get(0).contains("Código")) {
                        codigo = getCodigo(AdapterListEntregasExpandable.this.listDataChild.get(headerField).get(0).toString(), 0);
                    }

                    takePhoto(codigo);
                }
            });

            TextView lblListHeader = convertView.findViewById(R.id.lblListTitle);
            lblListHeader.setText(headerTitle);

            TextView textView = convertView.findViewById(R.id.lblListSubTitle);

            // Child 4 is the status line. The subtitle shows it, and the same text decides the
            // background colour below.
            textView.setText(AdapterListEntregasExpandable.this.listDataChild.get(headerTitle).get(4));

            convertView.getBackground();

            // The subtitle is compared, ignoring case, with fixed Portuguese status texts. For
            // example "Status: Entregue" gets the Entregue colour, and any text matching none of
            // them gets a white background.
            if (textView.getText().toString().equalsIgnoreCase("Status: Em trânsito")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.EmTransito.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Entregue")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.Entregue.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Cancelado pelo Cliente")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.CanceladoPeloCliente.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Cancelado pela Empresa")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.CanceladoPelaEmpresa.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Endereço não encontrado")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.EnderecoNaoEncontrado.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Em espera")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.EmEspera.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Cliente Ausente")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.ClienteAusente.getColor()));
            } else if (textView.getText().toString().equalsIgnoreCase("Status: Coleta")) {
                convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.Coleta.getColor()));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }

            return convertView;
        }

        /**
         * Keeps only the digits of a line that contains "Código" and parses them. For example
         * "Código: 57" gives 57 and also sets the getCodigo field. A line with no digits, or
         * without "Código", returns the codigo argument unchanged. Digits from anywhere in the
         * line are joined, so "Código: 1-2" gives 12. More digits than an int can hold make
         * parseInt throw NumberFormatException.
         */
        public Integer getCodigo(String stringNumero, int codigo) {
            String numberOnly = "";

            if (stringNumero.contains("Código")) {
                numberOnly = stringNumero.replaceAll("(?:[^0-9]+)", "");

                if (numberOnly.length() > 0) {
                    codigo = Integer.parseInt(numberOnly);
                    this.getCodigo = codigo;
                }
            }

            return codigo;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Sends a new status for delivery id. On the OK status it rewrites the status line of group
     * index in the current list instead of searching again. The status is one of the codes 1 to 8
     * from the long-press dialog.
     */
    public void atualizaEntrega(final Long id, final Integer status, final Integer index) {
        // Without an active network, the same offline handling as buscarRotas runs and nothing is
        // sent.
        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            SpannableString msg = new SpannableString(getString(R.string.pd_updating_delivery).concat("..."));
            msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_updating_delivery).concat("...").length(), 0);
            final ProgressDialog progressDialog = new ProgressDialog(FragmentEntregas.this.mActivity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(msg);
            progressDialog.show();

            // Lazily loaded for the same reason as in buscarRotas.
            if (this.sessaoMobile == null) this.sessaoMobile = sessaoMobileDAO.get();

            final Map<String, String> params = new HashMap<>();

            params.put(TOKEN, this.sessaoMobile.getToken());

            // Both values are sent as decimal strings, for example id 57 and status 3 as "57" and
            // "3".
            params.put("id", String.valueOf(id));
            params.put("status", String.valueOf(status));

            RequestNetworkModel requestNetwork = new UpdateEntregaRequest();

            requestNetwork.sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
                @Override
                public void onSuccess(NetworkResponse response) {
                    // Only the OK status changes the list; any other status that reaches this
                    // listener just closes the dialog.
                    if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                        // index is the group position passed from the long-press dialog. The
                        // header at that position is looked up in the current adapter and used to
                        // find its child lines.
                        List<String> dataChild = listDataChild.get(listAdapter.listDataHeader.get(index));

                        if (dataChild != null) {
                            // The new text is "Status: " followed by the name the application's
                            // situation map gives for this code. Changing the line in place lets
                            // getGroupView recolour the group.
                            dataChild.set(4, "Status: " + ApplicationUtils.getInstance().getSituacaoEntrega().get(status));
                        }

                        // Redraws the groups, so the subtitle and background colour pick up the
                        // new status.
                        listAdapter.notifyDataSetChanged();

                        if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_delivery_updated_status), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    } else if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, new RequestNetwork.RequestNetworkErrorListener() {
                @Override
                public void onError(NetworkResponse networkError) {
                    if (FragmentEntregas.this.isAdded() && FragmentEntregas.this.mActivity != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Same mapping as the other requests; codes without their own case show
                        // the status-update error with the code.
                        if (networkError != null) {
                            if (networkError.statusCode == 10) {
                                FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_10_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 20) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_20_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 30) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_30_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 40) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_40_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                LogOffUtils.fazerLogOff(FragmentEntregas.this.getActivity());
                            } else if (networkError.statusCode == 403) {
                                String erro = FragmentEntregas.this.getString(R.string.snack_conection_status_code_403_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if (networkError.statusCode == 408) {
                                FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                                //Falha de conexão
                                String erro = FragmentEntregas.this.getString(R.string.snack_status_code_408_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), erro, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();

                                String erro = FragmentEntregas.this.getString(R.string.snack_delivery_update_status_code_error) + " " + networkError.statusCode;

                                Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), erro, Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } else {
                            FragmentEntregas.this.tipoLinkUtils.alterLinkDefaultOrContingency();
                            //Falha na atualização do status da entrega
                            Snackbar snackbar = Snackbar.make(FragmentEntregas.this.mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_delivery_update_error), Snackbar.LENGTH_LONG);
                            snackbar.setTextColor(Color.WHITE);
                            snackbar.show();
                        }
                    }
                }
            }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                @Override
                public void onUnathorized(NetworkResponse response) {
                    // Only a 401 logs out; other statuses given to this listener are ignored.
                    if (response != null) {
                        if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(FragmentEntregas.this.mActivity);
                        }
                    }
                }
            });
        } else {
            // Same offline handling as in buscarRotas.
            if (isAdded() && mActivity != null && !mActivity.isFinishing()) {
                try {
                    Map<String, PortalParametros> pp = portalParametrosDAO.getPortalParametrosMap();

                    if (pp.containsKey("mobile.modo.offline")) {
                        PortalParametros p = pp.get("mobile.modo.offline");

                        if (p != null && p.getValor() != null && !p.getValor().isEmpty() && p.getValor().equals("1")) {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Starts the camera for a delivery. The code must be saved before launching, because the
     * result comes back in onActivityResult with no reference to it.
     */
    private void takePhoto(Integer codigoDataForUpdate) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        codigoDataForUpload = codigoDataForUpdate;
        // If no app can handle ACTION_IMAGE_CAPTURE, nothing happens and the user sees no message.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results for other request codes are ignored.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            View popupView = mActivity.getLayoutInflater().inflate(R.layout.popup_image_preview, null);
            final ImageView imageView = popupView.findViewById(R.id.image_preview);
            // Without an output URI, the camera app returns a small thumbnail bitmap in the "data"
            // extra, and that thumbnail is what gets uploaded.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(imageBitmap);
            // Uses the code that takePhoto saved in the field.
            alertForSaveOrNot(imageBitmap, codigoDataForUpload);
        }
    }


    /**
     * Asks the user to confirm before uploading. Yes calls salvarImagem with the bitmap and code;
     * cancel only closes the dialog, and the photo is dropped.
     */
    public void alertForSaveOrNot(final Bitmap imageBitmap, final Integer finalCodigoForUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getString(R.string.txt_do_you_really_want_to_upload_photo))
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        salvarImagem(imageBitmap, finalCodigoForUpdate);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows a bitmap in a popup with left and right arrows. The arrows cycle through listaFotos,
     * which holds photos from every delivery drawn so far, not only those of the row that was
     * tapped. The title shows "Cod - " followed by the matching code from listaCodigo.
     */
    public void popupOpenPhoto(@NonNull final View popupView, final Bitmap bitmap, final ImageView imagePhone) {
        final PopupWindow popup = new PopupWindow(mActivity);

        final ImageView imageView = popupView.findViewById(R.id.image_preview);
        ImageView setaEsquerda = popupView.findViewById(R.id.seta_esquerda);
        ImageView setaDireita = popupView.findViewById(R.id.seta_direta);
        final TextView titulo = popupView.findViewById(R.id.titulo_foto);

        // The passed bitmap is shown first. The title keeps its layout text until an arrow is
        // pressed.
        imageView.setImageBitmap(bitmap);

        imageView.getColorFilter();

        popup.setContentView(popupView);

        // An outside touch dismisses the popup, and being focusable lets the back key close it
        // too.
        popup.setOutsideTouchable(true);

        popup.setFocusable(true);

        // The passed view only supplies the window token; the popup is centred on that window.
        popup.showAtLocation(imagePhone, Gravity.CENTER, 0, 0);

        TextView close = popupView.findViewById(R.id.text_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        setaEsquerda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps backwards: with three photos, index 0 goes to 2.
                if (currentIndex > 0) {
                    currentIndex--;
                } else {
                    currentIndex = listaFotos.size() - 1;
                }

                // Assumes listaFotos is not empty; otherwise the index would be -1 here.
                imageView.setImageBitmap(listaFotos.get(currentIndex));

                // If listaCodigo is shorter than listaFotos, the first photo and its code are
                // shown instead.
                try {
                    titulo.setText("Cod - " + listaCodigo.get(currentIndex));
                } catch (IndexOutOfBoundsException e) {
                    titulo.setText("Cod - " + listaCodigo.get(0));
                    imageView.setImageBitmap(listaFotos.get(0));
                }
            }
        });

        setaDireita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps forwards: with three photos, index 2 goes to 0.
                if (currentIndex < listaFotos.size() - 1) {
                    currentIndex++;
                } else {
                    currentIndex = 0;
                }

                imageView.setImageBitmap(listaFotos.get(currentIndex));

                // Same fallback as the left arrow, to the first entry.
                try {
                    titulo.setText("Cod - " + listaCodigo.get(currentIndex));
                } catch (IndexOutOfBoundsException e) {
                    imageView.setImageBitmap(listaFotos.get(0));
                    titulo.setText("Cod - " + listaCodigo.get(0));
                }
            }
        });
    }

    /**
     * Rebuilds the expandable list for one route. It creates the header strings and child lines,
     * stores each delivery's image links in imageVisu, and sets the long-press and child-click
     * listeners. Finally it installs a new adapter on the list.
     */
    private void atualizarListaEntrega(RotaMobile rota) {
        expListView = mActivity.findViewById(R.id.lvExp);
        List<String> listDataHeader;

        listDataHeader = new ArrayList<>();
        // A new map each time. atualizaEntrega uses this field together with listAdapter, and both
        // are replaced in this call.
        listDataChild = new HashMap<>();

        // null when this route's deliveries were never loaded. The list then gets an adapter with
        // no groups, and no listeners are set.
        List<EntregaMobile> entregaMobileArrayList = listaEntregas.get(rota.getCodigo().toString());
        if (entregaMobileArrayList != null) {
            for (int i = 0; i < entregaMobileArrayList.size(); i++) {
                // Header format: ordem 3 and cliente "Cliente X" give "3 - Cliente X". Group
                // positions match indexes in entregaMobileArrayList because headers are added in
                // the same order.
                listDataHeader.add(entregaMobileArrayList.get(i).getOrdem() + " - " + entregaMobileArrayList.get(i).getCliente());
                List<String> child = new ArrayList<>();

                // The order of these five lines is relied on elsewhere: index 0 is parsed for the
                // code, index 2 opens the map, and index 4 sets the colour and is the line
                // atualizaEntrega rewrites.
                child.add("Código: " + entregaMobileArrayList.get(i).getCodigo());
                child.add("CEP: " + entregaMobileArrayList.get(i).getCep());
                child.add("Endereço: " + entregaMobileArrayList.get(i).getEndereco());
                child.add("Número: " + entregaMobileArrayList.get(i).getNumero());
                child.add("Status: " + entregaMobileArrayList.get(i).getStatus());

                // Unboxed to int, so a null code from the model would throw NullPointerException
                // here.
                int codigo = entregaMobileArrayList.get(i).getCodigo();

                ArrayList<String> visuList = new ArrayList<>();

                // Multiple image links come as one string separated by "&". A single link is
                // stored as a one-element list, and no link as the empty list.
                if (entregaMobileArrayList.get(i).getImagemVisu() != null && entregaMobileArrayList.get(i).getImagemVisu().contains("&")) {
                    // split drops trailing empty strings, so "a&b" gives [a, b] and "a&" gives
                    // [a].
                    Collections.addAll(visuList, entregaMobileArrayList.get(i).getImagemVisu().split("&"));
                    imageVisu.put(codigo, visuList);
                } else {
                    // put replaces any earlier links for the same code. The one-link list is
                    // immutable, so it is never appended to.
                    imageVisu.put(codigo, entregaMobileArrayList.get(i).getImagemVisu() == null ? visuList : Collections.singletonList(entregaMobileArrayList.get(i).getImagemVisu()));
                }
                // The header is the key, so it must match the string added to listDataHeader
                // above.
                listDataChild.put(listDataHeader.get(i), child);
            }

            // Looked up again through the activity; the listeners and the adapter attach to this
            // instance.
            expListView = mActivity.findViewById(R.id.lvExp);

            // A long press on a delivery opens the status dialog unless that delivery is already
            // delivered.
            expListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    int itemType = ExpandableListView.getPackedPositionType(id);

                    // Long presses on child rows are ignored, but they are still consumed by the
                    // true returned at the end.
                    if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                        // The flat list position also counts the children of expanded groups
                        final int pos = ExpandableListView.getPackedPositionGroup(((ExpandableListView) parent).getExpandableListPosition(position));
                        //Chama Dialog se o Status for diferente de Entregue
                        final EntregaMobile entrega = entregaMobileArrayList.get(pos);
                        // pos is the group index, used both for the model list and for
                        // atualizaEntrega. The check reads the model's own status, which
                        // atualizaEntrega does not change, so only a status of "Entregue" from the
                        // last search blocks the dialog.
                        if (!entrega.getStatus().equals("Entregue")) {
                            ViewGroup viewGroup = mActivity.findViewById(android.R.id.content);
                            View dialogView = getLayoutInflater().inflate(R.layout.dialog_update_delivery_status, viewGroup, false);

                            AlertDialog.Builder builder;

                            // Same theme choice as the plate dialog.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(mActivity, R.style.CustomDialogTheme);
                            } else {
                                builder = new AlertDialog.Builder(mActivity);
                            }

                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();

                            // Buttons 1 to 8 each close the dialog and send the matching status
                            // code 1 to 8 for this delivery and group index.
                            Button btnAlterarStatus1 = dialogView.findViewById(R.id.update_delivery_btn_status_1);

                            btnAlterarStatus1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 1, pos);
                                }
                            });

                            Button btnAlterarStatus2 = dialogView.findViewById(R.id.update_delivery_btn_status_2);

                            btnAlterarStatus2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 2, pos);
                                }
                            });

                            Button btnAlterarStatus3 = dialogView.findViewById(R.id.update_delivery_btn_status_3);

                            btnAlterarStatus3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 3, pos);
                                }
                            });

                            Button btnAlterarStatus4 = dialogView.findViewById(R.id.update_delivery_btn_status_4);

                            btnAlterarStatus4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 4, pos);
                                }
                            });

                            Button btnAlterarStatus5 = dialogView.findViewById(R.id.update_delivery_btn_status_5);

                            btnAlterarStatus5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 5, pos);
                                }
                            });

                            Button btnAlterarStatus6 = dialogView.findViewById(R.id.update_delivery_btn_status_6);

                            btnAlterarStatus6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 6, pos);
                                }
                            });

                            Button btnAlterarStatus7 = dialogView.findViewById(R.id.update_delivery_btn_status_7);

                            btnAlterarStatus7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 7, pos);
                                }
                            });

                            Button btnAlterarStatus8 = dialogView.findViewById(R.id.update_delivery_btn_status_8);

                            btnAlterarStatus8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    atualizaEntrega(entrega.getCodigo().longValue(), 8, pos);
                                }
                            });

                            // Cancel only closes the dialog; nothing is sent.
                            Button btnAlterarStatusCancel = dialogView.findViewById(R.id.update_delivery_btn_cancel);

                            btnAlterarStatusCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });

                            alertDialog.show();
                        }
                    }
                    // Returning true consumes the long press so it is not also handled as a click.
                    return true;
                }
            });

            // Tapping a delivery's address line opens a map app on that address.
            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Child 2 is the address line built in the loop above; taps on other children
                    // do nothing here.
                    if (childPosition == 2) {
                        try {
                            // A geo URI with 0,0 coordinates and a q query asks the map app to
                            // search the address text.
                            Uri uri = Uri.parse("geo:0,0?q=" + entregaMobileArrayList.get(groupPosition).getEndereco());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Toast.makeText(getContext(), "Nenhum aplicativo de mapa encontrado.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Returning false leaves the tap to the default handling.
                    return false;
                }
            });
        }
        // Built even when the route had no deliveries, so the list is always cleared of the
        // previous route's groups.
        listAdapter = new AdapterListEntregasExpandable(mActivity, listDataHeader, listDataChild, imageVisu);
        expListView.setAdapter(listAdapter);
    }
}
