package com.minoto.compmanager;

import java.util.List;

/**
 * A component registered in UquCompManager under its IUquCompApi interface.
 */
public interface IUquComp {

    /**
     * Called by hand after lookup with whatever the component needs (e.g. a Context).
     */
    void initContext(Object... params);

    /**
     * The APIs this component may look up through UquCompManager.getModule.
     */
    List<Class<? extends IUquCompApi>> dependencies();
}
