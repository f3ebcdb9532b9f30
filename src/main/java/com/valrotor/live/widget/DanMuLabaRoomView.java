/*
 * Shows one incoming danmu message as a sliding banner, then hides itself so it can be reused.
 * updateDanMu fills in the sender name, message text and avatar, then starts a translation that
 * moves the view from the screen's right edge to its laid-out position over 5000 ms. When the
 * slide ends, the auto-flip handler posts a runnable that makes the view invisible after
 * mAutoRefreshTime. isAvailable reports the view as free once it is no longer visible. Tapping the
 * avatar forwards the current message to the activity handler, if one was set.
 */
package com.valrotor.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

public class DanMuLabaRoomView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private CircleImageView mCircularImageButton;
    private TextView mSender, mContent;
    private DanMuMessage mChatEntity;

    public DanMuLabaRoomView(Context context) {
        this(context, null);
    }

    public DanMuLabaRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including mAutoFlipHandler and mAutoFlipRunnable, run right after
     * super() and before this body. The listeners below can therefore use them even though the
     * fields are declared further down.
     */
    public DanMuLabaRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        mInflater.inflate(R.layout.danmu_laba_room, this);
        mCircularImageButton = (CircleImageView) findViewById(R.id.ilvb_guest_dan_mu_head);
        mSender = (TextView) findViewById(R.id.ilvb_guest_dan_mu_sender);
        mContent = (TextView) findViewById(R.id.ilvb_guest_dan_mu_content);

        // Marquee scrolling only runs on a single-line TextView that is selected. A repeat limit
        // of -1 makes long names scroll without end.
        mSender.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mSender.setSingleLine();
        mSender.setFocusable(true);
        mSender.setFocusableInTouchMode(true);
        mSender.setMarqueeRepeatLimit(-1);
        mSender.setSelected(true);

        mContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mContent.setSingleLine();
        mContent.setFocusable(true);
        mContent.setFocusableInTouchMode(true);
        mContent.setMarqueeRepeatLimit(-1);
        mContent.setSelected(true);

        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ilvb_dan_mu_animate);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation starts at a translationX equal to the screen width, so the banner begins
        // fully off the right edge, and it ends at 0. A 5000 ms slide plus the 5000 ms hide delay
        // keeps one message on screen for about ten seconds.
        animator_zhanji_translationX = ObjectAnimator.ofFloat(this, "translationX", SettingManager.getInstance().getScreenWidth(), 0).setDuration(5000);
        animator_zhanji_translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is set here rather than in updateDanMu. As a result, isAvailable
                // returns false from the first animation frame until the hide runnable runs.
                setVisibility(VISIBLE);

            }
        });
        mCircularImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setActivityHandler has been called. The object sent is
                // whatever updateDanMu stored last, which is null before the first update.
                if (mActivityHandler != null) {
                    // 256: ask the activity to open the sender's user dialog
                    mActivityHandler.obtainMessage(256, mChatEntity).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private Handler mActivityHandler;
    private Animation mAnimation;
    private ObjectAnimator animator_zhanji_translationX;
    private int mAutoRefreshTime = 5000;
    private Handler mAutoFlipHandler = new Handler();
    /**
     * The same runnable instance is posted after every slide. removeCallbacks(this) drops any
     * other pending copies, so one hide covers them all.
     */
    private Runnable mAutoFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null) {
                mAutoFlipHandler.removeCallbacks(this);
                setVisibility(INVISIBLE);
            }
        }
    };

    public void setActivityHandler(Handler handler) {
        mActivityHandler = handler;
    }

    public void cancel() {

    }

    public void start() {

    }

    public boolean isAvailable() {
        // Returns true whenever the view is INVISIBLE or GONE. That means no banner is showing and
        // updateDanMu may be called with a new message.
        return getVisibility() != VISIBLE;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Requires a non-null message whose getFromUser() is non-null, since both are dereferenced
     * without checks. An empty nickname or empty content clears the matching text field rather
     * than leaving the previous message's text.
     */
    public void updateDanMu(DanMuMessage chatEntity) {
        mChatEntity = chatEntity;
        UserInfoBase userInfo = chatEntity.getFromUser();
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            mSender.setText("");
        } else {
            mSender.setText(userInfo.getNickname());
        }
        if (TextUtils.isEmpty(chatEntity.getContent())) {
            mContent.setText("");
        } else {
            mContent.setText(chatEntity.getContent());
        }
        // An empty avatar URL sets the default avatar directly, so the previous sender's picture
        // is never left in place.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadCircle(mContext,userInfo.getAvatar(),R.drawable.ic_default_avatar,mCircularImageButton);
        }else{
            mCircularImageButton.setImageResource(R.drawable.ic_default_avatar);
        }
        animator_zhanji_translationX.start();

    }
}
