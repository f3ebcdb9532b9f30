/*
 * Pairs a combo count label, kept as a string, with a selection flag.
 */
package com.minoto.biz.base.bean;

/**
 *  Desc: 连击的数字选项
 */

public class GiftHit {
    //连击的数字
    public String num;

    //是否选中
    public boolean isSelected;

    public GiftHit(String num, boolean isSelected) {
        this.num = num;
        this.isSelected = isSelected;
    }
}
