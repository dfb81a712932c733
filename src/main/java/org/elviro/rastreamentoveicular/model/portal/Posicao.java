/*
 * Carries one position report: coordinates, speed, three separate timestamps and several device
 * status values, each read and written only through its getter and setter. There is no constructor
 * or validation, so every field is null until it is set. Callers must check for null before
 * unboxing.
 */
package org.elviro.rastreamentoveicular.model.portal;

import java.util.Date;

public class Posicao {

    /**
     * The only text-typed status value; all the other status values are boxed integers.
     */
    private String bateria;
    /**
     * Boxed Integer, like the other status fields, so an unset value reads as null, and assigning
     * it to an int unboxes it and throws NullPointerException.
     */
    private Integer bloqueador;
    private Date dataEquipamento;
    private Date dataGateway;
    private Date datagps;
    private Integer evento_id;
    private Integer fabricanteid;
    private Integer ignicao;
    private Double latitude;
    private Double longitude;
    private Double proa;
    private Double velocidade;

    public void setBloqueador(Integer bloqueador) {
        this.bloqueador = bloqueador;
    }

    public Integer getBloqueador() {
        return bloqueador;
    }

    public void setBateria(String bateria) {
        this.bateria = bateria;
    }

    public String getBateria() {
        return bateria;
    }

    public void setIgnicao(Integer ignicao) {
        this.ignicao = ignicao;
    }

    public Integer getIgnicao() {
        return ignicao;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setFabricanteid(Integer fabricanteid) {
        this.fabricanteid = fabricanteid;
    }

    public Integer getFabricanteid() {
        return fabricanteid;
    }

    public void setDatagps(Date datagps) {
        this.datagps = datagps;
    }

    public Date getDatagps() {
        return datagps;
    }

    public void setDataGateway(Date dataGateway) {
        this.dataGateway = dataGateway;
    }

    public Date getDataGateway() {
        return dataGateway;
    }

    public void setDataEquipamento(Date dataEquipamento) {
        this.dataEquipamento = dataEquipamento;
    }

    public Date getDataEquipamento() {
        return dataEquipamento;
    }

    public void setVelocidade(Double velocidade) {
        this.velocidade = velocidade;
    }

    public Double getVelocidade() {
        return velocidade;
    }

    public void setProa(Double proa) {
        this.proa = proa;
    }

    public Double getProa() {
        return proa;
    }

    public void setEvento_id(Integer evento_id) {
        this.evento_id = evento_id;
    }

    public Integer getEvento_id() {
        return evento_id;
    }
}
