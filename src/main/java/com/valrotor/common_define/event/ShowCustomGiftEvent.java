/*
 * Holds one show flag, which is false until setShow is called. setShow returns this for chained
 * construction.
 */
package com.valrotor.common_define.event;

public class ShowCustomGiftEvent {
    /**
     * 显示自定义对话框
     */
    private boolean isShow;

    public ShowCustomGiftEvent setShow(boolean show) {
        isShow = show;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }
}
