/*
 * Builds a text block of app facts for the dev screen. The values are captured once in a static
 * initializer when the class first loads, so a user id that changes later is not reflected. The
 * LinkedHashMap keeps insertion order, so lines print in the order they were put.
 */
package com.valrotor.lib_dev;

import android.content.Context;

import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.utility.AppUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class DevUtils {

    /**
     * Keys are display labels ending in ": ", and the value is appended straight after.
     */
    static HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();

    static {
        hashMap.put("Mid ----------- : ", UserManager.getInstance().getUserId());
        hashMap.put("Dtu ----------- : ", AppUtils.getDtu());
        hashMap.put("VName --------- : ", AppConfig.VERSION_NAME);
        hashMap.put("VCode --------- : ", AppConfig.VERSION_CODE);
        hashMap.put("Debug --------- : ", AppConfig.DEBUG);
    }

    public static String getCommonInfo(Context context) {
        StringBuilder out = new StringBuilder();
        out.append("App通用信息：\n");
        for(String key :hashMap.keySet()) {
            // Example line: "Debug --------- : true".
            out.append("" + key + hashMap.get(key) + "");
            out.append("\n");
        }
        return out.toString();
    }
}
