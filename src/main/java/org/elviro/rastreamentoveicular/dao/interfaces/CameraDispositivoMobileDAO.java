/*
 * Declares persistence operations for CameraDispositivoMobile records, with saves of one item or a
 * list, and deletes of one item or a whole Realm result set.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import io.realm.RealmResults;

import java.util.List;

import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;

public interface CameraDispositivoMobileDAO {

    void delete(CameraDispositivoMobile cameraDispositivoMobile);

    void save(CameraDispositivoMobile cameraDispositivoMobile);

    void saveList(List<CameraDispositivoMobile> cameraDispositivoMobileList);

    /**
     * Accepts the RealmResults type that getAll returns, so a query result can be passed straight
     * back for deletion.
     */
    void deleteAll(RealmResults<CameraDispositivoMobile> cameraDispositivoMobiles);

    RealmResults<CameraDispositivoMobile> getAll();

}
