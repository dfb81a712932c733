/*
 * Persists the single fleet dashboard snapshot in Realm. getDashboard returns the first stored
 * row, and update copies each listed field from a new snapshot onto that stored row inside one
 * transaction, so callers normally call getDashboard and then pass its result to update. Fields
 * not listed in update keep their old values.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.DashboardDAO;
import org.elviro.rastreamentoveicular.model.mobile.DashboardMobile;

public class DashboardDAOImpl implements DashboardDAO {

    @Override
    public void save(DashboardMobile dashboard) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dashboard);
        realm.commitTransaction();
    }

    @Override
    public DashboardMobile getDashboard() {
        Realm realm = ApplicationUtils.getInstanceRealm();
        // Only one dashboard row is expected; if several exist, the first in query order is
        // returned, and the result is null when none is stored.
        return realm.where(DashboardMobile.class).findFirst();
    }

    @Override
    public void update(DashboardMobile dashboard, DashboardMobile dashboardAtualizado) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        // The setters below change a managed object, and Realm only allows that inside an open
        // write transaction.
        realm.beginTransaction();

        // Copying field by field keeps the stored row's identity and primary key; any field added
        // to the model must also be added here or it will never refresh.
        dashboard.setStatus(dashboardAtualizado.getStatus());
        dashboard.setTitle(dashboardAtualizado.getTitle());
        dashboard.setOnline_0(dashboardAtualizado.getOnline_0());
        dashboard.setOnline_1(dashboardAtualizado.getOnline_1());
        dashboard.setOnline_3(dashboardAtualizado.getOnline_3());
        dashboard.setOnline_6(dashboardAtualizado.getOnline_6());
        dashboard.setOnline_12(dashboardAtualizado.getOnline_12());
        dashboard.setOnline_24(dashboardAtualizado.getOnline_24());
        dashboard.setOnline_48(dashboardAtualizado.getOnline_48());
        dashboard.setOnline_7d(dashboardAtualizado.getOnline_7d());
        dashboard.setOnline_30d(dashboardAtualizado.getOnline_30d());
        dashboard.setOnline_more30d(dashboardAtualizado.getOnline_more30d());
        dashboard.setBloqueados(dashboardAtualizado.getBloqueados());
        dashboard.setDesbloqueados(dashboardAtualizado.getDesbloqueados());
        dashboard.setIg_ligada(dashboardAtualizado.getIg_ligada());
        dashboard.setIg_desligada(dashboardAtualizado.getIg_desligada());
        dashboard.setTipo_veiculo_caminhao(dashboardAtualizado.getTipo_veiculo_caminhao());
        dashboard.setTipo_veiculo_carros(dashboardAtualizado.getTipo_veiculo_carros());
        dashboard.setTipo_veiculo_motos(dashboardAtualizado.getTipo_veiculo_motos());
        dashboard.setTipo_veiculo_outros(dashboardAtualizado.getTipo_veiculo_outros());
        // Writes the row back by primary key within the same transaction, so all field changes
        // commit together.
        realm.copyToRealmOrUpdate(dashboard);
        realm.commitTransaction();
    }
}
