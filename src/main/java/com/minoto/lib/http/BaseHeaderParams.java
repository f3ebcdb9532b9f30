/*
 * Builds values for signed request headers and request ids. The security code joins the app id,
 * the current time and an MD5 hex digest of both plus the secret. Each getUUid call gives a new
 * random UUID.
 */
package com.minoto.lib.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Signature and request-id header values.
 */
public class BaseHeaderParams {

    //应用id
    public static String appId = "YOUR_APP_ID";
    //应用秘钥
    public static String appSecret = "YOUR_APP_SECRET";

    /**
     * appId:timestamp:md5(appId:timestamp:appSecret)
     */
    public static String getSecurityCode() {
        // One timestamp is read and used twice, so the plain part and the hashed part always
        // agree.
        long timeStamp = System.currentTimeMillis();
        return appId + ":" + timeStamp + ":" + md5(appId + ":" + timeStamp + ":" + appSecret);
    }

    //request id
    public static String getUUid() {
        return UUID.randomUUID().toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff makes the byte 0..255, so each byte gives exactly two
                // lowercase hex digits; for example -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
