/*
 * Small helpers for null-like strings, empty lists and arrays, integer text, display length and
 * rounded division.
 */
package com.valrotor.biz_basemodule.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

public class DataUtils {


    public static boolean isEmpty(String ip) {
        // The literal text "null" counts as empty, and the match is case-sensitive: "null" gives
        // true, "NULL" gives false.
        return TextUtils.isEmpty(ip) || TextUtils.equals("null", ip);
    }

    public static String toString(String str, String defaultStr) {
        if (isEmpty(str))
            return defaultStr;

        return str;
    }

    public static String toString(String str) {
        if (isEmpty(str)) {
            return "";
        }
        return str;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isEmpty(String[] imgArray) {
        return imgArray == null || imgArray.length == 0;
    }

    //判断是否是整数
    public static boolean isInteger(String str) {
        // The sign is optional and the digits may be zero or more, so "" and "-" also match. A
        // null str throws from matcher.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 计算字符串的长度（汉字当做两个字符算）
     * @param value
     * @return
     */
    public static int calculateStringLength(String value) {
        int valueLength = 0;
        // Each char from U+0391 to U+FFE5 counts as two, so "ab中" gives 1 + 1 + 2 = 4. A null
        // value throws.
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * 除法运行都化为BigDecimal类型
     *
     * @param n
     * @param divisor
     * @return
     */
    public static double divide(int n, int divisor) {
        // Rounds half up to two places: 1/3 gives 0.33 and 2/3 gives 0.67. A divisor of 0 throws
        // ArithmeticException.
        BigDecimal bigN = new BigDecimal(n).divide(new BigDecimal(divisor), 2, BigDecimal.ROUND_HALF_UP);

        return bigN.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    }
}
