/*
 * Stores notification messages in Realm and looks them up by numeric id, data payload or message
 * id. saveOrUpdate gives an id-less message the next number after the current highest id before
 * upserting it. saveList only forwards messages that already have an id, so that numbering is only
 * reached when saveOrUpdate is called directly.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.MensagemNotificacaoDAO;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;

public class MensagemNotificacaoDAOImpl implements MensagemNotificacaoDAO {

    @Override
    public List<MensagemNotificacao> getAll() {
        List<MensagemNotificacao> msgs = new ArrayList<>();
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<MensagemNotificacao> results = realm.where(MensagemNotificacao.class).findAll();

        if (!results.isEmpty()) {
            // The full-range subList copies every result into a plain list whose size does not
            // follow later Realm changes.
            msgs.addAll(results.subList(0, results.size()));
        }

        return msgs;
    }

    @Override
    public void saveList(List<MensagemNotificacao> mensagens) {
        ApplicationUtils.getInstanceRealm();

        if (!mensagens.isEmpty()) {
            for(MensagemNotificacao msg : mensagens) {
                // Messages with a null id are dropped silently rather than given a new id.
                if (msg.getId() != null) {
                    saveOrUpdate(msg);
                }
            }
        }
    }

    @Override
    public void remove(MensagemNotificacao mensagemNotificacao) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        mensagemNotificacao.removeFromRealm();
        realm.commitTransaction();
    }

    @Override
    public void saveOrUpdate(MensagemNotificacao msg) {

        Realm realm = Realm.getDefaultInstance();
        AtomicLong idProximo;

        try {
            // Next id is the stored maximum plus one; for example, with ids 3 and 7 stored, the
            // next id is 8. An empty table makes max return null, so longValue throws.
            idProximo = new AtomicLong(realm.where(MensagemNotificacao.class).max("id").longValue() + 1);
        } catch (Exception e) {
            // On that failure, numbering restarts at 1 and the exception is reported to
            // Crashlytics.
            idProximo = new AtomicLong(1);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // An existing id is kept, which makes this call an update of that row rather than an
        // insert.
        if (msg.getId() == null) {
            msg.setId(idProximo.longValue());
        }

        // The id is chosen before the transaction opens, so two writers working at the same moment
        // could read the same maximum.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(msg);
        realm.commitTransaction();
    }

    @Override
    public MensagemNotificacao getById(Long id) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<MensagemNotificacao> results = realm.where(MensagemNotificacao.class)
                .equalTo("id", id)
                .findAll();

        return results.isEmpty() ? null : results.first();
    }

    @Override
    public MensagemNotificacao getByDado(String dado) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<MensagemNotificacao> results = realm.where(MensagemNotificacao.class)
                .equalTo("dados", dado)
                .findAll();

        // When several messages carry the same data, the last match in query order is returned,
        // unlike the first-match lookups by id.
        return results.isEmpty() ? null : results.last();
    }

    @Override
    public MensagemNotificacao getByMessageId(String id) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        RealmResults<MensagemNotificacao> results = realm.where(MensagemNotificacao.class)
                .equalTo("messageid", id)
                .findAll();

        return results.isEmpty() ? null : results.first();
    }
}
