/*
 * Mutable Realm model of a received notification, with a getter and setter per field; Jackson
 * fills it and skips unknown properties.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.Date;

import org.elviro.rastreamentoveicular.enums.TipoMensagemNotificacao;

/**
 * Notification message, stored in Realm keyed by id. tipoNotificacao is not stored: it is set from
 * tipo where the message is shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MensagemNotificacao extends RealmObject {

    /**
     * id (a Long) and messageid (a String) are separate values; nothing here links one to the
     * other.
     */
    private Long id;
    private String messageid;
    private String titulo;
    private String mensagem;
    private String tipo;
    /**
     * dados is kept as raw text; turning it into a MensagemNotificacaoOcorrencia is left to the
     * code that reads it.
     */
    private String dados;
    /**
     * Both dates are boxed and may be null; nothing in this class sets either of them
     * automatically.
     */
    private Date dataRecebimento;
    private Date dataLeitura;
    @Ignore
    private TipoMensagemNotificacao tipoNotificacao;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getDados() {
        return dados;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }

    public Date getDataRecebimento() {
        return dataRecebimento;
    }

    public void setDataRecebimento(Date dataRecebimento) {
        this.dataRecebimento = dataRecebimento;
    }

    public Date getDataLeitura() {
        return dataLeitura;
    }

    public void setDataLeitura(Date dataLeitura) {
        this.dataLeitura = dataLeitura;
    }

    public TipoMensagemNotificacao getTipoNotificacao() {
        return tipoNotificacao;
    }

    public void setTipoNotificacao(TipoMensagemNotificacao tipoNotificacao) {
        this.tipoNotificacao = tipoNotificacao;
    }
}
