/*
 * Shows a one-line gift tip with the sender and gift name that slides in from the right edge,
 * holds for three seconds and slides out to the left. show restarts this cycle from any state. The
 * enter animator's end listener posts mAutoFlipRunnable after mAutoRefreshTime, the runnable
 * starts the exit animator, and the exit animator's end listener sets the view GONE. hide stops a
 * pending cycle and hides the view at once.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.valrotor.live.R;

public class RoomAnimGiftTipView extends RelativeLayout {
    private TextView mFrom;
    private TextView mGfitName;
    private Context mContext;
    private LayoutInflater mInflater;

    private ObjectAnimator mStartAnim;
    private ObjectAnimator mEndAnim;

    /**
     * Milliseconds the tip stays still between entering and leaving.
     */
    private int mAutoRefreshTime = 3000;
    private Handler mAutoFlipHandler;

    public RoomAnimGiftTipView(Context context) {
        this(context, null);
    }

    public RoomAnimGiftTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomAnimGiftTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mInflater.inflate(R.layout.biz_live_view_room_anim_gift_tip, this);
        // The no-argument Handler is bound to the looper of the thread that builds the view.
        mAutoFlipHandler = new Handler();
        mFrom = (TextView) findViewById(R.id.tv_from);
        mGfitName = (TextView) findViewById(R.id.tv_gift);
        int sw = ScreenUtil.getScreenWidth(getContext());
        // With sw at 1080 pixels, the view enters from 1080 to 0 and leaves from 0 to -1080, each
        // over one second.
        mStartAnim = ObjectAnimator
                .ofFloat(this, "translationX", sw, 0)
                .setDuration(1000);
        mEndAnim = ObjectAnimator
                .ofFloat(this, "translationX", 0, -sw)
                .setDuration(1000);
        mStartAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }
        });
        mEndAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(RoomAnimGiftTipView.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(RoomAnimGiftTipView.VISIBLE);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void show(String uName, String gfitName) {
        mFrom.setText(uName);
        mGfitName.setText(gfitName);
        // Cancelling a running animator also fires its onAnimationEnd, which posts the flip
        // runnable for the enter animator and sets GONE for the exit animator. The callback
        // removal and setVisibility below must therefore come after these cancels.
        mStartAnim.cancel();
        mEndAnim.cancel();
        mAutoFlipHandler.removeCallbacksAndMessages(null);
        setVisibility(View.VISIBLE);
        mStartAnim.start();
    }

    public void hide() {
        mStartAnim.cancel();
        // Placed after the cancel so that the runnable posted by the cancelled enter animation's
        // end listener is removed too.
        mAutoFlipHandler.removeCallbacksAndMessages(null);
        setVisibility(View.GONE);
    }

    private Runnable mAutoFlipRunnable = new Runnable() {

        @Override
        public void run() {
            if (mContext != null) { // 页面未销毁继续轮播
                mEndAnim.start();
            }
            mEndAnim.start();
            mAutoFlipHandler.removeCallbacksAndMessages(null);
        }
    };
}
