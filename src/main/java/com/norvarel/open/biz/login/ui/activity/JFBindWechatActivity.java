/*
 * Reuses the WeChat bind screen without binding: the button hands RESULT_OK back to the caller
 * under request 1009, echoing the "from" extra, so the caller runs the bind itself.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Offers to bind WeChat. Confirming returns RESULT_OK for request 1009; the caller then binds
 * through LoginUiKit.onActivityResult.
 */
public class JFBindWechatActivity extends JFForceBindWechatActivity {

    public static final int REQUEST_BIND_WECHAT = 1009;

    public static void startBind(Activity activity, String from) {
        Intent intent = new Intent(activity, JFBindWechatActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, REQUEST_BIND_WECHAT);
    }

    @Override
    public void bindWechat(View view) {
        // The "from" value given to startBind goes back unchanged in the result intent.
        setResult(RESULT_OK, new Intent().putExtra("from", getIntent().getStringExtra("from")));
        finish();
    }
}
