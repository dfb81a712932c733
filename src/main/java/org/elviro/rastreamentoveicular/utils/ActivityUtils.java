/*
 * Keeps a reference to an AppCompat activity and a flag for whether the main activity is open. It
 * also offers a static helper that shows a simple alert dialog.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class ActivityUtils {
    private AppCompatActivity appCompatActivity;
    /**
     * Boxed Boolean that starts as false. The setter accepts null, and after that the getter
     * returns null rather than false.
     */
    private Boolean mainActivityIsOpen = false;

    public AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    public void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public Boolean getMainActivityIsOpen() {
        return mainActivityIsOpen;
    }

    public void setMainActivityIsOpen(Boolean mainActivityIsOpen) {
        this.mainActivityIsOpen = mainActivityIsOpen;
    }

    public static void showAlert(Context context,
                             String message, String title)
    {
        // Shows the dialog at once with an alert icon and an OK button. The listener adds no
        // behaviour, so pressing OK only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
