/*
 * Keeps one process-wide helper that owns a Google Play services API client for the fused location
 * provider, and reads the device's location settings. getInstance must be called first. On its
 * first call it builds the client from the given context and starts an asynchronous connect, and
 * getLocation returns a fix only once that connection is up. The two mode methods read
 * Settings.Secure directly and get display text through the activity held by ApplicationUtils.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import br.com.grooups.mportal.application.R;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;

public class LocationUtils {

    /**
     * Created lazily. The static client is built only once, so contexts passed to later
     * getInstance calls are ignored.
     */
    private static LocationUtils instance = null;
    private static GoogleApiClient googleApiClient;

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {

            instance = new LocationUtils();

            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build();
            // connect() does not block, so a getLocation call made right after the first
            // getInstance may find the client not yet connected and return null.
            googleApiClient.connect();

        }
        return instance;
    }

    /**
     * Returns null when the app lacks location permission, while the client is not connected,
     * when no fix is cached, or when a SecurityException is thrown; that exception is recorded
     * in Crashlytics.
     */
    public Location getLocation(){
        Location location = null;
        if(ApplicationUtils.getInstance().getLocalizacaoPermission()) {
            try {
                if (googleApiClient.isConnected()) {
                    location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                }
            } catch (SecurityException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return location;
    }

    public Boolean getLocationModeStatus(Context context){
        Boolean locationModeStatus;
        try {
            // From KitKat on, the LOCATION_MODE setting is read, and any mode other than off
            // counts as enabled. Older versions check whether the mode name contains "GPS" in any
            // letter case, so "gps,network" gives true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int mode = Settings.Secure.getInt(context.getContentResolver(),Settings.Secure.LOCATION_MODE);
                locationModeStatus = mode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                String mode = getLocationModeName(context);
                locationModeStatus = mode.toUpperCase().contains("GPS");
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            locationModeStatus = false;
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return locationModeStatus;
    }

    /**
     * Returns a display name for the current location mode on KitKat and later. On older versions
     * it returns the raw allowed-providers string.
     */
    public String getLocationModeName(Context context) {
        String locationModeName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int mode = Settings.Secure.getInt(context.getContentResolver(),Settings.Secure.LOCATION_MODE);
                if (mode == Settings.Secure.LOCATION_MODE_OFF) {
                    locationModeName = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getResources().getString(R.string.txt_view_fragment_sobre_location_not_available);
                } else if (mode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    locationModeName = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getResources().getString(R.string.txt_view_fragment_sobre_high_precision);
                } else if (mode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    locationModeName = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getResources().getString(R.string.txt_view_fragment_sobre_low_accuracy);
                } else if (mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                    locationModeName = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getResources().getString(R.string.txt_view_fragment_sobre_gps_only);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            locationModeName = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        }

        // An unmatched mode, a missing setting or an empty providers string leaves the name empty,
        // and the empty name is replaced by the unavailable text.
        if(locationModeName.equals("")){
            locationModeName = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getResources().getString(R.string.txt_view_fragment_sobre_location_unavailable);
        }
        return locationModeName;
    }
}
