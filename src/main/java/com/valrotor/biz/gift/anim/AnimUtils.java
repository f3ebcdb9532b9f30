/*
 * Loads the card entry and exit animations from XML resources. The casts depend on those
 * resources' root elements being a translate and a set; otherwise loading throws
 * ClassCastException.
 */
package com.valrotor.biz.gift.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.valrotor.live.R;

public class AnimUtils {
    public static Animation getInAnimation(Context context) {
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.biz_live_gift_card_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.biz_live_gift_card_out);
    }
}
