package com.valrotor.biz.noble.widget;

/**
 * 滚轮改变监听器.
 *
 */
public interface OnWheelChangedListener {

    /**
     * 当当前项改变时调用.
     *
     * @param wheel    wheel
     * @param oldValue oldValue
     * @param newValue newValue
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
