/*
 * Static access point for the login UI. It fetches the bridge and provider services from
 * QKServiceManager and builds on them to offer login checks, URL and login-way lookups with
 * fallbacks, password validation and toasts. Every lookup goes through the service manager again
 * on each call instead of being cached.
 */
package com.norvarel.open.biz.login.ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.norvarel.open.biz.login.ui.ILoginUiProvider;
import com.norvarel.open.biz.login.util.LoginKitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * UI相关工具类
 */
public class LoginUiUtils {

    /**
     * 获得业务服务
     */
    public static ILoginUiBridge getService() {
        return QKServiceManager.get(ILoginUiBridge.class);
    }

    /**
     * 获得业务配置
     */
    public static ILoginUiProvider getProvider() {
        return QKServiceManager.get(ILoginUiProvider.class);
    }

    /**
     * 检查是否登录了
     */
    public static boolean hasLogin() {
        // A user counts as logged in only when the bridge's user info carries a non-empty token.
        // getUserInfo() must return non-null.
        String token = getService().getUserInfo().getToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * 获得帮助链接
     */
    public static String getHelpUrl() {
        String url =  getProvider().getHelpUrl();
        // An empty or null provider URL falls back to the literal "help_url"; getClauseUrl uses
        // "clause_url" the same way.
        return TextUtils.isEmpty(url) ? "help_url" : url;
    }

    /**
     * 获得用户协议链接
     */
    public static String getClauseUrl() {
        String url =  getProvider().getClauseUrl();
        return TextUtils.isEmpty(url) ? "clause_url" : url;
    }

    /**
     * 检查密码是否有效
     * @param checkLen 是否检查长度
     */
    public static boolean checkPwdValid(Activity activity, String pwd, boolean checkLen) {
        // Checks run in order and stop at the first failure: empty, then too short (under 6, only
        // when checkLen is true), then whitespace. Each failure shows its own toast and returns
        // false.
        if (TextUtils.isEmpty(pwd)) {
            showToast(activity, "密码不能为空");
            return false;
        }
        if (checkLen && pwd.length() < 6) {
            showToast(activity, "密码长度太短，至少6位");
            return false;
        }
        if (LoginKitUtils.hasWhiteSpace(pwd)) {
            showToast(activity, "密码不能包含空格");
            return false;
        }
        return true;
    }


    /**
     * 显示Toast
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用相同的错误提示
     */
    public static void showToast(Context context, Throwable throwable){
        showToast(context, throwable, "连接失败，请稍后重试");
    }

    /**
     * throwable没有消息就用s2
     */
    public static void showToast(Context context, Throwable throwable, String s2) {
        // A null throwable or one with an empty message falls back to s2.
        String message = (throwable != null && !TextUtils.isEmpty(throwable.getMessage()))
                ? throwable.getMessage() : s2;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static List<String> getLoginWays() {
        ArrayList<String> loginWays = getProvider().getLoginWays();
        // Never returns null. A non-null provider list is returned as the same object, so changes
        // to it affect the provider's list.
        return loginWays == null ? new ArrayList<>() : loginWays;
    }

    public static List<String> getOtherWays() {
        ArrayList<String> loginWays = getProvider().getOtherWays();
        return loginWays == null ? new ArrayList<>() : loginWays;
    }

    public static String getDefaultLoginWay() {
        String loginWay = getProvider().getDefaultLoginWay();
        return loginWay == null ? "" : loginWay;
    }
}
