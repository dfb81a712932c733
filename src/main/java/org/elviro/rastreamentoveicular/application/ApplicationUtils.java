/*
 * Android Application subclass that works as a process-wide registry of helpers. onCreate stores
 * the singleton, gives SharedPreferencesUtils the application context, opens the Realm database,
 * restarts the location service and fills the delivery-status table. Each helper getter builds its
 * object on first call and then returns the same one. The static getters only work after onCreate
 * has set the instance, because initRealm reads the context through getInstance().
 */
package org.elviro.rastreamentoveicular.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.database.Migration;
import org.elviro.rastreamentoveicular.utils.ActivityUtils;
import org.elviro.rastreamentoveicular.utils.DeviceUtils;
import org.elviro.rastreamentoveicular.utils.NetworkUtils;
import org.elviro.rastreamentoveicular.utils.PermissionsUtils;
import org.elviro.rastreamentoveicular.utils.SecurityUtils;
import org.elviro.rastreamentoveicular.utils.ServiceUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

public class ApplicationUtils extends Application {

    /**
     * Set only by getInstanceRealm; the initRealm call in onCreate sets the default configuration
     * but does not assign this field.
     */
    private static Realm realm;

    private ServiceUtils serviceUtils;
    private ActivityUtils activityUtils;
    private static ApplicationUtils instance;
    private RequestQueue requestQueue;
    private NetworkUtils networkUtils;
    private SecurityUtils securityUtils;
    private DeviceUtils deviceUtils;
    private PermissionsUtils permissionsUtils;

    /**
     * Delivery status code to label, filled by initValues during onCreate; the getter hands out
     * this map itself, not a copy.
     */
    private Map<Integer, String> situacaoEntrega = new HashMap<>();
    public Map<Integer, String> getSituacaoEntrega(){ return situacaoEntrega; }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initRealm and getSecurityUtils reach the application through
        // getInstance(), which would return null before this line.
        instance = this;

        SharedPreferencesUtils.setContext(getApplicationContext());

        // Realm setup runs before the location service starts, so the default configuration is set
        // before the service is started.
        initRealm();
        initService();
        initValues();
    }

    public static ApplicationUtils getInstance(){
        return instance;
    }

    public ServiceUtils getServiceUtils(){
        if(serviceUtils == null){
            serviceUtils = new ServiceUtils();
        }
        return serviceUtils;
    }

    public ActivityUtils getActivityUtils(){
        if(activityUtils == null){
            activityUtils = new ActivityUtils();
        }
        return activityUtils;
    }

    /**
     * One Volley queue shared by the whole app, created on the first request.
     */
    public RequestQueue getRequestQueue(){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.start();
        }
        return requestQueue;
    }

    public NetworkUtils getNetworkUtils() {
        if(networkUtils == null){
            networkUtils = new NetworkUtils(getApplicationContext());
        }
        return networkUtils;
    }

    public SecurityUtils getSecurityUtils(){
       if(securityUtils == null){
            // Receives both the application context and this singleton.
            securityUtils = new SecurityUtils(getApplicationContext(), instance);
       }
       return securityUtils;
    }

    public DeviceUtils getDeviceUtils(){
        if(deviceUtils == null){
            deviceUtils = new DeviceUtils(getApplicationContext());
        }
        return deviceUtils;
    }

    public PermissionsUtils getPermissionsUtils(){
        if(permissionsUtils == null){
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * If initRealm failed and returned null, the field stays null and the next call tries to open
     * the database again.
     */
    public static Realm getInstanceRealm(){
        if(realm == null){
            realm = initRealm();
        }
        return realm;
    }

    /**
     * Opens a Realm file with schema version 26, a Migration object and
     * deleteRealmIfMigrationNeeded. It also installs this setup as the default configuration. Any
     * exception in the try block is printed, logged and sent to Crashlytics, and the method then
     * returns null.
     */
    private static Realm initRealm(){

        Realm realm = null;

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(getInstance().getApplicationContext());
        builder.name("rastreamento-veicular.realm");
        builder.schemaVersion(26L);
        builder.deleteRealmIfMigrationNeeded();

        // Only the migration and opening steps are guarded; an exception from the builder lines
        // above reaches the caller.
        try {
            builder.migration(new Migration(getInstance().getApplicationContext()));

            Realm.setDefaultConfiguration(builder.build());
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("erro ao iniciar realm: ", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return realm;
    }

    /**
     * Stopping before starting means a service still running from earlier is restarted rather than
     * left as it was.
     */
    private void initService(){
        getServiceUtils().stopLocationService();
        getServiceUtils().startLocationService();
    }

    /**
     * Codes 1 to 8 only; getSituacaoEntrega().get(9) returns null.
     */
    private void initValues(){
        situacaoEntrega.put(1,"Em trânsito");
        situacaoEntrega.put(2,"Entregue");
        situacaoEntrega.put(3,"Cancelado pelo Cliente");
        situacaoEntrega.put(4,"Cancelado pela Empresa");
        situacaoEntrega.put(5,"Endereço não encontrado");
        situacaoEntrega.put(6,"Em espera");
        situacaoEntrega.put(7,"Cliente Ausente");
        situacaoEntrega.put(8,"Coleta");
    }
    /**
     * Depends on ActivityUtils holding a current AppCompatActivity when called; that activity and
     * the argument 2 are passed straight to checkPermission.
     */
    public boolean getLocalizacaoPermission(){
        return getPermissionsUtils().checkPermission(getInstance().getActivityUtils().getAppCompatActivity(), 2);
    }
}
