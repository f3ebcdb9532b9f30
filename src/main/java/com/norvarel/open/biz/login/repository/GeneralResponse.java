package com.norvarel.open.biz.login.repository;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every passport reply: {"code":0,"message":"...","data":{...}}; code 0 is success.
 */
public class GeneralResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;
}
