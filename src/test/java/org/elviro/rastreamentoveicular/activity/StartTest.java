/*
 * Supplies the Robolectric harness shared by the app's screen-flow tests and uses it to test the
 * first launch. processoNovo resets static state between tests, abrir and seguir turn each intent
 * the app starts into a live activity while tracking controllers in telas, and esperar pumps the
 * main looper until a condition holds. iniciar and entrar chain these into the paths from the
 * splash screen to the code screen or to the main screen. Callers must run processoNovo first and
 * must pass seguir the activity that started the pending intent.
 */
package org.elviro.rastreamentoveicular.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;

import br.com.grooups.mportal.application.R;
import server.PortalStandIn;

/**
 * The start: SplashScreenActivity, its 3 s, MainActivity, then the portal code or the login screen. The screens
 * are opened from the intents the app starts, as Android would; the helpers serve LoginJobsTest too.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's TLS needs the JDK's own providers
public class StartTest {

    /**
     * Controllers of the activities that abrir brought to visible, keyed by activity, so seguir
     * can pause, stop and destroy the one being left; activities that finished in onCreate are
     * never added.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> telas = new HashMap<>();
    /**
     * The previous test's ApplicationUtils, kept so that its request queue can be shut down when
     * the next test starts.
     */
    private static ApplicationUtils anterior;

    /** Each test is a new process: the portal stand-in reloads its data and the app opens its database anew. */
    public static void processoNovo() throws Exception {
        // The last test's requests still under way are dropped with its process, not delivered into this one.
        if (anterior != null && anterior.getRequestQueue() != null) {
            anterior.getRequestQueue().cancelAll(request -> true);
            // stop ends the queue's dispatcher threads, so they take no further work.
            anterior.getRequestQueue().stop();
        }
        // Remembered so that the next processoNovo call can stop this test's queue.
        anterior = ApplicationUtils.getInstance();
        PortalStandIn.start();
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which would fail
        // every test at setup.
        Field realm = ApplicationUtils.class.getDeclaredField("realm");
        realm.setAccessible(true);
        realm.set(null, null);
        // A snackbar left showing by an earlier test would hold the queue: its timeout went with that test's looper.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // Controllers left from the previous test are dropped without being destroyed.
        telas.clear();
    }

    /** Creates the activity an intent names; like Android, one finished in onCreate goes straight to onDestroy. */
    public static Activity abrir(Intent intent) throws Exception {
        // The intent must name an explicit component: an implicit intent has a null component and
        // fails here.
        Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(classe, intent).create();
        if (c.get().isFinishing()) c.destroy();
        else telas.put(c.get(), c.start().postCreate(null).resume().visible());
        // Idling after the lifecycle calls lets work posted in onCreate or onResume run before the
        // caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // A destroyed activity is still returned; it is finishing and absent from telas, so
        // calling seguir on it skips the teardown.
        return c.get();
    }

    /** The one screen the current one opened; the current one must have finished, leaving no duplicate behind. */
    public static Activity seguir(Activity atual) throws Exception {
        // Waits within esperar's limit, so a screen that never starts anything fails with a
        // timeout.
        esperar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity consumed one intent, so any intent still pending means the screen
        // was started twice.
        assertNull("tela aberta duas vezes", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The caller must have finished; a screen still open fails with "ficou para trás".
        assertTrue(atual.getClass().getSimpleName() + " ficou para trás", atual.isFinishing());
        ActivityController<? extends Activity> c = telas.remove(atual);
        // c is null when atual was already destroyed inside abrir.
        if (c != null) c.pause().stop().destroy();
        return abrir(proxima);
    }

    /** Runs the main looper (Volley's replies, timers) until the condition holds, at most 20 s. */
    public static void esperar(BooleanSupplier pronto) throws InterruptedException {
        // Each round advances the looper clock by 50 ms and sleeps 50 ms of real time, so both
        // posted timers and replies from background threads get a chance to arrive.
        for (int i = 0; i < 400 && !pronto.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked again after the loop, so a condition that never held fails the test with "tempo
        // esgotado" instead of passing silently.
        assertTrue("tempo esgotado", pronto.getAsBoolean());
    }

    /** Whether the view tree shows a text (a snackbar's, a field error's or a dialog's). */
    public static boolean mostra(View v, String texto) {
        // Only an exact match of the whole text counts; a text that merely contains the wanted one
        // does not.
        if (v instanceof TextView && texto.equals(String.valueOf(((TextView) v).getText()))) return true;
        // Goes depth-first through the children and stops at the first match.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (mostra(((ViewGroup) v).getChildAt(i), texto)) return true;
        return false;
    }

    /** The launcher screen, its 3 s, and MainActivity's first choice. */
    public static Activity iniciar() throws Exception {
        Activity splash = abrir(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        // Moving the looper clock on fires the splash screen's delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first seguir reaches MainActivity, the second the screen that MainActivity sends on
        // to.
        return seguir(seguir(splash));
    }

    /** Portal code 12301, then joao's user and password, as the screens take them: the main screen. */
    public static MainActivity entrar() throws Exception {
        Activity codigo = iniciar();
        ((TextView) codigo.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText("12301");
        codigo.findViewById(R.id.urlActivityButtom).performClick();
        Activity login = seguir(codigo);
        ((TextView) login.findViewById(R.id.text_input_edit_text_usuario)).setText("joao");
        ((TextView) login.findViewById(R.id.text_input_edit_text_senha)).setText("123456");
        login.findViewById(R.id.buttonLogar).performClick();
        // The cast expects MainActivity; a refused login starts nothing, and seguir then times
        // out.
        return (MainActivity) seguir(login);
    }

    @Before
    public void inicio() throws Exception {
        // Same reset as LoginJobsTest, so every test here also starts as a fresh process.
        processoNovo();
    }

    @Test
    public void primeiroInicioPedeOCodigoDoPortal() throws Exception {
        Activity tela = iniciar();
        // With nothing stored, MainActivity sends the user to the code screen.
        assertEquals(MobileCodeActivity.class, tela.getClass());
        assertNotNull(tela.findViewById(R.id.text_input_edit_text_codigo_mobile));
    }

    @Test
    public void inicioComPortalGuardadoPedeOLogin() throws Exception {
        Activity codigo = iniciar();
        ((TextView) codigo.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText("12301");
        codigo.findViewById(R.id.urlActivityButtom).performClick();
        assertEquals(LoginActivity.class, seguir(codigo).getClass());

        // A second iniciar in the same process finds the portal stored, so MainActivity goes to
        // the login screen instead.
        assertEquals(LoginActivity.class, iniciar().getClass());
    }
}
