/*
 * Builds a fixed text block of app and device identifiers for the dev screen. The values are
 * captured once when the class loads, and each call lists them in insertion order.
 */
package com.valrotor.dev;

import android.content.Context;

import com.inno.innosdk.pb.InnoMain;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class DevUtils {
    /**
     * A LinkedHashMap keeps insertion order, so the lines print in the order they are put below.
     */
    static HashMap<String, Object> hashMap = new LinkedHashMap<>();

    static {
        hashMap.put("Mid ----------- : ", QuAccountManager.getInstance().getUserId());
        hashMap.put("Dtu ----------- : ", ApplicationUtils.getDtu());
        hashMap.put("VName --------- : ", "2.27.1");
        hashMap.put("VCode --------- : ", 2021011301);
        hashMap.put("Debug --------- : ", false);
        hashMap.put("Tuid  --------- : ", InnoMain.loadTuid(ApplicationUtils.getApplication()));
        hashMap.put("BuildTime  --------- : ", "202101141402");
    }

    public static String getCommonInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("App通用信息：");
        sb.append("\n");
        // Each line is key followed by value, for example "VName --------- : 2.27.1". The context
        // parameter is not read.
        Iterator<String> iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sb.append(key + hashMap.get(key));
            sb.append("\n");
        }
        return sb.toString();
    }

}
