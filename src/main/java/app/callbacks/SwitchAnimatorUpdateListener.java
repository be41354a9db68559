/*
 * Copies a ValueAnimator's current value onto the target's view on each frame: kind 0 uses it as
 * alpha, and any other kind applies it to both X and Y scale so the view grows or shrinks evenly.
 * The target is cast to AnimatedViewController and the value to Float, so an animator producing
 * any other value type throws ClassCastException.
 */
package app.callbacks;

public final class SwitchAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

   public final int kind;

   public final InputFieldController target;

   public SwitchAnimatorUpdateListener(final InputFieldController target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override()
   public final void onAnimationUpdate(final android.animation.ValueAnimator animator) {
      final AnimatedViewController controller;
      final float value;
      switch (kind) {
         case 0: {
            controller = (AnimatedViewController)(target);
            value = (Float)animator.getAnimatedValue();
            controller.view.setAlpha(value);
            return;
         }
         default: {
            controller = (AnimatedViewController)(target);
            value = ((Float)animator.getAnimatedValue()).floatValue();
            final android.view.View view = controller.view;
            view.setScaleX(value);
            view.setScaleY(value);
         }
      }
   }
}
