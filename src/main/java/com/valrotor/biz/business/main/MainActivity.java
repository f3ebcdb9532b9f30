/*
 * The app's main screen. It hosts the home and mine tabs as fragments, keeping exactly one shown
 * under the bottom navigation bar. Taps on the bar go to a MainContract presenter, which calls
 * back through the View methods here to switch tabs, show dialogs and show the live guide.
 * Start-up extras (a push message, a splash click, a room URI or a route bean) are each handled
 * once: onStart consumes the push or splash target and clears it. Location is requested from AMap,
 * and the first success is stored in SettingManager and announced on EventBus. A single
 * CustomDialog field is shared by the host, cover-upload and certification dialogs, so showing one
 * replaces any other.
 */
package com.valrotor.biz.business.main;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.location.LocationResolver;
import com.norvarel.framework.push.PushManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.PushExtra;
import com.minoto.biz.base.bean.ReceiveLocationEvent;
import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.bean.splash.SplashListBean;
import com.minoto.biz.base.coldstart.ColdStartReportUtils;
import com.minoto.biz.base.enums.BottomTab;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.alipay.AlipayCertifyManager;
import com.minoto.biz.persional.alipay.activity.AlipayCertifyActivity;
import com.minoto.biz.persional.fragment.MineFragment;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.valrotor.biz.business.home.HomeTabFragment;
import com.valrotor.biz.feedback.livequit.view.RoomStayShortQuitView;
import com.valrotor.biz.manager.SettingManager;
import com.valrotor.biz.skin.AppNavSkinBean;
import com.valrotor.biz.skin.SkinManager;
import com.minoto.biz.base.utils.GsonUtils;
import com.valrotor.biz.utils.PushHelper;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.ActivityMainExBinding;
import com.valrotor.live.push.PushUtils;
import com.valrotor.live.route.bean.JumpMainBean;
import com.valrotor.live.splash.SplashHelper;
import com.valrotor.live.util.JumpUtils;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.dialog.NewUpdateDialog;
import com.valrotor.sp.SPDataHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * Filled from the "push_msg" extra by MainActivity$$ARouter$$Autowired and by setPushExtra. It
     * is package-private so that injector can write it. resolveTarget sets it back to null after
     * handling.
     */
    PushExtra pushExtra;

    /**
     * Splash item the user tapped, parsed from JSON in the "splash_click_bean" extra. It is
     * consumed and cleared by resolveTarget, and only when no push target was found first.
     */
    SplashListBean splashClickBean;

    /**
     * Route payload from "nav_arg_route_key". onNewIntent clears it once a JumpMainBean with
     * target "home" has been acted on.
     */
    Serializable bundleSerializable;

    private MainContract.Presenter mPresenter;
    /**
     * Tab now shown. It stays null until the first tab click, so the first switchFragment has no
     * current fragment to hide.
     */
    private BottomTab mCurBottomTab;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mTime;
    ActivityMainExBinding binding;
    private AppNavSkinBean mAppSkin;
    private boolean isAppNavSkinVersion2;
    private CustomDialog mCustomDialog;

    /**
     * Maps each tab to its fragment class. restoreBottomFragments uses the class simple name as
     * the tag to look up fragments the FragmentManager re-attached.
     */
    private Map<BottomTab, Class> mBottomFragmentClass = new HashMap<>();
    private Map<BottomTab, Fragment> mBottomFragments = new HashMap<>();
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = null;
    /**
     * Ensures the location permission request from the listener runs at most once per activity
     * instance, even though updates arrive every 2000 ms.
     */
    private boolean mHasAsked = false;
    /**
     * Restarts location updates if a client exists. It does nothing before initPositionInfo or
     * after the client is cleared.
     */
    private Runnable mLocationRunnable = () -> {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    };

    @Override
    protected View getLayoutView() {
        binding = ActivityMainExBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_ex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the start of main-screen creation before super.onCreate, so the time measured
        // includes the base class's setup.
        ColdStartReportUtils.reportBizStartTime("main_create", System.currentTimeMillis());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        TextView textView = findViewById(R.id.debugTvBuildTime);
        // Debug builds show a fixed build-time label. Release builds hide the view completely.
        if (LiveConfig.DEBUG) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("202101141402");
        }else {
            textView.setVisibility(View.GONE);
        }
        SPDataHelper.addLaunchTimes();
        // Parses the splash bean from the "splash_click_bean" extra, replacing any value set
        // earlier. A missing extra gives a null bean.
        splashClickBean = GsonUtils.fromJson((String) getIntent().getSerializableExtra("splash_click_bean"), SplashListBean.class);
        mAppSkin = SkinManager.Companion.getInstance().getAppNavSkin();
        isAppNavSkinVersion2 = SkinManager.Companion.getInstance().isAppNavSkinVersion2();
        // Click listeners must be bound before createOrRestoreBottomFragments, because that method
        // selects the first tab with performClick and relies on the listener calling the
        // presenter.
        bindClickEvent();
        // The presenter must exist before the tab clicks below, since the click lambdas call
        // mPresenter without a null check.
        initPresenter();
        createOrRestoreBottomFragments(savedInstanceState);
        checkToJumpToRoom();
        initPositionInfo();
        initPushNotification();
        PushUtils.checkShowPushGuide();
        if (mPresenter != null){
            // Dynamic client config is requested only for a logged-in user. The gift/update,
            // maintenance and live-guide checks run for everyone.
            if (QuAccountManager.getInstance().isLogin()){
                mPresenter.requestClientDynamicConfig();
            }
            mPresenter.requestGiftAndUpdateInfo();
            mPresenter.checkToShowMaintainDialog();
            mPresenter.checkShowOpenLiveGuide();
        }
        troToBindUserIdToBugly();
        initTabImage();
        setPushExtra();
        //展示过期弹窗，登录用户
        checkToAlipayCertifyDialogFragment();
    }

    /**
     * Overwrites pushExtra only when the "push_msg" extra holds a PushExtra. If the extra is
     * missing or of another type, the current value stays.
     */
    private void setPushExtra() {
        if(getIntent() != null && getIntent().getExtras() != null){
            Serializable serializable = getIntent().getExtras().getSerializable("push_msg");
            if(serializable instanceof PushExtra){
                pushExtra = (PushExtra)serializable;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // resolveTarget runs on every start and consumes any pending push or splash target. A
        // target therefore opens only once, even across later onStart calls.
        boolean resolveTarget = resolveTarget();
        boolean isLogin = QuAccountManager.getInstance().isLogin();
        int myPId = android.os.Process.myPid();
        //获取上次记录的进程Id
        int appPId = SPUtils.getSharedIntData("uqulastpid");
        // Opens login only in a new process with no pending target, no logged-in user and no
        // silent login. Example: stored pid 4321, current pid 5678 prompts; the next onStart in
        // pid 5678 matches and does not.
        if(!resolveTarget && !isLogin && myPId != appPId && !LiveConfig.isSilentLoginSuccess) {
            LoginUiKit.toLoginWithSkip(this);
        }
        // Stores the current pid after the check, so later starts in the same process never prompt
        // again.
        SPUtils.setSharedIntData("uqulastpid", myPId);
    }

    /**
     * Applies the nav skin. With skin version 2, static images are used with home preselected;
     * otherwise updateBottomNavBtn drives animations from URLs. Both tab labels share one color
     * state list, which is null if the resource can't be loaded.
     */
    private void initTabImage(){
        binding.includeTabs.getRoot().setBackgroundResource(mAppSkin.getNavBackgroundResId());
        binding.bottomNavBtnLive.setBackgroundResource(mAppSkin.getLiveAuthImgId());
        if (isAppNavSkinVersion2) {
            binding.includeTabs.tabHomeImg.setBackgroundResource(mAppSkin.getIndexImgResId());
            binding.includeTabs.tabMineImg.setBackgroundResource(mAppSkin.getMineImgResId());
            binding.includeTabs.tabHomeImg.setSelected(true);
            binding.includeTabs.tabMineImg.setSelected(false);
        }
        ColorStateList colorState = getColorState(mAppSkin.getNavTitleColorResId());
        binding.includeTabs.bottomNavBtnHomeText.setTextColor(colorState);
        binding.includeTabs.bottomNavBtnMineText.setTextColor(colorState);
    }
    private ColorStateList getColorState(int id) {
        // Any failure to load the color state list yields null, which is passed to setTextColor.
        try {
            return ContextCompat.getColorStateList(ApplicationUtils.getApplication(), id);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab's ordinal. createOrRestoreBottomFragments compares it against BottomTab
        // ordinals, so the enum order must stay the same between save and restore.
        if (mCurBottomTab != null) {
            outState.putInt("cur_bottom_tab", mCurBottomTab.ordinal());
        }
    }

    @Override
    protected void onViewDestroyed() {
        // Unregisters from EventBus and unhooks the listener before destroying the location
        // client, so no callbacks reach a dead activity.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
    }

    // MainContract.View
    @Override
    public void setPresenter(MainContract.Presenter presenter) {

    }

    @Override
    public void showHostCheckDialog() {
        // Returns early if the activity is gone, so no dialog is built on a finishing window. The
        // same guard is used in the other dialog methods below.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        QuLogUtils.w("showHostCheckDialog");
        // Reuses the shared dialog and dismisses it before reconfiguring. Otherwise its old title,
        // content and listener would show through.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        if (mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        String content = getString(R.string.host_create_room_error);
        mCustomDialog.setTitle("主播认证");
        mCustomDialog.setContent(content);
        mCustomDialog.setConfirm("立即认证");
        mCustomDialog.setCancelGone();
        mCustomDialog.setOnConfirmClickListener(v-> {
            Intent intent = new Intent(getContext(), AlipayCertifyActivity.class);
            startActivity(intent);
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
    }

    @Override
    public void showAlipayCertifyCheckDialog() {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        forceShowAlipayCertifyDialog();
    }

    @Override
    public void showAnchorImageUploadDialog(String tips) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        if (mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        String title;
        // Empty or null tips fall back to the default upload title.
        if (ObjectUtils.isEmpty(tips)) {
            title = "上传封面，立即开播";
        } else {
            title = tips;
        }
        mCustomDialog.setTitle(title);
        mCustomDialog.setContent("");
        mCustomDialog.setConfirm(R.string.biz_live_upload);
        mCustomDialog.setCancel(com.valrotor.live.R.string.cancel);
        mCustomDialog.setOnConfirmClickListener(v-> {
            // 去网页
            Bundle bundle = new Bundle();
            // The cover-upload page opens in the in-app browser. It receives the web URL, the
            // default title and the current user id as the anchor id.
            String webUrl = WebUtils.getWebUrl(WebUtils.WebType.UPDATE_COVER);
            bundle.putString("webview_url", webUrl);
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(getContext(), bundle);
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
    }

    @Override
    public void showUpdateDialog(VersionInfoBean versionInfoBean) {
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        // A new NewUpdateDialog is built on every call; it is not stored in mCustomDialog.
        new NewUpdateDialog(this)
                .setContent(versionInfoBean).show();
    }

    @Override
    public void handleBtnClicked(BottomTab tab) {
        // switchFragment also sets mCurBottomTab. Assigning it again here covers the no-op case
        // where the tab is unchanged, before the nav buttons are refreshed.
        switchFragment(mCurBottomTab, tab);
        mCurBottomTab = tab;
        updateBottomNavBtn();
    }

    @Override
    public boolean finishView() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Two back presses within 2000 ms exit. Example: a press at 10000 shows the toast and sets
        // mTime; a press at 11500 (1500 ms later) exits; a press at 12500 (2500 ms later) shows
        // the toast again.
        if (System.currentTimeMillis() - mTime > 2000) {
            ToastUtils.showCenterToast(R.string.exit_double_confirm_tip);
            mTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run first so that setPushExtra and the ARouter injection read the new
        // intent, not the one that created the activity.
        setIntent(intent);
        setPushExtra();
        ARouter.getInstance().inject(this);
        // Type 1 switches to the home tab, then opens login. The default of -1 means no action.
        int onNewIntentType = intent.getIntExtra("KEY_ON_NEW_INTENT", -1);
        if(onNewIntentType == 1) { //开启登录
            QuLogUtils.w("login ========= ");
            binding.includeTabs.bottomNavBtnHome.performClick();
            LoginUiKit.toLogin(this);
        }
        if(getIntent().getExtras() != null){
            bundleSerializable = getIntent().getExtras().getSerializable("nav_arg_route_key");
            // A JumpMainBean targeting "home" selects the home tab and is cleared, so it is acted
            // on once. Other targets are left in bundleSerializable.
            if(bundleSerializable != null && bundleSerializable instanceof JumpMainBean){
                JumpMainBean bean = (JumpMainBean) bundleSerializable;
                if("home".equals(bean.target)){
                    binding.includeTabs.bottomNavBtnHome.performClick();
                    bundleSerializable = null;
                }
            }
        }
    }

    private void initPresenter() {
        // Creates the presenter only once, but subscribe runs on every call.
        if (mPresenter == null){
            mPresenter = new MainPresenter(this);
        }
        mPresenter.subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBar();
        // Binds the push alias to the current user id on each resume, so a login or logout made
        // elsewhere is picked up when the screen returns.
        PushHelper.bindAlias(this, QuAccountManager.getInstance().getUserId(), true);
        if (mPresenter != null) {
            mPresenter.initGuest();
        }
    }

    private void bindClickEvent() {
        binding.includeTabs.bottomNavBtnHome.setOnClickListener(v->{
            mPresenter.onHomeBtnClicked();
        });

        binding.bottomNavBtnLive.setOnClickListener(v->{
            mPresenter.onLiveBtnClicked();
            // Tapping live also hides the open-live guide image.
            ViewUtils.setGone(binding.ivOpenGuide);
        });

        binding.includeTabs.bottomNavBtnMine.setOnClickListener(v->{
            mPresenter.onMineBtnClicked();
        });
        // Both the mine button and its surrounding layout forward to the same presenter call, so
        // the whole area is tappable.
        binding.includeTabs.bottomNavBtnMineLayout.setOnClickListener(v->{
            mPresenter.onMineBtnClicked();
        });

    }

    private void updateBottomNavBtn() {
        // Selection follows mCurBottomTab. A null tab leaves both buttons unselected and skips the
        // image updates below.
        binding.includeTabs.bottomNavBtnHome.setSelected(mCurBottomTab == BottomTab.kBTHome);
        binding.includeTabs.bottomNavBtnMine.setSelected(mCurBottomTab == BottomTab.kBTMine);
        if (mCurBottomTab == BottomTab.kBTHome) {
            if (isAppNavSkinVersion2) {
                binding.includeTabs.tabHomeImg.setBackgroundResource(mAppSkin.getIndexImgResId());
                binding.includeTabs.tabHomeImg.setSelected(true);
                binding.includeTabs.tabMineImg.setSelected(false);
            } else {
                // Without skin version 2, the selected tab plays its URL animation. The other
                // tab's animation is cancelled and rewound to frame 0, so it shows its idle state.
                binding.includeTabs.tabHomeImg.playAnimationByUrl(mAppSkin.getIndexImgUrl());
                binding.includeTabs.tabMineImg.cancelAnimation();
                binding.includeTabs.tabMineImg.setProgress(0f);
            }
        } else if (mCurBottomTab == BottomTab.kBTMine) {
            if (isAppNavSkinVersion2) {
                binding.includeTabs.tabMineImg.setBackgroundResource(mAppSkin.getMineImgResId());
                binding.includeTabs.tabMineImg.setSelected(true);
                binding.includeTabs.tabHomeImg.setSelected(false);
            } else {
                binding.includeTabs.tabMineImg.playAnimationByUrl(mAppSkin.getMineImgUrl());
                binding.includeTabs.tabHomeImg.cancelAnimation();
                binding.includeTabs.tabHomeImg.setProgress(0f);
            }
            //切换到我的tab时进行友好提醒
            if (!AlipayCertifyManager.getInstance().hasShowTodayMine()) {
                if (QuAccountManager.getInstance().isLogin() && AlipayCertifyManager.getInstance().isNeedShowGuideDialog()) {
                    forceShowAlipayCertifyDialog();
                    SPUtils.setSharedStringData("sp_alipay_certify_dialog_showtimes_mine", DateUtil.getTodayDate());
                }
            }
        }
    }

    /**
     * Rebuilds the tab-to-fragment map after recreation. Fragments already re-attached are found
     * by class simple name, the same tag switchFragment uses when adding them.
     */
    private void restoreBottomFragments() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        initBottomFragmentClass();
        mBottomFragments.clear();
        for (Map.Entry<BottomTab, Class> classEntry : mBottomFragmentClass.entrySet()) {
            String name = classEntry.getValue().getSimpleName();
            Fragment fragment = manager.findFragmentByTag(name);
            if (fragment != null) {
                mBottomFragments.put(classEntry.getKey(), fragment);
            } else {
                try {
                    // A missing fragment is created by reflection, which needs a public no-arg
                    // constructor. If that fails, the tab has no fragment and switchFragment can
                    // only hide the current one.
                    mBottomFragments.put(classEntry.getKey(), (Fragment)classEntry.getValue().newInstance());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initBottomFragments() {
        initBottomFragmentClass();
        mBottomFragments.clear();
        mBottomFragments.put(BottomTab.kBTHome, new HomeTabFragment());
        mBottomFragments.put(BottomTab.kBTMine, new MineFragment());
    }

    private void initBottomFragmentClass() {
        mBottomFragmentClass.clear();
        mBottomFragmentClass.put(BottomTab.kBTHome, HomeTabFragment.class);
        mBottomFragmentClass.put(BottomTab.kBTMine, MineFragment.class);
    }

    private void switchFragment(BottomTab curTab, BottomTab nextTab) {
        // Clicking the tab that is already shown does nothing, so no transaction or status bar
        // update runs.
        if (curTab == nextTab) {
            return;
        }
        // Set before setStatusBar so the status bar style matches the tab being shown.
        mCurBottomTab = nextTab;

        setStatusBar();
        Fragment current = mBottomFragments.get(curTab);
        Fragment next = mBottomFragments.get(nextTab);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // A fragment is added to ll_main_content only once, with its class simple name as tag.
        // Later switches just hide and show it.
        if (next != null && !next.isAdded()) {
            ft.add(R.id.ll_main_content, next, next.getClass().getSimpleName());
        }
        if (next != null) {
            // Commits at once and tolerates state loss, so the switch applies even after
            // onSaveInstanceState.
            ft.show(next).commitNowAllowingStateLoss();
        }
    }

    private void createOrRestoreBottomFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreBottomFragments();
            // Defaults to home if no tab was saved. An ordinal matching neither tab selects
            // nothing.
            int tabIndex = savedInstanceState.getInt("cur_bottom_tab", BottomTab.kBTHome.ordinal());
            if (tabIndex == BottomTab.kBTHome.ordinal()) {
                // performClick routes through the presenter, like a real tap. This relies on
                // bindClickEvent and initPresenter having run first.
                binding.includeTabs.bottomNavBtnHome.performClick();
            } else if (tabIndex == BottomTab.kBTMine.ordinal()) {
                binding.includeTabs.bottomNavBtnMine.performClick();
            }
        } else {
            initBottomFragments();
            binding.includeTabs.bottomNavBtnHome.performClick();
        }
    }

    private void initPushNotification() {
        // Connects Huawei push only when PushUtil reports an EMUI version of 10 or higher.
        if (PushUtil.EMUIVersion() >= 10) {//华为推送
            PushManager.connHms(this);
        }
    }

    private void checkToJumpToRoom() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A "myLiveUri" extra opens that live room right away from onCreate's view setup.
            Uri roomUri = bundle.getParcelable("myLiveUri");
            if (roomUri != null) {
                JumpUtils.jumpToRoom(roomUri, this);
            }
        }
    }

    /**
     * 获取定位信息
     */
    public void initPositionInfo() {
        // The AMap key must be set before the client is constructed below.
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        // 设置定位回调监听
        mLocationListener = location -> {
            if (null != location) {
                // Code 0 stores the fix. Code 12 asks for fine and coarse location once per
                // instance. Code 13 goes to gpsOff. Other codes are ignored, and updates keep
                // arriving.
                if (location.getErrorCode() == 0) {//定位成功
                    locationSuccess(location);
                } else if (location.getErrorCode() == 12) {//缺少定位权限
                    if (!mHasAsked) {
                        mHasAsked = true;
                        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                        QuPermissionUtils.permission(getContext(), Arrays.asList(permissions), new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                            }

                            @Override
                            public void onDenied() {
                                QLoveToast.showCenterToast("手机定位权限没有开启，请到设置界面去设置");
                            }
                        });
                    }
                } else if (location.getErrorCode() == 13) {
                    gpsOff();
                }
            }
        };

        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 使用高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode at a 2000 ms interval with no cache. Updates keep coming until
        // locationSuccess or gpsOff calls stopLocation.
        option.setOnceLocation(false);

        // 获取位置描述信息（逆向地理编码）
        option.setNeedAddress(true);

        option.setGpsFirst(false);
        option.setLocationCacheEnable(false);
        option.setInterval(2000);

        mLocationClient.setLocationOption(option);
        // 设置定位监听 并启动定位
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    private void locationSuccess(AMapLocation aMapLocation) {
        // Stops after the first successful fix, so later screens read this one stored location.
        mLocationClient.stopLocation(); //定位成功后关闭定位
        SettingManager.getInstance().setLatitude(aMapLocation.getLatitude());
        SettingManager.getInstance().setLongitude(aMapLocation.getLongitude());
        SettingManager.getInstance().setCity(aMapLocation.getCity());
        // The same coordinates and city are also handed to LocationResolver, then a true
        // ReceiveLocationEvent tells subscribers a location is available.
        LocationResolver.setBDLocation(this, aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getCity());
        EventBus.getDefault().post(new ReceiveLocationEvent(true));
    }

    private void gpsOff() {
        mLocationClient.stopLocation();
        //未开启GPS 置0
        SettingManager.getInstance().setLatitude(0);
        SettingManager.getInstance().setLongitude(0);
        SettingManager.getInstance().setCity("未知");
        EventBus.getDefault().post(new ReceiveLocationEvent(false));
    }

    private boolean resolveTarget() {
        QuLogUtils.w("resolveTarget pushExtra = " + pushExtra);
        boolean hasResolveTarget = false;
        // A push message takes priority. When one is present, the splash click is not handled on
        // this call and stays pending for a later onStart.
        if(pushExtra != null) {
            hasResolveTarget = true;
            PushUtils.onClickPushNotification(this, pushExtra);
            // Cleared after handling so later onStart calls don't open the push target again.
            pushExtra = null;
        }
        if(hasResolveTarget) {
            return hasResolveTarget;
        }
        //处理闪屏
        QuLogUtils.w("resolveTarget splashClickBean = ");
        if(splashClickBean != null) {
            hasResolveTarget = true;
            SplashHelper.handleSplashClick(splashClickBean, this);
            splashClickBean = null;
        }
        return hasResolveTarget;
    }

    @Override
    public void showOpenLiveGuide(boolean isShow) {
        // Shows or hides the guide image. Each showing counts toward the stored show count, and
        // the presenter is told the new state.
        ViewUtils.setGone(binding.ivOpenGuide, !isShow);
        if (isShow) {
            SPDataHelper.addOpenLiveGuideShowTimes();
        }
        if (mPresenter != null) {
            mPresenter.isShowLiveGuide(isShow);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Hides the guide when the screen stops. This also reports false to the presenter.
        showOpenLiveGuide(false);
    }

    private void troToBindUserIdToBugly() {
        String userId;
        // Crash reports are tagged with the account id when logged in. Otherwise they use the id
        // returned by InnoMain.getluid.
        if (QuAccountManager.getInstance().isLogin()) {
            userId = QuAccountManager.getInstance().getUserId();
        } else {
            userId = InnoMain.getluid(ApplicationUtils.getApplication());
        }
        QuLogUtils.d("troToBindUserIdToBugly userId is:" + userId);
        CrashReport.setUserId(userId);
    }

    protected void setStatusBar() {
        // The mine tab gets light status-bar text. Every other tab, including null before the
        // first switch, gets dark text. The bar is transparent in both cases.
        if (mCurBottomTab == BottomTab.kBTMine) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .statusBarColor(com.valrotor.stream.R.color.biz_live_transparent).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(com.valrotor.stream.R.color.biz_live_transparent).init();
        }
    }

    private RoomStayShortQuitView roomStayShortQuitView;

    @Override
    public void showRoomStayShortQuitView(OnRoomStayShortQuitEvent event) {
        // The null checks guard against calls arriving when no context or container is available.
        if (getContext() == null || binding.rlContainer == null) {
            return;
        }
        // Adds the view pinned to the container bottom only if none is shown, so repeated show
        // events don't stack views. A hide event removes it and clears the reference.
        if (event.isShow() && roomStayShortQuitView == null) {
            roomStayShortQuitView = new RoomStayShortQuitView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            roomStayShortQuitView.setAnchorId(event.getAnchorId());
            roomStayShortQuitView.setElevation(ScreenUtils.dip2px(6.0F));
            binding.rlContainer.addView(roomStayShortQuitView, params);
        } else if (!event.isShow() && roomStayShortQuitView != null) {
            binding.rlContainer.removeView(roomStayShortQuitView);
            roomStayShortQuitView = null;
        }
    }

    /**
     * 判断是否需要弹出支付宝认证弹窗
     */
    private void checkToAlipayCertifyDialogFragment() {
        // The certification dialog is only considered once the privacy dialog has been displayed.
        boolean declarationShown = SPDataHelper.getAppPrivacyDialogHasDisplayed();
        if (declarationShown) {
            showAlipayCertifyDialog();
        }
    }

    private void showAlipayCertifyDialog() {
        if (QuAccountManager.getInstance().isLogin() && AlipayCertifyManager.getInstance().isNeedShowGuideDialog()) {
            forceShowAlipayCertifyDialog();
        }
    }

    private void forceShowAlipayCertifyDialog() {
        // Drops any current dialog and builds a new one, so the close button and confirm action
        // here don't carry over into reused dialogs.
        dismissCustomDialog();
        mCustomDialog = new CustomDialog(this);
        mCustomDialog.setTitle("主播认证全新升级");
        mCustomDialog.setContent(AlipayCertifyManager.getInstance().getAuthAnchorAlipayGuideTips());
        mCustomDialog.setConfirm("立即认证");
        mCustomDialog.setCancelGone();
        mCustomDialog.setCloseVisible();
        mCustomDialog.setOnConfirmClickListener(v-> {
            Intent intent = new Intent(getContext(), AlipayCertifyActivity.class);
            startActivity(intent);
            dismissCustomDialog();
        });
        mCustomDialog.show();
    }

    private void dismissCustomDialog() {
        // Dismisses only if showing, and always clears the field, so the next dialog method
        // creates a fresh CustomDialog.
        if (mCustomDialog != null) {
            if (mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            mCustomDialog = null;
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away; a dialog still showing when its
        // activity is destroyed leaks its window.
        dismissCustomDialog();
        super.onDestroy();
    }
}
