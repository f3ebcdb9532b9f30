/*
 * Performs a background login when no account is logged in and, on success, passes the result on
 * to the rest of the app. silentLogin returns early if QuAccountManager already reports a login,
 * and otherwise starts LoginKit's qttLogin with a SilentLoginCallback. The callback records the
 * outcome in LiveConfig.isSilentLoginSuccess on every path. It sets false on failure, cancel or
 * incomplete data, and true only when a context, token and member id are all present. After a
 * success it refreshes user info, logs into the live side, binds the push alias and reports the
 * login.
 */
package com.valrotor.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.ILoginUiBridge;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.utils.PushHelper;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IHostCallPLInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppLaunchUtils {

    public static void silentLogin(Context context) {

        if (QuAccountManager.getInstance().isLogin()){
            return;
        }

        QuLogUtils.w("zephyr","qttLogin");
        LoginKit.get().qttLogin(context,new SilentLoginCallback(context));
    }

    private static void reportLoginSuccess(){
        QuLogUtils.d("Report", "reportLoginSuccess");
        // The map is sized for its single entry. Every event sent from here carries logintype 2.
        HashMap<String,Object> extras = new HashMap<>(1);
        extras.put("logintype",2);
        ReportUtils.reportEventDelay("/page/login","login_success","stay",extras);
    }

    private static class SilentLoginCallback implements IRequestCallback<GeneralResponse<UserModel>> {

        /**
         * The context is held weakly so the pending request does not keep it alive. If it has been
         * collected before the answer arrives, onSuccess treats that the same as incomplete user
         * data.
         */
        private WeakReference<Context> contextRef;

        public SilentLoginCallback(Context context){
            contextRef=new WeakReference<>(context);
        }

        @Override
        public void onSuccess(GeneralResponse<UserModel> entity) {
            QuLogUtils.w("zephyr","qttLogin onSuccess");
            UserModel userModel=entity.data;
            Context context=contextRef.get();
            // All four checks must pass. A missing context, user model, token or member id leaves
            // the flag false and skips every follow-up step, including the success report.
            if (context==null||userModel==null
                    ||TextUtils.isEmpty(userModel.getToken())
                    ||TextUtils.isEmpty(userModel.getMemberId())){
                QuLogUtils.w("zephyr","qttLogin userModel 数据不全");
                LiveConfig.isSilentLoginSuccess=false;
                return;
            }

            LiveConfig.isSilentLoginSuccess=true;
            //登录成功后，需要执行一次刷新用户信息逻辑
            ILoginUiBridge iLoginUiBridge=QKServiceManager.get(ILoginUiBridge.class);
            if (iLoginUiBridge!=null){
                iLoginUiBridge.updateUserInfo(context,userModel);
            }

            IHostCallPLInterface iHostCallPLInterface=CallHandle.ins().callHandler(IHostCallPLInterface.class);
            if (iHostCallPLInterface!=null){
                iHostCallPLInterface.loginToLive(userModel.getMemberId(),userModel.getToken());
                // The push alias is bound only when the live interface was found, together with
                // the live login that uses the same member id.
                PushHelper.bindAlias(context,userModel.getMemberId(),true);
            }
            reportLoginSuccess();

        }

        @Override
        public void onFailed(Throwable e) {
            // Failure and cancel both clear the flag, so a stale true from an earlier login cannot
            // remain.
            LiveConfig.isSilentLoginSuccess=false;
            QuLogUtils.w("zephyr","qttLogin 失败:"+e.getMessage());
        }

        @Override
        public void onCancel() {
            LiveConfig.isSilentLoginSuccess=false;
            QuLogUtils.w("zephyr","qttLogin 失败");
        }

    }

}
