/*
 * Tells whether a string is a mobile number by matching one fixed regular expression.
 */
package com.norvarel.framework.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits; a second digit of 2 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for an 11-digit mainland mobile number. */
    public static boolean isMobileNO(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
