/*
 * Pairs an id with three text values and an online flag in a Realm-persisted object. Jackson can
 * fill it from JSON through the setters, and code can fill it through the all-fields constructor.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CameraDispositivoMobile extends RealmObject {

    private long id;
    private String numeroStr;
    private String placa;
    private String link;
    private boolean isOnline;

    /**
     * Realm and Jackson both need a no-argument constructor. Declaring the five-argument
     * constructor removes the implicit default one, so this empty constructor must stay.
     */
    public CameraDispositivoMobile(){}

    public CameraDispositivoMobile(long id, String numeroStr, String placa, String link, boolean isOnline){
        this.id = id;
        this.numeroStr = numeroStr;
        this.placa = placa;
        this.link = link;
        this.isOnline = isOnline;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumeroStr() {
        return numeroStr;
    }

    public void setNumeroStr(String numeroStr) {
        this.numeroStr = numeroStr;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Under Jackson's default bean naming, isOnline() and setOnline() expose this flag as a JSON
     * property named online, not isOnline.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
