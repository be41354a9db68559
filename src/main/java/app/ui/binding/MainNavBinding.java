package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Plain view holder: nothing here connects bottomNav to contentFrame, so switching content is up
 * to the caller.
 */
public final class MainNavBinding {
    public final BottomNavigationView bottomNav;

    public final FrameLayout contentFrame;

    public final MaterialToolbar toolbar;

    public MainNavBinding(ConstraintLayout layout, BottomNavigationView bottomNav, FrameLayout contentFrame, MaterialToolbar toolbar) {
        this.bottomNav = bottomNav;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

}
