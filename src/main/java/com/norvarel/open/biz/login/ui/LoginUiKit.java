/*
 * Starting point for the login UI: its methods open the login, registration, phone-binding,
 * change-phone, password and WeChat binding screens, and run logout. A lazily created single
 * instance holds one login callback and one bind-phone callback. The methods that launch those
 * screens store the callback and pass an integer code along, so that callback(code, data) can
 * later route the result to it. WeChat binding finishes when the host passes its activity result
 * to onActivityResult, which sends the bind request and updates the stored user. Unbinding goes
 * through a dialog first, and request outcomes are reported as toasts.
 */
package com.norvarel.open.biz.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.activity.BindPhonenumWarningDialog;
import com.norvarel.open.biz.login.ui.activity.ChangeBindDialog;
import com.norvarel.open.biz.login.ui.activity.JFBindTelActivity;
import com.norvarel.open.biz.login.ui.activity.JFBindWechatActivity;
import com.norvarel.open.biz.login.ui.activity.JFChangeBindPhonenumActivity;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.activity.JFModifyPwdActivity;
import com.norvarel.open.biz.login.dialog.LoginBaseDialog;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.qukan.pop.DialogManager;

/**
 * 登录模块UI入口
 */
public class LoginUiKit {
    public interface AutoLoginWay {
        int login_by_wx = 1;
    }

    // 绑定手机号
    private static final int CALLBACK_CODE_BINDPHONE = 1;
    // 登录
    private static final int CALLBACK_CODE_LOGIN = 2;

    /**
     * Only one callback of each kind is held. A later toLogin or toBindPhone call replaces the
     * earlier one, and nothing in this class clears it.
     */
    private ILoginCallback loginCallback;
    private ILoginCallback bindPhoneCallback;
    private static LoginUiKit instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so a
     * callback stored through one caller is the one callback() later finds.
     */
    public static LoginUiKit get() {
        if (instance == null) {
            instance = new LoginUiKit();
        }

        return instance;
    }

    /**
     * Picks the callback by code: 2 goes to the login callback and 1 to the bind-phone callback.
     * Any other code, or a code whose callback is null, is ignored without error. Example: after
     * toBindPhone(ctx, cb), callback(1, x) calls cb.action(x).
     */
    public void callback(int code, Object data) {
        ILoginCallback callback = null;
        switch (code) {
            case CALLBACK_CODE_LOGIN:
                callback = this.loginCallback;
                break;
            case CALLBACK_CODE_BINDPHONE:
                callback = this.bindPhoneCallback;
                break;
        }

        if (callback != null) {
            callback.action(data);
        }
    }

    /**
     * 跳转登录
     *
     * @param context
     * @param callback
     */
    public void toLogin(Context context, ILoginCallback callback) {
        // Stored before the screen starts, so it is in place when code 2 comes back through
        // callback().
        this.loginCallback = callback;
        JFLoginActivity.start(context, CALLBACK_CODE_LOGIN);
    }

    public void toLogin(Context ct,String way){
        // Uses false for hasSwitchOtherSet.
        toLogin(ct, way, false);
    }
    public void toLogin(Context ct, String way, boolean hasSwitchOtherSet) {
        JFLoginActivity.startActivity(ct,way,hasSwitchOtherSet);
    }
    public void toLogin(Context ct, String way, boolean hasSwitchOtherSet,boolean skipable) {
        // FLAG_ACTIVITY_NEW_TASK is added only when ct is not an Activity, because Android needs a
        // new task to start an activity from any other context. The extras carry the default way,
        // the hide-other flag and whether skipping is allowed.
        ct.startActivity(new Intent(ct, JFLoginActivity.class).addFlags(ct instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("default_way", way).putExtra("is_hide_other", hasSwitchOtherSet).putExtra("with_skip", skipable));
    }
    public void toLoginForResult(Activity activity, String way, boolean hasSwitchOtherSet, int requestCode){
        JFLoginActivity.startActivityForResultNew(activity,way,hasSwitchOtherSet,requestCode);
    }
    /**
     * 跳转登录
     *
     * @param context
     * @param callback
     */
    public void toLogin(Context context, int requestCode, ILoginCallback callback) {
        // context must be an Activity, or the cast on the next line throws ClassCastException. The
        // activity result returns under requestCode, while data for the callback is routed through
        // code 2.
        this.loginCallback = callback;
        ((Activity) context).startActivityForResult(new Intent(context, JFLoginActivity.class).putExtra("callback_code", CALLBACK_CODE_LOGIN), requestCode);
    }

    /**
     * 跳转登录
     *
     * @param context
     */
    public static void toLogin(Context context) {
        JFLoginActivity.start(context);
    }

    public static void toLoginWithSkip(Context context) {
        JFLoginActivity.start(context,"normal",false,true);
    }

    /**
     * 跳转注册
     *
     * @param context
     */
    public static void toRegister(Context context) {
        // Reuses the login screen with login_target_page set to register, under the same new-task
        // rule as the four-argument toLogin.
        context.startActivity(new Intent(context, JFLoginActivity.class).addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("login_target_page", "register"));
    }

    /**
     * 绑定手机号
     *
     * @param context
     */
    public static void toBindPhone(Context context) {
        JFBindTelActivity.start(context);
    }

    /**
     * 绑定手机号，带回调
     *
     * @param context
     * @param bindPhoneCallback
     */
    public void toBindPhone(Context context, ILoginCallback bindPhoneCallback) {
        // Replaces any earlier bind-phone callback. Code 1 below tells the screen which stored
        // callback to report to.
        this.bindPhoneCallback = bindPhoneCallback;
        JFBindTelActivity.start(context, CALLBACK_CODE_BINDPHONE);
    }

    /**
     * 换绑手机号
     *
     * @param context
     */
    public static void toChangePhone(Context context, int requestCode) {
        JFChangeBindPhonenumActivity.start(context, requestCode);
    }

    /**
     * 绑定微信
     *
     * @param context
     */
    public static void toBindWeChat(Context context) {
        // The cast requires an Activity. A successful result is handled by onActivityResult below
        // when its request code is REQUEST_BIND_WECHAT.
        JFBindWechatActivity.startBind((Activity) context, "native");
    }

    /**
     * 解绑微信
     *
     * @param context
     * @param isGuest
     */
    public static void toUnbindWeChat(final Context context, boolean isGuest) {
        // Guests get a confirm dialog that unbinds WeChat. Other users get a phone-number warning
        // dialog whose confirm opens the change-phone screen with request code 10013.
        if (isGuest) {
            final ChangeBindDialog dialog = new ChangeBindDialog(context);
            dialog.setIcon(R.mipmap.account_icon_unbind_wx)
                    .setChangeBindTitle(context.getString(R.string.unbind_wx_title))
                    .setContent(context.getString(R.string.unbind_wx_tips));
            DialogManager.showDialog((Activity) context, dialog);
            dialog.setBaseDialogCallBack(new LoginBaseDialog.BaseDialogCallBack() {
                @Override
                public void confirm() {
                    // The token is read when the user confirms, not when the dialog opens, so it
                    // matches the user state at that moment.
                    String token = LoginUiUtils.getService().getUserInfo().getToken();
                    unbindWx(context, token);
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            BindPhonenumWarningDialog dialog = new BindPhonenumWarningDialog(context);
            DialogManager.showDialog((Activity) context, dialog);
            dialog.setBaseDialogCallBack(new LoginBaseDialog.BaseDialogCallBack() {
                @Override
                public void confirm() {
                    // Drops a rapid second tap so the change-phone screen is not opened twice.
                    if(ClickUtil.isFastDoubleClick()){
                        return;
                    }
                    JFChangeBindPhonenumActivity.start(context,10013);
                }

                @Override
                public void cancel() {
                }
            });
        }


    }

    /**
     * 修改密码
     */
    public static void toModifyPwd(Context context) {
        JFModifyPwdActivity.start(context);
    }

    public static void toLogout(final Context context, String token) {
        // onLogout runs on both success and failure, so the device signs out even if the server
        // call fails. A cancelled request does neither.
        LoginKit.get().logout(context, token, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse response) {
                LoginUiUtils.getService().onLogout(context);
            }

            @Override
            public void onFailed(Throwable error) {
                LoginUiUtils.getService().onLogout(context);
            }

            @Override
            public void onCancel() {
            }
        });
    }
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data){
        // Only a RESULT_OK result for REQUEST_BIND_WECHAT triggers the bind request. Other request
        // codes and cancelled results are ignored.
        if (requestCode == JFBindWechatActivity.REQUEST_BIND_WECHAT && resultCode == Activity.RESULT_OK) {
            bindWx(context, data);
        }
    }

    private static void bindWx(final Context context, Intent data) {
        // data is checked only for null; its contents are not passed to the request.
        if (data == null) {
            return;
        }
        String token = LoginUiUtils.getService().getUserInfo().getToken();
        LoginKit.get().bindWeChat(context, token, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse response) {
                //更新用户信息
                UserModel userModel = LoginUiUtils.getService().getUserInfo();
                // Sets the bound flag to 1 on the stored user and saves it, so later reads show
                // the binding without fetching again.
                userModel.setIsBindWX(1);
                LoginUiUtils.getService().updateUserInfo(context,userModel);

                LoginUiUtils.showToast(context, "微信绑定成功");
            }

            @Override
            public void onFailed(Throwable error) {
                LoginUiUtils.showToast(context, error.getMessage());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private static void unbindWx(final Context context, String token) {

        LoginKit.get().unbindWeChat(context, token, 1, new IRequestCallback<GeneralResponse>() {
            @Override
            public void onSuccess(GeneralResponse generalResponse) {
                LoginUiUtils.showToast(context, context.getResources().getString(R.string.unbind_wx_success));
            }

            @Override
            public void onFailed(Throwable error) {
                // A LoginApiException is shown through the Throwable overload of showToast. Any
                // other error shows a fixed retry message.
                if (error instanceof LoginApiException) {
                    LoginUiUtils.showToast(context, error);
                } else {
                    LoginUiUtils.showToast(context, "连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
