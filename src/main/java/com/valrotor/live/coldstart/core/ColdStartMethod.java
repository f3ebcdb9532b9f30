/*
 * Describes one cold-start step: its id, process and thread options, thread priority, the executor
 * it runs on and its init work.
 */
package com.valrotor.live.coldstart.core;

import android.app.Application;

import java.util.concurrent.Executor;

public interface ColdStartMethod {

    public String methodId();

    public abstract boolean onlyExecuteInMainPro();

    public abstract boolean executeOnAsync();

    public abstract int priority();

    public abstract Executor runOn();
 
    public abstract void init(Application context);
}
