/*
 * A floating comment row that shows "nickname:  content" in a looping marquee and slides itself
 * across the screen with one reused translationX animator. updateDanMu fills the text, noble icon
 * and background, stores a callback and starts the animation. When the animation ends the view
 * turns invisible and, 200 ms later, runs the callback stored at that moment. isAvailable reports
 * a row as free while it is not VISIBLE, so callers can pick an idle row. start, cancel and
 * onClick have empty bodies.
 */
package com.valrotor.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.widget.NobleIconView;
import com.valrotor.live.app.R;

public class NewDanMuView extends RelativeLayout implements View.OnClickListener {
    private TextView mContent;
    private Context mContext;
    private int dip10;
    private ObjectAnimator translationX;
    /**
     * Run 200 ms after an animation ends. It is read only when that delayed runnable runs, so
     * clearing or replacing it within the delay changes what runs.
     */
    private Runnable endCallBack;
    private NobleIconView nobleIconView;
    public LinearLayout mBg;

    public NewDanMuView(Context context) {
        this(context, null);
    }

    public NewDanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_danmu_piaoping, this);
        mBg = (LinearLayout) findViewById(R.id.view_piaoping_bg);
        mContent = (TextView) findViewById(com.valrotor.stream.R.id.view_piaoping_danmu);
        nobleIconView = (NobleIconView) findViewById(com.valrotor.stream.R.id.dm_nobleIconView);

        // The marquee scrolls only on a single line while the view is selected. A repeat limit of
        // -1 makes it loop without end.
        mContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mContent.setSingleLine();
        mContent.setFocusable(true);
        //获取焦点
        mContent.setFocusableInTouchMode(true);
        mContent.setMarqueeRepeatLimit(-1);
        mContent.setSelected(true);
        dip10 = mContext.getResources().getDimensionPixelOffset(R.dimen.dip10);
        int width = ScreenUtil.getScreenWidth(context);
        // The start values here, screen width to -width/2 over 10 s, are replaced by
        // setFloatValues on every updateDanMu call.
        translationX = ObjectAnimator.ofFloat(this, "translationX", width, -width / 2).setDuration(10000);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the view makes isAvailable return true, even before the delayed callback
                // runs.
                setVisibility(View.INVISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endCallBack != null) {
                            endCallBack.run();
                        }
                    }
                }, 200);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stops a pending end callback from running if called before the 200 ms delay is over.
     */
    public void removeEndCallBack() {
        endCallBack = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void start() {
    }

    @Override
    public void onClick(View v) {

    }

    public void cancel() {
    }

    public boolean isAvailable() {
        // Both INVISIBLE and GONE count as free.
        return getVisibility() != VISIBLE;
    }


    public void updateDanMu(DanMuMessage message, Runnable endCb) {
        this.endCallBack = endCb;
        // The sender must be non-null; its nickname and member level are both read below.
        UserInfoBase fromUser = message.getFromUser();

        StringBuilder content = new StringBuilder();
        // Example: nickname "A" and content "hi" give "A:  hi". An empty nickname gives ":  hi",
        // and empty content gives just "A".
        if (!TextUtils.isEmpty(fromUser.getNickname())) {
            content.append(fromUser.getNickname());
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            content.append(":  ");
            content.append(message.getContent());
        }
        mContent.setText(content.toString());
        int width = ScreenUtil.getScreenWidth(getContext());
        // The row starts just off the right edge and ends with its left edge at -(width - dip10).
        // For example, a 1080 px screen and a 30 px dip10 animate from 1080 to -1050.
        translationX.setFloatValues(width, -(width - dip10));
        translationX.start();

        if (nobleIconView != null) {
            nobleIconView.setNobleLevel(fromUser.userMemberLevel);
        }

        //贵族会员昵称背景
        if (mBg != null) {
            // Member level 4 selects one background drawable, and every other level, including 0,
            // selects the other.
            mBg.setBackgroundResource(fromUser.userMemberLevel == 4
                    ? com.valrotor.stream.R.drawable.biz_live_shape_noble_wang_danmu
                    : com.valrotor.stream.R.drawable.biz_live_shape_noble_huang_danmu);
        }

    }

    private static float dp2px(float dpValue) {
        // Uses the system display metrics, not the view's context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
        return applyDimension;
    }

    private static float sp2px(float spValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
        return applyDimension;
    }

    private static int dp2pxInt(float dps) {
        float d = dp2px(dps);
        // The cast truncates toward zero, so 2.7 px becomes 2.
        return (int) d;
    }

}
