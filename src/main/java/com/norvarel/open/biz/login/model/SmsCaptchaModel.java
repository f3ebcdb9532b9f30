package com.norvarel.open.biz.login.model;

import com.google.gson.annotations.SerializedName;

/** Reply of captcha/sms: the id of the code sent. */
public class SmsCaptchaModel {
    @SerializedName("id")
    public int id;
}
