/*
 * A standard ImageSpan that carries a listener and a tag. onClick passes the tag, the span itself
 * and the clicked view to the listener's image callback. ImageSpan has no click hook of its own,
 * so this runs only when something calls onClick directly.
 */
package com.minoto.biz.base.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.minoto.biz.base.richtext.RichTextClickListener;

public class ClickableDefaultImageSpan extends ImageSpan {

    private final RichTextClickListener clickListener;
    private String richTextTag;

    public ClickableDefaultImageSpan(RichTextClickListener clickListener, String richTextTag, Drawable d) {
        super(d);
        this.clickListener = clickListener;
        this.richTextTag = richTextTag;
    }

    public void onClick(View widget) {
        clickListener.onImgSpanClick(richTextTag, this, widget);
    }
}
