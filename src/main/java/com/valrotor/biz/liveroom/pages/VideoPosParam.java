/*
 * Holds the width, height and top margin of the half-screen video area, written by RoomPagerItem
 * for 4:3 frames and printed in its logs.
 */
package com.valrotor.biz.liveroom.pages;

/**
 * 直播间视频显示参数：半屏模式下视频的宽度、高度和 topMargin
 */
public class VideoPosParam {
    public int width;
    public int height;
    public int topMargin;

    public void updateParams(int width, int height, int topMargin) {
        this.width = width;
        this.height = height;
        this.topMargin = topMargin;
    }

    @Override
    public String toString() {
        return "width:" + width + ", height:" + height + ", topMargin:" + topMargin;
    }
}
