// Stand-in for the Beta kit of the old Crashlytics SDK (not served here): only a kit to hand to Fabric.with.
package com.crashlytics.android.beta;

/**
 * Empty here: handed to Fabric.with, it performs none of the library kit's update checks.
 */
public class Beta {
}
