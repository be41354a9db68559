package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.velronix.app.service.FcmService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** J55, J56: a push becomes a notification; the device token is stored for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The token test signs a user in, and signing out here keeps that user from carrying into
     * other tests.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void message_postsNotificationOnUpdates_emptyOrUnpermittedPostsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        FcmService service = Robolectric.setupService(FcmService.class);
        Bundle data = new Bundle();
        data.putString("title", "Promo");
        data.putString("body", "Diskon akhir tahun");
        // Without the notification permission, a message posts nothing.
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A message with no data must post nothing either, so exactly one notification comes from
        // the next call.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // It goes to the updates channel, and tapping it opens the dashboard.
        assertEquals("updates", posted.getChannelId());
        assertEquals("Diskon akhir tahun", shadowOf(posted).getContentText());
        assertEquals("com.velronix.app.ui.dashboard.DashboardActivity",
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newToken_storedForSignedInUserOnly() {
        FcmService service = Robolectric.setupService(FcmService.class);
        int stored = FirebaseFirestore.getInstance().paths().size();
        // While signed out, a new token writes nothing, so the count of stored paths stays the
        // same.
        service.onNewToken("t0");
        assertEquals(stored, FirebaseFirestore.getInstance().paths().size());
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("push@toko.test", "rahasia1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().document("users/" + uid).set(Collections.singletonMap("plan", "free"));
        service.onNewToken("t1");
        assertEquals("t1", FirebaseFirestore.getInstance().document("users/" + uid).get().getResult().getString("fcmToken"));
        // The token write keeps the document's other fields, so plan must still be free.
        assertEquals("free", FirebaseFirestore.getInstance().document("users/" + uid).get().getResult().getString("plan"));
    }
}
