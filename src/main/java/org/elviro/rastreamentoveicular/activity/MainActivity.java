/*
 * Main screen of the app once a portal and a user are stored. onCreate reads portal parameters to
 * colour the system bars, the toolbar and a floating menu of call buttons, and to show or hide
 * drawer items and call buttons. It then routes by the launch intent to the vehicle tabs, to a
 * notification, or to the code-entry or login screen. Drawer taps go through
 * onNavigationItemSelected into changeFragment, which swaps fragments through FragmentUtils or
 * opens the logoff dialog. onResume and onPause keep a shared "main activity open" flag in
 * ApplicationUtils and start AncoraService when stored anchors exist.
 */
package org.elviro.rastreamentoveicular.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.elviro.rastreamentoveicular.adapter.SectionsPageAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.UsuarioDadosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.enums.TipoMensagemNotificacao;
import org.elviro.rastreamentoveicular.fragment.FragmentAlarmeList;
import org.elviro.rastreamentoveicular.fragment.FragmentCameras;
import org.elviro.rastreamentoveicular.fragment.FragmentChangePassword;
import org.elviro.rastreamentoveicular.fragment.FragmentConfiguracoes;
import org.elviro.rastreamentoveicular.fragment.FragmentDashboard;
import org.elviro.rastreamentoveicular.fragment.FragmentEntregas;
import org.elviro.rastreamentoveicular.fragment.FragmentMainTab;
import org.elviro.rastreamentoveicular.fragment.FragmentMapaList;
import org.elviro.rastreamentoveicular.fragment.FragmentMensagemNotificacaoDetalhe;
import org.elviro.rastreamentoveicular.fragment.FragmentMensagemNotificacaoList;
import org.elviro.rastreamentoveicular.fragment.FragmentPushConfig;
import org.elviro.rastreamentoveicular.fragment.FragmentSobre;
import org.elviro.rastreamentoveicular.fragment.FragmentVeiculoList;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;
import org.elviro.rastreamentoveicular.service.AncoraService;
import org.elviro.rastreamentoveicular.tasks.LoadLogoImage;
import org.elviro.rastreamentoveicular.utils.ChamadosUtils;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LocationUtils;
import org.elviro.rastreamentoveicular.utils.MensagemNotificacaoUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

/**
 * Registered as its own drawer listener in onCreate, so every drawer tap arrives in
 * onNavigationItemSelected. The click handlers and the logoff dialog reach this instance again
 * through ApplicationUtils' activity utils, which onCreate sets before any listener is created.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final PortalDadosDAO portalDadosDAO = new PortalDadosImpl();

    /**
     * Shared by onResume, which starts AncoraService only when getAll() returns stored anchors,
     * and by the logoff handler, which deletes every stored anchor so that later resumes do not
     * start the service.
     */
    private final AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();

    /**
     * Used only in onResume, where checkPermission with code 2 must pass before the anchor service
     * can start.
     */
    private final PermissionsUtils permissionsUtils = new PermissionsUtils();

    /**
     * Source of the parameter map that onCreate copies at its start; every colour, menu and button
     * rule in onCreate reads that copy.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    /**
     * getBrightness results are compared against 0.5 throughout onCreate; a value at or above 0.5
     * counts as a light colour that gets dark icons and text.
     */
    private final ColorUtils colorUtils = new ColorUtils();

    /**
     * Created lazily by onCreate or onResume, whichever runs first while it is still null.
     */
    private SessaoMobileDAO sessaoMobileDAO;

    private Toolbar mToolbar;

    /**
     * Found in onCreate; its buttons are recoloured, removed or hidden according to portal
     * parameters, and it is passed along with every call request.
     */
    private FloatingActionMenu floatingActionMenu;

    /**
     * Created in onCreate before the button listeners are attached, so it already exists when any
     * call button is tapped.
     */
    private ChamadosUtils chamadosUtils;

    /**
     * Loaded once and may stay null when no session is stored; onResume then retries the load, and
     * in onCreate a null session hides the call menu.
     */
    private SessaoMobile sessaoMobile;

    /**
     * Last screen orientation seen, set in onCreate and onBackPressed; onConfigurationChanged
     * compares each new configuration against it to choose between recreating the activity and
     * only recording a rotation.
     */
    public int orientation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These null checks share the lazy setup with onResume; whichever runs first creates the
        // DAO and loads the session.
        if (sessaoMobileDAO == null)
            sessaoMobileDAO = new SessaoMobileDAOImpl();
        if (sessaoMobile == null)
            sessaoMobile = sessaoMobileDAO.get();

        // Copies the stored parameters into a local HashMap; every lookup in onCreate, including
        // the containsKey test on the call permission, runs against this copy.
        Map<String, PortalParametros> portalParametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        // This local holds only the night-mode bits of uiMode and shadows the orientation field,
        // which the next line sets from the real screen orientation.
        int orientation = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        PortalParametros parametro = null;
        this.orientation = getResources().getConfiguration().orientation;
        // Night mode picks the dark primary colour key and any other mode picks the normal one.
        // The chosen value must be a string Color.parseColor accepts, such as "#1A2B3C", or every
        // parse below throws IllegalArgumentException.
        if (orientation == Configuration.UI_MODE_NIGHT_YES) {
            parametro = portalParametrosMap.get("mobile.color.primary.dark");
        } else {
            parametro = portalParametrosMap.get("mobile.color.primary");
        }

        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        // Registers this instance as the current activity before any listener exists; the call
        // buttons and the logoff dialog read it back for a layout inflater, the menu view and
        // stopService.
        ApplicationUtils.getInstance().getActivityUtils().setAppCompatActivity(this);

        // Listens for local broadcasts with the action "Msg"; the receiver ignores what it gets,
        // and onDestroy unregisters it.
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(onNotice, new IntentFilter("Msg"));

        mToolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar, which changeFragment later reads through
        // getSupportActionBar to hide the title.
        setSupportActionBar(mToolbar);
        mToolbar.setVisibility(View.VISIBLE);
        chamadosUtils = new ChamadosUtils();

        floatingActionMenu = findViewById(R.id.floatingActionMenu);
        com.github.clans.fab.FloatingActionButton fabPanico = findViewById(R.id.fab_menu_item_panico);
        com.github.clans.fab.FloatingActionButton fabInforme = findViewById(R.id.fab_menu_item_informe);
        com.github.clans.fab.FloatingActionButton fabMecanico = findViewById(R.id.fab_menu_item_mecanico);
        com.github.clans.fab.FloatingActionButton fabMedico = findViewById(R.id.fab_menu_item_medico);
        com.github.clans.fab.FloatingActionButton fabMeLiga = findViewById(R.id.fab_menu_item_me_liga);
        com.github.clans.fab.FloatingActionButton fabMeLeva = findViewById(R.id.fab_menu_item_me_leva);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to opening and closing the drawer, and
        // syncState draws the icon for the current drawer state. The same toggle's arrow drawable
        // is recoloured further down.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        // The logo loads asynchronously into the drawer header only when a portal with a non-empty
        // mobile code is stored; otherwise the header keeps its layout image.
        View navHeader = navigationView.getHeaderView(0);
        ImageView imgView = navHeader.findViewById(R.id.logo_nav_header);
        PortalDados portalDados = portalDadosDAO.get();
        if (portalDados != null && portalDados.getCodigoMobile() != null && !portalDados.getCodigoMobile().isEmpty()) {
            new LoadLogoImage(this, imgView).execute("");
        }

        // The whole colour block is skipped when the primary parameter is missing or empty,
        // leaving the layout's colours and icons as they are.
        if (parametro != null && parametro.getValor() != null && !parametro.getValor().isEmpty()) {
            // From API 30, system bar icon contrast is set through WindowInsetsController. Two
            // brightness tests decide it: the primary colour for the status bar and the theme
            // background for the navigation bar. Example: a light primary on a dark background
            // takes the second branch, giving dark status icons and leaving the navigation bar
            // untouched. A dark primary on a dark background matches no branch, and only the
            // status bar colour changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // isLightMode is true when the day/night background resource has a brightness of
                // at least 0.5 under the current mode.
                boolean isLightMode = colorUtils.getBrightness(this.getResources().getColor(R.color.dayNightBackground)) >= 0.5;

                if (colorUtils.getBrightness(Color.parseColor(parametro.getValor())) >= 0.5 && isLightMode) {
                    getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    // A white navigation bar goes with the dark navigation icons requested just
                    // above.
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                } else if (colorUtils.getBrightness(Color.parseColor(parametro.getValor())) >= 0.5) {
                    getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else if (isLightMode) {
                    getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.dayNightWhite));
                }
                // On this path the status bar always takes the primary colour, whichever branch
                // ran.
                getWindow().setStatusBarColor(Color.parseColor(parametro.getValor()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isLightMode = colorUtils.getBrightness(getColor(R.color.dayNightBackground)) >= 0.5;

                if (colorUtils.getBrightness(Color.parseColor(parametro.getValor())) >= 0.5 && isLightMode) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    // On these versions the navigation bar takes the background colour itself
                    // rather than white.
                    getWindow().setNavigationBarColor(getColor(R.color.dayNightBackground));
                } else if (colorUtils.getBrightness(Color.parseColor(parametro.getValor())) >= 0.5) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (isLightMode) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    getWindow().setNavigationBarColor(getColor(R.color.dayNightBackground));
                }
                getWindow().setStatusBarColor(Color.parseColor(parametro.getValor()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (colorUtils.getBrightness(Color.parseColor(parametro.getValor())) >= 0.5) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                getWindow().setStatusBarColor(Color.parseColor(parametro.getValor()));
            }
            // The toolbar, the menu button and all six call buttons share the primary colour.
            mToolbar.setBackgroundColor(Color.parseColor(parametro.getValor()));
            TextView mToolbarTitle = mToolbar.findViewById(R.id.titleToolbar);
            floatingActionMenu.setMenuButtonColorNormal(Color.parseColor(parametro.getValor()));
            fabPanico.setColorNormal(Color.parseColor(parametro.getValor()));
            fabInforme.setColorNormal(Color.parseColor(parametro.getValor()));
            fabMecanico.setColorNormal(Color.parseColor(parametro.getValor()));
            fabMedico.setColorNormal(Color.parseColor(parametro.getValor()));
            fabMeLiga.setColorNormal(Color.parseColor(parametro.getValor()));
            fabMeLeva.setColorNormal(Color.parseColor(parametro.getValor()));
            // Contrast rule for foreground elements: a primary colour with brightness below 0.5
            // gets a white title, drawer arrow and icons, otherwise black ones. Example: a
            // brightness of 0.3 selects every white drawable.
            if (colorUtils.getBrightness(Color.parseColor(parametro.getValor())) < 0.5) {
                mToolbarTitle.setTextColor(Color.WHITE);
                toggle.getDrawerArrowDrawable().setColor(Color.WHITE);
                floatingActionMenu.getMenuIconView().setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_plus_white, null));
                fabPanico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_panico_white, null));
                fabInforme.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_informe_white, null));
                fabMecanico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_mecanico_white, null));
                fabMedico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_medico_white, null));
                fabMeLiga.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_me_liga_white, null));
                fabMeLeva.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_me_leva_white, null));
            } else {
                mToolbarTitle.setTextColor(Color.BLACK);
                toggle.getDrawerArrowDrawable().setColor(Color.BLACK);
                floatingActionMenu.getMenuIconView().setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.img_plus_black, null));
                fabPanico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_panico_black, null));
                fabInforme.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_informe_black, null));
                fabMecanico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_mecanico_black, null));
                fabMedico.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_medico_black, null));
                fabMeLiga.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_me_liga_black, null));
                fabMeLeva.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.img_me_leva_black, null));
            }
        }

        // Both notification items start hidden; only a "mobile.menu.notificacoes" value of "1" met
        // in the loop makes them visible.
        resetMenuItem(navigationView, R.id.menu_item_mensagemnotificacao);
        resetMenuItem(navigationView, R.id.menu_item_push_configs);
        // Each key drives its own menu item, so HashMap iteration order does not change the
        // result. Values other than "1" hide the item, and keys absent from the map leave the item
        // as the layout declares it. The switch needs a non-null chave on every entry, and equals
        // needs a non-null valor on entries with a matching key.
        for (PortalParametros portalParametros : portalParametrosMap.values()) {
            switch (portalParametros.getChave()) {
                case "mobile.menu.dashboard":
                    navigationView.getMenu().findItem(R.id.menu_item_dashboard).setVisible(portalParametros.getValor().equals("1"));
                    break;
                case "mobile.menu.cameras":
                    navigationView.getMenu().findItem(R.id.menu_item_cameras).setVisible(portalParametros.getValor().equals("1"));
                    break;
                case "mobile.menu.entregas":
                    navigationView.getMenu().findItem(R.id.menu_item_entregas).setVisible(portalParametros.getValor().equals("1"));
                    break;
                case "mobile.menu.alarme":
                    navigationView.getMenu().findItem(R.id.menu_item_alarmes).setVisible(portalParametros.getValor().equals("1"));
                    break;
                case "mobile.menu.configuracoes":
                    navigationView.getMenu().findItem(R.id.menu_item_configuracoes).setVisible(portalParametros.getValor().equals("1"));
                    break;
                case "mobile.menu.notificacoes":
                    if (portalParametros.getValor().equals("1")) {
                        setMenuItem(navigationView, R.id.menu_item_mensagemnotificacao);
                        setMenuItem(navigationView, R.id.menu_item_push_configs);
                    } else {
                        resetMenuItem(navigationView, R.id.menu_item_mensagemnotificacao);
                        resetMenuItem(navigationView, R.id.menu_item_push_configs);
                    }
                    break;
            }
        }

        // These rules run after the loop and can only hide items, so they override what the loop
        // set for the dashboard, alarm and password items.
        PortalParametros portalParamDashboard = portalParametrosMap.get("mobile.menu.dashboard");
        PortalParametros portalParamAlarme = portalParametrosMap.get("mobile.menu.alarme");
        PortalParametros portalParamRedefinirSenha = portalParametrosMap.get("mobile.menu.redefinir.senha");

        // The dashboard needs its parameter present, API 23 or newer, and a value other than "0".
        // Example: the value "1" on API 22 is made visible by the loop and hidden again here.
        if (portalParamDashboard == null) {
            navigationView.getMenu().findItem(R.id.menu_item_dashboard).setVisible(false);
        } else {
            if (Build.VERSION.SDK_INT < 23) {
                navigationView.getMenu().findItem(R.id.menu_item_dashboard).setVisible(false);
            } else if (portalParamDashboard.getValor().equals("0")) {
                navigationView.getMenu().findItem(R.id.menu_item_dashboard).setVisible(false);
            }
        }

        if (portalParamAlarme == null) {
            navigationView.getMenu().findItem(R.id.menu_item_alarmes).setVisible(false);
        } else if (portalParamAlarme.getValor().equals("0")) {
            navigationView.getMenu().findItem(R.id.menu_item_alarmes).setVisible(false);
        }

        // The password item has no case in the loop, so it stays as the layout declares unless its
        // parameter is missing or equals "0", compared ignoring case.
        if (portalParamRedefinirSenha == null) {
            navigationView.getMenu().findItem(R.id.menu_item_redefinir_senha).setVisible(false);
        } else if (portalParamRedefinirSenha.getValor().equalsIgnoreCase("0")) {
            navigationView.getMenu().findItem(R.id.menu_item_redefinir_senha).setVisible(false);
        }

        // Every call button follows this pattern. When LocationUtils reports location mode on, it
        // sends a call through ChamadosUtils with its own title, numeric code and progress text
        // ending in "...". Otherwise it shows a long snackbar asking the user to enable GPS. The
        // layout inflater comes from the activity stored in ApplicationUtils.
        fabPanico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocationUtils.getInstance(getApplicationContext()).getLocationModeStatus(MainActivity.this.getApplicationContext())) {
                    chamadosUtils.enviarComandoChamado(
                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                            getString(R.string.floating_action_button_panic),
                            7506,
                            getString(R.string.pd_sending_panic_call).concat("..."),
                            floatingActionMenu);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_activate_gps), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        });

        // The report button uses enviarComandoChamadoInforme, while the other five buttons share
        // enviarComandoChamado.
        fabInforme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocationUtils.getInstance(getApplicationContext()).getLocationModeStatus(MainActivity.this.getApplicationContext())) {
                    chamadosUtils.enviarComandoChamadoInforme(
                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                            getString(R.string.floating_action_button_report),
                            7501,
                            getString(R.string.pd_sending_inform).concat("..."),
                            floatingActionMenu);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_activate_gps), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        });

        // Same flow as the panic button, with the mechanic title, code 7503 and its own progress
        // text.
        fabMecanico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocationUtils.getInstance(getApplicationContext()).getLocationModeStatus(MainActivity.this.getApplicationContext())) {
                    chamadosUtils.enviarComandoChamado(
                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                            getString(R.string.floating_action_button_mechanical),
                            7503,
                            getString(R.string.pd_sending_mechanical).concat("..."),
                            floatingActionMenu);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_activate_gps), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        });

        // Same flow as the panic button, with the doctor title, code 7502 and its own progress
        // text.
        fabMedico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocationUtils.getInstance(getApplicationContext()).getLocationModeStatus(MainActivity.this.getApplicationContext())) {
                    chamadosUtils.enviarComandoChamado(
                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                            getString(R.string.floating_action_button_doctor),
                            7502,
                            getString(R.string.pd_sending_doctor).concat("..."),
                            floatingActionMenu);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_activate_gps), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        });

        // Same flow as the panic button, with the call-me title, code 7505 and its own progress
        // text.
        fabMeLiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocationUtils.getInstance(getApplicationContext()).getLocationModeStatus(MainActivity.this.getApplicationContext())) {
                    chamadosUtils.enviarComandoChamado(
                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                            getString(R.string.floating_action_button_call_me),
                            7505,
                            getString(R.string.pd_sending_call_me).concat("..."),
                            floatingActionMenu);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_activate_gps), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        });

        // Same flow as the panic button, with the take-me title, code 7504 and its own progress
        // text.
        fabMeLeva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocationUtils.getInstance(getApplicationContext()).getLocationModeStatus(MainActivity.this.getApplicationContext())) {
                    chamadosUtils.enviarComandoChamado(
                            ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getLayoutInflater(),
                            getString(R.string.floating_action_button_take_me),
                            7504,
                            getString(R.string.pd_sending_take_me).concat("..."),
                            floatingActionMenu);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_activate_gps), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }
        });

        // Without a "mobile.permissao.chamados" key this block is skipped, and every button stays
        // in the menu with its current visibility.
        if (portalParametrosMap.containsKey("mobile.permissao.chamados")) {
            PortalParametros portalParamChamados = portalParametrosMap.get("mobile.permissao.chamados");

            // A value of "0" makes the whole menu invisible while keeping its space in the layout;
            // any other value, including null, goes on to the per-button checks.
            if (portalParamChamados != null && portalParamChamados.getValor() != null && portalParamChamados.getValor().equals("0")) {
                floatingActionMenu.setVisibility(View.INVISIBLE);
            } else {
                PortalParametros portalParamPanico = portalParametrosMap.get("mobile.permissao.chamados.panico");
                PortalParametros portalParamInforme = portalParametrosMap.get("mobile.permissao.chamados.informe");
                PortalParametros portalParamMecanico = portalParametrosMap.get("mobile.permissao.chamados.mecanico");
                PortalParametros portalParamMedico = portalParametrosMap.get("mobile.permissao.chamados.medico");
                PortalParametros portalParamMeLiga = portalParametrosMap.get("mobile.permissao.chamados.meliga");
                PortalParametros portalParamMeLeva = portalParametrosMap.get("mobile.permissao.chamados.meleva");

                // Each button is removed only when its own key is present with the value "0";
                // missing keys or null values keep the button.
                if (portalParamPanico != null && portalParamPanico.getValor() != null && portalParamPanico.getValor().equals("0"))
                    floatingActionMenu.removeMenuButton(fabPanico);
                if (portalParamInforme != null && portalParamInforme.getValor() != null && portalParamInforme.getValor().equals("0"))
                    floatingActionMenu.removeMenuButton(fabInforme);
                if (portalParamMecanico != null && portalParamMecanico.getValor() != null && portalParamMecanico.getValor().equals("0"))
                    floatingActionMenu.removeMenuButton(fabMecanico);
                if (portalParamMedico != null && portalParamMedico.getValor() != null && portalParamMedico.getValor().equals("0"))
                    floatingActionMenu.removeMenuButton(fabMedico);
                if (portalParamMeLiga != null && portalParamMeLiga.getValor() != null && portalParamMeLiga.getValor().equals("0"))
                    floatingActionMenu.removeMenuButton(fabMeLiga);
                if (portalParamMeLeva != null && portalParamMeLeva.getValor() != null && portalParamMeLeva.getValor().equals("0"))
                    floatingActionMenu.removeMenuButton(fabMeLeva);

                // Even when calls are allowed, the menu is shown only if
                // "mobile.menu.configuracoes" is "1" and the stored session grants smartphone
                // tracking permission; if any piece is missing, the menu is hidden.
                PortalParametros portalParamConfiguracoes = portalParametrosMap.get("mobile.menu.configuracoes");

                if ((portalParamConfiguracoes != null && portalParamConfiguracoes.getValor() != null) && (sessaoMobile != null && sessaoMobile.getRastreioSmartphone() != null)) {
                    if (portalParamConfiguracoes.getValor().equals("1") && sessaoMobile.getRastreioSmartphone().getPermissaoRastreio()) {
                        // Looked up again through the activity registered in ApplicationUtils,
                        // which is this instance at this point, and shown with animation.
                        ApplicationUtils
                                .getInstance()
                                .getActivityUtils()
                                .getAppCompatActivity()
                                .<FloatingActionMenu>findViewById(R.id.floatingActionMenu)
                                .showMenu(true);
                    } else {
                        // hideMenu(false) hides the menu without animation.
                        floatingActionMenu.hideMenu(false);
                    }
                } else {
                    floatingActionMenu.hideMenu(false);
                }
            }
        }

        // Routing by launch intent runs after the UI is built. A notification action carrying a
        // message id opens that notification. With extras but no message id, nothing is loaded,
        // and with no extras the notification list opens. Any other action, or none, goes through
        // the stored-data gate.
        if (getIntent().getAction() != null) {
            if (getIntent().getAction().equals("br.com.grooups.mportal.application.NOTIFICACAO")) {
                if (getIntent().getExtras() != null) {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle.containsKey("google.message_id"))
                        openNotificacao(bundle, navigationView);
                } else {
                    changeFragment(R.id.menu_item_mensagemnotificacao);
                    navigationView.setCheckedItem(R.id.menu_item_mensagemnotificacao);
                }
            } else {
                // The gate checks the stored portal first, then the stored user. No portal sends
                // the user to MobileCodeActivity, a portal without a user sends them to
                // LoginActivity, and when both are present the vehicle tabs open.
                if (new PortalDadosImpl().get() == null) {
                    Intent intent = new Intent(MainActivity.this, MobileCodeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(intent);
                    // This branch finishes the activity after starting the next one, as does the
                    // launch without an action below.
                    finish();
                } else if (new UsuarioDadosDAOImpl().get() == null) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(intent);
                    finish();
                } else {
                    changeFragment(R.id.menu_item_veiculos);
                }
            }
        } else {
            if (new PortalDadosImpl().get() == null) {
                Intent intent = new Intent(MainActivity.this, MobileCodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
                finish();
            } else if (new UsuarioDadosDAOImpl().get() == null) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
                finish();
            } else {
                changeFragment(R.id.menu_item_veiculos);
            }
        }

        // On API 21 and below, when Google Play services reports success, the security provider is
        // updated first and only then is the default SSL socket factory rebuilt, so the new
        // factory comes from a context created after the update. Errors are logged and sent to
        // Crashlytics, and startup continues.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
            if (gaa.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                try {
                    ProviderInstaller.installIfNeeded(this);
                    handleSSLHandshake();
                } catch (Exception e) {
                    Log.i("error", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

    }

    /**
     * Captured when the activity is constructed and used only by onBackPressed; changeFragment
     * calls getSupportFragmentManager directly.
     */
    FragmentManager fm = getSupportFragmentManager();

    /**
     * Receiver for "Msg" broadcasts; onReceive has an empty body, so messages are received and
     * dropped.
     */
    private final BroadcastReceiver onNotice = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };


    @Override
    public void onResume() {

        super.onResume();
        // Set here and cleared in onPause, so the flag is true only while this activity is in the
        // foreground.
        ApplicationUtils.getInstance().getActivityUtils().setMainActivityIsOpen(true);

        PortalDados portalDados = new PortalDadosImpl().get();
        UsuarioDados usuarioDados = new UsuarioDadosDAOImpl().get();
        // The anchor check needs a stored portal and user; the session DAO and session are loaded
        // lazily with the same checks as in onCreate.
        if (portalDados != null && usuarioDados != null) {
            if (sessaoMobileDAO == null)
                sessaoMobileDAO = new SessaoMobileDAOImpl();
            if (sessaoMobile == null)
                sessaoMobile = sessaoMobileDAO.get();

            // AncoraService starts only when a session exists, checkPermission with code 2 passes,
            // and at least one anchor is stored; a null or empty list skips it.
            if (sessaoMobile != null && permissionsUtils.checkPermission(this, 2)) {
                List<AncoraMobile> ancoraMobileList = ancoraMobileDAO.getAll();
                if (ancoraMobileList != null && !ancoraMobileList.isEmpty()) {
                    iniciarAncora();
                }
            }
        }

        // The same gate as in onCreate runs on every resume, so stored data cleared elsewhere
        // sends the user to the code or login screen. Unlike onCreate, neither branch calls
        // finish, so this activity stays beneath the one it started.
        if (new PortalDadosImpl().get() == null) {
            Intent intent = new Intent(MainActivity.this, MobileCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainActivity.this.startActivity(intent);
        } else if (new UsuarioDadosDAOImpl().get() == null) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainActivity.this.startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Mirrors the system night setting into AppCompat's default night mode; an undefined night
        // value falls back to following the system.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        // An unchanged orientation means something other than rotation changed, such as night
        // mode. The activity is then recreated so onCreate runs again and reselects the night or
        // day primary colour. A rotation only records the new orientation.
        if (this.orientation == newConfig.orientation) {
            this.recreate();
        } else {
            this.orientation = newConfig.orientation;
        }
    }

    /**
     * Static and process-wide: it replaces the default factory for every HttpsURLConnection opened
     * afterwards. It is called only from onCreate after ProviderInstaller. Any failure is sent to
     * Crashlytics and leaves the previous default factory in place.
     */
    public static void handleSSLHandshake() {
        try {
            // Default trust managers and hostname verification stay in effect
            SSLContext sc = SSLContext.getInstance("SSL");
            // init must succeed before getSocketFactory can be called; a fresh SecureRandom is the
            // randomness source.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared as soon as the activity leaves the foreground, pairing with the set in onResume.
        ApplicationUtils.getInstance().getActivityUtils().setMainActivityIsOpen(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before super.onDestroy, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onDestroy();
    }

    /**
     * Convenience wrappers: setMenuItem shows an item and resetMenuItem hides it.
     */
    private void setMenuItem(NavigationView navigationView, int idItemMenu) {
        setMenuItem(navigationView, idItemMenu, true);
    }

    private void resetMenuItem(NavigationView navigationView, int idItemMenu) {
        setMenuItem(navigationView, idItemMenu, false);
    }

    /**
     * Looks the item up by id and changes its visibility. An id missing from the menu is ignored,
     * and any exception is logged and recorded to Crashlytics instead of propagating to onCreate.
     */
    private void setMenuItem(final NavigationView navigationView, int idItemMenu, boolean visible) {
        try {
            final MenuItem menuItem = navigationView.getMenu().findItem(idItemMenu);
            if (menuItem != null) {
                menuItem.setVisible(visible);
            }
        } catch (Exception e) {
            Log.e("erro", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Maps a drawer item id to the screen to show. Every fragment branch hides the action bar
     * title and hands its fragment to FragmentUtils with the tag "modeOnline". The vehicle tabs
     * and the about screen pass exclusiveFrag as false, and every other fragment passes true. The
     * logoff id opens a confirmation dialog instead, and any other id does nothing.
     */
    private void changeFragment(int idItemMenu) {
        Fragment mFragment = null;

        ActionBar actionBar = getSupportActionBar();

        Boolean exclusiveFrag = false;
        // The vehicle screen is a tab host: map and list fragments with their titles go into a
        // SectionsPageAdapter, which is assigned to the tab fragment's public field before the
        // fragment is handed to FragmentUtils.
        if (idItemMenu == R.id.menu_item_veiculos) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);

            List<String> titles = new ArrayList<>();
            titles.add(getString(R.string.tab_map));
            titles.add(getString(R.string.tab_list));
            // The fragment order must match the titles list: index 0 is the map and index 1 is the
            // list.
            List<Fragment> fragments = new Vector<>();
            fragments.add(Fragment.instantiate(this, FragmentMapaList.class.getName()));
            fragments.add(Fragment.instantiate(this, FragmentVeiculoList.class.getName()));

            SectionsPageAdapter pageAdapter = new SectionsPageAdapter(getSupportFragmentManager(), fragments, titles);
            FragmentMainTab fragmentMain = (FragmentMainTab) Fragment.instantiate(this, FragmentMainTab.class.getName());
            fragmentMain.sectionsPageAdapter = pageAdapter;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), fragmentMain, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_dashboard) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentDashboard();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_cameras) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentCameras();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_mensagemnotificacao) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentMensagemNotificacaoList();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_entregas) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentEntregas();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_configuracoes) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentConfiguracoes();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_alarmes) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentAlarmeList();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_push_configs) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentPushConfig();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_redefinir_senha) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            mFragment = new FragmentChangePassword();
            exclusiveFrag = true;
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_sobre) {
            if (actionBar != null)
                actionBar.setDisplayShowTitleEnabled(false);
            // The about screen also clears the toolbar menu before it is shown.
            mToolbar.getMenu().clear();
            mFragment = new FragmentSobre();
            FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(), mFragment, exclusiveFrag, "modeOnline");
        } else if (idItemMenu == R.id.menu_item_logoff) {

            // Logoff asks for confirmation first; nothing is cleared unless the reset button is
            // tapped.
            ViewGroup viewGroup = MainActivity.this.findViewById(com.google.android.material.R.id.container);

            // Inflate the dialog with custom view
            View dialogView = MainActivity.this.getLayoutInflater().inflate(R.layout.dialog_logoff, viewGroup, false);

            // Create and show the dialog.
            AlertDialog.Builder builder;

            // The custom dialog theme is used from API 21; older versions get the default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.this, R.style.CustomDialogTheme);
            } else {
                builder = new AlertDialog.Builder(MainActivity.this);
            }

            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            Button btnCancel = dialogView.findViewById(R.id.logoff_btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            Button btnReset = dialogView.findViewById(R.id.logoff_btn_reset);
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Teardown runs in this order: stop location updates, log the device off,
                    // remove the stored images and the auxiliary vehicle list, flag the list for
                    // refresh, stop AncoraService, cancel all notifications, and delete every
                    // stored anchor. Only the notification and anchor steps are inside the try; a
                    // failure there is recorded, and logoff still reaches the login screen.
                    alertDialog.dismiss();
                    // remover preferences
                    ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
                    ApplicationUtils.getInstance().getDeviceUtils().logOff();
                    SharedPreferencesUtils.removePreference("user_mobile.img.botao");
                    SharedPreferencesUtils.removePreference("user_mobile.img.fundo");
                    SharedPreferencesUtils.removePreference("user_mobile.img.logo");
                    if (SharedPreferencesUtils.existPreference("chaveListaVeiculoMobileAux")) {
                        SharedPreferencesUtils.removePreference("chaveListaVeiculoMobileAux");
                    }
                    // Stored as the string "true", because preferences are saved as strings here.
                    SharedPreferencesUtils.savePreference("atualizarLista", String.valueOf(true));

                    Intent ancoraIntent = new Intent(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getApplicationContext(), AncoraService.class);
                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().stopService(ancoraIntent);

                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        NotificationManager notificationManager = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        List<AncoraMobile> ancoraMobileList = ancoraMobileDAO.getAll();
                        if (ancoraMobileList != null && !ancoraMobileList.isEmpty()) {
                            for (AncoraMobile ancoraMobile : ancoraMobileList) {
                                // With every anchor deleted, onResume finds an empty list and does
                                // not start AncoraService after the next login unless anchors are
                                // stored again.
                                ancoraMobileDAO.delete(ancoraMobile);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("erro", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // Login starts in a new task and this activity finishes, so back does not
                    // return to the logged-out main screen.
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();
                }
            });
            // requestWindowFeature has to be called before the dialog is shown, because window
            // features cannot be requested after the content is added.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.show();
        }
    }

    /**
     * Builds a notification screen from a notification bundle. The optional title, body, object
     * and type are read, saved with the message id, then read back by id. When the saved record
     * loads and serializes to JSON, the detail fragment receives it under "mensagemNotificacao".
     * Otherwise the list fragment receives the message id under "messageid". The notification
     * drawer item is checked in both cases.
     */
    private void openNotificacao(Bundle bundle, NavigationView navigationView) {
        final String messageID = bundle.getString("google.message_id");
        String title = null;
        String body = null;
        String object = null;
        String type = null;
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
        }

        if (bundle.containsKey("body")) {
            body = bundle.getString("body");
        }
        if (bundle.containsKey("object")) {
            object = bundle.getString("object");
            if (object != null) {
                // Drops the first and last characters of the object string; for example "[12]"
                // becomes "12". The value needs at least two characters, or substring throws.
                object = object.substring(1, object.length() - 1);
            }
        }
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
        }

        // Saving first lets getByMessageId return the record just stored; if it still returns
        // null, the list fragment is used.
        MensagemNotificacaoUtils.save(title, body, object, messageID, type);
        MensagemNotificacao vobj = new MensagemNotificacaoDAOImpl().getByMessageId(messageID);

        JacksonUtils jacksonUtils = new JacksonUtils();

        Bundle mBundle = new Bundle();
        Fragment mFragment = new FragmentMensagemNotificacaoDetalhe();
        if (vobj != null) {
            // valueOf needs the stored type text to match an enum constant name exactly; a
            // mismatch throws IllegalArgumentException, which the catch below does not handle.
            vobj.setTipoNotificacao(TipoMensagemNotificacao.valueOf(vobj.getTipo()));
            try {
                mBundle.putSerializable("mensagemNotificacao", jacksonUtils.getObjectMapper()
                        .writeValueAsString(vobj));
            } catch (JsonProcessingException e) {
                // A serialization failure falls back to the list fragment with the message id, as
                // when no record is found, and the exception goes to Crashlytics.
                mBundle.putSerializable("messageid", messageID);
                mFragment = new FragmentMensagemNotificacaoList();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            mBundle.putSerializable("messageid", messageID);
            mFragment = new FragmentMensagemNotificacaoList();
        }

        mFragment.setArguments(mBundle);
        navigationView.setCheckedItem(R.id.menu_item_mensagemnotificacao);
        // Passes exclusiveFrag as false, whereas opening the notification list from the drawer
        // passes true.
        FragmentUtils.changeFragmentContainerBody(getSupportFragmentManager(),
                mFragment, false, "modeOnline");
    }

    /**
     * Handles every drawer tap: it checks the item, closes the drawer and delegates to
     * changeFragment. Returning true keeps the selection shown. A null item is ignored, but the
     * method still returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem != null) {
            // Logoff is left unchecked so the highlight stays on the current screen while the
            // confirmation dialog is open.
            if (menuItem.getItemId() != R.id.menu_item_logoff) {
                menuItem.setChecked(true);
            }
            // fecha menu lateral
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

            changeFragment(menuItem.getItemId());
        }
        return true;
    }

    /**
     * Starts AncoraService with the application context; onResume calls this only when stored
     * anchors exist.
     */
    private void iniciarAncora() {

        Intent ancoraIntent = new Intent(getApplicationContext(), AncoraService.class);
        startService(ancoraIntent);
    }


    public void tabs() {

    }

    /**
     * With a back stack, every fragment the manager holds is examined by tag in turn, untagged
     * ones are skipped, and the list size is read again on each pass. Vehicle detail or list tags
     * pop and rebuild the vehicle tabs. The panel tag pops and restores the normal window.
     * Top-level drawer screens finish the activity, and any other tag pops once. An empty back
     * stack falls back to the default behaviour followed by a pop.
     */
    @Override
    public void onBackPressed() {
        if (fm.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fm.getFragments().size(); i++) {
                Fragment fragment = fm.getFragments().get(i);
                String tag = fragment.getTag();
                if (tag != null) {
                    // Logs each tag it examines, with an empty log tag.
                    Log.i("", tag);
                    if (tag.equalsIgnoreCase("FragmentVeiculoDetalhe")) {
                        fm.popBackStack();
                        changeFragment(R.id.menu_item_veiculos);
                    } else if (tag.equalsIgnoreCase("FragmentVeiculoList")) {
                        fm.popBackStack();
                        changeFragment(R.id.menu_item_veiculos);
                    } else if (tag.equalsIgnoreCase("FragmentPainel")) {
                        fm.popBackStack();
                        // Records the current orientation before locking to portrait, so
                        // onConfigurationChanged compares against the value from before the lock.
                        orientation = getResources().getConfiguration().orientation;

                        // Leaves full screen, forces the status bar back, and locks the screen to
                        // portrait.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        // A new toggle relinks the toolbar's navigation icon to the drawer and
                        // syncs its state.
                        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                        drawer.addDrawerListener(toggle);
                        toggle.syncState();
                    } else if (tag.equalsIgnoreCase("FragmentAlarmeList") ||
                            tag.equalsIgnoreCase("FragmentMensagemNotificacaoList") ||
                            tag.equalsIgnoreCase("FragmentEntregas") ||
                            tag.equalsIgnoreCase("FragmentConfiguracoes") ||
                            tag.equalsIgnoreCase("FragmentPushConfig") ||
                            tag.equalsIgnoreCase("FragmentSobre")) {
                        // Back on these top-level drawer screens closes the activity instead of
                        // returning to the vehicle tabs.
                        finish();
                    } else {
                        fm.popBackStack();
                    }
                }
            }
        } else {
            // Default back handling runs first, then an extra popBackStack on the same manager.
            super.onBackPressed();
            fm.popBackStack();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }
}
