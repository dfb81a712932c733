/*
 * Mutable Realm model of one vehicle occurrence with a getter and setter per field and no logic;
 * Jackson fills it and ignores unknown JSON properties.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Occurrence (event) of a vehicle, stored in Realm keyed by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OcorrenciasMobile extends RealmObject {

    /**
     * id and codigo are both Longs and are kept apart; nothing here requires them to match.
     */
    private Long id;
    private Long codigo;
    private String placa;
    /**
     * status and evento are free text, not enums, so any value sent is stored unchanged.
     */
    private String status;
    private String evento;
    /**
     * dataOcorrencia and dataEvento are separate timestamps, each nullable; neither is derived
     * from the other here.
     */
    private Date dataOcorrencia;
    private Date dataEvento;
    private String proprietario;
    private String operador;
    private String descricao;
    private Boolean smartfone;
    /**
     * posicaoMobile and dispositivoMobile are links to other Realm objects, so the occurrence and
     * those objects must live in the same Realm.
     */
    private PosicaoMobile posicaoMobile;
    private DispositivoMobile dispositivoMobile;
    /**
     * lido is a nullable Boolean, so an occurrence whose read flag was never set is neither true
     * nor false, and unboxing it needs a null check.
     */
    private Boolean lido;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public Date getDataOcorrencia() {
        return dataOcorrencia;
    }

    public void setDataOcorrencia(Date dataOcorrencia) {
        this.dataOcorrencia = dataOcorrencia;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getProprietario() {
        return proprietario;
    }

    public void setProprietario(String proprietario) {
        this.proprietario = proprietario;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Boolean getSmartfone() {
        return smartfone;
    }

    public void setSmartfone(Boolean smartfone) {
        this.smartfone = smartfone;
    }

    public PosicaoMobile getPosicaoMobile() {
        return posicaoMobile;
    }

    public void setPosicaoMobile(PosicaoMobile posicaoMobile) {
        this.posicaoMobile = posicaoMobile;
    }

    public DispositivoMobile getDispositivoMobile() {
        return dispositivoMobile;
    }

    public void setDispositivoMobile(DispositivoMobile dispositivoMobile) {
        this.dispositivoMobile = dispositivoMobile;
    }

    public Boolean getLido() {
        return lido;
    }

    public void setLido(Boolean lido) {
        this.lido = lido;
    }
}
