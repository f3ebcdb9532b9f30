/*
 * Limits social group ints to 1, 2 and 3 through Android's IntDef lint check; with source
 * retention the annotation has no runtime effect.
 */
package com.valrotor.biz.social.config;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        SocialGroup.SOCIAL_GROUP_1,
        SocialGroup.SOCIAL_GROUP_2,
        SocialGroup.SOCIAL_GROUP_3
})
@Retention(RetentionPolicy.SOURCE)
public @interface SocialGroup {

    int SOCIAL_GROUP_1 = 1;   //收礼物
    int SOCIAL_GROUP_2 = 2;   //当粉丝
    int SOCIAL_GROUP_3 = 3;   //收花
}
