/*
 * Reports the device's connectivity for display: whether a network is up, which cellular
 * generation the radio is on, and a localized label for the current link. All three methods read
 * system services through the context given at construction, and getNetworkConnection calls
 * getNetworkSpeed to append the generation to a mobile label.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import br.com.grooups.mportal.application.R;

public class NetworkUtils {

    /**
     * Used for every system-service lookup and string resource, so it must be non-null before any
     * method runs.
     */
    private Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    //region CONTEXT
    public Boolean isActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; with no active
        // network at all, as in airplane mode, the result is false.
        if (activeNetwork != null &&
                activeNetwork.isConnected() &&
                    activeNetwork.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    public String getNetworkSpeed() {
        String speed = "";
        TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // Groups radio types into generations: for example NETWORK_TYPE_HSPAP falls in the 3G
        // cases and yields "3G". A type not listed here, including unknown, matches no case and
        // leaves speed empty.
        switch (mTelephonyManager.getNetworkType()){
            //2G
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                speed =  "2G";
                break;
            //3G
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                speed = "3G";
                break;
            //4G
            case TelephonyManager.NETWORK_TYPE_LTE:
                speed = "4G";
                break;
        }

        // An empty speed becomes the fixed unavailable message, so callers never receive an empty
        // string.
        return speed.equals("") ? "Velocidade de Rede Indisponível" : speed;
    }

    public String getNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String conn = "";
        // Wi-Fi is tested first, then roaming, then mobile, so a roaming mobile link gets the
        // roaming label; a connected link that is none of these, such as Ethernet, leaves conn
        // empty.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            //CONNECTED
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                conn = context.getString(R.string.txt_view_fragment_sobre_connected_wifi);
            else if (activeNetwork.isRoaming())
                conn = context.getString(R.string.txt_view_fragment_sobre_connected_mobile_roaming_network) + " - " + getNetworkSpeed();
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                conn = context.getString(R.string.txt_view_fragment_sobre_connected_mobile_network) + " - " + getNetworkSpeed();
            else
                conn = "";
        } else {
            //DISCONNECTED
            conn = context.getString(R.string.txt_view_fragment_sobre_no_connection);
        }

        // An empty conn becomes the "connection unavailable" string; a non-roaming LTE link, for
        // example, returns the mobile-network label followed by " - 4G".
        return conn.equals("") ? context.getString(R.string.txt_view_fragment_sobre_internet_connection_unavailable) : conn;
    }
    //endregion
}
