package com.minoto.biz.base.event;

/**
 * IM 登录失败
 */
public class IMLoginFailed {
}
