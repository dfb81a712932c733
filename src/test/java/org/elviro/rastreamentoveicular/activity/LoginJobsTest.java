/*
 * Robolectric tests that drive the login flow through real views. Each test types into fields with
 * digitar, clicks buttons, and then checks the screen reached and what the DAOs have stored. The
 * helpers build on each other: codigo submits a portal code on the first screen, login follows
 * code 12301 to the login screen, entrar fills in user and password and clicks, and principal
 * follows the accepted credentials to the main screen. Server answers come from PortalStandIn, and
 * semRede removes the active network through the ConnectivityManager shadow to reach the offline
 * paths.
 */
package org.elviro.rastreamentoveicular.activity;

import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.elviro.rastreamentoveicular.activity.StartTest.iniciar;
import static org.elviro.rastreamentoveicular.activity.StartTest.mostra;
import static org.elviro.rastreamentoveicular.activity.StartTest.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.UsuarioDadosDAOImpl;
import org.elviro.rastreamentoveicular.fragment.FragmentMainTab;
import org.elviro.rastreamentoveicular.fragment.FragmentRecoverPassword;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.com.grooups.mportal.application.R;
import server.PortalStandIn;

/**
 * Portal code, log in, recover password, change portal, log off and session expired, through the screens as
 * the app opens them, with the portal server stand-in answering (user joao / 123456, code 12301).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginJobsTest {

    /**
     * Runs before every test, so each one begins from what processoNovo sets up; the assertNull
     * checks on DAO reads depend on that.
     */
    @Before
    public void inicio() throws Exception {
        StartTest.processoNovo();
    }

    private static void digitar(Activity tela, int campo, String texto) {
        ((TextView) tela.findViewById(campo)).setText(texto);
    }

    /**
     * Opens the first screen with iniciar, types the code and submits it. It returns that same
     * first screen, not the one opened next, so callers can read errors on it or pass it to
     * seguir.
     */
    private static Activity codigo(String codigo) throws Exception {
        Activity tela = iniciar();
        digitar(tela, R.id.text_input_edit_text_codigo_mobile, codigo);
        tela.findViewById(R.id.urlActivityButtom).performClick();
        return tela;
    }

    /**
     * Depends on PortalStandIn accepting code 12301. seguir yields the screen reached after the
     * code, which the first test checks is LoginActivity.
     */
    private static Activity login() throws Exception {
        return seguir(codigo("12301"));
    }

    /**
     * Returns the screen it was given and does not wait for any reply, so one login screen can
     * take several attempts in a row.
     */
    private static Activity entrar(Activity login, String usuario, String senha) {
        digitar(login, R.id.text_input_edit_text_usuario, usuario);
        digitar(login, R.id.text_input_edit_text_senha, senha);
        login.findViewById(R.id.buttonLogar).performClick();
        return login;
    }

    /**
     * The whole path from code to login to main screen, with credentials PortalStandIn accepts;
     * tests that need a logged-in session start here.
     */
    private static Activity principal() throws Exception {
        return seguir(entrar(login(), "joao", "123456"));
    }

    /**
     * A null active network makes the app's connectivity check fail without any request being
     * made. It must run before the click whose check should fail; loginSemRedeOfereceOModoOffline
     * calls it after login() so the code step still succeeds.
     */
    private static void semRede() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Searches the whole window from its decor view, not only the content view, for the resource's
     * text.
     */
    private static boolean mostraNaTela(Activity tela, int texto) {
        return mostra(tela.getWindow().getDecorView(), tela.getString(texto));
    }

    /**
     * The app-private "img" directory: a valid code writes the portal images here, and a portal
     * change removes them.
     */
    private static File imagens() {
        return RuntimeEnvironment.getApplication().getDir("img", Context.MODE_PRIVATE);
    }

    @Test
    public void codigoDoPortalGuardaOPortalEAbreOLoginComSuasImagens() throws Exception {
        // After the code step, the portal data, its link, the map-provider parameter and all three
        // image files must already be stored when the login screen opens.
        Activity login = login();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("12301", new PortalDadosImpl().get().getCodigoMobile());
        assertEquals("https://tenant05-primary.example", new TipoLinkDAOImpl().getTipoLink().getLink());
        assertEquals("MultiPortal", new PortalParametrosDAOImpl().findByName("mobile.provedor.mapa").getValor());
        for (String img : new String[]{"logo.png", "fundo.png", "botao.png"}) assertTrue(img, new File(imagens(), img).exists());
        // The background becomes a BitmapDrawable only once the stored image has been applied,
        // which can happen after the screen opens; that is why the check waits.
        esperar(() -> login.findViewById(R.id.login_fundo).getBackground() instanceof BitmapDrawable);
        assertNotNull(((ImageView) login.findViewById(R.id.login_logo_header)).getDrawable());
    }

    @Test
    public void codigoVazioOuDesconhecidoERecusado() throws Exception {
        // An empty code is rejected on the spot: the error is set on the TextInputLayout without a
        // request, so no wait is needed.
        Activity tela = codigo("");
        assertEquals(tela.getString(R.string.edt_txt_activity_mobile_code_warning),
                String.valueOf(((TextInputLayout) tela.findViewById(R.id.text_input_layout_codigo_mobile)).getError()));

        digitar(tela, R.id.text_input_edit_text_codigo_mobile, "99901");
        tela.findViewById(R.id.urlActivityButtom).performClick();
        // An unknown code does reach the server, and the answer shows a snackbar. Afterwards no
        // portal is stored and no activity was started.
        esperar(() -> mostraNaTela(tela, R.string.snack_portal_not_found_error));
        assertNull(new PortalDadosImpl().get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void codigoSemRedeNaoEEnviado() throws Exception {
        // With no network the code is refused before any request, so no portal data is stored.
        semRede();
        Activity tela = codigo("12301");
        esperar(() -> mostraNaTela(tela, R.string.snack_not_conection_internet_error));
        assertNull(new PortalDadosImpl().get());
    }

    @Test
    public void loginGuardaASessaoEMostraAsAbasDosVeiculos() throws Exception {
        // A successful login stores a session with a token and tracking data, the user, the map
        // type and the offline-mode parameter, and shows FragmentMainTab in container_body.
        Activity main = principal();
        assertEquals(MainActivity.class, main.getClass());
        SessaoMobile sessao = new SessaoMobileDAOImpl().get();
        assertNotNull(sessao.getToken());
        assertNotNull(sessao.getRastreioSmartphone());
        assertEquals("joao", new UsuarioDadosDAOImpl().get().getUsuario());
        assertEquals("MultiPortal", new TipoMapaDAOImpl().getTipoMapa().getProvedor());
        assertEquals("1", new PortalParametrosDAOImpl().findByName("mobile.modo.offline").getValor());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentMainTab);
    }

    @Test
    public void loginRecusaCampoVazioESenhaErrada() throws Exception {
        // Each empty-field error is set right away on its own TextInputLayout, so these assertions
        // need no wait.
        Activity login = entrar(login(), "", "123456");
        assertEquals(login.getString(R.string.edt_txt_activity_login_enter_user),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.text_input_layout_usuario)).getError()));
        entrar(login, "joao", "");
        assertEquals(login.getString(R.string.edt_txt_activity_login_enter_pass),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.text_input_layout_senha)).getError()));

        // A wrong password reaches the server, which answers 401. The snackbar then shows, no user
        // is stored and no activity starts.
        entrar(login, "joao", "errada");
        esperar(() -> mostraNaTela(login, R.string.snack_status_code_401));
        assertNull(new UsuarioDadosDAOImpl().get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginSemRedeOfereceOModoOffline() throws Exception {
        Activity login = login();
        // Network is removed only after the code step has stored the portal. The login click then
        // opens a dialog with the offline-mode button instead of sending a request.
        semRede();
        entrar(login, "joao", "123456");
        // Runs the posted dialog show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mode_offline_btn_mode_offline));
        assertNull(new UsuarioDadosDAOImpl().get());
    }

    @Test
    public void resposta400AoLoginNaoAbreAPrincipal() throws Exception {
        Activity login = login();
        // The stand-in gives 400 to a portal lookup without a code: the stored link is made to lead the login there.
        TipoLink link = new TipoLinkDAOImpl().getTipoLink();
        // The snackbar text checked next is the login error string followed by the status, for
        // example "<error text> 400".
        new TipoLinkDAOImpl().update(link, "DEFAULT", link.getLink() + "/rest/portaldados/codemobile?", link.getAmbiente());
        entrar(login, "joao", "123456");
        esperar(() -> mostra(login.getWindow().getDecorView(), login.getString(R.string.snack_login_status_code_error) + " 400"));
        assertNull(new UsuarioDadosDAOImpl().get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void recuperarSenhaEnviaANovaPorEmail() throws Exception {
        Activity login = login();
        // The forgot-password button puts FragmentRecoverPassword into the login screen's
        // container; idle lets that fragment transaction run.
        login.findViewById(R.id.activity_login_btn_esqueci_minha_senha).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.container_body_login) instanceof FragmentRecoverPassword);
        digitar(login, R.id.text_input_edit_text_recover_user, "joao");
        digitar(login, R.id.text_input_edit_text_recover_email, "joao@exemplo.example");
        login.findViewById(R.id.btnRecoverPassword).performClick();
        esperar(() -> mostraNaTela(login, R.string.snack_forget_password_reset_email));
        // After a successful recovery the button stays disabled, and PortalStandIn has recorded
        // one email whose "para" value is the address typed.
        assertFalse(login.findViewById(R.id.btnRecoverPassword).isEnabled());
        assertEquals("joao@exemplo.example", PortalStandIn.recebidos("emails").get(0).get("para"));
    }

    @Test
    public void loginRecriadoMantemATelaMostrada() throws Exception {
        // Used only to store the portal. The screen under test is built separately with
        // buildActivity so it can be recreated through its controller.
        login();
        ActivityController<LoginActivity> tela = Robolectric.buildActivity(LoginActivity.class).setup();
        tela.get().findViewById(R.id.activity_login_btn_esqueci_minha_senha).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // as a change of night mode does
        tela.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment shown before recreation must be back in container_body_login afterwards.
        assertTrue(tela.get().getSupportFragmentManager().findFragmentById(R.id.container_body_login) instanceof FragmentRecoverPassword);
    }

    @Test
    public void respostasQueChegamDepoisDeRecriarOLoginNaoDerrubamOApp() throws Exception {
        login();
        ActivityController<LoginActivity> tela = Robolectric.buildActivity(LoginActivity.class).setup();
        // A one-element array, because the lambda can only capture effectively final locals. The
        // |= keeps it true once any finished request's URL ends with /loginMP.
        boolean[] respondida = new boolean[1];
        ApplicationUtils.getInstance().getRequestQueue().addRequestFinishedListener(r -> respondida[0] |= r.getUrl().endsWith("/loginMP"));
        // While the stand-in is held, the reply cannot come back; the screen is recreated meanwhile, as a rotation does.
        synchronized (PortalStandIn.class) {
            entrar(tela.get(), "joao", "errada");
            tela.recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The wait sits outside the synchronized block; inside it the reply could not arrive and
        // the condition would never become true.
        esperar(() -> respondida[0]);
        // The late reply to the wrong password lands on a recreated screen. The app has to survive
        // it and store no user.
        assertNull(new UsuarioDadosDAOImpl().get());

        tela.get().findViewById(R.id.activity_login_btn_esqueci_minha_senha).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        digitar(tela.get(), R.id.text_input_edit_text_recover_user, "joao");
        digitar(tela.get(), R.id.text_input_edit_text_recover_email, "joao@exemplo.example");
        // Reset before the second listener is added. The first listener stays registered but only
        // matches /loginMP, so it cannot set the flag again.
        respondida[0] = false;
        ApplicationUtils.getInstance().getRequestQueue().addRequestFinishedListener(r -> respondida[0] |= r.getUrl().endsWith("/redefinirSenhaRandomicamente"));
        synchronized (PortalStandIn.class) {
            tela.get().findViewById(R.id.btnRecoverPassword).performClick();
            tela.recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        esperar(() -> respondida[0]);
        // Even with the reply arriving after recreation, the email is recorded and the recovery
        // fragment is still shown.
        assertEquals("joao@exemplo.example", PortalStandIn.recebidos("emails").get(0).get("para"));
        assertTrue(tela.get().getSupportFragmentManager().findFragmentById(R.id.container_body_login) instanceof FragmentRecoverPassword);
    }

    @Test
    public void trocarPortalApagaOsDadosEVoltaAoCodigo() throws Exception {
        Activity login = login();
        // Change-portal opens a confirmation dialog. Its reset button clears the portal, its
        // parameters and the stored logo, and leads back to the code screen.
        login.findViewById(R.id.buttonTrocaPortal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.reset_btn_reset).performClick();
        assertEquals(MobileCodeActivity.class, seguir(login).getClass());
        assertNull(new PortalDadosImpl().get());
        assertTrue(new PortalParametrosDAOImpl().getPortalParametrosMap().isEmpty());
        assertFalse(new File(imagens(), "logo.png").exists());
    }

    @Test
    public void logoffLimpaOUsuarioEAbreOLogin() throws Exception {
        Activity main = principal();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_item_logoff, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.logoff_btn_reset).performClick();
        assertEquals(LoginActivity.class, seguir(main).getClass());
        assertNull(new UsuarioDadosDAOImpl().get());
        assertNotNull(new PortalDadosImpl().get());
    }

    @Test
    public void sessaoExpiradaLimpaOUsuarioEAbreOLogin() throws Exception {
        Activity main = principal();
        // PortalStandIn.start() is called again after the token was issued. The refresh that
        // follows must then end in the alert titled "Sessão expirou".
        PortalStandIn.start();
        shadowOf(main).clickMenuItem(R.id.atualizar);
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Sessão expirou".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // Confirming the alert clears the user and leads to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, seguir(main).getClass());
        assertNull(new UsuarioDadosDAOImpl().get());
    }
}
