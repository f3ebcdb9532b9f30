package com.valrotor.biz.gift.anim.bsr;

/**
 * Called when a path's animation time is over.
 */
public interface OnAnmEndListener {
    void onAnimationEnd(BSRPathBase path);
}
