/*
 * Wraps a single OBD text value.
 */
package org.elviro.rastreamentoveicular.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Carries no attribute values, so Jackson's default handling of unknown keys applies unchanged.
 */
@JsonIgnoreProperties
public class ObdDTO {

    private String obd;

    public String getObd() {
        return obd;
    }

    public void setObd(String obd) {
        this.obd = obd;
    }
}
