/*
 * Foreground service that polls the server every 15 seconds for the latest positions of every
 * vehicle with a stored anchor, and records anchor violations. Each timer run reads the Realm
 * session and the anchor list, builds the query parameters and a JSON plate list, and sends them
 * with AncoraRequest. The response callback matches the returned vehicles to anchors by plate. For
 * each newer position that violates an anchor, it can alert the central server through
 * AnchorAlertHandler, then saves an occurrence and a notification message, flags the anchor
 * deletado and shows a notification. When the anchor list comes back empty, it cancels its
 * notification, stops the service and cancels the timer.
 */
package org.elviro.rastreamentoveicular.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.bo.AncoraMobileBO;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.OcorrenciasDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.MensagemNotificacaoDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.OcorrenciasDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.enums.TipoMensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.ancora.AncoraRequest;
import org.elviro.rastreamentoveicular.utils.NotificationUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class AncoraService extends Service {

    /**
     * This is the single polling timer. startForeground and onDestroy cancel it, and the
     * last-anchor branch cancels it from inside its own task.
     */
    private Timer timer;
    /**
     * This is rewritten on each timer run from the first stored SessaoMobile, and is read by that
     * run and its response callback.
     */
    private SessaoMobile sessaoMobile;
    private final AncoraMobileDAO ancoraMobileDAO = new AncoraMobileDAOImpl();
    private final MensagemNotificacaoDAO mensagemNotificacaoDAO = new MensagemNotificacaoDAOImpl();
    private final OcorrenciasDAO ocorrenciasDAO = new OcorrenciasDAOImpl();
    private final AncoraRequest ancoraRequest = new AncoraRequest();

    /**
     * This pattern parses both the anchor's last-position time and the server's event time. A
     * string in another layout throws ParseException, which the surrounding catches record.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private final AncoraMobileBO ancoraMobileBO = new AncoraMobileBO();
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command rebuilds the notification and the timer, so a repeated start replaces
        // the running poll instead of adding a second one.
        startForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service. Binding is not supported, so clients get no IBinder.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends its background thread; without this, polling would continue
        // after the service is destroyed.
        if (this.timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Método responsavel por rodar o serviço em segundo plano
     */
    private void startForeground() {

        // An existing timer is cancelled first so that at most one polling task runs for this
        // service instance.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        NotificationUtils notificationUtils = new NotificationUtils();
        Notification notification = notificationUtils.createNotificationAnchor
                (ApplicationUtils.getInstance().getApplicationContext().getApplicationContext());

        // From Android Q the foreground service type is passed explicitly, and location is
        // declared here. Notification id 1 is the same id that is cancelled when no anchors
        // remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(1, notification);
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // One handler is built per start and shared by every timer run and response callback of
        // this timer.
        AnchorAlertHandler anchorAlertHandler = new AnchorAlertHandler(ApplicationUtils.getInstance().getNetworkUtils(),
                ApplicationUtils.getInstance().getServiceUtils(), sessaoMobileDAO, tipoLinkUtils);

        // schedule(task, 0, 15000) runs the first check immediately and then repeats with a
        // 15-second fixed delay between runs.
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("=====> ANCORA SERVICE: ", "RODANDO...");

                // The default Realm is opened on the timer thread, because a Realm instance is
                // bound to the thread that opened it.
                Realm realm = Realm.getDefaultInstance();
                RealmResults<SessaoMobile> realmResults = realm.where(SessaoMobile.class).findAll();
                // With no session stored, sessaoMobile is null and this run is skipped.
                sessaoMobile = realmResults.isEmpty() ? null : realmResults.first();

                // Both a session and at least one anchor are required; otherwise the run ends
                // without sending a request.
                List<AncoraMobile> ancoraMobiles = ancoraMobileDAO.getAll();
                if (sessaoMobile != null && ancoraMobiles != null && !ancoraMobiles.isEmpty()) {

                    // usuario falls back to an empty string and appId to "0" when the session has
                    // no user or portal data, so each key is always present.
                    Map<String, String> parametros = new HashMap<>();
                    parametros.put("token", sessaoMobile.getToken());
                    if (sessaoMobile.getUsuarioDados() != null) {
                        parametros.put("usuario", sessaoMobile.getUsuarioDados().getUsuario());
                    } else {
                        parametros.put("usuario", "");
                    }
                    if (sessaoMobile.getPortalDados() != null) {
                        parametros.put("appId", String.valueOf(sessaoMobile.getPortalDados().getId()));
                    } else {
                        parametros.put("appId", "0");
                    }

                    // The JSON is built by hand. The first plate opens the array, the last plate
                    // closes it, and a single plate gets both brackets. With anchors ABC1234,
                    // DEF5678 and GHI9012 the body is {"placas":["ABC1234","DEF5678","GHI9012"]};
                    // with only ABC1234 it is {"placas":["ABC1234"]}.
                    StringBuilder body = new StringBuilder("{\"placas\":");

                    int cont = 0;
                    for (AncoraMobile ancoraMobile : ancoraMobiles) {

                        if (ancoraMobiles.size() > 1) {
                            if (cont == 0) {
                                body.append("[\"" + ancoraMobile.getPlaca() + "\",");
                            } else if (cont == ancoraMobiles.size() - 1) {
                                body.append("\"" + ancoraMobile.getPlaca() + "\"]");
                            } else {
                                body.append("\"" + ancoraMobile.getPlaca() + "\",");
                            }
                        }
                        else {
                            body.append("[\"" + ancoraMobile.getPlaca() + "\"]");
                        }
                        cont++;
                    }
                    body.append("}");
                    parametros.put("body", body.toString());

                    // The request is sent only with an active network. When offline, this run does
                    // nothing and the next run tries again 15 seconds later.
                    if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {

                        ancoraRequest.sendRequest(parametros, new RequestNetwork.RequestNetworkSuccessListener() {
                            @Override
                            public void onSuccess(NetworkResponse response) {

                                // Non-OK replies are ignored here, and the next timer run asks
                                // again.
                                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                    // CAN_OVERRIDE_ACCESS_MODIFIERS is turned off, so Jackson does
                                    // not force access to non-public members and binds only
                                    // through accessible members of VeiculoMobile.
                                    ObjectMapper objectMapper = new ObjectMapper();
                                    objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                                    List<VeiculoMobile> veiculoMobileList;
                                    try {
                                        // The body is expected to be a JSON array of
                                        // VeiculoMobile. An IOException from a malformed body is
                                        // logged and recorded by the outer catch of this callback.
                                        veiculoMobileList = objectMapper.readValue(new String(response.data), new TypeReference<List<VeiculoMobile>>() {
                                        });
                                        if (veiculoMobileList != null && !veiculoMobileList.isEmpty()) {

                                            // The application's Realm is used here to compute the
                                            // next ids and to write the updated anchor.
                                            Realm realmInstance = ApplicationUtils.getInstanceRealm();
                                            // This is declared outside the anchor loop and reset
                                            // after each handled anchor. It holds either the
                                            // vehicle matched to the current anchor or null.
                                            VeiculoMobile veiculoMobile = null;
                                            // Anchors are read again at response time instead of
                                            // reusing the list that built the request body.
                                            for (AncoraMobile ancoraMobile : ancoraMobileDAO.getAll()) {

                                                for (VeiculoMobile veiculoMobileAux : veiculoMobileList) {

                                                    // Plates are matched case-insensitively, and the
                                                    // search stops at the first match whether or not
                                                    // that position is newer.
                                                    if (veiculoMobileAux.getPlaca().equalsIgnoreCase(ancoraMobile.getPlaca())) {
                                                        try {
                                                            // The vehicle is taken only when the server's event
                                                            // time is strictly later than the anchor's last
                                                            // position. An equal or older time leaves it null,
                                                            // and the anchor is skipped in this round.
                                                            if (simpleDateFormat.parse(ancoraMobile.getLastPosition().getDataEvento())
                                                                    .before(simpleDateFormat.parse(veiculoMobileAux.getPosicaoMobile().getDataEvento())))
                                                                veiculoMobile = veiculoMobileAux;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            Log.e("error", String.valueOf(e.getMessage()));
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                        }

                                                        break;

                                                    }
                                                }

                                                if (veiculoMobile != null) {
                                                    try {
                                                        // The Location objects only carry the coordinates to
                                                        // violandoAncora; the provider names are just
                                                        // labels.
                                                        Location ancoraLocation = new Location("ancora");
                                                        ancoraLocation.setLatitude(ancoraMobile.getLatitude());
                                                        ancoraLocation.setLongitude(ancoraMobile.getLongitude());

                                                        Location veiculoLocation = new Location("veiculo");
                                                        veiculoLocation.setLatitude(veiculoMobile.getPosicaoMobile().getLatitude());
                                                        veiculoLocation.setLongitude(veiculoMobile.getPosicaoMobile().getLongitude());

                                                        // ancoraMobileBO.violandoAncora decides whether a
                                                        // violation happened, from the two locations and the
                                                        // anchor's raio.
                                                        if (ancoraMobileBO.violandoAncora(veiculoLocation, ancoraLocation, ancoraMobile.getRaio())) {

                                                            // A non-zero alerta_central also sends the alert to
                                                            // the central server with the same session token.
                                                            // The local occurrence is recorded in either case.
                                                            if (ancoraMobile.getAlerta_central() != 0) {
                                                                anchorAlertHandler.processAnchorViolation((String) parametros.get("token"), ancoraMobile.getPlaca());
                                                            }
                                                            Log.i("ANCORA VIOLADA", ancoraMobile.getPlaca());

                                                            long posicaoID = 0;
                                                            try {
                                                                // The next id is max(id)+1, or 1 for an empty table;
                                                                // for example, a stored max of 41 gives 42. If the
                                                                // query throws, posicaoID stays 0.
                                                                Number maxPosicaoId = realmInstance.where(PosicaoMobile.class).max("id");
                                                                posicaoID = maxPosicaoId != null ? maxPosicaoId.intValue() + 1 : 1;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                            }

                                                            PosicaoMobile posicaoMobile = new PosicaoMobile();
                                                            posicaoMobile.setId(posicaoID);
                                                            posicaoMobile.setLatitude(veiculoMobile.getPosicaoMobile().getLatitude());
                                                            posicaoMobile.setLongitude(veiculoMobile.getPosicaoMobile().getLongitude());
                                                            posicaoMobile.setLocalizacao(veiculoMobile.getPosicaoMobile().getLocalizacao());

                                                            Long ocorrenciaID = null;
                                                            try {
                                                                Number maxOcorrenciaId = realmInstance.where(OcorrenciasMobile.class).max("id");
                                                                // This uses the same max+1 scheme, but a failing
                                                                // query falls back to 1. That keeps ocorrenciaID
                                                                // non-null when it is turned into the message id
                                                                // below.
                                                                ocorrenciaID = maxOcorrenciaId != null ? maxOcorrenciaId.intValue() + 1L : 1L;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                Log.e("error", String.valueOf(e.getMessage()));
                                                                ocorrenciaID = 1L;
                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                            }

                                                            // The occurrence points to the anchor through codigo
                                                            // and embeds the newly built position.
                                                            OcorrenciasMobile ocorrenciasMobile = new OcorrenciasMobile();
                                                            ocorrenciasMobile.setId(ocorrenciaID);
                                                            ocorrenciasMobile.setPlaca(veiculoMobile.getPlaca());
                                                            ocorrenciasMobile.setEvento("Violação âncora");
                                                            ocorrenciasMobile.setDataOcorrencia(Calendar.getInstance().getTime());
                                                            ocorrenciasMobile.setProprietario(veiculoMobile.getResponsavel());
                                                            ocorrenciasMobile.setDescricao("O veículo " + veiculoMobile.getPlaca() + " violou a âncora");
                                                            ocorrenciasMobile.setCodigo(ancoraMobile.getId());
                                                            ocorrenciasMobile.setPosicaoMobile(posicaoMobile);

                                                            try {
                                                                // The event date is parsed in the same try as the
                                                                // save, so an unparseable date also skips saving the
                                                                // occurrence.
                                                                ocorrenciasMobile.setDataEvento(simpleDateFormat.parse(veiculoMobile.getPosicaoMobile().getDataEvento()));
                                                                ocorrenciasDAO.save(ocorrenciasMobile);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                            }

                                                            long veiculoDesligadoId = 0;
                                                            try {
                                                                realmInstance = ApplicationUtils.getInstanceRealm();
                                                                // This is a third max+1 id, for the notification
                                                                // message. Only ArrayIndexOutOfBoundsException is
                                                                // caught here; any other exception reaches the outer
                                                                // catch for this anchor.
                                                                Number maxMensagemId = realmInstance.where(MensagemNotificacao.class).max("id");
                                                                veiculoDesligadoId = maxMensagemId != null ? maxMensagemId.intValue() + 1 : 1;
                                                            } catch (ArrayIndexOutOfBoundsException e) {
                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                                veiculoDesligadoId = 1;
                                                            }

                                                            MensagemNotificacao mensagemNotificacao = new MensagemNotificacao();
                                                            mensagemNotificacao.setId(veiculoDesligadoId);
                                                            // The message id reuses the occurrence id, which
                                                            // ties the notification message to the saved
                                                            // occurrence.
                                                            mensagemNotificacao.setMessageid(String.valueOf(ocorrenciaID.intValue()));
                                                            mensagemNotificacao.setTitulo(ancoraMobile.getPlaca());
                                                            mensagemNotificacao.setTipo(TipoMensagemNotificacao.ANCORA.name());
                                                            mensagemNotificacao.setMensagem("O veículo " + ancoraMobile.getPlaca() + " violou a âncora");
                                                            mensagemNotificacao.setDataRecebimento(Calendar.getInstance().getTime());

                                                            try {
                                                                // The message save and the anchor update share one
                                                                // try. The anchor is flagged deletado and copied
                                                                // back inside an explicit transaction.
                                                                mensagemNotificacaoDAO.saveOrUpdate(mensagemNotificacao);
                                                                realmInstance.beginTransaction();
                                                                ancoraMobile.setDeletado(true);
                                                                realmInstance.copyToRealmOrUpdate(ancoraMobile);
                                                                realmInstance.commitTransaction();

                                                            } catch (Exception e) {
                                                                // An open transaction is cancelled on failure, so
                                                                // the Realm instance is not left in a transaction
                                                                // for the next write.
                                                                if (realmInstance.isInTransaction())
                                                                    realmInstance.cancelTransaction();
                                                                Log.i("error", String.valueOf(e.getMessage()));
                                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                            }

                                                            // This uses the NotificationUtils instance created
                                                            // in startForeground, which the timer task captures.
                                                            notificationUtils.createNotificationAnchorViolated(ancoraMobile.getPlaca(), "Âncora violada");

                                                            // Sem âncoras restantes: encerra o serviço
                                                            List<AncoraMobile> ancoraMobiles = ancoraMobileDAO.getAll();
                                                            // A null list is not treated as empty, so in that
                                                            // case the service keeps running.
                                                            if (ancoraMobiles != null && ancoraMobiles.isEmpty()) {
                                                                Log.i("FINALIZANDO SERVICE:", "FINALIZANDO...");
                                                                try {
                                                                    // Id 1 matches the foreground notification posted in
                                                                    // startForeground.
                                                                    NotificationManager mNotificationManager = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                                                    mNotificationManager.cancel(1);
                                                                    Intent ancoraService = new Intent(getApplicationContext(), AncoraService.class);
                                                                    // The stop request goes through the activity held by
                                                                    // ActivityUtils. An exception anywhere in this block
                                                                    // is only logged and recorded.
                                                                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().stopService(ancoraService);
                                                                    // The timer is cancelled here before the reference
                                                                    // is cleared, so polling stops with the service.
                                                                    if (timer != null) {
                                                                        timer.cancel();
                                                                    }
                                                                    timer = null;
                                                                } catch (Exception e) {
                                                                    Log.e("erro", String.valueOf(e.getMessage()));
                                                                    FirebaseCrashlytics.getInstance().recordException(e);
                                                                }
                                                            }
                                                        }
                                                        // Cleared so that the next anchor in the loop does
                                                        // not reuse this vehicle.
                                                        veiculoMobile = null;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Log.e("error", String.valueOf(e.getMessage()));
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Log.e("erro", String.valueOf(e.getMessage()));
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        }, new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(NetworkResponse response) {
                                // A null response has no status and is ignored. Statuses 10 and
                                // 403 switch between the default and the contingency link, and any
                                // other status is ignored.
                                if (response != null) {
                                    switch (response.statusCode) {
                                        case 10:
                                            tipoLinkUtils.alterLinkDefaultOrContingency();
                                            break;
                                        case 403:
                                            tipoLinkUtils.alterLinkDefaultOrContingency();
                                            break;
                                    }
                                }

                            }
                        }, null);
                    }
                }
            }
        }, 0, 15000);
    }

}
