/*
 * Formats counts as short Chinese strings using the 万 (ten thousand) and 亿 (hundred million)
 * units. The variants differ in thresholds, rounding and suffixes. formatNumStringBase slices the
 * decimal digit string, formatNumber and formatNumberAboveOneHundredThousand floor through
 * BigDecimal, and the formatNumberForCut overloads and formatNumberForOnlineUserScore truncate
 * through cutNumWithOne. formatNumStringWithFont resizes the unit character of
 * formatNumStringBase's output.
 */
package com.minoto.biz.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.util.Locale;

public class NumberUtils {

    private static final int TEN_THOUSAND = 10000;
    private static final int TEN_MILLION = TEN_THOUSAND * 1000;
    private static final int HUNDRED_MILLION = TEN_MILLION * 10;

    public static String formatNumStringBase(long number) {
        String result = "0";

        if (number == 0) {
            return result;
        }

        StringBuffer wrapper = new StringBuffer();
        if(number < 0) {
            wrapper.append("-");
        }
        long num = Math.abs(number);

        // Works on the absolute value after the sign is written and picks a band by magnitude.
        // Each band copies leading digits from the decimal string instead of dividing.
        if (num <= TEN_THOUSAND - 1) {
            result = wrapper.append( String.valueOf(num).trim()).toString();
        } else if (num <= TEN_MILLION - 1) {
            String text = String.valueOf(num).trim();
            int length = text.length();
            // 10,000 to 9,999,999 keeps one truncated decimal, e.g. 12345 gives "1.2万" and -56789
            // gives "-5.6万".
            result = wrapper.append(text, 0,length - 4)
                            .append(".")
                            .append(text, length - 4, length - 3)
                            .append("万").toString();
        } else if (num <= HUNDRED_MILLION - 1) {
            String text = String.valueOf(num).trim();
            int length = text.length();
            // 10,000,000 to 99,999,999 drops the decimal, e.g. 12345678 gives "1234万".
            result = wrapper.append(text, 0,length - 4).append("万").toString();
        } else if (num <= 99999999999L) {
            String text = String.valueOf(num).trim();
            int length = text.length();
            // 100,000,000 to 99,999,999,999 keeps one truncated decimal of 亿, e.g. 123456789 gives
            // "1.2亿". Larger values give whole 亿, e.g. 123456789012 gives "1234亿".
            result = wrapper.append(text, 0,length - 8)
                    .append(".")
                    .append(text, length - 8, length - 7)
                    .append("亿").toString();
        } else {
            String text = String.valueOf(num).trim();
            int length = text.length();
            result =wrapper.append(text, 0,length - 8).append("亿").toString();
        }

        return result;
    }

    public static SpannableString formatNumStringWithFont(long number, int theSameHeightWithEnd) {
        String text = formatNumStringBase(number);
        SpannableString result = new SpannableString(text);
        if (text.endsWith("万") || text.endsWith("亿")) {
            // Sets an absolute pixel size on the final unit character only, e.g. the 万 in "1.2万".
            // Plain digits get no span.
            result.setSpan(
                    new AbsoluteSizeSpan(theSameHeightWithEnd),
                    text.length() - 1,
                    text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static String formatNumber(long number) {
        String text = "0";
        if (number > 0) {
            if (number < 10000) {
                text = number + "";
            } else {
                // valueOf(number, 4) divides by 10,000 exactly, and ROUND_FLOOR keeps one decimal.
                // E.g. 12345 gives "1.2万" and 20000 gives "2.0万"; zero and negatives give "0".
                BigDecimal bigDecimal = BigDecimal.valueOf(number, 4);
                    BigDecimal result = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR);
                    text = result.doubleValue() + "万";
            }
        }
        return text;
    }

    public static String formatNumberForCut(long target) {
        if (target < 10000) {
            return target + "";
        } else if (target < 100000000) {
            return cutNumWithOne(target,10000,"%.1f万");
        } else {
            return cutNumWithOne(target,100000000,"%.1f亿");
        }
    }
    public static String formatNumberForCut(long target, String string1,String strin2) {
        if (target < 10000) {
            return target + "";
        } else if (target < 100000000) {
            return cutNumWithOne(target,10000,"%.1f" + string1);
        } else {
            return cutNumWithOne(target,100000000,"%.1f" + strin2);
        }
    }

    private static String cutNumWithOne(long num, int unit, String format) {
        // Integer division truncates before the double conversion, e.g. 12345 with unit 10,000
        // gives 123450 / 10000 = 12, then 1.2, formatted as "1.2万".
        double temp = (double) (num * 10 / unit);
        double temp2 = temp * 1.0 / 10;
        return String.format(Locale.CHINA,format, temp2);
    }

    public static String formatNumberAboveOneHundredThousand(long number) {
        String text = "0";
        if (number > 0) {
            if (number < 100000) {
                // Below 100,000 the full number is shown. From 100,000 up the 万 amount uses the
                // suffix "w", e.g. 123456 gives "12.3w".
                text = number + "";
            } else {
                BigDecimal bigDecimal = BigDecimal.valueOf(number, 4);
                BigDecimal result = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR);
                text = result.doubleValue() + "w";
            }
        }
        return text;
    }

    public static String formatNumberForOnlineUserScore(long target) {
        if (target < 10000) {
           return target + "";
        } else if (target < 10000000) {
            return cutNumWithOne(target,10000,"%.1f万");
        } else if (target < 100000000){
            // 10,000,000 to 99,999,999 uses the 千万 unit, e.g. 12345678 gives "1.2千万".
            return cutNumWithOne(target,10000000,"%.1f千万");
        } else {
            return cutNumWithOne(target,100000000,"%.1f亿");
        }
    }
}
