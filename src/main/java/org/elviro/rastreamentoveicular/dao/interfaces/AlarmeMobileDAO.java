/*
 * Declares persistence operations for AlarmeMobile records; getAll returns live Realm results,
 * which deleteAll accepts back as its argument, and getByConta looks up one record by a conta
 * string.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import io.realm.RealmResults;

import java.util.List;

import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;

public interface AlarmeMobileDAO {

    void delete(AlarmeMobile alarmeMobile);

    void save(AlarmeMobile alarmeMobile);

    void saveList(List<AlarmeMobile> alarmeMobileList);

    void deleteAll(RealmResults<AlarmeMobile> objects);

    RealmResults<AlarmeMobile> getAll();

    AlarmeMobile getByConta(String conta);

}
