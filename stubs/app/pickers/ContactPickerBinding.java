// Stand-in for AppCompat TintTypedArray: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package app.pickers;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class ContactPickerBinding {
    public Object typedArray;

    public ColorStateList getColorStateList(int index) {
        return ((TypedArray) typedArray).getColorStateList(index);
    }
}
