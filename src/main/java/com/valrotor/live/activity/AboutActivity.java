/*
 * About screen reached by the route "/page/about". It shows the current version, opens web pages
 * for the community convention and terms of service, and handles app updates. A pending update
 * cached in SettingManager is loaded on create and shows a tips label. Tapping the version row
 * either reopens the update dialog or asks the update manager for a fresh check. Update results
 * arrive as AppUpdateEvent on the event bus, which is registered in onViewCreated and unregistered
 * in onViewDestroyed, and are stored back into SettingManager. After storage permission is
 * granted, the cached download URL is handed to DownLoadService.
 */
package com.valrotor.live.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.utils.PermissionUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.VersionInfoBean;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.AppUpdateEvent;
import com.valrotor.common_define.interfaces.IAppUpdateManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.R;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.service.DownLoadService;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.dialog.NewUpdateDialog;

import io.rong.eventbus.EventBus;

@Route(path = "/page/about")
public class AboutActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.about_version_tv)
    TextView mTipsVersionTv;
    @BindView(R.id.about_version_id)
    TextView mVersionTv;
    @BindView(R.id.about_version_rl)
    View mVersionView;
    @BindView(R.id.user_gy_rl)
    View mGyView;
    @BindView(R.id.user_sf_rl)
    View mSfView;
    /**
     * Non-null only when an update is known, from the cache or from an event; it gates both the
     * dialog and the download.
     */
    VersionInfoBean mUpDataInfo;

    @Override
    protected void onViewCreated(Bundle save) {
        mVersionTv.setText("v" + SettingManager.getInstance().getVersion());
        mGyView.setOnClickListener(this);
        mSfView.setOnClickListener(this);
        mVersionView.setOnClickListener(this);
        // Needs both the flag and the data; a set flag with null data hides the tip.
        if (SettingManager.getInstance().isUpdataVersion() && SettingManager.getInstance().getUpVersiondata() != null) {
            mUpDataInfo = SettingManager.getInstance().getUpVersiondata();
            mTipsVersionTv.setVisibility(View.VISIBLE);
        } else {
            mTipsVersionTv.setVisibility(View.GONE);
        }
        // Guard prevents a second registration if onViewCreated runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(AboutActivity.this)) {
            EventBus.getDefault().register(AboutActivity.this);
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handler found by the bus through its onEventMainThread name. It caches the data and sets the
     * flag so later visits show the tip without a new check.
     */
    public void onEventMainThread(AppUpdateEvent event) {
        mUpDataInfo = event.bean;
        SettingManager.getInstance().setUpVersiondata(mUpDataInfo);
        SettingManager.getInstance().setUpdataVersion(true);
        new NewUpdateDialog(this).setContent(mUpDataInfo).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.about_version_rl) {
            // A cached update reopens the dialog directly; otherwise a check is requested.
            if (mUpDataInfo != null && SettingManager.getInstance().isUpdataVersion()) {
                new NewUpdateDialog(this).setContent(mUpDataInfo).show();
            } else {
                // Null when no update manager is registered, in which case the tap does nothing.
                IAppUpdateManager appUpdateManager = (IAppUpdateManager) ApplicationUtils.getManagerByType(ManagerType.kUpdateManager);
                if (appUpdateManager != null) {
                    appUpdateManager.checkUpdate(true);
                }
            }
        } else if (id == R.id.user_gy_rl) {
            Bundle bundle1 = new Bundle();
            // Both pages open in BrowserActivity, with the URL and title taken from WebUtils for
            // the given WebType.
            bundle1.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.SOCIAL_CONVENTION));
            bundle1.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.SOCIAL_CONVENTION));
            BrowserActivity.startActivity(this, bundle1);
        } else if (id == R.id.user_sf_rl) {

            Bundle bundle2 = new Bundle();
            bundle2.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.TERMS_OF_SERVICE));
            bundle2.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.TERMS_OF_SERVICE));
            BrowserActivity.startActivity(this, bundle2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 存储权限请求结果
        if (requestCode == YYConstants.REQUEST_CODE_ASK_WRITE_STORAGE) {
            // The first Runnable runs on grant and starts the download; the second shows a toast
            // asking for storage permission.
            PermissionUtils.onRequestPermissionsResult(true, grantResults, new Runnable() {
                @Override
                public void run() {
                    // Downloads only if an update is still cached and flagged at the moment
                    // permission is granted.
                    if (mUpDataInfo != null && SettingManager.getInstance().isUpdataVersion()) {
                        DownLoadService.startService(AboutActivity.this, mUpDataInfo.getDownloadUrl());
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ToastView.showCenterToast(AboutActivity.this, R.string.request_permission_storage);
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.about_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public String getPage() {
        // Same string as the @Route path.
        return "/page/about";
    }
}
