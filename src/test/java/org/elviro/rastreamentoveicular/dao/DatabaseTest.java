/*
 * Exercises the Realm-backed DAOs under Robolectric. Each test writes model objects through a DAO,
 * or straight through the Realm from ApplicationUtils.getInstanceRealm, and reads them back by
 * key, query or sort order. Before every test the static realm field of ApplicationUtils is
 * cleared by reflection, so no instance cached by an earlier test is reused. reiniciar closes
 * every open reference to the file, after which managed objects read earlier are invalid and data
 * comes back only from disk. The static helpers build unmanaged objects shaped the way the DAOs
 * receive them.
 */
package org.elviro.rastreamentoveicular.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoMapaDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.UsuarioDadosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculoPareadoDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local database as the DAOs use it: the Realm file ApplicationUtils opens in the app's files folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Each test starts like the app: ApplicationUtils opens the database of this test's files folder. */
    @Before
    public void abrir() throws Exception {
        // The field is static, so it is read and set with a null target. Clearing it leaves
        // ApplicationUtils no cached instance to hand out.
        Field realm = ApplicationUtils.class.getDeclaredField("realm");
        realm.setAccessible(true);
        realm.set(null, null);
    }

    /** A new start of the app: every instance of the file is closed, so it is read again from disk. */
    private void reiniciar() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Realm counts open references per thread. Closing until the count is zero makes one
            // more close throw IllegalStateException, which is the only way this loop ends.
            for (;;) realm.close();
        } catch (IllegalStateException fechado) {
            // With every reference closed, the cached field is cleared again so the next DAO call
            // starts from the file on disk.
            abrir();
        }
    }

    @Test
    public void gravaELeDeVolta() {
        PortalParametrosDAOImpl dao = new PortalParametrosDAOImpl();
        dao.saveManaged(parametro("mobile.color.primary", "#1565C0"));

        assertEquals("#1565C0", dao.findByName("mobile.color.primary").getValor());
        // A key that was never saved gives null rather than an exception.
        assertNull(dao.findByName("mobile.color.accent"));
    }

    @Test
    public void atualizaPelaChave() {
        VeiculoPareadoDAOImpl pareados = new VeiculoPareadoDAOImpl();
        pareados.save(pareado("00:11:22:33:44:55", "ABC1234"));
        // The same address saved twice leaves a single row holding the second plate, so save
        // replaces by address instead of adding a duplicate.
        pareados.save(pareado("00:11:22:33:44:55", "XYZ9876"));
        assertEquals(1, pareados.getAll().size());
        assertEquals("XYZ9876", pareados.getByAddress("00:11:22:33:44:55").getPlaca());

        TipoMapaDAOImpl mapas = new TipoMapaDAOImpl();
        TipoMapa mapa = new TipoMapa();
        mapa.setTipo("Mapa");
        mapa.setProvedor("MultiPortal");
        mapas.save(mapa);
        // update receives the managed object from getTipoMapa. The reads below show the provider
        // and API key changed in place.
        mapas.update(mapas.getTipoMapa(), "", "Google", "chave", "api-key", "assinatura", "cliente");
        assertEquals("Google", mapas.getTipoMapa().getProvedor());
        assertEquals("api-key", mapas.getTipoMapa().getGoogleMapsAPIKey());
    }

    @Test
    public void apaga() {
        VeiculoPareadoDAOImpl pareados = new VeiculoPareadoDAOImpl();
        pareados.save(pareado("00:11:22:33:44:55", "ABC1234"));
        VeiculoPareado pareado = pareados.getByAddress("00:11:22:33:44:55");
        pareados.delete(pareado);
        // The reference taken before the delete is now invalid, because the row behind it is gone.
        assertFalse(pareado.isValid());
        assertNull(pareados.getByAddress("00:11:22:33:44:55"));

        // An anchor is only marked deleted: the plate and list queries leave it out, the id finds it.
        AncoraMobileDAOImpl ancoras = new AncoraMobileDAOImpl();
        ancoras.save(ancora(1L, "ABC1234"));
        ancoras.save(ancora(2L, "XYZ9876"));
        ancoras.delete(ancoras.getById(1L));
        assertNull(ancoras.getByPlate("ABC1234"));
        // After the soft delete, the list holds only anchor 2, so get(0) is XYZ9876.
        assertEquals("XYZ9876", ancoras.getAll().get(0).getPlaca());
        assertEquals(1, ancoras.getAll().size());
        // Only getById still returns the row, now flagged deletado.
        assertTrue(ancoras.getById(1L).getDeletado());
    }

    @Test
    public void gravaVeiculosComPosicoesEOrdenaPorData() {
        VeiculosDAOImpl veiculos = new VeiculosDAOImpl();
        // The positions are built without ids. Saving assigns 1 and 2 in list order, as the
        // asserts below show.
        veiculos.saveList(Arrays.asList(veiculo("ABC1234", "05/03/2024 10:00:00"), veiculo("XYZ9876", "05/03/2024 14:20:00")));

        VeiculoMobile abc = veiculos.getByPlaca("ABC1234");
        assertEquals(Long.valueOf(1), abc.getPosicaoMobile().getId());
        assertEquals("05/03/2024 10:00:00", abc.getPosicaoMobile().getDataGPS());
        // One PosicaoMobile object is referenced from three places. Realm equality compares stored
        // rows, so all three links resolve to the same stored position, not to three copies.
        assertEquals(abc.getPosicaoMobile(), abc.getDispositivoMobile().getListPosicaoMobile().get(0));
        assertEquals(abc.getPosicaoMobile(), abc.getListaPosicoes().get(0));
        assertEquals(Long.valueOf(2), veiculos.getByPlaca("XYZ9876").getPosicaoMobile().getId());

        // Both dataGPS strings share the same day part, so the descending order is decided by the
        // time: 14:20 comes before 10:00.
        List<VeiculoMobile> recentes = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class)
                .findAllSorted("dataGPS", Sort.DESCENDING);
        assertEquals("XYZ9876", recentes.get(0).getPlaca());
        assertEquals("ABC1234", recentes.get(1).getPlaca());
    }

    @Test
    public void falhaNaTrocaDePosicaoDesfazTudo() {
        VeiculosDAOImpl veiculos = new VeiculosDAOImpl();
        veiculos.save(veiculo("ABC1234", "05/03/2024 10:00:00"));
        VeiculoMobile outro = new VeiculoMobile();
        outro.setPlaca("NAO0000");
        try {
            // NAO0000 was never saved, so the call fails with NullPointerException partway through
            // its transaction.
            veiculos.veiculoMobileSeleted(outro, veiculo("NAO0000", "05/03/2024 11:00:00").getDispositivoMobile());
            fail("placa sem veículo gravado");
        } catch (NullPointerException semVeiculo) {
            // The position with id 1 removed inside the cancelled transaction is back, and nothing was added.
            Realm realm = ApplicationUtils.getInstanceRealm();
            assertEquals(1, realm.where(PosicaoMobile.class).findAll().size());
            // ABC1234 still links to its original position, not to one from the failed call.
            assertEquals("05/03/2024 10:00:00", veiculos.getByPlaca("ABC1234").getPosicaoMobile().getDataGPS());
        }
    }

    @Test
    public void gravaRotaComEntregas() {
        RotaMobile rota = new RotaMobile();
        rota.setCodigo(7);
        rota.setNome("Centro");
        rota.setEntregaMobileList(new RealmList<>());
        for (int i = 1; i <= 2; i++) {
            EntregaMobile entrega = new EntregaMobile();
            entrega.setCodigo(70 + i);
            entrega.setCliente("Cliente " + i);
            // Each delivery carries the route both as the plain rota code, which the equalTo query
            // below uses, and as a link to the route object, which getRotaMobile reads.
            entrega.setRota(rota.getCodigo());
            entrega.setRotaMobile(rota);
            rota.getEntregaMobileList().add(entrega);
        }
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Copying the route takes the whole graph: both deliveries in its list and their back
        // links, which resolve to this same route.
        realm.copyToRealm(rota);
        realm.commitTransaction();

        RealmResults<EntregaMobile> entregas = realm.where(EntregaMobile.class).equalTo("rota", 7).findAll();
        assertEquals(2, entregas.size());
        assertEquals("Cliente 2", entregas.get(1).getCliente());
        assertEquals("Centro", entregas.get(1).getRotaMobile().getNome());
        // The delivery found by the query and the one reached through its route's list are the
        // same stored row, so the cycle was stored once.
        assertEquals(entregas.get(1), entregas.get(1).getRotaMobile().getEntregaMobileList().get(1));
    }

    @Test
    public void numeraMensagensEOrdenaPorRecebimento() {
        MensagemNotificacaoDAOImpl mensagens = new MensagemNotificacaoDAOImpl();
        mensagens.saveOrUpdate(mensagem("m1", new Date(1000)));
        mensagens.saveOrUpdate(mensagem("m2", new Date(2000)));

        // saveOrUpdate gives ids in call order: m1 gets 1, m2 gets 2.
        assertEquals(Long.valueOf(1), mensagens.getByMessageId("m1").getId());
        assertEquals(Long.valueOf(2), mensagens.getByMessageId("m2").getId());
        RealmResults<MensagemNotificacao> lista = ApplicationUtils.getInstanceRealm()
                .where(MensagemNotificacao.class).findAll().sort("dataRecebimento", Sort.DESCENDING);
        assertEquals("m2", lista.first().getMessageid());
    }

    @Test
    public void sessaoSobreviveAoReinicio() throws Exception {
        PortalDados portal = new PortalDados();
        portal.setId(1L);
        portal.setCodigoMobile("12301");
        portal.setPortalParametrosList(new RealmList<>());
        portal.getPortalParametrosList().add(parametro("mobile.color.primary", "#1565C0"));
        UsuarioDados usuario = new UsuarioDados();
        usuario.setId(42L);
        usuario.setUsuario("joao");
        SessaoMobile sessao = new SessaoMobile();
        sessao.setToken("token-1");
        sessao.setPortalDados(portal);
        sessao.setUsuarioDados(usuario);
        // The portal, its parameter list and the user are only reachable through the session.
        // Saving the session has to store them too, which the reads after the restart confirm.
        new SessaoMobileDAOImpl().saveManaged(sessao);
        // antes is managed by the currently open instance. It is kept so the test can show that
        // the restart really closed that instance.
        SessaoMobile antes = new SessaoMobileDAOImpl().get();

        reiniciar();

        // isValid is false because its Realm was closed, not because the row was removed. The same
        // row is read again just below.
        assertFalse(antes.isValid());
        SessaoMobile depois = new SessaoMobileDAOImpl().get();
        assertNotNull(depois);
        assertEquals("token-1", depois.getToken());
        assertEquals("12301", depois.getPortalDados().getCodigoMobile());
        assertEquals("joao", new UsuarioDadosDAOImpl().get().getUsuario());
        // The parameter was saved only inside the portal's list, yet findByName reaches it
        // directly after the restart.
        assertEquals("#1565C0", new PortalParametrosDAOImpl().findByName("mobile.color.primary").getValor());
    }

    private static PortalParametros parametro(String chave, String valor) {
        PortalParametros p = new PortalParametros();
        p.setChave(chave);
        p.setValor(valor);
        return p;
    }

    private static VeiculoPareado pareado(String address, String placa) {
        VeiculoPareado v = new VeiculoPareado();
        v.setAddress(address);
        v.setPlaca(placa);
        return v;
    }

    private static AncoraMobile ancora(Long id, String placa) {
        AncoraMobile a = new AncoraMobile();
        a.setId(id);
        a.setPlaca(placa);
        a.setRaio(100d);
        // A live anchor with radius 100; deletado false keeps it in the plate and list queries.
        a.setDeletado(false);
        return a;
    }

    /** A vehicle as the portal sends it: its position is also the first of its device's positions. */
    private static VeiculoMobile veiculo(String placa, String dataGPS) {
        PosicaoMobile posicao = new PosicaoMobile();
        posicao.setDataGPS(dataGPS);
        DispositivoMobile dispositivo = new DispositivoMobile();
        // Each device number is derived from the plate, for example D-ABC1234, so the two
        // vehicles' devices differ.
        dispositivo.setNumero("D-" + placa);
        dispositivo.setListPosicaoMobile(new RealmList<>());
        dispositivo.getListPosicaoMobile().add(posicao);
        VeiculoMobile v = new VeiculoMobile();
        v.setPlaca(placa);
        v.setPosicaoMobile(posicao);
        v.setDispositivoMobile(dispositivo);
        v.setListaPosicoes(new RealmList<>());
        v.getListaPosicoes().add(posicao);
        return v;
    }

    private static MensagemNotificacao mensagem(String messageid, Date recebida) {
        // Only messageid and the received time vary between messages. The ids and ordering checks
        // rest on those two.
        MensagemNotificacao m = new MensagemNotificacao();
        m.setMessageid(messageid);
        m.setTitulo("Aviso");
        m.setTipo("MENSAGEM");
        m.setDataRecebimento(recebida);
        return m;
    }
}
