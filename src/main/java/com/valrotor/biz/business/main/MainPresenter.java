/*
 * Drives the main screen by turning bottom-tab clicks into tab switches, a login prompt or a
 * server open-live check. It starts the startup requests for dynamic config, gifts, app update and
 * maintenance, and it reacts to EventBus events for login, logout, updates, forced logout, short
 * room stays and AR sticker downloads. The view is reached through getView(), which returns null
 * once the weakly held view is gone, so each path that touches the view checks it first.
 * subscribe() registers the @Subscribe handlers and unsubscribe() removes them, so the two calls
 * must be paired.
 */
package com.valrotor.biz.business.main;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvarel.framework.multidown.real.IDownCallback;
import com.norvarel.framework.multidown.real.QDown;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.CheckOpenLiveBean;
import com.minoto.biz.base.bean.GestureData;
import com.minoto.biz.base.bean.MaintainBean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.enums.BottomTab;
import com.minoto.biz.base.event.AppUpdateEvent;
import com.minoto.biz.base.event.DownloadArEffect;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.MapBuildUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.persional.alipay.AlipayCertifyManager;
import com.minoto.biz.persional.alipay.api.AlipayApi;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.FileUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.business.channelv2.dialog.AppMaintainUtils;
import com.valrotor.biz.business.main.dialog.AppMaintainTipsDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.manager.AppUpdateManager;
import com.valrotor.biz.utils.OS;
import com.valrotor.live.app.R;
import com.valrotor.live.util.ExitLivingReport;
import com.valrotor.live.util.JumpUtils;
import com.valrotor.sp.SPDataHelper;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter implements MainContract.Presenter {

    private static String TAG = MainPresenter.class.getSimpleName();
    /**
     * Held weakly so the presenter does not keep the view alive. It stays null when the
     * constructor is given a null view, and getView() then returns null.
     */
    private WeakReference<MainContract.View> mView;

    /**
     * Set by the view through isShowLiveGuide(). It is read only when the live button click is
     * reported, where it becomes type "1" or "0".
     */
    private boolean isShowLiveGuide = false;
    private AsyncTask mBeautyAsyncTask;

    public MainPresenter(MainContract.View view) {
        if (view != null) {
            mView = new WeakReference<>(view);
        }
    }

    @Override
    public void onHomeBtnClicked() {
        QuLogUtils.d("onHomeBtnClicked");
        if (getView() != null) {
            getView().handleBtnClicked(BottomTab.kBTHome);
        }
    }

    @Override
    public void onLiveBtnClicked() {
        // The checks run in order. If the user is not logged in, the login screen opens. Below
        // Android 5.0 (LOLLIPOP) only a tip is shown. Otherwise the certify dialog is shown when
        // AlipayCertifyManager reports that it has not been shown today and is needed. Only when
        // that dialog is not shown does the server open-live check run and the click get reported.
        QuLogUtils.d("onLiveBtnClicked");
        if (getView() != null) {
            if (!QuAccountManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getView().getContext());
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //暂时在低于5.0版本上禁止开播
                ToastUtils.showCenterToast(R.string.live_push_not_allowed_by_phone_ver_tip, Toast.LENGTH_LONG);
            } else {
                //检测用户进入直播间是否通过实名认证
                if (!AlipayCertifyManager.getInstance().hasShowTodayOpenLive() && AlipayCertifyManager.getInstance().isNeedShowGuideDialog()) {
                    // Today's date is stored under the open-live certify key before the dialog is
                    // shown.
                    SPUtils.setSharedStringData("sp_alipay_certify_dialog_showtimes_open_live", DateUtil.getTodayDate());
                    getView().showAlipayCertifyCheckDialog();
                } else {
                    checkOpenLive();
                    reportOpenLiveClick();
                }
            }
        }
    }

    @Override
    public void onMineBtnClicked() {
        QuLogUtils.d("onMineBtnClicked");
        if (getView() != null) {
            // Switches to the mine tab and then reports the usercenter launch. Both are skipped
            // when the view is gone.
            getView().handleBtnClicked(BottomTab.kBTMine);
            reportMineLiveClick();
        }
    }

    @Override
    public void requestClientDynamicConfig() {
        // Asks the server for the dynamic config with code "100". Only the exist flag of the
        // GestureData reply is used, to turn gesture detection in YyBeautyManager on or off. The
        // request runs again on each login event.
        RequestBody requestBody = RequestParams.newBuilder()
                .addParam("code", "100")
                .build();
        ApiManager.getInstance().getService(ApiService.class)
                .clientDynamicConfig(requestBody)
                .compose(QuScheduler.<GestureData>composeThread())
                .subscribe(new HttpSubscriber<GestureData>() {
                    @Override
                    public void onNext(GestureData gestureData) {
                        YyBeautyManager.getInstance().setGestureOn(gestureData.exist);
                    }
                });

    }

    @Override
    public void requestGiftAndUpdateInfo() {
        // The gift list is requested even when there is no view. The update check needs the view's
        // context, so it is skipped once the view is gone.
        requestRoomGift(1);

        if (mView != null && mView.get() != null) {
            AppUpdateManager.getInstance().checkUpdate(mView.get().getContext(), false);
        }
    }

    @Override
    public void initGuest() {
        MainContract.View view = getView();
    }

    @Override
    public void checkToShowMaintainDialog() {
        // The maintenance dialog is shown only when the reply is non-null and maintain equals 1.
        // Errors are ignored, so a failed request shows nothing.
        AppMaintainUtils.requestAppMaintainConfig(new RequestCallBack<MaintainBean>() {
            @Override
            public void success(MaintainBean bean) {
                if (bean != null && bean.maintain == 1) {
                    showMaintainDialog(bean.start, bean.duration);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void checkShowOpenLiveGuide() {
        // The ternary applies to the whole OR chain, so the guide shows only when the app is not
        // on a first open, not on a hot launch, the user is logged in and the stored show count is
        // below 1. For example, a count of 0 with all other conditions false gives true, and a
        // count of 1 gives false.
        boolean showOpenLiveGuide = OS.isFirstOpen()
                || OS.isHotLaunch()
                || !QuAccountManager.getInstance().isLogin()
                || SPDataHelper.getShowOpenLiveGuideTimes() >= 1 ? false : true;

        if (getView() != null) {
            getView().showOpenLiveGuide(showOpenLiveGuide);
        }
    }

    @Override
    public void isShowLiveGuide(boolean isShowLiveGuide) {
        this.isShowLiveGuide = isShowLiveGuide;
    }

    @Override
    public void subscribe() {
        // Registers this presenter so the @Subscribe methods below receive events. The
        // registration lasts until unsubscribe() removes it.
        EventBusUtils.register(this);
        //初始化启动App的时候处理播控退出时没有上报的上报信息
        ExitLivingReport.handleLivingExitReport();
    }

    @Override
    public void unsubscribe() {
        if (mBeautyAsyncTask != null && !mBeautyAsyncTask.isCancelled()) {
            mBeautyAsyncTask.cancel(true);
        }
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoBase userInfoBase) {
        if (getView() != null) {
            ToastUtils.showBottomToast(ApplicationUtils.getApplication(),
                    ApplicationUtils.getApplication().getString(com.valrotor.stream.R.string.biz_live_forced_logout_due_to_other_devices_tip), Toast.LENGTH_LONG);
            QuAccountManager.getInstance().logout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppUpdateEvent event) {
        if (getView() != null) {
            getView().showUpdateDialog(event.bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        if (getView() != null) {
            // Relaunches MainActivity with the extra KEY_ON_NEW_INTENT set to 1, using the view's
            // context.
            Intent intent = new Intent(getView().getContext(), MainActivity.class);
            intent.putExtra("KEY_ON_NEW_INTENT", 1);
            getView().getContext().startActivity(intent);
        }

        // The local and in-memory lottery config are cleared whether or not a view exists.
        SPDataHelper.clearLocalLotteryConfig();
        LotteryConfigManager.getInstance().reset();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // Login state is checked again here, so the certify status query and the dynamic config
        // refresh run only if the account is logged in when the event is handled.
        if (QuAccountManager.getInstance().isLogin()) {
            //登录成功时,请求后台状态确保同步
            AlipayApi.queryAuthStatus();
            requestClientDynamicConfig();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadArEffect event) {
        // Empty URLs, a missing top activity and files already on disk are all filtered out inside
        // downloadStickerEffect.
        downloadStickerEffect(event.arUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomStayShortQuit(OnRoomStayShortQuitEvent event) {
        if (getView() != null) {
            getView().showRoomStayShortQuitView(event);
        }
    }

    /**
     * Returns null both when no view was given and when the weak reference has been cleared.
     */
    MainContract.View getView() {
        return mView != null ? mView.get() : null;
    }

    /**
     * Requests open-live permission on an io thread and handles the reply on the main thread. On
     * success it jumps to the live activity with the returned bean. API error 1000 opens the host
     * check dialog, 1004 the certify dialog and 1005 the anchor image upload dialog, which
     * receives the error message as its argument. Other codes get only the base error handling.
     */
    private void checkOpenLive() {
        if (getView() == null) {
            return;
        }

        ApiManager.getInstance().getService(ApiService.class).checkOpen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<CheckOpenLiveBean>() {
                    @Override
                    public void onNext(CheckOpenLiveBean bean) {
                        QuLogUtils.d("handleOpenLiveSuccess start.");
                        handleOpenLiveSuccess(bean);
                    }

                    @Override
                    protected void onApiError(int errorCode, String errMessage) {
                        // The base error handling runs first, even when the view is already gone.
                        super.onApiError(errorCode, errMessage);
                        if (getView() == null) {
                            return;
                        }
                        if (errorCode == 1000) {
                            getView().showHostCheckDialog();
                        } else if (errorCode == 1004) {
                            getView().showAlipayCertifyCheckDialog();
                        } else if (errorCode == 1005) {
                            getView().showAnchorImageUploadDialog(errMessage);
                        }
                    }
                });
    }


    private void handleOpenLiveSuccess(CheckOpenLiveBean bean) {
        if (getView() != null) {
            // The view's context is cast to Activity, so the view must be backed by an Activity.
            JumpUtils.jumpToLiveActivity((Activity) getView().getContext(), bean);
        }
    }

    private void requestRoomGift(int page) {
        HttpRequestManager.instance().requestRoomGift();
    }



    private void reportOpenLiveClick() {
        QuLogUtils.d("Report", "reportOpenLiveClick");
        // The report type is "1" when the view last set isShowLiveGuide to true and "0" otherwise.
        // It defaults to "0" before any call.
        ReportUtils.reportEventDelay("/page/live/broadcast", "live_livebuttonclick", "click",
                MapBuildUtils.getInstance()
                        .append("type", isShowLiveGuide ? "1" : "0")
                        .build());
    }

    private void reportMineLiveClick() {
        QuLogUtils.d("Report", "reportMineLiveClick");
        ReportUtils.reportEventDelay("/page/app", "usercenter_launch", "click");
    }

    /**
     * Shows the dialog on the current top activity, if it still exists. The start time goes in the
     * title, and the duration is split into hours and minutes. For example, duration 90 gives hour
     * 1 and min 30, so both parts appear. 60 gives only the hour part, 45 only the minute part,
     * and 0 leaves the duration text empty.
     */
    private void showMaintainDialog(String time, int duration) {
        Activity activity = ApplicationUtils.getTaskTop();
        if (ActivityUtils.checkActivityExist(activity)) {
            AppMaintainTipsDialog maintainTipsDialog = new AppMaintainTipsDialog(activity, R.style.FullscreenAppTheme);
            String tipsTitle = "系统于" + time + "维护";
            String tipsContent;

            int hour = duration / 60;
            int min = duration % 60;

            String durationStr = "";
            if (hour > 0) {
                durationStr += hour + "小时";
            }

            if (min > 0) {
                durationStr += min + "分钟";
            }

            tipsContent = "预计需要" + durationStr + "，请稍后重试";
            maintainTipsDialog.updateText(tipsTitle, tipsContent);
            maintainTipsDialog.show();
        }
    }

    /**
     * Downloads an AR sticker into the app files dir under orangefilter/effects. The download runs
     * asynchronously, and success or failure is only logged.
     */
    private void downloadStickerEffect(String stickerUrl) {
        QuLogUtils.d("downloadStickerEffect url is:" + stickerUrl);
        if (TextUtils.isEmpty(stickerUrl)) {
            return ;
        }
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return ;
        }
        // The substring keeps the last '/'. A URL ending in /fx.zip gives "/fx.zip", and the path
        // becomes the files dir plus /orangefilter/effects/fx.zip.
        String stickerName = stickerUrl.substring(stickerUrl.lastIndexOf('/'));
        QuLogUtils.d("stickerName is:" + stickerName);
        String stickerPath = activity.getFilesDir().getPath() + "/orangefilter/effects" + stickerName;
        QuLogUtils.d("sticker effect Path is:" + stickerPath);
        // A file already at that path is never downloaded again, so a sticker whose name is reused
        // keeps its first copy.
        if (!FileUtils.isFileExist(stickerPath)) {
            QDown.with(stickerUrl, stickerPath)
                    .callAsync(new IDownCallback() {
                        @Override
                        public void onStart(String url) {

                        }

                        @Override
                        public void onProgress(long total, long current) {

                        }

                        @Override
                        public void onFailed(Throwable e) {
                            QuLogUtils.e("down load sticker effect failed, msg:" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String destFilePath) {
                            QuLogUtils.d("down load sticker effect success, destFilePath:" + destFilePath);
                        }
                    });
        }
    }
}
