/*
 * Callback for a click on a ClickableImageSpan inside a RichTextView, given a tag string together
 * with the span and the view.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;

import com.valrotor.live.im.span.ClickableImageSpan;
import com.valrotor.live.im.view.RichTextView;

public interface RichTextClickListener {
    void onClick(@NonNull String tag, @NonNull ClickableImageSpan span, @NonNull RichTextView view);
}
