/*
 * Shows a full-screen congratulation overlay for a host's hourly ranking by adding a view to a
 * given parent rather than opening a window. show adds one only when the parent holds no view
 * tagged with TAG, and dismiss removes the view kept in the static instance field, which is set
 * when a view attaches and cleared when one detaches. init chooses the background and text from
 * anchorRankNo 1 to 3; rank 1 also plays a Lottie animation and may add an exposure-time line.
 */
package com.valrotor.biz.gift.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.bean.im.AnchorUnionConfig;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.gift.widget.DialogConstraintLayout;
import com.valrotor.live.R;

public class HourRankHostDialog extends DialogConstraintLayout {

    private static final String TAG = "HourRankHostDialog";
    private static HourRankHostDialog instance;

    /**
     * Returns true only when a new overlay was added; a null parent or one that already holds a
     * tagged view gives false.
     */
    public static boolean show(ViewGroup parent, AnchorUnionConfig anchorUnionConfig) {
        if (parent == null) {
            return false;
        }
        if (parent.findViewWithTag(TAG) == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View view = new HourRankHostDialog(parent.getContext(), anchorUnionConfig);
            view.setTag(TAG);
            parent.addView(view, params);
            return true;
        }
        return false;
    }

    /**
     * Returns false when no view is attached or the tracked one has no parent; only the most
     * recently attached overlay is tracked.
     */
    public static boolean dismiss() {
        if (instance == null) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) instance.getParent();
        if (viewGroup == null) {
            return false;
        }
        viewGroup.removeView(instance);
        return true;
    }

    private AnchorUnionConfig anchorUnionConfig;

    public HourRankHostDialog(Context context, AnchorUnionConfig anchorUnionConfig) {
        super(context, null);
        this.anchorUnionConfig = anchorUnionConfig;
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
        View view =  LayoutInflater.from(context).inflate(R.layout.biz_live_rank_host_dialog, this, true);
        NetworkImageView ivBg = view.findViewById(R.id.ivBg);

        QuLottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_view);

        TextView contentView = findViewById(R.id.contentView);
        TextView congratulateTv = findViewById(R.id.congratulate_text);
        // Ranks other than 1, 2 and 3 keep the layout's default background and content text but
        // still get the congratulation line; a null config leaves the whole layout at its
        // defaults.
        if (anchorUnionConfig != null) {
            if (anchorUnionConfig.anchorRankNo == 1) {
                ivBg.noDefaultLoadImage().setImage("http://static.example/image/icon_biz_live_hour_top1.png");
                lottieAnimationView.playAnimationByUrl("http://static.example/zip/hour_list_first.zip");
                String text = "公会积分+" + anchorUnionConfig.unionScore;
                if (anchorUnionConfig.anchorHourRankTagExtendTime > 0) {
                    // The time is divided by 60 into minutes. Example: 90 gives 1.5, shown as 1;
                    // 30 gives 0.5, shown as 0.5; exactly 60 gives 1.0, which is not above 1 and
                    // so shows as 1.0.
                    float extendTimeMin = (float) anchorUnionConfig.anchorHourRankTagExtendTime / 60;
                    if (extendTimeMin > 1) {
                        text += "\n推荐位曝光延长" + (int) extendTimeMin + "分钟";
                    } else {
                        text += "\n推荐位曝光延长" + extendTimeMin + "分钟";
                    }
                }
                contentView.setText(text);
            } else if (anchorUnionConfig.anchorRankNo == 2) {
                ivBg.noDefaultLoadImage().setImage("http://static.example/image/icon_biz_live_hour_top2.png");
                contentView.setText("公会积分+" + anchorUnionConfig.unionScore);
            } else if (anchorUnionConfig.anchorRankNo == 3) {
                ivBg.noDefaultLoadImage().setImage("http://static.example/image/icon_biz_live_hour_top3.png");
                contentView.setText("公会积分+" + anchorUnionConfig.unionScore);
            }
            congratulateTv.setText("恭喜 " + anchorUnionConfig.anchorName);
        }

        // Both buttons call the static dismiss(), which removes the tracked overlay.
        findViewById(R.id.ivClose).setOnClickListener((v)->dismiss());
        findViewById(R.id.confirmButton).setOnClickListener(v->dismiss());
    }

}
