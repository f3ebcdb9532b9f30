/*
 * Turns request data (a map, a JSON object or a string) into a Base64 string of the bytes that the
 * host's innoEncode returns through PluginCallHostManager. All three getEncodeData overloads pass
 * into the private encode, and each returns an empty string if that throws. Only the String
 * overload checks isCodecOpen and returns its input unchanged when encoding is off.
 */
package com.minoto.biz.base.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;

import java.util.Map;

import org.json.JSONObject;

public class CodecUtils {
    private static final String TAG = "CodecUtils";

    /**
     * Encoding counts as on when there is no host proxy at all. It is off only when a proxy exists
     * and reports wasDisableApiEncode.
     */
    public static boolean isCodecOpen() {
        return ApplicationUtils.getHostProxy() == null || !ApplicationUtils.getHostProxy().wasDisableApiEncode();
    }

    public static String getEncodeData(Map<String, String> map){
        String encodeData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key: map.keySet()) {
                // Entries with a null key are skipped, so they never reach the JSON text.
                if (key != null) {
                    jsonObject.put(key, map.get(key));
                }
            }
            encodeData = encode(jsonObject.toString());
        } catch (Exception exception) {
        }
        return encodeData;
    }

    public static String getEncodeData(JSONObject jsonObject){
        String encodeData = "";
        try {
            encodeData = encode(jsonObject.toString());
        } catch (Exception exception) {
        }
        return encodeData;
    }

    public static String getEncodeData(String plaintext){
        if(!isCodecOpen()){
            return plaintext;
        }

        String encodeData = "";
        try {
            encodeData = encode(plaintext);
        } catch (Exception exception) {
        }
        return encodeData;
    }

    /**
     * Null or empty input gives an empty string. If innoEncode throws, the plaintext comes back
     * as-is. A null byte result gives an empty string. Otherwise the bytes are Base64-encoded on
     * one line, with no wrapping because of NO_WRAP.
     */
    private static String encode(String plaintext){
        if (TextUtils.isEmpty(plaintext)) {
            return "";
        }
        String key = "";
        byte[] inputSource = null;
        try {
            inputSource =  PluginCallHostManager.get().innoEncode(plaintext, key);
        } catch (Exception exception) {
            exception.printStackTrace();
            return plaintext;
        }
        String ret = "";
        if (inputSource != null){
            ret = Base64.encodeToString(inputSource, Base64.NO_WRAP);
        }
        return ret;
    }

}
