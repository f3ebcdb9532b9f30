package com.norvarel.open.biz.login.ui.holder;

/** Actions the login pages hand to the login screen. */
public interface OnLoginClickListener {
    void onLoginInAccount(String phoneNumber, String password);

    void onGetCaptcha(String phone);

    void onWechatLogin();

    void onFastLogin();

    void onChangeLoginWay(int loginWay);
}
