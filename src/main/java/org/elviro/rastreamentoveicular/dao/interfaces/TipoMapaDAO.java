/*
 * Declares save and read of one TipoMapa, and an update taking the entity plus six strings: tipo,
 * provedor and four Google Maps settings.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;

public interface TipoMapaDAO {

    void save(TipoMapa tipoMapa);

    void update(TipoMapa entity,
                String tipo,
                String provedor,
                String googleMapsTipoChave,
                String googleMapsAPIKey,
                String googleMapsSignature,
                String googleMapsClient);

    TipoMapa getTipoMapa();

}
