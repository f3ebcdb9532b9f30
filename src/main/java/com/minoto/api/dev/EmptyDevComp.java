/*
 * Implements the dev component with empty bodies, so callers can use it without effect;
 * dependencies returns null, not an empty list.
 */
package com.minoto.api.dev;

import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IUquCompApi;

import java.util.List;

public class EmptyDevComp extends BaseComp implements IDevApi {
    @Override
    public void initContext(Object... objects) {
    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return null;
    }

    @Override
    public void beginCollect() {
    }

    @Override
    public void commitTrouble(String desc, boolean autoUpload) {
    }
}
