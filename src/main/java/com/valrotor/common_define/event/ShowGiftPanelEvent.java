/*
 * Has the same shape as ShowCustomGiftEvent: a show flag that defaults to false, set through a
 * chainable setShow that returns this instance.
 */
package com.valrotor.common_define.event;

public class ShowGiftPanelEvent {
    /**
     * 回到直播间时，免费礼物可能已经领取，需要执行k打开对话框重新执行小礼物动画啊
     * 有父类加载执行事件，fragment就接收事件
     */
    private boolean isShow;

    public ShowGiftPanelEvent setShow(boolean show) {
        isShow = show;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }
}
