/*
 * Robolectric tests of the alarm screens reached from the drawer after StartTest.entrar logs in,
 * with PortalStandIn answering. lista opens the alarm list and waits for both rows and the update
 * snackbar. tocar on a row then opens FragmentAlarmeDetalhes, which detalhe returns, and valor,
 * texto and imagem read its rows and icons. Commands are sent by tapping a partition icon, or the
 * overall icon through todas, and confirming a dialog. Their effect is checked by a snackbar, or
 * by refreshing through the atualizar_alarme menu item and reading the icons again.
 */
package org.elviro.rastreamentoveicular.fragment;

import static org.elviro.rastreamentoveicular.activity.StartTest.esperar;
import static org.elviro.rastreamentoveicular.activity.StartTest.mostra;
import static org.elviro.rastreamentoveicular.activity.StartTest.processoNovo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;

import br.com.grooups.mportal.application.R;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.PortalStandIn;

/**
 * The alarm jobs from the drawer, with the portal stand-in answering: the list, one alarm's details, arming one
 * partition, arming or disarming all. Alarm 7001 "Loja Centro" (Salão disarmed, Depósito armed) and 7002, no
 * nickname, whose Garagem has a zone open, so the stand-in refuses to arm it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AlarmJobsTest {

    /**
     * Set fresh by entrar before each test; every step helper reads its views and fragments from
     * it.
     */
    private MainActivity main;

    @Before
    public void entrar() throws Exception {
        // Must run before StartTest.entrar so the login starts from processoNovo's state.
        processoNovo();
        main = StartTest.entrar();
    }

    @Test
    public void listaMostraOsAlarmesEOToqueLongoTrocaApelidoPorEndereco() throws Exception {
        RecyclerView lista = lista();
        // Rows are taken by position: child 0 is alarm 7001 and child 1 is 7002, so this relies on
        // the order the list shows them in.
        View loja = lista.getChildAt(0), galpao = lista.getChildAt(1);
        assertEquals("Loja Centro", texto(loja, R.id.txt_alarme_list_item_apelido));
        assertEquals(View.GONE, loja.findViewById(R.id.linear_alarme_item_endereco).getVisibility());
        assertEquals(R.drawable.comunica, imagem(loja, R.id.ic_status_signal));
        // 7001 has one partition disarmed and one armed, which shows as the half-armed icon.
        assertEquals(R.drawable.icon_alarme_half_armed, imagem(loja, R.id.ic_status_alarme));
        assertEquals("7002", texto(galpao, R.id.txt_alarme_list_item_numero));
        // 7002 has no nickname, so its number is what is checked, and its open zone shows the
        // violated icon.
        assertEquals(R.drawable.icon_alarme_violated, imagem(galpao, R.id.ic_status_violated));
        // the kept alarm has its client's id, not its own
        assertEquals(Long.valueOf(11), ApplicationUtils.getInstanceRealm().where(AlarmeMobile.class).equalTo("numero", "7001").findFirst().getId_cliente());

        // A long press switches from the nickname row to the address row; a second long press
        // switches back.
        tocar(loja, true);
        assertEquals(View.VISIBLE, loja.findViewById(R.id.linear_alarme_item_endereco).getVisibility());
        assertEquals(View.GONE, loja.findViewById(R.id.linear_alarme_item_apelido).getVisibility());
        tocar(loja, true);
        assertEquals(View.VISIBLE, loja.findViewById(R.id.linear_alarme_item_apelido).getVisibility());
        // no nickname: the address stays
        tocar(galpao, true);
        assertEquals(View.VISIBLE, galpao.findViewById(R.id.linear_alarme_item_endereco).getVisibility());
        // Long presses must not open the detail: the list fragment is still the one in
        // container_body.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentAlarmeList);
    }

    @Test
    public void puxarAtualizaEUmToqueDuranteAAtualizacaoAbreOAlarme() throws Exception {
        RecyclerView lista = lista();
        SwipeRefreshLayout puxador = main.findViewById(R.id.swipe_refresh_recycler_view_alarmes);
        // While the stand-in is held, the list's reply cannot come back.
        synchronized (PortalStandIn.class) {
            // The pull starts a refresh whose reply is held back, so the spinner is still running
            // when the row is tapped.
            puxar(lista);
            assertTrue(puxador.isRefreshing());
            tocar(lista.getChildAt(1), false);
        }
        // The tap made during the refresh opened the second alarm's detail.
        assertEquals("7002", valor(detalhe(), R.string.txt_view_fragment_alarms_details_alarm_account));
        // Once the lock is released, the held reply arrives and the spinner stops.
        esperar(() -> !puxador.isRefreshing());
    }

    @Test
    public void detalheMostraContaParticoesEUsuariosEAtualiza() throws Exception {
        tocar(lista().getChildAt(0), false);
        FragmentAlarmeDetalhes detalhe = detalhe();
        View tela = detalhe.getView();
        assertEquals("Rua Direita, 100 - São Paulo/SP", valor(detalhe, R.string.txt_view_fragment_alarms_address));
        assertEquals("7001", valor(detalhe, R.string.txt_view_fragment_alarms_details_alarm_account));
        ListView linhas = tela.findViewById(R.id.swipe_menu_list_view_particao);
        // Each row of this list shows two partitions, in its lado_e and lado_d views; row 0 holds
        // Salão and Depósito.
        View particoes = linhas.getChildAt(0);
        assertEquals("Salão", texto(particoes, R.id.particao_nome_lado_e));
        assertEquals(R.drawable.icon_alarme_unarmed, imagem(particoes, R.id.icone_particao_lado_e));
        assertEquals("Depósito", texto(particoes, R.id.particao_nome_lado_d));
        assertEquals(R.drawable.icon_alarme_armed, imagem(particoes, R.id.icone_particao_lado_d));
        // the third partition's row, scrolled to, shows its own icon and name and no second one
        linhas.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The last child is the row holding the third partition. With an odd number of partitions,
        // its lado_d slot has no drawable and its name is gone.
        View sozinha = linhas.getChildAt(linhas.getChildCount() - 1);
        assertEquals("Pátio", texto(sozinha, R.id.particao_nome_lado_e));
        assertEquals(R.drawable.icon_alarme_armed, imagem(sozinha, R.id.icone_particao_lado_e));
        assertNull(((ImageView) sozinha.findViewById(R.id.icone_particao_lado_d)).getDrawable());
        assertEquals(View.GONE, sozinha.findViewById(R.id.particao_nome_lado_d).getVisibility());
        // The overall icon is half armed because the states are mixed: Salão is disarmed, while
        // Depósito and Pátio are armed.
        assertEquals(R.drawable.icon_alarme_half_armed, imagem(tela, R.id.particao_geral));
        assertEquals(2, ((ListView) tela.findViewById(R.id.listView_alarme_detalhe_usuario)).getAdapter().getCount());

        // Refresh from the toolbar; success is judged only by the snackbar.
        shadowOf(main).clickMenuItem(R.id.atualizar_alarme);
        esperar(() -> mostraNaTela(R.string.snack_updated_successfully));
    }

    @Test
    public void armarUmaParticaoEAtualizarMostraArmada() throws Exception {
        tocar(lista().getChildAt(0), false);
        View tela = detalhe().getView();
        ((ListView) tela.findViewById(R.id.swipe_menu_list_view_particao)).getChildAt(0).findViewById(R.id.icone_particao_lado_e).performClick();
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_set_alarm_title), shadowOf(pergunta).getMessage().toString());
        pergunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The snackbar confirms the command was sent. The icons change only after a refresh brings
        // the new state.
        esperar(() -> mostraNaTela(R.string.snack_command_sent_to_arm_the_alarm));

        shadowOf(main).clickMenuItem(R.id.atualizar_alarme);
        // The overall icon turns armed only once every partition is armed; waiting for it also
        // waits for the refresh reply.
        esperar(() -> imagem(tela, R.id.particao_geral) == R.drawable.icon_alarme_armed);
        View particoes = ((ListView) tela.findViewById(R.id.swipe_menu_list_view_particao)).getChildAt(0);
        assertEquals(R.drawable.icon_alarme_armed, imagem(particoes, R.id.icone_particao_lado_e));
    }

    @Test
    public void particoesDeMesmoNomeDesarmamAQueFoiTocada() throws Exception {
        RecyclerView lista = lista();
        // Pátio named as Depósito, which is armed as well
        Realm realm = ApplicationUtils.getInstanceRealm();
        // Realm changes must be made between beginTransaction and commitTransaction.
        realm.beginTransaction();
        for (ParticaoAlarme p : realm.where(AlarmeMobile.class).equalTo("numero", "7001").findFirst().getParticoes()) {
            if (p.getId() == 605) p.setDescricao("Depósito");
        }
        realm.commitTransaction();
        tocar(lista.getChildAt(0), false);
        View tela = detalhe().getView();
        ListView linhas = tela.findViewById(R.id.swipe_menu_list_view_particao);
        linhas.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        View sozinha = linhas.getChildAt(linhas.getChildCount() - 1);
        assertEquals("Depósito", texto(sozinha, R.id.particao_nome_lado_e));
        // The renamed partition is armed, so tapping it asks to disarm. The later checks show that
        // only this partition, not the other Depósito, ends up disarmed.
        sozinha.findViewById(R.id.icone_particao_lado_e).performClick();
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_disarm_alarm_title), shadowOf(pergunta).getMessage().toString());
        pergunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar(() -> mostraNaTela(R.string.snack_command_sent_to_disarm_the_alarm));

        // The adapter is replaced when refreshed data arrives, so a different adapter object marks
        // the reply.
        Object antes = linhas.getAdapter();
        shadowOf(main).clickMenuItem(R.id.atualizar_alarme);
        esperar(() -> linhas.getAdapter() != antes);
        linhas.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The original Depósito in row 0 is still armed, while the tapped one in the last row is
        // now unarmed.
        assertEquals(R.drawable.icon_alarme_armed, imagem(linhas.getChildAt(0), R.id.icone_particao_lado_d));
        linhas.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_alarme_unarmed, imagem(linhas.getChildAt(linhas.getChildCount() - 1), R.id.icone_particao_lado_e));
    }

    @Test
    public void particaoComZonaAbertaNaoArmaEDizOCodigo() throws Exception {
        // Alarm 7002's first partition is Garagem with an open zone; its name is shown after the
        // violated-status text.
        tocar(lista().getChildAt(1), false);
        View particoes = ((ListView) detalhe().getView().findViewById(R.id.swipe_menu_list_view_particao)).getChildAt(0);
        assertEquals(main.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_violated_alarm) + " Garagem",
                texto(particoes, R.id.particao_nome_lado_e));
        particoes.findViewById(R.id.icone_particao_lado_e).performClick();
        // The command is confirmed through the dialog's neutral button. PortalStandIn answers 412,
        // and that number is appended to the snackbar's error text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        esperar(() -> mostraNaTela(main.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + 412));
    }

    @Test
    public void semRedeOComandoOfereceOModoOffline() throws Exception {
        tocar(lista().getChildAt(0), false);
        View particoes = ((ListView) detalhe().getView().findViewById(R.id.swipe_menu_list_view_particao)).getChildAt(0);
        // The network is removed after the detail has loaded, so confirming the command opens the
        // offline-mode dialog instead of sending.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        particoes.findViewById(R.id.icone_particao_lado_d).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mode_offline_btn_mode_offline));
    }

    @Test
    public void desarmarTodasDesarmaCadaParticao() throws Exception {
        tocar(lista().getChildAt(0), false);
        View tela = detalhe().getView();
        // Disarm-all from the overall icon's dialog. The dialog closes once the commands finish,
        // and a refresh then shows the overall icon unarmed.
        Dialog opcoes = todas(tela, R.id.btn_desativar_todos_alarmes);
        esperar(() -> !opcoes.isShowing());
        shadowOf(main).clickMenuItem(R.id.atualizar_alarme);
        esperar(() -> imagem(tela, R.id.particao_geral) == R.drawable.icon_alarme_unarmed);
    }

    @Test
    public void armarTodasParaNaPrimeiraFalha() throws Exception {
        tocar(lista().getChildAt(1), false);
        View tela = detalhe().getView();
        // On 7002, arm-all stops at Garagem's 412. The closed dialog is followed by an error
        // dialog that names the partition and the status, as in "Desc: Garagem. Error: <error
        // text>412".
        Dialog opcoes = todas(tela, R.id.btn_ativar_todos_alarmes);
        esperar(() -> !opcoes.isShowing());
        View erro = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(mostra(erro, main.getString(R.string.txt_error_arming_all_alarms)));
        assertTrue(mostra(erro, "Desc: Garagem. Error: " + main.getString(R.string.snack_an_error_occurred_while_sending_an_alarm_command_status_code) + 412));
        // Escritório, after it, was left disarmed
        ListView lista = tela.findViewById(R.id.swipe_menu_list_view_particao);
        Object antes = lista.getAdapter();
        shadowOf(main).clickMenuItem(R.id.atualizar_alarme);
        esperar(() -> lista.getAdapter() != antes);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0's lado_d is the partition after Garagem. It stays unarmed because no command
        // reached it.
        View particoes = lista.getChildAt(0);
        assertEquals(R.drawable.icon_alarme_unarmed, imagem(particoes, R.id.icone_particao_lado_d));
    }

    // ---- steps ----

    /** The drawer's Alarmes item, and its list once loaded. */
    private RecyclerView lista() throws InterruptedException {
        NavigationView menu = main.findViewById(R.id.nav_view);
        // The test needs the drawer's alarm item visible for this login before triggering it.
        assertTrue(menu.getMenu().findItem(R.id.menu_item_alarmes).isVisible());
        menu.getMenu().performIdentifierAction(R.id.menu_item_alarmes, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = main.findViewById(R.id.recycler_view_alarmes);
        // Waits for both alarms and the update snackbar, so callers can read rows 0 and 1 at once.
        esperar(() -> lista.getChildCount() == 2 && mostraNaTela(R.string.snack_upated_list_alarm));
        return lista;
    }

    private FragmentAlarmeDetalhes detalhe() {
        // Idles first so the fragment transaction started by a tap has run before container_body
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertTrue(f instanceof FragmentAlarmeDetalhes);
        return (FragmentAlarmeDetalhes) f;
    }

    /** The overall icon's dialog and one of its buttons; returns the dialog. */
    private Dialog todas(View tela, int botao) {
        tela.findViewById(R.id.particao_geral).performClick();
        Dialog opcoes = ShadowDialog.getLatestDialog();
        opcoes.findViewById(botao).performClick();
        return opcoes;
    }

    /** The value of a row of the detail list. */
    private String valor(FragmentAlarmeDetalhes detalhe, int rotulo) {
        // Rows are matched by comparing their title text with the string resource. Only laid-out
        // children are searched, and null is returned when none has that title.
        ListView linhas = detalhe.getView().findViewById(R.id.listView_alarme_detalhe_detalhe);
        for (int i = 0; i < linhas.getChildCount(); i++) {
            if (main.getString(rotulo).equals(texto(linhas.getChildAt(i), R.id.txt_alarme_detalhe_titulo))) {
                return texto(linhas.getChildAt(i), R.id.txt_alarme_detalhe_text);
            }
        }
        return null;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int imagem(View v, int id) {
        // Returns the resource id the drawable was created from, via its shadow, so tests compare
        // R.drawable ids. A view with no drawable cannot be read this way, which is why the empty
        // slot is checked with getDrawable instead.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean mostraNaTela(int texto) {
        return mostraNaTela(main.getString(texto));
    }

    private boolean mostraNaTela(String texto) {
        return mostra(main.getWindow().getDecorView(), texto);
    }

    /** A finger on the middle of a view: a tap, or held for a long press. */
    private void tocar(View v, boolean longo) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // The centre of the view in window coordinates; for a view at (0, 200) of size 1080×150
        // that is (540, 275). Events go through the root view so they reach the target through its
        // parents, as a real touch would.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longo) {
            // Advances the looper clock past the long-press timeout, plus a 100 ms margin, while
            // the finger is down, so the long-press callback fires before ACTION_UP.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Lets whatever the touch posted, such as a fragment change, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the list down from its top. */
    private void puxar(View v) throws Exception {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Starts 5 px below the list's top edge. Ten moves of 40 px each, then the up at 400 px
        // below the start, pull the list down.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + 5;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        }
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + 400, 0));
        // The spinner tells its listener when its animation is drawn to the end; Robolectric draws no frames.
        SwipeRefreshLayout puxador = main.findViewById(R.id.swipe_refresh_recycler_view_alarmes);
        // mListener is a private field of SwipeRefreshLayout, read by reflection, so this depends
        // on that library's internal field name.
        Field ouvinte = SwipeRefreshLayout.class.getDeclaredField("mListener");
        ouvinte.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) ouvinte.get(puxador)).onRefresh();
    }
}
