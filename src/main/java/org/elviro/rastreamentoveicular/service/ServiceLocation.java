/*
 * Runs a self-rescheduling loop on the main thread. onStartCommand makes the service foreground,
 * connects a location client, reads the interval from the session and posts envio. Each run sends
 * the kept locations when online, then reads the battery level and the last known location and
 * either sends it or keeps it. A kept batch is deleted only on a 200 or 201 reply.
 */
package org.elviro.rastreamentoveicular.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.LocalizacaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.LocalizacaoMobileOff;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobileOff;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.receiver.BatteryReceiver;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.localizacao.SendLocationRequest;
import org.elviro.rastreamentoveicular.request.localizacao.SendLocationsRequest;
import org.elviro.rastreamentoveicular.utils.NotificationUtils;

/**
 * Foreground service that shares this phone's location: every taxaAtualizacao minutes (set in
 * FragmentConfiguracoes) it sends the last location to the portal, keeps in Realm what could not
 * be sent and sends those later in one batch. Its runs are posted to the main looper, the thread
 * whose Realm (ApplicationUtils.getInstanceRealm) they read and write, as are Volley's replies.
 */
public class ServiceLocation extends Service {

    /**
     * Every run and every reschedule goes through this main-looper handler, so runs never overlap
     * with each other or with Volley's replies.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable envio;
    private GoogleApiClient googleApiClient;
    /**
     * Replaced on every run that reaches the battery step; onDestroy unregisters whichever
     * instance is current.
     */
    private BatteryReceiver batteryReceiver = new BatteryReceiver();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * One formatter shared by all runs; it is only used on the main thread, and it formats in the
     * device's default time zone.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground();
        // Service's default return, START_STICKY on current targets, asks the system to restart
        // the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loop; a run already posted is removed, so nothing runs after destruction.
        handler.removeCallbacks(envio);
        try {
            unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered by its own onReceive.
        }
    }

    private void startForeground() {
        // Drops any loop from an earlier start, so repeated start commands keep only one loop
        // running.
        handler.removeCallbacks(envio);

        Notification notification = new NotificationUtils().createNotificationLocation(getApplicationContext());
        // API 29 and up also take the location service type; the id must be non-zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(1, notification);
        }

        // connect() returns without waiting for the connection; each run reads the last location
        // through this client.
        googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        SessaoMobile sessaoMobile = sessaoMobileDAO.get();
        // Falls back to one minute when there is no session, no tracking settings or no rate.
        int taxaAtualizacao = 1;
        if (sessaoMobile != null && sessaoMobile.getRastreioSmartphone() != null
                && sessaoMobile.getRastreioSmartphone().getTaxaAtualizacao() != null) {
            taxaAtualizacao = sessaoMobile.getRastreioSmartphone().getTaxaAtualizacao();
        }

        // Registered now, so the first run has the level (the battery broadcast is sticky).
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // The L suffix makes the product a long; a rate of 5 gives 300000 ms, and a rate of 0
        // gives no pause between runs.
        final long intervalo = taxaAtualizacao * 60000L;
        envio = new Runnable() {
            @Override
            public void run() {
                try {
                    enviarLocalizacao();
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text null, as Log.e does not
                    // accept a null message.
                    Log.e("SERVICELOCATION", String.valueOf(e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Rescheduled after the run ends, even after an early return or an exception, so
                // the interval counts from the end of each run.
                handler.postDelayed(this, intervalo);
            }
        };
        // The first run comes as soon as the main looper is free, not after one interval.
        handler.post(envio);
    }

    private void enviarLocalizacao() throws Exception {
        SessaoMobile sessaoMobile = sessaoMobileDAO.get();
        // Without a session or tracking settings the run does nothing, and the battery receiver is
        // left as it is.
        if (sessaoMobile == null || sessaoMobile.getRastreioSmartphone() == null) {
            return;
        }
        boolean online = ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork();
        if (online) {
            // Sent before the new location is built, so this run's location is never part of this
            // batch.
            enviarPendentes(sessaoMobile.getToken());
        }

        // The battery level comes from the receiver registered at the start or by the previous run;
        // a new one is registered for the next run, as BatteryReceiver unregisters itself after one
        // reading.
        int bateria = batteryReceiver.getBatteryPercent();
        // Replacing the field also makes onDestroy unregister this newest receiver.
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        // No location is known yet, so the run ends without sending or keeping anything.
        if (location == null) {
            return;
        }

        // Speed in m/s times 3600/1000 gives km/h, so 10 m/s becomes 36.0; the bearing is cut to
        // whole degrees, so 359.7 becomes 359. The location's own time is used as the GPS date.
        final LocalizacaoMobile localizacaoMobile = new LocalizacaoMobile(new Date(location.getTime()),
                sessaoMobile.getPortalDados() != null ? sessaoMobile.getPortalDados().getId().intValue() : null,
                sessaoMobile.getRastreioSmartphone().getImei(), location.getLatitude(), location.getLongitude(),
                (double) ((location.getSpeed() * 3600) / 1000), bateria, (int) location.getBearing());

        if (!online) {
            // When offline, the location is kept and no request is made; a later online run sends
            // it in a batch.
            guardarLocalizacao(localizacaoMobile);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", sessaoMobile.getToken());
        params.put("body", new ObjectMapper().writeValueAsString(localizacaoMobile));
        new SendLocationRequest().sendRequest(params, null, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                // A failed send keeps the location for the next batch.
                if (response != null) {
                    guardarLocalizacao(localizacaoMobile);
                }
            }
        }, null);
    }

    /**
     * Keeps a location that could not be sent, with the next id.
     */
    private void guardarLocalizacao(LocalizacaoMobile localizacaoMobile) {
        Realm realm = ApplicationUtils.getInstanceRealm();
        // The next id is the largest kept id plus one, or 1 when none is kept: ids 1, 2 and 5 give
        // 6.
        Number maxId = realm.where(LocalizacaoMobile.class).max("id");
        localizacaoMobile.setId(maxId != null ? maxId.longValue() + 1 : 1L);
        realm.beginTransaction();
        realm.copyToRealm(localizacaoMobile);
        realm.commitTransaction();
    }

    /**
     * Sends the kept locations in one batch and deletes them once the portal has them (200 or 201;
     * RequestNetwork also routes 204 and 400 to onSuccess).
     */
    private void enviarPendentes(String token) throws Exception {
        RealmResults<LocalizacaoMobile> pendentes = ApplicationUtils.getInstanceRealm().where(LocalizacaoMobile.class).findAll();
        if (pendentes.isEmpty()) {
            return;
        }

        // Only these ids are deleted on success, so locations kept while the batch is in flight
        // remain for the next batch.
        final List<Long> ids = new ArrayList<>();
        LocalizacaoMobileOff localizacaoMobileOff = new LocalizacaoMobileOff();
        String dtComunicacao = simpleDateFormat.format(new Date());
        for (LocalizacaoMobile localizacao : pendentes) {
            ids.add(localizacao.getId());
            // The GPS time is formatted once and passed for two of the constructor's date
            // arguments; every position in the batch shares one send time.
            String dtGPS = simpleDateFormat.format(localizacao.getDatagps());
            localizacaoMobileOff.getPosicoes().add(new PosicaoMobileOff(localizacao.getAppid(), localizacao.getImei(),
                    localizacao.getLatitude(), localizacao.getLongitude(), localizacao.getVelocidade(),
                    localizacao.getBateria(), localizacao.getProa(), dtGPS, dtComunicacao, dtGPS));
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("body", new ObjectMapper().writeValueAsString(localizacaoMobileOff));
        // There is no error listener: on failure the rows stay, and the whole set is sent again on
        // the next online run.
        new SendLocationsRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                if (response.statusCode == RequestNetworkConstants.REQUEST_OK || response.statusCode == RequestNetworkConstants.REQUEST_CREATED) {
                    Realm realm = ApplicationUtils.getInstanceRealm();
                    realm.beginTransaction();
                    for (Long id : ids) {
                        // Each id is queried and its results cleared, which removes those rows
                        // from Realm inside the open transaction.
                        realm.where(LocalizacaoMobile.class).equalTo("id", id).findAll().clear();
                    }
                    realm.commitTransaction();
                }
            }
        }, null, null);
    }
}
