/*
 * Lets an animator drive a circular reveal without knowing the widget's class. RevealInfoProperty
 * reads and writes the current circle through the widget's getter and setter, and
 * RevealInfoEvaluator builds each in-between circle from the start and end ones. The widget owns
 * the current RevealInfo. Because RevealInfo's fields are final, every animation frame hands the
 * widget a new instance rather than changing the old one.
 */
package app.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

/**
 * A widget, usually a View, that can be revealed by a growing circle: it holds its reveal info,
 * which {@link RevealAnimatorFactory} animates, and hears when the reveal starts and ends.
 */
public interface CircularRevealWidget {

  RevealInfo getRevealInfo();

  void setRevealInfo(RevealInfo revealInfo);

  void onRevealStart();

  void onRevealEnd();

  /** The circle that is revealed: its centre and radius. */
  final class RevealInfo {
    public final float centerX;
    public final float centerY;
    public final float radius;

    public RevealInfo(float centerX, float centerY, float radius) {
      this.centerX = centerX;
      this.centerY = centerY;
      this.radius = radius;
    }
  }

  /** The widget's reveal info, as a property that an animator can set. */
  final class RevealInfoProperty extends Property<CircularRevealWidget, RevealInfo> {
    public static final Property<CircularRevealWidget, RevealInfo> REVEAL_INFO = new RevealInfoProperty();

    private RevealInfoProperty() {
      // The name only labels the property; all reading and writing goes through get and set below.
      super(RevealInfo.class, "revealInfo");
    }

    @Override
    public RevealInfo get(CircularRevealWidget widget) {
      return widget.getRevealInfo();
    }

    @Override
    public void set(CircularRevealWidget widget, RevealInfo revealInfo) {
      widget.setRevealInfo(revealInfo);
    }
  }

  /** Interpolates the centre and the radius linearly. */
  final class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {
    public static final TypeEvaluator<RevealInfo> EVALUATOR = new RevealInfoEvaluator();

    @Override
    public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
      // Each value moves the same share of its distance. At fraction 0.25, a radius going from 0
      // to 100 is 25, and a centre going from 0 to 20 is 5.
      return new RevealInfo(
          start.centerX + fraction * (end.centerX - start.centerX),
          start.centerY + fraction * (end.centerY - start.centerY),
          start.radius + fraction * (end.radius - start.radius));
    }
  }
}
