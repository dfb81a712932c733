/*
 * Lazily creates one VolleyUtils that holds no state of its own. getRequestQueue always asks
 * ApplicationUtils, so it returns whatever queue ApplicationUtils holds at the time of the call.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import com.android.volley.RequestQueue;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;

/**
 * Hands out the application's one Volley queue, the same that RequestNetwork sends on.
 */
public class VolleyUtils {

    private static VolleyUtils instance;

    /**
     * synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized VolleyUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyUtils();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return ApplicationUtils.getInstance().getRequestQueue();
    }
}
