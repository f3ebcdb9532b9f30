/*
 * Reports soft-keyboard show and hide, in portrait only, by watching this layout's height. A
 * height change of more than 100 px counts as the keyboard: shrinking reports `true`, growing
 * reports `false`. On the first measurement (old height 0), the height is compared with
 * `maxHeight` from the caller instead. Nothing is reported without a `SizeChange` listener or in
 * landscape.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InputLayout extends RelativeLayout {
    private SizeChange mSizeChange;
    /**
     * Reference full height for the first measurement; 0 turns that check off.
     */
    private int maxHeight;


    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSizeChange(SizeChange mSizeChange) {
        this.mSizeChange = mSizeChange;


    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mSizeChange != null) {
                if (oldh != 0) {
                    // Height going from 1800 to 1100 gives t = -700, which is past the threshold
                    // and shrinking, so `onSizeChange(true)`.
                    int t = h - oldh;
                    // 高度变化超过100才认为是软键盘弹出或收起
                    if (Math.abs(t) > 100) {
                        if (t > 0) {//高度变大
                            mSizeChange.onSizeChange(false);
                        } else {//高度变小
                            mSizeChange.onSizeChange(true);
                        }
                    }
                } else {
                    //假设，第一次存在，那么可能是软键盘的弹出
                    if (maxHeight != 0 && h != 0 && h < maxHeight) {
                        // Since h < maxHeight on this path, t is always negative, so it can only
                        // report the keyboard as shown.
                        int t = h - maxHeight;
                        if (Math.abs(t) > 100) {
                            if (t > 0) {//高度变大
                                mSizeChange.onSizeChange(false);
                            } else {//高度变小
                                mSizeChange.onSizeChange(true);
                            }
                        }
                    }
                }

            }
        }
    }

    public interface SizeChange {
        /**
         * `shown` is true when the height shrank, false when it grew.
         */
        void onSizeChange(boolean shown);
    }

}
