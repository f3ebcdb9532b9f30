/*
 * Base for a unit of screen logic hosted by either a ControllerActivity or a ControllerFragment.
 * When a fragment host is set, it takes precedence for controller lookup, views, context and
 * lifecycle registration; otherwise the activity is used. The host calls initController, which
 * runs the subclass's initPresenter, then forwards focus, resume, state, configuration, result,
 * back and release callbacks. Back handling combines onBackPressed's return value with an abort
 * flag that the host reads and clears.
 */
package com.valrotor.live.liveroom.base;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class Controller<P> implements Backable {

    protected ControllerActivity controllerActivity;
    protected ControllerFragment controllerFragment;

    private boolean isWindowFirstFocus;
    /**
     * Set by abortBackPressed; ControllerActivity reads it after calling onBackPressed, resets it
     * to false and stops asking later controllers.
     */
    private boolean isAbortBackPressed;

    protected P presenter;

    public void setPresenter(P presenter) {
        // The MvpFactory proxy is what gets stored, while the LifecycleObserver check and
        // registration below use the raw presenter object.
        this.presenter = MvpFactory.newProxy(presenter);
        if (presenter instanceof LifecycleObserver) {
            LifecycleObserver observer = (LifecycleObserver) presenter;
            if (controllerFragment != null) {
                controllerFragment.getLifecycle().addObserver(observer);
            } else {
                controllerActivity.getLifecycle().addObserver(observer);
            }
        }
    }

    public Controller(ControllerActivity controllerActivity) {
        this.controllerActivity = controllerActivity;
    }

    public Controller(ControllerFragment controllerFragment) {
        this.controllerFragment = controllerFragment;
        FragmentActivity activity = controllerFragment.getActivity();
        // controllerActivity stays null when the fragment has no activity or its activity is of
        // another type, so activity fallbacks then see null.
        if (activity != null && activity instanceof ControllerActivity) {
            this.controllerActivity = (ControllerActivity) activity;
        }
    }

    /**
     * Asks the fragment host when there is one, else the activity host; ControllerActivity matches
     * on the canonical name of the class passed as addController's second argument.
     */
    @Nullable
    protected <T> T getController(Class<T> clazz) {
        if (controllerFragment != null) {
            return controllerFragment.getController(clazz);
        }
        return controllerActivity.getController(clazz);
    }

    public boolean isWindowFirstFocus() {
        return isWindowFirstFocus;
    }

    /**
     * Fragment views win over activity views; null when neither host is set.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int resId) {
        if (controllerFragment != null) {
            return controllerFragment.findViewById(resId);
        } else if (controllerActivity != null) {
            return controllerActivity.findViewById(resId);
        }
        return null;
    }

    /**
     * Returns the host itself as BaseAfController; the cast is unchecked, so a wrong T fails only
     * where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseAfController> T getController() {
        if (controllerFragment != null) {
            return (T) controllerFragment;
        }
        return (T) controllerActivity;
    }

    @SuppressWarnings("unchecked")
    public <T extends ControllerActivity> T getControllerActivity() {
        return (T) controllerActivity;
    }

    @SuppressWarnings("unchecked")
    public <T extends ControllerFragment> T getControllerFragment() {
        return (T) controllerFragment;
    }

    /**
     * For a fragment host this is the fragment's current activity, which is null while the
     * fragment is not attached.
     */
    public Context getContext() {
        if (controllerFragment != null) {
            return controllerFragment.getActivity();
        }
        return controllerActivity;
    }

    /**
     * ControllerActivity calls this from onViewCreated for each registered controller; subclasses
     * create their presenter in initPresenter.
     */
    public void initController() {
        initPresenter();
    }

    protected abstract void initPresenter();

    protected void abortBackPressed() {
        isAbortBackPressed = true;
    }

    public void setAbortBackPressed(boolean isAbortBackPressed) {
        this.isAbortBackPressed = isAbortBackPressed;
    }

    public boolean isAbortBackPressed() {
        return isAbortBackPressed;
    }

    /**
     * Return true to stop the activity's default back handling; call abortBackPressed to keep
     * later controllers from being asked.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onScreenChanged(boolean isLandScape) {

    }

    /**
     * Only the first gain of focus triggers onWindowFirstFocus; after that the flag stays true and
     * later changes do nothing here.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !isWindowFirstFocus) {
            isWindowFirstFocus = true;
            onWindowFirstFocus();
        }
    }

    public void onPostResume() {

    }

    public void onWindowFirstFocus() {

    }

    public void onSaveState(Bundle outState) {

    }

    public void onStateRestored(Bundle outState) {

    }

    public void onResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRelease() {

    }
}
