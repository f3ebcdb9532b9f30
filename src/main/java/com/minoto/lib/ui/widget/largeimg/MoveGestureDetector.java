/*
 * Turns touch events into vertical drag steps. A down records the y position; each move computes
 * the y change since the previous event, stores it for getMoveY and asks the listener. The
 * listener reads the step by calling getMoveY on the detector it is handed.
 */
package com.minoto.lib.ui.widget.largeimg;

import android.content.Context;
import android.view.MotionEvent;

/** Reports each finger drag step (the y distance since the last event) to its listener. */
public class MoveGestureDetector {

    /** Override onMove to handle drag steps. */
    public static class SimpleMoveGestureDetector {
        /**
         * Default handler that ignores the step and reports it as not consumed.
         */
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleMoveGestureDetector listener;
    private float lastY;
    private float moveY;

    public MoveGestureDetector(Context context, SimpleMoveGestureDetector listener) {
        this.listener = listener;
    }

    public boolean onToucEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY() - lastY;
                lastY = event.getY();
                return listener.onMove(this);
            default:
                return true;
        }
    }

    public float getMoveY() {
        return moveY;
    }
}
