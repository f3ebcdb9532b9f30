/*
 * Declares the callbacks a gift-card display needs for any GiftIdentify type: building and
 * updating item views, copying and comparing beans, running in and out animations, and the kick
 * and combo end hooks.
 */
package com.valrotor.live.gift.adapter;

import android.view.View;
import android.view.animation.AnimationSet;

import com.valrotor.common_define.beans.GiftIdentify;

public interface GiftCardInf<T extends GiftIdentify> {

    /**
     * for item view's init and update
     */
    View onInit(View convertView, T item);

    View onUpdate(View convertView, T item);

    T generateBean(T item);

    /**
     * check if is equals
     */
    boolean checkUnique(T a, T b);

    void addAnim(View container, T item);

    AnimationSet outAnim();

    void onKickEnd(T item);

    void onComboEnd(T item);
}
