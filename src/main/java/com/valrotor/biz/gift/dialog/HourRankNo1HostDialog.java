/*
 * Shows a full-screen overlay in a container that takes no data and has a background image and a
 * close button. The static show refuses a second copy when the tagged view is already present in
 * the container. The static instance field is set on attach and cleared on detach, and it is the
 * view that the static dismiss removes. Inflation, the close listener and the show report all
 * happen in the constructor, so each construction reports one show event.
 */
package com.valrotor.biz.gift.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.gift.widget.DialogConstraintLayout;
import com.valrotor.live.R;

public class HourRankNo1HostDialog extends DialogConstraintLayout {

    private static final String TAG = "HourRankNo1HostDialog";

    private static HourRankNo1HostDialog instance;

    public static boolean show(ViewGroup container) {
        if (container == null) {
            return false;
        }
        // A view carrying this tag means a copy is already in the container, so nothing is added.
        View tagView = container.findViewWithTag(TAG);
        if (tagView != null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        HourRankNo1HostDialog hourRankNo1HostDialog = new HourRankNo1HostDialog(container.getContext());
        hourRankNo1HostDialog.setTag(TAG);
        container.addView(hourRankNo1HostDialog, layoutParams);
        return true;
    }

    /**
     * Returns false if nothing is attached or it has no parent; the close button calls this.
     */
    public static boolean dismiss() {
        if (instance == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) instance.getParent();
        if (parent == null) {
            return false;
        }
        parent.removeView(instance);
        return true;
    }

    public HourRankNo1HostDialog(@NonNull Context context) {
        this(context, null);
    }

    public HourRankNo1HostDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourRankNo1HostDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        // Inflating with attachToRoot true returns this layout itself, so view.findViewById
        // searches the same tree as findViewById below.
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_rank_no1_host_dialog, this, true);
        ImageView ivBg = view.findViewById(R.id.ivBg);
        if (ivBg != null) {
            ImageLoader.with(getContext()).load("http://images.example/biz_live_rank_no1_host_bg.webp").into(ivBg);
        }
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        reportShow();
    }

    private void reportShow() {
        ReportUtils.reportEventDelay("/page/live/broadcast", "hour_anchor_window.show", "show");
    }
}
