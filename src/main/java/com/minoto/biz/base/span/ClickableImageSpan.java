/*
 * Does the same click forwarding as the default image span, but its base class draws the image
 * centered vertically on the text line. onClick is not called by the framework, so the caller must
 * invoke it.
 */
package com.minoto.biz.base.span;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.minoto.biz.base.richtext.RichTextClickListener;

public class ClickableImageSpan extends CenterAlignImageSpan  {

    private final RichTextClickListener clickListener;
    private String richTextTag;

    public ClickableImageSpan(RichTextClickListener clickListener, String richTextTag, Drawable d) {
        super(d);
        this.clickListener = clickListener;
        this.richTextTag = richTextTag;
    }

    public void onClick(View widget) {
        clickListener.onImgSpanClick(richTextTag, this, widget);
    }

}
