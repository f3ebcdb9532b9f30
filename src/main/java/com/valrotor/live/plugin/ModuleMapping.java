/*
 * Router lifecycle hook for the live module. Its init only writes a log line.
 */
package com.valrotor.live.plugin;

import com.norvarel.framework.router.support.AbsLifecycle;
import com.minoto.lib.base.logger.QuLogUtils;

public class ModuleMapping extends AbsLifecycle {
    private static final String TAG = "ModuleMapping";

    @Override
    public void init() {
        QuLogUtils.i(TAG,"----------------------------module_live");

    }
}
