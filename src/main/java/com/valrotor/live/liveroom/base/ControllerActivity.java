/*
 * Activity host that keeps a registry of Controllers and fans its Android lifecycle callbacks out
 * to them. addController stores each controller in registration order, by its own class name, and,
 * when an interface class is given, as an MvpFactory proxy under that class's name for
 * getController. onViewCreated initializes the registered controllers, then orders them by the
 * @Priority on each controller's onBackPressed so back presses reach higher priorities first.
 * Controllers added after onViewCreated are not initialized by it.
 */
package com.valrotor.live.liveroom.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valrotor.common_ui.activity.BaseActivity;
import com.valrotor.common_ui.mvp.BaseController;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

public abstract class ControllerActivity extends BaseActivity implements BaseAfController {

    /**
     * Keyed by the canonical name of the class passed to addController; values are proxies, so
     * getController hands out the proxy rather than the controller itself.
     */
    private ArrayMap<String, Object> controllerProxyArrayMap = new ArrayMap<>();
    /**
     * Keyed by the controller's own class name, so a second controller of the same class replaces
     * the first here while both stay in mSortedControllers; all lifecycle fan-out except back
     * presses walks this map.
     */
    private ArrayMap<String, Controller> controllerArrayMap = new ArrayMap<>();
    /**
     * Registration order until sort finishes; only onBackPressed iterates it.
     */
    ArrayList<Controller> mSortedControllers = new ArrayList<>();
    /**
     * Activity-level flag, true until the first focus change, separate from each Controller's own
     * first-focus flag.
     */
    private boolean isWindowFirstFocus = true;

    @Override
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getController(@NonNull Class<T> clazz) {
        // Null for any class never passed as the second argument of addController.
        return (T) controllerProxyArrayMap.get(clazz.getCanonicalName());
    }

    @Override
    public <V extends BaseController> void addController(@NonNull Controller controller, Class<V> v) {
        mSortedControllers.add(controller);
        controllerArrayMap.put(controller.getClass().getCanonicalName(), controller);
        Object object = MvpFactory.newProxy(controller);
        // With a null class the controller still receives lifecycle calls but cannot be found
        // through getController.
        if (v != null) {
            controllerProxyArrayMap.put(v.getCanonicalName(), object);
        }
    }

    @Override
    public int getControllerSize() {
        return controllerArrayMap.size();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // initControllers walks the ArrayMap, so initialization follows its key order, not
        // necessarily registration order.
        initControllers();

        sort();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on the first focus change whether focus was gained or lost.
        if (isWindowFirstFocus) {
            isWindowFirstFocus = false;
            onWindowFirstFocus();
        }
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onWindowFocusChanged(hasFocus);
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onPostResume();
            }
        }

    }

    public void onWindowFirstFocus() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onSaveState(outState);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onStateRestored(savedInstanceState);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onScreenChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: A returns true, B returns false and has aborted, so C is never asked; isGoBack
        // is true and the activity does not go back. interceptBackPressed is consulted only when
        // no controller returned true.
        boolean isGoBack = false;
        for (Controller controller : mSortedControllers) {
            if (controller == null)
                continue;
            if (controller.onBackPressed()) {
                isGoBack = true;
            }
            if (controller.isAbortBackPressed()) {
                controller.setAbortBackPressed(false);
                break;
            }
        }
        if (!isGoBack && !interceptBackPressed()) {
            super.onBackPressed();
        }
    }

    protected boolean interceptBackPressed() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release runs only when the activity is finishing, not on ordinary pauses.
        if (isFinishing()) {
            onRelease();
        }
    }

    public void onRelease() {
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onRelease();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.onResult(requestCode, resultCode, data);
            }
        }
    }

    private void sort() {
        // Zero or one controller needs no ordering.
        if (mSortedControllers == null || mSortedControllers.size() < 2) {
            return;
        }
        // The sort runs on a new thread through RxJava, subscribed with a LifecycleSubScriber
        // bound to this activity's BaseViewModel, and sorts mSortedControllers in place.
        Observable.just(mSortedControllers)
                .observeOn(Schedulers.newThread())
                .subscribe(new LifecycleSubScriber<ArrayList<Controller>>(BaseViewModel.get(this)) {
                    @Override
                    public void onNext(ArrayList<Controller> controllers) {
                        // higher @Priority on onBackPressed comes first
                        Collections.sort(mSortedControllers, (lhs, rhs) -> {
                            int lValue = getPriority(lhs);
                            int rValue = getPriority(rhs);
                            // Descending order: priorities 5 and 1 give 1 - 5 = -4, so the
                            // priority 5 controller comes first; equal priorities keep
                            // registration order because Collections.sort is stable.
                            return rValue - lValue;
                        });
                    }
                });
    }

    final int getPriority(@NonNull Controller controller) {
        Method[] baseMethods = Backable.class.getMethods();
        if (baseMethods.length > 0) {
            String baseMethodName = baseMethods[0].getName();
            Method[] methods = controller.getClass().getMethods();
            for (Method method : methods) {
                if (method != null) {
                    Priority priority = method.getAnnotation(Priority.class);
                    if (priority != null && TextUtils.equals(baseMethodName, method.getName())) {
                        return priority.value();
                    }
                }
            }
        }
        return 0;
    }

    private void initControllers() {
        for (Controller controller : controllerArrayMap.values()) {
            if (controller != null) {
                controller.initController();
            }
        }
    }
}
