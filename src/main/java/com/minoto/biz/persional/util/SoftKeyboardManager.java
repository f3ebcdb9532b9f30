/*
 * Detects the soft keyboard opening and closing in an activity by watching layout passes of its
 * decor view and comparing the visible window frame with the decor view height. The constructor
 * registers one global layout listener right away. On each layout pass that listener recomputes
 * the showing state, and when the state flips it stores the new state and notifies the registered
 * listeners with the state and a height. Callers add listeners through
 * addSoftKeyboardStateChangedListener and detach the layout listener from an activity with
 * removeSoftKeyBoardStateChangedListener.
 */
package com.minoto.biz.persional.util;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.minoto.lib.base.logger.QuLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SoftKeyboardManager {
    /**
     * Holds the activity weakly, so this manager does not by itself keep the activity alive.
     */
    private WeakReference<FragmentActivity> mWeakReference;
    /**
     * Last reported state; listeners are notified only when a new measurement differs from it.
     */
    private boolean isSoftKeyboardShowing;
    /**
     * Last nonzero height difference, reused when a change is measured with a difference of zero.
     */
    private int softKeyboardHeight;
    private ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners;

    private static final String TAG = "SoftKeyboardManager";

    public SoftKeyboardManager(FragmentActivity activity) {
        mWeakReference = new WeakReference<>(activity);
        isSoftKeyboardShowing = false;
        softKeyboardHeight = 0;
        mKeyboardStateListeners = new ArrayList<>();
        init();
    }

    /**
     * Does nothing if the activity is already gone; otherwise the layout listener stays attached
     * until removeSoftKeyBoardStateChangedListener is called.
     */
    private void init() {
        if (mWeakReference == null || mWeakReference.get() == null) {
            return;
        }
        View decorView = mWeakReference.get().getWindow().getDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = () -> {
        QuLogUtils.d(TAG, "mLayoutChangeListener");
        boolean isKeyboardShowing;
        int keyboardHeight;
        View decorView = mWeakReference.get().getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = decorView.getHeight();
        int usableHeightSansKeyboard = r.bottom - r.top;
        // The keyboard counts as showing when the visible frame is under 80% of the decor height:
        // a 1000 px frame on a 2000 px decor gives 0.5, which is showing, and 1900 of 2000 gives
        // 0.95, which is hidden.
        isKeyboardShowing = (double)usableHeightSansKeyboard / (double)screenHeight < 0.8d;

        // True exactly when the new state differs from the stored one, so repeated layout passes
        // in the same state notify no one.
        if ((isSoftKeyboardShowing && !isKeyboardShowing) || (!isSoftKeyboardShowing && isKeyboardShowing)) {
            isSoftKeyboardShowing = isKeyboardShowing;
            int heightDifference = screenHeight - r.bottom;
            // Example: decor 2000 with frame bottom 1200 gives 800, which is stored and reported;
            // on closing, a bottom of 2000 gives 0, so the stored 800 is reported instead.
            keyboardHeight = heightDifference == 0 ? softKeyboardHeight : (softKeyboardHeight = heightDifference);
            for (int i = 0; i < mKeyboardStateListeners.size(); i++) {
                mKeyboardStateListeners.get(i).onSoftKeyboardStateChanged(isKeyboardShowing, keyboardHeight);
            }
            QuLogUtils.d(TAG, "isKeyboardShowing = " + isKeyboardShowing + ", isKeyboardHeight = " + keyboardHeight);
        }
    };

    public void addSoftKeyboardStateChangedListener(OnSoftKeyboardStateChangedListener softKeyboardStateChangedListener) {
        mKeyboardStateListeners.add(softKeyboardStateChangedListener);
    }

    /**
     * Removes only the layout listener, and only from the given activity's decor view, which must
     * be the activity this manager registered on for the removal to match; added state listeners
     * stay in the list.
     */
    public void removeSoftKeyBoardStateChangedListener(FragmentActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        }
    }

    public interface OnSoftKeyboardStateChangedListener {
        void onSoftKeyboardStateChanged(boolean isShowing, int keyboardHeight);
    }
}
