package com.norvarel.qukan.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /** True when Color.parseColor accepts the text (#RRGGBB, #AARRGGBB or a colour name). */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
