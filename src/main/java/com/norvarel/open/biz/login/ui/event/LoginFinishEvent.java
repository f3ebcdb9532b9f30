package com.norvarel.open.biz.login.ui.event;

/** The login is done; the login page closes. */
public class LoginFinishEvent {
}
