/*
 * Route interceptor that checks whether a path needs login while no account is logged in. For such
 * a path it opens the login screen over the top activity and does not call onContinue. Every other
 * path proceeds unchanged.
 */
package com.valrotor.live.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.biz.base.account.QuAccountManager;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.route.utils.RouterUtils;

/**
 * 路由拦截校验：需要登录的路径在未登录时跳转登录页
 */
public class NavigationInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (RouterUtils.needLogin(postcard.getPath())
                    && !QuAccountManager.getInstance().isLogin()) {
            LoginUiKit.toLogin(LiveApp.get().getTopActivity());
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
