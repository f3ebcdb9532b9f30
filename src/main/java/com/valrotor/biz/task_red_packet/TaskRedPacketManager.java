/*
 * Holds the app-wide state of the task red packet: whether it is shown, whether it was opened, its
 * style, the server config and the watch countdown. requestRedPacketConfig runs on demand and on
 * each login event, and fetches the style and the config. The config callback sets visibility and
 * stores the config, which later seeds the countdown in milliseconds. Each visibility change goes
 * through updateCurrentTaskPacketStatus, which posts an UpdateTaskPacketVisibleChangeEvent. init
 * must run first so the login and logout subscribers receive events, and unInit stops them.
 */
package com.valrotor.biz.task_red_packet;

import android.content.Context;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.UpdateTaskPacketVisibleChangeEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskRedPacketManager implements ITaskRedPacketManager {

    /**
     * Value of mRedPacketStyle that means style B; any other value, including the default 0, means
     * the old style.
     */
    public static final int RED_PACKET_NEW_STYLE = 1;
    /**
     * Set by a config that says to show the packet, or by updateTaskConfigForCorrectWatchTime;
     * while it is null the countdown cannot be seeded.
     */
    private TaskRedPacketConfig mConfig;
    // 任务红包状态初始化为可见，通过接口拿到是否可见后更新状态
    private boolean mPacketVisible = true;
    // 红包已经被领取
    private boolean mHasGetOpened = false;
    // 剩观看的毫秒数
    private int mLeftToFinish = -1;
    // 红包样式
    private int mRedPacketStyle = 0;

    @Override
    public boolean init(Context context) {
        // Without this registration the LoginEvent and LogoutEvent subscribers never run, so the
        // config is not refreshed on login.
        EventBusUtils.register(this);
        return true;
    }

    @Override
    public void unInit() {
        EventBusUtils.unRegister(this);
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kTaskRedPacketManager;
    }

    @Override
    public boolean displayRedPacket() {
        // All three must hold: plan 1 from the start manager, the visibility flag, and the global
        // red package switch. For example, plan 2 hides the packet even when the config said to
        // show it.
        boolean isRedPackVisible = (getCurrentUserPacketPlan() == 1)
                && mPacketVisible;
        QuLogUtils.d("displayRedPacket :" + isRedPackVisible);
        // 必须包含红包功能，并且红包可见
        return isRedPackVisible && LiveConfig.isRedPackageOn;
    }

    @Override
    public void updateCurrentTaskPacketStatus(boolean isShow) {
        QuLogUtils.d("updateCurrentTaskPacketStatus, visible" + isShow);
        // The flag is set before posting, so a subscriber that reads displayRedPacket during the
        // post sees the new value.
        mPacketVisible = isShow;
        // 事件通知
        EventBus.getDefault().post(new UpdateTaskPacketVisibleChangeEvent(isShow));
    }

    @Override
    public int getCurrentUserPacketPlan() {
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null) {
            return startManager.getPacketTask();
        } else {
            // With no start manager the plan falls back to 1, the only plan that lets
            // displayRedPacket return true.
            return 1;
        }
    }

    @Override
    public boolean openedPacket() {
        return mHasGetOpened;
    }

    @Override
    public void updateOpenedPacket(boolean isOpenedPacket) {
        mHasGetOpened = isOpenedPacket;
    }

    @Override
    public void requestRedPacketConfig() {
        // The style request runs only inside the SDK and alongside the config request; a failed or
        // non-numeric reply keeps the previous style.
        if (LiveConfig.get().isInSdk()) {
            com.valrotor.biz.api.TaskApi.requestRedPacketStyle(new RequestCallBack<String>() {
                @Override
                public void success(String result) {
                    try {
                        mRedPacketStyle = Integer.parseInt(result);
                    } catch (NumberFormatException e) {
                    }
                }

                @Override
                public void error(int errorCode, String errorMsg) {

                }
            });
        }
        // The V2 endpoint is used only in SDK mode with the V2 switch on; otherwise the original
        // endpoint is used, even outside the SDK. Both endpoints share the same success and error
        // handling.
        if (LiveConfig.get().isInSdk() && ApplicationUtils.getStartManager().isPacketTaskV2Open()) {
            com.valrotor.biz.api.TaskApi.requestTaskRedPacketConfigV2(new RequestCallBack<TaskRedPacketConfig>() {
                @Override
                public void success(TaskRedPacketConfig result) {
                    handleTaskPacketConfigSuccess(result);
                }

                @Override
                public void error(int errorCode, String errorMsg) {
                    handleTaskPacketConfigError();
                }
            });
        } else {
            com.valrotor.biz.api.TaskApi.requestTaskRedPacketConfig(new RequestCallBack<TaskRedPacketConfig>() {
                @Override
                public void success(TaskRedPacketConfig result) {
                    handleTaskPacketConfigSuccess(result);
                }

                @Override
                public void error(int errorCode, String errorMsg) {
                    handleTaskPacketConfigError();
                }
            });
        }
    }

    @Override
    public void setWatchTaskMillSeconds(int seconds) {
        QuLogUtils.d("setWatchTaskMillSeconds:" + seconds);
        // The value is stored as given; a negative value makes the next
        // getWatchTaskLeftMillSeconds reload from the config if one is stored.
        mLeftToFinish = seconds;
    }

    @Override
    public int getWatchTaskLeftMillSeconds() {
        // 进入直播间标记为真时，从配置重新读取剩余时间并清除标记
        if (SPUtils.getSharedBooleanData("enter_live_room") && mConfig != null) {
            getLeftWatchTimeFromConfig();
            QuLogUtils.d("getWatchTaskLeftMillSeconds KEY_CLEAR_COUNT_DOWN_TIMER:" + mLeftToFinish);
            SPUtils.setSharedBooleanData("enter_live_room", false);
        }
        // 当初始化直播间的时候，mLeftToFinish是-1（需要从配置获取）
        if (mLeftToFinish < 0 && mConfig != null) {
            getLeftWatchTimeFromConfig();
            QuLogUtils.d("getWatchTaskLeftMillSeconds mLeftToFinish < 0, read from config:" + mLeftToFinish);
        }
        QuLogUtils.d("getWatchTaskLeftMillSeconds res:" + mLeftToFinish);
        return mLeftToFinish;
    }

    @Override
    public void updateTaskConfigForCorrectWatchTime(TaskRedPacketConfig config) {
        if (config != null) {
            // The config is stored even when isShowPacket is false, unlike in
            // handleTaskPacketConfigSuccess.
            mConfig = config;
            // 如果说剩余时间被清空，在这里重新更新
            if (mLeftToFinish <= 0) {
                getLeftWatchTimeFromConfig();
                QuLogUtils.d("updateTaskConfigForCorrectWatchTime config:" + config + ", mLeftToFinish:" + mLeftToFinish);
            }
        }
    }

    @Override
    public boolean isRedPacketStyleB() {
        return mRedPacketStyle == RED_PACKET_NEW_STYLE;
    }

    // 用户退出登录时，默认设置红包可见，无论服务器接口是否会返回可见
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        QuLogUtils.d("onEventMainThread LogoutEvent");
        mPacketVisible = true;
        // The result of displayRedPacket becomes the new flag. With plan 1 and the switch on, it
        // stays true; with plan 2, it ends up false.
        updateCurrentTaskPacketStatus(displayRedPacket());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.d("onEventMainThread LoginEvent");
        // Each login fetches the style and the config again, so visibility follows the server
        // setting for the new account.
        requestRedPacketConfig();
    }

    private void handleTaskPacketConfigSuccess(TaskRedPacketConfig config) {
        // A config that hides the packet leaves the previous mConfig in place, so an earlier
        // countdown source remains.
        if (!config.isShowPacket) {
            mPacketVisible = false;
            updateCurrentTaskPacketStatus(false);
        } else {
            mPacketVisible = true;
            mConfig = config;
            updateCurrentTaskPacketStatus(true);
        }
    }

    private void handleTaskPacketConfigError() {
        // A failed config request hides the packet, the opposite of the default that logout
        // applies.
        mPacketVisible = false;
        updateCurrentTaskPacketStatus(false);
    }

    // 从配置读取观看任务时长
    private void getLeftWatchTimeFromConfig() {
        try {
            if (mConfig != null) {
                QuLogUtils.d("getLeftWatchTimeFromConfig config:" + mConfig.toString());
                // 取出后台设置的时间，转换为毫秒
                mLeftToFinish = Integer.parseInt(mConfig.taskPlans) * 1000;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
