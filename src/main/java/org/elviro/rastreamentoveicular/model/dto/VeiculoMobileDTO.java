/*
 * Carries the same sixteen fields as VeiculoMobile but has no accessors; @JsonAutoDetect lets
 * Jackson read and write the private fields directly, and unknown JSON properties are skipped on
 * read.
 */
package org.elviro.rastreamentoveicular.model.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

/**
 * A plain copy of a VeiculoMobile, for the list cached with Gson: the fields carry VeiculoMobile's
 * field names, so the JSON reads back as a List of VeiculoMobile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class VeiculoMobileDTO {

    private Long id;
    private String placa;
    private String chassi;
    private String marca;
    private String modelo;
    private String cor;
    private String responsavel;
    private Boolean smartfone;
    private String frota;
    private Date dataGPS;
    private String tipo;
    private String popLayoutClient;
    private String listaContato;
    private PosicaoMobile posicaoMobile;
    /**
     * A plain List rather than a RealmList, as this class is not a RealmObject; renaming any field
     * here breaks reading the JSON back as VeiculoMobile.
     */
    private List<PosicaoMobile> listaPosicoes;
    private DispositivoMobile dispositivoMobile;
}
