/*
 * Handles a tap on a HuaWei push notification. It sets a layout, handles the click payload, and
 * finishes straight away. The whole data Uri string is parsed as a JSON object, and the "n_extras"
 * value is read as the message id. A non-empty id is passed to the push receiver with the HuaWei
 * channel.
 */
package com.valrotor.live.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.live.app.R;

import org.json.JSONObject;

public class HuaWeiPushActivity extends Activity {
    private static final String TAG = "HuaWeiPushActivity";
    private static final String N_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huaweipush);
        // 处理点击
        handleClick();
        // Finishes right after handling, so the screen exists only to handle the tap.
        finish();
    }

    private void handleClick() {
        // The payload is read from the data Uri.
        if (getIntent() == null) {
            return;
        }
        try {
            Uri bundle = getIntent().getData();
            if (bundle == null) {
                return;
            }
            QuLogUtils.d(TAG, bundle.toString());

            // Any Uri that is not a JSON object, or a missing n_extras key, throws. The catch
            // below only prints the error, so no notification click is reported.
            JSONObject jsonObject = new JSONObject(bundle.toString());
            String msgId = jsonObject.getString(N_EXTRAS);
            QuLogUtils.d(TAG, msgId);
            if (!TextUtils.isEmpty(msgId)) {
                InternalManager.getReceiver().onClickNotification(this, msgId, ChannelType.HuaWei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
