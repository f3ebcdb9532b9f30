/*
 * Listener with no end action that shows the count as plain decimal text.
 */
package com.valrotor.biz.officialchannel.widget.timer;

/**
 * Default CountDownListener
 */
public class SimpleCountDownListener implements CountDownListener {
    @Override
    public void onEnd() {

    }

    @Override
    public String format(int count) {
        return count + "";
    }
}
