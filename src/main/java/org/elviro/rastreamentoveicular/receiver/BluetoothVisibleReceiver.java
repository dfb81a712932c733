/*
 * Logs the phone's current Bluetooth scan mode each time the broadcast arrives; it keeps no state
 * and changes nothing.
 */
package org.elviro.rastreamentoveicular.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered for ACTION_SCAN_MODE_CHANGED after the phone is asked to become visible; it logs
 * whether the phone can be found by other devices.
 */
public class BluetoothVisibleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields ERROR, which is logged as not visible with that value.
        int scanMode = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR);
        // Only SCAN_MODE_CONNECTABLE_DISCOVERABLE counts as visible.
        Log.i("Bluetooth", scanMode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE
                ? "Dispositivo visível" : "Dispositivo não visível (modo " + scanMode + ")");
    }
}
