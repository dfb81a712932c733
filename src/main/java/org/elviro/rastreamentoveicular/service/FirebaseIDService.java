/*
 * Stores the refreshed Firebase Cloud Messaging token in the app's shared preferences under
 * "userToken" each time the token changes, so other code can read it from there. Nothing is sent
 * over the network in this class.
 */
package org.elviro.rastreamentoveicular.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

public class
        FirebaseIDService extends FirebaseInstanceIdService
{

    private static final String TAG = FirebaseIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh()
    {
        String userToken = FirebaseInstanceId.getInstance().getToken();
        //Salva o token do usuario FCM
        sendRegistrationToServer(userToken);
    }

    private void sendRegistrationToServer(String token)
    {
        //Salva o token nas preferencias do aplicativo
        SharedPreferencesUtils.savePreference(getApplicationContext(), "userToken", token);
    }
}
