/*
 * Routes schema and object operations of the app's Realm to the proxy that belongs to each model
 * class. Each method compares the given class with every model class in turn and calls the
 * matching proxy: initTable for createTable, validateTable, getTableName, the proxy constructor
 * for newInstance, and copyOrUpdate. A null class makes checkClass throw NullPointerException, and
 * a class outside the list throws IllegalArgumentException. MODEL_CLASSES is the fixed list the
 * mediator reports, so a class added there also needs a branch in each of the five chains below.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.DashboardMobile;
import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.LocalizacaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioAlarme;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;

/**
 * Module mediator of the default Realm module: lists every model class of the app and hands each
 * one to its generated proxy.
 */
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Unmodifiable list of the 24 model classes returned by getModelClasses, in the order of the
     * add calls below.
     */
    private static final List<Class<? extends RealmObject>> MODEL_CLASSES;
    static {
        List<Class<? extends RealmObject>> modelClasses = new ArrayList<Class<? extends RealmObject>>();
        // TipoLink comes from the model package rather than model.mobile but is handled exactly
        // like the other classes.
        modelClasses.add(TipoLink.class);
        modelClasses.add(AlarmeMobile.class);
        modelClasses.add(AncoraMobile.class);
        modelClasses.add(CameraDispositivoMobile.class);
        modelClasses.add(DashboardMobile.class);
        modelClasses.add(DashboardVeiculoMobile.class);
        modelClasses.add(DispositivoMobile.class);
        modelClasses.add(EntregaMobile.class);
        modelClasses.add(LocalizacaoMobile.class);
        modelClasses.add(MensagemNotificacao.class);
        modelClasses.add(OcorrenciasMobile.class);
        modelClasses.add(ParticaoAlarme.class);
        modelClasses.add(PortalDados.class);
        modelClasses.add(PortalParametros.class);
        modelClasses.add(PosicaoMobile.class);
        modelClasses.add(RastreioSmartphone.class);
        modelClasses.add(RotaMobile.class);
        modelClasses.add(SessaoMobile.class);
        modelClasses.add(TipoMapa.class);
        modelClasses.add(UsuarioAlarme.class);
        modelClasses.add(UsuarioDados.class);
        modelClasses.add(VeiculoMobile.class);
        modelClasses.add(VeiculoPareado.class);
        modelClasses.add(ZonaAlarme.class);
        MODEL_CLASSES = Collections.unmodifiableList(modelClasses);
    }

    /**
     * Creates or fetches the table for clazz by calling its proxy's initTable. The match uses
     * equals on Class objects, so a subclass of a model class matches no branch and ends in the
     * exception.
     */
    @Override
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // The null check runs first so a null class is reported with a clear message before any
        // equals comparison is made.
        checkClass(clazz);

        if (clazz.equals(TipoLink.class)) {
            // Every branch passes the same transaction through, so the table is created in the
            // transaction supplied by the caller.
            return TipoLinkRealmProxy.initTable(transaction);
        } else if (clazz.equals(AlarmeMobile.class)) {
            return AlarmeMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(AncoraMobile.class)) {
            return AncoraMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(CameraDispositivoMobile.class)) {
            // For CameraDispositivoMobile this yields class_CameraDispositivoMobile, created with
            // id as an indexed primary key when absent.
            return CameraDispositivoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(DashboardMobile.class)) {
            return DashboardMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(DashboardVeiculoMobile.class)) {
            return DashboardVeiculoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(DispositivoMobile.class)) {
            return DispositivoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(EntregaMobile.class)) {
            return EntregaMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(LocalizacaoMobile.class)) {
            return LocalizacaoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(MensagemNotificacao.class)) {
            return MensagemNotificacaoRealmProxy.initTable(transaction);
        } else if (clazz.equals(OcorrenciasMobile.class)) {
            return OcorrenciasMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(ParticaoAlarme.class)) {
            return ParticaoAlarmeRealmProxy.initTable(transaction);
        } else if (clazz.equals(PortalDados.class)) {
            return PortalDadosRealmProxy.initTable(transaction);
        } else if (clazz.equals(PortalParametros.class)) {
            return PortalParametrosRealmProxy.initTable(transaction);
        } else if (clazz.equals(PosicaoMobile.class)) {
            return PosicaoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(RastreioSmartphone.class)) {
            return RastreioSmartphoneRealmProxy.initTable(transaction);
        } else if (clazz.equals(RotaMobile.class)) {
            return RotaMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(SessaoMobile.class)) {
            return SessaoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(TipoMapa.class)) {
            return TipoMapaRealmProxy.initTable(transaction);
        } else if (clazz.equals(UsuarioAlarme.class)) {
            return UsuarioAlarmeRealmProxy.initTable(transaction);
        } else if (clazz.equals(UsuarioDados.class)) {
            return UsuarioDadosRealmProxy.initTable(transaction);
        } else if (clazz.equals(VeiculoMobile.class)) {
            return VeiculoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(VeiculoPareado.class)) {
            return VeiculoPareadoRealmProxy.initTable(transaction);
        } else if (clazz.equals(ZonaAlarme.class)) {
            return ZonaAlarmeRealmProxy.initTable(transaction);
        } else {
            // Reached by any non-null class not listed in MODEL_CLASSES, such as a model class
            // left out of this chain.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the ColumnInfo built by the chosen proxy's validateTable; any difference between the
     * file and the model surfaces as that proxy's RealmMigrationNeededException, not from here.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        checkClass(clazz);

        if (clazz.equals(TipoLink.class)) {
            // The returned ColumnInfo is what newInstance later needs for the same class, so both
            // must resolve to the same proxy.
            return TipoLinkRealmProxy.validateTable(transaction);
        } else if (clazz.equals(AlarmeMobile.class)) {
            return AlarmeMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(AncoraMobile.class)) {
            return AncoraMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CameraDispositivoMobile.class)) {
            return CameraDispositivoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(DashboardMobile.class)) {
            return DashboardMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(DashboardVeiculoMobile.class)) {
            return DashboardVeiculoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(DispositivoMobile.class)) {
            return DispositivoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(EntregaMobile.class)) {
            return EntregaMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(LocalizacaoMobile.class)) {
            return LocalizacaoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MensagemNotificacao.class)) {
            return MensagemNotificacaoRealmProxy.validateTable(transaction);
        } else if (clazz.equals(OcorrenciasMobile.class)) {
            return OcorrenciasMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ParticaoAlarme.class)) {
            return ParticaoAlarmeRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PortalDados.class)) {
            return PortalDadosRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PortalParametros.class)) {
            return PortalParametrosRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PosicaoMobile.class)) {
            return PosicaoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RastreioSmartphone.class)) {
            return RastreioSmartphoneRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RotaMobile.class)) {
            return RotaMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(SessaoMobile.class)) {
            return SessaoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(TipoMapa.class)) {
            return TipoMapaRealmProxy.validateTable(transaction);
        } else if (clazz.equals(UsuarioAlarme.class)) {
            return UsuarioAlarmeRealmProxy.validateTable(transaction);
        } else if (clazz.equals(UsuarioDados.class)) {
            return UsuarioDadosRealmProxy.validateTable(transaction);
        } else if (clazz.equals(VeiculoMobile.class)) {
            return VeiculoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(VeiculoPareado.class)) {
            return VeiculoPareadoRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ZonaAlarme.class)) {
            return ZonaAlarmeRealmProxy.validateTable(transaction);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the name each proxy reports, such as class_CameraDispositivoMobile, so names come
     * from the proxies and are not computed here.
     */
    @Override
    public String getTableName(Class<? extends RealmObject> clazz) {
        checkClass(clazz);

        if (clazz.equals(TipoLink.class)) {
            return TipoLinkRealmProxy.getTableName();
        } else if (clazz.equals(AlarmeMobile.class)) {
            return AlarmeMobileRealmProxy.getTableName();
        } else if (clazz.equals(AncoraMobile.class)) {
            return AncoraMobileRealmProxy.getTableName();
        } else if (clazz.equals(CameraDispositivoMobile.class)) {
            return CameraDispositivoMobileRealmProxy.getTableName();
        } else if (clazz.equals(DashboardMobile.class)) {
            return DashboardMobileRealmProxy.getTableName();
        } else if (clazz.equals(DashboardVeiculoMobile.class)) {
            return DashboardVeiculoMobileRealmProxy.getTableName();
        } else if (clazz.equals(DispositivoMobile.class)) {
            return DispositivoMobileRealmProxy.getTableName();
        } else if (clazz.equals(EntregaMobile.class)) {
            return EntregaMobileRealmProxy.getTableName();
        } else if (clazz.equals(LocalizacaoMobile.class)) {
            return LocalizacaoMobileRealmProxy.getTableName();
        } else if (clazz.equals(MensagemNotificacao.class)) {
            return MensagemNotificacaoRealmProxy.getTableName();
        } else if (clazz.equals(OcorrenciasMobile.class)) {
            return OcorrenciasMobileRealmProxy.getTableName();
        } else if (clazz.equals(ParticaoAlarme.class)) {
            return ParticaoAlarmeRealmProxy.getTableName();
        } else if (clazz.equals(PortalDados.class)) {
            return PortalDadosRealmProxy.getTableName();
        } else if (clazz.equals(PortalParametros.class)) {
            return PortalParametrosRealmProxy.getTableName();
        } else if (clazz.equals(PosicaoMobile.class)) {
            return PosicaoMobileRealmProxy.getTableName();
        } else if (clazz.equals(RastreioSmartphone.class)) {
            return RastreioSmartphoneRealmProxy.getTableName();
        } else if (clazz.equals(RotaMobile.class)) {
            return RotaMobileRealmProxy.getTableName();
        } else if (clazz.equals(SessaoMobile.class)) {
            return SessaoMobileRealmProxy.getTableName();
        } else if (clazz.equals(TipoMapa.class)) {
            return TipoMapaRealmProxy.getTableName();
        } else if (clazz.equals(UsuarioAlarme.class)) {
            return UsuarioAlarmeRealmProxy.getTableName();
        } else if (clazz.equals(UsuarioDados.class)) {
            return UsuarioDadosRealmProxy.getTableName();
        } else if (clazz.equals(VeiculoMobile.class)) {
            return VeiculoMobileRealmProxy.getTableName();
        } else if (clazz.equals(VeiculoPareado.class)) {
            return VeiculoPareadoRealmProxy.getTableName();
        } else if (clazz.equals(ZonaAlarme.class)) {
            return ZonaAlarmeRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an empty proxy of clazz from the given column info. The result has no realm or row
     * yet, so the caller must attach both before any accessor runs. The columnInfo must belong to
     * clazz, or the cast in the proxy constructor throws ClassCastException.
     */
    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        checkClass(clazz);

        if (clazz.equals(TipoLink.class)) {
            // clazz.cast returns the new proxy typed as E and throws ClassCastException if it were
            // not an instance of clazz.
            return clazz.cast(new TipoLinkRealmProxy(columnInfo));
        } else if (clazz.equals(AlarmeMobile.class)) {
            return clazz.cast(new AlarmeMobileRealmProxy(columnInfo));
        } else if (clazz.equals(AncoraMobile.class)) {
            return clazz.cast(new AncoraMobileRealmProxy(columnInfo));
        } else if (clazz.equals(CameraDispositivoMobile.class)) {
            // A CameraDispositivoMobile request gets a CameraDispositivoMobileRealmProxy, which is
            // a subclass of CameraDispositivoMobile, so the cast succeeds.
            return clazz.cast(new CameraDispositivoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(DashboardMobile.class)) {
            return clazz.cast(new DashboardMobileRealmProxy(columnInfo));
        } else if (clazz.equals(DashboardVeiculoMobile.class)) {
            return clazz.cast(new DashboardVeiculoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(DispositivoMobile.class)) {
            return clazz.cast(new DispositivoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(EntregaMobile.class)) {
            return clazz.cast(new EntregaMobileRealmProxy(columnInfo));
        } else if (clazz.equals(LocalizacaoMobile.class)) {
            return clazz.cast(new LocalizacaoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(MensagemNotificacao.class)) {
            return clazz.cast(new MensagemNotificacaoRealmProxy(columnInfo));
        } else if (clazz.equals(OcorrenciasMobile.class)) {
            return clazz.cast(new OcorrenciasMobileRealmProxy(columnInfo));
        } else if (clazz.equals(ParticaoAlarme.class)) {
            return clazz.cast(new ParticaoAlarmeRealmProxy(columnInfo));
        } else if (clazz.equals(PortalDados.class)) {
            return clazz.cast(new PortalDadosRealmProxy(columnInfo));
        } else if (clazz.equals(PortalParametros.class)) {
            return clazz.cast(new PortalParametrosRealmProxy(columnInfo));
        } else if (clazz.equals(PosicaoMobile.class)) {
            return clazz.cast(new PosicaoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(RastreioSmartphone.class)) {
            return clazz.cast(new RastreioSmartphoneRealmProxy(columnInfo));
        } else if (clazz.equals(RotaMobile.class)) {
            return clazz.cast(new RotaMobileRealmProxy(columnInfo));
        } else if (clazz.equals(SessaoMobile.class)) {
            return clazz.cast(new SessaoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(TipoMapa.class)) {
            return clazz.cast(new TipoMapaRealmProxy(columnInfo));
        } else if (clazz.equals(UsuarioAlarme.class)) {
            return clazz.cast(new UsuarioAlarmeRealmProxy(columnInfo));
        } else if (clazz.equals(UsuarioDados.class)) {
            return clazz.cast(new UsuarioDadosRealmProxy(columnInfo));
        } else if (clazz.equals(VeiculoMobile.class)) {
            return clazz.cast(new VeiculoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(VeiculoPareado.class)) {
            return clazz.cast(new VeiculoPareadoRealmProxy(columnInfo));
        } else if (clazz.equals(ZonaAlarme.class)) {
            return clazz.cast(new ZonaAlarmeRealmProxy(columnInfo));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the same unmodifiable list on every call, so callers can iterate it but cannot add
     * or remove classes.
     */
    @Override
    public List<Class<? extends RealmObject>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Unlike the other methods there is no checkClass call; a null obj throws NullPointerException
     * at getClass.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // A managed object is a proxy, whose superclass is the model class.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a managed object the proxy's superclass, e.g. CameraDispositivoMobile for
        // CameraDispositivoMobileRealmProxy, selects the branch; an unmanaged object is matched by
        // its own class.
        if (clazz.equals(TipoLink.class)) {
            // The cache passes through to each proxy, so copies made in one operation share a
            // single source-to-managed map.
            return clazz.cast(TipoLinkRealmProxy.copyOrUpdate(realm, (TipoLink) obj, update, cache));
        } else if (clazz.equals(AlarmeMobile.class)) {
            return clazz.cast(AlarmeMobileRealmProxy.copyOrUpdate(realm, (AlarmeMobile) obj, update, cache));
        } else if (clazz.equals(AncoraMobile.class)) {
            return clazz.cast(AncoraMobileRealmProxy.copyOrUpdate(realm, (AncoraMobile) obj, update, cache));
        } else if (clazz.equals(CameraDispositivoMobile.class)) {
            // Returns the object as is when it already lives in a Realm with the same path,
            // otherwise copies or updates it by id.
            return clazz.cast(CameraDispositivoMobileRealmProxy.copyOrUpdate(realm, (CameraDispositivoMobile) obj, update, cache));
        } else if (clazz.equals(DashboardMobile.class)) {
            return clazz.cast(DashboardMobileRealmProxy.copyOrUpdate(realm, (DashboardMobile) obj, update, cache));
        } else if (clazz.equals(DashboardVeiculoMobile.class)) {
            return clazz.cast(DashboardVeiculoMobileRealmProxy.copyOrUpdate(realm, (DashboardVeiculoMobile) obj, update, cache));
        } else if (clazz.equals(DispositivoMobile.class)) {
            return clazz.cast(DispositivoMobileRealmProxy.copyOrUpdate(realm, (DispositivoMobile) obj, update, cache));
        } else if (clazz.equals(EntregaMobile.class)) {
            return clazz.cast(EntregaMobileRealmProxy.copyOrUpdate(realm, (EntregaMobile) obj, update, cache));
        } else if (clazz.equals(LocalizacaoMobile.class)) {
            return clazz.cast(LocalizacaoMobileRealmProxy.copyOrUpdate(realm, (LocalizacaoMobile) obj, update, cache));
        } else if (clazz.equals(MensagemNotificacao.class)) {
            return clazz.cast(MensagemNotificacaoRealmProxy.copyOrUpdate(realm, (MensagemNotificacao) obj, update, cache));
        } else if (clazz.equals(OcorrenciasMobile.class)) {
            return clazz.cast(OcorrenciasMobileRealmProxy.copyOrUpdate(realm, (OcorrenciasMobile) obj, update, cache));
        } else if (clazz.equals(ParticaoAlarme.class)) {
            return clazz.cast(ParticaoAlarmeRealmProxy.copyOrUpdate(realm, (ParticaoAlarme) obj, update, cache));
        } else if (clazz.equals(PortalDados.class)) {
            return clazz.cast(PortalDadosRealmProxy.copyOrUpdate(realm, (PortalDados) obj, update, cache));
        } else if (clazz.equals(PortalParametros.class)) {
            return clazz.cast(PortalParametrosRealmProxy.copyOrUpdate(realm, (PortalParametros) obj, update, cache));
        } else if (clazz.equals(PosicaoMobile.class)) {
            return clazz.cast(PosicaoMobileRealmProxy.copyOrUpdate(realm, (PosicaoMobile) obj, update, cache));
        } else if (clazz.equals(RastreioSmartphone.class)) {
            return clazz.cast(RastreioSmartphoneRealmProxy.copyOrUpdate(realm, (RastreioSmartphone) obj, update, cache));
        } else if (clazz.equals(RotaMobile.class)) {
            return clazz.cast(RotaMobileRealmProxy.copyOrUpdate(realm, (RotaMobile) obj, update, cache));
        } else if (clazz.equals(SessaoMobile.class)) {
            return clazz.cast(SessaoMobileRealmProxy.copyOrUpdate(realm, (SessaoMobile) obj, update, cache));
        } else if (clazz.equals(TipoMapa.class)) {
            return clazz.cast(TipoMapaRealmProxy.copyOrUpdate(realm, (TipoMapa) obj, update, cache));
        } else if (clazz.equals(UsuarioAlarme.class)) {
            return clazz.cast(UsuarioAlarmeRealmProxy.copyOrUpdate(realm, (UsuarioAlarme) obj, update, cache));
        } else if (clazz.equals(UsuarioDados.class)) {
            return clazz.cast(UsuarioDadosRealmProxy.copyOrUpdate(realm, (UsuarioDados) obj, update, cache));
        } else if (clazz.equals(VeiculoMobile.class)) {
            return clazz.cast(VeiculoMobileRealmProxy.copyOrUpdate(realm, (VeiculoMobile) obj, update, cache));
        } else if (clazz.equals(VeiculoPareado.class)) {
            return clazz.cast(VeiculoPareadoRealmProxy.copyOrUpdate(realm, (VeiculoPareado) obj, update, cache));
        } else if (clazz.equals(ZonaAlarme.class)) {
            return clazz.cast(ZonaAlarmeRealmProxy.copyOrUpdate(realm, (ZonaAlarme) obj, update, cache));
        } else {
            // An object whose class, or whose proxy's superclass, matches no model class ends
            // here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Shared guard called first by createTable, validateTable, getTableName and newInstance.
     */
    private static void checkClass(Class<? extends RealmObject> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /**
     * Returned rather than thrown, so each caller can write throw
     * getMissingProxyClassException(clazz) as the last branch of a method that must return a
     * value.
     */
    private static IllegalArgumentException getMissingProxyClassException(Class<? extends RealmObject> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
