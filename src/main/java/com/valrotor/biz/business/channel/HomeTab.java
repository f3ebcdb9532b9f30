/*
 * Builds a tab view from an inflated layout that holds a text label and a background view, and
 * sizes the background to the label's width. Every constructor ends in init, which inflates the
 * layout into this frame, caches both child views and registers a global layout listener on the
 * label. onGlobalLayout then copies the label's measured width onto the background and unregisters
 * itself.
 */
package com.valrotor.biz.business.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public class HomeTab extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public HomeTab(Context context) {
        this(context, null);
    }

    public HomeTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private TextView tvTab;
    private View bgView;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_home_tab, this, true);
        tvTab = findViewById(R.id.tvTab);
        bgView = findViewById(R.id.tabBg);
        tvTab.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
        layoutParams.width = tvTab.getMeasuredWidth();
        bgView.setLayoutParams(layoutParams);
        // Unregistering makes the resize happen once, so a later change to the label text does not
        // resize the background again.
        tvTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
