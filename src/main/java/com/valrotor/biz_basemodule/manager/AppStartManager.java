/*
 * Holds the app start configuration and device configuration fetched from the server and answers
 * typed queries about them, with built-in defaults. init first loads the last saved start config
 * from shared preferences, then sends two asynchronous requests. A successful start-config
 * response replaces the in-memory copy and is written back as JSON, while device config is kept
 * only in memory. Failed requests are ignored, so the getters keep answering from the cached
 * config or their defaults.
 */
package com.valrotor.biz_basemodule.manager;

import android.content.Context;
import android.text.TextUtils;

import com.valrotor.biz.api.OthersApi;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.AppStartConfigBean;
import com.valrotor.common_define.beans.DeviceConfigBean;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.networks.callback.RemoteApiCallBack;

public class AppStartManager implements IAppStartManager {

    /**
     * Null until a cached copy is read or a request succeeds; each start-config getter checks it
     * and the relevant section before use.
     */
    private AppStartConfigBean mConfig;
    /**
     * Not persisted, so getDeviceConfig returns null until the device-config request succeeds in
     * this process.
     */
    private DeviceConfigBean mDeviceConfig;
    /**
     * Returns true at once; the network results arrive later and may replace values while getters
     * are already being called.
     */
    @Override
    public boolean init(Context context) {
        // 优先从本地读取配置
        mConfig = (AppStartConfigBean) SPUtils.getObjectData(YYConstants.SP_APP_START_CONFIG, AppStartConfigBean.class);
        // 重新请求更新
        OthersApi.requestStartConfig(new RemoteApiCallBack<AppStartConfigBean>() {
            @Override
            public void onSuccess(AppStartConfigBean result) {
                // A null result leaves the previous config untouched.
                if (result != null) {
                    mConfig = result;
                    if (mConfig != null) {
                        // 若有更新则更新到 sp
                        SPUtils.setSharedStringData(YYConstants.SP_APP_START_CONFIG, mConfig.toJson());
                    }
                }
            }

            @Override
            public void onFail(int errorType, String errorMsg) {

            }
        });
        OthersApi.requestDeviceConfig(new RemoteApiCallBack<DeviceConfigBean>() {
            @Override
            public void onSuccess(DeviceConfigBean result) {
                mDeviceConfig = result;
            }

            @Override
            public void onFail(int errorType, String errorMsg) {

            }
        });



        return true;
    }

    @Override
    public void unInit() {

    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kStartManager;
    }

    /**
     * 首页自动刷新(秒)
     *
     * @return
     */
    @Override
    public int getHomePageAutoRefreshSeconds() {
        // Fallbacks here and in the getters below apply when no config or section has loaded: 600
        // seconds for home refresh, 5 for fold time, 180 for exit time, empty strings for gift
        // texts, and null for beauty and push config.
        if (mConfig == null || mConfig.getHome() == null) {
            return 10 * 60;
        }
        return mConfig.getHome().getHomePageAutoRefreshTime();
    }


    /**
     * 用户加入信息折叠时间
     *
     * @return
     */
    @Override
    public int getRoomUserEnterRoomTipFoldTime() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return 5;
        }
        return mConfig.getRoom().getUserEnterRoomTipFoldTime();
    }

    /**
     * 三分钟冗余
     *
     * @return
     */
    @Override
    public int getExitWithFollowTime() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return 3 * 60;
        }
        return mConfig.getRoom().exitWithFollowTime;
    }

    /**
     * 显示才是达人或者富豪
     *
     * @return
     */
    @Override
    public String getGiftStarLevel() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return "";
        }
        return mConfig.getRoom().giftStarLevel;
    }

    /**
     * 福袋人数
     *
     * @return
     */
    @Override
    public String getGiftGroupNumDesc() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return "";
        }
        return mConfig.getRoom().getGiftGroupNumDesc();
    }

    /**
     * 默认美颜参数
     *
     * @return
     */
    @Override
    public AppStartConfigBean.BeautyConfig getDefaultBeautyConfig() {
        if (mConfig == null || mConfig.getBeautyParams() == null) {
            return null;
        }

        return mConfig.getBeautyParams();
    }

    /**
     * VoiceModeFlag
     *
     * @return
     */
    @Override
    public boolean isVoiceModeFlag() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return false;
        }

        String switchStr = mConfig.getRoom().chatVoiceType;

        // Voice mode is on only when chatVoiceType is exactly "2"; null, empty or any other value,
        // such as "1", gives false.
        if (!TextUtils.isEmpty(switchStr) && switchStr.equals("2")) {
            return true;
        }

        return false;
    }

    /**
     * VoiceLimitTimes
     *
     * @return
     */
    @Override
    public int getVoiceLimitTimes() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return 200;
        }

        int switchStr = mConfig.getRoom().voiceLimitTimes;

        // Non-positive limits fall back to 200, so 0 gives 200 while 150 is returned as is.
        return switchStr <= 0 ? 200 : switchStr;
    }

    /**
     * RmbUcoinRate
     *
     * @return
     */
    @Override
    public float getRmbUcoinRate() {
        if (mConfig == null || mConfig.getAccountConfig() == null) {
            return 100;
        }

        float switchStr = mConfig.getAccountConfig().rmbUcoinRate;

        // Unlike the voice limit, a zero or negative rate from the server is returned unchanged;
        // the 100 fallback applies only when there is no account section.
        return switchStr;
    }

    @Override
    public DeviceConfigBean getDeviceConfig() {
        return mDeviceConfig;
    }

    @Override
    public AppStartConfigBean.PushConfig getPushConfig() {
        if (mConfig == null || mConfig.getPushConfig() == null) {
            return null;
        }

        return mConfig.getPushConfig();
    }

    @Override
    public boolean isShowPK() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return true;
        }

        String switchStr = mConfig.getRoom().battleSwitch;

        // PK stays visible unless battleSwitch is exactly "0"; null, empty or "1" all show it, and
        // so does a missing config.
        if (!TextUtils.isEmpty(switchStr) && switchStr.equals("0")) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isShowLinkMic() {
        if (mConfig == null || mConfig.getRoom() == null) {
            return true;
        }

        String switchStr = mConfig.getRoom().linkMicSwitch;

        // Same rule as isShowPK, applied to linkMicSwitch.
        if (!TextUtils.isEmpty(switchStr) && switchStr.equals("0")) {
            return false;
        }

        return true;
    }
}
