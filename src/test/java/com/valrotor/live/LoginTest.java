package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.LoginKit;
import com.valrotor.live.activity.InitActivity;
import com.norvarel.framework.core.common.App;
import com.minoto.biz.base.utils.SpiUtils;
import com.norvarel.open.biz.login.ui.activity.JFBindTelActivity;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.activity.JFModifyPwdActivity;
import com.norvarel.open.biz.login.ui.base.LoginForceDialog;
import com.norvarel.open.biz.login.ui.base.LoginNetNoticeDialog;
import com.norvarel.qukan.pop.DialogManager;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.live.activity.SettingActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** SMS login from the Mine tab and a phone bound; in settings a password change, logout, and login with the new password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000002";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void currentApplication() throws Exception {
        // App.get() keeps the first Application it saw; each test runs in a new one (a phone has just one).
        Field app = App.class.getDeclaredField("sApp");
        app.setAccessible(true);
        app.set(null, null);
        LiveConfig.isSilentLoginSuccess = false; // as in a new process
    }

    /** Screens a test opened; closed after it. A login page left open hears the next test's code entry (an EventBus
     * event) and logs in with it first now and then, into its own, old application. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void smsLoginFromMineTab() throws Exception {
        // The app's double-tap guards keep click times in static maps, which outlive one test; a minute later
        // a first tap is a first tap again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        QuAccountManager.getInstance().logout();
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(com.valrotor.live.app.R.id.bottom_nav_btn_mine).performClick();
        AppTestSupport.layout(main.getWindow().getDecorView());
        main.findViewById(com.minoto.biz.persional.R.id.tvLogin).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertNotNull("login opened", toLogin);
        assertEquals(JFLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = open(JFLoginActivity.class, toLogin);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        login.findViewById(R.id.tv_other_way_wechat).performClick();
        assertTrue("WeChat is not installed here", AppTestSupport.waitFor(
                () -> "你还没有安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        EditText phone = login.findViewById(R.id.edt_login_phone);
        phone.setText(PHONE);
        login.findViewById(R.id.tv_get_captcha).performClick();
        String sent = sentCode(login, PHONE);

        EditText code = login.findViewById(R.id.edt_login_captcha);
        code.setText("000000".equals(sent) ? "111111" : "000000");
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue("wrong code refused", AppTestSupport.waitFor(
                () -> "wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(QuAccountManager.getInstance().isLogin());

        code.setText(sent);
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue("logged in", AppTestSupport.waitFor(() -> QuAccountManager.getInstance().isLogin()));
        assertEquals("1002", QuAccountManager.getInstance().getUserId());
        assertTrue("Mine shows the user", AppTestSupport.waitForText(main, "User 2"));

        // Binding a phone, as the noble and fans-group panels ask for through the host bridge.
        QuAccountManager.getInstance().toBindPhone(main);
        Intent toBind = shadowOf(main).getNextStartedActivity();
        assertEquals(JFBindTelActivity.class.getName(), toBind.getComponent().getClassName());
        Activity bind = Robolectric.buildActivity(JFBindTelActivity.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.edt_bind_phone)).setText("13800000009");
        bind.findViewById(R.id.tv_get_captcha).performClick();
        ((EditText) bind.findViewById(R.id.edt_bind_captcha)).setText(sentCode(bind, "13800000009"));
        bind.findViewById(R.id.btn_confirm).performClick();
        assertTrue("phone bound", AppTestSupport.waitFor(
                () -> bind.isFinishing() && "13800000009".equals(backend.state().users.get(1002L).phone)));
    }

    @Test
    public void changePasswordLogoutAndLoginWithIt() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        AppTestSupport.loginAs(backend, 1001);
        String token = QuAccountManager.getInstance().getToken();
        // The Mine menu lists settings for a logged-in user only in app mode (LiveConfig.isInApp); the
        // program never sets that mode, so settings are opened through the app bridge the menu calls.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpiUtils.getIAppBridgeInterface().goToSetting(host);
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();

        setting.findViewById(R.id.rl_account).performClick();
        Activity modify = Robolectric.buildActivity(JFModifyPwdActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.edt_find_phone)).setText("13800000001");
        modify.findViewById(R.id.tv_get_captcha).performClick();
        ((EditText) modify.findViewById(R.id.edt_find_captcha)).setText(sentCode(modify, "13800000001"));
        ((EditText) modify.findViewById(R.id.edt_find_new_pwd)).setText("abc12345");
        modify.findViewById(R.id.btn_confirm).performClick();
        assertTrue("password set", AppTestSupport.waitFor(modify::isFinishing));

        setting.findViewById(R.id.setting_exit_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_id).performClick();
        assertTrue("logged out", AppTestSupport.waitFor(() -> !QuAccountManager.getInstance().isLogin()));
        assertTrue("server session ended", AppTestSupport.waitFor(() -> backend.state().userByToken(token) == null));

        QuAccountManager.getInstance().login(host);
        Activity login = open(JFLoginActivity.class, shadowOf(host).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        login.findViewById(R.id.tv_to_pwd_login).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View page = pageOf(login.findViewById(R.id.tv_to_phone_login));
        ((EditText) page.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.edt_login_pwd)).setText("123456");
        page.findViewById(R.id.btn_confirm).performClick();
        assertTrue("old password refused", AppTestSupport.waitFor(
                () -> "wrong phone number or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        ((EditText) page.findViewById(R.id.edt_login_pwd)).setText("abc12345");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // typing takes a while; quicker taps count as double taps
        page.findViewById(R.id.btn_confirm).performClick();
        assertTrue("logged in", AppTestSupport.waitFor(() -> QuAccountManager.getInstance().isLogin()));
        assertEquals("1001", QuAccountManager.getInstance().getUserId());
    }

    @Test
    public void silentLoginAtStartChecksTheSavedSession() throws Exception {
        // The passport kept the session of an earlier login; the live account has none, so InitActivity asks the
        // backend (userfields/getinfo) whether that session still holds.
        QuAccountManager.getInstance().logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        passwordLogin();
        backend.state().tokens.clear(); // the session expired on the server
        Robolectric.buildActivity(InitActivity.class, new Intent()).setup();
        // The refusal drops the saved session.
        assertTrue(AppTestSupport.waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_kit", 0).getString("token", "").isEmpty()));
        assertFalse("a refused token leaves the user logged out", QuAccountManager.getInstance().isLogin());

        passwordLogin();
        InitActivity init = Robolectric.buildActivity(InitActivity.class, new Intent()).setup().get();
        assertTrue("logged in at start", AppTestSupport.waitFor(() -> QuAccountManager.getInstance().isLogin()));
        assertEquals("1001", QuAccountManager.getInstance().getUserId());
        ShadowLooper.idleMainLooper(9100, TimeUnit.MILLISECONDS);
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(init).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeHiddenByAForcedDialogShowsAgainWhenThatCloses() throws Exception {
        Activity login = open(JFLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), JFLoginActivity.class));
        LoginNetNoticeDialog notice = new LoginNetNoticeDialog(login);
        DialogManager.showDialog(login, notice);
        LoginForceDialog forced = new LoginForceDialog(login);
        DialogManager.showDialog(login, forced);
        assertFalse("hidden under the forced dialog", notice.isShowing());
        forced.cancel();
        assertTrue("the notice is back", AppTestSupport.waitFor(notice::isShowing));
        notice.cancel();
    }

    /** The code the backend sent, once the page counts down to the next one: the app has the reply. */
    private static String sentCode(Activity page, String phone) throws InterruptedException {
        TextView button = page.findViewById(R.id.tv_get_captcha);
        assertTrue("code sent", AppTestSupport.waitFor(() -> button.getText().toString().endsWith("s后重新获取")));
        return backend.state().smsCode(phone);
    }

    /** A password login of the passport alone (it saves the session), as an earlier run of the app left it. */
    private static void passwordLogin() throws InterruptedException {
        boolean[] done = new boolean[1];
        LoginKit.get().loginByPassword(RuntimeEnvironment.getApplication(), "13800000001", "123456",
                new IRequestCallback<GeneralResponse<UserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<UserModel> response) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailed(Throwable error) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        assertTrue(AppTestSupport.waitFor(() -> done[0]));
    }

    /** The login page (a child of the ViewPager) holding v. */
    private static View pageOf(View v) {
        while (!(v.getParent() instanceof ViewPager)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
