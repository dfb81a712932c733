/*
 * Builds and posts the app's notifications, each of which opens MainActivity when tapped. Two
 * quiet status notifications, anchor monitoring and location sharing, are posted under id 1 and
 * returned to the caller; two high-importance alerts, anchor violated and rules violated, are
 * posted under ids 2 and 3 and return nothing. On API 26 and above each method registers its
 * channel just before notify, since a notification whose channel does not exist is not shown;
 * older versions build without a channel. A NullPointerException while posting is logged and sent
 * to Crashlytics instead of propagating.
 */
package org.elviro.rastreamentoveicular.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import br.com.grooups.mportal.application.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elviro.rastreamentoveicular.activity.MainActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;

public class NotificationUtils {

    /**
     * Texts come from the given context's string resources, while the intent, PendingIntent,
     * builder and manager all use the application context from ApplicationUtils.
     */
    public Notification createNotificationAnchor(final Context context){
        //CHAMANDO A TELA MESMO COM AS NOTIFICA[ÇÕES
        Intent notificationIntent = new Intent(ApplicationUtils.getInstance().getApplicationContext(), MainActivity.class);
        // An activity launched from a PendingIntent starts outside any existing activity context,
        // which is why FLAG_ACTIVITY_NEW_TASK is set.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Both branches assign this, so a built notification is returned even when posting it
        // failed.
        Notification notification = null;
        //API >= 26
        if (Build.VERSION.SDK_INT >= 26) {
            // Request code 1 is shared with the location notification, and matching intents to the
            // same activity can resolve to the same PendingIntent; it stays usable for repeated
            // taps.
            PendingIntent mPendingIntentId = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Low importance with the sound cleared keeps this status quiet; importance cannot be
            // changed by the app once the channel exists, so editing it here does not reach
            // devices that already created "my_channel_02".
            NotificationChannel mChannel = new NotificationChannel("my_channel_02", "ancora", NotificationManager.IMPORTANCE_LOW);
            mChannel.setSound(null, null);

            notification = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext(), "my_channel_02")
                    .setContentTitle(context.getString(R.string.notification_anchor_title))
                    .setContentText(context.getString(R.string.notification_anchor_desc) + "...")
                    .setSmallIcon(R.drawable.img_create_anchor)
                    .setChannelId("my_channel_02")
                    .setContentIntent(mPendingIntentId)
                    .build();

            try {
                mNotifyMgr.createNotificationChannel(mChannel);
                // Id 1 is also used by createNotificationLocation, so posting either one replaces
                // the other in the shade.
                mNotifyMgr.notify(1, notification);
            }
            catch (NullPointerException e) {
                Log.i("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            PendingIntent mPendingIntentId = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            @SuppressWarnings("deprecation")
            Notification.Builder builder = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext());
            // Below API 26 the title and text are literal strings rather than the resources used
            // above, so translations of those resources do not reach older devices.
            notification = builder.setContentTitle("Âncora")
                                  .setContentText("Verificando as âncoras em segundo plano...")
                                  .setSmallIcon(R.drawable.img_create_anchor)
                                  .setContentIntent( mPendingIntentId )
                                  .build();

            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                mNotifyMgr.notify(1, notification);
            }
            catch (NullPointerException e) {
                Log.i("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Returned so the caller holds the same object that was posted.
        return notification;
    }

    /**
     * Mirrors createNotificationAnchor with channel "my_channel_01", the location icon and GPS
     * texts, sharing notification id 1 and PendingIntent request code 1 with it.
     */
    public Notification createNotificationLocation(final Context context){

        //CHAMANDO A TELA MESMO COM AS NOTIFICA[ÇÕES
        Intent notificationIntent = new Intent(ApplicationUtils.getInstance().getApplicationContext(), MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Notification notification = null;
        //API >= 26
        if (Build.VERSION.SDK_INT >= 26) {
            PendingIntent mPendingIntentId = null;

            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel mChannel = new NotificationChannel("my_channel_01", "sharedLocation", NotificationManager.IMPORTANCE_LOW);
            // Cleared sound with low importance keeps the ongoing location status silent.
            mChannel.setSound(null, null);

            mPendingIntentId = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            notification = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext(), "my_channel_01")
                                            .setContentTitle( context.getString(R.string.notification_gps_title) )
                                            .setContentText(context.getString(R.string.notification_gps_desc) + "...")
                                            .setSmallIcon(R.mipmap.img_location)
                                            .setChannelId("my_channel_01")
                                            .setContentIntent(mPendingIntentId)
                                            .build();
            try {
                mNotifyMgr.createNotificationChannel(mChannel);
                mNotifyMgr.notify(1, notification);
            }
            catch (NullPointerException e) {
                Log.i("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            PendingIntent mPendingIntentId = null;

            mPendingIntentId = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            @SuppressWarnings("deprecation")
            Notification.Builder builder = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext());
            // As in the anchor method, older devices get hard-coded texts instead of the string
            // resources.
            notification = builder.setContentTitle("GPS")
                    .setContentText("Compartilhando posição...")
                    .setSmallIcon(R.mipmap.img_location)
                    .setContentIntent(mPendingIntentId)
                    .build();

            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                mNotifyMgr.notify(1, notification);
            }
            catch (NullPointerException e) {
                Log.i("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return notification;
    }

    //cria um notificação para avisar Sobre âncora Violada
    public void createNotificationAnchorViolated(String title, String content){
        //API >= 26
        if (Build.VERSION.SDK_INT >= 26) {

            // The channel id is the title itself, so each distinct title registers its own
            // high-importance channel named "ancoraViolada", and the builder below must use the
            // same id.
            NotificationChannel mChannel = new NotificationChannel(title, "ancoraViolada", NotificationManager.IMPORTANCE_HIGH);

            Intent it = new Intent(ApplicationUtils.getInstance().getApplicationContext(), MainActivity.class);
            // Only the alert intents carry this action; the status notifications' intents carry
            // none.
            it.setAction("br.com.grooups.mportal.application.NOTIFICACAO");
            // Request code 2 keeps this PendingIntent apart from the status notifications' code 1;
            // FLAG_ONE_SHOT lets it launch once, and setAutoCancel removes the notification on
            // that tap.
            PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 2, it, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

            Notification notification = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext(), title)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.img_notification_anchor)
                    .setContentIntent(pendingIntent)
                    .setChannelId(title)
                    .setAutoCancel(true)
                    .build();
            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                mNotifyMgr.createNotificationChannel(mChannel);
                // With a constant id 2, a new anchor alert replaces any earlier one still shown
                // rather than stacking.
                mNotifyMgr.notify(2, notification);
            }
            catch (NullPointerException e) {
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {

            Intent it = new Intent(ApplicationUtils.getInstance().getApplicationContext(), MainActivity.class);
            it.setAction("br.com.grooups.mportal.application.NOTIFICACAO");
            PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 2, it, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

            Notification notification = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.img_notification_anchor)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // Without a channel, DEFAULT_ALL asks for the system's default sound, vibration and
            // lights for this alert.
            notification.defaults |= Notification.DEFAULT_ALL;
            notification.flags |= Notification.DEFAULT_SOUND;
            notification.flags |= Notification.DEFAULT_SOUND;
            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                mNotifyMgr.notify(2, notification);
            }
            catch (NullPointerException e) {
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    //cria um notificação para avisar Sobre Regras Violadas
    public void createNotificationRegrasVioladas(String title, String content){
        //API >= 26
        if (Build.VERSION.SDK_INT >= 26) {

            // Uses the same title-as-id scheme and "ancoraViolada" name as the anchor alert, so an
            // anchor alert and a rules alert with the same title share one channel.
            NotificationChannel mChannel = new NotificationChannel(title, "ancoraViolada", NotificationManager.IMPORTANCE_HIGH);

            Intent it = new Intent(ApplicationUtils.getInstance().getApplicationContext(), MainActivity.class);
            it.setAction("br.com.grooups.mportal.application.NOTIFICACAO");
            // Request code 3 and notification id 3 keep rules alerts apart from anchor alerts; the
            // launcher icon is the only other visible difference.
            PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 3, it, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

            Notification notification = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext(), title)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setChannelId(title)
                    .setAutoCancel(true)
                    .build();
            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                mNotifyMgr.createNotificationChannel(mChannel);
                // A newer rules alert replaces an earlier one still shown, since the id never
                // changes.
                mNotifyMgr.notify(3, notification);
            }
            catch (NullPointerException e) {
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {

            Intent it = new Intent(ApplicationUtils.getInstance().getApplicationContext(), MainActivity.class);
            it.setAction("br.com.grooups.mportal.application.NOTIFICACAO");
            PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationUtils.getInstance().getApplicationContext(), 3, it, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);

            Notification notification = new Notification.Builder(ApplicationUtils.getInstance().getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // As in the anchor alert, older devices get default sound, vibration and lights
            // through DEFAULT_ALL.
            notification.defaults |= Notification.DEFAULT_ALL;
            notification.flags |= Notification.DEFAULT_SOUND;
            notification.flags |= Notification.DEFAULT_SOUND;
            NotificationManager mNotifyMgr = (NotificationManager) ApplicationUtils.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                mNotifyMgr.notify(3, notification);
            }
            catch (NullPointerException e) {
                Log.e("erro", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
