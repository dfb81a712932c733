/*
 * Wipes the app's locally kept data: it first deletes the app_img folder under the app's private
 * data directory, then clears every stored object of fifteen Realm model classes in one write
 * transaction. clearParametrosPortal is the only entry point, and the two private helpers handle
 * the file step.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.LocalizacaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;

public class ParametrosPortalUtils {

    //limpa todos os paramentros da plicação de controle
    void clearParametrosPortal(){
        // Files are removed before any Realm query, so the image folder is gone even if the Realm
        // step later fails.
        limpaApplicationData(ApplicationUtils.getInstance().getApplicationContext());
        final Realm mRealm = ApplicationUtils.getInstanceRealm();

        //Define o resultado para cada Realm apartado
        final RealmResults<PortalDados> resultPortaldados = mRealm.where(PortalDados.class).findAll();
        // All queries run before the transaction begins; RealmResults are live views, so they
        // still cover every object of their class when cleared.
        final RealmResults<PortalParametros> resultPortalParametros = mRealm.where(PortalParametros.class).findAll();
        final RealmResults<SessaoMobile> resultSessao = mRealm.where(SessaoMobile.class).findAll();
        final RealmResults<UsuarioDados> resultUsuarioDados = mRealm.where(UsuarioDados.class).findAll();
        final RealmResults<AncoraMobile> resultAncora = mRealm.where(AncoraMobile.class).findAll();
        final RealmResults<RotaMobile> resultRota = mRealm.where(RotaMobile.class).findAll();
        final RealmResults<VeiculoMobile> resultVeiculo = mRealm.where(VeiculoMobile.class).findAll();
        final RealmResults<PosicaoMobile> resultPosicao = mRealm.where(PosicaoMobile.class).findAll();
        final RealmResults<DispositivoMobile> resultDispositivo = mRealm.where(DispositivoMobile.class).findAll();
        final RealmResults<EntregaMobile> resultEntrega = mRealm.where(EntregaMobile.class).findAll();
        final RealmResults<LocalizacaoMobile> resultLocalizacao = mRealm.where(LocalizacaoMobile.class).findAll();
        final RealmResults<MensagemNotificacao> resultMensagemNotificacao = mRealm.where(MensagemNotificacao.class).findAll();
        final RealmResults<OcorrenciasMobile> resultOcorrenciasMobile = mRealm.where(OcorrenciasMobile.class).findAll();
        final RealmResults<RastreioSmartphone> resultRastreioSmartphone = mRealm.where(RastreioSmartphone.class).findAll();
        final RealmResults<VeiculoPareado> resultVeiculoPareado = mRealm.where(VeiculoPareado.class).findAll();

        // Realm accepts writes only inside a transaction, and keeping all fifteen clears in one
        // means they take effect together at the commit, so no reader sees a half-cleared
        // database.
        mRealm.beginTransaction();
        //Remove o resultado do Realm
        resultPortaldados.clear();
        resultPortalParametros.clear();
        resultSessao.clear();
        resultUsuarioDados.clear();
        resultAncora.clear();
        resultRota.clear();
        resultVeiculo.clear();
        resultDispositivo.clear();
        resultLocalizacao.clear();
        resultEntrega.clear();
        resultMensagemNotificacao.clear();
        resultOcorrenciasMobile.clear();
        resultRastreioSmartphone.clear();
        resultPosicao.clear();
        resultVeiculoPareado.clear();
        // Nothing is written to the Realm until this commit.
        mRealm.commitTransaction();
    }

    private void limpaApplicationData(Context context) {
        // The cache directory's parent is the app's private data directory, which also holds the
        // folders made through Context.getDir.
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // Context.getDir prefixes the names it creates with "app_", so this matches a
                // directory made as getDir("img"); every other entry is left in place.
                if (s.equals("app_img")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Works one level deep: each direct entry of dir gets a single File.delete call, then dir
     * itself, which File.delete removes only once it is empty.
     */
    private void deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                new File(dir, aChildren).delete();
            }
        }
        dir.delete();
    }
}
