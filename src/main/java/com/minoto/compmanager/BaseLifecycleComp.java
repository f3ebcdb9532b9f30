/*
 * Ties a component to an Android Lifecycle: binding adds the component as an observer so each
 * lifecycle event reaches the matching method, and ON_DESTROY detaches it before calling
 * onDestroy.
 */
package com.minoto.compmanager;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

public abstract class BaseLifecycleComp extends BaseComp implements LifecycleObserver {

    /**
     * 生命周期
     */
    protected Lifecycle mLifeCycle;

    /**
     * 生命周期绑定
     */
    @Override
    public IUquComp bindLifecycle(Lifecycle lifecycle) {
        // Rebinding first detaches the old lifecycle and runs onDestroy, so a component moved to
        // another lifecycle cleans up once for the old one.
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
            onDestroy();
        }

        mLifeCycle = lifecycle;

        // Binding null leaves the component unbound.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        return this;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public abstract void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroyEvent() {
        // Clearing the field here keeps a later bindLifecycle from calling onDestroy a second
        // time.
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
            mLifeCycle = null;
        }

        onDestroy();
    }

    protected abstract void onDestroy();
}
