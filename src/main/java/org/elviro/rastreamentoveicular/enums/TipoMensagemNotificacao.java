package org.elviro.rastreamentoveicular.enums;

/**
 * Tipo da mensagem de notificacao
 */
public enum TipoMensagemNotificacao {
    /**
     * Callers may compare these by name or ordinal, so keep the declared order.
     */
    OCORRENCIA, REGRA, MENSAGEM, ANCORA, ALARME
}
