/*
 * Marker event with no data; its type alone reports a failed IM login.
 */
package com.valrotor.common_define.event;

public class IMLoginFailed {
    /**
     * im 登录失败
     */

    public IMLoginFailed(){

    }
}
