// Stand-in for FirebaseInstanceIdService of com.google.firebase:firebase-iid (served, but token
// refreshes come from Google's servers): a Service whose onTokenRefresh the host calls.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
