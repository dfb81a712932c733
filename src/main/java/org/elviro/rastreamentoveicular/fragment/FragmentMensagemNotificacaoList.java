/*
 * Shows the stored notification messages newest first in a one-column list, filters it by title
 * from a search field placed in the toolbar, and lets items be swiped through
 * SimpleItemTouchHelperCallback. Tapping an item, or a "messageid" found in the arguments
 * (onCreate) or in saved state (onCreateView), goes through openNotificacao. That method stamps
 * the read date in a Realm transaction, turns the message into JSON with Jackson and opens the
 * detail fragment with it. onCreateView also sets the app's default night mode and keeps the
 * colour parameter that onCreateOptionsMenu later uses to pick the search icon.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.MensagemNotificacaoListAdapter;
import org.elviro.rastreamentoveicular.adapter.RecyclerItemClickListener;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.callbacks.SimpleItemTouchHelperCallback;
import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;

public class FragmentMensagemNotificacaoList extends Fragment {

    /**
     * Created in onCreateOptionsMenu, so it stays null until the menu has been built;
     * onOptionsItemSelected relies on that order.
     */
    private EditText search;

    private AppCompatActivity mActivity;

    private PortalParametros portalParametrosCor;

    private RecyclerView recyclerViewNotificacoes;
    /**
     * Both adapter lists, listaMensagemNotificacao and listaMensagemNotificacaoAux, are filled
     * with the same Realm results in onCreateView; taps index into listaMensagemNotificacao.
     */
    private MensagemNotificacaoListAdapter adapter;

    private final ColorUtils colorUtils = new ColorUtils();

    /**
     * The filter runs twice per edit, first with the old text and then, in afterTextChanged, with
     * the new one, so the last call leaves the list matching the current trimmed text; typing "a"
     * into an empty field filters by "" and then by "a".
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            MensagemNotificacaoListAdapter adapter = ((MensagemNotificacaoListAdapter)recyclerViewNotificacoes.getAdapter());
            if (adapter != null) {
                adapter.filterByTitulo(s.toString().trim());
            }
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            MensagemNotificacaoListAdapter adapter = ((MensagemNotificacaoListAdapter)recyclerViewNotificacoes.getAdapter());
            if (adapter != null) {
                adapter.filterByTitulo(s.toString().trim());
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "messageid" MainActivity passes is removed once read, so those arguments do not open
        // the same message a second time.
        if (getArguments() != null) {
            if (getArguments().containsKey("messageid")) {
                MensagemNotificacaoDAOImpl mensagemNotificacaoDAO = new MensagemNotificacaoDAOImpl();
                // getByMessageId may return null, and openNotificacao then does nothing.
                MensagemNotificacao mensagemNotificacao = mensagemNotificacaoDAO.getByMessageId(getArguments().getString("messageid"));
                getArguments().remove("messageid");
                // mActivity is already set here, because onAttach always runs before onCreate.
                openNotificacao(mensagemNotificacao);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
        Map<String, PortalParametros> stringPortalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        // Unlike the main tab, NIGHT_NO is handled apart from an undefined mode, which follows the
        // system; setDefaultNightMode is app-wide, so it affects every activity, not just this
        // screen. In night mode the "mobile.color.primary.dark" key is used.
        switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                this.portalParametrosCor = stringPortalParametrosMap.get("mobile.color.primary");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.portalParametrosCor = stringPortalParametrosMap.get("mobile.color.primary.dark");
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                this.portalParametrosCor = stringPortalParametrosMap.get("mobile.color.primary");
                break;
        }

        View mainView;

        // The inflater is marked @NonNull, so the branch that returns a null view is taken only if
        // a caller breaks that contract.
        if (inflater != null) {

            mainView = inflater.inflate(R.layout.fragment_mensagemnotificacao_list, container, false);
            setHasOptionsMenu(true);

            // The same "messageid" check, on the saved state.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("messageid")) {
                    MensagemNotificacaoDAOImpl mensagemNotificacaoDAO = new MensagemNotificacaoDAOImpl();
                    MensagemNotificacao mensagemNotificacao = mensagemNotificacaoDAO.getByMessageId(savedInstanceState.getString("messageid"));
                    savedInstanceState.remove("messageid");
                    openNotificacao(mensagemNotificacao);
                }
            }

            // Span count 1 with orientation 1 (VERTICAL) gives a single vertical column.
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);

            // Starts empty; the stored messages are added below once the list is wired up.
            adapter = new MensagemNotificacaoListAdapter(mainView.getContext(), new ArrayList<>());

            recyclerViewNotificacoes = mainView.findViewById(R.id.recycler_view_mensagemnotificacao);
            recyclerViewNotificacoes.setLayoutManager(layoutManager);
            recyclerViewNotificacoes.setHasFixedSize(true);
            recyclerViewNotificacoes.setClickable(true);
            recyclerViewNotificacoes.setAdapter(adapter);
            recyclerViewNotificacoes.addOnItemTouchListener(new RecyclerItemClickListener(mainView.getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // An out-of-range position, or any other error in opening the item, is
                        // caught, printed and sent to Crashlytics instead of crashing the tap.
                        MensagemNotificacao mensagemNotificacao = adapter.listaMensagemNotificacao.get(position);
                        openNotificacao(mensagemNotificacao);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }));

            // The same drawable is decoded twice, once for each bitmap argument of the callback.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter,
                    BitmapFactory.decodeResource(getResources(), R.drawable.img_white_remove),
                    BitmapFactory.decodeResource(getResources(), R.drawable.img_white_remove));
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerViewNotificacoes);

            Realm realm = ApplicationUtils.getInstanceRealm();

            RealmResults<MensagemNotificacao> realmResults = realm.where(MensagemNotificacao.class)
                    .findAll();

            // sort returns new results and leaves the original untouched, hence the reassignment;
            // the newest dataRecebimento comes first.
            realmResults = realmResults.sort("dataRecebimento", Sort.DESCENDING);

            if (!realmResults.isEmpty()) {
                // subList(0, size) covers every result, so both lists get the same managed Realm
                // objects; on an empty result no notify is needed.
                this.adapter.listaMensagemNotificacao.addAll(realmResults.subList(0, realmResults.size()));
                this.adapter.listaMensagemNotificacaoAux.addAll(realmResults.subList(0, realmResults.size()));
                this.adapter.notifyDataSetChanged();
            }

            PortalDadosImpl portalDadosDAO = new PortalDadosImpl();
            portalDadosDAO.get();

            // The activity's toolbar must contain titleToolbar, or setText throws a
            // NullPointerException.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
            titleToolbar.setText(getString(R.string.txt_view_fragment_notifications_title));

        } else
            mainView = null;

        return mainView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_mensagemnotificacao_list_menu, menu);

        // The content view is passed only as the parent for layout parameters; attachToRoot is
        // false, so the search layout is not added to it.
        ViewGroup actionBarLayout = mActivity.findViewById(android.R.id.content);

        LayoutInflater inflator = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout relativeLayout = (RelativeLayout) inflator.inflate(R.layout.toolbar_search_text, actionBarLayout, false);

        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The layout's first child must be the EditText, or this cast fails.
        search = (EditText) relativeLayout.getChildAt(0);
        search.setHint(mActivity.getString(R.string.edt_txt_fragment_vehicle_search_plate));
        // A new EditText is made each time the menu is built, so the watcher is never added twice
        // to the same view.
        search.addTextChangedListener(filterTextWatcher);

        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        // Gaining focus shows the soft keyboard and losing it hides it, so the search item's focus
        // request alone opens the keyboard.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                }
            }
        });

        MenuItem menuItem = menu.findItem(R.id.mensagemnotificacao_list_menu_search);
        // The search layout replaces the item's default view.
        menuItem.setActionView(relativeLayout);

        // As in the main tab, an empty colour value keeps the menu's icon, since Color.parseColor
        // would throw on it.
        if (portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
            // A brightness below 0.5 counts as dark and picks the white icon; 0.5 and above picks
            // the black one.
            if (colorUtils.getBrightness(Color.parseColor(this.portalParametrosCor.getValor())) < 0.5) {
                menuItem.setIcon(getResources().getDrawable(R.drawable.img_search_white));
            } else {
                menuItem.setIcon(getResources().getDrawable(R.drawable.img_search_black));
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.mensagemnotificacao_list_menu_search:
                // search exists here, since the item can be selected only after
                // onCreateOptionsMenu has created it.
                search.requestFocus();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On detach the field is pointed at the app's current activity from ApplicationUtils
        // rather than left at the detached one.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    private void openNotificacao(MensagemNotificacao mensagemNotificacao){
        if (mensagemNotificacao != null) {
            try {
                Realm realm = ApplicationUtils.getInstanceRealm();
                // The message is a managed Realm object, so its read date can only be changed
                // inside a write transaction.
                realm.beginTransaction();
                mensagemNotificacao.setDataLeitura(new Date());
                realm.commitTransaction();

                JacksonUtils jacksonUtils = new JacksonUtils();
                Bundle bundle = new Bundle();
                // Only JsonProcessingException is caught; it is logged with the tag "erro" and
                // sent to Crashlytics. The message goes into the bundle as a JSON string under the
                // "mensagemNotificacao" key.
                bundle.putSerializable("mensagemNotificacao", jacksonUtils.getObjectMapper().writeValueAsString(mensagemNotificacao));

                Fragment fragment = new FragmentMensagemNotificacaoDetalhe();
                fragment.setArguments(bundle);
                FragmentUtils.changeFragmentContainerBody(mActivity.getSupportFragmentManager(), fragment,
                        true, "modeOnline");
            } catch (JsonProcessingException e) {
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
