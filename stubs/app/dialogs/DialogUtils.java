// Stand-in for AppCompat resource loading; hands on to AppCompatResources: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DialogUtils {
    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
