/*
 * Holds a bottom navigation view, a content frame, a toolbar and an optional floating action
 * button. Neither constructor keeps the root ConstraintLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainNavBinding {
    public final BottomNavigationView bottomNav;

    public final FrameLayout contentFrame;

    public final MaterialToolbar toolbar;

    /** The add button of the screens that have one, else null. */
    public final FloatingActionButton fab;

    /**
     * With no button argument this form leaves fab null, which is why every read of fab needs a
     * null check.
     */
    public MainNavBinding(ConstraintLayout layout, BottomNavigationView bottomNav, FrameLayout contentFrame, MaterialToolbar toolbar) {
        this.bottomNav = bottomNav;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.fab = null;
    }

    /**
     * Also keeps the given button; note that fab comes before contentFrame in the arguments.
     */
    public MainNavBinding(ConstraintLayout layout, BottomNavigationView bottomNav, FloatingActionButton fab, FrameLayout contentFrame, MaterialToolbar toolbar) {
        this.bottomNav = bottomNav;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.fab = fab;
    }

}
