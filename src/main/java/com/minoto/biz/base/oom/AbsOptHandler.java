/*
 * OptHandler base that registers itself as its own callback, so subclasses override handleMessage
 * instead of passing one. The default handler does nothing.
 */
package com.minoto.biz.base.oom;

import android.os.Looper;
import android.os.Message;

public abstract class AbsOptHandler<T> extends OptHandler<T> implements OptHandler.OptHandlerCallback<T> {

    public AbsOptHandler(T t) {
        // this cannot be passed into the super call, so the callback is set right after it.
        super(t, null);
        setHandlerCallback(this);
    }

    public AbsOptHandler(T t, Looper mainLooper) {
        super(t, mainLooper, null);
        setHandlerCallback(this);
    }

    @Override
    public void handleMessage(T t, Message msg) {
        //空实现
    }

}
