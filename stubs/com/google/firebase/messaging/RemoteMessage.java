// Stand-in for RemoteMessage of com.google.firebase:firebase-messaging (served, but only Google's
// servers deliver one): a message built from its id, its data map and, unless both are null, the
// title and body of its notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String messageId, Map<String, String> data, String titulo, String corpo) {
        this.messageId = messageId;
        // Kept as passed, so it may be null; the real getData always gives a map, empty when there
        // is no data.
        this.data = data;
        this.notification = titulo == null && corpo == null ? null : new Notification(titulo, corpo);
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
