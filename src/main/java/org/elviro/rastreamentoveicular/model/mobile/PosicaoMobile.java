/*
 * Realm-persisted snapshot of one tracked position: latitude and longitude, speed, several
 * readings, event fields, a driver string and timestamps. Jackson fills it from JSON through the
 * getters and setters and drops unknown properties. Every field is a wrapper type or a String, so
 * any absent value is null, never zero. Dates stay as raw strings, and the class computes nothing
 * itself; each accessor only stores or returns one field.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PosicaoMobile extends RealmObject
{
    /**
     * Being a Long, id can be null on a record that has not been given one, unlike the primitive
     * ids in ParticaoAlarme and UsuarioAlarme.
     */
    private Long id;
    /**
     * dataGPS, dataGtw and dataEvento are kept as text; nothing here parses them or checks their
     * format, so sorting or comparing them is up to the caller.
     */
    private String dataGPS;
    private String dataGtw;
    private Double latitude;
    private Double longitude;
    private String localizacao;
    private Integer statusIgnicao;
    private Integer statusBloqueio;
    private String descricaoEvento;
    /**
     * odometroStr and odometro are independent properties: setting one never updates the other, so
     * a record may carry either, both or neither.
     */
    private String odometroStr;
    private Integer odometro;

    private String dataEvento;
    private String horimetro;
    private Double velocidade;
    private String flag;
    private String popLayoutClient;
    private Double nivelCombustivel;
    /**
     * Jackson takes the property name from getEvento_id, so the JSON key is "evento_id" with the
     * underscore kept.
     */
    private Integer evento_id;
    private Double temperatura;
    private String bateriaVeiculo;
    /**
     * proa is a Double here but an Integer in PosicaoMobileOff, so copying between the two types
     * needs an explicit conversion, with rounding or truncation chosen by the caller.
     */
    private Double proa;
    private String urlVideo;
    private String motorista;
    private Integer rpm;
    /**
     * bateria is a String here while PosicaoMobileOff holds it as an Integer, so moving it across
     * requires parsing.
     */
    private String bateria;

    public PosicaoMobile()
    {

    }

    /**
     * Sets only twelve fields. odometroStr, odometro, horimetro, flag, popLayoutClient,
     * nivelCombustivel, evento_id, temperatura, bateriaVeiculo, proa, urlVideo, rpm and bateria
     * stay null until their setters run. dataEvento comes before descricaoEvento and both are
     * Strings, so swapping them still compiles.
     */
    public PosicaoMobile(Long id, String dataGPS, String dataGtw, Double latitude, Double longitude, String localizacao, Integer statusIgnicao, Integer statusBloqueio, String dataEvento, String descricaoEvento, Double velocidade, String motorista)
    {
        this.id = id;
        this.dataGPS = dataGPS;
        this.dataGtw = dataGtw;
        this.latitude = latitude;
        this.longitude = longitude;
        this.localizacao = localizacao;
        this.statusIgnicao = statusIgnicao;
        this.statusBloqueio = statusBloqueio;
        this.dataEvento = dataEvento;
        this.descricaoEvento = descricaoEvento;
        this.velocidade = velocidade;
        this.motorista = motorista;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getDataGPS()
    {
        return dataGPS;
    }

    public void setDataGPS(String dataGPS)
    {
        this.dataGPS = dataGPS;
    }

    public String getDataGtw()
    {
        return dataGtw;
    }

    public void setDataGtw(String dataGtw)
    {
        this.dataGtw = dataGtw;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public String getLocalizacao()
    {
        return localizacao;
    }

    public void setLocalizacao(String localizacao)
    {
        this.localizacao = localizacao;
    }

    public Integer getStatusIgnicao()
    {
        return statusIgnicao;
    }

    public void setStatusIgnicao(Integer statusIgnicao)
    {
        this.statusIgnicao = statusIgnicao;
    }

    public Integer getStatusBloqueio()
    {
        return statusBloqueio;
    }

    public void setStatusBloqueio(Integer statusBloqueio)
    {
        this.statusBloqueio = statusBloqueio;
    }

    public String getDataEvento()
    {
        return dataEvento;
    }

    public void setDataEvento(String dataEvento)
    {
        this.dataEvento = dataEvento;
    }

    public String getDescricaoEvento()
    {
        return descricaoEvento;
    }

    public void setDescricaoEvento(String descricaoEvento)
    {
        this.descricaoEvento = descricaoEvento;
    }

    public Double getVelocidade()
    {
        return velocidade;
    }

    public void setVelocidade(Double velocidade)
    {
        this.velocidade = velocidade;
    }

    public String getMotorista()
    {
        return motorista;
    }

    public void setMotorista(String motorista)
    {
        this.motorista = motorista;
    }
    
    public void setProa(Double proa)
    {
        this.proa = proa;
    }
    
    public Double getProa ()
    {
        return proa;
    }
    
    public String getFlag()
    {
        return flag;
    }
    
    public void setFlag(String flag)
    {
        this.flag = flag;
    }
    
    public void setRpm(Integer rpm)
    {
        this.rpm = rpm;
    }

    public Integer getRpm()
    {
        return rpm;
    }
    
    public String getHorimetro()
    {
        return horimetro;
    }
    
    public void setHorimetro(String horimetro)
    {
        this.horimetro = horimetro;
    }
    
    /**
     * getOdometro() returns null when odometro was never set, so unboxing it into an int throws
     * NullPointerException.
     */
    public void setOdometro(Integer odometro)
    {
        this.odometro = odometro;
    }

    public Integer getOdometro()
    {
        return odometro;
    }
    
    public void setNivelCombustivel(Double nivelCombustivel)
    {
        this.nivelCombustivel = nivelCombustivel;
    }
    
    public Double getNivelCombustivel()
    {
        return nivelCombustivel;
    }
    
    public void setTemperatura(Double temperatura)
    {
        this.temperatura = temperatura;
    }

    public Double getTemperatura()
    {
        return temperatura;
    }
    
    public void setBateriaVeiculo(String bateriaVeiculo)
    {
        this.bateriaVeiculo = bateriaVeiculo;
    }
    
    public String getBateriaVeiculo ()
    {
        return bateriaVeiculo;
    }
    
    public void setBateria(String bateria)
    {
        this.bateria = bateria;
    }

    public String getBateria()
    {
        return bateria;
    }

    public String getOdometroStr ()
    {
        return odometroStr;
    }
    
    public void setOdometroStr(String odometroStr)
    {
        this.odometroStr = odometroStr;
    }
    
    public Integer getEvento_id()
    {
        return evento_id;
    }

    public void setEvento_id(Integer evento_id)
    {
        this.evento_id = evento_id;
    }

    public String getPopLayoutClient()
    {
        return popLayoutClient;
    }

    public void setPopLayoutClient(String popLayoutClient)
    {
        this.popLayoutClient = popLayoutClient;
    }

    public String getUrlVideo()
    {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo)
    {
        this.urlVideo = urlVideo;
    }
}
