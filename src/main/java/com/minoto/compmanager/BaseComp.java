package com.minoto.compmanager;

import android.arch.lifecycle.Lifecycle;

/**
 * Base for components. Every hook is a no-op until overridden.
 */
public abstract class BaseComp implements IUquComp {
    /**
     * 注册事件，推荐在 registerEvents() 中使用
     * @param src IUquCompApi 的 class
     * @param event IUquCompApi 定义的事件常量
     * @param dest 事件处理方法对应的 IUquCompApi 的 class
     */
    protected void registerEvent(Class<? extends IUquCompApi> src, int event, Class<? extends IUquCompApi> dest) {
        // Registration goes to the single UquCompManager dispatcher. It has no effect on an
        // already sent event.
        UquCompManager.registerEvent(src, event, dest);
    }

    /**
     * 处理 event。
     * 注意：
     * 1.请尽量不要在此方法里面执行耗时操作，防止影响其他事务。
     */
    protected void handleEvent(UquCompEvent event) {
    }

    /**
     * 注册事件监听。
     */
    protected void registerEvents() {
    }

    @Override
    public void initContext(Object... params) {

    }

    /**
     * 生命周期绑定
     */
    public IUquComp bindLifecycle(Lifecycle lifeCycle) {
        return this;
    }
}
