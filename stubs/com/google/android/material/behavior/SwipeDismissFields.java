// Stand-in for Material SwipeDismissBehavior fields (package-private in the served library): library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.material.behavior;

public final class SwipeDismissFields {
    public static int direction(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static SwipeDismissBehavior.OnDismissListener listener(SwipeDismissBehavior<?> behavior) {
        return behavior.listener;
    }
}
