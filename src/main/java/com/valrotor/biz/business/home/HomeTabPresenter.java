/*
 * Runs the home tab's side of its contract with the view. It holds the view weakly and fetches
 * room gifts and the consume config on creation, pre-resolving player hosts if needed. It reports
 * a home-show event and sends search, debug API-switch, invite and chat taps to other modules.
 * Once subscribe registers it on EventBus, it turns login, logout, join-room and guide events into
 * view updates on the main thread until unsubscribe. Each use of the view goes through the weak
 * reference, which returns null once the view has been collected.
 */
package com.valrotor.biz.business.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.event.CantJoinDialogDismissEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.event.DisplayGuideViewEvent;
import com.minoto.biz.base.event.IMLoginSuccessEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.UploadUserInfoEvent;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.firstpay.FirstPayApi;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.uqplayer.PlayerHelper;
import com.valrotor.sp.SPDataHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabPresenter implements HomeTabContract.Presenter {

    /**
     * Stays null when the constructor gets a null view, so each access checks both this field and
     * the referent.
     */
    private WeakReference<HomeTabContract.View> mView;

    /**
     * A null view leaves mView unset, and getView then returns null for the presenter's whole
     * life.
     */
    public HomeTabPresenter(HomeTabContract.View mView) {
        if (mView != null) {
            this.mView = new WeakReference<>(mView);
        }
    }

    @Override
    public void onHomeTabCreated() {
        requestRoomGift();
        FirstPayApi.requestConsumeConfig(getView().getContext());
        // The host pre-resolve is skipped when PlayerHelper already reports resolved hosts, so
        // reopening the tab does not repeat it.
        if (!PlayerHelper.getInstance().hasPreResolveHosts()) {
            PlayerHelper.getInstance().preResolveHosts();
        }
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        // Nothing below marked @Subscribe receives events until this registration.
        EventBusUtils.register(this);
    }

    @Override
    public void unsubscribe() {
        // After this no EventBus handler here runs, so view updates from events stop.
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onHomeTabFragmentVisible() {
        QuLogUtils.d("onHomeTabFragmentVisible", "reportIndexShow");
        HashMap<String, Object> extendInfo = new HashMap<>();
        extendInfo.put("type", 1);

        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // Stays an empty string unless the packet group is 1.
        String cardType = "";
        // 获取小红包分组类型
        int groupType = startManager.getPacketTask();
        // Example: group 1 with isShowCoin(1) true reports card_type "2", and with false reports
        // "1". Any other group reports "".
        if (groupType == 1) {
            boolean isShowCoin = startManager.isShowCoin(1);
            cardType = isShowCoin ? "2" : "1";
        }
        extendInfo.put("card_type", cardType);
        // The event carries type=1 and the computed card_type, and is built with isDelay(false).
        ReportUtils.createBuild()
                .page("/page/main/home")
                .event("index_launch")
                .extendInfo(extendInfo)
                .isDelay(false)
                .report();

        // 记录进入首页次数
        SPDataHelper.todayEnterIndexTimes(1);
    }

    @Override
    public void onSearchBtnClicked() {
        QuLogUtils.d("onSearchBtnClicked");
        // Each guard returns quietly, so a released view or a missing app bridge makes the tap do
        // nothing.
        if (mView == null) {
            return;
        }
        HomeTabContract.View view = mView.get();
        if (view == null) {
            return;
        }
        IAppBridgeInterface appBridge = SpiUtils.getIAppBridgeInterface();
        if (appBridge == null) {
            return;
        }
        appBridge.gotoSearch(view.getContext());
    }

    @Override
    public void onSearchIconLongClicked() {
        QuLogUtils.d("onSearchIconLongClicked");
        // The API switch is reachable only when LiveConfig reports debug. In other cases the long
        // press is ignored before the view is even checked.
        if (!LiveConfig.get().isDebug()) {
            return;
        }
        if (mView == null) {
            return;
        }
        HomeTabContract.View view = mView.get();
        if (view == null) {
            return;
        }
        IAppBridgeInterface appBridge = SpiUtils.getIAppBridgeInterface();
        if (appBridge == null) {
            return;
        }

        appBridge.switchApi(view.getContext());
    }

    @Override
    public void onInviteIconClicked() {
        // A logged-out user is sent to login and the tap ends there. The invite page opens only on
        // a later tap.
        if(!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getView().getContext());
            return;
        }
        StartConfigV2 startConfig = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // Both the switch and a non-empty inviteH5Url are required. Without either, nothing is
        // reported and no page opens.
        if (startConfig != null && startConfig.inviteSwitch) {
            if (TextUtils.isEmpty(startConfig.inviteH5Url))
                return;

            ReportUtils.createBuild()
                    .page("/page/live").action("click")
                    .event("Invite_enter_click")
                    .appendExtendInfo("type", "3")
                    .report();
            // The browser gets the invite URL plus the current user id under url_anchor_id.
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", startConfig.inviteH5Url);
            bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(getView().getContext(), bundle);
        }
    }

    @Override
    public void onOpenChat() {
        openChatList();
    }

    private void openChatList() {
        // The chat module is looked up through UquCompManager on each call rather than cached.
        IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
        chatApi.openMyMessage(getView().getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMLoginSuccessEvent event) {
        // Runs on the main thread, and the avatar is updated only while the view is still alive.
        QuLogUtils.w("zzh", "onEventMainThread IMLoginSuccessEvent");
        if (getView() != null) {
            // Login state is re-read from QuAccountManager rather than taken from the event.
            getView().updateAvatarStatus(QuAccountManager.getInstance().isLogin());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadUserInfoEvent event) {
        QuLogUtils.w("zzh", this + ":onEventMainThread UploadUserInfoEvent");
        if (getView() != null) {
            getView().updateAvatarStatus(QuAccountManager.getInstance().isLogin());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        QuLogUtils.w("zzh", "onEventMainThread IMLoginSuccessEvent");
        if (getView() != null) {
            // Logout always shows the logged-out avatar without asking the account manager.
            getView().updateAvatarStatus(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinDialogDismissEvent event) {
        if (event == null || getView() == null) {
            return;
        }
        getView().dismissJoinRoomFailDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        // The event's code and message go straight to the view's failure dialog.
        if (event == null || getView() == null) {
            return;
        }
        getView().showJoinRoomFailDialog(event.code, event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DisplayGuideViewEvent event) {
        if (getView() == null) {
            return;
        }
        getView().showGuideView();
    }

    private void requestRoomGift() {
        HttpRequestManager.instance().requestRoomGift();
    }

    /**
     * Null either when no view was given or when the referent was collected.
     */
    HomeTabContract.View getView() {
        return mView != null ? mView.get() : null;
    }
}
