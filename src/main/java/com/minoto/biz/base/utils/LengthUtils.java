package com.minoto.biz.base.utils;

/**
 * Text length helpers where a Chinese character counts as two.
 */
public class LengthUtils {

    /**
     * Keeps the text up to count units (Chinese 2, others 1) and appends "..." when cut.
     */
    public static String getByCount(String text, int count) {
        if (text == null) {
            return "";
        }
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            units += (c >= 0x4E00 && c <= 0x9FA5) ? 2 : 1;
            if (units > count) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }
}
