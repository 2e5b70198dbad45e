package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A simple {@link Animator.AnimatorListener} that simply forwards start and end states to the
 * {@link CircularRevealWidget} callback.
 */
public final class RevealCallbackListener extends AnimatorListenerAdapter {

  public final CircularRevealWidget callback;

  public RevealCallbackListener(CircularRevealWidget callback) {
    this.callback = callback;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    callback.onRevealStart();
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    callback.onRevealEnd();
  }
}
