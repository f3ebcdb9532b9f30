package com.valrotor.biz.noble.widget;

/**
 * 滚轮滚动监听器.
 *
 */
public interface OnWheelScrollListener {

    /**
     * 当开始滚动时调用.
     *
     * @param wheel wheel
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滚动完成时调用.
     *
     * @param wheel wheel
     */
    void onScrollingFinished(WheelView wheel);
}
