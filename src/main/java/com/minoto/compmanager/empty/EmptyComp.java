package com.minoto.compmanager.empty;

import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IUquCompApi;

import java.util.List;

/**
 * Placeholder component that does nothing; returned when no real component is registered.
 */
public class EmptyComp extends BaseComp {

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return null;
    }
}
