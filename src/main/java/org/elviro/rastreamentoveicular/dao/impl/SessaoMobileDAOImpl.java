/*
 * Keeps one SessaoMobile row as the current session. Saving clears the stored portal parameters
 * and builds a fresh session from the given one, keeping the last occurrence counter of the old
 * row. It then deletes the old row and writes the new one in a single transaction. Both methods
 * are synchronized on the DAO instance.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;
import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;

public class SessaoMobileDAOImpl implements SessaoMobileDAO {

    @Override
    public synchronized SessaoMobile saveManaged(SessaoMobile sessao) {

        //limpa os portalParametros antes de gravar a nova sessao
        new PortalParametrosDAOImpl().deleteAll();

        SessaoMobile sessaoAntiga = get();

        // Every session uses the fixed key UNIQUE, so copyToRealmOrUpdate replaces the row rather
        // than adding one.
        SessaoMobile sessaoMobile = new SessaoMobile();
        sessaoMobile.setChave("UNIQUE");
        sessaoMobile.setToken(sessao.getToken() == null ? "temp" : sessao.getToken());
        // Read before the old row is removed below; with no earlier session the counter starts at
        // 0.
        sessaoMobile.setUltimaOcorrencia(sessaoAntiga != null && sessaoAntiga.getUltimaOcorrencia() != null ? sessaoAntiga.getUltimaOcorrencia() : 0L);
        sessaoMobile.setExpirationDate(sessao.getExpirationDate());
        sessaoMobile.setPortalDados(sessao.getPortalDados());
        sessaoMobile.setUsuarioDados(sessao.getUsuarioDados());
        sessaoMobile.setRastreioSmartphone(sessao.getRastreioSmartphone());

        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();

        if (sessaoAntiga != null) {
            sessaoAntiga.removeFromRealm();
        }

        realm.copyToRealmOrUpdate(sessaoMobile);
        realm.commitTransaction();
        // Returns the object built here, not the copy that copyToRealmOrUpdate gave back.
        return sessaoMobile;
    }

    @Override
    public synchronized SessaoMobile get() {

        RealmResults<SessaoMobile> results = ApplicationUtils.getInstanceRealm().where(SessaoMobile.class).findAll();

        if (results.isEmpty()) {
            return null;
        }

        return results.first();
    }

}
