package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.ui.auth.LoginActivity;
import com.velronix.app.ui.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J1 and J11: the sign-in screen for a signed-out user, the dashboard for a signed-in one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Each test signs a user in, so signing out here keeps the next test starting signed out,
     * which its first assertions depend on.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signedOutSeesEmailFormAndToggleSwapsForms_signedInGoesToDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_email).getVisibility());
        login.findViewById(R.id.btn_tab_phone).performClick();
        // Runs the work the tab click posted to the main looper, so the phone field is shown
        // before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(login.findViewById(R.id.et_phone).isShown());

        // The task is not awaited. The next activity relies on the user already being current when
        // it starts.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("start@toko.test", "rahasia1");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void dashboardOpensWithBottomNavigationAndSchedulesSync() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dash@toko.test", "rahasia1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        BottomNavigationView nav = dashboard.findViewById(R.id.bottom_navigation);
        assertTrue(nav.isShown());
        assertEquals(R.id.nav_dashboard, nav.getSelectedItemId());
        // The unique work name "sync" must match the one the dashboard enqueues. A size of 1 means
        // the work was enqueued once, not repeated.
        List<WorkInfo> sync = WorkManager.getInstance(dashboard).getWorkInfosForUniqueWork("sync").get();
        assertEquals(1, sync.size());
    }
}
