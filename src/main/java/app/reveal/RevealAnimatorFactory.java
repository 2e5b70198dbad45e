package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Provides factory methods for retrieving reveal {@link Animator}s.
 */
public final class RevealAnimatorFactory {

  /**
   * Returns an {@link Animator} that animates the widget's reveal info towards the given circle
   * and, on API 21 and above, plays a circular reveal from the current radius alongside it.
   */
  public static Animator createRevealAnimator(
          CircularRevealWidget transformedView, float centerX, float centerY, float maxRadius) {
      // Only the end value is given, so the start value comes from the widget's current reveal
      // info when the animation starts.
      ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(
              transformedView,
              CircularRevealWidget.RevealInfoProperty.REVEAL_INFO,
              CircularRevealWidget.RevealInfoEvaluator.EVALUATOR,
              new CircularRevealWidget.RevealInfo(centerX, centerY, maxRadius));

      Animator revealInfoAndAnimatorSet;
      // From API 21 the widget must also be a View and already carry reveal info, because its
      // radius is where the clip starts.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          CircularRevealWidget.RevealInfo revealInfo = transformedView.getRevealInfo();
          if (revealInfo == null) {
              throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
          } else {
              float startRadius = revealInfo.radius;
              // The centre is truncated to whole pixels here, so 10.7 becomes 10.
              Animator revealAnimator = ViewAnimationUtils.createCircularReveal((View) transformedView, (int) centerX, (int) centerY, startRadius, maxRadius);
              AnimatorSet animatorSet = new AnimatorSet();
              animatorSet.playTogether(revealInfoAnimator, revealAnimator);
              revealInfoAndAnimatorSet = animatorSet;
          }
      } else {
          revealInfoAndAnimatorSet = revealInfoAnimator;
      }
      return revealInfoAndAnimatorSet;
  }
}
