/*
 * Clears the signed-in user's local state on logout. It cancels all of the app's notifications,
 * resets the session's last-occurrence value to zero, and deletes every stored object of seven
 * model classes from the Realm instance held by ApplicationUtils. It then stops AncoraService. The
 * session object itself is kept, and only that one field is changed.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.realm.Realm;
import io.realm.RealmResults;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.service.AncoraService;

/**
 * Classe responsável por realizar ações no dispositivo móvel.
 */
public class DeviceUtils {
    /**
     * Used for the notification system service and for stopping the service, so it must still be
     * valid when logOff runs.
     */
    private Context context;
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();

    public DeviceUtils(Context context) {
        this.context = context;
    }

    /*
     * Métodos para realizar o fechamento da sessão do usuário.
     * Limpar os dados do usuário logado.
     */
    public void logOff(){
        //Cancelando as notificações
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        //Instacia o banco
        Realm realm = ApplicationUtils.getInstanceRealm();

        // The session update is done inside a write transaction. When the DAO returns null, the
        // update is skipped but the transaction is still committed.
        realm.beginTransaction();
        SessaoMobile sessao = this.sessaoMobileDAO.get();
        if(sessao != null){
            sessao.setUltimaOcorrencia(0L);
        }
        realm.commitTransaction();

        //Realiza a limpeza dos dados salvos anteriormente
        RealmResults<UsuarioDados> u = realm.where(UsuarioDados.class).findAll();
        realm.beginTransaction();
        // clear() on the query results removes the matched objects from the Realm, not just from
        // the result list.
        u.clear();
        realm.commitTransaction();

        RealmResults<OcorrenciasMobile> o = realm.where(OcorrenciasMobile.class).findAll();
        realm.beginTransaction();
        o.clear();
        realm.commitTransaction();

        RealmResults<VeiculoMobile> v = realm.where(VeiculoMobile.class).findAll();
        realm.beginTransaction();
        v.clear();
        realm.commitTransaction();

        RealmResults<PosicaoMobile> p = realm.where(PosicaoMobile.class).findAll();
        realm.beginTransaction();
        p.clear();
        realm.commitTransaction();

        RealmResults<DispositivoMobile> d = realm.where(DispositivoMobile.class).findAll();
        realm.beginTransaction();
        d.clear();
        realm.commitTransaction();

        RealmResults<RastreioSmartphone> s = realm.where(RastreioSmartphone.class).findAll();
        realm.beginTransaction();
        s.clear();
        realm.commitTransaction();

        RealmResults<AncoraMobile> a = realm.where(AncoraMobile.class).findAll();
        realm.beginTransaction();
        a.clear();
        realm.commitTransaction();

        // The service is stopped only after the local data has been removed.
        Intent intent = new Intent(context, AncoraService.class);
        context.stopService(intent);
    }

}
