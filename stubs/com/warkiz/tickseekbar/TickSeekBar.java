// Stand-in for TickSeekBar: a seek bar over [min, max] (min may be negative) backed by a platform SeekBar.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Unlike the library's bar, this draws no ticks, tick texts or custom thumb and reads no XML
 * attributes; a plain SeekBar shows the progress minus min.
 */
public class TickSeekBar extends FrameLayout {
    private final SeekBar seekBar;
    private int min = 0;
    private int max = 100;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(max - min);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (listener == null) return;
                SeekParams params = new SeekParams();
                params.progress = progress + min;
                params.fromUser = fromUser;
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                if (listener != null) listener.onStartTrackingTouch(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                if (listener != null) listener.onStopTrackingTouch(TickSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Keeps the current value when the range changes (clamped into it). */
    public void setMin(float min) {
        int value = seekBar.getProgress() + this.min;
        this.min = Math.round(min);
        seekBar.setMax(Math.max(0, max - this.min));
        setProgress(value);
    }

    public void setMax(float max) {
        int value = seekBar.getProgress() + min;
        this.max = Math.round(max);
        seekBar.setMax(Math.max(0, this.max - min));
        setProgress(value);
    }

    /**
     * Values are rounded to whole numbers, so fractional progress that the library can keep is
     * lost here.
     */
    public void setProgress(float progress) {
        int value = Math.max(min, Math.min(max, Math.round(progress)));
        seekBar.setProgress(value - min);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }
}
