/*
 * Shows one danmu message as a banner. updateDanMu fills the sender, content and avatar from the
 * message, then starts two animations: the view Animation loaded from biz_live_danmu_animate and a
 * 5 s translationX slide from the screen's right edge to 0. When either ends, it posts
 * mAutoFlipRunnable 5000 ms later, and that runnable hides the view as INVISIBLE. isAvailable
 * reports true whenever the view is not VISIBLE, so a caller can reuse the banner for the next
 * message. Tapping the avatar sends the current message to the activity handler as
 * MESSAGE_ARRIVED.
 */
package com.valrotor.biz.gift.widget;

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
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.scroller.V27Scroller;
import com.valrotor.live.R;

public class DanMuLabaRoomView extends RelativeLayout implements View.OnClickListener {

    private LayoutInflater mInflater;

    private Context mContext;

    private NetworkImageView mCircularImageButton;

    private TextView mSender;

    private TextView mContent;

    private Animation mAnimation;

    private V27Scroller mScroller;

    private DanMuMessage mChatEntity;

    private Handler mActivityHandler;

    private ObjectAnimator animator_zhanji_translationX;

    public DanMuLabaRoomView(Context context) {
        this(context, null);
    }

    public DanMuLabaRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuLabaRoomView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new V27Scroller(mContext, new LinearInterpolator());


        mInflater.inflate(R.layout.biz_live_danmu_laba_room, this);

        mCircularImageButton = (NetworkImageView) this.findViewById(R.id.ilvb_guest_dan_mu_head);
        mSender = (TextView) this.findViewById(R.id.ilvb_guest_dan_mu_sender);
        mContent = (TextView) this.findViewById(R.id.ilvb_guest_dan_mu_content);

        // Marquee scrolling needs single-line text and the selected state. A repeat limit of -1
        // scrolls forever, and setSelected(true) starts the scroll without the view holding focus.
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

        mAnimation = AnimationUtils.loadAnimation(context, R.anim.biz_live_danmu_animate);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible as the animation starts, because mAutoFlipRunnable leaves the view
                // INVISIBLE after the previous message.
                DanMuLabaRoomView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This listener and the animator's listener both post the same runnable. Whichever
                // post runs first hides the view and removes the other pending post.
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });


        // Starts one screen width to the right and slides to translationX 0 in 5000 ms. The width
        // is read once, at construction.
        animator_zhanji_translationX = ObjectAnimator.ofFloat(this, "translationX", ScreenUtil.getScreenWidth(getContext()), 0).setDuration(5000);
        animator_zhanji_translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                DanMuLabaRoomView.this.setVisibility(View.VISIBLE);
            }
        });


        mCircularImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivityHandler != null) {
                    // Carries the message from the latest updateDanMu call, or null if no message
                    // has been shown yet.
                    mActivityHandler.obtainMessage(HandlerWhats.MESSAGE_ARRIVED, mChatEntity).sendToTarget();
                }
            }
        });
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setActivityHandler(Handler activityHandler) {
        mActivityHandler = activityHandler;
    }

    /**
     * True while the banner is hidden, which marks it free between messages.
     */
    public boolean isAvailable() {
        return getVisibility() != View.VISIBLE;
    }

    public void updateDanMu(final DanMuMessage mChatEntity) {
        this.mChatEntity = mChatEntity;
        // The message and its sender must be non-null, since both are dereferenced without checks.
        UserInfoBase fromUserEntity = mChatEntity.getFromUser();

        // Empty or null texts are set to an empty string so the previous message's text does not
        // remain.
        if (TextUtils.isEmpty(fromUserEntity.getNickname()))
            mSender.setText("");
        else
            mSender.setText(fromUserEntity.getNickname());
        if (TextUtils.isEmpty(mChatEntity.getContent()))
            mContent.setText("");
        else
            mContent.setText(mChatEntity.getContent());

        // A non-empty avatar URL loads with the default avatar as placeholder and error image.
        // Otherwise the default avatar is shown directly.
        if (!TextUtils.isEmpty(fromUserEntity.getAvatar())) {
            mCircularImageButton.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(fromUserEntity.getAvatar());
        } else {
            mCircularImageButton.asCircle().setImage(R.drawable.biz_live_ic_default_avatar);
        }

        // Both animations run on each call, and the end of each one schedules the hide.
        startAnimation(mAnimation);
        animator_zhanji_translationX.start();
    }

    /**
     * Field initializers run before the constructor body, so this delay and mAutoFlipHandler are
     * set before any listener can use them.
     */
    private int mAutoRefreshTime = 5000;

    private Runnable mAutoFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if(mContext != null){
                mAutoFlipHandler.removeCallbacks(mAutoFlipRunnable);
                // INVISIBLE keeps the banner's layout space and makes isAvailable return true.
                DanMuLabaRoomView.this.setVisibility(View.INVISIBLE);
            }
        }
    };

    private Handler mAutoFlipHandler = new Handler();

    public void cancel() {
    }

    public void start() {
    }

    @Override
    public void onClick(View v) {

    }
}
