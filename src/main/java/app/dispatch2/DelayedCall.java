/*
 * Bundles a target, an int code and an argument so one call can run later on whatever thread
 * executes this Runnable. run() casts target and argument to the types its kind implies and
 * performs that single call. The BottomSheetBehavior constructor sets kind 4, the generic
 * constructors take kind from the caller, and any kind outside 0 to 4 falls into the Typeface
 * branch. A kind that does not match the stored objects only fails, with a ClassCastException,
 * when run() executes.
 */
package app.dispatch2;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import app.wrapper.TaggedWrapper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;

// Runs one of several deferred calls; kind selects which one.
public final class DelayedCall implements Runnable {
   public final Object target;
   public final int code;
   public final Object argument;
   public final int kind;

   /**
    * Fills the same fields as the next constructor with the parameters in another order, so
    * callers pick one by argument order alone.
    */
   public DelayedCall(Object argument, Object target, int code, int kind) {
      this.kind = kind;
      this.argument = argument;
      this.target = target;
      this.code = code;
   }

   public DelayedCall(Object target, int code, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.code = code;
      this.argument = argument;
   }

   /**
    * Fixes kind to 4, so run() later calls the behavior's K with this view, code as the state, and
    * false.
    */
   public DelayedCall(BottomSheetBehavior behavior, View view, int code) {
      this.kind = 4;
      this.target = behavior;
      this.argument = view;
      this.code = code;
   }

   public final void run() {
      switch (this.kind) {
         case 0:
            Intent intent = (Intent)this.target;
            int startCode = this.code;
            ((ValueFactory)this.argument).add(intent, startCode);
            return;
         case 1:
            SystemForegroundService service = (SystemForegroundService)this.target;
            service.h.notify(this.code, (Notification)this.argument);
            return;
         case 2:
            // The wrapped value must be Serializable, and a code that maps to no key in a makes
            // the whole call a no-op.
            Serializable result = (Serializable)((TaggedWrapper)this.argument).value;
            androidx.activity.result.g registry = (androidx.activity.f_2)this.target;
            String key = (String)registry.a.get(this.code);
            if (key == null) {
               return;
            }

            androidx.activity.result.e_2 entry = (androidx.activity.result.e_2)registry.e.get(key);
            if (entry != null) {
               androidx.activity.result.ActivityResultCallback callback = entry.a;
               // The callback runs only when removing the key from d_2 returns true; otherwise the
               // result is dropped.
               if (registry.d_2.remove(key)) {
                  callback.onActivityResult(result);
               }
               return;
            }

            // With no entry under the key, the key is removed from g and the result is stored in f
            // instead.
            registry.g.remove(key);
            registry.f.put(key, result);
            return;
         case 3:
            // Wraps the SendIntentException in an intent under the intent-sender action, then
            // passes code, 0 and that intent to the target's a.
            Intent resultIntent = (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)this.argument);
            ((androidx.activity.f_2)this.target).a(this.code, 0, resultIntent);
            return;
         case 4:
            BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
            View view = (View)this.argument;
            int state = this.code;
            behavior.K(view, state, false);
            return;
         // Every kind other than 0 to 4 lands here, with code used as the typeface style.
         default:
            Typeface typeface = (Typeface)this.target;
            int style = this.code;
            ((TextView)this.argument).setTypeface(typeface, style);
            return;
      }
   }
}
