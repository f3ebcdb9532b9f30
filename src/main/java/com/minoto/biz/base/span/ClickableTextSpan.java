/*
 * A clickable text span that forwards taps and long presses, with its tag, to a
 * RichTextClickListener. It draws its range in a fixed color with no underline. It also holds the
 * text and an optional user id, which the listener reads back through the getters.
 */
package com.minoto.biz.base.span;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.minoto.biz.base.richtext.RichTextClickListener;

public class ClickableTextSpan extends ClickableSpan {

    private RichTextClickListener clickListener;
    private String richTextTag;
    private int textColor;
    private String text;
    private String userId;

    public ClickableTextSpan(RichTextClickListener clickListener, String richTextTag,
                             String text, String userId, int textColor) {
        this.clickListener = clickListener;
        this.richTextTag = richTextTag;
        this.textColor = textColor;
        this.text = text;
        this.userId = userId;
    }

    /**
     * Leaves userId null, which getUserId turns into an empty string.
     */
    public ClickableTextSpan(RichTextClickListener clickListener, String richTextTag,
                             String text, int textColor) {
        this.clickListener = clickListener;
        this.richTextTag = richTextTag;
        this.textColor = textColor;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        clickListener.onTextSpanClick(richTextTag, this, widget);
    }

    /**
     * ClickableSpan has no long-press hook, so this runs only when called directly.
     */
    public void onLongClick(View widget) {
        clickListener.onTextLongSpanClick(richTextTag, this, widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and an underline first; both are then replaced here.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }

    public String getRichText() {
        // Null and empty both become "", so callers never receive null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }
}
