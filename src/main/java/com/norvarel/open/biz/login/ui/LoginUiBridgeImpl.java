/*
 * Keeps the last passport UserModel as Gson JSON in one preference key. When a login finishes, it
 * hands the model's member id and token to QuAccountManager and posts LoginFinishEvent.
 * getUserInfo returns the stored model only while the account manager also reports a login.
 * onLogout clears both the stored model and the account manager.
 */
package com.norvarel.open.biz.login.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.ui.event.LoginFinishEvent;
import com.valrotor.live.activity.CustomerServiceActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's side of the login screens: keeps the passport user and signs it in to the app's
 * account manager (QuAccountManager).
 */
public class LoginUiBridgeImpl implements ILoginUiBridge {

    private static final String KEY_USER = "login_ui_user_model";
    private final Gson gson = new Gson();

    @Override
    public UserModel getUserInfo() {
        UserModel model = stored(App.get());
        // A stored model left over after the account manager signed out yields a fresh empty
        // UserModel, never null.
        if (model == null || !QuAccountManager.getInstance().isLogin()) {
            return new UserModel();
        }
        return model;
    }

    @Override
    public void updateUserInfo(Context context, UserModel userModel) {
        // A null model is saved as an empty string, which stored() reads back as nobody.
        PreferenceUtil.putString(context, KEY_USER, userModel == null ? "" : gson.toJson(userModel));
    }

    @Override
    public void onLogin(Context context, String loginType) {
        UserModel model = stored(context);
        // With nothing stored the account manager is not told, but LoginFinishEvent is still
        // posted.
        if (model != null) {
            QuAccountManager.getInstance().onQttLogined(model.getMemberId(), model.getToken());
        }
        EventBus.getDefault().post(new LoginFinishEvent());
    }

    @Override
    public void onLogout(Context context) {
        PreferenceUtil.putString(context, KEY_USER, "");
        QuAccountManager.getInstance().logout();
    }

    @Override
    public void toClause(Context context, int type, String url) {
        // Types 1 and 5 ignore the url passed in and use the app's own pages. Any other type opens
        // url only when it is non-empty.
        if (type == 1) {
            url = WebUtils.getDomain() + WebUtils.H5_USER_AGREEMENT;
        } else if (type == 5) {
            url = WebUtils.getDomain() + WebUtils.H5_PRIVACY_AGREEMENT;
        }
        if (!TextUtils.isEmpty(url)) {
            UqBrowserActivity.startActivity(context, url);
        }
    }

    @Override
    public void toCustomerService(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    private UserModel stored(Context context) {
        // A null context or an empty preference both count as nothing stored.
        String json = context == null ? "" : PreferenceUtil.getString(context, KEY_USER, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserModel.class);
    }
}
