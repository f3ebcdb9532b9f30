/*
 * Runs one shared, endlessly repeating up-and-down bob animation on a view. A static field keeps
 * at most one animator alive, so starting on any view tears down the previous one, and stop ends
 * it and clears the field.
 */
package com.valrotor.biz.chat.chat_guide;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.minoto.biz.base.utils.ScreenUtils;

public class AnimHelper {
    private static ObjectAnimator sLastAnimator;
    
    public static void start(View view) {
        // Listeners are removed first, so forcing the old animator to its end notifies none of
        // them.
        if (sLastAnimator != null) {
            sLastAnimator.removeAllListeners();
            sLastAnimator.end();
            sLastAnimator.cancel();
        }
        view.setVisibility(View.VISIBLE);
        float offset = ScreenUtils.dip2px(5);
        // Moves between -offset and +offset and back, so with a 5 dp offset each 1360 ms cycle
        // runs from 5 dp above to 5 dp below and back up. A repeat count of -1 means it repeats
        // forever.
        sLastAnimator = ObjectAnimator.ofFloat(view, "translationY",
                -offset, offset, -offset);
        sLastAnimator.setDuration(1360);
        sLastAnimator.setRepeatCount(-1);
        sLastAnimator.setInterpolator(new LinearInterpolator());
        sLastAnimator.start();
    }
    
    public static void stop() {
        if (sLastAnimator != null) {
            sLastAnimator.removeAllListeners();
            sLastAnimator.end();
            sLastAnimator.cancel();
            sLastAnimator = null;
        }
    }
}
