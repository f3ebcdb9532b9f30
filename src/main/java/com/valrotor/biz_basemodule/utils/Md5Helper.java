/*
 * Computes MD5 digests of byte arrays, or of strings encoded as UTF-8, and returns them raw or as
 * hex text through the Qiniu Hex helper.
 */
package com.valrotor.biz_basemodule.utils;

import com.qiniu.android.dns.util.Hex;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {

    private static String MD5_ALGORITHM = "MD5";

    public static byte[] hash(byte[] owner)
    {
        try {
            MessageDigest algorithm = null;
            algorithm = MessageDigest.getInstance(MD5_ALGORITHM);
            algorithm.update(owner);
            return algorithm.digest();

        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this unchecked wrap is not
            // expected to fire.
            throw new RuntimeException(e);
        }

    }

    public static String md5Hex(String ownerString){

        return Hex.encodeHexString(hash(ownerString));
    }

    public static String md5Hex(byte[] owner){
        return Hex.encodeHexString(hash(owner));
    }


    public static byte[] hash(String ownerString) {
        byte[] owner = null;
        // A fixed UTF-8 encoding makes the same string hash the same regardless of the default
        // charset.
        owner = ownerString.getBytes(Charset.forName("UTF8"));
        return hash(owner);
    }


}
