/*
 * A full-width announcement banner. setTitle loads text into a marquee label and slides the whole
 * view in from the right edge over 1000 ms. Once it arrives, the label starts scrolling and a
 * runnable is posted to start a 1000 ms slide off the left edge 4000 ms later. When that slide
 * ends the view goes GONE, scrolling stops and the presenter's refreshDanMu is called. Messages
 * reach the presenter through addToAllStateList, and the background view ivBg can show a frame
 * animation, a Lottie animation from a URL or raw resource, or a network image.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.lottie.CompositionArgs;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.gift.widget.broadcast.AllStateContract;
import com.valrotor.biz.gift.widget.broadcast.AllStatePresenter;
import com.valrotor.live.R;

/**
 *  直播间系统公告view
 */

public class AllStateView extends FrameLayout implements AllStateContract.View {
    private ObjectAnimator mStartAnim;
    private GiftMarqueeTextView mContent;
    private ObjectAnimator mEndAnim;
    private AllStateContract.Presenter prestener;
    /**
     * Hold time in ms between the end of the slide-in and the start of the slide-out.
     */
    private int DURATION_ALL_STATE = 4000;
    /**
     * Bound to the looper of the constructing thread; endAnimRunnable is the only thing posted to
     * it.
     */
    private Handler mAutoFlipHandler = new Handler();
    /**
     * A single instance, so removeCallbacks(endAnimRunnable) in cancel can match it.
     */
    private Runnable endAnimRunnable = new EndAnimRunnable(this);
    public QuLottieAnimationView ivBg;

    public AllStateView(Context context) {
        this(context, null);
    }

    public AllStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(R.layout.biz_live_view_notification, this);
        ivBg = (QuLottieAnimationView) findViewById(R.id.iv_bg);
        mContent = (GiftMarqueeTextView) findViewById(R.id.tv_notification);
        // The slide distance is the screen width read once here; e.g. on a 1080 px screen the
        // banner moves 1080 to 0, holds, then moves 0 to -1080, about 6 s per title.
        int width = ScreenUtils.getScreenWidth(getContext());

        mStartAnim = ObjectAnimator.ofFloat(this, "translationX", width, 0).setDuration(1000);
        mStartAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        mEndAnim = ObjectAnimator.ofFloat(this, "translationX", 0, -width).setDuration(1000);
        mEndAnim.setInterpolator(new AccelerateInterpolator());
        mStartAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The slide-out is scheduled and the label starts scrolling only after the banner
                // has fully arrived.
                mAutoFlipHandler.postDelayed(endAnimRunnable,
                        DURATION_ALL_STATE);

                if (mContent != null) {
                    mContent.startScroll();
                }
            }
        });
        mEndAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE releases layout space, and refreshDanMu is called only once the banner is
                // off-screen.
                setVisibility(GONE);
                if (mContent != null) {
                    mContent.stopScroll();
                }
                if (prestener != null) {
                    prestener.refreshDanMu();
                }
            }
        });

        mContent.setOnClickListener(v -> {
            if (prestener != null) {
                prestener.onAllStateViewClick();
            }
        });
        // Created in the constructor after every listener is attached; setPresenter does not
        // replace it.
        prestener = new AllStatePresenter(this);

        // Points the background animation view at the images/ assets folder before any animation
        // is played.
        ivBg.setImageAssetsFolder("images/");
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setTitle(SpannableStringBuilder title) {

        // A null title keeps the old text, but the slide-in below still replays.
        if (mContent != null && title != null) {
            mContent.setText(title);
            // The label waits 1000 ms before scrolling, and setRndDuration is given 4000 ms.
            mContent.setScrollFirstDelay(1 * 1000);
            mContent.setRndDuration(4 * 1000);
        }

        if (mAutoFlipHandler != null) {
            // Drops a pending slide-out from an earlier title so it cannot cut the new one short.
            mAutoFlipHandler.removeCallbacksAndMessages(null);
        }
        if (mStartAnim != null) {
            mStartAnim.cancel();
            // Cancelling a running slide-in runs its end listener, which posts endAnimRunnable
            // again, so the Handler is cleared a second time before restarting.
            mAutoFlipHandler.removeCallbacksAndMessages(null);
            mStartAnim.start();
        }

    }

    public void addToAllStateList(BaseMessage baseMessage) {
        if (prestener != null) {
            prestener.addToAllStateList(baseMessage);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the presenter is unsubscribed and any pending slide-out is dropped.
        if (prestener != null) {
            prestener.unsubscribe();
        }
        mAutoFlipHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancelling runs each animator's end listener, so refreshDanMu from the slide-out's listener
     * happens before clearDanMu here. The endAnimRunnable posted by the slide-in's listener is
     * removed last.
     */
    public void cancel() {
        if (mStartAnim != null) {
            mStartAnim.cancel();
        }

        if (mEndAnim != null) {
            mEndAnim.cancel();
        }

        if (mContent != null) {
            mContent.stopScroll();
        }
        if (prestener != null) {
            prestener.clearDanMu();
        }
        setVisibility(GONE);
        mAutoFlipHandler.removeCallbacks(endAnimRunnable);
    }
    @Override
    public void setDrawableRes(int drawableRes) {
        QuLogUtils.w("setDrawableRes = " + drawableRes);
        if (ivBg != null) {
            ivBg.setImageResource(drawableRes);
            Drawable drawable = ivBg.getDrawable();
            // Frame animations do not play on their own, so an AnimationDrawable is started once
            // it is set.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @Override
    public void setLottieFromUrl(String url) {
        QuLogUtils.w("setLottieFromUrl = " + url);
        if (ivBg != null) {
            // On an exception, the bundled default Lottie raw is played instead; the same raw is
            // also set as the error placeholder.
            try {
                ivBg.useHardwareAcceleration = true;
                ivBg.playAnimationByUrl(url);
                ivBg.setRepeatCount(ValueAnimator.INFINITE);
                ivBg.setErrorPlaceholder(CompositionArgs.newInstance().setRaw(R.raw.biz_live_lottie_def_anim));
            } catch (Exception e) {
                QuLogUtils.w("setLottieFromUrl = error " +  url );
                setLottieFromRes(R.raw.biz_live_lottie_def_anim);
            }
        }
    }

    @Override
    public void setLottieFromRes(int rawRes) {
        QuLogUtils.w("setLottieFromRes = " + rawRes);
        // Exceptions here are caught with no logging and no fallback.
        try {
            if (ivBg != null) {
                ivBg.useHardwareAcceleration = true;
                ivBg.playAnimationByRaw(rawRes);
                ivBg.setRepeatCount(ValueAnimator.INFINITE);
                ivBg.setErrorPlaceholder(CompositionArgs.newInstance().setRaw(R.raw.biz_live_lottie_def_anim));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setNetImage(String url) {
        // Loads only for a non-empty URL and an Activity context that ActivityUtils reports as
        // existing; otherwise nothing is loaded.
        if (ivBg != null && !TextUtils.isEmpty(url)) {
            Context context = ivBg.getContext();
            if (context != null && context instanceof Activity) {
                if (ActivityUtils.checkActivityExist((Activity) context)) {
                    ImageLoader.with(getContext()).load(url).into(ivBg);
                }
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean finishView() {
        return false;
    }

    /**
     * A static nested runnable that gets the banner through AbsOptRunnable; run starts the
     * slide-out only when the target, its context and mEndAnim are all non-null.
     */
    private static class EndAnimRunnable extends AbsOptRunnable<AllStateView> {

        public EndAnimRunnable(AllStateView target) {

            super(target);
        }

        @Override
        public void run(AllStateView target, int gen) {
            if (target != null && target.getContext() != null && target.mEndAnim != null) {
                target.mEndAnim.start();
            }
        }
    }
}
