/*
 * Concrete launch screen. doBeforeOnCreate quits if this is not the task root or was brought to
 * the front. After creation it waits for privacy consent, runs a silent login and a permission
 * check, then asks SplashHelper which start view to use. Type 1 inflates the logo video, type 2
 * inflates the splash view, and anything else goes straight to MainActivity. Both the granted and
 * the denied permission paths continue the same way.
 */
package com.valrotor.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;

import com.qukan.media.player.QkmPlayerView;
import com.minoto.biz.base.coldstart.ColdStartReportUtils;
import com.minoto.biz.base.utils.PrivacyUtil;
import com.valrotor.biz.business.main.dialog.AppPrivacyDialog;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.app.R;
import com.valrotor.live.splash.SplashHelper;
import com.valrotor.live.splash.SplashView;
import com.valrotor.live.util.AppLaunchUtils;

public class LaunchActivity extends BaseLaunchActivity {
    private boolean isInstallView = false;
    @Override
    protected void doBeforeOnCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The extra is put on the launching intent itself, before super.onCreate runs.
            getIntent().putExtra("is_not_add_activity_list", true);
        }

        // 如果不是栈底那么直接退出
        if (!isTaskRoot()) {
            finish();
            finished = true;
        }

        // A separate check from the task-root one; either check alone can set finished.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            finished = true;
        }
    }

    @Override
    protected void doAfterOnCreate(Bundle savedInstanceState) {
        ColdStartReportUtils.reportBizStartTime("splash_create", System.currentTimeMillis());
        // 检测是否同意用户隐私协议
        if (PrivacyUtil.hasUserConfirmedUserPrivacy(this)) {
            // Users who already agreed skip the dialog. Otherwise the dialog callback reports the
            // end time, notifies LiveApp, and continues the same way.
            handleConfirmAppPrivacy();
        } else {
            ColdStartReportUtils.reportBizStartTime("privacy_start_time", System.currentTimeMillis());
            AppPrivacyDialog.showPrivacyDialog(this, () -> {
                ColdStartReportUtils.reportBizStartTime("privacy_end_time", System.currentTimeMillis());
                if (LiveApp.get() != null) {
                    // 通知已同意隐私协议
                    LiveApp.get().triggerProxyAppLifecycle();
                }
                handleConfirmAppPrivacy();
            });

        }
    }

    private void handleConfirmAppPrivacy() {
        // 1、执行静默登录操作
        AppLaunchUtils.silentLogin(LiveApp.get());
        // 2、检测权限是否同意
        String[] permissions = checkSelfPermissions();
        // Mirrors applyPermissions, which also treats null or empty as granted.
        if (permissions != null && permissions.length > 0) {
            applyPermissions(permissions);
        } else {
            onPermissionGranted();
        }
    }

    @Override
    protected void onPermissionGranted() {
        handleNextInit();
    }

    /**
     * A denial does not stop the launch; it takes the same path as a grant.
     */
    @Override
    protected void onPermissionDenied() {
        handleNextInit();
    }

    private void handleNextInit() {
        // The helper is created and prepared asynchronously before determineSplashType is asked
        // for the start view.
        preInitSplashPlayer();

        int splashType = splashHelper.determineSplashType();
        switch (splashType) {
            case 1:    // 显示logo启播View
                handleOnInitLogo();
                break;
            case 2:  // 显示splash启播View
                handleOnInitSplash();
                break;
            default:
                handleOnInitDefault();
                break;
        }
    }

    private void handleOnInitSplash() {
        installView();
        ViewStub vsSplash = findViewById(R.id.vsSplash);
        // The ViewStub lives in activity_launch, so installView must run before findViewById.
        SplashView splashView = (SplashView) vsSplash.inflate();
        showInitSplashView(splashView);
    }

    private void handleOnInitLogo() {
        installView();
        ViewStub vsInitLogo = findViewById(R.id.vsInitLogo);
        QkmPlayerView playerView = (QkmPlayerView) vsInitLogo.inflate();
        showInitLogoView(playerView);
    }

    private void handleOnInitDefault() {
        handleOnPageInitComplete();
    }
    /**
     * Each completion, success or failure, leads to startToMainActivity.
     */
    @Override
    protected void onSplashPlayerComplete(boolean isSuccess) {
        handleOnPageInitComplete();
    }

    private void handleOnPageInitComplete() {
        startToMainActivity();
    }

    private void installView() {
        // This flag stops activity_launch from being set as the content view more than once.
        if (isInstallView) {
            return;
        }
        isInstallView = true;
        setContentView(R.layout.activity_launch);
    }
    private void preInitSplashPlayer() {
        splashHelper = new SplashHelper();
        splashHelper.asyncPrepared();
    }
}
