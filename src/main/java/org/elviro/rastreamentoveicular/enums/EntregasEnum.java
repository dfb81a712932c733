/*
 * Holds string keys for stored preferences: a store name plus keys built by prefixing it.
 */
package org.elviro.rastreamentoveicular.enums;

/**
 * Enums para shared_preferences
 */
public enum EntregasEnum {

    SHARED_PREFERENCES_NAME("SHARED_PREFERENCES_ENTREGAS"),

    /**
     * Resolves to "SHARED_PREFERENCES_ENTREGAS_PLACA_PESQUISA"; the prefix constant must stay
     * declared above this one.
     */
    PLACA_PESQUISA(SHARED_PREFERENCES_NAME.getVal() + "_PLACA_PESQUISA");

    private String val;

    EntregasEnum(String val) {
        this.val = val;
    }

    public String getVal(){
        return this.val;
    }
}
