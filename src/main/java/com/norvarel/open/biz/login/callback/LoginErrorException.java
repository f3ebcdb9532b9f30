package com.norvarel.open.biz.login.callback;

/**
 * A login that failed on the device, before or without the server.
 */
public class LoginErrorException extends Exception {

    /** No saved session for the silent login. */
    public static final int NO_SESSION = 1001;
    public static final int WECHAT_NOT_INSTALLED = 1002;
    public static final int FAST_LOGIN_UNAVAILABLE = 1003;
    public static final int USER_CANCEL = 1004;
    public static final int WECHAT_AUTH_FAILED = 1005;

    public int errorCode;

    public LoginErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
