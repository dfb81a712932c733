/*
 * Mutable Realm model with one getter and setter per field and no logic; Jackson fills it from
 * JSON and skips unknown properties. VeiculoMobileDTO mirrors these field names, so a rename here
 * must be made there too.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Vehicle with its last position and device, stored in Realm keyed by placa.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VeiculoMobile extends RealmObject {

    /**
     * placa is the key; id is a separate boxed Long that may be null.
     */
    private String placa;
    private Long id;
    private String chassi;
    private String marca;
    private String modelo;
    private String cor;
    private String responsavel;
    /**
     * Boxed Boolean: null when the JSON leaves it out, so unboxing it needs a null check.
     */
    private Boolean smartfone;
    private String frota;
    /**
     * dataGPS is a nullable Date set only through setDataGPS; it is not derived from
     * posicaoMobile.
     */
    private Date dataGPS;
    /**
     * posicaoMobile is a single link while listaPosicoes is a list of positions; the two are set
     * separately and nothing here requires the single one to be in the list.
     */
    private PosicaoMobile posicaoMobile;
    /**
     * A RealmList, as Realm models need; VeiculoMobileDTO uses a plain List under the same name.
     */
    private RealmList<PosicaoMobile> listaPosicoes;
    private String tipo;
    /**
     * A link to a DispositivoMobile object in the same Realm, or null.
     */
    private DispositivoMobile dispositivoMobile;
    /**
     * popLayoutClient and listaContato are raw Strings; this class does not parse any structure
     * inside them.
     */
    private String popLayoutClient;
    private String listaContato;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChassi() {
        return chassi;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getCor() {
        return cor;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public String getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public Boolean getSmartfone() {
        return smartfone;
    }

    public void setSmartfone(Boolean smartfone) {
        this.smartfone = smartfone;
    }

    public String getFrota() {
        return frota;
    }

    public void setFrota(String frota) {
        this.frota = frota;
    }

    public Date getDataGPS() {
        return dataGPS;
    }

    public void setDataGPS(Date dataGPS) {
        this.dataGPS = dataGPS;
    }

    public PosicaoMobile getPosicaoMobile() {
        return posicaoMobile;
    }

    public void setPosicaoMobile(PosicaoMobile posicaoMobile) {
        this.posicaoMobile = posicaoMobile;
    }

    public RealmList<PosicaoMobile> getListaPosicoes() {
        return listaPosicoes;
    }

    public void setListaPosicoes(RealmList<PosicaoMobile> listaPosicoes) {
        this.listaPosicoes = listaPosicoes;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public DispositivoMobile getDispositivoMobile() {
        return dispositivoMobile;
    }

    public void setDispositivoMobile(DispositivoMobile dispositivoMobile) {
        this.dispositivoMobile = dispositivoMobile;
    }

    public String getPopLayoutClient() {
        return popLayoutClient;
    }

    public void setPopLayoutClient(String popLayoutClient) {
        this.popLayoutClient = popLayoutClient;
    }

    public String getListaContato() {
        return listaContato;
    }

    public void setListaContato(String listaContato) {
        this.listaContato = listaContato;
    }
}
