/*
 * Stores alarm records in the local Realm database obtained through
 * ApplicationUtils.getInstanceRealm(), and puts each write inside its own begin/commit
 * transaction. Saving uses copyToRealmOrUpdate, so an alarm whose primary key is already stored
 * replaces the existing row.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.AlarmeMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;

public class AlarmeMobileDAOImpl implements AlarmeMobileDAO {

    @Override
    public void saveList(List<AlarmeMobile> alarmeMobile) {
        // An empty list opens no Realm at all; a null list throws NullPointerException here.
        if (!alarmeMobile.isEmpty()) {
            Realm realm = ApplicationUtils.getInstanceRealm();

            // Each item gets its own transaction, so items committed before a failing one stay
            // saved.
            for (AlarmeMobile a : alarmeMobile) {
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(a);
                realm.commitTransaction();
            }
        }
    }

    @Override
    public void save(AlarmeMobile alarmeMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(alarmeMobile);
        realm.commitTransaction();
    }

    @Override
    public RealmResults<AlarmeMobile> getAll() {
        return ApplicationUtils.getInstanceRealm().where(AlarmeMobile.class).findAll();
    }

    @Override
    public AlarmeMobile getByConta(String conta) {
        return null;
    }

    @Override
    public void delete(AlarmeMobile alarmeMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // removeFromRealm only works inside an open write transaction, which is why the
        // begin/commit pair wraps it.
        alarmeMobile.removeFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void deleteAll(RealmResults<AlarmeMobile> alarmeMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Clearing managed results deletes every object they contain from Realm, not just from the
        // collection.
        alarmeMobile.clear();
        realm.commitTransaction();
    }
}
