/*
 * Realm-persisted record made of an id, a description, a number, three boolean flags and a list of
 * ZonaAlarme records. Jackson fills it from JSON and skips any property the class does not
 * declare. State changes only through the plain getters and setters, which have no checks.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmList;
import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParticaoAlarme extends RealmObject
{
    private long id;
    private String descricao;
    private int numero;
    private boolean armado;
    private boolean violado;
    private boolean alarmArmDisarm;
    private RealmList<ZonaAlarme> zonas;

    /**
     * Realm and Jackson both build instances through this no-argument constructor, so every
     * primitive starts at 0 or false and zonas starts null.
     */
    public ParticaoAlarme()
    {

    }

    /**
     * armado and violado are not parameters, so both start false here; zonas keeps the very list
     * passed in, since it is assigned, not copied.
     */
    public ParticaoAlarme(long id, String descricao, int numero, boolean alarmArmDisarm, RealmList<ZonaAlarme> zonas)
    {
        this.id = id;
        this.descricao = descricao;
        this.numero = numero;
        this.alarmArmDisarm = alarmArmDisarm;
        this.zonas = zonas;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getDescricao()
    {
        return descricao;
    }

    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }

    public int getNumero()
    {
        return numero;
    }

    public void setNumero(int numero)
    {
        this.numero = numero;
    }

    public boolean isArmado()
    {
        return armado;
    }

    public void setArmado(boolean armado)
    {
        this.armado = armado;
    }

    public boolean isViolado()
    {
        return violado;
    }

    public void setViolado(boolean violado)
    {
        this.violado = violado;
    }

    public boolean isAlarmArmDisarm()
    {
        return alarmArmDisarm;
    }

    public void setAlarmArmDisarm(boolean alarmArmDisarm)
    {
        this.alarmArmDisarm = alarmArmDisarm;
    }

    public RealmList<ZonaAlarme> getZonas()
    {
        return zonas;
    }

    public void setZonas(RealmList<ZonaAlarme> zonas)
    {
        this.zonas = zonas;
    }
}
