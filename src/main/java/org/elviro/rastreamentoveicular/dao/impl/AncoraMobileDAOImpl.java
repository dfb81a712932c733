/*
 * Stores anchor records in Realm and removes them by soft delete: delete sets deletado to true on
 * the matching row and keeps the row. getAll and getByPlate skip rows marked this way, while
 * getById returns a row whether or not it is marked.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;

public class AncoraMobileDAOImpl implements AncoraMobileDAO {

    @Override
    public void save(AncoraMobile ancoraMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(ancoraMobile);
        realm.commitTransaction();
    }

    @Override
    public List<AncoraMobile> getAll() {
        // The ArrayList is filled once from the query results, so it does not grow or shrink when
        // Realm data changes later.
        List<AncoraMobile> ancoraMobileList = new ArrayList<>();
        // Opens the default Realm directly, unlike the other methods, which use
        // ApplicationUtils.getInstanceRealm().
        Realm realm = Realm.getDefaultInstance();
        RealmResults<AncoraMobile> ancoras = realm.where(AncoraMobile.class)
                .equalTo("deletado", false)
                .findAll();
        if (ancoras != null && !ancoras.isEmpty()) {
            ancoraMobileList.addAll(ancoras);
        }

        return ancoraMobileList;
    }

    @Override
    public AncoraMobile getByPlate(String placa) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<AncoraMobile> ancorasMobile = realm.where(AncoraMobile.class)
                .equalTo("placa", placa)
                .equalTo("deletado", false)
                .findAll();
        // When several undeleted anchors share a plate, only the first in query order is returned;
        // null means no match.
        return ancorasMobile != null && !ancorasMobile.isEmpty() ? ancorasMobile.first() : null;
    }

    @Override
    public AncoraMobile getById(Long idAncora) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<AncoraMobile> ancorasMobile = realm.where(AncoraMobile.class)
                .equalTo("id", idAncora)
                .findAll();
        return ancorasMobile != null && !ancorasMobile.isEmpty() ? ancorasMobile.first() : null;
    }

    @Override
    public void delete(AncoraMobile ancoraMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmQuery<AncoraMobile> ancoraDeletar = realm.where(AncoraMobile.class)
                .equalTo("id", ancoraMobile.getId());
        RealmResults<AncoraMobile> ancoras = null;

        if (ancoraDeletar != null) {
            ancoras = ancoraDeletar.findAll();
        }

        // If no anchor has this id, nothing is written and no transaction is opened.
        if (ancoras != null && !ancoras.isEmpty()) {
            realm.beginTransaction();

            // The flag is set on the managed row inside the open transaction, and that change is
            // what gets persisted on commit.
            ancoras.first().setDeletado(true);

            realm.copyToRealmOrUpdate(ancoras.first());

            realm.commitTransaction();
        }
    }

}
