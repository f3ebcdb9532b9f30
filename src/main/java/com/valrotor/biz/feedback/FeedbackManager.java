/*
 * Runs the app's feedback prompts and its entry point. init registers a screenshot callback, which
 * shows a screenshot feedback dialog at most once per configured interval. It also loads the
 * stored switch for the room-change prompt. onRoomChange keeps a sliding list of switch times and
 * shows the room-change dialog once the configured count of switches falls within one minute.
 * goFeedbackIndex opens the feedback web page for a logged-in user or starts login otherwise, then
 * stores the screenshot path that getScreenImagePath returns.
 */
package com.valrotor.biz.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.FileObserverUtils;
import com.minoto.biz.base.utils.QTTCuLogHelper;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.valrotor.biz.feedback.interfaces.IFeedbackManager;
import com.valrotor.biz.feedback.view.ChangeRoomFeedbackDialog;
import com.valrotor.biz.feedback.view.ScreenshotFeedbackDialog;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedbackManager implements IFeedbackManager {

    /**
     * Screenshot path returned by getScreenImagePath; it stays empty until goFeedbackIndex runs
     * without taking the login branch.
     */
    private String mImagePath = "";

    //切换房间的时间记录，达到设置次数（未设置则默认10次）时判断是否提示
    private List<Long> mChangeRoomTimeList;
    //是否，切换房间时候展示意见反馈弹窗
    private boolean mIfShowChangeRoomDialog = true;

    /**
     * Values reported as feedback_entrance_type by goFeedbackIndex, marking which screen opened
     * feedback.
     */
    public static final int feedback_entrance_type_my = 0;//个人界面入口
    public static final int feedback_entrance_type_live_more = 1;//更多
    public static final int feedback_entrance_type_msg_center = 2;//消息中心
    public static final int feedback_entrance_type_screenshot = 3;
    public static final int feedback_entrance_type_roomchange = 4;


    /**
     * The dialog shows only when more than the configured interval in ms has passed since the time
     * stored in preferences, and the top activity is a FragmentActivity. The time is saved only
     * after a show, so a skipped attempt does not restart the interval.
     */
    private void showScreenshotFeedbackDialog(String imagePath) {
        long currentTimeInMills = System.currentTimeMillis();
        long lastShowTime = SPDataHelper.getScreenShotFeedBackShowTime();
        if ((currentTimeInMills - lastShowTime) > ApplicationUtils.getStartManager().getScreenShotIntervalTime()) {
            Activity topActivity = ApplicationUtils.getTaskTop();
            if (topActivity instanceof FragmentActivity) {
                ScreenshotFeedbackDialog.show((FragmentActivity) topActivity, imagePath);
                SPDataHelper.setScreenShotFeedBackShowTime(currentTimeInMills);
            }
        }
    }

    @Override
    public void checkShowRedDot() {
    }

    private void showRoomChangeFeedbackDialog() {
        ChangeRoomFeedbackDialog.show();
    }

    @Override
    public void onRoomChange() {
        // 未登陆不收集跳转，不展示弹窗
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        if (!mIfShowChangeRoomDialog) {
            return;
        }

        // Created on first use and set back to null by cleanChangeRoom, so each session starts
        // from an empty window.
        if (mChangeRoomTimeList == null) {
            mChangeRoomTimeList = new ArrayList<>();
        }
        mChangeRoomTimeList.add(System.currentTimeMillis());
        // Falls back to 10 when the start manager is missing or reports zero or less.
        int times = 10;
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        if (appStartManager != null && appStartManager.getFeedbackChangeRoomTimes() > 0) {
            times = appStartManager.getFeedbackChangeRoomTimes();
        }
        // Sliding window: with times = 10, the tenth switch compares entries 9 and 0. If they are
        // under 60 000 ms apart, the dialog shows and the list empties. Otherwise the oldest entry
        // is dropped, leaving 9, so the next switch again checks a full window of 10.
        if (mChangeRoomTimeList.size() >= times) { //设置值（10）
            if (mChangeRoomTimeList.get(times - 1) - mChangeRoomTimeList.get(0) < 60_000) {
                showRoomChangeFeedbackDialog();
                mChangeRoomTimeList.clear();
            } else {
                mChangeRoomTimeList.remove(0);
            }
        }
    }

    @Override
    public void cleanChangeRoom() {
        if (mChangeRoomTimeList != null) {
            mChangeRoomTimeList.clear();
            mChangeRoomTimeList = null;
        }
    }

    @Override
    public void showExitRoomFeedbackDialog() {
    }

    @Override
    public void goFeedbackIndex(String imagePath,int entranceType) {
        // The log report runs only inside the app, before and regardless of the login check.
        if (LiveConfig.get().isInApp()) {
            QTTCuLogHelper.reportLog(QTTCuLogHelper.FROM_FEED_BACK);
        }
        Activity tactivity = ApplicationUtils.getTaskTop();
        if (tactivity != null && QuAccountManager.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            // The query flag is 1 when imagePath is non-empty and 0 when it is empty or null.
            bundle.putString("webview_url",
                    WebUtils.getWebUrl(WebUtils.WebType.WEB_FEED_BACK)
                    + (TextUtils.isEmpty(imagePath) ? "?fromSnapshot=0" : "?fromSnapshot=1"));
            bundle.putString("webview_title_right", WebUtils.getDefaultTitle(WebUtils.WebType.WEB_FEED_BACK_RECORD));
            bundle.putInt("webview_title_right_color", -108971);
            bundle.putBoolean("key_webview_title_right_reddot", true);
            UqBrowserActivity.startActivity(tactivity, bundle);
        } else if (tactivity != null) {
            QuAccountManager.getInstance().login(tactivity);
            return;
        }
        setScreenImagePath(imagePath);
        ReportUtils.createBuild()
                .event("feedback_entrance")
                .appendExtendInfo("feedback_entrance_type", "" + entranceType)
                .report();
    }

    @Override
    public String getScreenImagePath() {
        return mImagePath;
    }

    private void setScreenImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    @Override
    public ManagerType getManagerType() { return ManagerType.kFeedbackManager; }

    @Override
    public boolean init(Context context) {
        //初始化截屏方法
        registerFileObserver();
        // Loads the stored room-change switch before any onRoomChange call reads it.
        updateIfShowRoomChangeDialog();
        return true;
    }

    @Override
    public void updateIfShowRoomChangeDialog() {
        mIfShowChangeRoomDialog = SPDataHelper.isShowChangeRoomFeedbackDialog();
    }

    @Override
    public void unInit() {

    }

    @Override
    public boolean enableShowDiamond() {
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        // True only when the start manager and its feedback config both exist and the diamond
        // switch equals 1.
        return appStartManager != null
                && appStartManager.getFeedbackConfig() != null
                && appStartManager.getFeedbackConfig().getFeedbackDiamondSwitch() == 1;
    }

    private void registerFileObserver(){
        // The path is emitted and observed on the main thread, so the dialog is shown on the UI
        // thread whichever thread runs the callback.
        FileObserverUtils.setSnapShotCallBack(s ->
                Observable.create(emitter -> emitter.onNext(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> showScreenshotFeedbackDialog(s)));
    }
}
