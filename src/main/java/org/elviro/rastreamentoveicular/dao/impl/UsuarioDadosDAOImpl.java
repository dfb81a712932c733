/*
 * Writes and reads UsuarioDados rows; both methods return the first row of the table, or null when
 * the table is empty.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.UsuarioDadosDAO;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;

public class UsuarioDadosDAOImpl implements UsuarioDadosDAO {

    @Override
    public UsuarioDados saveManaged(UsuarioDados usuarioDados) {

        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(usuarioDados);
        realm.commitTransaction();
        // The result is read back from the whole table, so with several rows the returned one is
        // the first row, not necessarily the one just written.
        RealmResults<UsuarioDados> result = realm.where(UsuarioDados.class).findAll();

        if(result.isEmpty()) {
            return null;
        }

        return result.first();
    }

    @Override
    public UsuarioDados get() {

        RealmResults<UsuarioDados> result = ApplicationUtils.getInstanceRealm().where(UsuarioDados.class).findAll();

        if(result.isEmpty()) {
            return null;
        }

        return result.first();
    }

}
