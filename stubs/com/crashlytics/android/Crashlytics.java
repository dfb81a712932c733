// Stand-in for the Crashlytics kit of the old com.crashlytics.sdk.android:crashlytics SDK (not served
// here): only a kit to hand to Fabric.with; crash reports go to the log (see FirebaseCrashlytics).
package com.crashlytics.android;

/**
 * Empty in this stub, unlike the library kit, which also offers static crash-logging methods.
 */
public class Crashlytics {
}
