/*
 * Helper functions for the login flow. One returns an InnoMain value, or "0" when there is no
 * context. One packs name/value pairs into a JSON object, runs its text through
 * InnoSecureUtils.secureSo with the configured resource package name, and Base64-encodes the bytes
 * without line breaks. The rest check strings for whitespace or all-digit content, and parse to an
 * int that falls back to -1. Every method is static and they share no state.
 */
package com.norvarel.open.biz.login.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosecure.InnoSecureUtils;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.open.biz.login.config.LoginConfig;

import java.util.List;

import org.json.JSONObject;

public class LoginKitUtils {

    public static String getTk(Context context) {
        if (context == null) {
            return "0";
        }
        return InnoMain.loadInfo(context);
    }

    public static String buildNewEncode(Context context, List<NameValueUtils.NameValuePair> list, boolean second) {
        JSONObject obj = new JSONObject();
        try {
            // If putting a pair throws, the loop stops, but the pairs already added are still
            // encoded below.
            for (NameValueUtils.NameValuePair item : list) {
                obj.put(item.getName(), item.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = InnoSecureUtils.secureSo(context, obj.toString(), LoginConfig.get().getResPackageName());
        // When secureSo yields null, the caller gets an empty string rather than null.
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static boolean hasWhiteSpace(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.codePointAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    public static int parseInt(String a) {
        int mA;
        try {
            // isNumber passes digit strings too long for int, for example "99999999999", so
            // parseInt throws and the catch returns -1; null and "" also give -1 through isNumber.
            if (isNumber(a)) mA = Integer.parseInt(a);
            else mA = -1;
        } catch (Exception e) {
            mA = -1;
        }
        return mA;
    }
}
