/*
 * Keeps portal data in Realm: saveManaged upserts the given object and returns the stored row, and
 * get returns that stored row, or null when none exists.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;

public class PortalDadosImpl implements PortalDadosDAO {

    @Override
    public PortalDados saveManaged(PortalDados dados) {
        Realm realm = ApplicationUtils.getInstanceRealm();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dados);
        realm.commitTransaction();

        // The code queries again instead of using the object just written; if more than one
        // PortalDados row is stored, the first in query order is returned.
        RealmResults<PortalDados> results = realm.where(PortalDados.class).findAll();

        return results.isEmpty() ? null : results.first();
    }

    @Override
    public PortalDados get() {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<PortalDados> results = realm.where(PortalDados.class).findAll();

        return results.isEmpty() ? null : results.first();
    }

}
