/*
 * Hands a stored integer result code to an ICallbackCode handler when run, so the result can be
 * delivered on whatever thread executes this task.
 */
package com.norvarel.framework.push.huawei.agent.common;

import com.norvarel.framework.push.huawei.agent.common.handler.ICallbackCode;

/**
 * 回调类
 */
public class CallbackCodeRunnable implements Runnable {
    
    private ICallbackCode handlerInner;
    
    private int rtnCodeInner;


    public CallbackCodeRunnable(ICallbackCode handler, int rtnCode)
    {
        this.handlerInner = handler;
        this.rtnCodeInner = rtnCode;
    }

    @Override
    public void run() {
        // A null handler is allowed and makes run do nothing.
        if (handlerInner != null) {
            handlerInner.onResult(rtnCodeInner);
        }
    }
    
}
