package com.minoto.biz.base.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * String and number helpers. The checks shared with the older biz_basemodule DataUtils go
 * through that class, so both behave alike.
 */
public class DataUtils {
    private static final int DEFAULT_DOT_LENGTH = 8;
    private static final String REGEX_SPECIAL = "\\$()*+.[]?^{}|";

    public static boolean isEmpty(String str) {
        return com.valrotor.biz_basemodule.utils.DataUtils.isEmpty(str);
    }

    public static boolean isEmpty(List list) {
        return com.valrotor.biz_basemodule.utils.DataUtils.isEmpty(list);
    }

    public static boolean isEmpty(String[] array) {
        return com.valrotor.biz_basemodule.utils.DataUtils.isEmpty(array);
    }

    public static String toString(String str) {
        return com.valrotor.biz_basemodule.utils.DataUtils.toString(str);
    }

    public static String toString(String str, String defaultStr) {
        return com.valrotor.biz_basemodule.utils.DataUtils.toString(str, defaultStr);
    }

    public static boolean isInteger(String str) {
        return com.valrotor.biz_basemodule.utils.DataUtils.isInteger(str);
    }

    public static int calculateStringLength(String value) {
        return com.valrotor.biz_basemodule.utils.DataUtils.calculateStringLength(value);
    }

    /**
     * Parses a whole number; empty or malformed text gives 0.
     */
    public static int toInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps the first maxLength characters and appends "..." when the text is longer.
     */
    public static String toDotDotDot(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        if (str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "...";
    }

    public static String toDotDotDot(String str) {
        return toDotDotDot(str, DEFAULT_DOT_LENGTH);
    }

    public static String to5DotDotDot(String str) {
        return toDotDotDot(str, 5);
    }

    /**
     * Escapes regex metacharacters so the text matches literally inside a pattern.
     */
    public static String escapeExprSpecialWord(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyword.length(); i++) {
            char c = keyword.charAt(i);
            if (REGEX_SPECIAL.indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Splits by the separator; empty text gives an empty array.
     */
    public static String[] splitToArray(String str, String separator) {
        if (isEmpty(str)) {
            return new String[0];
        }
        return str.split(java.util.regex.Pattern.quote(separator));
    }

    /**
     * Text shown to users with the shielded platform words filtered out.
     * The word list is not in the source, so the text passes through unchanged.
     */
    public static String toShieldQTTCNString(String str) {
        return str == null ? "" : str;
    }

    /**
     * A nickname may only hold Chinese and Latin letters, digits, Chinese or Latin punctuation
     * and emoji.
     */
    public static boolean checkLegitimateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return false;
        }
        int i = 0;
        while (i < nickname.length()) {
            int cp = nickname.codePointAt(i);
            i += Character.charCount(cp);
            if ((cp >= 'a' && cp <= 'z') || (cp >= 'A' && cp <= 'Z') || (cp >= '0' && cp <= '9')) {
                continue;
            }
            if (cp >= 0x4E00 && cp <= 0x9FA5) {
                continue;
            }
            if (cp > 0x20 && cp < 0x7F) { // Latin punctuation
                continue;
            }
            if ((cp >= 0x3000 && cp <= 0x303F) || (cp >= 0xFF00 && cp <= 0xFFEF)
                    || (cp >= 0x2010 && cp <= 0x2027)) { // Chinese punctuation and full-width forms
                continue;
            }
            if (isEmoji(cp)) {
                continue;
            }
            return false;
        }
        return true;
    }

    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3
                || Character.getType(cp) == Character.OTHER_SYMBOL;
    }
}
