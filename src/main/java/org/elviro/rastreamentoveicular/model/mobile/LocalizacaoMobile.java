/*
 * Records one location sample as a Realm-persisted object that Jackson can also fill from JSON: a
 * GPS date, an appid, an imei, coordinates, velocidade, bateria and proa. The eight-argument
 * constructor fills every field except id, which stays null until setId is called.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalizacaoMobile extends RealmObject {

    /**
     * All numeric fields are boxed, so each can be null. Unboxing getLatitude() or getBateria()
     * into a primitive throws a NullPointerException when the value is absent.
     */
    private Long id;
    private Date datagps;
    private Integer appid;
    private String imei;
    private Double latitude;
    private Double longitude;
    private Double velocidade;
    private Integer bateria;
    private Integer proa;

    /**
     * Realm and Jackson need this no-argument constructor, which the eight-argument constructor
     * would otherwise suppress.
     */
    public LocalizacaoMobile(){}

    /**
     * Takes its values in field order. Swapping latitude and longitude is not detected, since both
     * parameters are Double.
     */
    public LocalizacaoMobile(Date datagps, Integer appid, String imei, Double latitude, Double longitude,
                             Double velocidade, Integer bateria, Integer proa){
        this.datagps = datagps;
        this.appid = appid;
        this.imei = imei;
        this.latitude = latitude;
        this.longitude = longitude;
        this.velocidade = velocidade;
        this.bateria = bateria;
        this.proa = proa;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDatagps() {
        return datagps;
    }

    public void setDatagps(Date datagps) {
        this.datagps = datagps;
    }

    public Integer getAppid() {
        return appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getVelocidade() {
        return velocidade;
    }

    public void setVelocidade(Double velocidade) {
        this.velocidade = velocidade;
    }

    public Integer getBateria() {
        return bateria;
    }

    public void setBateria(Integer bateria) {
        this.bateria = bateria;
    }

    public Integer getProa() {
        return proa;
    }

    public void setProa(Integer proa) {
        this.proa = proa;
    }
}
