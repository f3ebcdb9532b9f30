/*
 * Drives the "mine" tab. It loads the profile through GuildApi, stores it in QuAccountManager and
 * then shows the stored copy. It builds one of three menu lists (logged out, host or viewer) and
 * opens the page or screen for a tapped entry. Two fields are shared between the request callbacks
 * and the menu builders: the feedback flag and the benefit count. Builders read them only when a
 * menu is rebuilt, so a change shows only after updateMenuData runs. subscribe registers with
 * EventBus and unsubscribe unregisters, so calls must be paired. Login and logout events arrive on
 * the main thread and refresh the view.
 */
package com.minoto.biz.persional.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.MineMenuBean;
import com.minoto.biz.base.bean.UserDisplayBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.UploadUserInfoEvent;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.activity.HostCenterActivity;
import com.minoto.biz.persional.alipay.activity.AlipayCertifyActivity;
import com.minoto.biz.persional.http.GuildApi;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.live.api.component.IComponentApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePresenter implements MineContract.Presenter {

    /**
     * Left null when the constructor receives null. The request and menu-building paths check for
     * that before touching the view.
     */
    private MineContract.View mView;
    /**
     * 是否有新的反馈消息
     */
    private boolean mFeedbackHasNew = false;

    /**
     * Benefit count from requestUserDisplayCnt, starting at 0. It is shown on the "my benefits"
     * entry and decides whether tapping that entry opens anything.
     */
    private int mDisplayCnt = 0;

    public MinePresenter(MineContract.View view) {
        if (view != null) {
            mView = view;
        }
    }

    @Override
    public void subscribe() {
        // The EventBus registration made here stays in place until unsubscribe removes it.
        EventBusUtils.register(this);
        refreshAllData();
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onLoginBtnClicked() {
    }

    @Override
    public void onRefresh() {
        // Reloads only the profile, and the benefit count when its switch is on. The menu is
        // rebuilt only when a count arrives.
        requestUseInfo();
    }

    /**
     * 刷新所有的显示信息
     */
    @Override
    public void refreshAllData() {
        //刷新用户信息
        requestUseInfo();
        //刷新菜单数据
        updateMenuData();
    }

    @Override
    public void onFragmentVisible() {
        QuLogUtils.d("onFragmentVisible ");
        // Each time the tab becomes visible, both the profile and the menu are reloaded, so the
        // tab picks up login or role changes made elsewhere.
        refreshAllData();
    }


    @Override
    public void onAvatarContinousClicked() {
        // Repeated taps on the avatar ask the component API to upload logs. Nothing happens if
        // that module is not found.
        IComponentApi iComponentApi = UquCompManager.getModule(IComponentApi.class, IRootApi.class);
        if (iComponentApi != null) {
            iComponentApi.uploadLogs();
        }
    }

    @Override
    public void onMenuItemClicked(MineMenuBean bean) {
        // Dispatches on menuId. An id without a case, such as the separator, does nothing.
        switch (bean.menuId) {
            case MineMenuBean.MENU_ITEM_HOST_VERIFY: {//主播认证
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mView.getContext(), AlipayCertifyActivity.class);
                intent.putExtras(bundle);
                mView.getContext().startActivity(intent);
            }
            break;
            case MineMenuBean.MENU_ITEM_UNION_CHECK_IN: {//工会入驻
                startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.UNION_SIGN));
            }
            break;
            case MineMenuBean.MENU_ITEM_WHISPER: {//悄悄话
                IComponentApi iComponentApi = UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                if (iComponentApi != null && mView != null ) {
                    iComponentApi.startWhisperListActivity(mView.getContext());
                }
            }
            break;
            case MineMenuBean.MENU_ITEM_SETTING: {//设置
                gotoSetting();
            }
            break;
            case MineMenuBean.MENU_ITEM_HOST_LEVEL: {//主播等级
                startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.ANCHOR_LEVEL));
            }
            break;
            case MineMenuBean.MENU_ITEM_FANS_CONTRIBUTION: {//粉丝贡献
                gotoFansRankPage();
            }
            break;
            case MineMenuBean.MENU_ITEM_HOST_CENTER: {//主播中心
                gotoHostCenterActivity();
            }
            break;
            case MineMenuBean.MENU_ITEM_HOST_CAPACITY: {//能力雷达
                startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.CAPACITY_ANALYSE));
            }
            break;
            case MineMenuBean.MENU_ITEM_HOST_UNION: {//公会信息
                // The union page address comes from the account. An empty address is ignored by
                // startBrowserActivity.
                startBrowserActivity(QuAccountManager.getInstance().getUnionAddress());
            }
            break;
            case MineMenuBean.MENU_ITEM_FEED_BACK: {//意见反馈
                IComponentApi iComponentApi = UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                if (iComponentApi != null) {
                    iComponentApi.goFeedbackIndex();
                }
            }
            break;
            case MineMenuBean.MENU_ITEM_MY_PRIVILEGE: {//我的权益
                // Opens the page only when the last count was positive. With 3 the page opens;
                // with 0, the default or the value after an error, the tap does nothing.
                if (mDisplayCnt > 0) {
                    startBrowserActivity(WebUtils.getWebUrl(WebUtils.WebType.BLACK_GOLD));
                }
            }
            break;
        }

    }

    @Override
    public void updateRedPoint(boolean bHasNew) {
        // Stores the flag first, because the host and viewer menu builders read it while
        // rebuilding to set the feedback entry's red dot. The logged-out menu does not use the
        // flag.
        mFeedbackHasNew = bHasNew;
        updateMenuData();
    }


    //用户信息更新后刷新为登录状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadUserInfoEvent event) {
        // Rebuilds the menu for the current role, shows the cached profile and marks the view as
        // logged in. No network request is made here.
        QuLogUtils.w("onEventMainThread UploadUserInfoEvent");
        updateMenuData();
        updateLatestUserInfo();
        if (mView != null) {
            mView.updateLoginStatus(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        QuLogUtils.w("onEventMainThread LogoutEvent");
        if (mView != null) {
            // The view is marked logged out first. refreshAllData then skips the profile request,
            // because the account is no longer logged in, and builds the logged-out menu.
            mView.updateLoginStatus(false);
        }
        refreshAllData();
    }

    /**
     * 请求用户最新数据
     */
    private void requestUseInfo() {
        // Without a login or a view, neither the profile request nor the count request is sent.
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        if (mView == null) {
            return;
        }

        // The string user id is converted with LongUtils.getLong. A non-null profile is stored in
        // QuAccountManager before display. A null profile or an error still shows whatever is
        // cached, so each reply through this callback updates the view.
        GuildApi.getUserInfo(LongUtils.getLong(QuAccountManager.getInstance().getUserId()), new RequestCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    QuAccountManager.getInstance().setUserInfo(userInfoBean);
                    updateLatestUserInfo();
                } else {
                    updateLatestUserInfo();
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                updateLatestUserInfo();
            }
        });

        //只在开关打开请求权益状态
        if (ApplicationUtils.getStartManager() != null && ApplicationUtils.getStartManager().enableBlackGoldV2()) {
            GuildApi.requestUserDisplayCnt(new RequestCallBack<UserDisplayBean>() {
                @Override
                public void error(int errorCode, String errorMsg) {
                    mDisplayCnt = 0;
                }

                @Override
                public void success(UserDisplayBean userDisplayBean) {
                    // A negative count is ignored and the previous value is kept. A count of 2 is
                    // stored and the menu is rebuilt to show it.
                    if (userDisplayBean != null && userDisplayBean.userDisplayCount >= 0) {
                        mDisplayCnt = userDisplayBean.userDisplayCount;
                        updateMenuData();
                    }
                }
            });
        }
    }

    /**
     * 更新用户信息到界面上
     */
    private void updateLatestUserInfo() {
        // The profile shown is the one held by QuAccountManager, not the reply itself, so the view
        // and the account cache match.
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (mView != null) {
            mView.updateUserStatus(userInfoBean);
        }
    }

    /**
     * 跟新菜单栏目
     */
    @Override
    public void updateMenuData() {
        // Logged out gives the logged-out menu, a logged-in host gives the host menu, and any
        // other logged-in user gives the viewer menu. Each builder creates a fresh list and passes
        // it to the view.
        if (!QuAccountManager.getInstance().isLogin()) {
            //Step 1.未登录菜单
            setLogoutMenuData();
        } else {
            //Step 2.已登录菜单
            if (QuAccountManager.getInstance().isHost()) {
                //Step 2.1 主播
                setHostMenuData();
            } else {
                //Step 2.2 观众
                setGuestMenuData();
            }
        }
    }

    /**
     * 未登录菜单
     */
    private void setLogoutMenuData() {
        // The order is host verification (in-app only), union check-in, separator, whisper,
        // feedback and settings. There are no red dots or benefit entry, and settings is added
        // whether or not the app is in-app.
        List<MineMenuBean> listData = new ArrayList<>();
        //主播认证
        if (LiveConfig.get().isInApp()) {
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_VERIFY, "主播认证"));
        }
        //公会入驻
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_UNION_CHECK_IN, "公会入驻"));
        //分割线与悄悄话
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SEPARATOR, ""));
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_WHISPER, "悄悄话"));
        //帮助与反馈
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_FEED_BACK, "帮助与反馈"));
        //设置
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SETTING, "设置"));

        if (mView != null) {
            mView.setMenuData(listData);
        }
    }

    /**
     * 观众菜单
     */
    private void setGuestMenuData() {
        // Example: in-app, switch off and no union gives six entries: host verification, union
        // check-in, separator, whisper, feedback and settings. With the switch on, the benefit
        // entry and a separator come first.
        List<MineMenuBean> listData = new ArrayList<>();
        //Step 1.我的权益
        if (ApplicationUtils.getStartManager() != null && ApplicationUtils.getStartManager().enableBlackGoldV2()) {//开关打开
            MineMenuBean bean = new MineMenuBean(MineMenuBean.MENU_ITEM_MY_PRIVILEGE, "我的权益");
            bean.setDisplayCnt(mDisplayCnt);
            listData.add(bean);
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SEPARATOR, ""));
        }
        //Step 2. 主播认证
        if (LiveConfig.get().isInApp()) {
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_VERIFY, "主播认证"));
        }
        //Step 3.公会入驻
        if (QuAccountManager.getInstance().hasUnionId()) {
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_UNION, "公会信息"));
        } else {
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_UNION_CHECK_IN, "公会入驻"));
        }
        //Step 4.第三栏
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SEPARATOR, ""));

        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_WHISPER, "悄悄话"));

        MineMenuBean bean = new MineMenuBean(MineMenuBean.MENU_ITEM_FEED_BACK, "帮助与反馈");
        bean.setHasNew(mFeedbackHasNew);
        listData.add(bean);

        if (LiveConfig.get().isInApp()) {
            MineMenuBean bean1 = new MineMenuBean(MineMenuBean.MENU_ITEM_SETTING, "设置");
            // Settings is added only in-app, and its red dot depends on the protocol and privacy
            // versions.
            checkToShowRedPointInSettingMenu(bean1);
            listData.add(bean1);
        }

        if (mView != null) {
            mView.setMenuData(listData);
        }
    }

    /**
     * 主播菜单
     */
    private void setHostMenuData() {
        // Hosts always get host level, fan contribution, host center and capability entries. Union
        // info appears only when the account has a union id, and there is no check-in entry here.
        List<MineMenuBean> listData = new ArrayList<>();
        //Step 1.我的权益
        if (ApplicationUtils.getStartManager() != null && ApplicationUtils.getStartManager().enableBlackGoldV2()) {
            MineMenuBean bean = new MineMenuBean(MineMenuBean.MENU_ITEM_MY_PRIVILEGE, "我的权益");
            bean.setDisplayCnt(mDisplayCnt);
            listData.add(bean);
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SEPARATOR, ""));
        }
        //Step 2.主播等级
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_LEVEL, "主播等级"));
        //Step 3.粉丝贡献
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_FANS_CONTRIBUTION, "粉丝贡献"));
        //Step 4.分割线
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SEPARATOR, ""));
        //Step 5.主播认证
        if (LiveConfig.get().isInApp()) {
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_VERIFY, "主播认证"));
        }
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_CENTER, "主播中心"));
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_CAPACITY, "能力雷达"));
        if (QuAccountManager.getInstance().hasUnionId()) {
            listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_HOST_UNION, "公会信息"));
        }
        //Step 6.分割线
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_SEPARATOR, ""));

        //Step 6.1 whisper talk
        listData.add(new MineMenuBean(MineMenuBean.MENU_ITEM_WHISPER, "悄悄话"));
        //Step 6.2 反馈
        MineMenuBean bean = new MineMenuBean(MineMenuBean.MENU_ITEM_FEED_BACK, "帮助与反馈");
        bean.setHasNew(mFeedbackHasNew);
        listData.add(bean);

        if (LiveConfig.get().isInApp()) {
            MineMenuBean bean1 = new MineMenuBean(MineMenuBean.MENU_ITEM_SETTING, "设置");
            checkToShowRedPointInSettingMenu(bean1);
            listData.add(bean1);
        }

        if (mView != null) {
            mView.setMenuData(listData);
        }
    }

    /**
     * Activity跳转
     *
     * @param activityClass
     */
    private void gotoActivity(Class activityClass) {
        if (mView != null) {
            mView.getContext().startActivity(new Intent(mView.getContext(), activityClass));
        }
    }

    private void gotoSetting() {
        // Opening settings is handed to the app bridge found through SpiUtils. Nothing happens if
        // the bridge or the view is missing.
        IAppBridgeInterface appBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (appBridgeInterface != null && mView != null ) {
            appBridgeInterface.goToSetting(mView.getContext());
        }

    }

    private void gotoHostCenterActivity() {
        HostCenterActivity.startActivity(mView.getContext());
    }

    private void startBrowserActivity(String url) {
        // A null or empty url, or a missing view, opens nothing. Otherwise the url, a default
        // title and the current user id go to UqBrowserActivity in a Bundle.
        if (!TextUtils.isEmpty(url) && mView != null) {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", url);
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.ANCHOR_LEVEL));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(mView.getContext(), bundle);
        }
    }

    private void gotoFansRankPage() {
        if (mView != null) {
            Bundle bundle = new Bundle();
            // The page address is the web domain followed by the fan-ranking path. The user id and
            // anchor id are both the current user, so the page ranks the user's own fans.
            String address = WebUtils.getDomain() + "fansranks/index.html";
            bundle.putString("webview_url", address);
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.FANS));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
            bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(mView.getContext(), bundle);

        }
    }

    /**
     * 检查并显示用户协议和隐私政策更新
     */
    private void checkToShowRedPointInSettingMenu(MineMenuBean bean) {
        // Nothing is set when the bean or the start manager is missing.
        if (bean == null) {
            return;
        }
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager == null) {
            return;
        }

        //本地记录的协议版本
        int userProtocolVersion = SPUtils.getSharedIntData("sp_app_protocol_version", 0);
        //本地记录的隐私声明版本
        int userPrivacyVersion = SPUtils.getSharedIntData("sp_app_privacy_version", 0);
        //协议或隐私声明有更新时显示红点
        if (userPrivacyVersion < startManager.getUserPrivacyVersion() || userProtocolVersion < startManager.getUserProtocolVersion()) {
            bean.setHasNew(true);
        }
    }

    /**
     * 本地记录的用户协议版本
     *
     * @return
     */
    public static int getAppUserProtocolVersion() {
        // Reads the same key as the settings red-dot check, returning 0 when nothing is stored.
        return SPUtils.getSharedIntData("sp_app_protocol_version", 0);
    }
}
