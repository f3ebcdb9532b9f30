/*
 * Implements IHostAppProxy mostly by forwarding each call to an app singleton or helper. Block,
 * follow and report requests go through one HttpRequestManager, and chat tip and version-mark
 * calls go through one ChatLocalSPManager; the constructor creates both. Login starts a chain:
 * onQttLogin requests user info, and on success that info is stored, an UploadUserInfoEvent is
 * posted and IM reconnects under the new id. Lottery settings are cleared and requested again.
 * Logout and a user change clear the stored per-user config. Most network results are handled
 * inside subscribers; only the block and follow calls hand a Flowable back.
 */
package com.valrotor.live.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.api.personal.IPersonalApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.IHostAppProxy;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.ChatTipsConfig;
import com.minoto.biz.base.bean.UquLoginData;
import com.minoto.biz.base.bean.UquLoginParams;
import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.minoto.biz.base.bean.lottery.LotteryBaseConfig;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.LotteryRefreshEvent;
import com.minoto.biz.base.event.UploadUserInfoEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.widget.CustomPopWindow;
import com.valrotor.biz.api.AccountApi;
import com.valrotor.biz.basemodule.im.IUQIm;
import com.valrotor.biz.business.channel.task.HomeTaskViewManager;
import com.valrotor.biz.business.random.QuickEntryHelper;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.liveroom.dialog.RepelUserDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.uqplayer.PlayerHelper;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.lottery.entry.LotteryEntryApi;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.lib.im.model.QukanUserModel;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.ui.UserInfoActivity;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: IHostAppProxy实现类
 */
public class HostProxy implements IHostAppProxy {
    private static final String TAG = HostProxy.class.getSimpleName();
    /**
     * Used by the block, unblock, follow, unfollow and report calls.
     */
    private HttpRequestManager mHttpRequestManager;
    /**
     * Backs the version-mark and tips-config calls below.
     */
    private ChatLocalSPManager mChatLocalSPManager;

    public HostProxy() {
        mHttpRequestManager = new HttpRequestManager();
        mChatLocalSPManager = new ChatLocalSPManager();
    }

    @Override
    public Context getHostContext() {
        return LiveApp.get();
    }

    @Override
    public boolean wasDisableApiEncode() {
        return ApplicationUtils.getApp().wasDisableApiEncode();
    }

    @Override
    public Flowable<Boolean> blockUser(long userId) {
        return mHttpRequestManager.blockUser(userId);
    }

    @Override
    public Flowable<Boolean> unBlockUser(long userId) {
        return mHttpRequestManager.unBlockUser(userId);
    }

    /**
     * Shows a list of report reasons sized to the given view and anchored at its bottom. Picking
     * an item sends a report for userId and shows a toast when it succeeds.
     */
    @Override
    public void reportUser(View view, long userId) {
        CustomPopWindow mJuBaoPop = new CustomPopWindow(view.getContext());
        mJuBaoPop.setData(view.getContext().getResources().getStringArray(R.array.biz_live_user_jubao_pop));
        mJuBaoPop.setWidth(view.getWidth());
        mJuBaoPop.setHeight(view.getHeight());
        mJuBaoPop.setOutsideTouchable(false);
        mJuBaoPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mJuBaoPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemView, int position, long id) {
                // Item 0 sends nothing and returns before dismiss, so the popup stays open.
                if (position == 0) {
                    return;
                }
                // Item 5 is sent with reason code "0". Every other item sends its own position,
                // e.g. item 3 sends "3".
                if (position == 5) {
                    mHttpRequestManager.reportUser(userId, "0").subscribe(new HttpSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            if (isSuccess) {
                                // Only a true result shows the toast; a false result shows nothing
                                // here.
                                onReportSuccess(itemView.getContext());
                            }
                        }
                    });
                } else {
                    mHttpRequestManager.reportUser(userId, position + "").subscribe(new HttpSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            if (isSuccess) {
                                onReportSuccess(itemView.getContext());
                            }
                        }
                    });
                }
                // Dismisses right after subscribing, without waiting for the request to finish.
                mJuBaoPop.dismiss();
            }
        });
    }

    /**
     * Fills the toast text with the current account's nickname, or an empty string when no user
     * info is loaded.
     */
    private void onReportSuccess(Context mContext) {
        String name = "";
        if (QuAccountManager.getInstance().getUserInfo() != null) {
            name = QuAccountManager.getInstance().getUserInfo().getNickname();
        }
        String toastStr = mContext.getString(R.string.biz_live_toast_send_tip_offs_success, name);
        ToastUtils.showCenterToast(toastStr, Toast.LENGTH_LONG);
    }

    @Override
    public void startUserInfoActivity(Context context, long userId) {
        Bundle bundle = new Bundle();
        // The profile page receives the id under the key user_id.
        bundle.putLong("user_id", userId);
        UserInfoActivity.startActivity(context, bundle);
    }

    @Override
    public boolean isIMConnected() {
        return UqImManager.getUqIm().isConnected();
    }

    @Override
    public IUQIm getIM() {
        return UqImManager.getUqIm();
    }

    @Override
    public void connectIM() {
        QuLogUtils.k("[IM]HostProxy: connectIM");
        // Connects with the current account's user id and a null second argument.
        UqImManager.getUqIm().connect(QuAccountManager.getInstance().getUserId(), null);
    }

    @Override
    public Flowable<Pair<Boolean, String>> followUser(long userId) {
        return mHttpRequestManager.followUser(userId);
    }

    @Override
    public Flowable<Boolean> unFollowUser(long userId) {
        return mHttpRequestManager.unFollowUser(userId);
    }

    @Override
    public boolean hasMarkedNewVersion() {
        return mChatLocalSPManager.hasMarkNewVersion();
    }

    @Override
    public void markNewVersion() {
        mChatLocalSPManager.markNewVersion();
    }

    @Override
    public ChatTipsConfig getSDKHomeConfig() {
        return mChatLocalSPManager.getChatTipsSDKHome();
    }

    @Override
    public void updateTipsConfig(ChatTipsConfig config) {
        mChatLocalSPManager.updateConfig();
    }

    @Override
    public int getTipShowAfter() {
        // Uses the server chat config when it is loaded; otherwise falls back to 8.
        if (ApplicationUtils.getStartManager().getChatConfig() != null) {
            return ApplicationUtils.getStartManager().getChatConfig().getTipShowAfter();
        } else {
            return 8;
        }
    }

    @Override
    public void report(String event) {
        // Logs under the /page/app page. This overload also sets the action to click.
        ReportUtils
                .createBuild()
                .page("/page/app")
                .event(event)
                .action("click")
                .report();

    }

    @Override
    public void report(String event, HashMap<String, String> extendInfo) {
        // Unlike the one-argument overload, no action is set here, only the extra fields.
        ReportUtils
                .createBuild()
                .page("/page/app")
                .event(event)
                .extendInfo(extendInfo)
                .report();
    }

    @Override
    public void forbidTips() {
        PopupShieldManager.getInstance().forbidTips();
    }

    @Override
    public void resumeTips() {
        PopupShieldManager.getInstance().resumeTips();
    }

    @Override
    public boolean isDev() {
        // True only for a dev build whose flavor is neither online nor pre, e.g. a dev build with
        // flavor online gives false.
        return LiveConfig.isDev() && !LiveConfig.getFlavor().equals("online") && !LiveConfig.getFlavor().equals("pre");
    }

    @Override
    public boolean isAnchorLiving() {
        // Reads a static flag instead of asking the server.
        return LiveConfig.isLiving;
    }

    @Override
    public boolean isAnchor() {
        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        // False when no user info has been loaded yet.
        return userInfo != null && userInfo.isAnchor(); // 是否是主播
    }

    @Override
    public void showRepelUserDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        String tag = "RepelUserDialog";
        // A fragment already present under this tag means the dialog is showing, so a second one
        // is not stacked on top.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        RepelUserDialog repelUserDialog = new RepelUserDialog();
        repelUserDialog.show(fragmentManager, tag);
    }

    @Override
    public void setLotteryBaseConfig(LotteryBaseConfig config) {
        LotteryConfigManager.getInstance().setLotteryBaseConfig(config);
    }

    @Override
    public void setHttpdnsOpen(boolean openHttpdns) {
        PlayerHelper.getInstance().setHttpdnsOpen(openHttpdns);
    }

    @Override
    public void requestConfigQuickEnter() {
        QuickEntryHelper.getInstance().requestConfig();
    }

    @Override
    public void queryAuthStatusAli() {
        // The personal module may be absent, and the call is skipped when the lookup returns null.
        IPersonalApi iPersonalApi = UquCompManager.getModule(IPersonalApi.class, IRootApi.class);
        if (iPersonalApi != null) {
            iPersonalApi.queryAuthStatusAli();
        }
    }

    @Override
    public void requestAccountHierarchy() {
        PopupShieldManager.getInstance().requestAccountHierarchy();
    }

    @Override
    public void shareLink(Activity activity, String shareTitle, String shareContent, String url, String imgUrl, String mWeShareType) {
        SpiUtils.getIAppBridgeInterface().shareLink(activity, shareTitle, shareContent, url, imgUrl, mWeShareType);
    }

    @Override
    public void startAnchorSignActivity() {
        ARouter.getInstance()
                .build("/uqulive_personal/page/anchorsign_activity")
                .navigation();
    }

    /**
     * Runs after a login. The user info request and the lottery request both finish later, so this
     * order only decides when each one starts.
     */
    @Override
    public void onQttLogin(String memberId, String token) {
        requestUserInfo(memberId);
        reportLoginSuccess();
        // Clears the cached lottery config before the new request. When that request calls back, a
        // LotteryRefreshEvent tells listeners to reload.
        SPDataHelper.clearLocalLotteryConfig();
        LotteryEntryApi.requestAccountLotteryInfo(() -> {
            LotteryRefreshEvent event = new LotteryRefreshEvent();
            EventBus.getDefault().post(event);
        });
        LiveApp.initPluginConfig();
    }

    @Override
    public void requestUserInfo(String memberId) {
        // The member id must be numeric. An empty id is skipped. A non-numeric id makes parseLong
        // throw, the exception is swallowed, and nothing is requested.
        try {
            if (!TextUtils.isEmpty(memberId)) {
                long millMemberId = Long.parseLong(memberId);
                AccountApi.getUserInfo(millMemberId, new RequestCallBack<UserInfoBean>() {
                    @Override
                    public void success(UserInfoBean bean) {
                        // Only a bean with a user id replaces the stored user. Listeners then get
                        // an UploadUserInfoEvent, and IM reconnects under that id.
                        if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                            QuAccountManager.getInstance().setUserInfo(bean);

                            UploadUserInfoEvent event = new UploadUserInfoEvent();
                            EventBus.getDefault().post(event);
                            reConnectIM();
                        }
                    }

                    // Failures are ignored, and the stored user info stays as it was.
                    @Override
                    public void error(int code, String errMsg) {

                    }
                });
            }
        } catch (Exception ignoreException) {
        }
    }

    /**
     * 上报登录成功
     */
    private void reportLoginSuccess() {
        // A silent login skips the report. Otherwise one login_success event with logintype 1 goes
        // through the delayed report.
        if (LiveConfig.isSilentLoginSuccess) {
            return;
        }
        Log.d("Report", "reportLoginSuccess");
        HashMap<String, Object> data = new HashMap<>(1);
        data.put("logintype", 1);
        ReportUtils.reportEventDelay("/page/login", "login_success", "stay", data);
    }

    /**
     * 重新连接IM
     */
    private void reConnectIM() {
        IUQIm im = getIM();
        if (im == null) {
            return;
        }
        // Disconnects first, so the connect below uses the newly stored identity.
        im.disconnect();
        UserInfoBean mUquUserInfo = QuAccountManager.getInstance().getUserInfo();
        QukanUserModel mQukanUserModel = QuAccountManager.getInstance().getQukanUserModel();
        Log.d(TAG, "connectIM with current user info.");

        // Chooses the id in this order: the loaded user info, then the QukanUserModel member id,
        // then an empty string.
        if (mUquUserInfo != null && !TextUtils.isEmpty(mUquUserInfo.getUserId())) {
            Log.d(TAG, "connectIM with usrId in mUquUserInfo:" + mUquUserInfo.getUserId());
            im.connect(mUquUserInfo.getUserId(), null);
        } else if (mQukanUserModel != null && !TextUtils.isEmpty(mQukanUserModel.memberId)) {
            Log.d(TAG, "connectIM with usrId in mQukanUserModel:" + mQukanUserModel.memberId);
            im.connect(mQukanUserModel.memberId, null);
        } else {
            Log.d(TAG, "connectIM with empty user id");
            im.connect("", null);
        }
    }

    @Override
    public void onUserChanged(String memberId) {
        // Stores the new member id, then clears the stored settings tied to the user.
        SPUtils.setSharedStringData("SP_CHAT_LOGIN_USER", memberId);
        SPDataHelper.clearUserRelatedConfig();
    }

    @Override
    public void onLogout() {
        // Clears both the stored and the in-memory lottery config before telling listeners to
        // refresh, then resets the home tasks.
        SPDataHelper.clearLocalLotteryConfig();
        LotteryConfigManager.getInstance().reset();
        LotteryRefreshEvent event = new LotteryRefreshEvent();
        EventBus.getDefault().post(event);
        HomeTaskViewManager.getInstance().resetTask();
    }

    @Override
    public void requestUquLogin(String phone, UquLoginParams params) {
        ApiManager.getInstance().getService(ApiService.class)
                .requestUquLogin(phone, RequestParams.toBody(params))
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<UquLoginData>() {
                    @Override
                    public void onNext(UquLoginData data) {
                        // Only a response with both member_id and token non-empty is passed on as
                        // a login; anything else is dropped without notice.
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.member_id) && !TextUtils.isEmpty(data.token)) {
                                QuAccountManager.getInstance().onQttLogined(data.member_id, data.token);
                            }
                        }
                    }
                });
    }

    @Override
    public void updateAccountBalance() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // the balance is stored in LotteryConfigManager.
        ApiManager.getInstance().getService(ApiService.class)
                .requestAccountBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LotteryBalanceData>() {
                    @Override
                    public void onNext(LotteryBalanceData data) {
                        LotteryConfigManager.getInstance().setLotteryBalanceData(data.result);
                    }
                });
    }

    /**
     * 获取当前直播间的房间id，不在直播间时返回null
     */
    @Override
    public String getCurrentRoomId() {
        // Only the topmost activity is checked, so a live room covered by another activity also
        // gives null.
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity) {
            return ((LiveActivity) activity).getCurrentRoomId();
        }
        return null;
    }

    @Override
    public String getUserLevel() {
        // Reads from the same PopupShieldManager that requestAccountHierarchy calls.
        return PopupShieldManager.getInstance().getAccountHierarchy();
    }
}
