/*
 * Mutable Realm model of one delivery with a getter and setter per field and no logic; Jackson
 * skips unknown JSON properties when it reads one.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

/**
 * Delivery of a route, stored in Realm keyed by codigo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntregaMobile extends RealmObject {

    /**
     * Boxed Integer; a delivery built without setCodigo holds null here.
     */
    private Integer codigo;
    /**
     * ordem is an Integer position, and nothing here checks that it is unique or in range within a
     * route.
     */
    private Integer ordem;
    /**
     * status is free text, not an enum, so any value the portal sends is stored unchanged.
     */
    private String status;
    /**
     * rota holds a route number while rotaMobile holds the linked route object; they are set
     * separately and nothing here keeps them in agreement.
     */
    private Integer rota;
    private String placa;
    private String cep;
    private String endereco;
    private String numero;
    private String cliente;
    private RotaMobile rotaMobile;
    /**
     * imagemVisu is a plain String; the photo's bytes travel in ImagemUploadDto, not here.
     */
    private String imagemVisu;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getOrdem() {
        return ordem;
    }

    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getRota() {
        return rota;
    }

    public void setRota(Integer rota) {
        this.rota = rota;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public RotaMobile getRotaMobile() {
        return rotaMobile;
    }

    public void setRotaMobile(RotaMobile rotaMobile) {
        this.rotaMobile = rotaMobile;
    }

    public String getImagemVisu() {
        return imagemVisu;
    }

    public void setImagemVisu(String imagemVisu) {
        this.imagemVisu = imagemVisu;
    }
}
