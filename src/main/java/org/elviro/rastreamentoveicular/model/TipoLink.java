/*
 * Persisted record of one link, holding an id, a link type, the link text and an environment
 * label; it has no logic beyond field access.
 */
package org.elviro.rastreamentoveicular.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

/**
 * Jackson skips JSON keys that have no matching property here instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TipoLink extends RealmObject{

	private long id;

	private String tipoLink;

	private String link;

	private String ambiente;

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	public void setTipoLink(String tipoLink) {
		this.tipoLink = tipoLink;
	}

	public String getTipoLink() {
		return this.tipoLink;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return this.link;
	}

	public void setAmbiente(String ambiente) {
		this.ambiente = ambiente;
	}

	public String getAmbiente() {
		return this.ambiente;
	}
}
