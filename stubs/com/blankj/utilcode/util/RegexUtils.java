// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): Chinese-text and 18-digit ID-card checks.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern ZH = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    // 6-digit area, yyyyMMdd birth date, 3-digit sequence, check character.
    private static final Pattern ID18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    public static boolean isZh(CharSequence input) {
        return input != null && ZH.matcher(input).matches();
    }

    /** Pattern plus the ISO 7064 MOD 11-2 check character. */
    public static boolean isIDCard18Exact(CharSequence input) {
        if (input == null || !ID18.matcher(input).matches()) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (input.charAt(i) - '0') * WEIGHTS[i];
        return Character.toUpperCase(input.charAt(17)) == CHECK[sum % 11];
    }
}
