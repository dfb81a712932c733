/*
 * Gets a device identifier through the current activity, choosing by Android version between the
 * Settings ANDROID_ID and the telephony IMEI or device ID. When the permission checked with
 * request code 3 is not granted, it returns a localised message text instead and asks for the
 * permission. The caller can therefore receive that message in place of an ID until a call made
 * after the grant.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;

public class TelefoneUtils {

    private final PermissionsUtils permissionsUtils = new PermissionsUtils();

    /**
     * Needs ApplicationUtils to hold a current AppCompatActivity, which is used for the permission
     * check, the system service and the content resolver.
     */
    public String getImei() {
        String imei;
        if (permissionsUtils.checkPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 3)) {
            TelephonyManager telephonyManager = (TelephonyManager) ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager gives "", even on Android 10 and later, where the ID
            // itself comes from Settings.
            if (telephonyManager != null) {
                // From Android 10 (Q) the ANDROID_ID is always used. Android 8–9 try getImei() and
                // versions below 8 try getDeviceId(), each falling back to ANDROID_ID when it
                // returns null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imei = Settings.Secure.getString(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei();
                    if (imei == null) {
                        imei = Settings.Secure.getString(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } else {
                    imei = telephonyManager.getDeviceId();
                    if (imei == null) {
                        imei = Settings.Secure.getString(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }
            } else imei = "";
        } else {
            imei = ApplicationUtils.getInstance().getString(R.string.txt_view_fragment_info_not_permission);
            permissionsUtils.requestPermission(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), 3);
        }
        return imei;
    }
}
