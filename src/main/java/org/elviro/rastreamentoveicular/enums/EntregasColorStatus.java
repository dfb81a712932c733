/*
 * Maps each delivery status constant to a fixed hexadecimal color string, returned by getColor.
 */
package org.elviro.rastreamentoveicular.enums;

public enum EntregasColorStatus {

    EmTransito("#E8ABFF"),
    Entregue("#B1D2B5"),
    CanceladoPeloCliente("#F4EC6B"),
    CanceladoPelaEmpresa("#F46B72"),
    EnderecoNaoEncontrado("#E2C6AA"),
    EmEspera("#F4B980"),
    ClienteAusente("#1E90FF"),
    Coleta("#008B8B");

    /**
     * Each value is in #RRGGBB form and is set only by the constructor.
     */
    private String color;

    EntregasColorStatus(String color){
        this.color = color;
    }

    public String getColor(){
        return this.color;
    }
}
