package com.norvarel.open.biz.login.ui.event;

/** A login failed with this server code. */
public class LoginErrorEvent {
    public int errorCode;
}
