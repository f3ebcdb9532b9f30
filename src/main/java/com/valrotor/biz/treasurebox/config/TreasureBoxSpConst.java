/*
 * Shared preference keys for the gift tip counter and the auto-open switch, both used by the
 * preference helper.
 */
package com.valrotor.biz.treasurebox.config;

public class TreasureBoxSpConst {
    /**
     * 百变宝箱礼物提示显示次数保存key
     */
    public static final String TREASURE_BOX_GIFT_TIPS_SHOW = "treasure_box_gift_tips_show";

    /**
     * 百变宝箱自动开箱保存key
     */
    public static final String TREASURE_BOX_AUTO_OPEN = "treasure_box_auto_open";
}
