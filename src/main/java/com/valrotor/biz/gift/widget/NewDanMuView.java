/*
 * Shows one danmu line that slides across the screen from right to left: the sender's nickname and
 * text in a marquee text view, plus a noble icon and a background picked from the message. Each
 * updateDanMu call stores a callback, fills the view and restarts the shared translationX
 * animator. The animator shows the view while it runs, hides it at the end and runs the stored
 * callback 200 ms later. isAvailable reads that visibility to tell a caller whether the view is
 * idle.
 */
package com.valrotor.biz.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.widget.NobleIconView;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.live.R;

public class NewDanMuView extends ConstraintLayout implements View.OnClickListener {


    private TextView mContent;
    private Runnable endCallBack;

    private int dip10;
    private int screenWidth;
    private NobleIconView nobleIconView;
    private ObjectAnimator translationX;

    public NewDanMuView(Context context) {
        this(context, null);
    }

    public NewDanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(22)));
        setPadding(ScreenUtil.dp2px(8), 0, ScreenUtil.dp2px(12), 0);
        LayoutInflater.from(context).inflate(R.layout.biz_live_view_danmu_piaoping, this);
        mContent = findViewById(R.id.view_piaoping_danmu);
        nobleIconView = findViewById(R.id.dm_nobleIconView);
        //显示滚动条
        mContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        //设置单行显示
        mContent.setSingleLine();
        //没有这个不能滚动
        mContent.setFocusable(true);
        //获取焦点
        mContent.setFocusableInTouchMode(true);
        //无限滚动
        mContent.setMarqueeRepeatLimit(-1);
        // Marquee text only scrolls while the TextView is selected, so this keeps long messages
        // moving without real focus.
        mContent.setSelected(true);
        dip10 = ScreenUtil.dp2px(10);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The end value parses as (-screenWidth) >> 1, but updateDanMu sets new values before
        // every start, so only the 10-second duration and the listener set here carry over.
        translationX = ObjectAnimator.ofFloat(this, "translationX", screenWidth, -screenWidth >> 1).setDuration(10000);
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                // The field is read when this delayed task fires, so a removeEndCallBack or a new
                // updateDanMu within the 200 ms changes or suppresses what runs.
                postDelayed(() -> {
                    if (endCallBack != null) {
                        endCallBack.run();
                    }
                }, 200);
            }
        });
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 是否能够响应外部的滚动视图
     */
    public boolean isAvailable() {
        // True before the first message and after each run ends, since the animator hides the view
        // when it ends.
        return getVisibility() != VISIBLE;
    }


    public void start() {

    }

    public void cancel() {

    }


    public void removeEndCallBack() {
        endCallBack = null;
    }

    public void updateDanMu(DanMuMessage message, Runnable endCallBack) {
        this.endCallBack = endCallBack;
        UserInfoBase userInfo = message.getFromUser();
        StringBuilder nicknameAndContent = new StringBuilder();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            nicknameAndContent.append(userInfo.getNickname());
        }
        // Nickname "Ann" and content "hi" give "Ann:  hi"; a sender with an empty nickname still
        // gets the separator, as ":  hi".
        if (userInfo != null && !TextUtils.isEmpty(message.getContent())) {
            nicknameAndContent.append(":").append("  ").append(message.getContent());
        }
        // Bare content is used only when nothing was appended, such as for a message with no
        // sender.
        if (TextUtils.isEmpty(nicknameAndContent) && !TextUtils.isEmpty(message.getContent())) {
            nicknameAndContent.append(message.getContent());
        }
        mContent.setText(nicknameAndContent.toString());
        // On a 1080-pixel-wide screen where 10dp is 30 pixels, the view moves from 1080, off the
        // right edge, to -1050.
        translationX.setFloatValues(screenWidth, -(screenWidth - dip10));
        translationX.start();
        if (nobleIconView != null) {
            if (userInfo != null)
                nobleIconView.setNobleLevel(userInfo.userMemberLevel);
        }
        // For type 0, paid chat uses the default shape and other messages the noble-level
        // background. An id of 0 or less, a missing sender, or a type other than 0 or 1 leaves the
        // background from an earlier call.
        if (message.danmuType == 0) {
            if (userInfo != null) {
                int bgResId = 0;
                if (message.isHasPayChat()) {
                    bgResId = R.drawable.biz_live_shape_default_danmu;
                } else {
                    bgResId = NobleManager.getInstance().getDanmuBg(userInfo.userMemberLevel);
                }
                if (bgResId > 0) {
                    setBackgroundResource(bgResId);
                }
            }
        } else if (message.danmuType == 1) {
            setBackgroundResource(R.drawable.biz_live_bg_fans_danmu_bg);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
