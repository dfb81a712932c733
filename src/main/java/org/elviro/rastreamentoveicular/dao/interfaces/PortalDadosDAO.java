/*
 * Declares a read of one PortalDados with no arguments, and a saveManaged call that returns a
 * PortalDados.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.PortalDados;

public interface PortalDadosDAO {

    PortalDados get();

    PortalDados saveManaged(PortalDados portalDados);
}
