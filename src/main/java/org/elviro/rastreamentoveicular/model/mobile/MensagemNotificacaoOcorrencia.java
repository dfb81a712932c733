/*
 * Read-only holder with getters and no setters; Jackson fills the private fields directly, as each
 * has a matching getter, and skips unknown properties.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Occurrence carried in a notification's dados, read with Jackson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MensagemNotificacaoOcorrencia {

    /**
     * Primitive doubles, so coordinates missing from the JSON read as 0.0, not null.
     */
    private double latitude;
    private double longitude;
    /**
     * The only date field; it is null when the JSON lacks it.
     */
    private Date dataOcorrencia;
    private String localizacao;
    private String proprietario;
    private String placa;
    private String descricao;
    private String evento;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Date getDataOcorrencia() {
        return dataOcorrencia;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public String getProprietario() {
        return proprietario;
    }

    public String getPlaca() {
        return placa;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getEvento() {
        return evento;
    }
}
