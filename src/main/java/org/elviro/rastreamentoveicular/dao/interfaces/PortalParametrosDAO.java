/*
 * Declares storage for PortalParametros entries: a saveManaged call that returns an instance,
 * lookup by a chave string, deletion of all entries, and the entries as a map keyed by String.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import java.util.Map;

import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;

public interface PortalParametrosDAO {

    PortalParametros saveManaged(PortalParametros portalParametros);

    PortalParametros findByName(String chave);

    void deleteAll();

    Map<String, PortalParametros> getPortalParametrosMap();
}
