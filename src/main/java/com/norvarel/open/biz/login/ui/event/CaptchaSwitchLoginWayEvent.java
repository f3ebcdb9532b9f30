package com.norvarel.open.biz.login.ui.event;

/** The captcha page asks the login page to show another way (pager index). */
public class CaptchaSwitchLoginWayEvent {
    public int loginWay;

    public CaptchaSwitchLoginWayEvent(int loginWay) {
        this.loginWay = loginWay;
    }
}
