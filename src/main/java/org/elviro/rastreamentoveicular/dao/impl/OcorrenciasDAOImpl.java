/*
 * Saves, removes and looks up occurrence records in Realm by id, with each write wrapped in its
 * own transaction.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.OcorrenciasDAO;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;

public class OcorrenciasDAOImpl implements OcorrenciasDAO {
    @Override
    public void remove(OcorrenciasMobile ocorrenciasMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Deleting a managed object requires the transaction opened just above.
        ocorrenciasMobile.removeFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void save(OcorrenciasMobile ocorrenciasMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(ocorrenciasMobile);
        realm.commitTransaction();
    }

    @Override
    public OcorrenciasMobile getById(Long id) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<OcorrenciasMobile> results = realm.where(OcorrenciasMobile.class)
                .equalTo("id", id)
                .findAll();

        // Returns null when no occurrence has the id; if several match, the first is returned.
        return results.isEmpty() ? null : results.first();
    }
}
