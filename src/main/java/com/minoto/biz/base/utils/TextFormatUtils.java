/*
 * Builds styled text by finding the first occurrence of a substring and spanning only that range:
 * colour plus bold in getHighColorString, a strikethrough in getStrikethroughString. Null or empty
 * text becomes an empty builder, and an empty or absent substring leaves the text unstyled.
 */
package com.minoto.biz.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.minoto.lib.base.logger.QuLogUtils;

public class TextFormatUtils {
    /**
     * Wraps the plain text in a builder and delegates to the builder overload.
     */
    public static SpannableStringBuilder getHighColorString(String text, String getHighColorString, int color) {
        QuLogUtils.w("getSpannableStringBuilder text=" + text + "  getHighColorString=" + getHighColorString);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return getHighColorString(builder, getHighColorString, color);
    }

    public static SpannableStringBuilder getHighColorString(SpannableStringBuilder builder, String getHighColorString, int color) {
        QuLogUtils.w("getSpannableStringBuilder text=" + builder + "  getHighColorString=" + getHighColorString);
        if (TextUtils.isEmpty(builder.toString())) {
            builder = new SpannableStringBuilder("");
        }
        // Spans go on a copy, so the builder passed in is not modified.
        SpannableStringBuilder result = new SpannableStringBuilder(builder);
        if (!TextUtils.isEmpty(getHighColorString) && !TextUtils.isEmpty(builder)) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Only the first match is styled: for "Pay 99 or 99" and "99" the range is 4 to 6, and
            // the second 99 stays plain.
            int indexOf = builder.toString().indexOf(getHighColorString);
            if (indexOf >= 0) {
                result.setSpan(colorSpan, indexOf, getHighColorString.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //set字体样式
                result.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexOf, getHighColorString.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    public static SpannableStringBuilder getStrikethroughString(String text, String getHighColorString) {
        QuLogUtils.w("getSpannableStringBuilder text=" + text + "  getHighColorString=" + getHighColorString);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(getHighColorString) && !TextUtils.isEmpty(text)) {
            //删除线
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            int indexOf = text.toString().indexOf(getHighColorString);
            if (indexOf >= 0) {
                // SPAN_EXCLUSIVE_INCLUSIVE lets text later inserted right at the end of the range
                // inherit the strikethrough, while the colour and bold spans above do not extend.
                builder.setSpan(strikethroughSpan, indexOf, getHighColorString.length() + indexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }


}
