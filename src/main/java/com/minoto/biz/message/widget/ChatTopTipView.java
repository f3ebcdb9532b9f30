/*
 * Lays out a one-line bar inside a FrameLayout: the inflated binding root gets, in code, a grey
 * hint that fills the spare width and a colored action label at the end. Callers switch between
 * two states; each one sets the hint text and a fixed action label. One click listener is attached
 * to the action label only and stays across state changes, so the handler must track for itself
 * which state is shown.
 */
package com.minoto.biz.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.message.databinding.QloveMessageChatTopTipViewBinding;

/**
 * Bar above the chat messages with a relation hint and an action ("回关" when the peer follows me,
 * "关注" when neither follows).
 */
public class ChatTopTipView extends FrameLayout {
    private final TextView tvTip;
    private final TextView tvAction;

    public ChatTopTipView(Context context) {
        this(context, null);
    }

    public ChatTopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the binding's root under this frame, so the
        // orientation, padding and children set below all go onto that inner LinearLayout.
        LinearLayout root = QloveMessageChatTopTipViewBinding.inflate(LayoutInflater.from(context), this, true).getRoot();
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtil.dip2px(context, 12);
        // Vertical padding is half the horizontal: 12dp at the sides, 6dp at top and bottom.
        root.setPadding(padding, padding / 2, padding, padding / 2);
        root.setBackgroundColor(0xfffff4f7);

        tvTip = new TextView(context);
        tvTip.setTextColor(0xff666666);
        // A width of 0 with weight 1 gives the hint whatever space the action leaves, so a long
        // hint wraps instead of pushing the action out of view.
        root.addView(tvTip, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvAction = new TextView(context);
        tvAction.setTextColor(0xfffe166d);
        root.addView(tvAction, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setActionClickListener(OnClickListener listener) {
        // Only the action label gets this listener; taps on the hint or the bar background do
        // nothing.
        tvAction.setOnClickListener(listener);
    }

    /**
     * The peer follows me: following back makes us friends.
     */
    public void showInviteMe(String tip) {
        tvTip.setText(tip);
        tvAction.setText("回关");
    }

    /**
     * Nobody follows yet.
     */
    public void showInviteFriend(String tip) {
        tvTip.setText(tip);
        tvAction.setText("关注");
    }
}
