/*
 * Full-screen splash card that shows a promo image, a live badge and a skip countdown, and passes
 * clicks, skips and the countdown's end to an OnSplashListener. updateBean must be called with a
 * non-null bean to fill the view and start the timer. While attached, the view listens for the
 * sticky live-status event posted by SplashHelper.asyncPrepared, so the badge updates whether that
 * status arrives before or after attachment.
 */
package com.valrotor.live.splash;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.minoto.biz.base.bean.splash.SplashListBean;
import com.minoto.biz.base.event.OnGetLivingStatusEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashView extends ConstraintLayout {
    private ImageView ivImage;
    private ImageView ivLiving;
    private TimerTextView tvRemainingSeconds;
    private OnSplashListener onSplashListener;
    /**
     * Bean last passed to updateBean; it is null until then, in which case a click passes null to
     * the listener.
     */
    private SplashListBean listBean;

    public SplashView(Context context) {
        super(context);
        initView(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A sticky event posted earlier is delivered as soon as registration happens here.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before detaching so no event reaches a view that has left the window.
        EventBusUtils.unRegister(this);
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.splash_layout, this);
        // Resolved through a different R class from the other two views.
        ivImage = findViewById(com.valrotor.stream.R.id.ivImage);
        ivLiving = findViewById(R.id.ivLiving);
        tvRemainingSeconds = findViewById(R.id.tvRemainingSeconds);
        // Tapping the countdown counts as a skip, separately from a click on the card.
        tvRemainingSeconds.setOnClickListener(v -> {
            if (onSplashListener != null) {
                onSplashListener.onSkip();
            }
        });
        tvRemainingSeconds.setCountDownListener(new CountDownListener() {
            @Override
            public String format(int second) {
                // The countdown label shows the skip text followed by the remaining seconds.
                return "跳过" + second;
            }

            @Override
            public void onEnd() {
                if (onSplashListener != null) {
                    onSplashListener.onTimerEnd();
                }
            }
        });
        // A tap anywhere else on the card reports the current bean.
        setOnClickListener(v -> {
            if (onSplashListener != null) {
                onSplashListener.onClick(listBean);
            }
        });
    }

    public void updateBean(int timeLength, SplashListBean listBean) {
        this.listBean = listBean;
        // Reads listBean directly, so a null bean throws here.
        update(listBean.isLiving(), timeLength, listBean.getImgUrl());
    }

    /**
     * The badge starts from the bean's stored flag; a later live-status event can still change it.
     */
    private void update(boolean isLiving, int timeLength, String imageUrl) {
        if (ivLiving != null) {
            ViewUtils.setVisible(ivLiving, isLiving);
        }
        if (tvRemainingSeconds != null) {
            // Each call restarts the countdown with the given length.
            tvRemainingSeconds.startTimer(timeLength);
        }
        if (ivImage != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(getContext()).load(imageUrl).into(ivImage);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLivingStatus(OnGetLivingStatusEvent e) {
        // Removing the sticky event stops it being delivered again to a later SplashView or after
        // this one re-registers.
        EventBus.getDefault().removeStickyEvent(e);
        updateLivingStatus(e.isLiving());
    }

    private void updateLivingStatus(boolean isLiving) {
        if (ivLiving != null) {
            ViewUtils.setVisible(ivLiving, isLiving);
        }
    }

    public OnSplashListener getOnSplashListener() {
        return onSplashListener;
    }

    public void setOnSplashListener(OnSplashListener onSplashListener) {
        this.onSplashListener = onSplashListener;
    }

    /**
     * onSkip comes from tapping the countdown, onTimerEnd from the countdown finishing, and
     * onClick from tapping elsewhere on the card.
     */
    public interface OnSplashListener {
        void onClick(SplashListBean bean);
        void onSkip();
        void onTimerEnd();


    }
}
