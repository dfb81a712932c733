/*
 * Realm-persisted session that bundles a token and its expiration date with links to PortalDados,
 * UsuarioDados and RastreioSmartphone records. Jackson reads and writes the token, the date and
 * the linked records, and skips unknown properties. chave and ultimaOcorrencia are stored by Realm
 * but kept out of JSON in both directions.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessaoMobile extends RealmObject
{
    @JsonIgnore
    private String chave;
    @JsonIgnore
    private Long ultimaOcorrencia;
    private String token;
    /**
     * Nothing in this class compares expirationDate with the clock; it is only held and returned.
     */
    private Date expirationDate;
    /**
     * Each link holds the reference passed to the constructor or setter, and a null argument
     * leaves that link empty.
     */
    private PortalDados portalDados;
    private UsuarioDados usuarioDados;
    private RastreioSmartphone rastreioSmartphone;

    public SessaoMobile()
    {

    }

    /**
     * Besides the setters, this constructor is the way chave and ultimaOcorrencia get values,
     * since JSON never fills them.
     */
    public SessaoMobile(String chave, Long ultimaOcorrencia, String token, Date expirationDate, PortalDados portalDados, UsuarioDados usuarioDados, RastreioSmartphone rastreioSmartphone)
    {
        this.chave = chave;
        this.ultimaOcorrencia = ultimaOcorrencia;
        this.token = token;
        this.expirationDate = expirationDate;
        this.portalDados = portalDados;
        this.usuarioDados = usuarioDados;
        this.rastreioSmartphone = rastreioSmartphone;
    }

    public String getChave()
    {
        return chave;
    }

    public void setChave(String chave)
    {
        this.chave = chave;
    }

    public Long getUltimaOcorrencia()
    {
        return ultimaOcorrencia;
    }

    public void setUltimaOcorrencia(Long ultimaOcorrencia)
    {
        this.ultimaOcorrencia = ultimaOcorrencia;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public PortalDados getPortalDados()
    {
        return portalDados;
    }

    public void setPortalDados(PortalDados portalDados)
    {
        this.portalDados = portalDados;
    }

    public UsuarioDados getUsuarioDados()
    {
        return usuarioDados;
    }

    public void setUsuarioDados(UsuarioDados usuarioDados)
    {
        this.usuarioDados = usuarioDados;
    }

    public RastreioSmartphone getRastreioSmartphone()
    {
        return rastreioSmartphone;
    }

    public void setRastreioSmartphone(RastreioSmartphone rastreioSmartphone)
    {
        this.rastreioSmartphone = rastreioSmartphone;
    }
}
