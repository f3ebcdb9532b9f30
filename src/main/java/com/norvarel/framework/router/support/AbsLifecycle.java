package com.norvarel.framework.router.support;

/**
 * A module's start-up hook.
 */
public abstract class AbsLifecycle {

    public abstract void init();
}
