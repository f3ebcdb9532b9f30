/*
 * A compound view that inflates a name label and two TickSeekBars into itself and forwards the
 * interactive bar's progress to one listener. Every constructor calls initView, so the child views
 * exist before any setter or getter runs. The second bar is disabled and only shows whatever value
 * callers set through getSeekBarDefault.
 */
package com.valrotor.stream.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.stream.R;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

public class BeautySeekBar extends LinearLayout {
    /**
     * This is the only bar whose seek events reach the listener.
     */
    private TickSeekBar mSeekBar;
    /**
     * It is disabled in initView, so its position changes only through code that holds this
     * reference.
     */
    private TickSeekBar mSeekBarDefault;
    private TextView mTvName;

    public BeautySeekBar(Context context) {
        super(context);
        initView();
    }

    public BeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BeautySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //update name field
    public void updateName(String name) {
        ViewUtils.setText(mTvName, name);
    }

    public void hideName() {
        ViewUtils.setGone(mTvName);
    }

    /**
     * There is a single listener slot: a new call replaces the old listener, and null stops
     * delivery.
     */
    private IBeautyProgressChanged mListener;

    public void setOnBeautyProgressChangedListener(IBeautyProgressChanged listener) {
        this.mListener = listener;
    }

    public TickSeekBar getSeekBar() {
        return mSeekBar;
    }

    public TickSeekBar getSeekBarDefault() {
        return mSeekBarDefault;
    }

    public interface IBeautyProgressChanged {
        /**
         * seekBar is always the inner mSeekBar, not the BeautySeekBar wrapper, and fromUser is
         * passed through unchanged from SeekParams.
         */
        void onBeautyProgressChanged(View seekBar, int progress, boolean fromUser);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // lookups below search inside this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_beauty_seekbar_widget, this);
        mTvName = rootView.findViewById(R.id.tvName);
        mSeekBar = rootView.findViewById(R.id.seek);
        mSeekBarDefault = rootView.findViewById(R.id.seekDefault);
        // It is disabled so the user cannot drag the reference bar.
        mSeekBarDefault.setEnabled(false);

        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The listener may still be unset when the first seek event arrives, so null is
                // checked on every event.
                if (mListener != null) {
                    mListener.onBeautyProgressChanged(mSeekBar, seekParams.progress, seekParams.fromUser);
                }
            }

            // Touch start and stop are ignored, so a drag is seen only through its onSeeking
            // updates.
            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
            }
        });
    }
}
