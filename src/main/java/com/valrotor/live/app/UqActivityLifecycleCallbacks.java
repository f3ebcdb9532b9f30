/*
 * Tracks which activities are started to tell when the app moves between foreground and
 * background, posting an AppFrontAndBackEvent through EventBus on each change. Created and
 * destroyed activities are also mirrored into the IQuApp task list, unless their intent carries
 * IS_NOT_ADD_ACTIVITY_LIST. Stops caused by a configuration change go into a separate debt
 * counter, so a rotating activity neither changes foregroundCount nor posts events.
 */
package com.valrotor.live.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.noober.background.BackgroundLibrary;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.event.AppFrontAndBackEvent;
import com.minoto.biz.base.event.CloseJFLoginEvent;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;

import org.greenrobot.eventbus.EventBus;

public class UqActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * When true in the launching intent, the activity stays out of the task list, gets no
     * BackgroundLibrary injection, and is not removed on destroy.
     */
    public static final String IS_NOT_ADD_ACTIVITY_LIST = "is_not_add_activity_list";
    public static final String LIFECYCLE = "lifecycle";
    /**
     * Started minus stopped activities, leaving out configuration-change restarts;
     * LiveApp.isInBackground reads it.
     */
    private int foregroundCount = 0;
    /**
     * Zero or negative. Each configuration-change stop lowers it by one, and the next start pays
     * that back instead of raising foregroundCount.
     */
    private int bufferCount = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        QuLogUtils.k(LIFECYCLE, "生命周期:" + getActivityName(activity) + "=onCreated");
        boolean isAdd = true;
        if (activity.getIntent() != null) {
            // A missing extra defaults to false, so the activity is added.
            isAdd = !activity.getIntent().getBooleanExtra(IS_NOT_ADD_ACTIVITY_LIST, false);
        }

        if (isAdd && ApplicationUtils.getApp() != null) {
            ApplicationUtils.getApp().addToTask(activity);
            BackgroundLibrary.inject(activity);
        }
    }

    public int getForegroundCount(){
        return foregroundCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before the increment, so the foreground event fires on the start that takes the
        // count from 0 to 1.
        if (foregroundCount <= 0) {
            enterForeground();
        }
        // Rotation example: the stop sets bufferCount to -1, and the restart brings it back to 0.
        // foregroundCount stays at 1 throughout, so no event fires.
        if (bufferCount < 0) {
            bufferCount++;
        } else {
            foregroundCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        QuLogUtils.k(LIFECYCLE, "生命周期:" + getActivityName(activity) + "=onResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        QuLogUtils.k(LIFECYCLE, "生命周期:" + getActivityName(activity) + "=onPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        QuLogUtils.k(LIFECYCLE, "生命周期:" + getActivityName(activity) + "=onStopped");
        if (activity.isChangingConfigurations()) {
            bufferCount--;
        } else {
            foregroundCount--;
        }
        // The counters are already updated, so skipping here only suppresses the background event.
        if(null == ApplicationUtils.getApp()){
            return;
        }
        // Checked after the decrement, so stopping the last activity (1 to 0) posts the background
        // event.
        if (foregroundCount <= 0) {
            enterBackground();
        }
    }

    private void enterForeground() {
        QuLogUtils.k(LIFECYCLE, "生命周期:APP应用进入前台");
        AppFrontAndBackEvent event = new AppFrontAndBackEvent(true);
        EventBus.getDefault().post(event);
    }

    private void enterBackground() {
        QuLogUtils.k(LIFECYCLE, "生命周期:APP进入后台");
        AppFrontAndBackEvent event = new AppFrontAndBackEvent(false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        QuLogUtils.k(LIFECYCLE, "生命周期:" + getActivityName(activity) + "=onDestroyed");
        boolean isAdd = false;
        if (activity != null && activity.getIntent() != null) {
            // Here the flag means the activity opted out of the list, so there is nothing to
            // remove and the method returns.
            isAdd = activity.getIntent().getBooleanExtra(IS_NOT_ADD_ACTIVITY_LIST, false);
        }

        if (isAdd) {
            return;
        }

        boolean hasStartedAfterInstall = SPUtils.getSharedBooleanData("has_started_after_install");
        // Until the install flag is stored, destroying the login activity named below also posts
        // CloseJFLoginEvent.
        if (!hasStartedAfterInstall && activity != null && activity.getClass() != null) {
            if (TextUtils.equals(activity.getClass().getName(), "com.norvarel.open.biz.login.ui.activity.JFLoginActivity")) {
                CloseJFLoginEvent event = new CloseJFLoginEvent();
                EventBus.getDefault().post(event);
            }
        }

        if (null != ApplicationUtils.getApp()) {
            ApplicationUtils.getApp().exitFromTask(activity);
        }
    }

    private String getActivityName(Activity activity) {
        try {
            // Any exception, for example from a null activity, yields "NONE" so the logging itself
            // never throws.
            return activity.getClass().getSimpleName();
        } catch (Exception e) {
            return "NONE";
        }
    }
}
