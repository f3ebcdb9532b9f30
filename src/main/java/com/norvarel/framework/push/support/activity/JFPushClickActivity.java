/*
 * Handles a tapped push notification by reading the launching intent's extras, reporting the click
 * to Umeng's tracker when a "body" extra exists, and forwarding the "jf_push_extra" payload with
 * its channel type to the shared receiver; the activity then finishes at once.
 */
package com.norvarel.framework.push.support.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.framework.push.R;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class JFPushClickActivity extends Activity {

    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfpush_click);
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        handleOpenClick(bundle);
        // Finishing right after handling means the activity never stays on screen; it only passes
        // the click on.
        finish();
    }

    private void handleOpenClick(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        try {
            boolean bo = bundle.containsKey("body");
            if (bo) {
                try {
                    // The body is read from the intent again rather than from the bundle;
                    // malformed JSON is caught here, so the payload dispatch below still runs.
                    UTrack.getInstance(getApplicationContext()).trackMsgClick(
                            new UMessage(new JSONObject(getIntent().getStringExtra("body"))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing payload defaults to empty, and then no receiver call is made; a missing
        // platform defaults to 0 before it is mapped to a channel type.
        String data = bundle.getString("jf_push_extra", "");
        int type = bundle.getInt("jf_push_platform", 0);
        if (!TextUtils.isEmpty(data))
            InternalManager.getReceiver().onClickNotification(this, data, PushUtil.platform2ChannelType(type));
    }
}
