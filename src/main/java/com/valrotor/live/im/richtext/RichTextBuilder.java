/*
 * Appends text pieces to one RichText and can cover each piece with a span. Right after creating
 * that RichText, it registers it with the manager as a gift-bitmap load listener.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;

class RichTextBuilder {
    private RichText spannable;
    /**
     * start and end hold the range of the last appended piece. end equals the RichText length as
     * long as all text goes in through this class.
     */
    private int start = 0;
    private int end = 0;

    RichTextBuilder(@NonNull IMRichTextManager manager) {
        this.spannable = new RichText();
        manager.addGiftBitmapLoadListener(spannable);
    }

    boolean append(@Nullable String text, Object span) {
        // Null or empty text returns false, sets no span and leaves start and end unchanged.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Example: after "ab" end is 2; appending "cde" gives start 2 and end 5, so the span
        // covers exactly "cde". EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out
        // of the span.
        start = end;
        end = start + text.length();
        spannable.append(text);
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    void addContentTag(@NonNull String tag) {
        spannable.addContentTag(tag);
    }

    boolean append(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        start = end;
        end = start + text.length();
        spannable.append(text);
        return true;
    }

    /**
     * Returns the same instance rather than a copy, so any append after build still changes it.
     */
    public RichText build() {
        return spannable;
    }
}
