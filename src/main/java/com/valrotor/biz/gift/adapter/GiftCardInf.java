/*
 * Declares the callbacks a gift card view implements for a GiftIdentify type: building and
 * refreshing views, combo and kick end hooks, animations, uniqueness checks and bean copies.
 */
package com.valrotor.biz.gift.adapter;

import android.view.View;
import android.view.animation.AnimationSet;

import com.minoto.biz.base.bean.gift.GiftIdentify;

public interface GiftCardInf<T extends GiftIdentify> {
       View onInit(View root, T msg);
       View onUpdate(View root, T msg);
       void onComboEnd(T msg);
       void onKickEnd(T msg);
       AnimationSet outAnim();
       void addAnim(View root, T msg);

       boolean checkUnique(T info1, T info2);
       T generateBean(T source);

}
