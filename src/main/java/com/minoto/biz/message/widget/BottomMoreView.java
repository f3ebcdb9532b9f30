package com.minoto.biz.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.message.R;

/**
 * "More" panel of the chat page: take a photo, pick a picture, send a gift. A tap reports the
 * item's title string id.
 */
public class BottomMoreView extends LinearLayout {
    private static final int[] ITEMS = {R.string.qlove_chat_take_photo, R.string.qlove_chat_picture, R.string.qlove_chat_gift};

    public interface OnMoreItemClickListener {
        void onMoreItemClick(int textId);
    }

    private OnMoreItemClickListener onMoreItemClickListener;

    public BottomMoreView(Context context) {
        this(context, null);
    }

    public BottomMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = ScreenUtil.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
        for (int textId : ITEMS) {
            TextView item = new TextView(context);
            item.setText(textId);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (onMoreItemClickListener != null) {
                    onMoreItemClickListener.onMoreItemClick(textId);
                }
            });
            addView(item, new LayoutParams(0, ScreenUtil.dip2px(context, 72), 1));
        }
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        onMoreItemClickListener = listener;
    }
}
