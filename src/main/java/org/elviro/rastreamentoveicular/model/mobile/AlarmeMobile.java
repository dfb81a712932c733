/*
 * Stores a flat set of identifiers, text, coordinates, flags and readings, plus two linked lists
 * of child records, in a Realm-persisted object that Jackson can also fill from JSON. Data comes
 * in through the setters, or through Jackson calling them, and goes out through the getters. No
 * accessor validates or transforms a value. The object links to its ParticaoAlarme and
 * UsuarioAlarme records through two RealmLists, so those child types are stored and loaded with
 * it. No field carries @PrimaryKey, so Realm does not enforce that id is unique.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * With ignoreUnknown set, extra keys in the incoming JSON are dropped instead of raising an error,
 * so payloads may carry more fields than are declared here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmeMobile extends RealmObject {

    /**
     * The identifier fields are boxed Long, so they stay null when they are absent from the JSON
     * or never set. Callers that unbox them into long must check for null first.
     */
    private Long id;
    private Long id_cliente;
    private Long id_endereco;
    private Long id_receptora_grupo;
    private Long aplicacaoid;
    private Long usuariocadastro;
    private Long usuarioatualizacao;

    private String numero;
    private String proprietario;
    private String apelido;
    private String fusoProp;
    private String endereco;
    /**
     * lat and lng are primitive double, so a missing value reads as 0.0 and cannot be told apart
     * from a real coordinate of 0. The same holds for the false or 0 defaults of the boolean and
     * int fields below.
     */
    private double lat;
    private double lng;
    private boolean deletado;
    private String nome;
    private boolean lido;
    private boolean icone;
    private boolean foto;
    /**
     * horasTimeout is a boxed Integer and can be null, unlike contadorComandos, which defaults to
     * 0.
     */
    private Integer horasTimeout;
    private int contadorComandos;

    /**
     * Realm stores these as links to ParticaoAlarme and UsuarioAlarme objects. On an instance
     * created with new, both fields start null, so getParticoes and getUsuarios return null until
     * a list is set or Jackson fills it.
     */
    private RealmList<ParticaoAlarme> particoes;
    private RealmList<UsuarioAlarme> usuarios;

    /**
     * Battery and signal readings are primitives with no unit or range check here; any double or
     * int the setter receives is stored unchanged.
     */
    private double bateriaExterna;
    private double bateriaInterna;
    private int sinalGSM;
    private int sinalWiFi;

    private String lastInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(Long id_cliente) {
        this.id_cliente = id_cliente;
    }

    public Long getId_endereco() {
        return id_endereco;
    }

    public void setId_endereco(Long id_endereco) {
        this.id_endereco = id_endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getApelido() {
        return apelido;
    }

    public void setApelido(String apelido) {
        this.apelido = apelido;
    }

    public Long getId_receptora_grupo() {
        return id_receptora_grupo;
    }

    public void setId_receptora_grupo(Long id_receptora_grupo) {
        this.id_receptora_grupo = id_receptora_grupo;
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

    public String getFusoProp() {
        return fusoProp;
    }

    public void setFusoProp(String fusoProp) {
        this.fusoProp = fusoProp;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getProprietario() {
        return proprietario;
    }

    public void setProprietario(String proprietario) {
        this.proprietario = proprietario;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isLido() {
        return lido;
    }

    public void setLido(boolean lido) {
        this.lido = lido;
    }

    public boolean isIcone() {
        return icone;
    }

    public void setIcone(boolean icone) {
        this.icone = icone;
    }

    public boolean isFoto() {
        return foto;
    }

    public void setFoto(boolean foto) {
        this.foto = foto;
    }

    public Integer getHorasTimeout() {
        return horasTimeout;
    }

    public void setHorasTimeout(Integer horasTimeout) {
        this.horasTimeout = horasTimeout;
    }

    public int getContadorComandos() {
        return contadorComandos;
    }

    public void setContadorComandos(int contadorComandos) {
        this.contadorComandos = contadorComandos;
    }

    public double getBateriaExterna() {
        return bateriaExterna;
    }

    public void setBateriaExterna(double bateriaExterna) {
        this.bateriaExterna = bateriaExterna;
    }

    public double getBateriaInterna() {
        return bateriaInterna;
    }

    public void setBateriaInterna(double bateriaInterna) {
        this.bateriaInterna = bateriaInterna;
    }

    public int getSinalGSM() {
        return sinalGSM;
    }

    public void setSinalGSM(int sinalGSM) {
        this.sinalGSM = sinalGSM;
    }

    public int getSinalWiFi() {
        return sinalWiFi;
    }

    public void setSinalWiFi(int sinalWiFi) {
        this.sinalWiFi = sinalWiFi;
    }

    public String getLastInfo() {
        return lastInfo;
    }

    public void setLastInfo(String lastInfo) {
        this.lastInfo = lastInfo;
    }

    /**
     * Returns the field's list itself rather than a copy, so changes made through the returned
     * list alter this object's links.
     */
    public RealmList<ParticaoAlarme> getParticoes() {
        return particoes;
    }

    public void setParticoes(RealmList<ParticaoAlarme> particoes) {
        this.particoes = particoes;
    }

    public RealmList<UsuarioAlarme> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(RealmList<UsuarioAlarme> usuarios) {
        this.usuarios = usuarios;
    }
}
