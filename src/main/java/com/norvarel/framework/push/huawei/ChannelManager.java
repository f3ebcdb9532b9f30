/*
 * Static helpers for the Huawei HMS channel. One starts HMSAgent with the app context, another
 * connects from an Activity and requests a token, and another deletes a token. The current token
 * is read from the preference that HuaweiPushRevicer.onToken saves.
 */
package com.norvarel.framework.push.huawei;

import android.app.Activity;
import android.content.Context;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.push.huawei.agent.HMSAgent;
import com.norvarel.framework.push.huawei.agent.common.handler.ConnectHandler;
import com.norvarel.framework.push.huawei.agent.push.handler.DeleteTokenHandler;
import com.norvarel.framework.push.huawei.agent.push.handler.GetTokenHandler;
import com.norvarel.framework.push.support.controller.InternalManager;

public class ChannelManager {

    /**
     * These are type keys for onReportCallback: the first tags the getToken result here, the
     * second tags token delivery in HuaweiPushRevicer.
     */
    public static final String TYPE_INITHUAWEI = "type_inithuawei";
    public static final String TYPE_HUAWEI_TOKEN_CALLBACK = "type_huawei_token_callback";


    /**
     * 初始化华为push
     */
    public static void initHuaweiAgent(Activity activity) {
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {

            }
        });
        // getToken is issued right after connect, without waiting for onConnect. Only its result
        // code is reported, with App.get() and an empty message; the token itself arrives later in
        // onToken.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                InternalManager.getReceiver().onReportCallback(App.get(), TYPE_INITHUAWEI, rst, "");
            }
        });
    }

    public static void initHuaweiPush() {

        HMSAgent.init(App.get());
    }

    public static void unRegisterHuaweiPush(String token) {
        HMSAgent.Push.deleteToken(token, new DeleteTokenHandler() {
            @Override
            public void onResult(int rst) {
            }
        });
    }

    public static String getHuaweiPushToken(Context context) {
        // Returns "" until onToken has stored a non-empty token.
        return PreferenceUtil.getString(context, "jf_push_huawei_push_token", "");
    }
}
