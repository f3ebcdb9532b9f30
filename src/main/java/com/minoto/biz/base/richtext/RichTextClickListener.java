package com.minoto.biz.base.richtext;

import android.text.style.ImageSpan;
import android.view.View;

import com.minoto.biz.base.span.ClickableTextSpan;

/**
 * Receiver for span clicks. richTextTag is the tag given to the span's constructor, so one
 * listener can tell sources apart.
 */
public interface RichTextClickListener {

    /**
     * 表情和图片的点击事件
     * @param view
     */
    public void onImgSpanClick(String richTextTag, ImageSpan span, View view);

    /**
     * 文本点击事件
     * @param span
     * @param view
     */
    public void onTextSpanClick(String richTextTag, ClickableTextSpan span, View view);

    /**
     * 长按点击事件
     * @param richTextTag
     * @param span
     * @param view
     */
    public void onTextLongSpanClick(String richTextTag, ClickableTextSpan span, View view);
}
