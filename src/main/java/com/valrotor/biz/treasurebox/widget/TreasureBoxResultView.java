/*
 * Plays a treasure-box opening sequence over the screen and then reveals the award panel, with
 * visibility as the entry point: setVisibility(VISIBLE) runs startAnim, and hiding or detaching
 * runs reset. In manual mode a tap on the open button starts a box shake. Each time the shake
 * ends, the view reads LotteryStatus from an activity-scoped view model and shakes again every 300
 * ms until a result arrives. Then it plays a highlight Lottie, whose end calls initOpenAnim. In
 * auto-open mode the status observer shows the view and startAnim goes straight to initOpenAnim;
 * both paths post null once the result is used.
 */
package com.valrotor.biz.treasurebox.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.newlottery.config.LotteryStatus;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.treasurebox.config.TreasureBoxSpHelper;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class TreasureBoxResultView extends FrameLayout implements View.OnClickListener, Handler.Callback {

    private NetworkImageView mBgView;
    private QuLottieAnimationView mLottieView;

    /**
     * 光效
     */
    private NetworkImageView mLightImageView;

    private NetworkImageView mBoxImageView;
    private NetworkImageView mOpenBoxView;

    private TextView mAutoOpenView;

    private TreasureBoxResultAwardView mResultAwardView;

    private AlphaAnimation mAlphaAnim;
    private RotateAnimation mRotateAnim;
    private ScaleAnimation mScaleAnim;

    /**
     * Consecutive pairs become the shake keyframes, so eight angles give seven 100 ms rotations
     * (0→10, 10→-10, … -10→0), about 700 ms per shake, ending level.
     */
    private int mRotateAngleArr[] = {0, 10, -10, 10, -10, 10, -10, 0};
    private int mRotateTimes = 0;
    private List<Animator> mBoxRotateAnimatorList;
    private AnimatorSet mBoxRotateAnimSet;
    private ObjectAnimator mLightRotateAnim;

    private LotteryViewModelV2 mLotteryViewModel;

    /**
     * Handler(this) sends delayed ROTATE_ANIM messages to handleMessage on the thread that created
     * the view; reset clears them.
     */
    private Handler mHandler = new Handler(this);

    private static final int ROTATE_ANIM = 256;
    /**
     * Cached copy of the stored auto-open switch, read again in init and on every setVisibility,
     * so a toggle only takes effect the next time the overlay is shown.
     */
    private boolean mAutoOpenBox;

    public TreasureBoxResultView(Context context) {
        this(context, null);
    }

    public TreasureBoxResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureBoxResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_result_view, this);
        setOnClickListener(this);

        mBgView = findViewById(R.id.ivBg);

        mLottieView = findViewById(R.id.lottieView);

        mLightImageView = findViewById(R.id.ivLight);

        mBoxImageView = findViewById(R.id.ivBox);
        mOpenBoxView = findViewById(R.id.ivOpenBox);

        mAutoOpenView = findViewById(R.id.tvAutoOpen);

        mResultAwardView = findViewById(R.id.resultAwardView);

        mAutoOpenBox = TreasureBoxSpHelper.getInstance().isAutoOpenSwitch();

        // In auto-open mode the open button is hidden and disabled, because the result arrives
        // through the status observer instead of a tap.
        mAutoOpenView.setSelected(mAutoOpenBox);
        mOpenBoxView.setEnabled(!mAutoOpenBox);
        mOpenBoxView.setVisibility(mAutoOpenBox ? View.GONE : View.VISIBLE);
        mOpenBoxView.setOnClickListener(this);
        mAutoOpenView.setOnClickListener(this);

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                initOpenAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Only a FragmentActivity can supply the view model; with any other host mLotteryViewModel
        // stays null, no observer is registered, and a finished shake returns without reading a
        // result.
        if (getActivity() instanceof FragmentActivity) {
            mLotteryViewModel = ViewModelProviders.of(((FragmentActivity) getActivity())).get(LotteryViewModelV2.class);
            mLotteryViewModel.getLotteryStatus().observe((FragmentActivity) getActivity(), lotteryStatusObserver);
        }

        // Starts loading the remote highlight composition before it is needed; the returned task
        // is not kept.
        LottieCompositionFactory.fromUrl(getContext(), "http://cdn.example/box_highlight.zip");
    }

    public void startAnim() {
        // One alpha animation is shared by the background, open button and toggle, so they fade in
        // together over 200 ms.
        mAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
        mAlphaAnim.setDuration(200);
        mAlphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mBgView.startAnimation(mAlphaAnim);

        mBoxImageView.setVisibility(mAutoOpenBox ? View.GONE : View.VISIBLE);
        mLightImageView.setVisibility(mAutoOpenBox ? View.GONE : View.VISIBLE);
        mOpenBoxView.setVisibility(mAutoOpenBox ? View.GONE : View.VISIBLE);
        // Re-arms the button after a previous tap disabled it, even in auto mode where it stays
        // hidden.
        mOpenBoxView.setEnabled(true);
        mOpenBoxView.startAnimation(mAlphaAnim);
        mAutoOpenView.startAnimation(mAlphaAnim);

        if (!mAutoOpenBox) {
            mOpenBoxView.setImageAlpha(255);

            // Box and light grow from zero around their centres over 570 ms; the overshoot tension
            // of 1.3 makes them briefly pass full size.
            mScaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mScaleAnim.setDuration(570);
            mScaleAnim.setInterpolator(new OvershootInterpolator(1.3f));

            mBoxImageView.startAnimation(mScaleAnim);
            mLightImageView.startAnimation(mScaleAnim);

            mScaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mAutoOpenBox && !DataUtils.isEmpty(mBoxRotateAnimatorList)) {
                        if (mBoxRotateAnimSet == null) {
                            initWaitOpenAnim();
                        }
                        mOpenBoxView.setEnabled(false);
                        mBoxRotateAnimSet.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // The list is built here only in manual mode; onClick returns early while it is null
            // or empty, so no shake can start before it exists.
            mBoxRotateAnimatorList = new ArrayList<>();
            for (int i = 0; i < mRotateAngleArr.length - 1; i++) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBoxImageView, "rotation", mRotateAngleArr[i], mRotateAngleArr[i + 1]);
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                objectAnimator.setDuration(100);
                mBoxRotateAnimatorList.add(objectAnimator);
            }

            // Runs after the list is built because playSequentially takes the animators from it;
            // it also starts the endless light spin.
            initWaitOpenAnim();
        } else {
            initOpenAnim();
        }
    }

    /**
     * Cancels any earlier light spin so only one runs, starts a new one, and builds a fresh shake
     * set whose end listener polls the lottery status.
     */
    private void initWaitOpenAnim() {
        if (mLightRotateAnim != null) {
            mLightRotateAnim.cancel();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLightImageView, "rotation", 0, 360);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // One full turn every 18 seconds, repeating until reset or the next call cancels it.
        objectAnimator.setDuration(18000);
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.start();
        mLightRotateAnim = objectAnimator;

        mBoxRotateAnimSet = new AnimatorSet();
        mBoxRotateAnimSet.playSequentially(mBoxRotateAnimatorList);
        mBoxRotateAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mLotteryViewModel == null) {
                    return;
                }
                // A null status means no result yet: the shake is queued again after 300 ms, so
                // the box keeps shaking while the request is outstanding.
                LotteryStatus status = mLotteryViewModel.getLotteryStatus().getValue();
                if (status == null) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(ROTATE_ANIM, 300);
                    }
                    return;
                }
                // A missing result or empty reward list ends the sequence: toast, hide the overlay
                // (which runs reset) and clear the status.
                if (status.getResult() == null || DataUtils.isEmpty(status.getResult().getRewardList())) {
                    QLoveToast.showCenterToast("网络异常，请稍后重试");
                    mResultAwardView.setVisibility(GONE);
                    setVisibility(GONE);
                    mLotteryViewModel.getLotteryStatus().postValue(null);
                    return;
                }
                // The listeners are removed before cancel so this callback cannot run again; the
                // shake queued next therefore plays once and stops while the highlight starts.
                mBoxRotateAnimSet.removeAllListeners();
                mBoxRotateAnimSet.cancel();
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(ROTATE_ANIM, 300);
                }
                mLottieView.setVisibility(VISIBLE);

                // When LiveConfig reports in-app, the bundled asset plays, and any exception while
                // loading it skips straight to the award reveal; otherwise the animation plays
                // from the remote file prefetched in init.
                if (LiveConfig.get().isInApp()) {
                    try {
                        mLottieView.setAnimation("box_highlight.zip");
                        mLottieView.playAnimation();
                    } catch (Exception e) {
                        initOpenAnim();
                    }
                } else {
                    mLottieView.playAnimationByUrl("http://cdn.example/box_highlight.zip");
                }
                // Clearing the status stops the observer and later shakes from reusing this
                // result; the null change it causes is ignored by the observer.
                mLotteryViewModel.getLotteryStatus().postValue(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // init sets this view as its own click listener, which makes the backdrop clickable, so
        // taps on it are consumed here instead of reaching views beneath.
        int id = v.getId();
        // clicks on the overlay itself are ignored
        if (id == getId()) {
            return;
        }
        if (id == R.id.ivOpenBox) {
            if (DataUtils.isEmpty(mBoxRotateAnimatorList)) {
                return;
            }
            if (mBoxRotateAnimSet == null) {
                initWaitOpenAnim();
            }
            // Disabling the button stops repeated taps from restarting the shake; startAnim
            // enables it again on the next show.
            mOpenBoxView.setEnabled(false);
            mBoxRotateAnimSet.start();
        } else if (id == R.id.ivClose) {
            mResultAwardView.setVisibility(View.GONE);
            setVisibility(View.GONE);
        } else if (id == R.id.tvAutoOpen) {
            // Only the stored preference and the toggle state change here; mAutoOpenBox keeps its
            // value until the next setVisibility.
            TreasureBoxSpHelper.getInstance().switchAutoOpen();
            mAutoOpenView.setSelected(TreasureBoxSpHelper.getInstance().isAutoOpenSwitch());
        }
    }

    /**
     * Award reveal, reached from the Lottie end listener, from a failed asset load, or directly
     * from startAnim in auto mode. It hides the Lottie, hides the open button by setting zero
     * alpha, and in manual mode shrinks the box and light away over 300 ms.
     */
    private void initOpenAnim() {
        mLottieView.setImageDrawable(null);
        mLottieView.setVisibility(GONE);
        mResultAwardView.setVisibility(VISIBLE);
        mResultAwardView.reportResultShow();
        mOpenBoxView.setImageAlpha(0);
        if (!mAutoOpenBox) {
            mScaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mScaleAnim.setDuration(300);
            mScaleAnim.setInterpolator(new OvershootInterpolator(1.3f));

            mBoxImageView.startAnimation(mScaleAnim);
            mLightImageView.startAnimation(mScaleAnim);
        }

        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(200);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mResultAwardView.startAnimation(alphaAnim);

        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(400);
        scaleAnim.setInterpolator(new OvershootInterpolator(1.3f));
        mResultAwardView.startAnimation(scaleAnim);
    }

    /**
     * Walks down the ContextWrapper chain until it finds an Activity; returns null when the chain
     * ends without one, for example with an application context.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setVisibility(int visibility) {
        // super runs first so the view is already visible when startAnim begins; every show
        // replays the entry animation with the current auto-open setting, and every hide stops
        // running animations.
        super.setVisibility(visibility);
        mAutoOpenBox = TreasureBoxSpHelper.getInstance().isAutoOpenSwitch();
        if (visibility == View.VISIBLE) {
            startAnim();
        } else {
            reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the endless light spin and pending handler messages, which would
        // otherwise keep running for a removed view.
        reset();
    }

    /**
     * Every field is null-checked, so reset can run before startAnim has created anything;
     * listeners leave the shake set before cancel so its end callback cannot poll the status or
     * queue another shake.
     */
    public void reset() {
        mRotateTimes = 0;
        if (mAlphaAnim != null) {
            mAlphaAnim.cancel();
        }

        if (mScaleAnim != null) {
            mScaleAnim.cancel();
        }

        if (mBoxRotateAnimSet != null) {
            mBoxRotateAnimSet.removeAllListeners();
            mBoxRotateAnimSet.cancel();
        }

        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }

        if (mLightRotateAnim != null) {
            mLightRotateAnim.cancel();
        }

        if (mHandler != null){
            // Passing null removes every pending message, including queued ROTATE_ANIM restarts.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setResultListener(TreasureBoxResultAwardView.TreasureBoxResultListener listener) {
        mResultAwardView.setResultListener(listener);
    }

    public boolean isResultShow() {
        // True while the award panel is visible; initOpenAnim shows it, and the close and failure
        // paths hide it.
        return mResultAwardView != null && mResultAwardView.getVisibility() == VISIBLE;
    }

    /**
     * Registered against the activity lifecycle in init.
     */
    private Observer lotteryStatusObserver = new LotteryStatusObserver(this);

    /**
     * Being a static nested class, it holds no implicit reference to the view and reaches it only
     * through getParentRef, which may return null.
     */
    private static class LotteryStatusObserver extends LifecycleObserver<TreasureBoxResultView, LotteryStatus> {

        public LotteryStatusObserver(TreasureBoxResultView resultView) {
            super(resultView);
        }

        @Override
        public void onChanged(LotteryStatus status) {
            TreasureBoxResultView view = getParentRef();
            if (view == null || status == null) {
                return;
            }

            // In manual mode the observer does nothing; the shake-end listener reads the status
            // instead.
            if (!TreasureBoxSpHelper.getInstance().isAutoOpenSwitch()){
                return;
            }

            if (status.getResult() == null || DataUtils.isEmpty(status.getResult().getRewardList())) {
                QLoveToast.showCenterToast("网络异常，请稍后重试");
                view.mResultAwardView.setVisibility(GONE);
                view.setVisibility(GONE);
            } else {
                // Showing the overlay runs startAnim, which in auto mode calls initOpenAnim
                // directly, so the award appears without a shake.
                view.setVisibility(VISIBLE);
            }
            // Posting null marks the result as used; the resulting null change stops at the first
            // check.
            view.mLotteryViewModel.getLotteryStatus().postValue(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        switch (msg.what) {
            case ROTATE_ANIM:
                //动画循环执行
                if (mBoxRotateAnimSet != null) {
                    // Replays the seven rotations; whether it polls again depends on whether the
                    // set still has its end listener.
                    mBoxRotateAnimSet.start();
                }
                break;
        }
        return false;
    }
}
