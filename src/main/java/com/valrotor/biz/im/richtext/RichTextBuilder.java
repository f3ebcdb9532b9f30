/*
 * Appends text to one RichText while remembering the start and end of the last appended piece, so
 * that a span covers exactly that piece. On creation, the RichText is registered with the manager
 * as a gift bitmap load listener.
 */
package com.valrotor.biz.im.richtext;

import android.text.Spanned;
import android.text.TextUtils;

import com.minoto.biz.base.richtext.RichText;

class RichTextBuilder {
    private RichText richText;
    private int start;
    private int end;

    RichTextBuilder(IMRichTextManager imRichTextManager) {
        richText = new RichText();
        imRichTextManager.addGiftBitmapLoadListener(richText);
        start = 0;
        end = 0;
    }

    /**
     * end must keep matching the text length. Example: after "ab", appending "cd" sets start to 2
     * and end to 4 and spans 2..4. Empty or null text appends nothing, sets no span and returns
     * false.
     */
    boolean append(String text, Object span) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        start = end;
        end += text.length();
        richText.append(text);
        richText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    void addContentTag(String richContentTag) {
        richText.addContentTag(richContentTag);
    }

    boolean append(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        start = end;
        end += text.length();
        richText.append(text);
        return true;
    }

    /**
     * Removes the last delCount characters and moves end back by the same amount. start is left
     * unchanged.
     */
    public void backDel(int delCount) {
        richText.delete(richText.length() - delCount, richText.length());
        end -= delCount;
    }

    public RichText build() {
        return richText;
    }

}
