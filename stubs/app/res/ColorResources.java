// Stand-in for AppCompat resource loading; hands on to AppCompatResources: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.res;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
