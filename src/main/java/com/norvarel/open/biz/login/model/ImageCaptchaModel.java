package com.norvarel.open.biz.login.model;

import com.google.gson.annotations.SerializedName;

/** Reply of captcha/image: the picture as Base64 and its id. */
public class ImageCaptchaModel {
    @SerializedName("id")
    public int id;
    @SerializedName("base64")
    public String base64;
}
