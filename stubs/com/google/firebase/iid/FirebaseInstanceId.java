// Stand-in for FirebaseInstanceId of com.google.firebase:firebase-iid (served, but it needs a
// FirebaseApp and Google's servers): the token is the one made on the device by FirebaseMessaging.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
