/*
 * Builds request-signing values from the static appId and appSecret: a security code of the form
 * appId:timestamp:MD5(appId:timestamp:appSecret), plus a random request id.
 */
package com.valrotor.networks.base;

import com.valrotor.common_define.utility.Md5;

import java.util.UUID;

public class BaseHeaderParams {

    //应用id
    public static String appId = "YOUR_APP_ID";
    //应用秘钥
    public static String appSecret = "YOUR_APP_SECRET";

    public static String getSecurityCode() {
        // One timestamp read feeds both the visible part and the hash, so the receiver can
        // recompute the check from the fields it sees.
        long timeStamp = System.currentTimeMillis();
        return appId + ":" + timeStamp + ":" + getCheckNumMad(timeStamp);
    }


    //校验码
    public static String getCheckNumMad(long timeMillis) {
        StringBuilder builder = new StringBuilder();
        builder.append(appId).append(":").append(timeMillis).append(":").append(appSecret);
        return new Md5().getMd5Normal(builder.toString());

    }

    //request id
    public static String getUUid() {
        return UUID.randomUUID() + "";
    }

}
