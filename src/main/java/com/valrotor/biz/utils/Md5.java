/*
 * Computes MD5 digests of strings and files and formats them as hex. Each instance holds one
 * MessageDigest created in the constructor and reused by the two string methods, while the file
 * method makes its own. byte2hex gives uppercase output and byte2hexnormal gives lowercase.
 */
package com.valrotor.biz.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    private MessageDigest md5;

    public Md5() {
        try {
            // If MD5 is unavailable, the exception is only printed and the field stays null.
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    // MD5 digest
    public String getMd5(String input) {
        try {
            // digest() also resets the shared digest, so consecutive calls do not mix inputs. Null
            // is returned only if the platform lacks UTF-8.
            byte[] result = md5.digest(input.getBytes("utf-8"));
            return byte2hex(result);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    // MD5 digest
    public String getMd5Normal(String input) {
        try {
            byte[] result = md5.digest(input.getBytes("utf-8"));
            return byte2hexnormal(result);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    // 大写十六进制
    public String byte2hex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns the signed byte into 0–255, so -1 becomes 255, "ff". Single
            // digits get a leading 0, so each byte yields exactly two characters and a 16-byte
            // digest yields 32.
            tmp = Integer.toHexString(b[n] & 0XFF);
            if (tmp.length() == 1) {
                sb.append("0");
                sb.append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString().toUpperCase();
    }

    public String byte2hexnormal(byte[] b) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            tmp = Integer.toHexString(b[n] & 0XFF);
            if (tmp.length() == 1) {
                sb.append("0");
                sb.append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString();
    }

    //计算文件的md5
    public String getFileMd5(String pathStr){
        // Reads the file in 1024-byte chunks into a fresh digest and returns uppercase hex. Any
        // failure, such as a missing file, returns null.
        try {
            byte[] buffer=new byte[1024];
            int len;
            InputStream fis = new FileInputStream(pathStr);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((len = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            fis.close();
            byte[] digest = md5.digest();
            return byte2hex(digest);
        } catch (Exception e) {
            return null;
        }

    }

}
