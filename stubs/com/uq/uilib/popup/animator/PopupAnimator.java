// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.animator;

import android.view.View;

/** Animates a popup's content in and out. */
public abstract class PopupAnimator {
    protected View targetView;

    public PopupAnimator(View target) {
        this.targetView = target;
    }

    public void initAnimator() {
    }

    public abstract void animateShow();

    public abstract void animateDismiss();
}
