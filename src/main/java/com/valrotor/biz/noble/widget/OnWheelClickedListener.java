package com.valrotor.biz.noble.widget;

/**
 * 滚轮单击监听器.
 *
 */
public interface OnWheelClickedListener {

    /**
     * 在滚轮中心的项单击时调用.
     *
     * @param wheel wheel
     * @param itemIndex itemIndex
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
