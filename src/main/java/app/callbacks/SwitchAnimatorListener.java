/*
 * Keeps an input controller's animating flag in step with an animator: kind 0 sets the flag to
 * true when the animation starts, and kind 1 clears it when the animation ends. Every other start
 * or end event falls through to AnimatorListenerAdapter, whose methods do nothing.
 */
package app.callbacks;

public final class SwitchAnimatorListener extends android.animation.AnimatorListenerAdapter {

   public final int kind;

   public final InputFieldController target;

   public SwitchAnimatorListener(final InputFieldController target, final int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override()
   public void onAnimationEnd(final android.animation.Animator animation) {
      switch (kind) {
         case 1: {
            target.animating.setAnimating(false);
            return;
         }
         default: {
            super.onAnimationEnd(animation);
         }
      }
   }

   @Override()
   public void onAnimationStart(final android.animation.Animator animation) {
      switch (kind) {
         case 0: {
            target.animating.setAnimating(true);
            return;
         }
         default: {
            super.onAnimationStart(animation);
         }
      }
   }
}
