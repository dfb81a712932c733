/*
 * Mutable Realm model with one getter and setter per field and no logic of its own; Jackson fills
 * it through those setters and skips JSON properties it does not know.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Anchor set on a vehicle: an alarm area of raio metres around a point. Stored in Realm, keyed by
 * id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AncoraMobile extends RealmObject {

    /**
     * A boxed Long, so an anchor read without an id holds null rather than 0.
     */
    private Long id;
    private String placa;
    private String veiculoTipo;
    private String localizacao;
    /**
     * raio, latitude and longitude are boxed Doubles and may be null; arithmetic on them must
     * check first, as unboxing null throws a NullPointerException.
     */
    private Double raio;
    private Double latitude;
    private Double longitude;
    /**
     * Boolean rather than boolean, so there are three states: true, false, and null when never
     * set.
     */
    private Boolean deletado;
    /**
     * A link to a separate Realm object, not a copy of its values.
     */
    private PosicaoMobile lastPosition;
    private Date dataInicio;
    /**
     * veiculoId is a Long while dispositivoId and serial are Integers, so the two kinds of id
     * cannot be compared without a conversion.
     */
    private Long veiculoId;
    private Integer dispositivoId;
    private Integer serial;
    private String fabricante;
    /**
     * The only primitive field: it reads 0 when unset and is never null, and its accessors
     * getAlerta_central and setAlerta_central give the JSON property the name alerta_central.
     */
    private int alerta_central;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getVeiculoTipo() {
        return veiculoTipo;
    }

    public void setVeiculoTipo(String veiculoTipo) {
        this.veiculoTipo = veiculoTipo;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public Double getRaio() {
        return raio;
    }

    public void setRaio(Double raio) {
        this.raio = raio;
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

    public Boolean getDeletado() {
        return deletado;
    }

    public void setDeletado(Boolean deletado) {
        this.deletado = deletado;
    }

    public PosicaoMobile getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(PosicaoMobile lastPosition) {
        this.lastPosition = lastPosition;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Long getVeiculoId() {
        return veiculoId;
    }

    public void setVeiculoId(Long veiculoId) {
        this.veiculoId = veiculoId;
    }

    public Integer getDispositivoId() {
        return dispositivoId;
    }

    public void setDispositivoId(Integer dispositivoId) {
        this.dispositivoId = dispositivoId;
    }

    public Integer getSerial() {
        return serial;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public String getFabricante() {
        return fabricante;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    public int getAlerta_central() {
        return alerta_central;
    }

    public void setAlerta_central(int alerta_central) {
        this.alerta_central = alerta_central;
    }
}
