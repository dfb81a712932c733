/*
 * Read-only holder with getters and no setters; Jackson fills id and nome straight into the
 * private fields and ignores unknown properties.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Integration company offered for a vehicle, read with Jackson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntegracaoEmpresa {

    private Long id;
    private String nome;

    public Long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }
}
