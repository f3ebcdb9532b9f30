/*
 * Callbacks through which the host app takes over account work: login with a phone number and
 * parameters, user info by member id, balance refresh, logout, and notices of login or user
 * change.
 */
package com.minoto.biz.base.app;

import com.minoto.biz.base.bean.UquLoginParams;

public interface IAccountProxy {
    /**
     * Uqu登录托管处理
     *
     * @param phone
     * @param params
     */
    void requestUquLogin(String phone, UquLoginParams params);

    /**
     * 用户信息托管处理
     *
     * @param memberId
     */
    void requestUserInfo(String memberId);

    /**
     * 更新用户余额
     */
    void updateAccountBalance();

    /**
     * 退出登录
     */
    void onLogout();

    void onQttLogin(String memberId, String tk);

    void onUserChanged(String memberId);
}
