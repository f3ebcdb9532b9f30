/*
 * Renders one room-entry banner and animates it across the screen. updateDanMu builds a rich-text
 * line from several parts: a welcome prefix, optional rich-level and fans-level icons, the user's
 * name, and a closing phrase saying they entered the live room. It then sets the background GIF
 * and starts a 500 ms slide in from the right screen edge. When the slide ends, the light effect
 * starts drawing and a runnable is posted that stops it and hides the view after mAutoRefreshTime.
 * The container polls isAvailable to know when the view can take the next message.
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
import com.valrotor.common_define.beans.im.RoomVisitFlowMessage;
import com.valrotor.live.R;
import com.valrotor.live.im.richtext.IMRichTextManager;
import com.valrotor.live.im.richtext.RichTextSpannableBuilder;

import pl.droidsonroids.gif.GifImageView;

public class EnterRoomAnimateView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "";
    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private View mViewGroup;
    private GifImageView mGifImageView;
    private AnimateLightView mAnimateLightView;
    private TextView mContent;
    private RoomVisitFlowMessage mChatEntity;

    public EnterRoomAnimateView(Context context) {
        this(context, null);
    }

    public EnterRoomAnimateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        mInflater.inflate(R.layout.ilvb_enter_room_animate_view, this);

        mViewGroup = findViewById(R.id.ilvb_enter_room_animate_group);
        mAnimateLightView = (AnimateLightView) findViewById(R.id.animate_light_view);
        mGifImageView = (GifImageView) findViewById(R.id.ilvb_enter_room_bg_image);
        mContent = (TextView) findViewById(R.id.ilvb_guest_dan_mu_content);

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
        // Moves from a translationX equal to the screen width down to 0, so the banner enters from
        // fully off the right edge and stops at its laid-out position.
        translationX = ObjectAnimator.ofFloat(this, "translationX", SettingManager.getInstance().getScreenWidth(), 0).setDuration(500);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The light effect starts only after the banner has stopped moving. The hide
                // runnable below is what stops it again.
                mAnimateLightView.startAnimateDraw();
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);

            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private Handler mActivityHandler;
    private Animation mAnimation;
    private ObjectAnimator translationX;
    /**
     * Milliseconds the banner stays still after sliding in before it is hidden.
     */
    private int mAutoRefreshTime = 3000;
    private Handler mAutoFlipHandler = new Handler();
    /**
     * Posted once per slide. removeCallbacks(this) clears other pending copies of the same
     * runnable, and the light effect is stopped in the same step that hides the view, pairing with
     * its start in the slide listener.
     */
    private Runnable mAutoFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null) {
                mAutoFlipHandler.removeCallbacks(this);
                mAnimateLightView.stopAnimateDraw();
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

    /**
     * Returns true once the view is not VISIBLE. It becomes VISIBLE when the slide starts and
     * stays so until the hide runnable runs.
     */
    public boolean isAvailable() {
        return getVisibility() != VISIBLE;
    }

    /**
     * Field initializers run after super(), so getContext() already returns the context passed to
     * the constructor here.
     */
    private IMRichTextManager mRichTextManager = new IMRichTextManager(getContext());

    /**
     * Requires a non-null message and a non-null sender. A space follows the rich-level icon only
     * when appendGradeLevel reports that it added one. The fans level is added only when
     * anchorUserGroup is present with a positive userLevel.
     */
    public void updateDanMu(RoomVisitFlowMessage chatEntity) {
        mChatEntity = chatEntity;
        UserInfoBase fromUser = mChatEntity.getFromUser();
        RichTextSpannableBuilder richTextSpannable = new RichTextSpannableBuilder(mRichTextManager);
        richTextSpannable.append("欢迎 ");
        boolean hasRichLevelIcon = richTextSpannable.appendGradeLevel(fromUser.getRichLevel());
        if (hasRichLevelIcon) {
            richTextSpannable.append(" ");
        }
        if (chatEntity.anchorUserGroup != null && chatEntity.anchorUserGroup.userLevel > 0) {
            richTextSpannable.appendFansLevel(chatEntity.anchorUserGroup.userLevel);
        }
        // An empty nickname falls back to the user id converted to text. For example, user id 1024
        // with an empty nickname shows 1024.
        richTextSpannable.append((TextUtils.isEmpty(fromUser.nickname) ? (fromUser.getUserId() + "") : (fromUser.getNickname()) + ""));
        richTextSpannable.append("进入直播间");
        mContent.setText(richTextSpannable.build());
        mGifImageView.setImageResource(R.drawable.ic_live_fans_enter_room);
        // The same animator is started again for each message. Showing the view and scheduling the
        // hide are handled by its listener.
        translationX.start();
    }

    @Override
    public void onClick(View v) {

    }

}
