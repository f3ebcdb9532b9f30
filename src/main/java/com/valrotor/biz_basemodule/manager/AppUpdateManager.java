/*
 * Asks the server for a newer app version and passes the result to SettingManager. When a prompt
 * is due, it also posts an AppUpdateEvent to an EventBus subscriber. checkUpdate runs only while a
 * live top activity exists, because that activity backs the subscriber and any toast.
 */
package com.valrotor.biz_basemodule.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.common_define.beans.VersionInfoBean;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.AppUpdateEvent;
import com.valrotor.common_define.interfaces.IAppUpdateManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.networks.ApiException;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import okhttp3.RequestBody;

public class AppUpdateManager implements IAppUpdateManager {

    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void unInit() {

    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kUpdateManager;
    }

    /**
     * @param toast true 已是最新版本时进行toast提示
     */
    @Override
    public void checkUpdate(boolean toast) {
        Activity currentActivity = ApplicationUtils.getTaskTop();
        // With no usable top activity, no request is sent and SettingManager is left unchanged.
        if (ActivityUtils.checkActivityExist(currentActivity)) {
            RequestBody body = RequestParams.getCheckVersionRequestParams();
            ApiManager.getInstence().getApi(1).requestCheckVersion(body)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<VersionInfoBean>(currentActivity, false) {
                        @Override
                        public void onNext(VersionInfoBean infoBean) {
                            SettingManager.getInstance().setUpVersiondata(infoBean);
                            SettingManager.getInstance().setUpdataVersion(true);
                            // A forced update shows the dialog even without a download URL;
                            // otherwise SettingManager must allow a prompt for this version number
                            // and the URL must be non-empty.
                            boolean isForceUpdate = infoBean.getIsForce() == 1;
                            boolean hasDownloadUrl = !TextUtils.isEmpty(infoBean.getDownloadUrl());
                            boolean needPopUpdate = SettingManager.getInstance().needPopUpdate(infoBean.getVersionNum()) && hasDownloadUrl;
                            if (isForceUpdate || needPopUpdate) {
                                showUpdateDialog(infoBean);
                                // The shown version number is stored in SettingManager after each
                                // dialog, forced ones included.
                                SettingManager.getInstance().setHasPopUpdate(infoBean.getVersionNum());
                            }
                        }

                        @Override
                        protected void onResultError(ApiException ex) {
                            // Error codes of 1000 or above count as already up to date: the
                            // optional toast shows, and the stored version data and update flag
                            // are cleared. Lower codes go to RxSubscriber's default error
                            // handling.
                            if (ex.getCode() >= 1000) {
                                if (toast) {
                                    ToastUtils.showCenterToast(currentActivity, "恭喜，你当前使用的已经是最新版本了", 1);
                                }
                                SettingManager.getInstance().setUpdataVersion(false);
                                SettingManager.getInstance().setUpVersiondata(null);
                            } else {
                                super.onResultError(ex);
                            }
                        }
                    });
        }
    }

    /**
     * 打开更新升级
     *
     * @param data
     */
    private void showUpdateDialog(final VersionInfoBean data) {
        //通过eventbus通知显示更新dialog
        AppUpdateEvent event = new AppUpdateEvent(data);
        // Showing the dialog is left to whichever subscriber handles AppUpdateEvent.
        EventBus.getDefault().post(event);
    }

}
