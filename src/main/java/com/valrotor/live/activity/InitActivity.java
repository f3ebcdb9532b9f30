/*
 * Launch screen that sends the user to MainActivity, first showing either no splash, a video
 * splash or an image splash. onCreate reads any push payload and finishes early for a duplicate
 * launch, then onViewCreated runs jumpToMain. jumpToMain starts a silent login, requests missing
 * permissions and then calls waitShowLogo, which decides after one second which path to take.
 * Every path ends in gotoMain, which forwards the push payload and any clicked splash item to
 * MainActivity and finishes this screen. All delayed work goes through one static main-thread
 * handler, which onDestroy clears.
 */
package com.valrotor.live.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.qukan.media.player.QkmPlayerView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.PushExtra;
import com.minoto.biz.base.bean.splash.SplashListBean;
import com.minoto.biz.base.coldstart.ColdStartReportUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.qkmplayer.IQDPVideoPlayer;
import com.valrotor.biz.liveroom.qkmplayer.QDPVideoPlayerImpl;
import com.valrotor.biz.utils.PushHelper;
import com.valrotor.live.app.R;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IHostCallPLInterface;
import com.valrotor.live.splash.SplashHelper;
import com.valrotor.live.splash.SplashView;
import com.valrotor.biz_basemodule.utils.YYConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/page/welcome")
public class InitActivity extends MvpActivity {

    /**
     * Static and bound to the main looper, so it outlives any one instance; onDestroy must clear
     * it or queued runnables would run against a dead activity.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Package-visible so the generated injector can assign it; when non-null it skips the
     * duplicate-launch check and every splash, and is passed to MainActivity.
     */
    PushExtra pushExtra;
    private SplashHelper splashHelper;
    private SplashListBean listBean;
    private SplashView splashView;

    private IQDPVideoPlayer iqdpVideoPlayer;
    /**
     * Set on the first call to onPlayerFinished, so later calls from error, completion, failed
     * preparation or the 8 s timeout do nothing.
     */
    private boolean playerFinished = false;
    /**
     * Set when onCreate finishes a duplicate launch; jumpToMain checks it so that a finishing
     * activity starts no login, permission request or splash.
     */
    boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QuLogUtils.w("来了");
        Bundle bundle;
        if ((bundle = getIntent().getExtras()) != null) {
            pushExtra = (PushExtra) bundle.getSerializable("push_msg");
        }
        if (pushExtra == null) {
            // With no push payload, an activity that is not the root of its task means the app is
            // already running, so this extra copy closes itself.
            if (!isTaskRoot()) {
                finish();
                finished = true;
                QuLogUtils.w("来了 isTaskRoot");
            }
            if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                QuLogUtils.w("来了 FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                finished = true;
            }
        }
        // super.onCreate is still called after finish(), because Android requires it in every
        // onCreate.
        super.onCreate(savedInstanceState);

        ColdStartReportUtils.reportBizStartTime("splash_create", System.currentTimeMillis());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayout() {
        return R.layout.init_layout;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        jumpToMain();
    }

    private void jumpToMain() {
        // Stops here for a duplicate launch that onCreate already finished.
        if (finished) {
            QuLogUtils.w("来了 jumpToMain");
            return;
        }
        // The flow continues as soon as this call returns; it does not wait for the login
        // callback, so splash and navigation run alongside the login.
        silentLogin();
        String[] pems = checkSelfPermissions();
        // checkSelfPermissions returns null when nothing is missing, so both checks are needed
        // before asking.
        if (pems != null && pems.length > 0) {
            ColdStartReportUtils.reportBizStartTime("permission_apply_start_time", System.currentTimeMillis());
            QuPermissionUtils.permission(getContext(), Arrays.asList(pems), new PermissionUtils.SimpleCallback() {
                // Granting and denying lead to the same next step, so a refusal never blocks the
                // launch.
                @Override
                public void onGranted() {
                    reportPermissionApplyEndTime();
                    waitShowLogo();
                }

                @Override
                public void onDenied() {
                    reportPermissionApplyEndTime();
                    waitShowLogo();
                }
            });
        } else {
            waitShowLogo();
        }
    }

    private void reportPermissionApplyEndTime() {
        ColdStartReportUtils.reportBizStartTime("permission_apply_end_time", System.currentTimeMillis());
    }

    /**
     * Checks the two permissions one by one and collects only the missing ones, e.g. only
     * READ_PHONE_STATE missing gives a one-element array.
     */
    private String[] checkSelfPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.isEmpty()) {
            return null;
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    private void silentLogin() {
        // An existing session skips the silent login entirely, so LiveConfig.isSilentLoginSuccess
        // is not touched on that path.
        if (QuAccountManager.getInstance().isLogin()) {
            return;
        }
        QuLogUtils.w("loody", "qttLogin");
        LoginKit.get().qttLogin(this, new IRequestCallback<GeneralResponse<UserModel>>() {

            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                QuLogUtils.w("loody", "qttLogin onSuccess");
                UserModel userModel = response.data;
                // The login counts as a success only with both a non-empty token and a non-empty
                // member id; anything less sets the flag to false.
                if (userModel != null && !TextUtils.isEmpty(userModel.getToken())
                        && !TextUtils.isEmpty(userModel.getMemberId())) {
                    LiveConfig.isSilentLoginSuccess = true;
                    ILoginUiBridge loginUiBridge = QKServiceManager.get(ILoginUiBridge.class);
                    if (loginUiBridge != null) {
                        loginUiBridge.updateUserInfo(getContext(), userModel);
                    }

                    // Logging in to the live service and binding the push alias both depend on
                    // this bridge; without it only the flag, the user info and the report are
                    // updated.
                    IHostCallPLInterface iPlIml = CallHandle.ins().callHandler(IHostCallPLInterface.class);
                    if (iPlIml != null) { // 免登
                        iPlIml.loginToLive(userModel.getMemberId(), userModel.getToken());
                        PushHelper.bindAlias(getContext(), userModel.getMemberId(), true);
                    }

                    reportLoginSuccess();
                } else {
                    QuLogUtils.w("loody", "qttLogin userModel 数据不全");
                    LiveConfig.isSilentLoginSuccess = false;
                }
            }

            @Override
            public void onFailed(Throwable error) {
                LiveConfig.isSilentLoginSuccess = false;
                QuLogUtils.w("loody", "qttLogin 失败:" + error.getMessage());

            }

            @Override
            public void onCancel() {
                LiveConfig.isSilentLoginSuccess = false;
                QuLogUtils.w("loody", "qttLogin 失败");
            }


        });
    }

    private void reportLoginSuccess() {
        QuLogUtils.d("Report", "reportLoginSuccess");
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("logintype", 2);
        ReportUtils.reportEventDelay("/page/login", "login_success", "stay", map);
    }

    /**
     * 延迟1s后根据闪屏类型进入首页或展示闪屏
     */
    private void waitShowLogo() {
        QuLogUtils.d("intoMain");
        // The runnable runs on the main thread after the lines below. Without a push payload,
        // splashHelper is therefore already assigned when it reads it. With a push payload it
        // returns before touching splashHelper, which stays null.
        mHandler.postDelayed(() -> {
            if (pushExtra != null) {
                gotoMain();
                return;
            }
            // 0：直接进首页，1：视频闪屏，2：图片闪屏
            int splashType = splashHelper.determineSplashType();
            if (splashType == 0) {
                gotoMain();
            } else if (splashType == 1) {
                setupInitLogoView();
            } else if (splashType == 2) {
                // The image path switches to fullscreen, inflates the splash view, hands it the
                // display time and the current item, reports the show, and clears the static logo
                // image underneath.
                SplashListBean tmpBean = splashHelper.getCurrentBean();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setupSplashView();
                splashView.updateBean(splashHelper.getTimeLength(), tmpBean);
                splashHelper.reportSplashShow(tmpBean.getLinkUrl());
                ImageView ivLogo = findViewById(R.id.ivLogo);
                if (ivLogo != null) {
                    ivLogo.setImageResource(0);
                }
            }
        }, 1000);
        // Each call posts its own delayed decision, and without a push payload it also replaces
        // splashHelper with a new one whose preparation starts now, one second before
        // determineSplashType reads it.
        if (pushExtra == null) { //有推送时不异步获取
            splashHelper = new SplashHelper();
            splashHelper.asyncPrepared();
        }
    }

    private void setupInitLogoView() {
        // The ViewStub can be inflated only once, so a player that already exists means the video
        // splash is already set up.
        if (iqdpVideoPlayer != null) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.vsInitLogo);
        QkmPlayerView playerView = (QkmPlayerView) (viewStub.inflate());
        iqdpVideoPlayer = new QDPVideoPlayerImpl();
        iqdpVideoPlayer.initPlayer(playerView, false, false);

        // Both playback error and playback completion end the splash through the same idempotent
        // path.
        iqdpVideoPlayer.setOnMediaErrorListener((i, i1) -> InitActivity.this.onPlayerFinished(false, i));
        iqdpVideoPlayer.setOnCompleteListener(() -> InitActivity.this.onPlayerFinished(true, 0));
        splashHelper.ensureMp4Exist(this, (success, videoPath) -> {
            if (success) { //准备完成
                // onDestroy may have released the player before the copy finished.
                if (iqdpVideoPlayer == null) {
                    return;
                }
                iqdpVideoPlayer.preload(videoPath, 0);
                // Playback is skipped if the splash has already ended, for example when the 8 s
                // fallback fired during a slow copy.
                if (!playerFinished) {
                    iqdpVideoPlayer.start(false);
                }
            } else {//音视频准备失败
                // A failed preparation goes straight on instead of waiting for the fallback timer.
                InitActivity.this.onPlayerFinished(false, 0);
            }
        });
        // A fallback that makes sure the app moves on within 8 s, even when the player neither
        // completes nor reports an error.
        mHandler.postDelayed(() -> {
            onPlayerFinished(false, 0);
        }, 8000);
    }

    /**
     * Idempotent through playerFinished. The player is released 2000 ms after navigation, posted
     * on the shared handler, or in onDestroy if that comes first.
     */
    private void onPlayerFinished(boolean completed, int errCode) {
        if (playerFinished) {
            return;
        }
        playerFinished = true;
        gotoMain();
        mHandler.postDelayed(() -> {
            iqdpVideoPlayer.destroy();
            iqdpVideoPlayer = null;
        }, 2000);
    }

    /**
     * The view inflates once; the guard keeps a second call from inflating the already-used stub
     * again.
     */
    private void setupSplashView() {
        if (splashView != null) {
            return;
        }

        ViewStub viewStub = findViewById(R.id.vsSplash);
        splashView = (SplashView) (viewStub.inflate());
        splashView.setOnSplashListener(new SplashView.OnSplashListener() {
            @Override
            public void onTimerEnd() {
                gotoMain();
            }

            @Override
            public void onSkip() {
                gotoMain();
                // This runs after gotoMain has already started navigation; the skip report only
                // needs the current item to be present.
                SplashListBean splashListBean = splashHelper.getCurrentBean();
                if (splashHelper != null && splashListBean != null) {
                    splashHelper.reportSplashSkip(splashListBean.getLinkUrl());
                }
            }

            @Override
            public void onClick(SplashListBean splashListBean) {
                // An item without a link ignores the tap, so the countdown keeps running.
                if (TextUtils.isEmpty(splashListBean.getLinkUrl())) {
                    return;
                }
                // Must be stored before gotoMain, which serialises listBean into the bundle as
                // "splash_click_bean".
                listBean = splashListBean;
                gotoMain();
                if (splashHelper != null && splashListBean != null) {
                    splashHelper.reportSplashClick(splashListBean.getLinkUrl());
                }
            }
        });
    }

    private void gotoMain() {
        // The router's SerializationService turns the clicked splash item into JSON, so
        // MainActivity receives it as a string and not as an object.
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        Bundle bundle = new Bundle();
        if (pushExtra != null) {
            bundle.putSerializable("push_msg", pushExtra);
        }
        if (listBean != null) {
            bundle.putString("splash_click_bean", serializationService.object2Json(listBean));
        }
        Intent intent = new Intent();
        intent.setClass(InitActivity.this, MainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        QuLogUtils.d("intoMain startActivity");
        // Finishing removes the launch screen from the back stack, so Back in MainActivity does
        // not return here.
        finish();

        //异步获取闪屏列表
        SplashHelper.asyncGetSplashList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only this request code. The helper gets two callbacks: the first starts
        // fast-login setup and the second does nothing. The splash flow then continues either way.
        if (requestCode == YYConstants.REQUEST_CODE_ASK_WRITE_PHONE_STATE) {
            com.minoto.biz.base.utils.PermissionUtils.onRequestPermissionsResult(true, grantResults,
                    () -> {
                        LoginKit.get().fastLoginInit(InitActivity.this);
                        QuLogUtils.w("onRequestPermissionsResult 请求手机标识权限");
                    }, () -> {
                    }
            );
            waitShowLogo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on the shared handler: the one-second splash
        // decision, the 8 s fallback and the 2 s player release.
        mHandler.removeCallbacksAndMessages(null);
        // Releases the player here when onDestroy runs before the delayed release; the null check
        // stops a second destroy.
        if (iqdpVideoPlayer != null) {
            iqdpVideoPlayer.destroy();
            iqdpVideoPlayer = null;
        }
    }

}
