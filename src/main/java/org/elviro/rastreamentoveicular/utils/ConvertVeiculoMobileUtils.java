/*
 * Turns VeiculoMobile objects into VeiculoMobileDTO objects by letting Jackson map each one's bean
 * properties onto the DTO class.
 */
package org.elviro.rastreamentoveicular.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.elviro.rastreamentoveicular.model.dto.VeiculoMobileDTO;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

/**
 * Copies Realm vehicles into plain DTOs, which Gson can write after the Realm objects are gone.
 */
public class ConvertVeiculoMobileUtils {

    /**
     * The copy goes through the getters, nested position and device included. A vehicle that can
     * no longer be read (deleted from Realm) gives a null entry.
     */
    public static List<VeiculoMobileDTO> converterListaParaDTO(List<VeiculoMobile> listaVeiculoMobile) {
        // One mapper serves the whole list.
        ObjectMapper objectMapper = new ObjectMapper();
        List<VeiculoMobileDTO> listaDTO = new ArrayList<>();
        for (VeiculoMobile veiculoMobile : listaVeiculoMobile) {
            VeiculoMobileDTO veiculoMobileDTO = null;
            try {
                // convertValue throws IllegalArgumentException when a copy fails; catching it
                // keeps one bad vehicle from losing the whole list.
                veiculoMobileDTO = objectMapper.convertValue(veiculoMobile, VeiculoMobileDTO.class);
            } catch (IllegalArgumentException ignored) {
            }
            // The null is added too, so the result has the input's size and order: index i of the
            // result always matches index i of the input.
            listaDTO.add(veiculoMobileDTO);
        }
        return listaDTO;
    }
}
