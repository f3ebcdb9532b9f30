package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;

import com.norvarel.framework.core.utils.PreferenceUtil;

/**
 * Change password from the settings: the find-password screen with the last login phone filled in.
 */
public class JFModifyPwdActivity extends JFFindPwdActivity {

    public static void start(Context context) {
        String phone = PreferenceUtil.getString(context, "key_telephone", "");
        context.startActivity(intent(context, JFModifyPwdActivity.class, phone));
    }
}
