/*
 * Carries the clicked gift item's View together with its position in the list.
 */
package com.valrotor.common_define.event;

import android.view.View;

public class GiftItemOnClickEvent {
    /**
     * 点击了item 事件
     */
    View selectView;
    /**
     * The constructor does not set this, so it stays 0 unless setPosition is chained. A position
     * of 0 therefore cannot be told apart from one that was never set.
     */
    private int position;

    public GiftItemOnClickEvent(View selectView) {
        this.selectView = selectView;
    }

    public View getSelectView() {
        return selectView;
    }

    public void setSelectView(View selectView) {
        this.selectView = selectView;
    }

    public int getPosition() {
        return position;
    }

    public GiftItemOnClickEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
