/*
 * Static MD5 helpers: strings are encoded as UTF-8, hashed with a new MessageDigest per call, and
 * hex-encoded through the imported Hex class.
 */
package com.valrotor.biz.utils;

import com.qiniu.android.dns.util.Hex;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {

    private static String MD5_ALGORITHM = "MD5";

    public static byte[] hash(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(MD5_ALGORITHM);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // Missing MD5 support is rethrown unchecked, so hash either returns a digest or
            // throws.
            throw new RuntimeException(e);
        }
    }

    public static String md5Hex(String data){
        byte[] hashData = hash(data);
        return Hex.encodeHexString(hashData);
    }

    public static String md5Hex(byte[] data){
        byte[] hashData = hash(data);
        return Hex.encodeHexString(hashData);
    }

    public static byte[] hash(String data) {
        return hash(data.getBytes(Charset.forName("UTF8")));
    }
}
