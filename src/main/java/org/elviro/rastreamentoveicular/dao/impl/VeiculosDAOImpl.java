/*
 * Saves VeiculoMobile rows together with their position and device, and refreshes the position of
 * a vehicle already stored. Before each save, the GPS date text of the position is parsed into a
 * date. A new position id is then chosen as one above the highest stored PosicaoMobile id. A
 * vehicle without both a position and a device is not written. veiculoMobileSeleted runs all of
 * its steps in one transaction, which is cancelled if any step throws.
 */
package org.elviro.rastreamentoveicular.dao.impl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

public class VeiculosDAOImpl implements VeiculosDAO {

    @Override
    public VeiculoMobile getByPlaca(String placa) {
        // Exact match on placa; returns the first match or null.
        RealmResults<VeiculoMobile> result = ApplicationUtils.getInstanceRealm().where(VeiculoMobile.class).equalTo("placa", placa).findAll();

        if (result.isEmpty()) {
            return null;
        }

        return result.first();
    }

    @Override
    public void save(VeiculoMobile veiculoMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        // Expects day/month/year hours:minutes:seconds text. A parse failure, or a missing
        // position, throws here and is recorded to Crashlytics, leaving the date unchanged. A
        // missing position is then also skipped by the check below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            veiculoMobile.setDataGPS(dateFormat.parse(veiculoMobile.getPosicaoMobile().getDataGPS()));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Both a position and a device are required; otherwise nothing is written.
        if (veiculoMobile.getPosicaoMobile() != null && veiculoMobile.getDispositivoMobile() != null) {
            //proximo id livre de PosicaoMobile
            long proximoId = 0;
            try {
                Number num = realm.where(PosicaoMobile.class).max("id");
                // With a highest id of 41 the new position gets 42, and an empty table gives null
                // and so id 1. If the query throws, the id stays 0.
                proximoId = num != null ? (num.intValue() + 1) : 1;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            realm.beginTransaction();
            // Overwrites any id the position already had.
            veiculoMobile.getPosicaoMobile().setId(proximoId);
            realm.copyToRealmOrUpdate(veiculoMobile);
            realm.commitTransaction();
        }
    }

    @Override
    public void saveList(List<VeiculoMobile> list) {

        // An empty list returns at once without opening the realm.
        if (list.isEmpty()) {
            return;
        }

        Realm realm = ApplicationUtils.getInstanceRealm();

        for (VeiculoMobile veiculoMobile : list) {
            // Same parse, id choice and write as save, repeated per vehicle. Each vehicle gets its
            // own transaction, so vehicles handled before a failure stay committed.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try {
                veiculoMobile.setDataGPS(dateFormat.parse(veiculoMobile.getPosicaoMobile().getDataGPS()));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (veiculoMobile.getPosicaoMobile() != null && veiculoMobile.getDispositivoMobile() != null) {
                long proximoId = 0;
                try {
                    // The max is read again for each vehicle after the previous commit, so ids go
                    // up by one per stored position.
                    Number num = realm.where(PosicaoMobile.class).max("id");
                    proximoId = num != null ? num.intValue() + 1 : 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                realm.beginTransaction();
                veiculoMobile.getPosicaoMobile().setId(proximoId);
                realm.copyToRealmOrUpdate(veiculoMobile);
                realm.commitTransaction();
            }
        }
    }

    @Override
    public VeiculoMobile veiculoMobileSeleted(final VeiculoMobile veiculoDesatualizado, DispositivoMobile dispositivoAtualizado) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        // The transaction opens before the lookup, so the removal, the new position and the device
        // update commit together or not at all.
        realm.beginTransaction();

        try {
            // The plate must belong to a stored vehicle. When none is found, the update further
            // down throws and the catch cancels everything.
            VeiculoMobile veiculoAtualizado = realm.where(VeiculoMobile.class)
                    .equalTo("placa", veiculoDesatualizado.getPlaca())
                    .findFirst();
            //remove a posicao atual do veiculo antes de gravar a posicao atualizada
            Long proximoId = 1L;

            // Only the selected vehicle's current position is removed; other stale positions remain.
            PosicaoMobile posicaoMobileDesatualizado = veiculoAtualizado != null ? veiculoAtualizado.getPosicaoMobile() : null;
            if (posicaoMobileDesatualizado != null) {
                posicaoMobileDesatualizado.removeFromRealm();
            }

            try {
                realm = ApplicationUtils.getInstanceRealm();
                Number num = realm.where(PosicaoMobile.class).max("id");
                // Computed after the removal, so if the removed position was the only row the next id is 1 again.
                proximoId = num != null ? num.intValue() + 1L : 1L;
            } catch (ArrayIndexOutOfBoundsException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Takes the first position of the updated device, so that list must not be empty.
            PosicaoMobile posicaoMobileAtualizado = dispositivoAtualizado.getListPosicaoMobile().get(0);
            // An id already on the position is kept; only a missing one gets the computed value.
            if (posicaoMobileAtualizado.getId() == null) {
                posicaoMobileAtualizado.setId(proximoId);
            }

            // The position is added with copyToRealm, while the device is inserted or replaced
            // with copyToRealmOrUpdate.
            veiculoAtualizado.setPosicaoMobile(realm.copyToRealm(posicaoMobileAtualizado));
            veiculoAtualizado.setDispositivoMobile(realm.copyToRealmOrUpdate(dispositivoAtualizado));
            System.out.println("tamanho da lista de dispostivo -> veiculosDao " + veiculoAtualizado.getDispositivoMobile().getListPosicaoMobile().size());

            realm.commitTransaction();

            return veiculoAtualizado;
        } catch (Exception e) {
            // Cancelling discards the removal and every other change made in this call before the
            // exception goes back to the caller.
            realm.cancelTransaction();
            throw e;
        }
    }
}
