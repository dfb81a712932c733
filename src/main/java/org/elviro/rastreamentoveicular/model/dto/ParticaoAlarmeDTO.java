package org.elviro.rastreamentoveicular.model.dto;

import java.util.Map;
import java.util.Set;

import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;

/**
 * Partition state as received; no equals or hashCode, so instances compare by identity.
 */
public class ParticaoAlarmeDTO {

	private Long id;

	private String descricao;

	private Integer numero;

	private boolean armado;

	private boolean violado;

	private boolean alarmArmDisarm;
	
	/**
	 * Zones keyed by Integer, presumably zone number; the map returned is the live instance, not a
	 * copy.
	 */
	private Map<Integer, ZonaAlarme> zonas;

	/**
	 * Elements are untyped Object, so callers must cast whatever the mapper placed here.
	 */
	private Set<Object> agendas;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the numero
	 */
	public Integer getNumero() {
		return numero;
	}

	/**
	 * @param numero the numero to set
	 */
	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * @return the armado
	 */
	public boolean isArmado() {
		return armado;
	}

	/**
	 * @param armado the armado to set
	 */
	public void setArmado(boolean armado) {
		this.armado = armado;
	}

	/**
	 * @return the violado
	 */
	public boolean isViolado() {
		return violado;
	}

	/**
	 * @param violado the violado to set
	 */
	public void setViolado(boolean violado) {
		this.violado = violado;
	}

	/**
	 * @return the alarmArmDisarm
	 */
	public boolean isAlarmArmDisarm() {
		return alarmArmDisarm;
	}

	/**
	 * @param alarmArmDisarm the alarmArmDisarm to set
	 */
	public void setAlarmArmDisarm(boolean alarmArmDisarm) {
		this.alarmArmDisarm = alarmArmDisarm;
	}

	/**
	 * @return the zonas
	 */
	public Map<Integer, ZonaAlarme> getZonas() {
		return zonas;
	}

	/**
	 * @param zonas the zonas to set
	 */
	public void setZonas(Map<Integer, ZonaAlarme> zonas) {
		this.zonas = zonas;
	}

	public Set<Object> getAgendas() {
		return agendas;
	}

	public void setAgendas(Set<Object> agendas) {
		this.agendas = agendas;
	}
}
