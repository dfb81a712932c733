/*
 * Mutable Realm model of three fields with plain accessors and no logic; Jackson fills it and
 * skips unknown properties.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

/**
 * Logged-in user of the session, stored in Realm keyed by id; senha holds the password hash sent
 * at login.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioDados extends RealmObject {

    private Long id;
    private String usuario;
    /**
     * Stored exactly as passed to setSenha; no hashing or checking happens in this class.
     */
    private String senha;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
