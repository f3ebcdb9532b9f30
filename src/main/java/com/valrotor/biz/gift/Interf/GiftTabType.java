/*
 * Holds integer codes 0 to 4 for gift panel tabs, kept only in source by its retention.
 */
package com.valrotor.biz.gift.Interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GiftTabType {
    int GIFT = 0;
    int BACKPACK = 1;
    int BLACK_GOLD=2;
    int NOBLE=3;
    int FANS_GROUP = 4;
}
