/*
 * Persists and reads the TipoLink row. update sets the three fields inside an open transaction,
 * because Realm only allows changes to a managed object while one is open. getTipoLink returns the
 * first row or null.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;

public class TipoLinkDAOImpl implements TipoLinkDAO {

    @Override
    public void save(TipoLink tipoLink) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(tipoLink);
        realm.commitTransaction();
    }

    @Override
    public void update(TipoLink tipoLinkSelecionado, String tipoLink, String link, String ambiente) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        tipoLinkSelecionado.setTipoLink(tipoLink);
        tipoLinkSelecionado.setLink(link);
        tipoLinkSelecionado.setAmbiente(ambiente);
        realm.copyToRealmOrUpdate(tipoLinkSelecionado);
        realm.commitTransaction();
    }

    @Override
    public TipoLink getTipoLink() {
        // Uses Realm.getDefaultInstance() directly instead of the ApplicationUtils accessor that
        // the other methods use.
        return Realm.getDefaultInstance().where(TipoLink.class).findFirst();
    }
}
