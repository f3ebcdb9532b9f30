/*
 * Shows a panel of child views over a translucent white backdrop, sliding it in from the bottom or
 * top and hiding the whole overlay once the slide-out finishes. Children added to it, including
 * ones inflated from XML, are rerouted into an inner vertical container so they animate as one
 * block. open() makes the overlay visible and takes focus so the back key reaches onKeyDown.
 * close() is reached from the back key, from backdrop taps when enabled, or by a direct call, and
 * it notifies the close listener at once rather than after the animation.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.valrotor.live.app.R;

public class PopupMenu extends LinearLayout {
    private boolean isClickOutClose = true;
    private LinearLayout contentView;
    private Animation bottomInAnimation, bottomOutAnimation, topInAnimation, topOutAnimation;
    /**
     * Only an exact match with Gravity.BOTTOM selects the bottom animations; any other value,
     * including BOTTOM combined with a horizontal flag, uses the top ones.
     */
    private int gravity = Gravity.BOTTOM;
    private SearchView.OnCloseListener mOnCloseListener;

    public PopupMenu(Context context) {
        super(context);
        init(null);
    }

    public PopupMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PopupMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void setClickOutClose(boolean clickOutClose) {
        isClickOutClose = clickOutClose;
    }

    /**
     * 初始化
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            String gravityString = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity");
            if (gravityString != null && !gravityString.isEmpty()) {
                // The value is read as hex after a two-character prefix: "0x50" parses to 80,
                // which equals Gravity.BOTTOM, while "0x30" gives 48 and selects the top
                // animations; a value not in that form makes parseInt throw.
                gravity = Integer.parseInt(gravityString.substring(2), 16);
            }
        }

        setBackgroundColor(getResources().getColor(android.R.color.white));
        // Alpha 100 of 255 keeps the backdrop translucent over what lies beneath.
        getBackground().setAlpha(100);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that no child consumes land here, including taps on empty parts of the
                // panel.
                if (isClickOutClose) {
                    close();
                }
            }
        });
        setOrientation(HORIZONTAL);
        // 子 View 都添加到 contentView 中，以便对其整体播放动画
        contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        LayoutParams mParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // super.addView is required here because the overridden addView would try to put the
        // container inside itself.
        super.addView(contentView, -1, mParams);

        bottomInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.menu_bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.menu_bottom_out);
        topInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.menu_top_in);
        topOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.menu_top_out);
        // Only the out animations hide the overlay when they end; the in animations need no
        // listener because open() has already made it visible.
        topOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public boolean isShow() {
        // Reads the overlay's own visibility, which stays VISIBLE until the slide-out ends, not
        // the inner container's.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup funnels its other addView overloads into this one, so every child lands in the
        // inner container; the index is dropped and children are appended in order.
        contentView.addView(child, params);
    }

    /**
     * 打开菜单
     */
    public void open() {
        setVisibility(VISIBLE);
        if (gravity == Gravity.BOTTOM) {
            contentView.startAnimation(bottomInAnimation);
        } else {
            contentView.startAnimation(topInAnimation);
        }
        contentView.setVisibility(VISIBLE);
        // Focus is needed so that onKeyDown receives the back key while the menu is open.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
    }

    public void setOnCloseListener(SearchView.OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * 关闭菜单
     */
    public void close() {
        // 带上动画效果
        if (gravity == Gravity.BOTTOM) {
            contentView.startAnimation(bottomOutAnimation);
        } else {
            contentView.startAnimation(topOutAnimation);
        }
        // The container is hidden at once while its animation still plays; the animation's end
        // listener then hides the overlay.
        contentView.setVisibility(GONE);
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShow()) {
            close();
            // Consuming the back key keeps it from reaching the host while the menu is shown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
