/*
 * Hosts a non-swipeable pager of login pages and sends each login request through LoginKit, with
 * every result going to the shared handlers onLoginSuccess and onLoginFailed. The static start
 * helpers pack intent extras. doBeforeInit reads the extras and registers with EventBus,
 * initWidgets builds the adapter from the configured login ways, setListener wires the pager and
 * adapter callbacks, and doAfterInit picks the opening page from the saved login type, fast-login
 * availability and defaultWay. currentLoginWay is shared state: page selection, doAfterInit,
 * onResume, a forced jump to page 0 and a failed fast login all write it, and the success, failure
 * and close reports use it as an index into ReportUtil.PAGES. EventBus events from other screens
 * can finish the page, switch pages or submit a captcha, and onDestroy unregisters the
 * subscription.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.ui.dialog.CommonDialogBuilder;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.adapter.LoginPagerAdapter;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.base.LoginNetNoticeDialog;
import com.norvarel.open.biz.login.ui.config.LoginHelper;
import com.norvarel.open.biz.login.ui.config.LoginUiConfig;
import com.norvarel.open.biz.login.ui.event.CaptchaInputEvent;
import com.norvarel.open.biz.login.ui.event.CaptchaSwitchLoginWayEvent;
import com.norvarel.open.biz.login.ui.event.LoginErrorEvent;
import com.norvarel.open.biz.login.ui.event.LoginFinishEvent;
import com.norvarel.open.biz.login.ui.holder.OnLoginClickListener;
import com.norvarel.open.biz.login.ui.receiver.LoginSmsReceiver;
import com.norvarel.open.biz.login.ui.report.Report;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.LoginViewPager;
import com.norvarel.open.biz.login.ui.widget.SwitchScroller;
import com.norvarel.open.biz.login.ui.widget.click.ViewClickEffectListener;
import com.norvarel.qukan.pop.DialogManager;
import com.norvarel.qukan.pop.QKPageConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面，可在多种登录方式之间切换。
 */
public class JFLoginActivity extends LoginBaseActivity implements QKPageConfig.TargetView,View.OnClickListener {

    /**
     * Paging is turned off in initWidgets, so this pager only changes page through setCurrentItem
     * calls, never by the user swiping.
     */
    LoginViewPager vpLogin;
    /**
     * ivClose and ivCloseLeft always get the same image, and doAfterInit makes only one of them
     * visible, chosen by the provider's getClosePosition.
     */
    ImageView ivClose;
    ImageView ivCloseLeft;

    /**
     * Fetched lazily on the first captcha request and then reused.
     */
    private FragmentManager fragmentManager;
    /**
     * The captcha fragment currently added over rl_login_content, or null; onGetCaptcha removes it
     * before adding a new one, so at most one is added at a time.
     */
    private CaptchaFragment captchaFragment;

    private String defaultWay; // 自动跳转到此登录方式
    private boolean isHideOther; // 是否屏蔽其他方式跳转
    private boolean isHideGuestTips;  // 是否隐藏游客模式的提示
    /**
     * Read from the "from" extra and set to an empty string when that extra is missing or empty,
     * so it is never null after doBeforeInit.
     */
    private String pageFrom;
    private boolean toTelNoAnim; // 直接跳转到手机登录页面
    /**
     * Read from the "login_target_page" extra; only the exact value "register" forces page 0, and
     * only when the adapter has exactly LOGIN_WAY_TOTAL_NUMBER pages.
     */
    private String pageTarget;
    /**
     * Holds the extras of the launching intent; null when the activity was started without extras,
     * which also skips the block in finish().
     */
    private Bundle getBundle; // 启动参数
    private LoginSmsReceiver mSmsReceiver;

    public static final int STRICT_LOGIN_TEL = 101; // 仅支持手机登录
    public static final int STRICT_LOGIN_WECHAT = 102; // 仅支持微信登陆

    public static final String FROM_TYPE_DEFAULT = "normal"; // 默认来源

    /**
     * Created in initWidgets, so the null checks in callbacks and helpers guard against calls that
     * come before widget setup.
     */
    private LoginPagerAdapter adapter;
    private boolean withSkipBtn = false;
    /**
     * Stays -1 until doAfterInit or a page selection sets it; once set, it is used as an index
     * into ReportUtil.PAGES and LoginPagerAdapter.LOGIN_WAY_NAME.
     */
    private int currentLoginWay = -1;
    /**
     * Compared with adapter.getCount(); the forced jump to page 0 for toTelNoAnim or a register
     * target happens only when exactly this many pages exist.
     */
    private static final int LOGIN_WAY_TOTAL_NUMBER = 3;
    private LoginNetNoticeDialog loginNetNoticeDialog;
    /**
     * Read from the "callback_code" extra; any value other than -1 makes onLoginSuccess call
     * LoginUiKit.callback with it.
     */
    private int backcode = -1;
    /**
     * Read from the "auto_login_way" extra; the value 1 starts a WeChat login on the first
     * onResume.
     */
    private int autoLoginWay = -1;
    /**
     * Cleared after the automatic WeChat login so that later onResume calls do not start another
     * one.
     */
    private boolean isFirst = true; // 第一次进入Activity

    /**
     * Maps server error codes to the confirm-button text of the error dialog; handleLoginError
     * shows the dialog only for codes found here.
     */
    public static final SparseArray<String> POSITIVE_BTN_TEXT = new SparseArray<>();
    public static final int LOGIN_CODE_PWD_ERR = 40105; // 密码错误
    public static final int LOGIN_CODE_NO_USER = 40121; // 用户不存在
    public static final int LOGIN_CODE_INACTIVATED = 40122; // 用户被冻结

    /**
     * These login-type strings, together with "fast_login", are saved under key_login_type on
     * success, and doAfterInit compares the saved value against them to pick the opening page.
     */
    public static final String INNO_TEL_LOGIN = "tel_login";
    public static final String INNO_ACCOUNT_LOGIN = "account_login";
    public static final String WECHAT_LOGIN = "wechat_login";
    /**
     * Index into LoginPagerAdapter.LOGIN_WAY_NAME whose name is used when the configured login-way
     * list is empty.
     */
    public static final int DEFAULT_LOGIN_WAY = 0;
    static {
        POSITIVE_BTN_TEXT.put(LOGIN_CODE_PWD_ERR, "找回密码");
        POSITIVE_BTN_TEXT.put(LOGIN_CODE_NO_USER, "免注册登录");
        POSITIVE_BTN_TEXT.put(LOGIN_CODE_INACTIVATED, "联系客服");
    }

    public static final SparseArray<String> INTERRUPT_JUMP_PAGE = new SparseArray<>();

    /**
     * 启动登录页
     *
     * @param context
     * @param callbackCode 不为 -1 时登录成功后回调
     */
    public static void start(Context context, int callbackCode) {
        // An autoLoginWay of -1 means no WeChat login is started automatically on the first
        // resume.
        start(context, callbackCode, -1);
    }

    /**
     * 启动登录页
     * callbackCode: 不为 -1 时登录成功后回调
     * autoLoginWay: 为 1 时首次进入页面自动发起微信登录
     *
     * @param context
     */
    public static void start(Context context, int callbackCode, int autoLoginWay) {
        Intent intent = new Intent(context, JFLoginActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws at startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("callback_code", callbackCode);
        intent.putExtra("auto_login_way", autoLoginWay);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        // Passes "normal", the same value as FROM_TYPE_DEFAULT, as the page source.
        start(context, "normal");
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param defaultWay 自动跳转到此登录方式
     * @param isHideOther 是否屏蔽其他方式跳转
     */
    public static void startActivity(Context context, String defaultWay, boolean isHideOther) {
        Intent intent = new Intent(context, JFLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("default_way", defaultWay);
        intent.putExtra("is_hide_other", isHideOther);
        context.startActivity(intent);
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param defaultWay 自动跳转到此登录方式
     * @param isHideOther 是否屏蔽其他方式跳转
     * @param isHideGuestTips 是否隐藏游客模式的提示
     */
    public static void startActivity(Context context, String defaultWay, boolean isHideOther, boolean isHideGuestTips) {
        Intent intent = new Intent(context, JFLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("default_way", defaultWay);
        intent.putExtra("is_hide_other", isHideOther);
        intent.putExtra("is_hide_guest_tips", isHideGuestTips);
        context.startActivity(intent);
    }

    /**
     * No NEW_TASK flag is added because a result is expected; onLoginSuccess sets RESULT_OK, which
     * the caller receives under requestCode.
     */
    public static void startActivityForResultNew(Activity activity, String defaultWay, boolean isHideOther, int requestCode) {
        Intent intent = new Intent(activity, JFLoginActivity.class);
        intent.putExtra("default_way", defaultWay);
        intent.putExtra("is_hide_other", isHideOther);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param from 页面来源
     */
    public static void start(Context context, String from) {
        // Defaults to not jumping straight to the phone page; the chained overload also defaults
        // to no skip button.
        start(context, from, false);
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param from 页面来源
     * @param toTelLoginImmediate 直接跳转到手机登录页面
     */
    public static void start(Context context, String from, boolean toTelLoginImmediate) {
        start(context, from, toTelLoginImmediate, false);
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param from 页面来源
     * @param toTelLoginImmediate 直接跳转到手机登录页面
     * @param withSkip 是否带跳过按钮
     */
    public static void start(Context context, String from, boolean toTelLoginImmediate, boolean withSkip) {
        Intent intent = new Intent(context, JFLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("to_tel_login_immediate_key", toTelLoginImmediate);
        intent.putExtra("with_skip", withSkip);
        context.startActivity(intent);
    }

    public LoginViewPager getVpLogin() {
        return vpLogin;
    }

    public int getCurrentLoginWay() {
        return currentLoginWay;
    }

    public void setCurrentLoginWay(int currentLoginWay) {
        this.currentLoginWay = currentLoginWay;
    }

    /**
     * Filled by initLoginWays before the adapter is built, and never left empty.
     */
    private List<String> loginWays;
    @Override
    public int getLayoutView() {
        return R.layout.account_activity_login_switch;
    }

    @Override
    public void doBeforeInit() {
        super.doBeforeInit();
        EventBus.getDefault().register(this);

        getBundle = getIntent().getExtras();
        if (getBundle != null) {
            pageFrom = getBundle.getString("from", "");
            backcode = getBundle.getInt("callback_code", -1);
            defaultWay = getBundle.getString("default_way", "");
            isHideOther = getBundle.getBoolean("is_hide_other", false);
            isHideGuestTips = getBundle.getBoolean("is_hide_guest_tips", false);
            PreferenceUtil.setParam(this, "is_hide_other", isHideOther);
            autoLoginWay = getBundle.getInt("auto_login_way", -1);
        }

        if (TextUtils.isEmpty(pageFrom)) {
            pageFrom = "";
        }

        // Reads the extras that onNewIntent also rereads; callback_code, default_way and the other
        // bundle values are read only here, at first creation.
        initPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initPage(getIntent());
        changeTelPageIfNeed();
    }

    /**
     * 跳转手机页面
     */
    private void changeTelPageIfNeed() {
        // Jumps to page 0 without animation when the new intent asks for the phone page or a
        // register target; returns silently if the pager or adapter is not built yet.
        boolean targetRegister = isTargetRegister(pageTarget);
        if(null == vpLogin) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() == LOGIN_WAY_TOTAL_NUMBER && (toTelNoAnim || targetRegister)) {
            vpLogin.setCurrentItem(0, false);
        }
    }

    /**
     * A null intent leaves toTelNoAnim, pageTarget and withSkipBtn unchanged.
     */
    public void initPage(Intent intent) {
        if (intent != null) {
            toTelNoAnim = intent.getBooleanExtra("to_tel_login_immediate_key", false);
            pageTarget = intent.getStringExtra("login_target_page");
            withSkipBtn = intent.getBooleanExtra("with_skip", false);
        }
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        ivClose.setOnTouchListener(new ViewClickEffectListener());
        ivCloseLeft.setOnTouchListener(new ViewClickEffectListener());

        // Must run before the adapter is created, because the adapter is built from loginWays.
        initLoginWays();
        adapter = new LoginPagerAdapter(this, loginWays);
        vpLogin.setAdapter(adapter);
        vpLogin.setPagingEnabled(false);
        // Must come after setAdapter on the same pager; if the reflection fails, the pager keeps
        // its default scroller.
        modifyViewPagerIfCan(vpLogin);

        showUserModeTips();
    }

    /**
     * 显示游客模式提示文案
     */
    private void showUserModeTips() {
        // Callers can hide the guest warning with the is_hide_guest_tips extra; otherwise it shows
        // only when the current user reports guest mode.
        if (isHideGuestTips) {
            return;
        }
        UserModel userInfo = LoginUiUtils.getService().getUserInfo();
        if (userInfo != null && userInfo.isGuestMode()) {
            CommonDialogBuilder builder = new CommonDialogBuilder(this);
            builder.setMessage("您正以游客模式游玩，如果登录已注册账号，游客账号的金币资产将消失。如果希望保留资产，请以新手机号或微信号登录。");
            // The confirm button has no action of its own; tapping it only closes the dialog.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveBackgroundResource(R.drawable.account_dialog_positive_btn_bg);
            builder.show();
        }
    }

    private void initLoginWays() {
        loginWays = LoginUiUtils.getLoginWays();
        // When no login ways are configured, the default way's name is added to the returned list,
        // so the adapter always has at least one page.
        if (loginWays.size() == 0) {
            loginWays.add(LoginPagerAdapter.LOGIN_WAY_NAME[DEFAULT_LOGIN_WAY]);
        }
    }

    /**
     * Quintic ease-out f(t) = (t-1)^5 + 1: f(0)=0 and f(1)=1, and at t=0.5 it gives 1 - 0.03125 =
     * 0.96875, so most of a page switch happens early.
     */
    private static final Interpolator sInterpolator =
            new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            };

    /**
     * Uses reflection to replace ViewPager's private mScroller with a SwitchScroller built on
     * sInterpolator; any failure is only printed, and paging still works with the stock scroller.
     */
    private void modifyViewPagerIfCan(LoginViewPager vp) {
        try {
            SwitchScroller scroller = new SwitchScroller(this, sInterpolator);
            Field interpolatorField = ViewPager.class.getDeclaredField("mScroller");
            interpolatorField.setAccessible(true);
            interpolatorField.set(vp, scroller);
        } catch (NoSuchFieldException ee) {
            ee.printStackTrace();
        } catch (Exception eee) {
            eee.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        // Posted to the pager's message queue, so it runs after the current main-thread work
        // finishes and can override a page chosen earlier during setup.
        vpLogin.post(new Runnable() {
            @Override
            public void run() {
                if (null == vpLogin) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                boolean targetRegister = isTargetRegister(pageTarget);
                if (adapter.getCount() == LOGIN_WAY_TOTAL_NUMBER && (toTelNoAnim || targetRegister)) {
                    vpLogin.setCurrentItem(0, false);
                    if (adapter != null) {
                        // The adapter is told about page 0 10 ms later, in a separate message, not
                        // straight after setCurrentItem.
                        vpLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.selectedPage(0);
                            }
                        }, 10);
                    }
                    // Set directly because ViewPager does not call onPageSelected when the pager
                    // is already on item 0, so the listener would not update it.
                    currentLoginWay = 0;
                }
            }
        });

        vpLogin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentLoginWay in step with the visible page before the adapter is
                // notified and the page-show report is sent.
                currentLoginWay = position;
                if (adapter != null) {
                    adapter.selectedPage(position);
                }
                pageShowReport();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adapter.setOnLoginClickListener(new OnLoginClickListener() {

            @Override
            public void onLoginInAccount(String phoneNumber, String password) {
                loginByPassword(phoneNumber, password);
            }

            // Any existing captcha fragment is removed and a new one added in the same
            // transaction; the back stack entry lets Back remove it, and commitAllowingStateLoss
            // avoids an exception when committing after the state has been saved.
            @Override
            public void onGetCaptcha(String phone) {
                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (captchaFragment != null) {
                    fragmentTransaction.remove(captchaFragment);
                    captchaFragment = null;
                }
                // The source passed here is the static LoginUiConfig.pageFrom, not this activity's
                // pageFrom field.
                captchaFragment = CaptchaFragment.newInstance(phone, LoginUiConfig.pageFrom);
                fragmentTransaction.add(R.id.rl_login_content, captchaFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onWechatLogin() {
                loginByWeChat();
            }

            @Override
            public void onFastLogin() {
                fastLogin();
            }

            @Override
            public void onChangeLoginWay(int loginWay) {
                // The adapter can call back after the activity is gone, so page changes are
                // ignored once it no longer exists.
                if (!ActivityUtil.checkActivityExist(JFLoginActivity.this)) {
                    return;
                }

                if (vpLogin != null) {
                    vpLogin.setCurrentItem(loginWay, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Index 2 is stored before the WeChat login so that the success or failure report for this
        // automatic login uses ReportUtil.PAGES[2].
        if (isFirst && autoLoginWay == 1) {
            currentLoginWay = 2;
            loginByWeChat();
            isFirst = false;
        }
    }

    /**
     * 结束当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCurrentEvent(LoginFinishEvent event) {
        finishCurrent();
    }


    /**
     * 输入验证码后切换登陆方式
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLoginWay(CaptchaSwitchLoginWayEvent event) {
        if (event != null) {
            // The event's loginWay is used directly as a pager index.
            getVpLogin().setCurrentItem(event.loginWay, false);
        }
    }

    /**
     * 输入验证码事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputCapchaEvent(CaptchaInputEvent event) {
        // An empty captcha is ignored; with no network a toast is shown, but the login request is
        // still sent.
        if (!TextUtils.isEmpty(event.captcha)){
            if (!NetworkUtil.isNetworkConnected(this)) {
                LoginUiUtils.showToast(this, "网络尚未连接");
            }

            loginByCaptcha(event.phoneNumber, event.captcha, event.captchaId);
        }
    }

    public void cancelProgressDialog() {
        if (loginNetNoticeDialog != null) {
            loginNetNoticeDialog.cancel();
        }
    }

    /**
     * The phone number is passed on to the failure handler so that a wrong-password dialog can
     * open the find-password page with it.
     */
    private void loginByPassword(final String phoneNumber, final String password) {
        showProgressDialog(2);
        LoginKit.get().loginByPassword(this, phoneNumber, password, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                UserModel userModel = response.data;
                onLoginSuccess(userModel, INNO_ACCOUNT_LOGIN);
            }

            @Override
            public void onFailed(Throwable e) {
                onLoginFailed(e, phoneNumber, INNO_ACCOUNT_LOGIN);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void loginByCaptcha(final String phone, String captcha, int captchaId) {
        showProgressDialog(2);
        // The phone is saved under key_telephone before the request, whatever its outcome.
        PreferenceUtil.setParam(this, "key_telephone", phone);
        LoginKit.get().loginByCaptcha(this, phone, captcha, captchaId, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                UserModel userModel = response.data;
                // A successful captcha login marks the phone as bound and stores it in the model
                // before the shared success handling.
                userModel.setIsbindTel(1);
                userModel.setTelephone(phone);
                onLoginSuccess(userModel, INNO_TEL_LOGIN);
            }

            @Override
            public void onFailed(Throwable e) {
                onLoginFailed(e, "", INNO_TEL_LOGIN);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void loginByWeChat() {
        showProgressDialog(2);
        // On success, the WeChat response is turned into a UserModel holding its token, member id
        // and, when user info is present, its nickname.
        LoginKit.get().loginByWeChat(this, FROM_TYPE_DEFAULT, new IRequestCallback<GeneralResponse<WxUserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<WxUserModel> response) {
                WxUserModel wxUserModel = response.data;

                UserModel userModel = new UserModel();
                userModel.setToken(wxUserModel.getToken());
                userModel.setMemberId(wxUserModel.getMemberId());
                if (wxUserModel.getUserInfo() != null) {
                    userModel.setNickname(wxUserModel.getUserInfo().getNickname());
                }
                onLoginSuccess(userModel, WECHAT_LOGIN);
            }

            @Override
            public void onFailed(Throwable e) {
                onLoginFailed(e, "", WECHAT_LOGIN);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 一键登录
     */
    public void fastLogin() {
        showProgressDialog(2);
        LoginKit.get().fastLogin(this, new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                UserModel userModel = response.data;
                Log.i("qttTag","onSuccess. userModel:"+userModel.toString());
                onLoginSuccess(userModel, "fast_login");
            }

            @Override
            public void onFailed(Throwable e) {
                Log.i("qttTag","onFailed");
                // If the pager or adapter does not exist, the method returns before onLoginFailed,
                // so no toast or failure report is produced.
                if (adapter == null) {
                    return;
                }
                if (null == vpLogin) {
                    return;
                }
                // Falls back to page 0 and sets currentLoginWay first, so the failure report below
                // uses ReportUtil.PAGES[0].
                currentLoginWay = 0;
                vpLogin.setCurrentItem(0, false);
                onLoginFailed(e, "", "fast_login");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Order matters: the login type is saved, the user info updated, the result reported with the
     * current page, the member id synced to InnoMain, RESULT_OK set, the service notified and the
     * logged-in flag stored before any callback code fires. The activity does not finish itself
     * here; finishCurrent does that, for example on a LoginFinishEvent.
     */
    public void onLoginSuccess(UserModel model, String loginType) {
        cancelProgressDialog();

        PreferenceUtil.setParam(this, "key_login_type", loginType);
        LoginUiUtils.getService().updateUserInfo(this, model);
        ReportUtil.loginSuccessReport(ReportUtil.PAGES[currentLoginWay], loginType);
        // 同步给 innosdk
        HashMap<String,Object> map = new HashMap<>(16);
        map.put("member_id",model.getMemberId());
        map.put("action",loginType);
        InnoMain.changeValueMap(map);
        setResult(RESULT_OK);
        LoginUiUtils.getService().onLogin(this, loginType);
        PreferenceUtil.putBoolean(this, "has_logined_flag", true);
        if (this.backcode != -1) {
            LoginUiKit.get().callback(this.backcode, "");
        }
    }

    /**
     * With no network, only the offline toast is shown and no dialog. Otherwise the toast depends
     * on the exception type, and only a LoginApiException that also passes
     * LoginHelper.checkTokenValid goes on to handleLoginError.
     */
    public void onLoginFailed(Throwable e, String phone, String loginType) {
        cancelProgressDialog();

        boolean network = NetworkUtil.isNetworkConnected(getApplicationContext());
        ReportUtil.loginFailReport(ReportUtil.PAGES[currentLoginWay], loginType);
        if (!network) {
            LoginUiUtils.showToast(JFLoginActivity.this, "连接失败，请稍后重试");
            return;
        }

        if (e instanceof LoginErrorException) {
            switch (((LoginErrorException) e).errorCode) {
                case LoginErrorException.USER_CANCEL:
                    LoginUiUtils.showToast(JFLoginActivity.this,"你已取消登录");
                    break;
                case LoginErrorException.WECHAT_NOT_INSTALLED:
                    LoginUiUtils.showToast(JFLoginActivity.this,"你还没有安装微信");
                    break;
                default:
                    LoginUiUtils.showToast(JFLoginActivity.this,e);
                    break;
            }
        } else if (e instanceof LoginApiException) {
            LoginUiUtils.showToast(JFLoginActivity.this, e);
        } else {
            LoginUiUtils.showToast(JFLoginActivity.this, "连接失败，请稍后重试");
        }

        // 展示错误弹框
        if (LoginHelper.checkTokenValid(this, e) && e instanceof LoginApiException) {
           handleLoginError(phone, e);
        }

    }

    /**
     * 处理登录错误
     *
     * @param phone 手机号
     * @param e 错误对象
     */
    private void handleLoginError(String phone, Throwable e) {
        // Closes the keyboard first. A dialog appears only when the code is in POSITIVE_BTN_TEXT
        // and the activity still exists, but a LoginErrorEvent is posted for every
        // LoginApiException. For example, code 40105 gives the "找回密码" dialog plus the event, while
        // a code not in the table gives only the event.
        KeyboardUtil.closeSoftKeyboard(findViewById(android.R.id.content));

        if (e instanceof LoginApiException) {
            LoginApiException apiException = (LoginApiException) e;
            String positiveBtnText = POSITIVE_BTN_TEXT.get(apiException.code);
            if (!TextUtils.isEmpty(positiveBtnText)) {
                if (ActivityUtil.checkActivityExist(this)) {
                    if(apiException.code == LOGIN_CODE_NO_USER){
                        Report.onShow("/page/account_login", "guide.show");
                    }
                    showDialogPrompt(phone, apiException, positiveBtnText);
                }

            }

            // 广播登录错误码
            LoginErrorEvent event = new LoginErrorEvent();
            event.errorCode = apiException.code;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 展示错误弹框
     *
     * @param phone 手机号
     * @param e 错误对象
     * @param confirmText 确定按钮文案
     */
    private void showDialogPrompt(String phone, LoginApiException e, String confirmText) {
        // Action 1 is the cancel button and only reports a close for the no-user code; any other
        // action runs the follow-up chosen by the error code, and codes outside the three known
        // ones do nothing.
        ConfirmResultDialog confirmResultDialog = new ConfirmResultDialog(this);
        confirmResultDialog.setTitle("")
                .setDesc(e.getMessage())
                .setTitleIcon(R.mipmap.account_icon_login_error)
                .setCancelText("取消")
                .setConfirmText(confirmText)
                .setActionListener(action -> {
                    // 1 为取消按钮
                    if (action == 1) {
                        if(e.code == LOGIN_CODE_NO_USER){
                            Report.onShow("/page/account_login", "guide.close");
                        }
                        return;
                    }
                    switch (e.code) {
                        case LOGIN_CODE_PWD_ERR:
                            onLoginPwdError(phone);
                            break;
                        case LOGIN_CODE_NO_USER:
                            if(e.code == LOGIN_CODE_NO_USER){
                                Report.onShow("/page/account_login", "guide.login");
                            }
                            onLoginNotExist();
                            break;
                        case LOGIN_CODE_INACTIVATED:
                            onLoginFrozen();
                            break;
                        default:
                            break;
                    }
                });
        // Shown through DialogManager, not with a direct show() call.
        DialogManager.showDialog(this, confirmResultDialog);
    }

    /**
     * 登录密码错误
     *
     * @param phone
     */
    public void onLoginPwdError(String phone) {
        JFFindPwdActivity.start(this, phone);
    }

    /**
     * 登录用户不存在
     */
    private void onLoginNotExist() {
        // Moves to page 0 without animation when the user does not exist; does nothing if the
        // pager or adapter is not built.
        if (adapter == null) {
            return;
        }
        if (null == vpLogin) {
            return;
        }
        vpLogin.setCurrentItem(0, false);
    }

    /**
     * 登录用户被冻结
     */
    public void onLoginFrozen() {
        LoginUiUtils.getService().toCustomerService(this);
    }

    /**
     * 结束登录页面
     */
    public void finishCurrent(){
        finish();
    }

    /**
     * 页面打点
     */
    private void pageShowReport() {
        // Ignores -1 and any index past LOGIN_WAY_NAME; indexes 0, 1 and 2 send the phone, account
        // and WeChat show reports, and other in-range values send nothing.
        if (currentLoginWay == -1 || currentLoginWay >= LoginPagerAdapter.LOGIN_WAY_NAME.length) {
            return;
        }

        if (currentLoginWay == 0) {
            Report.onShow("/page/tel_login", "tel_login.show");
        } else if (currentLoginWay == 1) {
            Report.onShow("/page/account_login", "account_login.show");
        } else if (currentLoginWay == 2) {
            Report.onShow("/page/wechat_login", "wechat_login.show");
        }

    }

    /**
     * True only for the exact string "register"; null or empty input gives false.
     */
    private boolean isTargetRegister(String target) {
        boolean isTargetRegister = false;
        try{
            if( !TextUtils.isEmpty(target)){
                isTargetRegister = ("register").equals(target);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return isTargetRegister;
    }

    @Override
    public void doAfterInit() {
        super.doAfterInit();

        int background = LoginUiUtils.getProvider().getLoginBackground();
        if (background != 0) {
            View headerView = findViewById(R.id.rl_login_head);
            headerView.setBackgroundResource(background);
            Window window = getWindow();
            // Makes the status bar translucent only when a custom header background is supplied,
            // so the header is drawn under it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        int closeImage = LoginUiUtils.getProvider().getCloseImage();
        if (closeImage != 0) {
            ivCloseLeft.setImageResource(closeImage);
            ivClose.setImageResource(closeImage);
        }

        boolean isLeft = LoginUiUtils.getProvider().getClosePosition();
        if (isLeft) {
            ivCloseLeft.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }

        if (LoginKit.get().shouldWeShowFastLogin()) {
            currentLoginWay = 2;
        } else {
            currentLoginWay = 0;
        }

        String loginType = PreferenceUtil.getString(this, "key_login_type", "");
        List<String> otherWays = LoginUiUtils.getOtherWays();
        if (WECHAT_LOGIN.equals(loginType)) {
            // 上次登录方式为微信登录
            currentLoginWay = 3;
        } else if (loginWays.contains(loginType)) {
            if (LoginKit.get().shouldWeShowFastLogin()) {
                currentLoginWay = 2;
            } else {
                if (INNO_ACCOUNT_LOGIN.equals(loginType)) {
                    currentLoginWay = 1;
                } else {
                    currentLoginWay = 0;
                }
            }
        } else if (otherWays.contains(loginType)) {
            currentLoginWay = 0;
        }

        // 跳转到指定登录方式
        if (!TextUtils.isEmpty(defaultWay)) {
            // getLoginWayIndexByStr returns 0 for unknown names, so a defaultWay never produces -1
            // here.
            currentLoginWay = getLoginWayIndexByStr(defaultWay);
        }

        if (currentLoginWay == 2 && !LoginKit.get().shouldWeShowFastLogin()) {
            currentLoginWay = 0;
        }

        if (currentLoginWay == -1) {
            currentLoginWay = 0;
        }

        vpLogin.setCurrentItem(currentLoginWay, false);
        if (adapter != null) {
            // As in setListener, the adapter is notified 10 ms later instead of immediately; the
            // delayed task reads currentLoginWay when it runs.
            vpLogin.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.selectedPage(currentLoginWay);
                }
            }, 10);
        }

        // 如果是第一个页面则上报
        if (currentLoginWay == 0) {
            pageShowReport();
        }
    }

    /**
     * Linear search over LOGIN_WAY_NAME; a name that is not found, such as "x", returns 0 instead
     * of -1.
     */
    private int getLoginWayIndexByStr(String way) {
        for (int i = 0, length = LoginPagerAdapter.LOGIN_WAY_NAME.length; i < length; i++) {
            if (LoginPagerAdapter.LOGIN_WAY_NAME[i].equals(way)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        // A fast repeated tap returns before the close report and the finish.
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        // Reports the close with the page currently shown, then hides the keyboard before
        // finishing.
        ReportUtil.report(ReportUtil.PAGES[currentLoginWay], "page_close");
        KeyboardUtil.closeSoftKeyboard(ivClose);
        finish();
    }

    @Override
    protected void initSlide() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches the activity while it is
        // being destroyed; the adapter is released as well.
        EventBus.getDefault().unregister(this);

        if(null != adapter){
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        if (getBundle != null) {
            boolean hasLogin = LoginUiUtils.hasLogin();

            String target = "";
            if (currentLoginWay != -1) {
                target = LoginPagerAdapter.LOGIN_WAY_NAME[currentLoginWay];
            }

        }
        // Resets key_select_num to 0 on every finish, whether or not the activity was started with
        // extras.
        PreferenceUtil.setParam(this, "key_select_num", 0);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showProgressDialog(int type) {

    }

    /**
     * The key this page returns through QKPageConfig.TargetView.
     */
    @Override
    public String getTargetViewKey() {
        return "login";
    }
}
