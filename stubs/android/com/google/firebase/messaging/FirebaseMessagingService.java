// Stand-in for the Firebase SDK's FirebaseMessagingService (not Google's code), written from the project's calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base of the app's push service, declared in the manifest with an intent filter for
 * {@link #ACTION_MESSAGING_EVENT}. Messages come through {@link FirebaseMessaging#deliver} (or
 * a start intent, see {@link #onStartCommand}) and reach {@link #onMessageReceived} on the
 * calling thread; the real SDK uses a worker thread.
 */
public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    public void onDeletedMessages() {}

    /**
     * {@link #ACTION_NEW_TOKEN} with extra "token" calls onNewToken; any other intent is a message
     * whose extras are the wire bundle (see {@link RemoteMessage}), "message_type" =
     * "deleted_messages" calling onDeletedMessages. The service then stops itself.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) handle(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    void handle(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if ("deleted_messages".equals(extras.getString("message_type"))) onDeletedMessages();
        else onMessageReceived(new RemoteMessage(extras));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
