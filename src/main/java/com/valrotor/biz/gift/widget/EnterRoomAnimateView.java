/*
 * Shows one room-entry banner: a single-line marquee text over a background image, slid in from
 * the right edge of the screen and hidden again after a fixed hold. updateDanMu builds the welcome
 * text from the message, picks the background through setStyle and starts the slide-in. When the
 * slide ends, the light effect starts and a runnable is posted that stops it and hides the view 8
 * seconds later. Visibility is the slot's state: isAvailable reports free whenever the view is not
 * VISIBLE, so hiding it hands the slot back to the container.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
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
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.scroller.V27Scroller;
import com.valrotor.biz.gift.widget.broadcast.BroadcastFormatUtils;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

public class EnterRoomAnimateView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "";
    private LayoutInflater mInflater;
    private Context mContext;
    private View mViewGroup;

    private NetworkImageView mGifImageView;
    private NetworkImageView mGifImageView520;

    private TextView mContent;
    private AnimateLightView mAnimateLightView;
    private Animation mAnimation;
    private V27Scroller mScroller;
    private BaseMessage mChatEntity;
    //自动刷新时间
    private int mAutoRefreshTime = 8 * 1000;
    private IMRichTextManager mRichTextManager;

    public EnterRoomAnimateView(Context context) {
        this(context, null);
    }

    public EnterRoomAnimateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRichTextManager = new IMRichTextManager(getContext());
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new V27Scroller(context, new LinearInterpolator());

        // Inflates into this view, so the findViewById calls below resolve the inflated children.
        mInflater.inflate(R.layout.biz_live_enter_room_animate_view, this);

        mViewGroup = findViewById(R.id.ilvb_enter_room_animate_group);
        mAnimateLightView = (AnimateLightView) findViewById(R.id.animate_light_view);
        mGifImageView = findViewById(R.id.ilvb_enter_room_bg_image);
        mGifImageView520 = findViewById(R.id.ilvb_enter_room_bg_image_520enter);


        mContent = (TextView) findViewById(R.id.ilvb_guest_dan_mu_content);

        // A TextView marquee only scrolls on a single line and while it is focused or selected,
        // hence the settings that follow.
        mContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mContent.setSingleLine();
        // 必须要获取到焦点才能滚动
        mContent.setFocusable(true);
        mContent.setFocusableInTouchMode(true);
        // 一直滚动
        mContent.setMarqueeRepeatLimit(-1);
        mContent.setSelected(true);

        mAnimation = AnimationUtils.loadAnimation(context, R.anim.biz_live_danmu_animate);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Animates translationX from the screen width to 0 over 500 ms, sliding the banner in from
        // just past the right edge of the screen.
        translationX = ObjectAnimator.ofFloat(this, "translationX", ScreenUtil.getScreenWidth(getContext()), 0).setDuration(500);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimateLightView.startAnimateDraw();
                // The hold starts only after the slide: the banner stays for 8000 ms before the
                // runnable hides it.
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }

            @Override
            public void onAnimationStart(Animator animation) {

                // Becoming VISIBLE here marks the slot busy for the container for the whole slide
                // and hold.
                setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {

    }

    private ObjectAnimator translationX;

    public boolean isAvailable() {
        // INVISIBLE and GONE both count as free; only VISIBLE counts as busy.
        return getVisibility() != VISIBLE;
    }

    public void start() {

    }

    /**
     * A null message changes nothing, so the view keeps its current visibility and text.
     */
    public void updateDanMu(BaseMessage chatEntity) {
        // An empty URL makes setStyle choose the default background image.
        String bgPicUrl = "";
        if (chatEntity != null) {
            UserInfoBase userInfo = chatEntity.fromUser;
            RichTextSpannableBuilder spannableBuilder = new RichTextSpannableBuilder(mRichTextManager);
            spannableBuilder.append("欢迎 ");

            if (chatEntity instanceof RoomEnterMessage) {
                RoomEnterMessage enterMessage = (RoomEnterMessage) chatEntity;
                bgPicUrl = enterMessage.bgPicUrl;
                spannableBuilder.append("620真爱天使 ");
                ViewUtils.setGone(mAnimateLightView, true);
            }

            /******************* 显示等级、勋章信息  start *********************/
            if (chatEntity instanceof RoomVisitFlowMessage) {
                ViewUtils.setGone(mAnimateLightView, false);
                RoomVisitFlowMessage visitFlowMessage = (RoomVisitFlowMessage) chatEntity;
                AnchorUserGroup anchorUserGroup = visitFlowMessage.anchorUserGroup;
                if (userInfo != null) {
                    // A space follows the grade badge only when appendGradeLevel reports that it
                    // added one.
                    boolean hadUserLevel = spannableBuilder.appendGradeLevel(userInfo.getConsumerLevel());
                    if (hadUserLevel) {
                        spannableBuilder.append(" ");
                    }
                }

                // The fan-club badge is added only for a positive userLevel; an empty group name
                // falls back to the default label, and grayType 1 sets the gray flag.
                if (anchorUserGroup != null && anchorUserGroup.userLevel > 0) {
                    spannableBuilder.appendFansLevel(
                            anchorUserGroup.userLevel,
                            anchorUserGroup.weekPopularityRank,
                            TextUtils.isEmpty(anchorUserGroup.groupName) ? "粉丝团" : anchorUserGroup.groupName,
                            anchorUserGroup.grayType == 1,
                            false);
                }
                // Visit-flow messages always end up with the default background.
                bgPicUrl = "";
            } /*******************  显示等级、勋章信息 end *********************/
            if (userInfo != null) {
                // Falls back to the user id when the nickname is empty; concatenating with an
                // empty string turns whichever value is chosen into a String.
                spannableBuilder.append((TextUtils.isEmpty(userInfo.nickname) ? userInfo.getUserId() : userInfo.getNickname()) + "");
            }
            spannableBuilder.append("进入直播间");

            //处理特殊风格消息
            SpannableStringBuilder spannableStringBuilder = BroadcastFormatUtils.formatText(true, BroadcastFormatUtils.getBroadcastConfig(chatEntity));
            // A non-empty formatted broadcast text takes precedence over the welcome text built
            // above; a null or empty result falls back to that welcome text.
            if (spannableStringBuilder != null && !TextUtils.isEmpty(spannableStringBuilder.toString())) {
                mContent.setText(spannableStringBuilder);
            } else {
                mContent.setText(spannableBuilder.build());
            }

            // The background is chosen before the slide starts, so it is already in place when the
            // banner appears.
            setStyle(bgPicUrl);
            translationX.start();
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private Handler mAutoFlipHandler = new Handler();
    private Runnable mAutoFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext != null) {
                // Clears any other pending posting of this runnable, so after cancel's immediate
                // post the delayed hide does not run a second time.
                mAutoFlipHandler.removeCallbacks(mAutoFlipRunnable);
                mAnimateLightView.stopAnimateDraw();
                // Hiding returns the slot to the container's pool of free views.
                setVisibility(View.INVISIBLE);
            }
        }
    };

    private void setStyle(String bgPicUrl) {
        // A custom URL shows the second image view, with the default drawable as its error
        // fallback; otherwise the first image view shows that drawable directly.
        if (!TextUtils.isEmpty(bgPicUrl)) {
            ViewUtils.setVisible(mGifImageView520);
            ViewUtils.setGone(mGifImageView);

            if (mGifImageView520 != null) {
                mGifImageView520.setError(R.drawable.biz_live_ic_live_fans_enter_room)
                        .setImage(bgPicUrl);
            }
        } else {
            ViewUtils.setGone(mGifImageView520);
            ViewUtils.setVisible(mGifImageView);
            if (mGifImageView != null) {
                mGifImageView.setImage(R.drawable.biz_live_ic_live_fans_enter_room);
            }
        }
    }

    public void cancel() {
        // Runs the hide step on the next pass of the handler's queue instead of waiting out the
        // 8-second hold.
        mAutoFlipHandler.post(mAutoFlipRunnable);
    }

}
