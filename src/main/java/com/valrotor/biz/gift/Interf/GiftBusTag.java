/*
 * Holds string tags for gift grade and panel-button updates, kept only in source by its retention.
 */
package com.valrotor.biz.gift.Interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GiftBusTag {
    String GRADE_UPDATE_GIFT_BLACK_GOLD = "GRADE_UPDATE_GIFT_BLACK_GOLD";
    String GRADE_UPDATE_GIFT_FANS_GROUP = "GRADE_UPDATE_GIFT_FANS_GROUP";
    String UPDATE_GIFT_PANEL_BOTTOM_BUTTON="UPDATE_GIFT_PANEL_BOTTOM_BUTTON";
}
