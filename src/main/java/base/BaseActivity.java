package base;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

/** Every screen's base: the toolbar as the action bar, with an up arrow where asked. */
public abstract class BaseActivity extends AppCompatActivity {

    public void setupToolbar(MaterialToolbar toolbar, boolean showUp) {
        setSupportActionBar(toolbar);
        // Guarded so a missing action bar does not crash when showUp is asked.
        if (showUp && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to the one below it on the back stack.
        finish();
        return true;
    }
}
