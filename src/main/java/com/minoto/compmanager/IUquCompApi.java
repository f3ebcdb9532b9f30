package com.minoto.compmanager;

/**
 * Base of component API interfaces; the key under which a component is registered.
 */
public interface IUquCompApi {

    /**
     * Called by hand after lookup with whatever the component needs (e.g. a Context).
     */
    void initContext(Object... params);
}
