/*
 * Checks how TipoLinkUtils picks the portal URL from a mobile code and flips between the default
 * and contingency links. What it stored is read back through TipoLinkDAOImpl after each call.
 */
package org.elviro.rastreamentoveicular.utils;

import static org.junit.Assert.assertEquals;

import org.elviro.rastreamentoveicular.activity.StartTest;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.enums.LinksContingenciaEnum;
import org.elviro.rastreamentoveicular.enums.LinksEnum;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The portal's host chosen from the mobile code, and the switch to the contingency host. */
@RunWith(RobolectricTestRunner.class)
public class TipoLinkUtilsTest {

    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    @Before
    public void inicio() throws Exception {
        // Runs before each test; the asserts assume the stored link comes only from this test's
        // calls.
        StartTest.processoNovo();
    }

    private TipoLink guardado() {
        return new TipoLinkDAOImpl().getTipoLink();
    }

    @Test
    public void ambienteVemDosUltimosDigitosEFixoParaOsCodigosDaSascar() {
        // Code 12302 ends in 02, so the URL is COM2 and the stored ambiente is "02".
        assertEquals(LinksEnum.COM2.getUrl(), tipoLinkUtils.getURLRequestPorCodigoMobile("12302"));
        assertEquals("02", guardado().getAmbiente());
        // Code 04201 gives a fixed LinksEnum URL, stored as DEFAULT with that same link.
        assertEquals(LinksEnum.SASCAR.getUrl(), tipoLinkUtils.getURLRequestPorCodigoMobile("04201"));
        assertEquals("DEFAULT", guardado().getTipoLink());
        assertEquals(LinksEnum.SASCAR.getUrl(), guardado().getLink());
    }

    @Test
    public void falhaAlternaEntrePadraoEContingencia() {
        // 12301 stores the default COM1 link. The first switch moves it to the contingency COM1
        // URL and the second moves it back.
        tipoLinkUtils.getURLRequestPorCodigoMobile("12301");
        tipoLinkUtils.alterLinkDefaultOrContingency();
        assertEquals("CONTINGENCIA", guardado().getTipoLink());
        assertEquals(LinksContingenciaEnum.COM1.getUrl(), guardado().getLink());
        tipoLinkUtils.alterLinkDefaultOrContingency();
        assertEquals("DEFAULT", guardado().getTipoLink());
        assertEquals(LinksEnum.COM1.getUrl(), guardado().getLink());
    }
}
