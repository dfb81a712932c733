/*
 * Shows the offline screen. onCreate reads the portal parameters and picks
 * "mobile.color.primary.dark" in night mode or "mobile.color.primary" otherwise. It uses that
 * color for the system bars, the toolbar and the floating menu, then places FragmentModeOffline.
 * The pair button opens FragmentParear, the drawer stays locked closed, and
 * onNavigationItemSelected handles no item. onBackPressed inspects fragment tags: leaving a
 * pairing fragment restores the floating menu and reapplies the color saved by onCreate, while
 * FragmentModeOffline launches MainActivity.
 */
package org.elviro.rastreamentoveicular.activity;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import br.com.grooups.mportal.application.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.fragment.FragmentModeOffline;
import org.elviro.rastreamentoveicular.fragment.FragmentParear;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;

public class MainOffilneActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Reassigned by onBackPressed through findViewById before it is recolored there.
     */
    private Toolbar toolbar;
    private FloatingActionMenu menu;
    private FloatingActionButton parear;

    /**
     * Taken at construction; onBackPressed reads back stack size and fragment tags from it.
     */
    private final FragmentManager fm = getSupportFragmentManager();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final ColorUtils colorUtils = new ColorUtils();
    /**
     * Set once in onCreate according to night mode. It is null when the map lacks the chosen key,
     * and then both onCreate and onBackPressed skip all coloring.
     */
    private PortalParametros portalParametrosCor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the DAO map into a new HashMap, and both color lookups are made on that copy.
        final Map<String, PortalParametros> map = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only UI_MODE_NIGHT_YES selects the dark key; NO and UNDEFINED both use
        // "mobile.color.primary".
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                portalParametrosCor = map.get("mobile.color.primary.dark");
                break;
            default:
                portalParametrosCor = map.get("mobile.color.primary");
                break;
        }
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_offline_main);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout_offline);
        toolbar = findViewById(R.id.toolbarOffline);
        // The toolbar's navigation (close) icon goes through onBackPressed, so it follows the same
        // tag rules as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final TextView titleToolbar = toolbar.findViewById(R.id.titleToolbarOffline);

        // Locked closed so the drawer cannot be swiped open; together with
        // onNavigationItemSelected returning false, the navigation menu never acts.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        /*Menu Flutuante*/
        menu = findViewById(R.id.floatingActionMenuOffline);
        parear = findViewById(R.id.fab_menu_item_parear);
        parear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pair button replaces the body with a new FragmentParear through
                // FragmentUtils.
                FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), new FragmentParear(), true, "modeOffline");
            }
        });


        /*Configura as cores*/
        if(portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()){
            // Reaching here needs a non-empty color string. Color.parseColor accepts forms such as
            // #RRGGBB and throws IllegalArgumentException on strings it cannot read, which would
            // end onCreate at this point. On API 30 and later the bar icon appearance is set
            // through WindowInsetsController.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // light is true when the dayNightBackground color has brightness of at least 0.5.
                boolean light = false;
                if(colorUtils.getBrightness(getResources().getColor(R.color.dayNightBackground)) >= 0.5){
                    light = true;
                }

                // Four outcomes. A light color on a light background gives dark icons on both bars
                // and a dayNightWhite navigation bar. A light color alone gives dark status-bar
                // icons. A light background alone gives dark navigation icons and a white
                // navigation bar. Neither leaves the bar appearance unchanged. Example: color
                // brightness 0.8 with background brightness 0.2 takes the second outcome.
                if(colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) >= 0.5 && light){
                    getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS);
                    getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS);
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                }else{
                    if(colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) >= 0.5){
                        getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS);
                    }else if(light){
                        getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS);
                        getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));

                    }
                }
                // On this API 30+ path the status bar takes the parameter color in every case.
                getWindow().setStatusBarColor(Color.parseColor(portalParametrosCor.getValor()));
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                boolean light = false;
                if(colorUtils.getBrightness(getColor(R.color.dayNightBackground)) >= 0.5){
                    light = true;
                }

                // On this path the status bar color is set only in the two branches where the
                // parameter color is light.
                if(colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) >= 0.5 && light) {
                    // setSystemUiVisibility replaces the whole flag set, so both light flags go in
                    // one call; a second call would clear the first flag.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    getWindow().setStatusBarColor(Color.parseColor(portalParametrosCor.getValor()));
                    getWindow().setNavigationBarColor(getColor(R.color.dayNightBackground));
                }else{
                    if(colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) >= 0.5){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().setStatusBarColor(Color.parseColor(portalParametrosCor.getValor()));
                    }else if(light){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        getWindow().setNavigationBarColor(getColor(R.color.dayNightBackground));
                    }
                }
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 to 25 only recolor the status bar and may set its light flag; the light
                // navigation-bar flag needs API 26. Below API 23 no bar is colored.
                getWindow().setStatusBarColor(Color.parseColor(portalParametrosCor.getValor()));
                if(colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) >= 0.5){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

            // The toolbar, the floating menu button and the pair button take the parameter color
            // on every API level.
            toolbar.setBackgroundColor(Color.parseColor(portalParametrosCor.getValor()));

            menu.setMenuButtonColorNormal(Color.parseColor(portalParametrosCor.getValor()));
            parear.setColorNormal(Color.parseColor(portalParametrosCor.getValor()));

            // The icons and the title text contrast with the color: brightness below 0.5 selects
            // white variants, and 0.5 or above selects black ones.
            if(colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5){
                menu.getMenuIconView().setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_plus_white, null));
                toolbar.setNavigationIcon(R.drawable.img_close_white);
                parear.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_bluetooth_white, null));
                titleToolbar.setTextColor(Color.WHITE);

            }else{
                menu.getMenuIconView().setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_plus_black, null));
                toolbar.setNavigationIcon(R.drawable.img_close_black);
                parear.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_bluetooth_black, null));
                titleToolbar.setTextColor(Color.BLACK);

            }
        }

        // The offline fragment is placed last, after all coloring, on every onCreate.
        FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), new FragmentModeOffline(), true, "modeOffline");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false reports the item as not handled.
        return false;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the default back behaviour runs. Otherwise every fragment's tag
        // is checked, and the string switch compares tags case-sensitively.
        if(fm.getBackStackEntryCount() > 0){
            for(int x = 0; x < fm.getFragments().size(); x++){
                String fragmentTag = fm.getFragments().get(x).getTag();
                if(fragmentTag != null){
                    switch (fragmentTag) {
                        // Leaving pairing re-adds the pair button to the floating menu and shows
                        // the menu. It also finds the toolbar again, restores its click handler
                        // and reapplies the saved color before popping.
                        case "FragmentParear":
                            menu.addMenuButton(parear);
                            menu.setVisibility(View.VISIBLE);
                            toolbar = findViewById(R.id.toolbarOffline);
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                            // This check rejects an empty value, as onCreate does, since
                            // Color.parseColor would throw on it.
                            if (portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
                                // Only the status bar color is restored here; unlike onCreate,
                                // this does not touch the light-icon flags or the navigation bar.
                                if (Build.VERSION.SDK_INT >= 21)
                                    getWindow().setStatusBarColor(Color.parseColor(portalParametrosCor.getValor()));

                                toolbar.setBackgroundColor(Color.parseColor(portalParametrosCor.getValor()));

                                menu.setMenuButtonColorNormal(Color.parseColor(portalParametrosCor.getValor()));
                                parear.setColorNormal(Color.parseColor(portalParametrosCor.getValor()));

                                // Uses the same 0.5 brightness threshold as onCreate to choose
                                // white or black icons; the title text color is not changed here.
                                if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                                    menu.getMenuIconView().setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_plus_white, null));
                                    toolbar.setNavigationIcon(R.drawable.img_close_white);
                                    parear.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_bluetooth_white, null));

                                } else {
                                    menu.getMenuIconView().setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_plus_black, null));
                                    toolbar.setNavigationIcon(R.drawable.img_close_black);
                                    parear.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_bluetooth_black, null));
                                }
                            }


                            fm.popBackStack();
                            break;
                        // Leaving the paired-device screen restores the menu and the toolbar color
                        // and icon, but leaves the pair button's color and icon as they are.
                        case "FragmentDispositivoPareado":
                            menu.addMenuButton(parear);
                            menu.setVisibility(View.VISIBLE);
                            toolbar = findViewById(R.id.toolbarOffline);
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                            if (portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
                                if (Build.VERSION.SDK_INT >= 21)
                                    getWindow().setStatusBarColor(Color.parseColor(portalParametrosCor.getValor()));

                                toolbar.setBackgroundColor(Color.parseColor(portalParametrosCor.getValor()));
                                if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.5) {
                                    toolbar.setNavigationIcon(R.drawable.img_close_white);
                                } else {
                                    toolbar.setNavigationIcon(R.drawable.img_close_black);
                                }
                            }
                            fm.popBackStack();
                            break;
                        // Starts MainActivity from the application context, which is not an
                        // activity context, so FLAG_ACTIVITY_NEW_TASK is required. This branch
                        // neither finishes this activity nor pops the back stack.
                        case "FragmentModeOffline":
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(intent);
                            break;
                        // Any other tag simply pops the back stack.
                        default:
                            fm.popBackStack();
                            break;
                    }
                }
            }
        } else {
            // Reached only when the back stack is empty.
            super.onBackPressed();
        }
    }
}
