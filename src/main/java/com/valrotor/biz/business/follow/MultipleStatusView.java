/*
 * Overlay frame that switches between a spinner and an inflated empty layout, and hides itself for
 * content. Each child view is created on first request and then kept, so later calls reuse it.
 * show makes the requested child the only visible one and records the status that getViewStatus
 * returns. showContent hides the whole frame and leaves the children's visibility as the last show
 * call set it.
 */
package com.valrotor.biz.business.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valrotor.live.R;

/**
 * Status area next to a list: shows a loading spinner or the empty view
 * (biz_live_follow_empty_view); in the content state (0) it is hidden.
 */
public class MultipleStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;

    /**
     * Starts as content, though the frame keeps whatever visibility the layout gave it until a
     * show method runs.
     */
    private int viewStatus = STATUS_CONTENT;
    private View loadingView;
    private View emptyView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void showContent() {
        viewStatus = STATUS_CONTENT;
        setVisibility(GONE);
    }

    public void showLoading() {
        if (loadingView == null) {
            // Built in code and centered; it is created once, and later calls only switch
            // visibility.
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(STATUS_LOADING, loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            // Inflated with this as parent only to get layout params, then attached by addView, so
            // it is added once.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_follow_empty_view, this, false);
            addView(emptyView);
        }
        show(STATUS_EMPTY, emptyView);
    }

    private void show(int status, View view) {
        viewStatus = status;
        // Hides every other child, including any declared in XML, so only the given view shows.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }
}
