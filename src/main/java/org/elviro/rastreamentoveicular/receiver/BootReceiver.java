/*
 * Starts the location service through the application singleton whenever a broadcast arrives. It
 * logs two warnings first and does not check the intent's action.
 */
package org.elviro.rastreamentoveicular.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;

public class BootReceiver extends BroadcastReceiver {

    private final String TAG;

    public BootReceiver() {
        // The tag is the simple class name, so the log lines read "BootReceiver".
        this.TAG = BootReceiver.class.getSimpleName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w(TAG, "RECEIVE_BOOT_COMPLETED");
        Log.w(TAG, "Startando servico de localizacao");
        ApplicationUtils.getInstance().getServiceUtils().startLocationService();
    }
}
