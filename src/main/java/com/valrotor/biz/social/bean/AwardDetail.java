/*
 * One reward entry whose type doubles as its adapter item type, so a multi-type list adapter can
 * pick a layout per reward kind; the constants name the known kinds.
 */
package com.valrotor.biz.social.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AwardDetail implements MultiItemEntity {

    public static final int TYPE_REWARD_GIFT = 1;//礼物
    public static final int TYPE_REWARD_UB = 2;//ub
    public static final int TYPE_REWARD_JB = 3;
    public static final int TYPE_REWARD_FANSCARD = 4;//粉丝卡
    public static final int TYPE_REWARD_TAIL = 5;

    public int type;
    public int num;
    public String giftSn;

    public AwardDetail(int type, int num, String giftSn) {
        this.type = type;
        this.num = num;
        this.giftSn = giftSn;
    }


    @Override
    public int getItemType() {
        return type;
    }
}
