/*
 * Tracks whether the soft keyboard is up by comparing the decor view's visible display frame with
 * the window height on each global layout pass. The constructor registers the layout listener at
 * once. Added listeners are told only when the state flips between shown and hidden. The activity
 * is held through a WeakReference.
 */
package com.valrotor.biz.fansgroup;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.minoto.lib.base.logger.QuLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SoftKeyboardManager {
    private  WeakReference<FragmentActivity> mWeakReference;
    private static final String TAG = "SoftKeyboardManager";
    private boolean isSoftKeyboardShowing;
    private int softKeyboardHeight;
    private ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners;

    public SoftKeyboardManager(FragmentActivity activity) {
        mWeakReference = new WeakReference<>(activity);
        isSoftKeyboardShowing = false;
        softKeyboardHeight = 0;
        mKeyboardStateListeners = new ArrayList<>();
        init();
    }

    /**
     * Example: a 2000 px window with a visible frame from 0 to 1200 gives 1200/2000 = 0.6, which
     * is below 0.8, so the keyboard counts as shown with height 2000 - 1200 = 800. The double cast
     * stops int division from truncating the ratio to 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = () -> {
            QuLogUtils.d(TAG, "mLayoutChangeListener");
            View decorView = mWeakReference.get().getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int windowHeight = decorView.getHeight();
            int rectHeight = rect.bottom - rect.top;
            // visible area below 80% of the window means the keyboard is up
            boolean isKeyboardShowing = false;
            if (rectHeight / (double) windowHeight < 0.8) {
                isKeyboardShowing = true;
            }
            boolean isNeedNotify = false;
            // Listeners are notified only when the state differs from the last one recorded, so
            // repeated layout passes with the keyboard still up send nothing.
            if (isSoftKeyboardShowing && !isKeyboardShowing) {
                isNeedNotify = true;
            } else if (!isSoftKeyboardShowing && isKeyboardShowing) {
                isNeedNotify = true;
            }
            if (isNeedNotify) {
                isSoftKeyboardShowing = isKeyboardShowing;
                int keyboardHeight = windowHeight - rect.bottom;
                // On hide the frame bottom can reach the window bottom and give 0, so the last
                // measured height is reported instead.
                if (keyboardHeight == 0) {
                    keyboardHeight = softKeyboardHeight;
                } else {
                    softKeyboardHeight = keyboardHeight;
                }
                for (int i = 0; i < mKeyboardStateListeners.size(); i++) {
                    mKeyboardStateListeners.get(i).onSoftKeyboardStateChanged(isKeyboardShowing, keyboardHeight);
                }
                QuLogUtils.d(TAG, "isKeyboardShowing = " + isKeyboardShowing + ", isKeyboardHeight = " + keyboardHeight);
            }
        };

    /**
     * Called from the constructor; the listener field is already assigned, because instance
     * initializers run before the constructor body.
     */
    private void init() {
        if (mWeakReference != null && mWeakReference.get() != null) {
            View decorView = mWeakReference.get().getWindow().getDecorView();
            if (decorView != null) {
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
            }
        }
    }

    public void addSoftKeyboardStateChangedListener(OnSoftKeyboardStateChangedListener listener) {
        mKeyboardStateListeners.add(listener);
    }

    /**
     * Detaches the layout listener from the given activity's decor view; the registered state
     * listeners stay in the list.
     */
    public void removeSoftKeyBoardStateChangedListener(FragmentActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (null != decorView) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        }
    }

    public  interface OnSoftKeyboardStateChangedListener {
        void onSoftKeyboardStateChanged(boolean isShowing, int keyboardHeight);
    }
}
