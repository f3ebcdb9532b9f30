/*
 * Contract for reporting whether a user is currently logged in.
 */
package com.valrotor.biz_basemodule.manager;

public interface IAccountManager {
    /**
     * 是否登录
     *
     * @return
     */
    boolean isLogin();
}
