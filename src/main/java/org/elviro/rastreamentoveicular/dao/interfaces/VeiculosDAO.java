/*
 * Declares storage for VeiculoMobile records: lookup by placa, single and list saves, and
 * veiculoMobileSeleted, which takes a vehicle and a DispositivoMobile and returns a VeiculoMobile.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import java.util.List;

import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

public interface VeiculosDAO {

    VeiculoMobile getByPlaca(String placa);

    VeiculoMobile veiculoMobileSeleted(VeiculoMobile veiculoMobile, DispositivoMobile dispositivoMobile);

    void save(VeiculoMobile veiculoMobile);

    void saveList(List<VeiculoMobile> veiculoMobiles);
}
