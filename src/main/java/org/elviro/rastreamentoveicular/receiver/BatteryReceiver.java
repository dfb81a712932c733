/*
 * Reads the battery charge from one broadcast and keeps it as a whole-number percent for
 * getBatteryPercent.
 */
package org.elviro.rastreamentoveicular.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {

    private int currentLevel;
    private int scale;
    private int batteryPercent = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering first makes the receiver handle a single broadcast. The receiver must have
        // been registered on this context, or Android throws IllegalArgumentException.
        context.unregisterReceiver(this);
        currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras come back as -1, and a zero scale would divide by zero, so both give 0.
        // Otherwise integer division applies: level 45 with scale 50 gives 90.
        if(currentLevel >= 0 && scale > 0) {
            batteryPercent = (currentLevel * 100) / scale;
        }else{
            batteryPercent = 0;
        }
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }
}
