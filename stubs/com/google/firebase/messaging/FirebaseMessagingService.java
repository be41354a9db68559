// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), a push service that
// cannot be had here: the service base class and the message that FcmService uses. A test or the start
// delivers a message or a token to the service by calling it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
