/*
 * Declares save, removal and Long-id lookup for OcorrenciasMobile records, with no list query.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;

public interface OcorrenciasDAO {

    void save(OcorrenciasMobile ocorrenciasMobile);

    OcorrenciasMobile getById(Long id);

    void remove(OcorrenciasMobile ocorrenciasMobile);

}
