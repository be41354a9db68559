/*
 * Reacts to focus changes for three kinds of target chosen by kind: kind 0 syncs an
 * InputFieldController with its own focus state, and kind 1 records the new focus on a
 * FocusableFieldController. Any other kind treats the target as an array of EditText fields and
 * hides the soft keyboard once none of them has focus.
 */
package app.callbacks;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.compat.ColorUtils;

public final class SwitchFocusListener implements android.view.View.OnFocusChangeListener {

   public final int kind;

   public final Object target;

   public SwitchFocusListener(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override()
   public final void onFocusChange(final android.view.View view, final boolean focused) {
      switch (kind) {
         case 0: {
            final InputFieldController controller = (InputFieldController)(target);
            // The state comes from controller.isFocused(), not from the focused argument.
            controller.setFocused(controller.isFocused());
            return;
         }
         case 1: {
            final FocusableFieldController controller = (FocusableFieldController)(target);
            controller.focused = focused;
            controller.update();
            // Losing focus also clears the controller's focused state and its dirty flag, after
            // update has run with the new value.
            if (!focused) {
                controller.setFocused(false);
                controller.dirty = false;
            }
            return;
         }
         default: {
            EditText[] fields = (EditText[])target;
            final int length = fields.length;

            // Keep the keyboard open while any of the fields still has focus
            for (int index = 0; index < length; index++) {
               if (fields[index].hasFocus()) {
                  return;
               }
            }

            // getService may return null, and then nothing is hidden; the window token of the view
            // whose focus changed identifies the window.
            final InputMethodManager imm = ColorUtils.getService(view.getContext(), InputMethodManager.class);
            if (imm != null) {
               imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            return;
         }
      }
   }
}
