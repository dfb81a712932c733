/*
 * Mutable Realm model with plain accessors and no logic, holding both the Leaflet field and the
 * Google Maps fields in one object whatever provedor says.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

/**
 * Map provider chosen for the maps (Leaflet layers or Google keys), stored in Realm keyed by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TipoMapa extends RealmObject {

    /**
     * A primitive long, unlike the boxed ids of the other models, so an object built without setId
     * has id 0.
     */
    private long id;
    private String tipo;
    /**
     * tipo and provedor are free text; nothing here restricts them to known values or checks that
     * the fields they call for are filled.
     */
    private String leafletToner;
    private String provedor;
    /**
     * The four Google Maps fields are plain nullable Strings, stored and returned unchanged.
     */
    private String googleMapsTipoChave;
    private String googleMapsAPIKey;
    private String googleMapsSignature;
    private String googleMapsClient;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getLeafletToner() {
        return leafletToner;
    }

    public void setLeafletToner(String leafletToner) {
        this.leafletToner = leafletToner;
    }

    public String getProvedor() {
        return provedor;
    }

    public void setProvedor(String provedor) {
        this.provedor = provedor;
    }

    public String getGoogleMapsTipoChave() {
        return googleMapsTipoChave;
    }

    public void setGoogleMapsTipoChave(String googleMapsTipoChave) {
        this.googleMapsTipoChave = googleMapsTipoChave;
    }

    public String getGoogleMapsAPIKey() {
        return googleMapsAPIKey;
    }

    public void setGoogleMapsAPIKey(String googleMapsAPIKey) {
        this.googleMapsAPIKey = googleMapsAPIKey;
    }

    public String getGoogleMapsSignature() {
        return googleMapsSignature;
    }

    public void setGoogleMapsSignature(String googleMapsSignature) {
        this.googleMapsSignature = googleMapsSignature;
    }

    public String getGoogleMapsClient() {
        return googleMapsClient;
    }

    public void setGoogleMapsClient(String googleMapsClient) {
        this.googleMapsClient = googleMapsClient;
    }
}
