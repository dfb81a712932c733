/*
 * Persists the per-vehicle dashboard snapshot in Realm. getDashboardVeiculoMobile returns the
 * stored row, and update overwrites that row's fields with values from a fresh snapshot inside a
 * single transaction. Callers usually fetch the stored row first and then pass it to update
 * together with the new data, which keeps one row instead of adding another. save upserts a whole
 * object by primary key.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.DashboardVehicleDAO;
import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;

public class DashboardVehicleDAOImpl implements DashboardVehicleDAO {

    @Override
    public void save(DashboardVeiculoMobile dashboardVeiculoMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dashboardVeiculoMobile);
        realm.commitTransaction();
    }

    @Override
    public void update(DashboardVeiculoMobile dashVeiculo, DashboardVeiculoMobile dashboardAtualizado) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        // Each setter below changes a managed object, which Realm allows only inside this write
        // transaction; if any setter throws, the transaction stays open and nothing is committed.
        realm.beginTransaction();

        // First group: totals and top-20 rankings, each copied as a whole value from the new
        // snapshot.
        dashVeiculo.setTempoTotalLigado(dashboardAtualizado.getTempoTotalLigado());
        dashVeiculo.setQtdadeViagensEstacionamento(dashboardAtualizado.getQtdadeViagensEstacionamento());
        dashVeiculo.setQtdadeOnlineOffline(dashboardAtualizado.getQtdadeOnlineOffline());
        dashVeiculo.setTempoTiposVias(dashboardAtualizado.getTempoTiposVias());
        dashVeiculo.setQtdadeTop20Eventos(dashboardAtualizado.getQtdadeTop20Eventos());
        dashVeiculo.setTempoTop20EnderecosComMotorOcioso(dashboardAtualizado.getTempoTop20EnderecosComMotorOcioso());
        dashVeiculo.setTempoTop20EnderecosComIgnicaoOff(dashboardAtualizado.getTempoTop20EnderecosComIgnicaoOff());
        dashVeiculo.setTempoTop20CercasDentro(dashboardAtualizado.getTempoTop20CercasDentro());
        // Any field left out of these three groups keeps its previously stored value after the
        // update.
        dashVeiculo.setMinutosMotoristasVinculados(dashboardAtualizado.getMinutosMotoristasVinculados());

        // Second group: per-day series, again replaced entirely rather than merged with the old
        // data.
        dashVeiculo.setKmPorDia(dashboardAtualizado.getKmPorDia());
        dashVeiculo.setVelPorDia(dashboardAtualizado.getVelPorDia());
        dashVeiculo.setTemposIgnicaoPorDia(dashboardAtualizado.getTemposIgnicaoPorDia());
        dashVeiculo.setBloqueadoPorDia(dashboardAtualizado.getBloqueadoPorDia());
        dashVeiculo.setViagensEstacionamentoPorDia(dashboardAtualizado.getViagensEstacionamentoPorDia());
        dashVeiculo.setOnlineOfflinePorDia(dashboardAtualizado.getOnlineOfflinePorDia());
        dashVeiculo.setTemposViasPorDia(dashboardAtualizado.getTemposViasPorDia());
        dashVeiculo.setQtdadeEventosEspeciaisPorDia(dashboardAtualizado.getQtdadeEventosEspeciaisPorDia());
        dashVeiculo.setQtdadeInfracoesPorDia(dashboardAtualizado.getQtdadeInfracoesPorDia());

        // Third group: summary figures for the period.
        dashVeiculo.setTempoLigadoResumo(dashboardAtualizado.getTempoLigadoResumo());
        dashVeiculo.setTempoDesligaResumo(dashboardAtualizado.getTempoDesligaResumo());
        dashVeiculo.setDistanciaPercorridaResumo(dashboardAtualizado.getDistanciaPercorridaResumo());
        dashVeiculo.setVelocidadeMaximaResumo(dashboardAtualizado.getVelocidadeMaximaResumo());
        dashVeiculo.setVelocidadeMediaResumo(dashboardAtualizado.getVelocidadeMediaResumo());

        // Writes the updated row back by primary key; everything from the three groups commits
        // together.
        realm.copyToRealmOrUpdate(dashVeiculo);
        realm.commitTransaction();
    }

    @Override
    public DashboardVeiculoMobile getDashboardVeiculoMobile() {
        Realm realm = ApplicationUtils.getInstanceRealm();

        // Returns the first stored vehicle dashboard, or null when none has been saved yet.
        return realm.where(DashboardVeiculoMobile.class).findFirst();
    }
}
