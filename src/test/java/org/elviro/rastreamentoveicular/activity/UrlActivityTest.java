/*
 * Drives UrlActivity under Robolectric. Each check opens the screen, types a value into the code
 * field and presses the button. It then waits until either some activity has been started or the
 * portal-not-found snackbar shows. The class name of the next started activity tells whether the
 * value led to LoginActivity or was refused.
 */
package org.elviro.rastreamentoveicular.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.grooups.mportal.application.R;

/** UrlActivity (another version's portal screen, started directly): a portal code or an address finds the portal. */
@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {

    @Before
    public void inicio() throws Exception {
        StartTest.processoNovo();
    }

    private void acessar(String texto) throws Exception {
        Activity tela = StartTest.abrir(new Intent(RuntimeEnvironment.getApplication(), UrlActivity.class));
        ((TextView) tela.findViewById(R.id.text_input_edit_text_codigo_mobile)).setText(texto);
        tela.findViewById(R.id.urlActivityButtom).performClick();
        // The wait ends on either outcome, so a refused value does not hang the test. Peeking
        // leaves the started intent queued for proxima to take.
        StartTest.esperar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || StartTest.mostra(tela.getWindow().getDecorView(), tela.getString(R.string.snack_portal_not_found_error)));
    }

    private String proxima() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null means nothing was started. getNextStartedActivity also removes the intent it
        // returns, so the second acessar in a test is judged only by its own result.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void codigoEEnderecoDoPortalAbremOLogin() throws Exception {
        acessar("12301");
        assertEquals(LoginActivity.class.getName(), proxima());
        acessar("https://tenant05-primary.example");
        assertEquals(LoginActivity.class.getName(), proxima());
    }

    @Test
    public void codigoDesconhecidoERecusado() throws Exception {
        acessar("99999");
        assertEquals(null, proxima());
    }
}
