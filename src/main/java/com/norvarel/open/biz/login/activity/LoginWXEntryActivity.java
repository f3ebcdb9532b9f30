/*
 * The WeChat SDK parses each incoming intent and calls back onReq or onResp. Auth answers are
 * forwarded to the shared LoginKit. Every callback, and every intent the SDK cannot handle, ends
 * the screen.
 */
package com.norvarel.open.biz.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.minoto.biz.base.app.LiveConfig;
import com.norvarel.open.biz.login.LoginKit;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answers (the app's wxapi.WXEntryActivity extends this). Auth answers go to
 * LoginKit; the screen closes at once.
 */
public class LoginWXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same app id and signature check as LoginKit.authWeChat.
        wxApi = WXAPIFactory.createWXAPI(this, LiveConfig.X_WECHAT_APP_ID, true);
        // An intent the SDK cannot parse closes the screen at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this instance is reused.
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // LoginKit clears its listener as it reads it, so repeated answers for one request
            // reach the flow only once.
            LoginKit.get().onWxAuthResp((SendAuth.Resp) resp);
        }
        // Other response types are not forwarded; the screen simply closes.
        finish();
    }
}
