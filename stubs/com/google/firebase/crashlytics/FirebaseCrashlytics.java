// Stand-in for FirebaseCrashlytics of com.google.firebase:firebase-crashlytics (not served here):
// the exceptions the app records go to android.util.Log instead of a crash-report server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "exceção registrada", throwable);
    }
}
