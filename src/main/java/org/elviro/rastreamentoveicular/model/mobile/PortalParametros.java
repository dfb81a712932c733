/*
 * Mutable Realm model holding one pair of Strings with plain accessors; valor is text whatever it
 * stands for, so numbers or flags kept here come back as strings to parse.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

/**
 * One portal setting (chave and valor), stored in Realm keyed by chave.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PortalParametros extends RealmObject {

    private String chave;
    private String valor;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
