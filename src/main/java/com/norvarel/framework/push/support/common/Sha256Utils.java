/*
 * Signs a string with HMAC-SHA256 under a secret, both taken as UTF-8, and returns the Base64
 * text.
 */
package com.norvarel.framework.push.support.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Sha256Utils {

    /** HMAC-SHA256 of data with secret, Base64 without line breaks. */
    public static String getSignature(String data, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] raw = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // The 32 MAC bytes become 44 Base64 characters, with no line breaks.
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }
}
