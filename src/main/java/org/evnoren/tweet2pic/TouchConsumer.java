/*
 * Reports every touch as handled, so the view's own touch handling never runs.
 */
package org.evnoren.tweet2pic;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
