// Stand-in for LocationServices of com.google.android.gms:play-services-location (served, but fused
// location needs Play services): the API to build a GoogleApiClient with, and the location source.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
