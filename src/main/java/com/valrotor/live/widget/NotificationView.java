/*
 * Shows one gift notice at a time as single-line marquee text that slides across the screen. The
 * ObjectAnimator built in the constructor moves the whole view's translationX. Its listener makes
 * the view visible at the start, hides it at the end, and 200 ms later runs the end callback
 * passed to updateDanMu, so the caller can queue the next notice. isAvailable reports whether a
 * notice is running by checking visibility.
 */
package com.valrotor.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.live.R;

import java.util.Random;

public class NotificationView extends RelativeLayout implements View.OnClickListener {
    public RelativeLayout viewBg;

    public NotificationView(Context context) {
        this(context, null);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_notification, this);
        viewBg = (RelativeLayout) findViewById(R.id.view_bg);
        mContent = (TextView) findViewById(R.id.tv_notification);

        // Marquee scrolling runs only while the text view is selected; -1 repeats without limit.
        mContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mContent.setSingleLine();
        mContent.setFocusable(true);
        mContent.setFocusableInTouchMode(true);
        mContent.setMarqueeRepeatLimit(-1);
        mContent.setSelected(true);
        dip10 = mContext.getResources().getDimensionPixelOffset(R.dimen.dip10);
        int screenWidth = SettingManager.getInstance().getScreenWidth();
        int duration = 10000;//10s



        // Default range runs from one screen width right to half a screen left over 10 s.
        // updateDanMu replaces these values before each start.
        translationX = ObjectAnimator.ofFloat(NotificationView.this, "translationX", new float[]{screenWidth + 0, -screenWidth / 2}).setDuration(duration);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.INVISIBLE);
                // endCallBack is read when the delayed task runs, not when it is posted, so
                // calling removeEndCallBack within those 200 ms stops it from firing.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (endCallBack != null) {
                            endCallBack.run();
                        }
                    }
                }, 200);
            }
        });

        mRandom = new Random();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * True while the view is not VISIBLE. The animator listener keeps it visible only while a
     * notice is sliding.
     */
    public boolean isAvailable() {
        return (getVisibility() != View.VISIBLE);
    }

    private ObjectAnimator translationX;
    private Random mRandom;

    @Override
    public void onClick(View v) {

    }

    private Runnable endCallBack;
    private TextView mContent;
    private int dip10;

    public void start() {

    }

    public void removeEndCallBack() {
        endCallBack = null;
    }

    /**
     * Text is "<sender> 送给 <receiver><gift>", with each name or gift part skipped when empty; e.g.
     * sender A, receiver B, gift Rose gives "A 送给 BRose". getFromUser() and toUser must be
     * non-null.
     */
    public void updateDanMu(RoomGiftMessage message, Runnable end) {
        endCallBack = end;
        UserInfoBase from = message.getFromUser();
        UserInfoBase to = message.toUser;
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(from.getNickname())) {
            content.append(from.getNickname());
        }
        content.append(" 送给 ");
        if (!TextUtils.isEmpty(to.getNickname())) {
            content.append(to.getNickname());
        }
        if (!TextUtils.isEmpty(message.giftName)) {
            content.append(message.giftName);
        }
        mContent.setText(content.toString());

        float screenWidth = SettingManager.getInstance().getScreenWidth();

        // Slides from the right screen edge to screenWidth − dip10 left of the origin. With a 1080
        // px screen and dip10 of 30 px, translationX runs from 1080 to −1050 over 10 s.
        translationX.setFloatValues(SettingManager.getInstance().getScreenWidth(), -(screenWidth - dip10));
        translationX.start();
    }

    public void cancel() {

    }
}
