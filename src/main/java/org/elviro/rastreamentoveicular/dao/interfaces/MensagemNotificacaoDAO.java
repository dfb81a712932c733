/*
 * Declares storage for MensagemNotificacao records: save-or-update and list saves, removal, a full
 * list, and single lookups by a Long id, by a dados string or by a messageId string.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import java.util.List;

import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;

public interface MensagemNotificacaoDAO {
    void saveOrUpdate(MensagemNotificacao mensagemNotificacao);

    void remove(MensagemNotificacao mensagemNotificacao);

    List<MensagemNotificacao> getAll();

    MensagemNotificacao getById(Long id);

    MensagemNotificacao getByDado(String dados);

    MensagemNotificacao getByMessageId(String messageId);

    void saveList(List<MensagemNotificacao> toList);
}
