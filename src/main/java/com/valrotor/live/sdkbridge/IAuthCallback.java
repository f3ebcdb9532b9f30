package com.valrotor.live.sdkbridge;

/**
 * Result of a host account binding (WeChat, Alipay).
 */
public interface IAuthCallback {
}
