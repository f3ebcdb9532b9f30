/*
 * Marker event with no data; its type alone reports a successful IM login.
 */
package com.valrotor.common_define.event;

/**
 * im 登录成功
 */

public class IMLoginSuccess {

    public IMLoginSuccess(){

    }
}
