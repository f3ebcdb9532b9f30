/*
 * OptRunnable base that acts as its own task, so subclasses override run(T, int). The one-argument
 * constructor uses delay 1.
 */
package com.minoto.biz.base.oom;

public abstract class AbsOptRunnable<T> extends OptRunnable<T> implements OptRunnable.OptRunnableTask<T> {

    public AbsOptRunnable(T t) {
        this(t, 1);
    }

    public AbsOptRunnable(T t, int delay) {
        super(t, delay, null);
        setOptRunnableTask(this);
    }

    @Override
    public void run(T t, int i) {
        //空实现
    }
}
