// Stand-in for the Answers kit of the old Crashlytics SDK (not served here): the events it is given
// go to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;

public class Answers {

    /** The kit Fabric was started with, or null before Fabric.with. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    /**
     * These methods only write the event to the log, where the library's Answers sends events to
     * its analytics service.
     */
    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", event.toString());
    }
}
