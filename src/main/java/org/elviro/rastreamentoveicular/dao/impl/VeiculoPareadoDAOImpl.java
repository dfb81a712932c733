/*
 * Stores, lists, finds and deletes VeiculoPareado rows in Realm. Each write runs in its own
 * begin/commit pair, while lookups run outside a transaction.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculoPareadoDAO;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;

public class VeiculoPareadoDAOImpl implements VeiculoPareadoDAO {

    @Override
    public void save(VeiculoPareado veiculoPareado) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(veiculoPareado);
        realm.commitTransaction();
    }

    @Override
    public RealmResults<VeiculoPareado> getAll() {
        // Returns the live query result itself, not a copied list.
        RealmResults<VeiculoPareado> result = ApplicationUtils.getInstanceRealm()
                .where(VeiculoPareado.class).findAll();
        return result;
    }

    @Override
    public VeiculoPareado getByAddress(String address) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        try{
            // Matches the address field exactly; the first match is returned.
            RealmResults<VeiculoPareado> result = realm.where(VeiculoPareado.class).equalTo("address", address).findAll();
            if (!result.isEmpty()){
                return result.first();
            }
        } catch (Exception e){
            Log.e("exception", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Override
    public void delete(VeiculoPareado veiculoPareado) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        // The object must be managed by this realm, and the removal has to happen inside the open
        // transaction.
        veiculoPareado.removeFromRealm();
        realm.commitTransaction();
    }
}
