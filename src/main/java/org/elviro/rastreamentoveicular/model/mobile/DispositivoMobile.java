/*
 * Holds three identifying strings, several summary values and a linked list of PosicaoMobile
 * records in a Realm-persisted object filled from JSON. The summary values arrive as both Strings
 * and doubles and are stored as given. None of them is calculated from the positions in
 * listPosicaoMobile.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DispositivoMobile extends RealmObject {

    /**
     * The capitalized field names differ from the accessors. With Jackson's default bean naming,
     * getNumero and setNumero bind the JSON key numero, and the private field named Numero is not
     * matched directly.
     */
    private String Numero;
    private String NumeroStr;
    private String FabricanteCodigo;
    private String viagemDistanciaTotal;
    private String tempoTotalLigado;
    private String tempoTotalLigadoParado;
    private String tempoTotalParado;
    private double viagemVelMaxima;
    private double viagemVelocidadeMedia;

    /**
     * This field starts null on an instance created with new, so getListPosicaoMobile returns null
     * until a list is set. Callers that iterate it must check for null.
     */
    private RealmList<PosicaoMobile> listPosicaoMobile;

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public String getNumeroStr() {
        return NumeroStr;
    }

    public void setNumeroStr(String numeroStr) {
        NumeroStr = numeroStr;
    }

    public String getFabricanteCodigo() {
        return FabricanteCodigo;
    }

    public void setFabricanteCodigo(String fabricanteCodigo) {
        FabricanteCodigo = fabricanteCodigo;
    }

    public String getViagemDistanciaTotal() {
        return viagemDistanciaTotal;
    }

    public void setViagemDistanciaTotal(String viagemDistanciaTotal) {
        this.viagemDistanciaTotal = viagemDistanciaTotal;
    }

    public String getTempoTotalLigado() {
        return tempoTotalLigado;
    }

    public void setTempoTotalLigado(String tempoTotalLigado) {
        this.tempoTotalLigado = tempoTotalLigado;
    }

    public String getTempoTotalLigadoParado() {
        return tempoTotalLigadoParado;
    }

    public void setTempoTotalLigadoParado(String tempoTotalLigadoParado) {
        this.tempoTotalLigadoParado = tempoTotalLigadoParado;
    }

    public String getTempoTotalParado() {
        return tempoTotalParado;
    }

    public void setTempoTotalParado(String tempoTotalParado) {
        this.tempoTotalParado = tempoTotalParado;
    }

    public double getViagemVelMaxima() {
        return viagemVelMaxima;
    }

    public void setViagemVelMaxima(double viagemVelMaxima) {
        this.viagemVelMaxima = viagemVelMaxima;
    }

    public double getViagemVelocidadeMedia() {
        return viagemVelocidadeMedia;
    }

    public void setViagemVelocidadeMedia(double viagemVelocidadeMedia) {
        this.viagemVelocidadeMedia = viagemVelocidadeMedia;
    }

    public RealmList<PosicaoMobile> getListPosicaoMobile() {
        return listPosicaoMobile;
    }

    /**
     * Stores the given list reference, so later changes to that list show through this object.
     */
    public void setListPosicaoMobile(RealmList<PosicaoMobile> listPosicaoMobile) {
        this.listPosicaoMobile = listPosicaoMobile;
    }
}
