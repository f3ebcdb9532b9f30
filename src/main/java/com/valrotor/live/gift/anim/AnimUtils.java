/*
 * Loads the gift card's enter and exit animations from XML resources, cast to the types those
 * resources must define.
 */
package com.valrotor.live.gift.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.valrotor.live.R;

/**
 * 送礼卡片显示与消失的动画处理类
 */

public class AnimUtils {

    /**
     * @param context
     * @return 进入动画
     */
    public static Animation getInAnimation(Context context) {
         // Fails with ClassCastException unless the resource's root element is a translate
         // animation.
         return(TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_card_in);
    }

    /**
     * @param context
     * @return 退出动画
     */
    public static AnimationSet getOutAnimation(Context context) {
        // Requires the resource's root element to be a set.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_card_out);
    }


}
