package com.minoto.biz.base.event;

/**
 * IM 登录成功
 */
public class IMLoginSuccess {
}
