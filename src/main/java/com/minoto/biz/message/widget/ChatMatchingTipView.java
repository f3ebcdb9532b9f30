/*
 * Builds a horizontal pill entirely in code: a 24dp avatar image, then a fixed white label, on a
 * tinted background. setAvatar only swaps the avatar image; the label text never changes after
 * construction.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.lib.imageloader.view.NetworkImageView;

/**
 * Pill over the chat messages telling that the peer is on a live date; a tap goes to the room.
 */
public class ChatMatchingTipView extends LinearLayout {
    private final NetworkImageView ivAvatar;

    public ChatMatchingTipView(Context context) {
        this(context, null);
    }

    public ChatMatchingTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtil.dip2px(context, 6);
        // With the 6dp base, padding is 6/6/12/6 dp for left, top, right and bottom.
        setPadding(padding, padding, padding * 2, padding);
        setBackgroundColor(0xccfe166d);

        int size = ScreenUtil.dip2px(context, 24);
        ivAvatar = new NetworkImageView(context);
        addView(ivAvatar, new LayoutParams(size, size));

        TextView tvTip = new TextView(context);
        tvTip.setTextColor(0xffffffff);
        tvTip.setText("相亲中，点击围观");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Reuses the 6dp padding value as the gap between the avatar and the label.
        lp.leftMargin = padding;
        addView(tvTip, lp);
    }

    public void setAvatar(String avatarUrl) {
        // The constructor leaves the avatar empty until this is called. The image is loaded from
        // the URL and drawn as a circle.
        ivAvatar.asCircle().setImage(avatarUrl);
    }
}
