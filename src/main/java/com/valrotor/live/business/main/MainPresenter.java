/*
 * Presenter for the main screen that turns bottom-tab clicks into view actions. Users who are not
 * logged in are sent to the login UI for the live and mine tabs, and the live tab asks the server
 * whether a broadcast may start. It also loads the gift list for pre-download, starts an update
 * check, and reacts to event-bus events by forcing logout, showing the update dialog, restarting
 * MainActivity or refreshing user info. The view is held weakly and every view call goes through
 * getView(), so work is skipped once the view is gone. subscribe() registers for events and
 * records the screen size, and is balanced by unsubscribe().
 */
package com.valrotor.live.business.main;

import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.TUtil;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.enums.BottomTab;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.AppUpdateEvent;
import com.valrotor.common_define.event.IMLoginSuccess;
import com.valrotor.common_define.event.LogoutEvent;
import com.valrotor.common_define.interfaces.IAppUpdateManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.R;
import com.valrotor.live.api.FileManger;
import com.valrotor.live.util.AccountUtils;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxSubscriber;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter implements MainContract.Presenter{

    /**
     * Weak so the presenter does not keep the activity alive; it stays null when the constructor
     * gets a null view.
     */
    private WeakReference<MainContract.View> mView;

    public MainPresenter(MainContract.View view) {
        if (view != null) {
            mView = new WeakReference<>(view);
        }
    }

    @Override
    public void onHomeBtnClicked() {
        LogUtil.D("onHomeBtnClicked");
        if (getView() != null) {
            getView().handleBtnClicked(BottomTab.kBTHome);
        }
    }

    /**
     * Logged-out users go to login. Logged-in users reach checkOpenLive only on API 21 or later
     * with a display density of at least 2, so a density of 1.5 on API 26 gets the not-allowed
     * toast instead.
     */
    @Override
    public void onLiveBtnClicked() {
        LogUtil.D("onLiveBtnClicked");
        if (getView() != null) {
            if (!UserManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getView().getContext());
            } else {
                if(Build.VERSION.SDK_INT >= 21 && getView().getContext().getResources().getDisplayMetrics().density >= 2) {
                    checkOpenLive();
                    return;
                }
                ToastView.showCenterToast(getView().getContext(), R.string.live_push_not_allowed_by_phone_ver_tip, 1);
            }
        }
    }

    @Override
    public void onMineBtnClicked() {
        LogUtil.D("onMineBtnClicked");
        if (getView() != null) {
            if (UserManager.getInstance().isLogin()) {
                getView().handleBtnClicked(BottomTab.kBTMine);
            } else {
                LoginUiKit.toLogin(getView().getContext());
            }
        }
    }

    /**
     * Starts the asynchronous gift request with argument 1, then asks the update manager to check,
     * skipping the check when no manager of that type is registered.
     */
    @Override
    public void requestGiftAndUpdateInfo() {
        //礼物列表获取
        requestRoomGift(1);
        //检查版本更新
        IAppUpdateManager appUpdateManager = (IAppUpdateManager) ApplicationUtils.getManagerByType(ManagerType.kUpdateManager);
        if (appUpdateManager != null) {
            appUpdateManager.checkUpdate(false);
        }
    }

    @Override
    public void initGuest() {
        getView();
    }

    @Override
    public void subscribe() {
        // The guard lets subscribe() be called more than once without registering the presenter
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initScreenSize();
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UserInfoBase posted on the bus is handled as a forced logout: a long toast, then logout
     * through UqAccountManager with the view's context.
     */
    public void onEventMainThread(UserInfoBase userInfoBase) {
        if (getView() == null) {
            return;
        }
        ToastUtils.showLong(R.string.forced_logout_due_to_other_devices_tip);
        UqAccountManager.getInstance().logout(getView().getContext());
    }

    public void onEventMainThread(AppUpdateEvent event) {
        if (getView() != null) {
            getView().showUpdateDialog(event.bean);
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        if (getView() != null) {
            Intent newIntent = new Intent(getView().getContext(), MainActivity.class);
            newIntent.putExtra("KEY_ON_NEW_INTENT", 1);
            getView().getContext().startActivity(newIntent);
        }
    }

    /**
     * Login state is read before the view check; user info is fetched only when a view exists and
     * the user is logged in.
     */
    public void onEventMainThread(IMLoginSuccess event) {
        boolean isLogin = UserManager.getInstance().isLogin();
        if(getView() != null && isLogin) {
            AccountUtils.getUserInfo(getView().getContext());
        }
    }


    /**
     * Returns null when the presenter was built with a null view or the view has been collected,
     * so callers check each time.
     */
    MainContract.View getView() {
        return mView != null ? mView.get() : null;
    }

    private void checkOpenLive() {
        if (getView() != null) {
            // The request runs on an IO thread and delivers on the main thread, so
            // handleOpenLiveSuccess may touch the view directly; errors fall through to
            // RxSubscriber's default handling.
            ApiManager.getInstence().getApi(1).
                    checkOpen().
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).
                    subscribe(new RxSubscriber<BaseRespose<Object>>(getView().getContext(), true){

                        @Override
                        public void onNext(BaseRespose<Object> stringBaseRespose) {
                            handleOpenLiveSuccess(stringBaseRespose);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void handleOpenLiveSuccess(BaseRespose<Object> stringBaseRespose) {
        int statusCode = stringBaseRespose.code;
        LogUtil.D("handleOpenLiveSuccess, status code:" + statusCode);
        if (getView() != null) {
            // Code 1000 opens the host check dialog. Any other code, for example 0, goes to
            // checkPermissionAndDownload, so a non-1000 response is never shown as an error here.
            if (statusCode == 1000) {
                getView().showHostCheckDialog();
            } else {
                getView().checkPermissionAndDownload();
            }
        }
    }

    private void initScreenSize(){
        if(getView() != null) {
            // The cast requires the view to be a MainActivity; any other view implementation
            // throws ClassCastException here.
            WindowManager windowManager = ((MainActivity)getView()).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            SettingManager.getInstance().setScreenWidth(outMetrics.widthPixels);
            SettingManager.getInstance().setScreenHeight(outMetrics.heightPixels);
        }
    }


    //获取礼物
    private void requestRoomGift(final int setGiftList) {
        // Unlike checkOpenLive, the subscriber is built from getView().getContext() without a null
        // check, so the view must be present when this runs.
        ApiManager.getInstence().getApi(1)
                .getRoomGiftBody(setGiftList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(getView().getContext()) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String jsonstr = value.string();
                            JSONObject jsonObject = new JSONObject(jsonstr);
                            // getJSONObject and getJSONArray throw JSONException when data or gift
                            // is missing, so nothing is saved or downloaded and the error is only
                            // printed.
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray giftArray = data.getJSONArray("gift") ;
                            String giftList= giftArray.toString();
                            // The raw gift array text is stored under the same argument passed to
                            // the request. It is then parsed into GiftVo.Gift items, and
                            // FileManger starts downloading their animation files.
                            SettingManager.getInstance().saveGiftList(giftList,setGiftList);
                            //解析
                            ArrayList gifts = TUtil.fromJsonList(giftList, GiftVo.Gift.class);

                            // 提前下载礼物动画文件
                            FileManger.getInstance().initGiftAnimAutoDownload(gifts);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
