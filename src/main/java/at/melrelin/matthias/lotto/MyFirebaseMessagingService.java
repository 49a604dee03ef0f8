/*
 * Handles Firebase Cloud Messaging callbacks: on a new token it logs the current token and
 * subscribes to one fixed topic, and incoming messages are only logged with their id, notification
 * and data parts.
 */
package at.melrelin.matthias.lotto;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Topic name that each new token subscribes to.
     */
    private static final String TOPIC_FRIENDLY_ENGAGE = "friendly_engage";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("FCM Token: " + FirebaseInstanceId.getInstance().getToken());
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_FRIENDLY_ENGAGE);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("FCM Message Id: " + remoteMessage.getMessageId());
        Timber.d("FCM Notification Message: " + remoteMessage.getNotification());
        Timber.d("FCM Data Message: " + remoteMessage.getData());
    }

}
