/*
 * Robolectric tests drive the app's push messaging from receipt to screen. Before each test, a new
 * process and a logged-in MainActivity are set up, and the messaging service is built. The push
 * helper then feeds RemoteMessages into that service. Stored rows are checked through
 * MensagemNotificacaoDAOImpl. The UI is reached through the navigation drawer, touch gestures on
 * the RecyclerView, and the detail fragment's ListView and WebView. The bottom helpers share the
 * main looper: corpo idles it before reading container_body, and gesto idles it for a second after
 * each touch sequence.
 */
package org.elviro.rastreamentoveicular.service;

import static org.elviro.rastreamentoveicular.activity.StartTest.abrir;
import static org.elviro.rastreamentoveicular.activity.StartTest.processoNovo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.fragment.FragmentMensagemNotificacaoDetalhe;
import org.elviro.rastreamentoveicular.fragment.FragmentMensagemNotificacaoList;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Push notifications: a push reaching the service is stored and shown, its tap opens the list; the list filters,
 * deletes and toggles read; a message opens its details and map. Logged in as joao at portal 12301 (stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushJobsTest {

    /**
     * JSON sent as the "object" data field for the ocorrencia, alarme and regra pushes; the detail
     * tests look for its placa and localizacao in the rows and its latitude and longitude in the
     * map script.
     */
    private static final String OCORRENCIA = "{\"latitude\":-23.5613,\"longitude\":-46.6565,\"dataOcorrencia\":1700000000000,"
            + "\"localizacao\":\"Av. Paulista, 1000\",\"proprietario\":\"Joao\",\"placa\":\"ABC1D23\",\"descricao\":\"Acima de 110 km/h\",\"evento\":\"Excesso de velocidade\"}";

    /**
     * Both fields are replaced before every test, so no test sees another's activity or service
     * instance.
     */
    private MainActivity main;
    private MportalFirebaseMessagingService servico;

    @Before
    public void entrar() throws Exception {
        processoNovo();
        main = StartTest.entrar();
        servico = Robolectric.setupService(MportalFirebaseMessagingService.class);
    }

    /** As the push service hands a message to the app: id, data map, notification title and body. */
    private void push(String id, String tipo, String objeto, String titulo) throws InterruptedException {
        Map<String, String> dados = new HashMap<>();
        // A null tipo or objeto leaves the key out of the map rather than storing null, which is
        // how the message-without-type case is built.
        if (tipo != null) dados.put("type", tipo);
        if (objeto != null) dados.put("object", objeto);
        // The notification body is the title plus " - detalhes"; with no object, that body is what
        // getDados later returns.
        servico.onMessageReceived(new RemoteMessage(id, dados, titulo, titulo + " - detalhes"));
        Thread.sleep(5); // each message its own receipt time, so newest first is one order
    }

    @Test
    public void pushGuardaMostraEOToqueAbreAsNotificacoes() throws Exception {
        // The new token must end up in the "userToken" preference.
        servico.onNewToken("token-novo");
        assertEquals("token-novo", SharedPreferencesUtils.loadPreference(main, "userToken"));

        push("0:1", "ocorrencia", OCORRENCIA, "Excesso de velocidade");
        assertEquals("OCORRENCIA", new MensagemNotificacaoDAOImpl().getByMessageId("0:1").getTipo());
        push("0:2", "regra", null, "Sem dados");
        assertEquals("Sem dados - detalhes", new MensagemNotificacaoDAOImpl().getByMessageId("0:2").getDados());

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the notification posted under id 3 and fires its content intent, as a tap on it
        // would.
        Notification aviso = shadowOf(nm).getNotification(3);
        aviso.contentIntent.send();
        // abrir builds the activity from the intent the tap started, so the action and the list
        // are checked on that new screen, not on main.
        MainActivity tela = (MainActivity) abrir(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("br.com.grooups.mportal.application.NOTIFICACAO", tela.getIntent().getAction());
        RecyclerView lista = tela.findViewById(R.id.recycler_view_mensagemnotificacao);
        assertEquals(2, lista.getAdapter().getItemCount());
        // Newest first puts 0:2 at child 0, so the earlier "Excesso de velocidade" is child 1.
        assertEquals("Excesso de velocidade", texto(lista.getChildAt(1), R.id.txt_mensagemnotificacao_list_item_mensagemnotificacao_titulo));
    }

    @Test
    public void listaFiltraPeloTituloApagaEAlternaLida() throws Exception {
        push("0:1", "ocorrencia", OCORRENCIA, "Excesso de velocidade");
        push("0:2", "alarme", OCORRENCIA, "Alarme disparado");
        push("0:3", "regra", OCORRENCIA, "Cerca violada");
        RecyclerView lista = notificacoes();
        assertEquals(3, lista.getAdapter().getItemCount());

        // Expanding the search item creates its action view, whose first child is the text field
        // typed into below.
        MenuItem busca = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mensagemnotificacao_list_menu_search);
        busca.expandActionView();
        EditText campo = (EditText) ((ViewGroup) busca.getActionView()).getChildAt(0);
        // choosing search opens the keyboard for the field
        shadowOf(main).clickMenuItem(R.id.mensagemnotificacao_list_menu_search);
        assertTrue(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        campo.setText("alarme");
        // Idling the main looper lets the text change reach the list before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Alarme disparado", texto(lista.getChildAt(0), R.id.txt_mensagemnotificacao_list_item_mensagemnotificacao_titulo));
        // Clearing the field brings back all three rows.
        campo.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, lista.getAdapter().getItemCount());

        // newest first: Cerca violada, Alarme disparado, Excesso de velocidade
        arrastar(lista, 0, -1);
        // A left swipe on row 0 removes 0:3 from both the store and the adapter.
        assertNull(new MensagemNotificacaoDAOImpl().getByMessageId("0:3"));
        assertEquals(2, lista.getAdapter().getItemCount());
        // With 0:3 gone, row 1 is now 0:1; one right swipe sets its read time and the next clears
        // it, so right swipe toggles read.
        arrastar(lista, 1, 1);
        assertNotNull(new MensagemNotificacaoDAOImpl().getByMessageId("0:1").getDataLeitura());
        arrastar(lista, 1, 1);
        assertNull(new MensagemNotificacaoDAOImpl().getByMessageId("0:1").getDataLeitura());
    }

    @Test
    public void detalheMostraOsDadosDoTipoEOMapa() throws Exception {
        push("0:1", "ocorrencia", OCORRENCIA, "Excesso de velocidade");
        FragmentMensagemNotificacaoDetalhe detalhe = detalhe();
        // Just opening the detail marks the message as read.
        assertNotNull(new MensagemNotificacaoDAOImpl().getByMessageId("0:1").getDataLeitura());
        assertEquals("ABC1D23", valor(detalhe, R.string.list_plate));
        assertEquals("Av. Paulista, 1000", valor(detalhe, R.string.list_location));
        // After the page finishes, the map is sent a javascript: URL carrying the occurrence's
        // latitude.
        String marcador = mapa(detalhe);
        assertTrue(marcador, marcador.startsWith("javascript:") && marcador.contains("-23.5613"));

        push("0:2", "alarme", OCORRENCIA, "Alarme disparado");
        // detalhe() opens the newest row, here 0:2, whose plate appears under the alarm label.
        assertEquals("ABC1D23", valor(detalhe(), R.string.list_alarm));
        // a rule has no rows of its own, only its place on the map
        push("0:3", "regra", OCORRENCIA, "Cerca violada");
        // The newest row is now 0:3, the rule.
        assertEquals(0, ((ListView) detalhe().getView().findViewById(R.id.listView)).getAdapter().getCount());
        // corpo() returns the detail opened on the line above.
        assertTrue(mapa(corpo()).contains("-46.6565"));
    }

    @Test
    public void mensagemSemTipoESemOcorrenciaAbreComoMensagem() throws Exception {
        // Without a type, the plain-text object appears under "Dados Complementares".
        push("0:9", null, "Manutenção do portal no domingo", "Aviso");
        FragmentMensagemNotificacaoDetalhe detalhe = detalhe();
        assertEquals("Manutenção do portal no domingo", valorTexto(detalhe, "Dados Complementares"));
        // No script follows the page load, so the last URL stays the page itself.
        assertEquals("file:///android_asset/maps-leaflet-details.html", mapa(detalhe));
    }

    @Test
    public void tipoDesconhecidoAbreComoMensagem() throws Exception {
        // An unrecognised type takes the same path as a missing one.
        push("0:8", "aviso", "Troca de senha no domingo", "Aviso");
        assertEquals("Troca de senha no domingo", valorTexto(detalhe(), "Dados Complementares"));
    }

    // ---- steps ----

    private Fragment corpo() {
        // Idling first lets pending fragment transactions commit before the body fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private RecyclerView notificacoes() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_item_mensagemnotificacao, 0);
        assertTrue(corpo() instanceof FragmentMensagemNotificacaoList);
        return main.findViewById(R.id.recycler_view_mensagemnotificacao);
    }

    /** Opens the newest message from the list. */
    private FragmentMensagemNotificacaoDetalhe detalhe() {
        // Row 0 is the newest message.
        tocar(notificacoes(), 0);
        return (FragmentMensagemNotificacaoDetalhe) corpo();
    }

    /** The map page loaded, then what the page's load finishing sends it. */
    private static String mapa(Fragment detalhe) {
        WebView mapa = detalhe.getView().findViewById(R.id.mensagemNotificacao_detalhe_webview_map);
        // The page URL must be loaded first; onPageFinished is then called by hand, and whatever
        // the client loads in response becomes the last loaded URL.
        assertEquals("file:///android_asset/maps-leaflet-details.html", shadowOf(mapa).getLastLoadedUrl());
        shadowOf(mapa).getWebViewClient().onPageFinished(mapa, shadowOf(mapa).getLastLoadedUrl());
        return shadowOf(mapa).getLastLoadedUrl();
    }

    private static String texto(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String valor(Fragment detalhe, int rotulo) {
        return valorTexto(detalhe, detalhe.getString(rotulo));
    }

    /** The value beside a label in the detail list. */
    private static String valorTexto(Fragment detalhe, String rotulo) {
        ListView lista = detalhe.getView().findViewById(R.id.listView);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Each row is a String array of label then value; the loop returns the first matching
            // label's value, or null when none match.
            String[] linha = (String[]) lista.getAdapter().getItem(i);
            if (rotulo.equals(linha[0])) return linha[1];
        }
        return null;
    }

    private static void gesto(RecyclerView lista, int pos, float dx) {
        View item = lista.getChildAt(pos);
        // Touches land at the horizontal centre of the list and the vertical centre of the row.
        float x = lista.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // With dx of 0 no moves are sent, so the sequence is a tap; otherwise ten moves step 10 ms
        // apart, each a tenth of dx, and the up comes at 110 ms.
        for (int i = 1; i <= 10 && dx != 0; i++) {
            lista.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        // One second of idle time lets swipe animations and callbacks finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger swipe across the row: -1 to the left, 1 to the right. */
    private static void arrastar(RecyclerView lista, int pos, int lado) {
        // The swipe covers 45% of the list width; on a 1080-pixel list, lado -1 gives dx = -486.
        gesto(lista, pos, lado * lista.getWidth() * 0.45f);
    }

    private static void tocar(RecyclerView lista, int pos) {
        gesto(lista, pos, 0);
    }
}
