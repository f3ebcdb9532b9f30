/*
 * Gates app startup on a privacy-consent flag stored in the "privacy" preferences. If the flag is
 * set, startup continues at once; otherwise the splash layout and a privacy dialog are shown, and
 * confirming the dialog continues. Continuing triggers the app's proxy lifecycle, opens
 * InitActivity and finishes this activity. Cold-start timestamps are reported at creation and
 * around the dialog.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.minoto.biz.base.coldstart.ColdStartReportUtils;
import com.valrotor.biz.business.main.dialog.AppPrivacyDialog;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.app.R;

public class SplashActivity extends AppCompatActivity {
    public static final String FILE_NAME = "privacy";
    public static final String APP_PRIVACY_CONFIRMED = "app_privacy_confirmed";
    /**
     * Set only on the dialog path, so the privacy end timestamp is reported only when the dialog
     * was shown.
     */
    private boolean isPrivacyShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            getIntent().putExtra("is_not_add_activity_list", true);
        }
        super.onCreate(savedInstanceState);
        ColdStartReportUtils.reportBizStartTime("splash_create", System.currentTimeMillis());

        if (hasUserConfirmedUserPrivacy()) {
            handleConfirmAppPrivacy();
        } else {
            setContentView(R.layout.biz_live_splash_layout);
            isPrivacyShow = true;
            ColdStartReportUtils.reportBizStartTime("privacy_start_time", System.currentTimeMillis());
            AppPrivacyDialog.showPrivacyDialog(this, this::handleConfirmAppPrivacy);
        }
    }

    private boolean hasUserConfirmedUserPrivacy() {
        SharedPreferences sp = getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        boolean confirmed = false;
        if (sp != null) {
            // A missing preferences file or key reads as false, so a first launch always takes the
            // dialog path.
            confirmed = sp.getBoolean(APP_PRIVACY_CONFIRMED, false);
        }
        Log.d("SplashActivity", "hasUserConfirmedUserPrivacy:" + confirmed);
        return confirmed;
    }

    private void handleConfirmAppPrivacy() {
        if (isPrivacyShow) {
            ColdStartReportUtils.reportBizStartTime("privacy_end_time", System.currentTimeMillis());
        }
        final LiveApp pd = LiveApp.get();
        pd.triggerProxyAppLifecycle();

        startActivity(new Intent(this, InitActivity.class));
        finish();
    }
}
