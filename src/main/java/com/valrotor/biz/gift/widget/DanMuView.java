/*
 * Renders one danmu row, with the sender's grade, nickname, avatar and scrolling content, and
 * slides it across the screen. updateDanMu stores an end callback, fills the views from the
 * message and runs a 10 s translationX animation from the right screen edge to beyond the left.
 * When the animation ends, the row goes INVISIBLE, and 200 ms later the callback runs unless
 * removeEndCallBack has cleared it. isAvailable reports true whenever the row is not VISIBLE.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.scroller.V27Scroller;
import com.valrotor.live.R;

import java.util.Random;

public class DanMuView extends RelativeLayout implements View.OnClickListener {

    private LayoutInflater mInflater;

    private int dip10;

    private Context mContext;

    public NetworkImageView mCircularImageButton;

    private TextView mSender;

    private TextView mContent;

    private GradeView mGradeView;

    private V27Scroller mScroller;

    private ObjectAnimator translationX;

    private Random mRandom;

    private GradientDrawable mGradientDrawable;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new V27Scroller(mContext, new LinearInterpolator());


        mInflater.inflate(R.layout.biz_live_guest_danmu, this);

        mCircularImageButton = (NetworkImageView) this.findViewById(R.id.ilvb_guest_dan_mu_head);
        mSender = (TextView) this.findViewById(R.id.ilvb_guest_dan_mu_sender);
        mContent = (TextView) this.findViewById(R.id.ilvb_guest_dan_mu_content);
        mGradeView = (GradeView) this.findViewById(R.id.user_level);

        // Content scrolls as a marquee without limit; setSelected(true) starts it without focus.
        mContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mContent.setSingleLine();
        mContent.setFocusable(true);
        mContent.setFocusableInTouchMode(true);
        mContent.setMarqueeRepeatLimit(-1);
        mContent.setSelected(true);

        // Used in updateDanMu to set where the slide ends.
        dip10 = mContext.getResources().getDimensionPixelOffset(R.dimen.biz_live_dip10);

        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        // setFloatValues in updateDanMu overwrites these start and end values before every start;
        // only the 10000 ms duration carries over.
        translationX = ObjectAnimator.ofFloat(this, "translationX", screenWidth, -(screenWidth / 2)).setDuration(10000);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DanMuView.this.setVisibility(INVISIBLE);
                // View.postDelayed runs this 200 ms later. endCallBack is read at run time, so
                // calling removeEndCallBack within that gap skips the callback.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(endCallBack != null)
                            endCallBack.run();
                    }
                }, 200);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                DanMuView.this.setVisibility(View.VISIBLE);
            }
        });

        mGradientDrawable = new GradientDrawable();
        // A radius of 10 dp, converted to pixels with the system density; the color is an opaque
        // ARGB value.
        mGradientDrawable.setCornerRadius(dp2px(10));
        mGradientDrawable.setColor(0xff059029);

        mRandom = new Random();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private Handler mActivityHandler;

    public void setActivityHandler(Handler activityHandler) {
        mActivityHandler = activityHandler;
    }

    /**
     * True while the row is hidden, which is the case after each slide ends.
     */
    public boolean isAvailable() {
        return getVisibility() != View.VISIBLE;
    }

    public void cancel() {
    }

    public void start() {
    }

    /**
     * Set by each updateDanMu call, replacing the previous callback.
     */
    private Runnable endCallBack;
    public void removeEndCallBack(){
        endCallBack = null;
    }

    /**
     * The message and its sender must be non-null, because the sender is also dereferenced outside
     * the try block for the nickname.
     */
    public void updateDanMu(final DanMuMessage mBarrageEntity, Runnable endCallBack) {
        this.endCallBack = endCallBack;

        UserInfoBase fromUserEntity = mBarrageEntity.getFromUser();
        // Hosts show their anchor level and others their consumer level. Any exception, such as
        // parseInt failing on "abc" or null, falls back to consumer grade 0.
        try {
            if (fromUserEntity.isEmcee) {
                mGradeView.setHostGradeLevel(Integer.parseInt(fromUserEntity.getAnchorLevel()));
            } else {
                mGradeView.setGradeLevel(Integer.parseInt(fromUserEntity.getConsumerLevel()));
            }
        } catch (Exception e) {
            mGradeView.setGradeLevel(0);
            e.printStackTrace();
        }
        // Empty or null texts become empty strings so a reused row does not keep old text.
        if (TextUtils.isEmpty(fromUserEntity.getNickname()))
            mSender.setText("");
        else
            mSender.setText(fromUserEntity.getNickname());
        if (TextUtils.isEmpty(mBarrageEntity.getContent()))
            mContent.setText("");
        else
            mContent.setText(mBarrageEntity.getContent());
        // A non-empty URL loads with the default avatar as placeholder and error image. Otherwise
        // the default avatar is shown directly.
        if (!TextUtils.isEmpty(fromUserEntity.getAvatar())) {
            mCircularImageButton.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(fromUserEntity.getAvatar());
        } else {
            mCircularImageButton.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(R.drawable.biz_live_ic_default_avatar);
        }
        // The screen width is read on every call. With a width of 1080 px and dip10 of 30 px, the
        // row slides from 1080 to -1050, covering 2130 px in 10 s.
        float screenWidth = ScreenUtil.getScreenWidth(getContext());
        translationX.setFloatValues(screenWidth, -(screenWidth - dip10));
        translationX.start();
    }

    /**
     * dp转px
     */
    private static float dp2px(float dpVal){
        // Uses the system display metrics rather than this view's resources; at density 3, 10 dp
        // gives 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * sp转px
     */
    private static float sp2px(float spVal){
        // Uses the scaled density, which includes the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * dp转px
     */
    private static int dp2pxInt(float dpVal){
        // The cast truncates toward zero, so 10.5 px becomes 10.
        return (int) dp2px(dpVal);
    }

    @Override
    public void onClick(View v) {

    }
}
