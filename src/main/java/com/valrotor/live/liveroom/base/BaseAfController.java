/*
 * Lets a host register Controllers and look them up by class; ControllerActivity keys lookups by
 * the canonical name of the class given.
 */
package com.valrotor.live.liveroom.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrotor.common_ui.mvp.BaseController;

public interface BaseAfController {

    @Nullable
    <T> T getController(@NonNull Class<T> clazz);

    <V extends BaseController> void addController(@NonNull Controller controller, Class<V> v);

    int getControllerSize();

}
