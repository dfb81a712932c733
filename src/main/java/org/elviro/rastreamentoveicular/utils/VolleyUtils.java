package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import com.android.volley.RequestQueue;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;

/**
 * Hands out the application's one Volley queue, the same that RequestNetwork sends on.
 */
public class VolleyUtils {

    private static VolleyUtils instance;
    private final ApplicationUtils applicationUtils;

    private VolleyUtils(Context context) {
        applicationUtils = (ApplicationUtils) context.getApplicationContext();
    }

    public static synchronized VolleyUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyUtils(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return applicationUtils.getRequestQueue();
    }
}
