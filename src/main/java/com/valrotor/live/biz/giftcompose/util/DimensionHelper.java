/*
 * Converts dp to pixels through a lazily created singleton that caches each result under the dp
 * value's string form, so dp2px(8) is stored under the key "8.0".
 */
package com.valrotor.live.biz.giftcompose.util;

import com.norvarel.framework.core.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class DimensionHelper {

    private Map<String, Integer> dimenMap = new HashMap<>();

    private DimensionHelper() {

    }


    private static class SingletonHolder {
        private static DimensionHelper INSTANCE = new DimensionHelper();
    }

    public static DimensionHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public int dp2px(float dp) {

        if (dimenMap == null) {
            dimenMap = new HashMap<>(4);
        }

        int value = 0;

        String strValue = String.valueOf(dp);

        if (dimenMap.containsKey(strValue)) {
            value = dimenMap.get(strValue);
        }

        // A cached 0 counts as a miss, so any dp value that converts to 0 px is recomputed and
        // stored again on every call.
        if (value == 0) {
            value = ScreenUtil.dp2px(dp);
            dimenMap.put(strValue, value);
        }

        return value;
    }
}
