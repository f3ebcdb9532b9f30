/*
 * Base flow for a launch screen. onCreate calls doBeforeOnCreate before super.onCreate and skips
 * doAfterOnCreate if a subclass has set finished. Helpers are provided for runtime permissions,
 * and each permission request is bracketed with cold-start timestamps. A logo video can be played
 * through a QkmPlayerView, or a SplashView can be shown. Every end of either one goes through
 * onPlayerFinished and then onSplashPlayerComplete. Subclasses then call startToMainActivity,
 * which hands any clicked splash bean to MainActivity as JSON and finishes this screen.
 */
package com.valrotor.live.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.qukan.media.player.QkmPlayerView;
import com.minoto.biz.base.bean.splash.SplashListBean;
import com.minoto.biz.base.coldstart.ColdStartReportUtils;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.oom.OptRunnable;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.qkmplayer.IQDPVideoPlayer;
import com.valrotor.biz.liveroom.qkmplayer.QDPVideoPlayerImpl;
import com.valrotor.live.splash.SplashHelper;
import com.valrotor.live.splash.SplashView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseLaunchActivity extends AppCompatActivity {
    /**
     * The static handler is shared by every instance. onDestroy clears all of its callbacks and
     * messages, including ones posted by other instances of this class.
     */
    protected static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in the constructor so that each instance posts and cancels its own timeout runnable.
     */
    private OptRunnable timeOutRunnable;

    /**
     * Subclasses set this inside doBeforeOnCreate; when it is true, onCreate stops right after
     * super.onCreate.
     */
    protected boolean finished = false;
    /**
     * Set only when a splash with a non-empty link is clicked. realStartToMainActivity then
     * serializes it under "splash_click_bean".
     */
    protected SplashListBean listBean;
    protected SplashHelper splashHelper;
    protected IQDPVideoPlayer iqdpVideoPlayer;
    /**
     * The mp4 callback checks this flag, so a file that arrives after an error, completion or
     * timeout is preloaded but not started.
     */
    protected boolean playerFinished = false;   // 启播事件已结束，不管是播放成功或者失败

    public BaseLaunchActivity() {
        this.timeOutRunnable = new MyRunnable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can finish and set the flag before any setup
        // happens.
        doBeforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // super.onCreate must still be called even on this early-exit path, or Android throws
        // SuperNotCalledException.
        if (finished) {
            return;
        }
        doAfterOnCreate(savedInstanceState);
    }

    /**
     * Activity onCreate之前执行的操作
     *
     * @param savedInstanceState
     */
    protected abstract void doBeforeOnCreate(Bundle savedInstanceState);

    /**
     * Activity onCreate之后执行的操作
     * @param savedInstanceState
     */
    protected abstract void doAfterOnCreate(Bundle savedInstanceState);

    /**
     * 检查当前权限状态
     */
    protected String[] checkSelfPermissions() {
        List<String> permissions = new ArrayList<>();
        // Only permissions that are not yet granted are collected. For example, if only storage is
        // missing, the result is {WRITE_EXTERNAL_STORAGE}.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Returns null rather than an empty array when nothing is missing. applyPermissions treats
        // null and empty the same way.
        if (permissions.isEmpty()) {
            return null;
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * 应用权限处理
     */
    protected void applyPermissions(String[] permissions) {
        // With nothing to request, the granted path runs at once and no permission timestamps are
        // reported.
        if (permissions == null || permissions.length <= 0) {
            onPermissionGranted();
            return;
        }
        // The start time is reported here. The end time is reported on both outcomes, before the
        // subclass callback runs.
        ColdStartReportUtils.reportBizStartTime("permission_apply_start_time", System.currentTimeMillis());
        QuPermissionUtils.permission(this, Arrays.asList(permissions), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                reportPermissionApplyEndTime();
                onPermissionGranted();
            }

            @Override
            public void onDenied() {
                reportPermissionApplyEndTime();
                onPermissionDenied();
            }
        });
    }

    private void reportPermissionApplyEndTime() {
        ColdStartReportUtils.reportBizStartTime("permission_apply_end_time", System.currentTimeMillis());
    }

    /**
     * 用户已授予权限
     */
    protected abstract void onPermissionGranted();

    /**
     * 用户已拒绝授权
     */
    protected abstract void onPermissionDenied();

    /**
     * A null view ends at once as a failure. This path does not set playerFinished and schedules
     * no timeout.
     */
    protected void showInitLogoView(QkmPlayerView qkmPlayerView) {
        if (qkmPlayerView == null) {
            onSplashPlayerComplete(false);
            return;
        }

        // Error and completion from the player both go through onPlayerFinished, so they share the
        // timeout's bookkeeping.
        this.iqdpVideoPlayer = new QDPVideoPlayerImpl();
        this.iqdpVideoPlayer.initPlayer(qkmPlayerView, false, false);

        iqdpVideoPlayer.setOnMediaErrorListener((what, extra) -> onPlayerFinished(false, what));
        iqdpVideoPlayer.setOnCompleteListener(() -> onPlayerFinished(true, 0));
        // ensureMp4Exist reports a result and a path. On success the video is preloaded from
        // position 0 and started unless the start phase already ended. On failure the phase ends
        // as unsuccessful.
        splashHelper.ensureMp4Exist(this, (result, path) -> {
            if (result) {
                iqdpVideoPlayer.preload(path, 0L);
                if (!playerFinished) {  // 如果启播事件已经结束，此处不需要再播放
                    iqdpVideoPlayer.start(false);
                }
            } else {
                onPlayerFinished(false, 0);
            }
        });
        // The timeout is scheduled right after the file is requested, whether or not it exists. It
        // fires after (10 - 2) * 1000 = 8000 ms.
        checkSplashPlayerTimeOutIfNeed();
    }

    private void checkSplashPlayerTimeOutIfNeed() {
        mHandler.postDelayed(timeOutRunnable, (10 - 2) * 1000);
    }

    /**
     * Only the first end is recorded in playerFinished. Every call, first or later, still reaches
     * onSplashPlayerComplete, so an error followed by the timeout gives two calls.
     */
    private void onPlayerFinished(boolean isSuccess, int what) {
        if (playerFinished) {
            onSplashPlayerComplete(isSuccess);
            return;
        }
        playerFinished = true;
        onSplashPlayerComplete(isSuccess);
    }

    /**
     * 启播View播放完成或者错误的时候会执行
     *
     * @param isSuccess
     */
    protected abstract void onSplashPlayerComplete(boolean isSuccess);

    protected void showInitSplashView(SplashView splashView) {
        // The fullscreen flag is added before the null check, so it is set even when there is no
        // splash view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (splashView == null) {
            // Unlike showInitLogoView, a null splash view goes through onPlayerFinished and so
            // sets playerFinished.
            onPlayerFinished(false, 0);
            return;
        }
        splashView.setOnSplashListener(new SplashView.OnSplashListener() {
            @Override
            public void onTimerEnd() {
                onPlayerFinished(true, 0);
            }

            @Override
            public void onSkip() {
                // Skipping reports a click for the current bean's link but leaves listBean unset,
                // so MainActivity receives no bean.
                if (splashHelper != null) {
                    SplashListBean splashListBean = splashHelper.getCurrentBean();
                    if (splashListBean != null) {
                        splashHelper.reportSplashClick(splashListBean.getLinkUrl());
                    }
                }
                onPlayerFinished(true, 0);
            }

            @Override
            public void onClick(SplashListBean splashListBean) {
                // Clicks on a splash whose link is null or empty are ignored, and the splash keeps
                // showing.
                if (TextUtils.isEmpty(splashListBean.getLinkUrl())) {
                    return;
                }
                listBean = splashListBean;
                if (splashHelper != null && splashListBean != null) {
                    splashHelper.reportSplashClick(splashListBean.getLinkUrl());
                }
                onPlayerFinished(true, 0);
            }
        });

        // splashHelper must already be set by the subclass, since it is used here without a null
        // check.
        SplashListBean splashListBean = splashHelper.getCurrentBean();
        if (splashListBean != null) {
            // The view is updated and a show is reported only when a current bean exists.
            splashView.updateBean(splashHelper.getTimeLength(), splashListBean);
            splashHelper.reportSplashShow(splashListBean.getLinkUrl());
        }
    }

    /**
     * Overridable entry point; here it goes straight to realStartToMainActivity.
     */
    protected void startToMainActivity() {
        realStartToMainActivity();
    }

    protected void realStartToMainActivity() {
        // ARouter's SerializationService turns listBean into JSON. It is used only when a bean was
        // clicked.
        SerializationService jsonService = ARouter.getInstance().navigation(SerializationService.class);
        Bundle bundle = new Bundle();
        if (listBean != null) {
            bundle.putString("splash_click_bean", jsonService.object2Json(listBean));
        }

        Intent goToMainIntent = new Intent();
        goToMainIntent.setClass(this, MainActivity.class);
        goToMainIntent.putExtras(bundle);

        // MainActivity starts first, then this screen finishes, and then the splash list is
        // fetched asynchronously for later launches.
        startActivity(goToMainIntent);
        QuLogUtils.d("intoMain startActivity");
        finish();
        SplashHelper.asyncGetSplashList();

    }

    @Override
    protected void onDestroy() {
        // Releases the player and drops any pending timeout so that it cannot fire on a destroyed
        // activity.
        super.onDestroy();
        if (iqdpVideoPlayer != null) {
            iqdpVideoPlayer.destroy();
            iqdpVideoPlayer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer activity. The target is
     * handed over through AbsOptRunnable and checked for null in run.
     */
    private static class MyRunnable extends AbsOptRunnable<BaseLaunchActivity> {

        public MyRunnable(BaseLaunchActivity target) {
            super(target);
        }

        @Override
        public void run(BaseLaunchActivity target, int mode) {
            if (target != null) {
                // A timeout counts as a failed start.
                target.onPlayerFinished(false, 0);
            }
        }
    }
}
