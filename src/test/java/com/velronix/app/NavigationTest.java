package com.velronix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.ui.customer.CustomerListActivity;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.order.AddOrderActivity;
import com.velronix.app.ui.order.OrderBoardActivity;
import com.velronix.app.ui.quickreply.QuickReplyActivity;
import com.velronix.app.ui.reminder.ReminderActivity;
import com.velronix.app.ui.report.ReportActivity;
import com.velronix.app.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** J12 and the home of J11: the five tabs, the home entries, the toolbar menu and the FAB. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * These tests do not use OwnAccount. They sign into one shared account and sign out after each
     * test.
     */
    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("nav@toko.test", "rahasia1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("nav@toko.test", "rahasia1");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Builds and sets up the screen the intent names, then runs the main looper, so a screen that
     * throws on start fails the test.
     */
    private static Activity open(Intent intent) {
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachTabOpensItsScreenSelected() {
        // Paired by index with tabs. The loop starts on the dashboard, and its last tab leads back
        // to it.
        Class<?>[] screens = {OrderBoardActivity.class, CustomerListActivity.class, ReportActivity.class, SettingsActivity.class, DashboardActivity.class};
        int[] tabs = {R.id.nav_orders, R.id.nav_customers, R.id.nav_report, R.id.nav_settings, R.id.nav_dashboard};
        Activity current = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationView) current.findViewById(R.id.bottom_navigation)).setSelectedItemId(tabs[i]);
            Intent next = shadowOf(current).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(current.isFinishing());
            current = open(next);
            // The new screen's bar must show the tab that led to it as selected.
            assertEquals(tabs[i], ((BottomNavigationView) current.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        }
    }

    @Test
    public void homeEntriesMenuAndFabOpenTheirScreens() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        dashboard.findViewById(R.id.btn_reminders).performClick();
        Intent reminders = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), reminders.getComponent().getClassName());
        open(reminders);
        dashboard.findViewById(R.id.btn_quick_replies).performClick();
        Intent quick = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuickReplyActivity.class.getName(), quick.getComponent().getClassName());
        open(quick);
        // The item goes straight to the handler, so no menu needs to be inflated.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.fab).performClick();
        Intent add = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddOrderActivity.class.getName(), add.getComponent().getClassName());
        open(add);
    }
}
