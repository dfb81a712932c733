package org.elviro.rastreamentoveicular.enums;

/**
 * Tipo de registro de comunicacao (telefone, email, appcode ou login).
 */
public enum TipoRegistroComunicacao {
    /**
     * Inserting constants shifts ordinals; append new kinds at the end.
     */
    TELEFONE, EMAIL, APPCODE, LOGIN
}
