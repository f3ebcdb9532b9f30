package com.valrotor.biz.officialchannel.widget.timer;

/**
 * 倒计时接口
 */

public interface CountDownListener {
    /**
     * 结束
     */
    void onEnd();

    /**
     * 格式化日期秒数
     */
    String format(int count);
}
