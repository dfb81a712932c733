/*
 * Data carrier for one alarm panel: identifiers and ownership ids, a display name and alias,
 * battery and signal readings, last info text, address and coordinates, display flags, a timeout
 * and a command counter. Partitions and users are each kept twice, once as maps keyed by Integer
 * and once as lists. Nothing in the class links the two forms, so whoever fills it decides whether
 * they agree. Every method only returns or replaces one field; accessor names such as
 * getId_cliente also set the property names a bean mapper like Jackson reads and writes.
 */
package org.elviro.rastreamentoveicular.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.model.mobile.UsuarioAlarme;

@JsonIgnoreProperties
public class AlarmeMobileDTO {
	private String numero;
	private String lastInfo;
	private double bateriaInterna;
	private int sinalGSM;
	private int sinalWiFi;
	/**
	 * Partitions keyed by an Integer; filled only through setParticoes and independent of
	 * particoesList.
	 */
	private Map<Integer, ParticaoAlarmeDTO> particoes;
	/**
	 * Users keyed by an Integer; independent of usuariosList.
	 */
	private Map<Integer, UsuarioAlarme> usuarios;
	private List<UsuarioAlarme> usuariosList;
	private List<ParticaoAlarmeDTO> particoesList;

	/**
	 * Ids are boxed Long, so a missing value stays null, unlike the primitive fields below that
	 * fall back to 0 or false.
	 */
	private Long id;
	private String apelido;
	private Long id_receptora_grupo;
	private Long id_cliente;
	private Long id_empresa;
	private Long id_endereco;
	private Long aplicacaoid;
	private boolean deletado;
	private Long usuariocadastro;
	private Long usuarioatualizacao;

	private String fusoProp;
	private String endereco;
	/**
	 * Primitive coordinates default to 0.0, so an unset position cannot be told apart from
	 * latitude 0, longitude 0.
	 */
	private double lat;
	private double lng;
	private boolean lido;
	private boolean icone;
	private boolean foto;
	private int horasTimeout;
	private int contadorComandos;

	/**
	 * Two string fields declared in one statement; each has its own getter and setter further
	 * down.
	 */
	private String proprietario, nome;
	private double bateriaExterna;
	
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

	public Long getId_empresa() {
		return id_empresa;
	}

	public void setId_empresa(Long id_empresa) {
		this.id_empresa = id_empresa;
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

	/**
	 * Boolean getters use the is prefix, so bean tools expose this as property deletado.
	 */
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

	public int getHorasTimeout() {
		return horasTimeout;
	}

	public void setHorasTimeout(int horasTimeout) {
		this.horasTimeout = horasTimeout;
	}

	public int getContadorComandos() {
		return contadorComandos;
	}

	public void setContadorComandos(int contadorComandos) {
		this.contadorComandos = contadorComandos;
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

	public double getBateriaExterna() {
		return bateriaExterna;
	}

	public void setBateriaExterna(double bateriaExterna) {
		this.bateriaExterna = bateriaExterna;
	}
	
	public String getLastInfo() {
		return lastInfo;
	}

	public void setLastInfo(String lastInfo) {
		this.lastInfo = lastInfo;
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

	/**
	 * Returns the stored map itself, so changes made by the caller show up in this object.
	 */
	public Map<Integer, ParticaoAlarmeDTO> getParticoes() {
		return particoes;
	}

	/**
	 * Replaces the user map by reference; usuariosList is left as it was.
	 */
	public void setUsuarios(Map<Integer, UsuarioAlarme> usuarios) {
		this.usuarios = usuarios;
	}

	public List<UsuarioAlarme> getUsuariosList() {
		return usuariosList;
	}

	public void setUsuariosList(List<UsuarioAlarme> usuariosList) {
		this.usuariosList = usuariosList;
	}

	/**
	 * Replaces the partition map by reference; particoesList is left as it was.
	 */
	public void setParticoes(Map<Integer, ParticaoAlarmeDTO> particoes) {
		this.particoes = particoes;
	}

	public Map<Integer, UsuarioAlarme> getUsuarios() {
		return usuarios;
	}


	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ParticaoAlarmeDTO> getParticoesList() {
		return particoesList;
	}

	public void setParticoesList(List<ParticaoAlarmeDTO> particoesList) {
		this.particoesList = particoesList;
	}
}
