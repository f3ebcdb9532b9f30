/*
 * A single-line tip view that shows a message as an icon followed by its text, slides in from the
 * left, holds, then slides out and hides itself. updateContent builds the text and, 100 ms later,
 * starts a 650 ms overshoot slide from minus its own width to 0. The end of that slide posts
 * HIDE_ANIMATION on the view's Handler with a 3000 ms delay. handleMessage then runs a 200 ms
 * slide back out and sets the view INVISIBLE. isAvailable reports the view free whenever it is not
 * VISIBLE, and the owning layout uses this to decide whether to hand it a new message.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

public class AcceleratorCardAnimView extends QkTextView implements View.OnClickListener, Handler.Callback {

    /**
     * The what code of the delayed hide; handleMessage removes any duplicate before starting the
     * slide-out.
     */
    private static final int HIDE_ANIMATION = 0X10001;
    private ObjectAnimator translationShow;
    private ObjectAnimator translationHide;
    /**
     * Size of the leading icon in the rich text: 18dp converted to pixels.
     */
    private int dp18 = ScreenUtils.dip2px(18);
    private IMRichTextManager mRichTextManager;
    Handler mHandler;
    /**
     * Time in ms the tip stays fully shown, from the end of the slide-in to the start of the
     * slide-out.
     */
    int mAutoRefreshTime  = 3000;
    /**
     * Captured when the slide-in starts and reused by the slide-out so both travel the same
     * distance; e.g. a 200 px tip moves from -200 to 0 and back to -200.
     */
    private int mWidth;

    public AcceleratorCardAnimView(Context context) {
        this(context, null);
    }

    public AcceleratorCardAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcceleratorCardAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRichTextManager = new IMRichTextManager(context);
        mHandler = new Handler(this);
        setBackgroundResource(R.drawable.biz_live_bg_accelerator_card_tips);
        int padding = ScreenUtils.dip2px(8);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);

        // setLetterSpacing is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            setLetterSpacing(0.02f);
        }
        setLineSpacing(ScreenUtils.dip2px(2), 0);
        setTextSize(15);
        setGravity(Gravity.CENTER_VERTICAL);
        // Caps the width at 285dp, so longer text overflows into the marquee instead of widening
        // the view.
        setMaxWidth(ScreenUtils.dip2px(285));

        // Single line, MARQUEE ellipsizing and focusability together let TextView scroll
        // overflowing text once the view is selected.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);

    }

    @Override
    public void onClick(View v) {

    }

    public boolean isAvailable() {
        // True for both INVISIBLE and GONE. The view becomes VISIBLE only when the slide-in
        // starts, and INVISIBLE again after the slide-out ends.
        return getVisibility() != View.VISIBLE;
    }

    public void updateContent(BaseMessage message){
        // Anything other than AcceleratorCardContentMsg returns without changing the text or
        // animating.
        if (message instanceof AcceleratorCardContentMsg){
            RichTextSpannableBuilder richText = new RichTextSpannableBuilder(mRichTextManager);
            richText.appendIcon(R.drawable.biz_live_ic_accelerator_54,dp18);
            richText.append(((AcceleratorCardContentMsg) message).content);
            setText(richText.build());
        }else{
            return;
        }
        // The 100 ms delay gives layout a chance to run with the new text before getWidth is read.
        postDelayed(() -> {
            // Selecting starts the marquee scroll; the slide-out's end listener deselects it.
            setSelected(true);
            mWidth = getWidth();
            translationShow =  ObjectAnimator.ofFloat(AcceleratorCardAnimView.this, "translationX", -mWidth, 0).setDuration(650);
            translationShow.setInterpolator(new OvershootInterpolator(1.3f));
            translationShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made VISIBLE only as the slide begins, when translationX is already -mWidth,
                    // so the tip appears from off the left edge.
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mHandler.sendEmptyMessageDelayed(HIDE_ANIMATION,mAutoRefreshTime);
                }
            });
            translationShow.start();
        }, 100);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks the message handled even when it is skipped because the context is
        // gone or its Activity is finishing.
        if (getContext() == null) return true;
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return true;
            }
        }

        switch (msg.what) {
            case HIDE_ANIMATION:
                mHandler.removeMessages(HIDE_ANIMATION);
                translationHide = ObjectAnimator.ofFloat(AcceleratorCardAnimView.this, "translationX", 0, -mWidth).setDuration(200);
                translationHide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setSelected(false);
                        // INVISIBLE rather than GONE keeps the layout slot, and it marks the view
                        // available again.
                        setVisibility(View.INVISIBLE);
                    }
                });
                translationHide.start();
                break;
        }
        return true;
    }

    /**
     * Cancelling a running animator still runs its end listener, so the slide-in listener may post
     * HIDE_ANIMATION during this call; clearing the Handler last removes it. Listeners are removed
     * and references dropped, so the next updateContent builds fresh animators.
     */
    public void cancel(){
        if (translationShow != null){
            translationShow.cancel();
            translationShow.removeAllListeners();
            translationShow = null;
        }

        if (translationHide != null){
            translationHide.cancel();
            translationHide.removeAllListeners();
            translationHide = null;
        }

        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
