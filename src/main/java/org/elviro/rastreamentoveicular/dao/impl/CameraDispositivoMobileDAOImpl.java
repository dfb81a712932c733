/*
 * Stores camera-device records in Realm through ApplicationUtils.getInstanceRealm(), with a
 * separate begin/commit transaction around each write. copyToRealmOrUpdate makes saving an upsert
 * keyed on the primary key.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.CameraDispositivoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;

public class CameraDispositivoMobileDAOImpl implements CameraDispositivoMobileDAO {

    @Override
    public void saveList(List<CameraDispositivoMobile> cameraDispositivos) {
        // An empty list skips the work entirely; a null list throws NullPointerException.
        if (!cameraDispositivos.isEmpty()) {
            Realm realm = ApplicationUtils.getInstanceRealm();

            // One transaction per device: a failure partway through leaves the earlier devices
            // committed.
            for (CameraDispositivoMobile c : cameraDispositivos) {
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(c);
                realm.commitTransaction();
            }
        }
    }

    @Override
    public void save(CameraDispositivoMobile cameraDispositivo) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(cameraDispositivo);
        realm.commitTransaction();
    }

    @Override
    public RealmResults<CameraDispositivoMobile> getAll() {
        return ApplicationUtils.getInstanceRealm().where(CameraDispositivoMobile.class).findAll();
    }

    @Override
    public void delete(CameraDispositivoMobile cameraDispositivo) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // Removal from Realm must run inside the write transaction opened just above.
        cameraDispositivo.removeFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void deleteAll(RealmResults<CameraDispositivoMobile> cameraDispositivos) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // clear on managed results deletes all the listed devices from the database.
        cameraDispositivos.clear();
        realm.commitTransaction();
    }
}
