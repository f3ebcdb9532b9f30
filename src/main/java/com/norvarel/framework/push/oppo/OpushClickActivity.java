/*
 * Acts as a pass-through screen opened by an OPPO notification tap. onCreate sets a layout,
 * forwards the intent's "extra" string to the framework receiver as an OPPO click, and finishes at
 * once. A missing intent, missing extras or an empty string end the activity without notifying the
 * receiver.
 */
package com.norvarel.framework.push.oppo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.framework.push.R;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;

/**
 * opush 透传跳转中间activity
 *
 */

public class OpushClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opush_click);
        handleClick();
        // finish runs whether or not the click was forwarded, so the activity ends inside onCreate
        // in every case.
        finish();
    }

    private void handleClick() {

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        String extra = intent.getExtras().getString("extra");
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        InternalManager.getReceiver().onClickNotification(this, extra, ChannelType.Oppo);
    }
}
