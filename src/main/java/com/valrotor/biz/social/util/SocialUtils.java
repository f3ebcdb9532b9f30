/*
 * Helpers for the social feature: formatting a millisecond duration as HH:mm:ss, marking every
 * occurrence of a substring in a TextView, and daily bookkeeping in shared preferences. The
 * send-dialog limit is stored as one string of the form "date##count" under one key.
 * isCanShowSendDialog reads that string and setShowSendDialogCount rewrites it, so both must use
 * the same format and separator. A stored entry dated on another day counts as no entry.
 */
package com.valrotor.biz.social.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created lazily by
     * getDefaultFormat.
     */
    private final static ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    private static SimpleDateFormat getDefaultFormat() {
        SimpleDateFormat simpleDateFormat = SDF_THREAD_LOCAL.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            SDF_THREAD_LOCAL.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }


    /**
     * Zero or a negative value returns 00:00:00 without formatting. Otherwise the zone is forced
     * to GMT so that the millis read as a duration from the epoch: 3723000 ms gives 01:02:03.
     * Because HH shows only the hour of the day, 24 hours or more wrap around: 90000000 ms, which
     * is 25 h, gives 01:00:00.
     */
    public static String hms(long millis) {
        String time = "00:00:00";
        if (millis <= 0) {
            return time;
        }
        SimpleDateFormat simpleDateFormat = getDefaultFormat();
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        time = simpleDateFormat.format(millis);
        QuLogUtils.d("hms", "hms:" + time);
        return time;
    }

    /**
     * 高亮指定文本
     */
    public static void highlight(TextView textView, String content, String lightContent) {
        // Empty content or empty highlight text returns early, so the TextView keeps whatever text
        // it had before.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(lightContent)) {
            return;
        }
        if (!content.contains(lightContent)) {
            textView.setText(content);
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        // Pattern.quote makes the highlight match literally, so characters such as '.' or '(' are
        // not read as regex syntax. Each match found gets both a colour span and a bold span.
        Pattern pattern = Pattern.compile(Pattern.quote(lightContent));
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FD6851")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }


    /**
     * Returns true only when the date stored under the AB-group key equals today's date string
     * from DateUtil. A missing value does not match.
     */
    public static boolean isSameDayForSocialAbGroup() {
        String shareData = SPUtils.getSharedStringData("sp_social_abgroup_today");
        return TextUtils.equals(DateUtil.getTodayDate(), shareData);
    }

    /**
     * The daily limit, and the separator between the date and the count in the stored string.
     */
    private static int SOCIAL_SEND_DIALOG_COUNT = 6;
    private static String SOCIAL_SEND_DIALOG_COUNT_FLAG = "##";


    /**
     * No stored value, a value from another day, or a value that does not split into exactly two
     * parts returns true. For today's "date##7", 7 is above 6, so the result is false; "date##6"
     * still returns true. A count for today that does not parse returns false.
     */
    public static boolean isCanShowSendDialog() {
        String sendDialogShowCount = SPUtils.getSharedStringData("sp_social_today_show_count");
        if (!TextUtils.isEmpty(sendDialogShowCount)) {
            String[] split = sendDialogShowCount.split(SOCIAL_SEND_DIALOG_COUNT_FLAG);
            if (split != null && split.length == 2 && TextUtils.equals(split[0], DateUtil.getTodayDate())) {
                try {
                    int i = Integer.parseInt(split[1]);
                    if (i > SOCIAL_SEND_DIALOG_COUNT) {
                        Log.e("isCanShowSendDialog", "当前次数" + i);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            Log.e("isCanShowSendDialog", "当前次数" + 1 + "");
        }
        return true;
    }


    /**
     * Stores today's date with the count raised by one. With no entry for today, i starts at 1 and
     * 2 is stored; "date##3" becomes "date##4". If this runs after each showing, the check passes
     * six times a day: once with no entry, then at counts 2 through 6. It fails once 7 is stored.
     */
    public static void setShowSendDialogCount() {
        String sendDialogShowCount = SPUtils.getSharedStringData("sp_social_today_show_count");
        int i = 1;
        if (!TextUtils.isEmpty(sendDialogShowCount)) {
            String[] split = sendDialogShowCount.split(SOCIAL_SEND_DIALOG_COUNT_FLAG);
            if (split != null && split.length == 2 && TextUtils.equals(split[0], DateUtil.getTodayDate())) {
                try {
                    i = Integer.parseInt(split[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(DateUtil.getTodayDate());
        stringBuffer.append(SOCIAL_SEND_DIALOG_COUNT_FLAG);
        stringBuffer.append((++i));
        Log.e("isCanShowSendDialog", "这是第" + i + "次");
        SPUtils.setSharedStringData("sp_social_today_show_count", stringBuffer.toString());
    }


}
