/*
 * Builds one SpannableStringBuilder by appending pieces. Each style call spans from where the last
 * text(...) piece began to the current end, so styles must follow the text call they belong to.
 * build returns the result as a new SpannableString.
 */
package com.norvarel.open.biz.login.ui.widget.span;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: text(...) starts a piece, size/color/click style it.
 */
public class Spans {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder sb = new SpannableStringBuilder();
        /**
         * Before any text call, start is 0 and the builder is empty, so a style call then covers
         * an empty range.
         */
        private int start;

        public Builder text(CharSequence text) {
            // In text("Agree ").text("Terms"), the second call sets start to 6, so a following
            // color(...) covers only offsets 6 to 11.
            start = sb.length();
            sb.append(text);
            return this;
        }

        /** Size in sp. */
        public Builder size(int sp) {
            sb.setSpan(new AbsoluteSizeSpan(sp, true), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder color(int color) {
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Makes the piece clickable; textView gets the link movement it needs. */
        public Builder click(TextView textView, ClickableSpan span) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the piece is
            // not covered by the span.
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight removes the tint drawn over a link while it is pressed.
            textView.setHighlightColor(Color.TRANSPARENT);
            return this;
        }

        public SpannableString build() {
            return new SpannableString(sb);
        }
    }
}
