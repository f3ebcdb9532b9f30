/*
 * Contract for the app's account state. It covers the login check, the user id and tokens, the
 * login SDK's UserModel, the app's own UserInfoBean profile, and login/logout entry points that
 * take a Context.
 */
package com.valrotor.biz_basemodule.account;

import android.content.Context;

import com.norvarel.open.biz.account.UserModel;
import com.valrotor.common_define.beans.UserInfoBean;

public interface IAccountManager {

    boolean isLogin();

    String getUserId();

    String getToken();

    String getIMToken();

    UserModel getQttUserModel();

    void setQttUserModel(UserModel model);

    void onQttLogined(UserModel model);

    void onQttLogout();

    UserInfoBean getUserInfo();

    boolean setUserInfo(UserInfoBean userinfo);

    void login(Context context);

    void logout(Context context);
}
