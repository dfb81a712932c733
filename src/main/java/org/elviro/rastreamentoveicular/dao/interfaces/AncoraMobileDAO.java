/*
 * Declares save, delete and lookup operations for AncoraMobile records, fetched as a plain list or
 * singly by a plate string or a Long id.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import java.util.List;

import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;

public interface AncoraMobileDAO {

    void delete(AncoraMobile ancoraMobile);

    void save(AncoraMobile ancoraMobile);

    List<AncoraMobile> getAll();

    AncoraMobile getByPlate(String plate);

    AncoraMobile getById(Long id);

}
