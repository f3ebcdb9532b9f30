/*
 * Asks the server whether a newer app version exists and, when the user should see it, posts an
 * event that carries the version data for the update dialog. checkUpdate needs a live Activity. It
 * builds a request body from the OS, version code, channel and network type, and sends it through
 * the API service with the QuScheduler thread composition. On success the response is stored in
 * SettingManager; an API error with code 1000 or higher clears it there. The singleton keeps no
 * state of its own, and init and unInit do no work.
 */
package com.valrotor.biz.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.event.AppUpdateEvent;
import com.minoto.biz.base.interfaces.IAppUpdateManager;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.http.ApiService;

import okhttp3.RequestBody;

public class AppUpdateManager implements IAppUpdateManager {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static AppUpdateManager s_instance;

    private AppUpdateManager(){

    }

    /**
     * The check before the lock avoids locking once the instance exists; the second check inside
     * the lock stops two racing threads from each creating an instance.
     */
    public static IAppUpdateManager getInstance(){
        if(s_instance != null){
            return s_instance;
        }
        synchronized (AppUpdateManager.class){
            if(s_instance == null){
                s_instance = new AppUpdateManager();
                return s_instance;
            }
        }

        return s_instance;
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kUpdateManager;
    }

    @Override
    public boolean init(Context context) {
        // Always reports success because there is nothing to set up.
        return true;
    }

    @Override
    public void unInit() {

    }

    @Override
    public void checkUpdate(final Context context, final boolean needToast) {
        // Only an Activity that still exists gets a request; any other context, including null
        // (for which instanceof is false), returns silently.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity)context;
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("os", "1");
        params.put("versionCode", AppUtil.getAppVersion());
        params.put("channel", "1");
        // Sends "wifi" on Wi-Fi and an empty string on any other network.
        params.put("network", NetworkUtil.isWifi(activity) ? "wifi" : "");

        RequestBody body = RequestParams.toBody(params);

        ApiManager.getInstance().getService(ApiService.class).requestCheckVersion(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<VersionInfoBean>() {
                    @Override
                    public void onNext(VersionInfoBean data) {
                        // The version data is stored and flagged before the popup decision, so it
                        // is kept even when no dialog follows.
                        SettingManager.getInstance().setUpVersiondata(data);
                        SettingManager.getInstance().setUpdataVersion(true);

                        // A forced update skips both later checks: isForce 1 with an empty
                        // download URL still shows the dialog, while isForce 0 needs needPopUpdate
                        // to be true for this version number and a non-empty URL.
                        int forceUpdate = data.getIsForce() == 1 ? 1 : 0;
                        boolean hasDownloadUrl = !TextUtils.isEmpty(data.getDownloadUrl());
                        int needUpdate = 0;
                        if (SettingManager.getInstance().needPopUpdate(data.getVersionNum()) && hasDownloadUrl) {
                            needUpdate = 1;
                        }

                        //如果有更新
                        if (forceUpdate == 1 || needUpdate == 1) {
                            showUpdateDialog(data);
                            // The version number is recorded in SettingManager only after the
                            // event has been posted.
                            SettingManager.getInstance().setHasPopUpdate(data.getVersionNum());
                        }
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        // Only codes of 1000 and above are treated as "already up to date". The
                        // toast appears only when the caller asked for it, and the stored version
                        // data is cleared; lower codes leave the stored state as it was.
                        if (code >= 1000) {
                            if (needToast) {
                                ToastUtils.showCenterToast("恭喜，你当前使用的已经是最新版本了", Toast.LENGTH_LONG);
                            }
                            SettingManager.getInstance().setUpdataVersion(false);
                            SettingManager.getInstance().setUpVersiondata(null);
                        }
                    }
                });
    }

    private void showUpdateDialog(VersionInfoBean data) {
        // Nothing is displayed here; the AppUpdateEvent goes onto the event bus, and a subscriber
        // shows the dialog.
        EventBusUtils.post(new AppUpdateEvent(data));
    }
}
