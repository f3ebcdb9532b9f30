// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.animator;

import android.view.View;

import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.enums.PopupAnimation;

/** Slides the content in from the left, right or bottom edge (bottom also fades). */
public class TranslateAnimator extends PopupAnimator {
    private final PopupAnimation animation;

    public TranslateAnimator(View target, PopupAnimation animation) {
        super(target);
        this.animation = animation;
    }

    private void moveOut() {
        int width = targetView.getResources().getDisplayMetrics().widthPixels;
        int height = targetView.getResources().getDisplayMetrics().heightPixels;
        if (animation == PopupAnimation.TranslateFromLeft) {
            targetView.setTranslationX(-width);
        } else if (animation == PopupAnimation.TranslateFromRight) {
            targetView.setTranslationX(width);
        } else if (animation == PopupAnimation.TranslateAlphaFromBottom) {
            targetView.setTranslationY(height);
            targetView.setAlpha(0f);
        }
    }

    @Override
    public void initAnimator() {
        moveOut();
    }

    @Override
    public void animateShow() {
        targetView.animate().translationX(0).translationY(0).alpha(1f)
                .setDuration(UPopup.getAnimationDuration()).start();
    }

    @Override
    public void animateDismiss() {
        int width = targetView.getResources().getDisplayMetrics().widthPixels;
        int height = targetView.getResources().getDisplayMetrics().heightPixels;
        android.view.ViewPropertyAnimator a = targetView.animate().setDuration(UPopup.getAnimationDuration());
        if (animation == PopupAnimation.TranslateFromLeft) {
            a.translationX(-width);
        } else if (animation == PopupAnimation.TranslateFromRight) {
            a.translationX(width);
        } else if (animation == PopupAnimation.TranslateAlphaFromBottom) {
            a.translationY(height).alpha(0f);
        }
        a.start();
    }
}
