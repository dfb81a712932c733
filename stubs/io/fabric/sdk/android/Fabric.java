// Stand-in for Fabric of the old io.fabric.sdk.android:fabric SDK (not served here): keeps the kits
// it is started with (Answers, Beta, Crashlytics) so Answers.getInstance() finds its kit.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static List<Object> kits;

    public static boolean isInitialized() {
        return kits != null;
    }

    public static synchronized void with(Context context, Object... novosKits) {
        // Each call replaces the kits; Fabric's own with() ignores calls after the first.
        kits = Arrays.asList(novosKits);
        Log.i("Fabric", "iniciado com " + kits.size() + " kit(s)");
    }

    public static synchronized <T> T getKit(Class<T> tipo) {
        if (kits != null) {
            for (Object kit : kits) {
                if (tipo.isInstance(kit)) {
                    return tipo.cast(kit);
                }
            }
        }
        return null;
    }
}
