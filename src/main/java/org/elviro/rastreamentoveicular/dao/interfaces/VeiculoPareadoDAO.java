/*
 * Declares storage for VeiculoPareado records: all of them as live Realm results, one by an
 * address string, plus save and delete.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;

public interface VeiculoPareadoDAO {

    RealmResults<VeiculoPareado> getAll();

    VeiculoPareado getByAddress(String address);

    void delete(VeiculoPareado veiculoPareado);

    void save(VeiculoPareado veiculoPareado);

}
