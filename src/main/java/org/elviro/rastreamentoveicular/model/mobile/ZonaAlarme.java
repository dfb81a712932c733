/*
 * Holds one alarm zone record that Realm persists and that Jackson can fill from JSON, skipping
 * any JSON properties the class does not declare. The nine fields are set either all at once
 * through the full constructor or one by one through the setters, and the getters read them back.
 * Nothing is computed or checked here, so a null or out-of-range value is stored exactly as given.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZonaAlarme extends RealmObject {

    private Long id;
    private Long id_particao;
    private Integer numero_zona;
    private String descricao;
    private Long aplicacaoid;
    /**
     * Primitive booleans, so a record built through the no-argument constructor or from JSON that
     * omits them starts as false, while the boxed Long and Integer fields stay null.
     */
    private boolean deletado;
    private Long usuariocadastro;
    private Long usuarioatualizacao;
    private boolean lido;

    /**
     * Realm needs a public no-argument constructor to create managed instances, and Jackson uses
     * it before calling the setters, so removing it breaks both.
     */
    public ZonaAlarme() {}

    public ZonaAlarme(Long id, Long id_particao, Integer numero_zona, String descricao, Long aplicacaoid, boolean deletado, Long usuariocadastro, Long usuarioatualizacao, boolean lido){
        this.id = id;
        this.id_particao = id_particao;
        this.numero_zona = numero_zona;
        this.descricao = descricao;
        this.aplicacaoid = aplicacaoid;
        this.deletado = deletado;
        this.usuariocadastro = usuariocadastro;
        this.usuarioatualizacao = usuarioatualizacao;
        this.lido = lido;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId_particao() {
        return id_particao;
    }

    public void setId_particao(Long id_particao) {
        this.id_particao = id_particao;
    }

    public Integer getNumero_zona() {
        return numero_zona;
    }

    public void setNumero_zona(Integer numero_zona) {
        this.numero_zona = numero_zona;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getAplicacaoid() {
        return aplicacaoid;
    }

    public void setAplicacaoid(Long aplicacaoid) {
        this.aplicacaoid = aplicacaoid;
    }

    public boolean isDeletado() {
        return deletado;
    }

    public void setDeletado(boolean deletado) {
        this.deletado = deletado;
    }

    public Long getUsuariocadastro() {
        return usuariocadastro;
    }

    public void setUsuariocadastro(Long usuariocadastro) {
        this.usuariocadastro = usuariocadastro;
    }

    public Long getUsuarioatualizacao() {
        return usuarioatualizacao;
    }

    public void setUsuarioatualizacao(Long usuarioatualizacao) {
        this.usuarioatualizacao = usuarioatualizacao;
    }

    public boolean isLido() {
        return lido;
    }

    public void setLido(boolean lido) {
        this.lido = lido;
    }
}
