/*
 * Fetches the app maintenance configuration JSON from a static host and hands the parsed
 * MaintainBean to the caller's callback. getMainTailUrl picks the path from the current API
 * environment, and a timestamp query is appended to it. The call then goes through the shared
 * ApiManager service with QuScheduler's thread composition.
 */
package com.valrotor.biz.business.channelv2.dialog;

import android.text.TextUtils;

import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.bean.MaintainBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;

public class AppMaintainUtils {
    private static Disposable mMainTainDis;

    private static final String API_HOST = "https://static.service.example";

    /**
     * Results arrive only through callBack; a null callBack is allowed and simply receives
     * nothing.
     */
    public static void requestAppMaintainConfig(final RequestCallBack<MaintainBean> callBack) {

        final String api = getMainTailUrl();
        if (TextUtils.isEmpty(api)) return;

        if (mMainTainDis != null) {
            mMainTainDis.dispose();
            mMainTainDis = null;
        }

        // The millisecond timestamp makes each request URL distinct, e.g. API_HOST followed by
        // /service/maintain.json?t=<millis>.
        final String finaUrl = api + "?t=" + System.currentTimeMillis();
        QuLogUtils.d("requestAppMaintainConfig request url:" + API_HOST + finaUrl);
        ApiManager.getInstance().getService(ApiService.class).getMaintainConfig(API_HOST + finaUrl)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<MaintainBean>() {
                    @Override
                    public void onNext(MaintainBean maintainBean) {
                        if (callBack != null) callBack.success(maintainBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported with a fixed code of -1 and the throwable's
                        // message.
                        if (callBack != null) callBack.error(-1, e.getMessage());
                    }
                });
    }

    private static String getMainTailUrl() {
        final String api;
        // Each equals is called on the constant, so a null or unknown environment falls through to
        // the default path instead of throwing.
        final String m = BlackTech.getApiEnvironment();
        if ("dev".equals(m)) {
            api = "/service/maintain-dev.json";
        } else if ("qa".equals(m)) {
            api = "/service/maintain-qa.json";
        } else if ("pre".equals(m)) {
            api = "/service/maintain-pre.json";
        } else {
            api = "/service/maintain.json";
        }
        return api;
    }

}
