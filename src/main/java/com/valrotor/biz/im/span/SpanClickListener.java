/*
 * Callbacks for span clicks: short and long clicks on text spans and clicks on image spans, each
 * given a type string, the span and the view.
 */
package com.valrotor.biz.im.span;

import android.view.View;

import com.minoto.biz.base.span.ClickableImageSpan;
import com.minoto.biz.base.span.ClickableTextSpan;

public interface SpanClickListener {

    void onTextSpanClick(String type, ClickableTextSpan clickableSpan, View widget);

    void onTextLongSpanClick(String type, ClickableTextSpan clickableTextSpan, View widget);

    void onImgSpanClick(String type, ClickableImageSpan clickableImageSpan, View widget);
}
