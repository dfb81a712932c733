/*
 * Holds an id, eighteen text fields and six numeric summary fields in a Realm-persisted object
 * that Jackson can fill from JSON, ignoring keys it does not declare. The text fields are stored
 * and returned exactly as received, with no parsing, so callers must decode any structure inside
 * them. The numeric fields are typed and kept separately, and they are the only values here that
 * callers can use without parsing. Nothing links the two groups: the class neither derives the
 * summary numbers from the text fields nor checks that they agree.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true )
public class DashboardVeiculoMobile extends RealmObject {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Each of these is a plain String whose content the class never inspects. A null from the
     * JSON, or a field never set, stays null, and the getter returns it unchanged.
     */
    private String tempoTotalLigado;
    private String qtdadeViagensEstacionamento;
    private String qtdadeOnlineOffline;
    private String tempoTiposVias;
    /**
     * The four Top20 fields are still single Strings, so this class enforces no limit on how many
     * entries they hold.
     */
    private String qtdadeTop20Eventos;
    private String tempoTop20EnderecosComMotorOcioso;
    private String tempoTop20EnderecosComIgnicaoOff;
    private String tempoTop20CercasDentro;
    private String minutosMotoristasVinculados;
    /**
     * The fields ending in PorDia are also raw Strings; this class checks neither their length nor
     * their ordering.
     */
    private String kmPorDia;
    private String velPorDia;
    private String temposIgnicaoPorDia;
    private String bloqueadoPorDia;
    private String viagensEstacionamentoPorDia;
    private String onlineOfflinePorDia;
    private String temposViasPorDia;
    private String qtdadeEventosEspeciaisPorDia;
    private String qtdadeInfracoesPorDia;
    /**
     * The two time totals are long while tempoMotorOciosoResumo is double. Under Jackson's default
     * coercion, a fractional JSON value such as 3600.7 sent for a long field is truncated to 3600,
     * while the double field keeps 3600.7.
     */
    private long tempoLigadoResumo; //total time on
    private double tempoMotorOciosoResumo; //total idle time
    private long tempoDesligaResumo; // total time off
    /**
     * distanciaPercorridaResumo and the two speed fields default to 0.0 when absent, so a zero
     * reading cannot be told apart from a missing one.
     */
    private double distanciaPercorridaResumo; // distance total
    private double velocidadeMaximaResumo; // max speed
    private double velocidadeMediaResumo; // average speed

    public String getTempoTotalLigado() {
        return tempoTotalLigado;
    }

    public void setTempoTotalLigado(String tempoTotalLigado) {
        this.tempoTotalLigado = tempoTotalLigado;
    }

    public String getQtdadeViagensEstacionamento() {
        return qtdadeViagensEstacionamento;
    }

    public void setQtdadeViagensEstacionamento(String qtdadeViagensEstacionamento) {
        this.qtdadeViagensEstacionamento = qtdadeViagensEstacionamento;
    }

    public String getQtdadeOnlineOffline() {
        return qtdadeOnlineOffline;
    }

    public void setQtdadeOnlineOffline(String qtdadeOnlineOffline) {
        this.qtdadeOnlineOffline = qtdadeOnlineOffline;
    }

    public String getTempoTiposVias() {
        return tempoTiposVias;
    }

    public void setTempoTiposVias(String tempoTiposVias) {
        this.tempoTiposVias = tempoTiposVias;
    }

    public String getQtdadeTop20Eventos() {
        return qtdadeTop20Eventos;
    }

    public void setQtdadeTop20Eventos(String qtdadeTop20Eventos) {
        this.qtdadeTop20Eventos = qtdadeTop20Eventos;
    }

    public String getTempoTop20EnderecosComMotorOcioso() {
        return tempoTop20EnderecosComMotorOcioso;
    }

    public void setTempoTop20EnderecosComMotorOcioso(String tempoTop20EnderecosComMotorOcioso) {
        this.tempoTop20EnderecosComMotorOcioso = tempoTop20EnderecosComMotorOcioso;
    }

    public String getTempoTop20EnderecosComIgnicaoOff() {
        return tempoTop20EnderecosComIgnicaoOff;
    }

    public void setTempoTop20EnderecosComIgnicaoOff(String tempoTop20EnderecosComIgnicaoOff) {
        this.tempoTop20EnderecosComIgnicaoOff = tempoTop20EnderecosComIgnicaoOff;
    }

    public String getTempoTop20CercasDentro() {
        return tempoTop20CercasDentro;
    }

    public void setTempoTop20CercasDentro(String tempoTop20CercasDentro) {
        this.tempoTop20CercasDentro = tempoTop20CercasDentro;
    }

    public String getMinutosMotoristasVinculados() {
        return minutosMotoristasVinculados;
    }

    public void setMinutosMotoristasVinculados(String minutosMotoristasVinculados) {
        this.minutosMotoristasVinculados = minutosMotoristasVinculados;
    }

    public String getKmPorDia() {
        return kmPorDia;
    }

    public void setKmPorDia(String kmPorDia) {
        this.kmPorDia = kmPorDia;
    }

    public String getVelPorDia() {
        return velPorDia;
    }

    public void setVelPorDia(String velPorDia) {
        this.velPorDia = velPorDia;
    }

    public String getTemposIgnicaoPorDia() {
        return temposIgnicaoPorDia;
    }

    public void setTemposIgnicaoPorDia(String temposIgnicaoPorDia) {
        this.temposIgnicaoPorDia = temposIgnicaoPorDia;
    }

    public String getBloqueadoPorDia() {
        return bloqueadoPorDia;
    }

    public void setBloqueadoPorDia(String bloqueadoPorDia) {
        this.bloqueadoPorDia = bloqueadoPorDia;
    }

    public String getViagensEstacionamentoPorDia() {
        return viagensEstacionamentoPorDia;
    }

    public void setViagensEstacionamentoPorDia(String viagensEstacionamentoPorDia) {
        this.viagensEstacionamentoPorDia = viagensEstacionamentoPorDia;
    }

    public String getOnlineOfflinePorDia() {
        return onlineOfflinePorDia;
    }

    public void setOnlineOfflinePorDia(String onlineOfflinePorDia) {
        this.onlineOfflinePorDia = onlineOfflinePorDia;
    }

    public String getTemposViasPorDia() {
        return temposViasPorDia;
    }

    public void setTemposViasPorDia(String temposViasPorDia) {
        this.temposViasPorDia = temposViasPorDia;
    }

    public String getQtdadeEventosEspeciaisPorDia() {
        return qtdadeEventosEspeciaisPorDia;
    }

    public void setQtdadeEventosEspeciaisPorDia(String qtdadeEventosEspeciaisPorDia) {
        this.qtdadeEventosEspeciaisPorDia = qtdadeEventosEspeciaisPorDia;
    }

    public String getQtdadeInfracoesPorDia() {
        return qtdadeInfracoesPorDia;
    }

    public void setQtdadeInfracoesPorDia(String qtdadeInfracoesPorDia) {
        this.qtdadeInfracoesPorDia = qtdadeInfracoesPorDia;
    }

    public long getTempoLigadoResumo() {
        return tempoLigadoResumo;
    }

    /**
     * Accepts any long, including negative values. No unit conversion happens between what is set
     * here and what getTempoLigadoResumo returns.
     */
    public void setTempoLigadoResumo(long tempoLigadoResumo) {
        this.tempoLigadoResumo = tempoLigadoResumo;
    }

    public double getTempoMotorOciosoResumo() {
        return tempoMotorOciosoResumo;
    }

    public void setTempoMotorOciosoResumo(double tempoMotorOciosoResumo) {
        this.tempoMotorOciosoResumo = tempoMotorOciosoResumo;
    }

    public long getTempoDesligaResumo() {
        return tempoDesligaResumo;
    }

    public void setTempoDesligaResumo(long tempoDesligaResumo) {
        this.tempoDesligaResumo = tempoDesligaResumo;
    }

    public double getDistanciaPercorridaResumo() {
        return distanciaPercorridaResumo;
    }

    public void setDistanciaPercorridaResumo(double distanciaPercorridaResumo) {
        this.distanciaPercorridaResumo = distanciaPercorridaResumo;
    }

    public double getVelocidadeMaximaResumo() {
        return velocidadeMaximaResumo;
    }

    public void setVelocidadeMaximaResumo(double velocidadeMaximaResumo) {
        this.velocidadeMaximaResumo = velocidadeMaximaResumo;
    }

    /**
     * Returns the stored average as it was set. It is not recomputed from distance and time, so it
     * may differ from distanciaPercorridaResumo divided by any of the stored times.
     */
    public double getVelocidadeMediaResumo() {
        return velocidadeMediaResumo;
    }

    public void setVelocidadeMediaResumo(double velocidadeMediaResumo) {
        this.velocidadeMediaResumo = velocidadeMediaResumo;
    }
}
