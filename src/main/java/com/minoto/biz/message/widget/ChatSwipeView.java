package com.minoto.biz.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minoto.lib.ui.refresh.recyclerview.SwipeRecyclerView;

/**
 * Message list of the chat page: pulling down loads older messages, and a touch on the list is
 * reported (to close the keyboard and panels).
 */
public class ChatSwipeView extends SwipeRecyclerView {

    public interface OnTouchDownListener {
        void onTouchDown(View view);
    }

    private OnTouchDownListener onTouchDownListener;

    public ChatSwipeView(Context context) {
        this(context, null);
    }

    public ChatSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        onTouchDownListener = listener;
    }

    /**
     * False once there is no older history to pull.
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchDownListener != null) {
            onTouchDownListener.onTouchDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
