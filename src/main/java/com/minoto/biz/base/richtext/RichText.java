/*
 * A spannable text buffer that records a set of content tags and can be bound to one view. When
 * update is called with a tag it holds while bound, it invalidates that view so the spans are
 * drawn again. Equality and hash code come from an integer set from outside, not from the text.
 */
package com.minoto.biz.base.richtext;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashSet;
import java.util.Set;

public class RichText<T extends View> extends SpannableStringBuilder implements GiftBitmapLoadListener {

    private T bindTextView;
    /**
     * Returned by hashCode and compared in equals; stays -1 until setHashCode, so two instances
     * never given a value compare equal.
     */
    private int hashCode = -1;

    private Set<String> contentTagSet = new HashSet<>();

    public void bindTextView(T textView) {
        bindTextView = textView;
    }

    public void unbindTextView() {
        bindTextView = null;
    }

    public void addContentTag(String contentTag) {
        QuLogUtils.w("RichText", "contentTag:" + contentTag);
        this.contentTagSet.add(contentTag);
    }

    @Override
    public boolean equals(Object obj) {
        // Any object of any type whose hashCode matches counts as equal; the characters and spans
        // are never compared.
        return this == obj || (obj != null && hashCode == obj.hashCode());
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public void update(String contentTag) {
        // Once unbound, calls do nothing, so a released view is not touched.
        if (bindTextView == null) {
            return;
        }
        QuLogUtils.w("RichText", "gift: update");
        if (contentTagSet.contains(contentTag)) {
            QuLogUtils.w("RichText", "gift: contains");
            bindTextView.invalidate();
        } else {
            QuLogUtils.w("RichText", "gift: holderGiftSn:"+contentTagSet +" updateGiftSn:" + contentTag);
        }
    }

}
