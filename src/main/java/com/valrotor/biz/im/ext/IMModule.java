/*
 * Lifecycle-bound IM component that registers itself as an observer of the host's lifecycle and
 * declares that it depends on the PK API.
 */
package com.valrotor.biz.im.ext;

import android.arch.lifecycle.LifecycleOwner;

import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IUquCompApi;
import com.valrotor.biz.battle.ext.IPKApi;

import java.util.Arrays;
import java.util.List;

public class IMModule extends BaseLifecycleComp {
    @Override
    public void initContext(Object... context) {
        // Only the first context argument is checked; if it is not a LifecycleOwner, no observer
        // is added, and an empty context array throws.
        if (context[0] instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context[0];
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(IPKApi.class);
    }
}
