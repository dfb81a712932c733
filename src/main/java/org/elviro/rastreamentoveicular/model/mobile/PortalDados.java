/*
 * Realm-persisted description of a portal: ids, a name, a url, a code, a REST address split into
 * host and port, and a list of PortalParametros records. Jackson fills it from JSON, ignoring
 * unknown properties, and every field is a wrapper or String, so anything missing reads back as
 * null.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmList;
import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PortalDados extends RealmObject
{
    /**
     * The explicit name matches the field name, so the JSON key stays "id" even if the field or
     * its getter is later renamed.
     */
    @JsonProperty("id")
    private Long id;
    private Long appIdEspelho;
    private String nome;
    private String url;
    private String codigoMobile;
    private String restIp;
    /**
     * Boxed, so a missing port reads back as null rather than 0; unboxing getRestPorta() into an
     * int throws NullPointerException in that case.
     */
    private Integer restPorta;
    /**
     * List of PortalParametros records held by reference, since both the constructor and the
     * setter assign the given list.
     */
    private RealmList<PortalParametros> portalParametrosList;

    public PortalDados()
    {

    }
    /**
     * Assigns all eight fields exactly as given, with no null or range checks, so any of them may
     * end up null.
     */
    public PortalDados(Long id, Long appIdEspelho, String nome, String url, String codigoMobile, String restIp, Integer restPorta, RealmList<PortalParametros> portalParametrosList)
    {
        this.id = id;
        this.appIdEspelho = appIdEspelho;
        this.nome = nome;
        this.url = url;
        this.codigoMobile = codigoMobile;
        this.restIp = restIp;
        this.restPorta = restPorta;
        this.portalParametrosList = portalParametrosList;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getAppIdEspelho()
    {
        return appIdEspelho;
    }

    public void setAppIdEspelho(Long appIdEspelho)
    {
        this.appIdEspelho = appIdEspelho;
    }

    public String getNome()
    {
        return nome;
    }

    public void setNome(String nome)
    {
        this.nome = nome;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getCodigoMobile()
    {
        return codigoMobile;
    }

    public void setCodigoMobile(String codigoMobile)
    {
        this.codigoMobile = codigoMobile;
    }

    public String getRestIp()
    {
        return restIp;
    }

    public void setRestIp(String restIp)
    {
        this.restIp = restIp;
    }

    public Integer getRestPorta()
    {
        return restPorta;
    }

    public void setRestPorta(Integer restPorta)
    {
        this.restPorta = restPorta;
    }

    public RealmList<PortalParametros> getPortalParametrosList()
    {
        return portalParametrosList;
    }

    public void setPortalParametrosList(RealmList<PortalParametros> portalParametrosList)
    {
        this.portalParametrosList = portalParametrosList;
    }
}
