package com.norvarel.open.biz.login.ui.event;

/** An SMS code was typed for phoneNumber; the login page logs in with it. */
public class CaptchaInputEvent {
    public String phoneNumber;
    public String captcha;
    public int captchaId;
}
