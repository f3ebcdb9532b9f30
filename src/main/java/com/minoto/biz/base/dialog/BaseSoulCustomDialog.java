/*
 * Base for dialog fragments whose subclasses supply a layout id, fill the inflated view through a
 * DialogViewHolder and load data, while this class applies window settings each time the dialog
 * starts. The chained setters only store values; initParams reads them in onStart, so they take
 * effect at the next start. When autoDismiss is on, onStart also starts a seven-second timer that
 * dismisses the dialog. The timer is cancelled on stop, on dismiss and before each new one is
 * started, so at most one is pending.
 */
package com.minoto.biz.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.async.RxTimer;

public abstract class BaseSoulCustomDialog extends BaseDialogFragment {
    /**
     * Values for setGravity; any other value, including the default 0, is treated as CENTER.
     */
    public static final int TOP = 1, CENTER = 2, BOTTOM = 3;
    /**
     * Sentinels for setSize: 0 means wrap content and 1 means match parent, and any other value is
     * taken as dp, so a true 1dp size cannot be requested.
     */
    public static final int WRAP_CONTENT = 0, MATCH_PARENT = 1;
    private float mDimAmount = 0.5f;
    private int mMargin = 0;

    protected int mLayoutResId;

    private int mAnimStyle = 0;
    private boolean mOutCancel = true;
    private int mWidth;
    private int mHeight;
    private int mGravity;
    private RxTimer autoDismissTimer;

    boolean autoDismiss = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is read in onCreate so it is ready before onCreateView inflates it.
        mLayoutResId = setUpLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutResId, container, false);
        DialogViewHolder holder = DialogViewHolder.create(view);
        // convertView runs before initData, so views set up through the holder already exist when
        // initData runs.
        convertView(holder, this);
        initData();
        return view;
    }

    /**
     * 设置layout id
     */
    protected abstract int setUpLayoutId();

    public abstract void convertView(final DialogViewHolder holder, final BaseSoulCustomDialog dialog);

    protected abstract void initData();

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart starts a new auto-dismiss timer when needed.
        stopTimer();
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.dimAmount = mDimAmount;

            if (mWidth == WRAP_CONTENT) {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (mWidth == MATCH_PARENT) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                // Other values are dp; for example mWidth 300 on a density 2.0 screen gives 600
                // px.
                params.width = dp2px(getContext(), mWidth);
            }

            if (mHeight == WRAP_CONTENT) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (mHeight == MATCH_PARENT) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.height = dp2px(getContext(), mHeight);
            }

            switch (mGravity) {
                case TOP:
                    params.gravity = Gravity.TOP;
                    break;
                case CENTER:
                    params.gravity = Gravity.CENTER;
                    break;
                case BOTTOM:
                    params.gravity = Gravity.BOTTOM;
                    break;
                default:
                    params.gravity = Gravity.CENTER;
                    break;
            }

            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }

            window.setAttributes(params);
        }
        // Applied even when the window is null, so cancelability still follows setOutCancel.
        setCancelable(mOutCancel);
        // Clears any timer left from a previous start so a restart never leaves two timers
        // running.
        stopTimer();

        if (autoDismiss) {
            autoDismissTimer = RxTimer.timerSecond(7, () -> {
                // The null check skips the dismiss if the timer was cleared before its callback
                // ran.
                if (autoDismissTimer != null) {
                    stopTimer();
                    BaseSoulCustomDialog.this.dismiss();
                }
            });

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        stopTimer();
    }

    private void stopTimer() {
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }
    }

    public BaseSoulCustomDialog setDimAmout(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BaseSoulCustomDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BaseSoulCustomDialog setSize(int widthDp, int heightDp) {
        mWidth = widthDp;
        mHeight = heightDp;
        return this;
    }

    public BaseSoulCustomDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseSoulCustomDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public BaseSoulCustomDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;

    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 7dp at
        // density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void reportClick(String eventCode) {
        // Both report helpers send the event for page path /page/live with an action of click or
        // show.
        ReportUtils.reportEventDelay("/page/live", eventCode, "click");
    }

    protected void reportShow(String eventCode) {
        ReportUtils.reportEventDelay("/page/live", eventCode, "show");
    }

    /**
     * Read only in initParams, so a change applies at the next onStart.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
