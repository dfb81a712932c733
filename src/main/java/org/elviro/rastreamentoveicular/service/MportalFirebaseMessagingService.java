package org.elviro.rastreamentoveicular.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.elviro.rastreamentoveicular.utils.MensagemNotificacaoUtils;
import org.elviro.rastreamentoveicular.utils.NotificationUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

/**
 * Classe responsável pelo token e pelas mensagens do firebase
 */
public class MportalFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Quando o firebase gera um novo token, este método é chamado, assim sendo esse token é armazenado em SharedPreferences
     *
     * @param s novo token
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i("new token", "token atualizado");
        // The key "userToken" has to match wherever the token is read back from preferences.
        SharedPreferencesUtils.savePreference(getApplicationContext(), "userToken", s);
    }

    /**
     * Quando a aplicação recebe uma nova mensagem, este método é chamado, assim sendo essa mensagem é salva e mostrada
     *
     * @param remoteMessage mensagem recebida
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Data-only messages carry no notification part and are neither saved nor shown.
        if (remoteMessage.getNotification() != null) {
            String messageId = remoteMessage.getMessageId();

            // The saved type is upper-cased, so "ancora" and "ANCORA" are stored the same way; a
            // missing key saves MENSAGEM.
            if (remoteMessage.getData() != null) {

                String tipo = null;
                String object = null;

                if (remoteMessage.getData().containsKey("type")) {
                    // containsKey still allows a null value, and toUpperCase would then throw.
                    tipo = remoteMessage.getData().get("type").toUpperCase();
                }

                if (remoteMessage.getData().containsKey("object")) {
                    object = remoteMessage.getData().get("object");
                }
                // The message is saved before it is shown, so it is stored even if building the
                // notification fails.
                MensagemNotificacaoUtils.save(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), object, messageId, tipo);

                this.mostrarNotificacao(remoteMessage.getNotification());
            }
        }

    }

    /**
     * Método responsável por chamar a classe que monta a notificação para ser mostrada
     *
     * @param notification notificação recebida
     */
    private void mostrarNotificacao(RemoteMessage.Notification notification) {
        NotificationUtils notificationUtils = new NotificationUtils();
        notificationUtils.createNotificationRegrasVioladas(notification.getTitle(), notification.getBody());

    }
}
