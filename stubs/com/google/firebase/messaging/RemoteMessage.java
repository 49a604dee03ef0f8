package com.google.firebase.messaging;

import java.util.Map;

/**
 * Plain stand-in for a received push message (messaging services are not rebuilt): its id and
 * data, without a notification part.
 */
public class RemoteMessage {
    private final String messageId;
    private final Map<String, String> data;

    public RemoteMessage(String messageId, Map<String, String> data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public Object getNotification() {
        return null;
    }

    public Map<String, String> getData() {
        return data;
    }
}
