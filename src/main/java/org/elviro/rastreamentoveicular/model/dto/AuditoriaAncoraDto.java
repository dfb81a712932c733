/*
 * Holds the values of one anchor audit record for JSON serialization. The class has setters but no
 * getters, and field visibility is set to ANY, so the JSON keys come straight from the field
 * names. Renaming a field therefore changes the body that is produced, and any field never set
 * stays null.
 */
package org.elviro.rastreamentoveicular.model.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Date;

import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

/**
 * Body of the anchor audit: the removed anchor, who removed it and when. Jackson reads the fields.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class AuditoriaAncoraDto {

    /**
     * Numbers are boxed, so each one can be left unset as null instead of defaulting to zero.
     */
    private Integer appId;
    /**
     * The start and end of the anchor are kept as separate Date fields.
     */
    private Date dataInicioAncora;
    private Date dataFimAncora;
    private Double latitude;
    private Double longitude;
    private String localizacao;
    private Double raio;
    private String placa;
    private String userLogin;
    private Integer userId;
    private String fabricante;
    private Integer veiculoId;
    private Integer serial;
    /**
     * Written as a nested object, using whatever fields Jackson finds on PosicaoMobile.
     */
    private PosicaoMobile posicaoMobile;

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setDataInicioAncora(Date dataInicioAncora) {
        this.dataInicioAncora = dataInicioAncora;
    }

    public void setDataFimAncora(Date dataFimAncora) {
        this.dataFimAncora = dataFimAncora;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public void setRaio(Double raio) {
        this.raio = raio;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    public void setVeiculoId(Integer veiculoId) {
        this.veiculoId = veiculoId;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public void setPosicaoMobile(PosicaoMobile posicaoMobile) {
        this.posicaoMobile = posicaoMobile;
    }
}
