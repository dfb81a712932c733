/*
 * Plain position record, not a RealmObject and without Jackson annotations, so Realm does not
 * store it and Jackson treats it with whatever defaults the mapper has. Besides latitude,
 * longitude, speed and three date strings, it names its source through appid and imei. It only
 * holds values; nothing here validates or converts them.
 */
package org.elviro.rastreamentoveicular.model.mobile;

public class PosicaoMobileOff
{
    /**
     * appid is an Integer, while the other records here keep ids as Long or long, so it cannot
     * hold a value above 2147483647.
     */
    private Integer appid;
    private String imei;
    private Double latitude;
    private Double longitude;
    private Double velocidade;
    /**
     * bateria and proa are Integers here but a String and a Double in PosicaoMobile, so copying
     * between the two needs explicit parsing or rounding.
     */
    private Integer bateria;
    private Integer proa;
    private String dtGPS;
    private String dtComunicacao;
    private String dtEvento;

    public PosicaoMobileOff ()
    {

    }

    /**
     * Assigns all ten fields in parameter order. latitude, longitude and velocidade are all
     * Doubles and the three trailing dates are all Strings, so a swapped pair compiles without
     * warning.
     */
    public PosicaoMobileOff (Integer appid, String imei, Double latitude, Double longitude, Double velocidade, Integer bateria, Integer proa, String dtGPS, String dtComunicacao, String dtEvento)
    {
        this.appid = appid;
        this.imei = imei;
        this.latitude = latitude;
        this.longitude = longitude;
        this.velocidade = velocidade;
        this.bateria = bateria;
        this.proa = proa;
        this.dtGPS = dtGPS;
        this.dtComunicacao = dtComunicacao;
        this.dtEvento = dtEvento;
    }

    public Integer getAppid() {
        return appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getVelocidade() {
        return velocidade;
    }

    public void setVelocidade(Double velocidade) {
        this.velocidade = velocidade;
    }

    public Integer getBateria() {
        return bateria;
    }

    public void setBateria(Integer bateria) {
        this.bateria = bateria;
    }

    public Integer getProa() {
        return proa;
    }

    public void setProa(Integer proa) {
        this.proa = proa;
    }

    public String getDtGPS() {
        return dtGPS;
    }

    public void setDtGPS(String dtGPS) {
        this.dtGPS = dtGPS;
    }

    public String getDtComunicacao() {
        return dtComunicacao;
    }

    public void setDtComunicacao(String dtComunicacao) {
        this.dtComunicacao = dtComunicacao;
    }

    public String getDtEvento() {
        return dtEvento;
    }

    public void setDtEvento(String dtEvento) {
        this.dtEvento = dtEvento;
    }
    
}
