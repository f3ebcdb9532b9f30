/*
 * Runs the main screen: a bottom bar with home, live and mine buttons, where home and mine each
 * show a fragment in the content container. Clicks on the buttons go to a MainContract presenter,
 * and this activity implements the View callbacks that presenter can call. On creation it binds
 * the clicks and creates the presenter before it creates or restores the fragments, because
 * restoring performs a click that reaches mPresenter. It then opens a room from the launch intent,
 * starts repeated AMap location and checks notification settings. Location outcomes are written to
 * SettingManager and announced as a ReceiveLocationEvent on EventBus. Permission answers for
 * download, camera, location and storage all return through onRequestPermissionsResult, keyed by
 * request code.
 */
package com.valrotor.live.business.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvarel.framework.core.location.LocationResolver;
import com.norvarel.framework.push.PushManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.LocationUtil;
import com.valrotor.biz_basemodule.utils.OS;
import com.valrotor.biz_basemodule.utils.PermissionUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.ReceiveLocationEvent;
import com.valrotor.common_define.beans.VersionInfoBean;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_define.enums.BottomTab;
import com.valrotor.common_ui.activity.BaseActivity;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.business.home.HomeTabFragment;
import com.valrotor.live.service.DownLoadService;
import com.valrotor.live.ui.fragment.PeopleCenterFragment;
import com.valrotor.live.util.JumpUtils;
import com.valrotor.live.util.PushUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.ToastView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.dialog.NewUpdateDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * Filled by the generated binding class; its id ll_main_content is also the container that
     * switchFragment adds tab fragments to.
     */
    @BindView(R.id.ll_main_content)
    LinearLayout mLlContainer;
    @BindView(R.id.bottom_nav_btn_home)
    TextView mBtnHome;
    @BindView(R.id.bottom_nav_btn_live)
    ImageView mBtnLive;
    @BindView(R.id.bottom_nav_btn_mine)
    TextView mBtnMine;

    /**
     * Tab to fragment class, read only by restoreBottomFragments, which uses the class simple name
     * as the fragment tag.
     */
    private Map<BottomTab, Class> mBottomFragmentClass = new HashMap<>();
    /**
     * The fragment shown for each tab; only kBTHome and kBTMine are ever put here, so a lookup for
     * any other tab, or for null, gives null.
     */
    private Map<BottomTab, Fragment> mBottomFragments = new HashMap<>();
    /**
     * Null until the first tab switch, which is why onSaveInstanceState checks it before saving.
     */
    private BottomTab mCurBottomTab;
    /**
     * Created lazily and reused for every host check prompt.
     */
    private CustomDialog mCustomDialog;
    /**
     * Time of the last back press that showed the exit tip; it starts at 0, so the first press
     * always shows the tip.
     */
    private long mTime;

    private MainContract.Presenter mPresenter;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = null;
    /**
     * Makes the error code 12 branch of the location listener run at most once per activity
     * instance, even though the client keeps delivering results every 2000 ms.
     */
    private boolean mHasAsked = false;

    /**
     * Restarts location requests after location permission is granted; it does nothing if the
     * client has not been created yet.
     */
    private Runnable mLocationRunnable = () -> {
        if (mLocationClient != null)
            mLocationClient.startLocation();
    };

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The order matters: the click streams and mPresenter must exist before
        // createOrRestoreBottomFragments calls performClick, since each click goes to mPresenter.
        bindClickEvent();
        initPresenter();

        createOrRestoreBottomFragments(savedInstanceState);
        checkToJumpToRoom();
        initPositionInfo();
        initPushNotification();

        mPresenter.requestGiftAndUpdateInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //关闭页面或销毁时，保存好当前的 bottom tab
        if (mCurBottomTab != null) {
            // The ordinal is read back in createOrRestoreBottomFragments, where the home tab is
            // the default if nothing was saved.
            outState.putInt("cur_bottom_tab", mCurBottomTab.ordinal());
        }
    }

    @Override
    protected void onViewDestroyed() {
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            // The listener is removed before the client is destroyed, so no late result can reach
            // gpsOff or locationSuccess after teardown.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void showHostCheckDialog() {
        // Returns early when ActivityUtils reports the activity is gone, so no dialog is attached
        // to a dead window.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        // A dialog that is still showing is dismissed first, so content and listeners are set
        // fresh before it is shown again.
        if (mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        String content = getString(R.string.host_create_room_error);
        mCustomDialog.setContent(content);
        mCustomDialog.setConfirm(R.string.host_check);
        mCustomDialog.setCancel(R.string.cancel);
        // Confirm opens BrowserActivity on the certification web page, passing its URL, title and
        // the current user id turned into a string by appending "".
        mCustomDialog.setOnConfirmClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.CERTIFICATION));
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.CERTIFICATION));
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID,UserManager.getInstance().getUserId() + "");
            BrowserActivity.startActivity(this, bundle);
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
    }

    @Override
    public void checkPermissionAndDownload() {
        // All four permissions are checked. If none is missing, it goes straight to
        // checkOpenLivePermission. Otherwise only the missing ones are requested under the
        // download request code, and the answer is handled in onRequestPermissionsResult.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        List<String> permissionsNeedToAsk = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeedToAsk.add(permission);
            }
        }
        if (permissionsNeedToAsk.isEmpty()) {
            checkOpenLivePermission();
        } else {
            ActivityCompat.requestPermissions(this, permissionsNeedToAsk.toArray(new String[permissionsNeedToAsk.size()]), YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS_FOR_DOWNLOAD);
        }
    }

    @Override
    public void showUpdateDialog(VersionInfoBean versionInfoBean) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        new NewUpdateDialog(this).setContent(versionInfoBean).show();
    }

    @Override
    public void handleBtnClicked(BottomTab tab) {
        // switchFragment must receive the old tab before mCurBottomTab changes; updateBottomNavBtn
        // then reads the new value to restyle the buttons.
        switchFragment(mCurBottomTab, tab);
        mCurBottomTab = tab;
        updateBottomNavBtn();
    }

    @Override
    public void onBackPressed() {
        //两次返回退出
        if (System.currentTimeMillis() - mTime > 2000) {
            // More than 2000 ms since the last tip shows it again and restarts the window; a
            // second press within 2000 ms falls through to normal back handling. Example: presses
            // at t=5000 and t=6500 exit, while presses at t=5000 and t=7500 show the tip twice.
            ToastView.showCenterToast(this, R.string.exit_double_confirm_tip);
            mTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an extra equal to 1 acts; the default -1 covers a missing extra. The simulated home
        // click passes through the same throttle as a real tap, then login is opened.
        if (intent.getIntExtra("KEY_ON_NEW_INTENT", -1) == 1) {
            mBtnHome.performClick();
            LoginUiKit.toLogin(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_ex;
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {

    }

    @Override
    public boolean finishView() {
        finish();
        return true;
    }

    @NonNull
    @Override
    public String getPage() {
        return "/page/wrp/main";
    }

    private void initPresenter() {
        // The presenter is built once, but subscribe runs every time this method is called.
        if (mPresenter == null) {
            mPresenter = new MainPresenter(this);
        }
        mPresenter.subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // initGuest runs on every resume, not just on first start.
            mPresenter.initGuest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Download request. The first callback starts DownLoadService with the stored download
        // URL, but only when SettingManager has version data and its update flag is set; it then
        // continues to the live permission check.
        if (requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS_FOR_DOWNLOAD) {
            PermissionUtils.onRequestPermissionsResult(true, grantResults,
                    () -> {
                        VersionInfoBean versionInfoBean = SettingManager.getInstance().getUpVersiondata();
                        if (null != versionInfoBean && SettingManager.getInstance().isUpdataVersion()) {
                            DownLoadService.startService(this, versionInfoBean.getDownloadUrl());
                        }
                        checkOpenLivePermission();
                    },
                    () -> {
                        // The second callback checks camera and microphone first. If either is
                        // missing, the type 1 dialog shows, even when storage is missing too.
                        // Storage alone missing shows the type 2 dialog. If all are granted,
                        // nothing is shown.
                        String[] permissionsToCheck = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        if (!PermissionUtils.isPermissionGranted(this, permissionsToCheck)) {
                            Log.d("devuser", "checkOpenLivePermission");
                            showPermissionDialog(1);
                        } else {
                            String[] permissionsNeedToAsk = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            List<String> permissionsNeedToAskList = new ArrayList<>();

                            for (String permission : permissionsNeedToAsk) {
                                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                    permissionsNeedToAskList.add(permission);
                                }
                            }
                            if (!permissionsNeedToAskList.isEmpty()) {
                                showPermissionDialog(2);
                            }
                        }
                    }
            );
        } else if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_PERMISSIONS) {
            // Camera request raised by checkOpenLivePermission: the first callback opens the live
            // activity, the second shows a camera permission toast.
            PermissionUtils.onRequestPermissionsResult(requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_PERMISSIONS ,
                    grantResults,
                    () -> {
                            JumpUtils.jumpToLiveActivity(MainActivity.this);
                        },
                    () -> {
                        ToastView.showCenterToast(this, R.string.request_permission_camera);
                    });
        } else if (requestCode == YYConstants.REQUEST_CODE_ASK_LOCATION_PERMISSIONS) {
            // Location request raised from the error code 12 branch: the first callback restarts
            // location, the second posts a failed ReceiveLocationEvent so subscribers still get an
            // answer.
            PermissionUtils.onRequestPermissionsResult(requestCode == YYConstants.REQUEST_CODE_ASK_LOCATION_PERMISSIONS ,
                    grantResults,
                    mLocationRunnable,
                    () -> EventBus.getDefault().post(new ReceiveLocationEvent(false)));
        } else if (requestCode == YYConstants.REQUEST_CODE_ASK_WRITE_STORAGE) {
            // Storage request: the same download conditions as above, but this branch does not go
            // on to the live permission check.
            PermissionUtils.onRequestPermissionsResult(true ,
                    grantResults,
                    () -> {
                        VersionInfoBean versionInfoBean = SettingManager.getInstance().getUpVersiondata();
                        if (null != versionInfoBean && SettingManager.getInstance().isUpdataVersion()) {
                            DownLoadService.startService(this, versionInfoBean.getDownloadUrl());
                        }
                    },
                    () -> {
                        ToastView.showCenterToast(this, R.string.request_permission_storage);
                    });
        }
    }

    private void bindClickEvent() {
        // throttleFirst lets only the first click in each BTN_THROTTLE_DELAY_TIME millisecond
        // window reach the presenter; each subscription is handed to addDisposable.
        addDisposable(RxView.clicks(mBtnHome)
                .throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME.shortValue(), TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.onHomeBtnClicked()));
        addDisposable(RxView.clicks(mBtnLive)
                .throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME.shortValue(), TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.onLiveBtnClicked()));
        addDisposable(RxView.clicks(mBtnMine)
                .throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME.shortValue(), TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.onMineBtnClicked()));
    }
    private void updateBottomNavBtn() {
        // Only home and mine show a selected state; the selected one gets 11 dip text and the
        // other 10.
        mBtnHome.setSelected(mCurBottomTab == BottomTab.kBTHome);
        mBtnMine.setSelected(mCurBottomTab == BottomTab.kBTMine);
        mBtnHome.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mCurBottomTab == BottomTab.kBTHome ? 11 : 10);
        mBtnMine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mCurBottomTab == BottomTab.kBTMine ? 11 : 10);
    }

    private void restoreBottomFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // After recreation, the FragmentManager may already hold fragments tagged with their class
        // simple name, the same tag switchFragment adds them with. Reusing those avoids adding
        // duplicates. A tab with no such fragment gets a new instance by reflection, which needs a
        // public no-argument constructor. If reflection fails, the tab is left without a fragment.
        initBottomFragmentClass();
        mBottomFragments.clear();

        Fragment fragment;
        for (Map.Entry<BottomTab, Class> entry : mBottomFragmentClass.entrySet()) {
            fragment = fragmentManager.findFragmentByTag(entry.getValue().getSimpleName());
            if (fragment != null) {
                mBottomFragments.put(entry.getKey(), fragment);
                continue;
            }
            try {
                mBottomFragments.put(entry.getKey(), (Fragment) entry.getValue().newInstance());

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从新初始化 fragment
     */
    private void initBottomFragments() {
        // Fresh start: new fragments are created here but not added; switchFragment adds each one
        // the first time its tab is shown.
        initBottomFragmentClass();
        mBottomFragments.clear();

        mBottomFragments.put(BottomTab.kBTHome, new HomeTabFragment());
        mBottomFragments.put(BottomTab.kBTMine, new PeopleCenterFragment());
    }

    /**
     * 初始化 fragment 类
     */
    private void initBottomFragmentClass() {
        // These classes' simple names must match the tags switchFragment uses, or
        // restoreBottomFragments will not find the restored fragments.
        mBottomFragmentClass.clear();
        mBottomFragmentClass.put(BottomTab.kBTHome, HomeTabFragment.class);
        mBottomFragmentClass.put(BottomTab.kBTMine, PeopleCenterFragment.class);
    }

    private void switchFragment(BottomTab preTab, BottomTab curTab) {
        // Re-selecting the current tab does nothing. On the first call preTab is null, so the
        // HashMap lookup gives no previous fragment to hide.
        if (preTab == curTab) {
            return;
        }
        mCurBottomTab = curTab;
        Fragment preFragment = mBottomFragments.get(preTab);
        Fragment curFragment = mBottomFragments.get(curTab);

        // Hide the old fragment, add the new one only once (adding an already added fragment
        // throws), then show it. commitNowAllowingStateLoss runs at once and does not throw if
        // state was already saved, which matters because the switch can come from performClick in
        // onViewCreated or onNewIntent.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (preFragment != null) {
            fragmentTransaction.hide(preFragment);
        }
        if (curFragment != null && !curFragment.isAdded()) {
            fragmentTransaction.add(R.id.ll_main_content, curFragment, curFragment.getClass().getSimpleName());
        }
        if (curFragment != null) {
            fragmentTransaction.show(curFragment).commitNowAllowingStateLoss();
        }
    }

    private void checkOpenLivePermission() {
        // With camera and microphone granted, the live activity opens at once. Otherwise both are
        // requested under the camera request code, and the answer comes back to the camera branch
        // of onRequestPermissionsResult.
        String[] permissionsToCheck = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (PermissionUtils.isPermissionGranted(MainActivity.this, permissionsToCheck)) {
                JumpUtils.jumpToLiveActivity(MainActivity.this);
        } else {

            PermissionUtils.askPermission(MainActivity.this, permissionsToCheck, YYConstants.REQUEST_CODE_ASK_CAMERA_PERMISSIONS, () -> {
                JumpUtils.jumpToLiveActivity(MainActivity.this);
            });
        }
    }

    private void createOrRestoreBottomFragments(Bundle savedInstanceState) {
        // When restoring, a saved ordinal that matches neither home nor mine performs no click.
        if (savedInstanceState != null) {
            restoreBottomFragments();
            int curTabPos = savedInstanceState.getInt("cur_bottom_tab", BottomTab.kBTHome.ordinal());
            if (curTabPos == BottomTab.kBTHome.ordinal()) {
                mBtnHome.performClick();
            } else if (curTabPos == BottomTab.kBTMine.ordinal()) {
                mBtnMine.performClick();
            }
        } else {
            initBottomFragments();
            mBtnHome.performClick();
        }
    }

    private void initPushNotification() {
        // connHms is called only when PushUtil.EMUIVersion() returns 10 or more.
        if (PushUtil.EMUIVersion() >= 10) {
            PushManager.connHms(this);
        }

        // Shown only when notifications are off: the negative button shows a reminder toast, the
        // positive one calls PushUtils.openVivoNotification.
        if (!PushUtils.areNotificationsEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.push_tips);
            builder.setMessage(R.string.push_msg);
            builder.setNegativeButton(R.string.ignore, (dialog, which) -> {
                ToastUtils.showShort(R.string.open_push_tips);
            });
            builder.setPositiveButton(R.string.go_to_set_push, (dialog, which) -> {
                PushUtils.openVivoNotification();
                dialog.dismiss();
            });
            builder.create().show();
        }
    }

    /**
     * 判断是否跳转到直播间
     */
    private void checkToJumpToRoom() {
        // Opens a room only when the launch intent carries a "myLiveUri" Parcelable; no extras or
        // no Uri means nothing happens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Uri myLiveUri = bundle.getParcelable("myLiveUri");
            if (myLiveUri != null) {
                JumpUtils.jumpToRoom(myLiveUri, this);
            }
        }
    }

    public void initPositionInfo() {
        // The phone state request is sent without waiting for its answer; location setup below
        // goes ahead either way.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    YYConstants.REQUEST_CODE_ASK_WRITE_PHONE_STATE);
        }
        // With error code 0, the result is judged by GPS status. Status 2 or 3 leads to gpsOff.
        // Status 4 leads to gpsOff when latitude is exactly 0, otherwise to success. Status 0
        // leads to success. Any other status does nothing, and polling continues. Error code 12
        // goes to the one-time permission path, 13 to gpsOff, and other codes are ignored.
        mLocationListener = location -> {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    if (location.getLocationQualityReport().getGPSStatus() == 2 || location.getLocationQualityReport().getGPSStatus() == 3)
                    {
                        gpsOff();
                    }
                    else if (location.getLocationQualityReport().getGPSStatus() ==  4)
                    {
                        if (location.getLatitude() == 0)
                        {
                            gpsOff();
                        }
                        else
                        {
                            locationSuccess(location);
                        }
                    } else if (location.getLocationQualityReport().getGPSStatus() == 0) {
                        locationSuccess(location);
                    }

                } else if (location.getErrorCode() == 12) {
                    // The flag is set before the checks, so this branch never runs again for this
                    // instance, even if no prompt was shown.
                    if (!mHasAsked) {
                        mHasAsked = true;
                        if (!LocationUtil.isPermissionGranted(this)) {
                            if(SettingManager.getInstance().getLatitude() == 0) { //针对之前有了一次定位结果再不去继续做权限引导
                                // The callback is empty; the answer is handled by the location
                                // branch of onRequestPermissionsResult.
                                PermissionUtils.askPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                        YYConstants.REQUEST_CODE_ASK_LOCATION_PERMISSIONS,
                                        () -> {});
                            }
                        }
                    }
                } else if (location.getErrorCode() == 13)
                {
                    gpsOff();
                }

            }
        };
        AMapLocationClientOption locationOption;
        // The client polls continuously at high accuracy every 2000 ms and returns address data,
        // so the listener keeps firing until locationSuccess or gpsOff stops it.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(false);
        //是否返回地址信息
        locationOption.setNeedAddress(true);
        //当强制仅用GPS时是否直接返回GPS定位结果 false:需要返回GPS结果与网络定位结果（若有则一起返回）
        locationOption.setGpsFirst(false);
        //禁止缓存
        locationOption.setLocationCacheEnable(false);
        locationOption.setInterval(2000);
        mLocationClient.setLocationOption(locationOption);
        // The listener is set before startLocation so the first result is not missed.
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    private void locationSuccess(AMapLocation location) {
        // Location is stopped first, so no later callback overwrites what is stored. Then
        // latitude, longitude and city go to SettingManager and LocationResolver, and a success
        // event is posted.
        mLocationClient.stopLocation();
        SettingManager.getInstance().setLatitude(location.getLatitude());
        SettingManager.getInstance().setLongitude(location.getLongitude());
        SettingManager.getInstance().setCity(location.getCity());

        //设置定位信息
        LocationResolver.setBDLocation(this, location.getLatitude(), location.getLongitude(), location.getCity());
        //发送定位成功的event
        EventBus.getDefault().post(new ReceiveLocationEvent(true));
    }

    private void gpsOff() {
        // Stores latitude and longitude 0 with a fixed city string. The error code 12 branch
        // checks for latitude 0, so a permission prompt can still follow this.
        mLocationClient.stopLocation();
        SettingManager.getInstance().setLatitude(0);
        SettingManager.getInstance().setLongitude(0);
        SettingManager.getInstance().setCity("未知");
        EventBus.getDefault().post(new ReceiveLocationEvent(false));
    }

    /**
     * Type 1 uses the camera message and toast; any other value uses the read/write texts. The
     * positive button opens the app settings through OS.openAppSetting.
     */
    private void showPermissionDialog(final int type)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tips);
        if (1 == type) {
            builder.setMessage(R.string.permission_msg_type_1);
        } else {
            builder.setMessage(R.string.permission_tip_type_other);
        }
        builder.setNegativeButton(R.string.ignore, (dialog, which) -> {
            if (1 == type) {
                ToastUtils.showShort(getString(R.string.open_camera_tips));
            } else {
                ToastUtils.showShort(getString(R.string.open_read_write_tips));
            }
        });
        builder.setPositiveButton(R.string.go_to_set_push, (dialog, which) -> {
            OS.openAppSetting(this);
            dialog.dismiss();
        });
        builder.create().show();
    }
}
