/*
 * Shows a looping Lottie guide animation as an overlay and turns the user's gesture on it into
 * either a swipe-up or a click callback. initView inflates the layout, starts loading the
 * animation and hides the widget. showSwitchGuideAnimation makes it visible, plays the animation
 * and reports an impression. Detaching clears the animation and hides the widget again.
 */
package com.valrotor.biz.switchguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieCompositionFactory;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class SwitchGuideWidget extends FrameLayout {
    private QuLottieAnimationView mSwitchGuideView;
    private OnScrollUpListener scrollUpListener;
    /**
     * Start points are set on ACTION_DOWN and compared with the end point on ACTION_UP or
     * ACTION_CANCEL; they are never reset, so an UP with no preceding DOWN reuses the last
     * gesture's start.
     */
    private float startX, startY, endX, endY;

    public void setScrollUpListener(OnScrollUpListener scrollUpListener) {
        this.scrollUpListener = scrollUpListener;
    }

    public SwitchGuideWidget(Context context) {
        super(context);
        initView();
    }

    public SwitchGuideWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchGuideWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private static final String PLAY_ANIMATION_URL = "http://cdn.example/switch_room_guide_2.zip";

    public void showSwitchGuideAnimation() {
        QuLogUtils.d("showGiftThanksAnimation this:" + this);
        // Clears any view animation on the container itself before it becomes visible; the Lottie
        // playback runs on the child view.
        clearAnimation();
        setVisibility(VISIBLE);
        if (mSwitchGuideView != null) {
            mSwitchGuideView.playAnimationByUrl(PLAY_ANIMATION_URL);
        }
        // Runs on every call, so calling show repeatedly reports repeatedly.
        reportSwitchGuideShow();
    }

    /**
     * 初始化切换引导动画控件
     */
    private void initView() {
        QuLogUtils.d("initView, this:" + this);
        // Inflating with this widget as root adds the layout as a child, which is what lets
        // findViewById on the next line find the Lottie view.
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_switch_guide, this);
        mSwitchGuideView = findViewById(R.id.lottie_switch_gudie);
        mSwitchGuideView.useHardwareAcceleration(); //需要加速
        // -1 is Lottie's infinite repeat count, so the guide loops until the widget is detached.
        mSwitchGuideView.setRepeatCount(-1);
        // The returned task is discarded; the call only starts loading the same URL into Lottie's
        // composition cache before the first show.
        LottieCompositionFactory.fromUrl(getContext(), PLAY_ANIMATION_URL);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QuLogUtils.d("onDetachedFromWindow, this :" + this);
        //页面销毁清理动画资源
        if (mSwitchGuideView != null) {
            mSwitchGuideView.clearAnimation();
            mSwitchGuideView.setImageDrawable(null);
        }
        // A reattached widget therefore stays invisible until showSwitchGuideAnimation is called
        // again.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow, this :" + this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endX = event.getX();
                endY = event.getY();
                // An upward swipe needs a negative vertical delta at least as large as the
                // horizontal one: down at (100,500) and up at (120,300) gives dy -200 and |dx| 20,
                // so onScrollUp fires. A tap with no movement has dy 0 and goes to onClick, as
                // does any downward or mostly sideways move. CANCEL is handled like UP, so a
                // cancelled gesture also fires a callback.
                if ((endY - startY) < 0 && Math.abs(endX - startX) <= Math.abs(endY - startY)) {
                    if (scrollUpListener != null) {
                        scrollUpListener.onScrollUp();
                    }
                } else if (scrollUpListener != null) {
                    scrollUpListener.onClick();
                }
                break;
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture coming to
        // this view and stops touches from reaching views beneath it.
        return true;
    }

    public interface OnScrollUpListener {
        void onScrollUp();

        void onClick();
    }

    private void reportSwitchGuideShow() {
        ReportUtils.reportEventDelay("/page/live", "room_slide_show", "show");
    }

}
