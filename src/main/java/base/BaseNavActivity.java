package base;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velronix.app.R;
import com.velronix.app.ui.customer.CustomerListActivity;
import com.velronix.app.ui.dashboard.DashboardActivity;
import com.velronix.app.ui.order.OrderBoardActivity;
import com.velronix.app.ui.report.ReportActivity;
import com.velronix.app.ui.settings.SettingsActivity;

/** The five main screens: a tapped bottom-navigation tab opens its screen in place of this one. */
public abstract class BaseNavActivity extends BaseActivity {

    public void setupBottomNav(BottomNavigationView bottomNav, int selectedItemId) {
        // Set before the listener, so marking the current tab does not open its screen.
        bottomNav.setSelectedItemId(selectedItemId);
        bottomNav.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Tapping the current tab again keeps this screen open.
            if (id == selectedItemId) return true;
            Class<?> screen;
            // An unknown id returns false, which leaves the selection as it was.
            if (id == R.id.nav_dashboard) screen = DashboardActivity.class;
            else if (id == R.id.nav_orders) screen = OrderBoardActivity.class;
            else if (id == R.id.nav_customers) screen = CustomerListActivity.class;
            else if (id == R.id.nav_report) screen = ReportActivity.class;
            else if (id == R.id.nav_settings) screen = SettingsActivity.class;
            else return false;
            startActivity(new Intent(this, screen));
            // Finished, so switching tabs does not pile screens up on the back stack.
            finish();
            return true;
        });
    }
}
