/*
 * Shows the anchor's weekly rank: an intro Lottie animation plays, then a gift image and a "第N名"
 * label slide in together. setData drives it by loading the gift image with Glide. Either outcome,
 * success or failure with a fallback drawable, leads to startAnim, whose end listener triggers
 * startGiftTextAnim. With no bean or rank 0, the gift and label stay hidden and only the default
 * animation is shown.
 */
package com.valrotor.biz.ranking;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.valrotor.live.R;

public class WeekRankView extends FrameLayout {

    private QuLottieAnimationView mWeekRankStartAnim;
    private QuLottieAnimationView mWeekRankAnim;

    private ImageView mWeekRankGift;
    private TextView mWeekRankText;

    public WeekRankView(Context context) {
        super(context);
        initView();
    }

    public WeekRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeekRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.biz_live_layout_week_rank_top, this);

        mWeekRankStartAnim = findViewById(R.id.week_rank_start_anim);
        mWeekRankAnim = findViewById(R.id.week_rank_anim);
        mWeekRankGift = findViewById(R.id.week_rank_gift);
        mWeekRankText = findViewById(R.id.week_rank_text);
    }

    /**
     * getContext() is cast to Activity, so this view needs an Activity context; when the existence
     * check fails, the call returns without changing anything.
     */
    public void setData(AnchorRankingBean bean) {
        if (!ActivityUtils.checkActivityExist((Activity)getContext())) {
            return;
        }
        // Rank 0 counts as unranked: the default animation is loaded and held on frame 8 instead
        // of being played.
        if (bean == null || bean.getWeekRankingNo() == 0) {
            mWeekRankGift.setVisibility(INVISIBLE);
            mWeekRankText.setVisibility(INVISIBLE);
            mWeekRankStartAnim.setVisibility(GONE);

            mWeekRankAnim.setAnimationFromUrl("http://static.example/biz_lottie_def_hour_level_anim.zip");
            mWeekRankAnim.setFrame(8);
            return;
        }

        //加载周榜图片
        Glide.with(getContext()).asBitmap().load(bean.getWeekGiftUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mWeekRankGift.setImageBitmap(resource);
                startAnim();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load still runs the animation, with a built-in gift drawable in place
                // of the image.
                setDefaultAnim();
            }
        });
        mWeekRankText.setText("第" + bean.getWeekRankingNo() + "名");
    }

    private void setDefaultAnim() {
        mWeekRankGift.setImageResource(R.drawable.biz_live_btn_live_gift);
        startAnim();
    }

    /**
     * The end listener is what starts the gift and label slide-in; addAnimatorListener adds to any
     * listener from earlier calls rather than replacing it.
     */
    private void startAnim() {
        mWeekRankStartAnim.setVisibility(VISIBLE);
        mWeekRankStartAnim.playAnimationByUrl("http://static.example/biz_lottie_start_hour_level_anim.zip");

        mWeekRankStartAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startGiftTextAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The gift slides in from one width to the left of its place and the label from one width to
     * the right, both over 500 ms; the widths come from the current layout, so unmeasured views
     * (width 0) appear without moving.
     */
    private void startGiftTextAnim() {
        mWeekRankGift.setVisibility(VISIBLE);
        mWeekRankText.setVisibility(VISIBLE);

        ObjectAnimator noble_icon_anim = ObjectAnimator.ofFloat(mWeekRankGift, "translationX", -mWeekRankGift.getWidth(), 0);
        ObjectAnimator noble_text_anim = ObjectAnimator.ofFloat(mWeekRankText, "translationX", mWeekRankText.getWidth(), 0);
        AnimatorSet giftAnimatorSet = new AnimatorSet();
        giftAnimatorSet.playTogether(noble_icon_anim, noble_text_anim);
        giftAnimatorSet.setDuration(500);
        giftAnimatorSet.start();
    }

    /**
     * Same hidden state as the unranked branch of setData, except that it plays the default
     * animation rather than holding a frame, and it skips the Activity check.
     */
    public void setDefaultWeekAnim() {
        mWeekRankGift.setVisibility(INVISIBLE);
        mWeekRankText.setVisibility(INVISIBLE);
        mWeekRankStartAnim.setVisibility(GONE);

        mWeekRankAnim.playAnimationByUrl("http://static.example/biz_lottie_def_hour_level_anim.zip");
    }
}
