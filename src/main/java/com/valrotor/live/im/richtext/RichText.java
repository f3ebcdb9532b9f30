/*
 * Spannable chat text that can be bound to one TextView and asks that view to redraw when a gift
 * bitmap it depends on finishes loading. Tags added while the text is built are kept in a set, and
 * update checks an incoming gift serial against that set before invalidating the bound view.
 */
package com.valrotor.live.im.richtext;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.TextView;

import com.valrotor.live.im.icon.GiftBitmapLoadListener;

import java.util.HashSet;
import java.util.Set;

public class RichText extends SpannableStringBuilder implements GiftBitmapLoadListener {
    @Nullable
    private TextView bindTextView;
    /**
     * A set, so adding the same tag twice keeps one entry; update only tests membership.
     */
    private Set<String> contentTagSet = new HashSet<>();

    public void bindTextView(@NonNull TextView textView) {
        this.bindTextView = textView;
    }

    public void unbindTextView() {
        this.bindTextView = null;
    }

    /**
     * Package-private, so only code in this package can register tags; RichTextBuilder forwards
     * its calls here.
     */
    void addContentTag(@NonNull String tag) {
        Log.w("zzh", "contentTag:" + tag);
        contentTagSet.add(tag);
    }

    @Override
    public void update(@NonNull String updatedGiftSn) {
        // Until bindTextView is called, and after unbindTextView, updates are ignored.
        if (bindTextView == null) {
            return;
        }
        Log.w("zzh", "gift: update");
        if (contentTagSet.contains(updatedGiftSn)) {
            Log.w("zzh", "gift: contains");
            // invalidate only schedules a redraw, so the spans are drawn again on the view's next
            // pass.
            bindTextView.invalidate();
        } else {
            Log.w("zzh", "gift: holderGiftSn:" + contentTagSet + " updateGiftSn:" + updatedGiftSn);
        }
    }

}
