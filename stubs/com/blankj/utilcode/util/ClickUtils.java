// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): pressed-state scale/alpha feedback and a multi-click listener.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives pressed feedback through a touch listener that changes a view on ACTION_DOWN and restores
 * it on ACTION_UP or ACTION_CANCEL, returning false so clicks still arrive. The default factor
 * -0.06 scales a view to 0.94; alpha drops to 0.8, and a background to 229 of 255. Setting the
 * listener replaces any earlier touch listener on that view.
 */
public final class ClickUtils {

    private static final float PRESSED_VIEW_SCALE = -0.06f;
    private static final float PRESSED_VIEW_ALPHA = 0.8f;
    private static final float PRESSED_BG_ALPHA = 0.9f;

    private ClickUtils() {
    }

    public static void applyPressedViewScale(View... views) {
        if (views == null) return;
        for (View v : views) applyPressedViewScale(v, PRESSED_VIEW_SCALE);
    }

    /** While pressed the view is scaled to 1 + scaleFactor. */
    public static void applyPressedViewScale(View view, final float scaleFactor) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(1 + scaleFactor).scaleY(1 + scaleFactor).setDuration(200).start();
            } else if (isRelease(event)) {
                v.animate().scaleX(1).scaleY(1).setDuration(200).start();
            }
            return false;
        });
    }

    public static void applyPressedViewAlpha(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view == null) continue;
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(PRESSED_VIEW_ALPHA);
                } else if (isRelease(event)) {
                    v.setAlpha(1f);
                }
                return false;
            });
        }
    }

    public static void applyPressedBgAlpha(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view == null) continue;
            view.setOnTouchListener((v, event) -> {
                Drawable bg = v.getBackground();
                if (bg == null) return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    bg.mutate().setAlpha((int) (255 * PRESSED_BG_ALPHA));
                } else if (isRelease(event)) {
                    bg.mutate().setAlpha(255);
                }
                return false;
            });
        }
    }

    private static boolean isRelease(MotionEvent event) {
        int action = event.getAction();
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    /** Counts clicks that follow each other within clickInterval ms; fires at triggerClickCount. */
    public abstract static class OnMultiClickListener implements View.OnClickListener {
        private final int triggerClickCount;
        private final long clickInterval;
        private long lastClickTime;
        private int clickCount;

        public OnMultiClickListener(int triggerClickCount, long clickInterval) {
            this.triggerClickCount = triggerClickCount;
            this.clickInterval = clickInterval;
        }

        public abstract void onTriggerClick(View v);

        public abstract void onBeforeTriggerClick(View v, int count);

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            clickCount = now - lastClickTime < clickInterval ? clickCount + 1 : 1;
            lastClickTime = now;
            if (clickCount >= triggerClickCount) {
                clickCount = 0;
                onTriggerClick(v);
            } else {
                onBeforeTriggerClick(v, clickCount);
            }
        }
    }
}
