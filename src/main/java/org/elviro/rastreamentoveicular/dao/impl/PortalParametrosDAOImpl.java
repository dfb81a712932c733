/*
 * Stores and reads PortalParametros rows in the local Realm database, using the realm from
 * ApplicationUtils. Each write wraps a single call in its own begin/commit transaction. deleteAll
 * empties the table and saveManaged inserts or replaces a row by primary key. The two readers look
 * rows up by their chave value.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;

public class PortalParametrosDAOImpl implements PortalParametrosDAO {

    @Override
    public void deleteAll() {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Removes every PortalParametros row; SessaoMobileDAOImpl calls this before each new
        // session is saved.
        realm.clear(PortalParametros.class);
        realm.commitTransaction();
    }

    @Override
    public PortalParametros saveManaged(PortalParametros portalParametros) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        PortalParametros managed = realm.copyToRealmOrUpdate(portalParametros);
        realm.commitTransaction();
        // Returns the managed copy of the row just written.
        return managed;
    }

    @Override
    public Map<String, PortalParametros> getPortalParametrosMap() {
        Map<String, PortalParametros> result = new HashMap<>();

        RealmResults<PortalParametros> portalParametrosRealmResults = ApplicationUtils.getInstanceRealm().where(PortalParametros.class).findAll();

        // An empty table gives an empty map, never null.
        if (portalParametrosRealmResults == null || portalParametrosRealmResults.isEmpty()) {
            return result;
        }

        List<PortalParametros> subList = portalParametrosRealmResults.subList(0, portalParametrosRealmResults.size());
        for (PortalParametros o : subList) {
            // Keyed by chave: if two rows share a chave, the one reached later replaces the
            // earlier one in the map.
            result.put(o.getChave(), o);
        }

        return result;
    }

    @Override
    public PortalParametros findByName(String chave) {
        // Matches the stored field named chave exactly; returns the first match, or null when
        // there is none.
        RealmResults<PortalParametros> results = ApplicationUtils.getInstanceRealm().where(PortalParametros.class).equalTo("chave", chave).findAll();

        if (results == null || results.isEmpty()) {
            return null;
        } else {
            return results.first();
        }
    }
}
