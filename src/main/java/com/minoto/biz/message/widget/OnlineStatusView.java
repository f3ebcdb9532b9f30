/*
 * Maps a status enum to visibility, text and color. Null or kUnknown hides the view; any other
 * value shows its description, green for kOnline and kLoving and grey for the rest.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.minoto.api.chat.QLoveOnlineStatusEnum;

/**
 * The peer's online status as text, green while online or in a date, grey otherwise; hidden when
 * unknown.
 */
public class OnlineStatusView extends AppCompatTextView {

    public OnlineStatusView(Context context) {
        this(context, null);
    }

    public OnlineStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnlineStatus(QLoveOnlineStatusEnum status) {
        // The early return leaves the last text and color in place. The next visible status
        // overwrites them.
        if (status == null || status == QLoveOnlineStatusEnum.kUnknown) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(status.getDesc());
        boolean active = status == QLoveOnlineStatusEnum.kOnline || status == QLoveOnlineStatusEnum.kLoving;
        setTextColor(active ? 0xff2ecc71 : 0xff999999);
    }
}
