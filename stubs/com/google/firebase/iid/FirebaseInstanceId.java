package com.google.firebase.iid;

/**
 * Plain stand-in for the push service's instance id (messaging services are not rebuilt): without
 * the service there is no token.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId sInstance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public String getToken() {
        return null;
    }
}
