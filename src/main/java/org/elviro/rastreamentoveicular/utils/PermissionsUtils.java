/*
 * Maps each code to the permission array it stands for, then checks or requests that array. The
 * same int serves as the request code, so the activity's permission result callback can tell which
 * group answered.
 */
package org.elviro.rastreamentoveicular.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions by the codes the screens pass, which are also the request codes:
 * 0 location for phone tracking, 2 location for anchors and the location check, 3 phone state
 * (device id), 4 Bluetooth discovery, 5 background location, 6 notifications, 7 phone calls.
 */
public class PermissionsUtils {

    /**
     * Shared by codes 0, 2 and the pre-Android-12 branch of 4 and returned as is, so a caller that
     * changed its contents would change them for all three.
     */
    private static final String[] LOCALIZACAO = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Package-private; the two public methods below are the entry points.
     */
    String[] getPermissoes(int codigo) {
        switch (codigo) {
            case 0:
            case 2:
                return LOCALIZACAO;
            case 3:
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case 4:
                // Discovery needs location; from Android 12 on also Bluetooth scan and connect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                }
                return LOCALIZACAO;
            case 5:
                // Background location is asked for on its own, never together with the foreground
                // location of codes 0 and 2.
                return new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            case 6:
                return new String[]{Manifest.permission.POST_NOTIFICATIONS};
            case 7:
                return new String[]{Manifest.permission.CALL_PHONE};
            default:
                // Unknown codes give an empty array, so checkPermission returns true at once.
                return new String[0];
        }
    }

    /**
     * True only when every permission of the code is granted.
     */
    public boolean checkPermission(Activity activity, int codigo) {
        for (String permissao : getPermissoes(codigo)) {
            // Stops at the first permission not granted; for code 4 on Android 12 and later all
            // four must be granted.
            if (ContextCompat.checkSelfPermission(activity, permissao) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the code's permissions; the answer arrives at the activity under the same code.
     */
    public void requestPermission(Activity activity, int codigo) {
        ActivityCompat.requestPermissions(activity, getPermissoes(codigo), codigo);
    }
}
