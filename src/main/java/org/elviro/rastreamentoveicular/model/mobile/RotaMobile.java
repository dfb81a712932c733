/*
 * Mutable Realm model of a named route and its deliveries, with plain accessors and no logic.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Delivery route, stored in Realm keyed by codigo; its deliveries link back to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RotaMobile extends RealmObject {

    private Integer codigo;
    private String nome;
    /**
     * Realm does not keep these links in step: adding a delivery here does not set that delivery's
     * rotaMobile, so both sides must be written.
     */
    private RealmList<EntregaMobile> entregaMobileList;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public RealmList<EntregaMobile> getEntregaMobileList() {
        return entregaMobileList;
    }

    public void setEntregaMobileList(RealmList<EntregaMobile> entregaMobileList) {
        this.entregaMobileList = entregaMobileList;
    }
}
