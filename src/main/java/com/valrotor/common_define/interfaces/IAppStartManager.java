/*
 * Declares getters for values read at app start: flags, limits, timing values, and nested
 * AppStartConfigBean and DeviceConfigBean objects. It also inherits the init/unInit lifecycle of
 * IYPBaseManager.
 */
package com.valrotor.common_define.interfaces;

import com.valrotor.common_define.beans.AppStartConfigBean;
import com.valrotor.common_define.beans.DeviceConfigBean;

/**
 * 应用启动管理接口
 *
 */
public interface IAppStartManager extends IYPBaseManager {

    boolean isVoiceModeFlag();

    int getVoiceLimitTimes();

    boolean isShowLinkMic();

    boolean isShowPK();

    /**
     * 上传直播流界面
     */
    DeviceConfigBean getDeviceConfig();

    /**
     * 推送平台推送参数设置
     */
    AppStartConfigBean.PushConfig getPushConfig();

    /**
     * 礼物设置
     */
    String getGiftGroupNumDesc();

    /**
     * The star level comes back as a String rather than a number, so any numeric parsing is left
     * to callers.
     */
    String getGiftStarLevel();

    AppStartConfigBean.BeautyConfig getDefaultBeautyConfig();

    /**
     * 获取送礼与UCoin兑换的比例
     */
    float getRmbUcoinRate();

    /**
     * 大厅页面自动刷新列表时间
     */
    int getHomePageAutoRefreshSeconds();

    int getExitWithFollowTime();

    /**
     * 用户进入房间,房间顶部通知折叠时间
     */
    int getRoomUserEnterRoomTipFoldTime();
}
