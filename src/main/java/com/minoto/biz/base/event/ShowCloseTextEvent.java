/*
 * Holds one public show flag passed to the constructor.
 */
package com.minoto.biz.base.event;

/**
 * 控制是否显示关闭直播text
 */
public class ShowCloseTextEvent {

    public ShowCloseTextEvent(boolean show) {
        this.show = show;
    }

    public boolean show;

}
