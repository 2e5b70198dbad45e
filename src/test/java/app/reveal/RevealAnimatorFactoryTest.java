/*
 * Checks in Robolectric that the reveal animator refuses a widget with no reveal info. Otherwise,
 * once run to its end, the animator leaves the widget at the target circle and has called its
 * start and end hooks in that order.
 */
package app.reveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealAnimatorFactoryTest {
    /** A caller's view that can be revealed. */
    static class RevealView extends View implements CircularRevealWidget {
        /**
         * Null until a test sets it, which is the case the factory rejects.
         */
        RevealInfo revealInfo;
        final List<String> events = new ArrayList<>();

        RevealView(Context context) {
            super(context);
        }

        @Override
        public RevealInfo getRevealInfo() {
            return revealInfo;
        }

        @Override
        public void setRevealInfo(RevealInfo revealInfo) {
            this.revealInfo = revealInfo;
        }

        @Override
        public void onRevealStart() {
            events.add("start");
        }

        @Override
        public void onRevealEnd() {
            events.add("end");
        }
    }

    @Test
    public void revealAnimatesTheRevealInfoToTheCircleAndCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RevealView view = new RevealView(activity);
        activity.setContentView(view);
        // With revealInfo still null, the factory throws IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> RevealAnimatorFactory.createRevealAnimator(view, 10.7f, 20f, 100f));

        view.setRevealInfo(new CircularRevealWidget.RevealInfo(0, 0, 0));
        Animator animator = RevealAnimatorFactory.createRevealAnimator(view, 10.7f, 20f, 100f);
        assertTrue(animator instanceof AnimatorSet);
        // The test expects exactly one start and one end, so these hooks are called only through
        // this listener.
        animator.addListener(new RevealCallbackListener(view));
        animator.start();
        // end() jumps straight to the final values and fires the end callback at once, so no
        // looper has to run.
        animator.end();
        // A centre of 10.7, which is not a whole number, shows that the centre is carried through
        // without rounding.
        assertEquals(10.7f, view.revealInfo.centerX, 0.001f);
        assertEquals(20f, view.revealInfo.centerY, 0.001f);
        assertEquals(100f, view.revealInfo.radius, 0.001f);
        assertEquals(List.of("start", "end"), view.events);
    }
}
