/*
 * Reports a violation only when both locations exist and the vehicle is strictly farther than the
 * allowed distance, in metres, from the anchor.
 */
package org.elviro.rastreamentoveicular.bo;

import android.location.Location;

public class AncoraMobileBO {

    public boolean violandoAncora(Location locationAncora, Location locationVeiculo, double maxDistanceAncora) {
        boolean violou = false;
        if(locationAncora != null && locationVeiculo != null){
            // Calcula a distancia
            double distance = locationVeiculo.distanceTo(locationAncora);
            violou = distance > maxDistanceAncora;
        }
        return violou;
    }
}
