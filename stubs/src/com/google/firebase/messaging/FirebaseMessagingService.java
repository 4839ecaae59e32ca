// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging
// SDK). On a phone the SDK's service receives pushes and calls these methods; here no push arrives
// by itself: a test creates the app's subclass (Robolectric.buildService) and calls them with a
// RemoteMessage it made.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message that arrives while the app is running. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the messaging token of this install changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
