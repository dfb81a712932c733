// Stand-in for FusedLocationProviderApi of com.google.android.gms:play-services-location (served, but
// it needs Play services): the last location is the newest one Android's LocationManager knows
// (which a Robolectric run sets through ShadowLocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    /** Null when the client is not connected with LocationServices.API or no provider has a fix;
     *  throws SecurityException when the app lacks location permission. */
    public Location getLastLocation(GoogleApiClient client) {
        if (!client.hasConnectedApi(LocationServices.API)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location ultima = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (ultima == null || location.getTime() > ultima.getTime())) {
                ultima = location;
            }
        }
        return ultima;
    }
}
