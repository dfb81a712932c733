/*
 * Realm-persisted record of tracking settings for a smartphone: a key, imei, platform and version
 * strings, two Boolean flags, a placa and an Integer rate. Jackson fills it from JSON and skips
 * unknown properties. Only the no-argument constructor sets defaults, for key and plataforma; the
 * full constructor and the setters store their values as given.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RastreioSmartphone extends RealmObject
{
    /**
     * The no-arg constructor sets key to "UNIQUE", so every instance built that way starts with
     * the same key value.
     */
    private String key;
    private String imei;
    private String plataforma;
    private String versaoApp;
    private String versaoDevice;
    /**
     * Boolean wrappers: null is distinct from false, and testing a null value directly in an if
     * unboxes it and throws NullPointerException.
     */
    private Boolean permissaoRastreio;
    private Boolean primeiraOferta;
    private String placa;
    private Integer taxaAtualizacao;

    /**
     * Jackson builds instances through this constructor before applying setters, so JSON carrying
     * only imei yields key "UNIQUE" and plataforma "android", with every other field null.
     */
    public RastreioSmartphone()
    {
        key = "UNIQUE";
        plataforma = "android";
    }

    /**
     * Applies neither default: passing null for key or plataforma leaves them null instead of
     * "UNIQUE" and "android".
     */
    public RastreioSmartphone(String key, String imei, String plataforma, String versaoApp, String versaoDevice, Boolean permissaoRastreio, Boolean primeiraOferta, String placa, Integer taxaAtualizacao)
    {
        this.key = key;
        this.imei = imei;
        this.plataforma = plataforma;
        this.versaoApp = versaoApp;
        this.versaoDevice = versaoDevice;
        this.permissaoRastreio = permissaoRastreio;
        this.primeiraOferta = primeiraOferta;
        this.placa = placa;
        this.taxaAtualizacao = taxaAtualizacao;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getImei()
    {
        return imei;
    }

    public void setImei(String imei)
    {
        this.imei = imei;
    }

    public String getPlataforma()
    {
        return plataforma;
    }

    public void setPlataforma(String plataforma)
    {
        this.plataforma = plataforma;
    }

    public String getVersaoApp()
    {
        return versaoApp;
    }

    public void setVersaoApp(String versaoApp)
    {
        this.versaoApp = versaoApp;
    }

    public String getVersaoDevice()
    {
        return versaoDevice;
    }

    public void setVersaoDevice(String versaoDevice)
    {
        this.versaoDevice = versaoDevice;
    }

    public Boolean getPermissaoRastreio()
    {
        return permissaoRastreio;
    }

    public void setPermissaoRastreio(Boolean permissaoRastreio)
    {
        this.permissaoRastreio = permissaoRastreio;
    }

    public Boolean getPrimeiraOferta()
    {
        return primeiraOferta;
    }

    public void setPrimeiraOferta(Boolean primeiraOferta)
    {
        this.primeiraOferta = primeiraOferta;
    }

    public String getPlaca()
    {
        return placa;
    }

    public void setPlaca(String placa)
    {
        this.placa = placa;
    }

    public Integer getTaxaAtualizacao()
    {
        return taxaAtualizacao;
    }

    public void setTaxaAtualizacao(Integer taxaAtualizacao)
    {
        this.taxaAtualizacao = taxaAtualizacao;
    }
}
