/*
 * Starts, stops and detects the ServiceLocation tracking service. startLocationService first
 * checks the portal parameter map, the stored session and its tracking permission, and only when
 * all of them allow it does it start the service in the foreground, restarting it if it is already
 * up. stopLocationService and the restart path both use isMyServiceRunning, so a service that is
 * not running is never stopped. Every path takes the application context from the ApplicationUtils
 * singleton, not from an activity.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.service.ServiceLocation;

public class ServiceUtils {

    /**
     * Created once in the constructor and reused for every start request.
     */
    private final PortalParametrosDAO portalParametrosDAO;

    public ServiceUtils(){
        portalParametrosDAO = new PortalParametrosDAOImpl();
    }

    public void startLocationService() {
        try {
            // Works on a copy of the DAO's map; a null map would make the HashMap constructor
            // throw, which the outer catch reports. An empty map returns silently with no log.
            Map<String, PortalParametros> portalParametrosMap = new HashMap<>(this.portalParametrosDAO.getPortalParametrosMap());
            if (!portalParametrosMap.isEmpty()) {
                if(portalParametrosMap.containsKey("mobile.menu.configuracoes")) {
                    if (portalParametrosMap.get("mobile.menu.configuracoes") != null
                            && portalParametrosMap.get("mobile.menu.configuracoes").getValor() != null) {
                        // Only the exact value "1" enables tracking; any other value ends the
                        // method without logging.
                        if (portalParametrosMap.get("mobile.menu.configuracoes").getValor().equals("1")) {
                            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();
                            if (ApplicationUtils.getInstance().getSecurityUtils().isValidSession(sessaoMobile)) {
                                if(sessaoMobile.getRastreioSmartphone() != null && sessaoMobile.getRastreioSmartphone().getPermissaoRastreio()) {
                                    // When the service is already running, it is stopped and then
                                    // started again, so calling this twice restarts tracking
                                    // instead of leaving the first run untouched.
                                    if (isMyServiceRunning(ServiceLocation.class)) {
                                        stopLocationService();
                                    }
                                    Intent it = new Intent(ApplicationUtils.getInstance().getApplicationContext(), ServiceLocation.class);
                                    // startForegroundService lets the start go through from the
                                    // background on Android 8 and later, where the service must
                                    // then call startForeground itself.
                                    ContextCompat.startForegroundService(ApplicationUtils.getInstance().getApplicationContext(), it);
                                    Log.i("SERVICELOCATION", "startLocationService - Serviço de Localização iniciado");
                                }
                                else{
                                    Log.i("SERVICELOCATION", "startLocationService - Sem permissão de rastreio - 1");
                                }
                            } else {
                                Log.i("SERVICELOCATION", "startLocationService - Sessão inválida");
                            }
                        }
                    } else {
                        Log.i("SERVICELOCATION", "startLocationService - Sem permissão de rastreio - 2");
                    }
                } else {
                    Log.i("SERVICELOCATION", "startLocationService - Sem permissão de rastreio - 3");
                }
            }
        }catch (Exception e){
            // Any failure in the checks or the start is reported to Crashlytics and swallowed, so
            // callers get no signal that tracking did not start.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Para o serviço do GPS
     */

    public void stopLocationService() {
        // Nothing happens when the service is not listed as running, so repeated calls have no
        // effect.
        if (isMyServiceRunning(ServiceLocation.class)) {
            Log.i("SERVICELOCATION", "stopLocationService - Parando serviço de localização...");
            Intent intent = new Intent(ApplicationUtils.getInstance().getApplicationContext(), ServiceLocation.class);
            ApplicationUtils.getInstance().getApplicationContext().stopService(intent);
        }
    }

    /**
     * Check if a service is running
     * @param serviceClass the service you want to test
     * @return true if service is running, false instead
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the limit on how many running services are listed. The match is
        // by fully qualified class name, so any service class can be checked, not only
        // ServiceLocation.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
