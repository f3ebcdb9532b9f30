/*
 * Holds one public tips string passed to the constructor.
 */
package com.minoto.biz.base.event;

/**
 * 展示进房提示
 */
public class ShowEnterRoomTipsEvent {

    public ShowEnterRoomTipsEvent(String tips) {
        this.tips = tips;
    }

    public String tips;

}
