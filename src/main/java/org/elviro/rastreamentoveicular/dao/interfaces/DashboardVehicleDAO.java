/*
 * Declares access to one DashboardVeiculoMobile, read with no arguments, plus a save and an update
 * that receives the record and a second instance named compare.
 */
package org.elviro.rastreamentoveicular.dao.interfaces;

import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;

public interface DashboardVehicleDAO {

    DashboardVeiculoMobile getDashboardVeiculoMobile();

    void save(DashboardVeiculoMobile dashboardVeiculoMobile);

    void update(DashboardVeiculoMobile dashboardVeiculoMobile, DashboardVeiculoMobile compare);
}
