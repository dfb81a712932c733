/*
 * Builds the main tab screen: a view pager, with its own paging flag turned off, is linked to a
 * tab layout, and each tab gets a custom label, the first reading "map" and any other "list". A
 * colour parameter, chosen by night mode from the portal parameter map, sets the tab bar
 * background and picks white or black for the labels. The same stored colour later picks the
 * search icon and the overflow tint in onCreateOptionsMenu, so those menu colours apply only once
 * onCreateView has run. The menu items are kept in static fields, and the refresh item is hidden
 * again when this fragment's menu is destroyed.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.grooups.mportal.application.R;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.SectionsPageAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.CustomViewPager;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.ColorUtils;

public class FragmentMainTab extends Fragment {

    /**
     * Never assigned here, so it must be set before onCreateView runs; the pager takes it as its
     * adapter and onPageSelected calls getItem on it.
     */
    public SectionsPageAdapter sectionsPageAdapter;

    private PortalParametros portalParametrosCor;

    private AppCompatActivity mActivity;

    public Toolbar toolbar;
    /**
     * Static, so one set of items is shared by every instance and keeps the last menu built.
     */
    public static MenuItem pesquisarPortal;
    public static MenuItem filtrarLista;
    public static MenuItem atualizar;

    private final ColorUtils colorUtils = new ColorUtils();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.main_tab, container, false);
        setHasOptionsMenu(true);

        CustomViewPager viewPager = rootView.findViewById(R.id.pager);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(sectionsPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A ViewPager keeps the neighbouring page alive, so switching tabs does not resume
                // the page fragment; onResume is called by hand so the page shown can refresh
                // itself.
                sectionsPageAdapter.getItem(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Taken from the activity, not from rootView, and kept for onCreateOptionsMenu, which
        // checks it for null before tinting the overflow icon.
        toolbar = mActivity.findViewById(R.id.toolbar);

        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
        Map<String, PortalParametros> stringPortalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        // Only UI_MODE_NIGHT_YES picks the dark key; NIGHT_NO and an undefined mode both fall into
        // default and use "mobile.color.primary".
        switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            default:
                this.portalParametrosCor = stringPortalParametrosMap.get("mobile.color.primary");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                this.portalParametrosCor = stringPortalParametrosMap.get("mobile.color.primary.dark");
                break;
        }

        // Color.parseColor throws on an empty string, so an empty value keeps the layout's
        // background; any non-empty value must be in a form parseColor accepts, such as "#RRGGBB".
        if (portalParametrosCor != null && portalParametrosCor.getValor() != null) {
            if (!this.portalParametrosCor.getValor().isEmpty()){
                tabLayout.setBackgroundColor(Color.parseColor(this.portalParametrosCor.getValor()));
            }
        }

        // The tab count comes from the adapter's pages through setupWithViewPager; index 0 gets
        // the map label and every other index the list label.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);

            if (i == 0) {
                textView.setText(getString(R.string.tab_map));
            } else {
                textView.setText(getString(R.string.tab_list));
            }

            // With no usable colour, the label keeps the TextView's default text colour.
            if (portalParametrosCor != null && portalParametrosCor.getValor() != null) {
                if (!this.portalParametrosCor.getValor().isEmpty()) {
                    // A brightness below 0.5 counts as a dark background and gets white text; 0.5
                    // and above gets black.
                    if (colorUtils.getBrightness(Color.parseColor(this.portalParametrosCor.getValor())) < 0.5) {
                        textView.setTextColor(Color.WHITE);
                    } else {
                        textView.setTextColor(Color.BLACK);
                    }
                }
            }

            // A NullPointerException here is printed and sent to Crashlytics, and the loop goes on
            // with the next tab.
            try {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) tab.setCustomView(textView);

            } catch (NullPointerException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // The static item may come from a menu built earlier, so it is checked for null before it
        // is hidden.
        if (atualizar != null){
            atualizar.setVisible(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_veiculo_list_menu, menu);

        atualizar = menu.findItem(R.id.atualizar);
        SpannableString spannableString = new SpannableString(getString(R.string.txt_option_update));

        pesquisarPortal = menu.findItem(R.id.veiculo_list_menu_search_portal);
        SpannableString spannableString2 = new SpannableString(getString(R.string.txt_option_search_portal));

        // The titles get black text by default and white in night mode; each span runs from 0 to
        // the full length of the same string resource.
        switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            default:
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.txt_option_update).length(), 0);
                spannableString2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.txt_option_search_portal).length(), 0);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, getString(R.string.txt_option_update).length(), 0);
                spannableString2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, getString(R.string.txt_option_search_portal).length(), 0);
                break;
        }

        filtrarLista = menu.findItem(R.id.veiculo_list_menu_search);
        // portalParametrosCor is set in onCreateView; if it is still null, the icon and the
        // overflow tint keep their defaults.
        if (portalParametrosCor != null && portalParametrosCor.getValor() != null) {
            if (!this.portalParametrosCor.getValor().isEmpty()) {
                if (colorUtils.getBrightness(Color.parseColor(this.portalParametrosCor.getValor())) < 0.5) {
                    filtrarLista.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_search_white, null));
                    if (toolbar != null){
                        if (toolbar.getOverflowIcon() != null){
                            toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                } else {
                    if (toolbar != null){
                        if (toolbar.getOverflowIcon() != null){
                            toolbar.getOverflowIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                    filtrarLista.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.img_search_black, null));
                }
            }
        }

        // findItem returns null when an id is missing, so the menu resource must contain both the
        // refresh and the portal search items.
        atualizar.setTitle(spannableString);
        pesquisarPortal.setTitle(spannableString2);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On detach the field is pointed at the app's current activity from ApplicationUtils
        // rather than left at the detached one.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }
}
