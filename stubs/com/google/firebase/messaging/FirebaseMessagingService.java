// Stand-in for FirebaseMessagingService of com.google.firebase:firebase-messaging (served, but push
// delivery needs Google's servers): a Service whose onNewToken / onMessageReceived the host calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
