/*
 * Realm-persisted record that ties a placa to a Bluetooth address and name plus a dispositivo
 * string. It is filled field by field through setters, and Jackson skips unknown JSON properties.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VeiculoPareado extends RealmObject
{
    /**
     * No constructor is declared, so Realm and Jackson use the implicit no-argument one, and every
     * field starts null.
     */
    private String placa;
    private String address;
    private String bluetoothName;
    private String dispositivo;

    public void setPlaca(String placa)
    {
        this.placa = placa;
    }
    public String getPlaca()
    {
        return placa;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }
    public String getAddress()
    {
        return address;
    }

    public void setBluetoothName (String bluetoothName)
    {
        this.bluetoothName = bluetoothName;
    }
    public String getBluetoothName ()
    {
        return bluetoothName;
    }

    public void setDispositivo(String dispositivo)
    {
        this.dispositivo = dispositivo;
    }
    public String getDispositivo()
    {
        return dispositivo;
    }

}
