/*
 * Declares save and read of one TipoLink, and an update taking the entity plus tipoLink, link and
 * ambiente strings.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.TipoLink;

public interface TipoLinkDAO {

    void save(TipoLink tipolink);

    void update(TipoLink tipoLinkEntity, String tipoLink, String link, String ambiente);

    TipoLink getTipoLink();
}
