package com.google.firebase.messaging;

import android.util.Log;

/**
 * Plain stand-in for the push service's topic registry (messaging services are not rebuilt): a
 * subscription is only written to the log.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging sInstance;

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribeToTopic: " + topic);
    }
}
