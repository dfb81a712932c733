/*
 * Plain bean of two Strings, name and address, with a getter and setter each; both stay null until
 * set.
 */
package org.elviro.rastreamentoveicular.model.dto;

/**
 * A Bluetooth device as passed, in JSON, to FragmentDispositivoPareado.
 */
public class BluetoothDeviceDTO {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
