/*
 * Persists and reads the map settings held in TipoMapa. update sets six fields on the given object
 * inside a transaction, which Realm requires when that object is already managed. It then writes
 * the object with copyToRealmOrUpdate, so an unmanaged object is stored as well.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;

public class TipoMapaDAOImpl implements TipoMapaDAO {

    @Override
    public void save(TipoMapa tipoMapa) {

        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(tipoMapa);
        realm.commitTransaction();

    }

    @Override
    public void update(TipoMapa tipoMapa, String tipo, String provedor, String googleMapsTipoChave, String googleMapsAPIKey, String googleMapsSignature, String googleMapsClient) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        tipoMapa.setTipo(tipo);
        tipoMapa.setProvedor(provedor);
        tipoMapa.setGoogleMapsTipoChave(googleMapsTipoChave);
        tipoMapa.setGoogleMapsAPIKey(googleMapsAPIKey);
        tipoMapa.setGoogleMapsSignature(googleMapsSignature);
        tipoMapa.setGoogleMapsClient(googleMapsClient);
        realm.copyToRealmOrUpdate(tipoMapa);
        realm.commitTransaction();
    }

    @Override
    public TipoMapa getTipoMapa() {
        // Returns the first TipoMapa row, or null if none has been saved.
        return ApplicationUtils.getInstanceRealm().where(TipoMapa.class).findFirst();
    }
}
