/*
 * Holds a multiplier label as a String with its current selection state.
 */
package com.valrotor.common_define.beans;

public class GiftHit {
    public String num;//倍数数字
    public boolean isSelected;//表示当前是否选中

    public GiftHit(String num, boolean isSelected) {
        this.num = num;
        this.isSelected = isSelected;
    }
}
