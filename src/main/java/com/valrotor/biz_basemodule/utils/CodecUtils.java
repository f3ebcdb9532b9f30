/*
 * Turns request parameters into an encoded string. Maps, name-value lists, ArrayMaps and
 * JSONObjects are first built into JSON text, and a raw string is used as is. The text then goes
 * to encode, which runs InnoSecureUtils.secureSo with the application context and Base64-encodes
 * the returned bytes. Every exception is swallowed, so callers get an empty string on failure
 * rather than an error.
 */
package com.valrotor.biz_basemodule.utils;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.inno.innosecure.InnoSecureUtils;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.common_define.utils.ApplicationUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CodecUtils {
    private static final String TAG = "CodecUtils";

    /**
     * Entries with a null key are skipped. The org.json put removes the key when the value is
     * null, so null values are left out of the JSON.
     */
    public static String getEncodeData(Map<String, String> map) {
        String jsonEncode = "";
        try {
            JSONObject jsonObject = new JSONObject();
            Set<String> keySet = map.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key != null) {
                    jsonObject.put(key, map.get(key));
                }
            }
            jsonEncode = CodecUtils.encode(ApplicationUtils.getApp().getInstance().getApplicationContext(), jsonObject.toString());
        } catch (Exception e) {
            // NOOP
        }

        return jsonEncode;
    }

    /**
     * Names are not checked for null here. An exception on any pair makes the whole result empty.
     */
    public static String getEncodeData(List<NameValueUtils.NameValuePair> list) {
        String jsonEncode = "";
        try {
            JSONObject jsonObject = new JSONObject();
            Iterator<NameValueUtils.NameValuePair> iterator = list.iterator();
            while (iterator.hasNext()) {
                NameValueUtils.NameValuePair request = iterator.next();
                jsonObject.put(request.getName(), request.getValue());
            }

            jsonEncode = CodecUtils.encode(ApplicationUtils.getApp().getInstance().getApplicationContext(), jsonObject.toString());
        } catch (Exception e) {
            // NOOP
        }

        return jsonEncode;
    }

    public static String getEncodeData(ArrayMap<String, Object> map) {
        String jsonEncode = "";
        try {
            Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (it.hasNext()) {
                Map.Entry<String, Object> pair = it.next();
                jsonObject.put(pair.getKey(), pair.getValue());
                // Encoding runs after each entry. The value returned comes from the last pass,
                // which holds every entry, and an empty map skips the loop and returns an empty
                // string.
                jsonEncode = CodecUtils.encode(ApplicationUtils.getApp().getInstance().getApplicationContext(), jsonObject.toString());
            }
        } catch (Exception e) {
            // NOOP
        }
        return jsonEncode;
    }

    public static String getEncodeData(JSONObject jsonObjectParm) {
        String jsonEncode = "";

        try {
            jsonEncode = CodecUtils.encode(ApplicationUtils.getApp().getInstance().getApplicationContext(), jsonObjectParm.toString());
        } catch (Exception e) {
            // NOOP
        }
        return jsonEncode;
    }

    public static String getEncodeData(String originValue) {
        // In debug builds with API encoding switched off, the input comes back unchanged, which is
        // null if null was passed.
        if (AppConfig.DEBUG && AppUtils.getApp().wasDisableApiEncode()) {
            return originValue;
        }

        String jsonEncode = "";
        try {
            jsonEncode = CodecUtils.encode(ApplicationUtils.getApp().getInstance().getApplicationContext(), originValue);
        } catch (Exception e) {
            // NOOP
        }
        return jsonEncode;
    }

    public static String encode(Context context, String data) {
        String jsonEncode = "";
        // Null or empty data returns an empty string without calling the library.
        if (!TextUtils.isEmpty(data)) {
            byte[] result = InnoSecureUtils.secureSo(context, data, "com.valrotor.live");
            if (result == null) {
                // A null result gets exactly one retry with the same arguments; a second null
                // leaves the result empty.
                result = InnoSecureUtils.secureSo(context, data, "com.valrotor.live");
            }

            if (result != null) {
                // NO_WRAP gives one line with no trailing newline.
                jsonEncode = Base64.encodeToString(result, Base64.NO_WRAP);
            }
        }

        return jsonEncode;
    }
}
