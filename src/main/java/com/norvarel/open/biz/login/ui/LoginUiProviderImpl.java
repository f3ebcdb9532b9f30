/*
 * Answers the login screens' questions about ways to sign in, texts, links and art. Phone-code
 * login is the default, password login is the second way, and WeChat is listed as another way.
 * Among the int resource getters, only the highlight colour returns a real resource. The rest
 * return 0, so the screen's defaults are used.
 */
package com.norvarel.open.biz.login.ui;

import android.content.pm.ApplicationInfo;

import com.minoto.biz.base.utils.WebUtils;
import com.norvarel.framework.core.common.App;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's look of the login screens: phone-code and password login, WeChat as the other way,
 * the module's own art (0 means "use the default").
 */
public class LoginUiProviderImpl implements ILoginUiProvider {

    @Override
    public ArrayList<String> getLoginWays() {
        // Each call returns a fresh list, so a caller that changes it does not affect later calls.
        return new ArrayList<>(Arrays.asList(TEL_LOGIN, ACCOUNT_LOGIN));
    }

    @Override
    public ArrayList<String> getOtherWays() {
        return new ArrayList<>(Arrays.asList(WECHAT_LOGIN));
    }

    @Override
    public int getLoginBackground() {
        return 0;
    }

    @Override
    public int getAppLogo() {
        return 0;
    }

    @Override
    public String getAppName() {
        // The name shown is the installed app's label, read through PackageManager from the
        // application info.
        ApplicationInfo info = App.get().getApplicationInfo();
        return String.valueOf(App.get().getPackageManager().getApplicationLabel(info));
    }

    /** False: the close button sits on the right. */
    @Override
    public boolean getClosePosition() {
        return false;
    }

    @Override
    public int getCloseImage() {
        return 0;
    }

    @Override
    public String getDefaultLoginWay() {
        return TEL_LOGIN;
    }

    @Override
    public String getNoCaptchaTip() {
        return "1. 请确认手机号填写正确\n2. 请检查短信是否被手机安全软件拦截\n3. 运营商网络繁忙时短信可能延迟，请稍后重试";
    }

    @Override
    public String getClauseUrl() {
        // This is the same user-agreement page that LoginUiBridgeImpl opens for clause type 1.
        return WebUtils.getDomain() + WebUtils.H5_USER_AGREEMENT;
    }

    @Override
    public String getHelpUrl() {
        // The empty help link matches showHelp returning false.
        return "";
    }

    @Override
    public String getPrivacyUrl() {
        // This is the same privacy page that LoginUiBridgeImpl opens for clause type 5.
        return WebUtils.getDomain() + WebUtils.H5_PRIVACY_AGREEMENT;
    }

    @Override
    public boolean showHelp() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        // Follows the app-wide debug flag rather than a login-specific one.
        return App.isDebug();
    }

    @Override
    public int getEditCursor() {
        return 0;
    }

    @Override
    public int getSmsCaptchaBottomLine() {
        return 0;
    }

    @Override
    public int getImageCaptchaBorderLine() {
        return 0;
    }

    @Override
    public int getHighLightTextColor() {
        // The one resource getter here whose value is not 0.
        return R.color.login_light_color;
    }

    @Override
    public int getLoginButtonBackground() {
        return 0;
    }

    @Override
    public int getFastLoginDrawable() {
        return 0;
    }

    @Override
    public String getFastLoginTitle() {
        return "";
    }

    @Override
    public int getLoadingIcon() {
        return 0;
    }

    @Override
    public int getLoginButtonTextColor() {
        return 0;
    }

    @Override
    public int getAccountLoginText() {
        return 0;
    }
}
