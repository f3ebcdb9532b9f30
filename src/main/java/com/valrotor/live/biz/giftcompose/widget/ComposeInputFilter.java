/*
 * Input filter that keeps an edit only if the inserted text is all digits and the whole resulting
 * text parses to an int inside the bounds, inclusive, with min and max accepted in either order.
 */
package com.valrotor.live.biz.giftcompose.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.minoto.lib.base.logger.QuLogUtils;

public class ComposeInputFilter implements InputFilter {

    private int min;
    private int max;

    public ComposeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }

            // The candidate is the current text with the edited range replaced by the insertion,
            // e.g. "12" plus "3" at the end gives 123.
            String appendData = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // Text too long for an int, such as ten nines, or an empty result throws here and ends
            // in rejection. Deletions are never blocked, because an empty replacement is what a
            // deletion already inserts.
            int number = Integer.parseInt(appendData);
            if (this.isInRange(this.min, this.max, number)) {
                // Null keeps the edit as typed; the empty string returned below drops the inserted
                // characters.
                return null;
            }

        } catch (NumberFormatException e) {
            QuLogUtils.w(e.getMessage());
        }

        return "";
    }

    private boolean isInRange(int min, int max, int c) {
        return max > min ? c >= min && c <= max : c >= max && c <= min;
    }
}
