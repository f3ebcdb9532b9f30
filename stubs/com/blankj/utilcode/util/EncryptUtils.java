// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): MD5 as upper-case hex.
package com.blankj.utilcode.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        if (data == null || data.isEmpty()) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
