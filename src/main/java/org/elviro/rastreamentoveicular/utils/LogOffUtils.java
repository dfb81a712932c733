/*
 * Shows a session-expired dialog on the given activity. When the user taps OK, it stops the
 * location service, logs off through the device utilities, stops AncoraService, starts
 * LoginActivity in a new task and finishes the current activity. These button actions use the
 * activity registered with ApplicationUtils, not the parameter.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.service.AncoraService;

public class LogOffUtils {

    public static void fazerLogOff(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Sessão expirou");
        builder.setMessage("A sua sessão expirou, por motivos de segurança faça novamente o login.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
                ApplicationUtils.getInstance().getDeviceUtils().logOff();
                Intent intent = new Intent(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getApplicationContext(), AncoraService.class);
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().stopService(intent);
                Intent intentLogOff = new Intent(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), LoginActivity.class);
                intentLogOff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().startActivity(intentLogOff);
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().finish();
            }
        });
        // If the dialog cannot be shown, the exception is recorded in Crashlytics and no logout
        // happens, since the logout steps run only from the OK button.
        try {
            builder.show();
        }catch (Exception e){
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
