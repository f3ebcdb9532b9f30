package com.norvarel.open.biz.login.ui;

import android.content.Context;

import com.norvarel.open.biz.account.UserModel;

/**
 * What the login screens need from the host app: the current user and its pages. Looked up
 * through QKServiceManager (META-INF/services).
 */
public interface ILoginUiBridge {

    /** The signed-in user; never null (an empty model when nobody is signed in). */
    UserModel getUserInfo();

    void updateUserInfo(Context context, UserModel userModel);

    /** A login finished; the host signs the user in and the login page closes. */
    void onLogin(Context context, String loginType);

    void onLogout(Context context);

    /**
     * Opens a clause page: 1 user agreement, 5 privacy policy, 2/3/4 carrier terms at url.
     */
    void toClause(Context context, int type, String url);

    void toCustomerService(Context context);
}
