/*
 * Shows one anchor slot of the official-channel schedule: avatar, name, and either an HH:mm time
 * range or a clickable countdown. setAnchorInfo stores the anchor and calls updateSelected, which
 * picks the mode. The current anchor with 15 seconds or less left gets a countdown unless
 * OfficialChannelCache forces the time range. The countdown label and the effect of tapping it
 * both depend on the cache's enter type and follow flag, which other views also change. Tapping
 * anywhere else opens the anchor's profile.
 */
package com.valrotor.biz.officialchannel.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.officialchannel.OfficialChannelCache;
import com.valrotor.biz.officialchannel.listener.OnTimerEndListener;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.R;
import com.valrotor.live.ui.UserInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OfficialChannelHostTabView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Used by onMeasure as the fixed height in dp, despite the name.
     */
    public static final int widthDP = 106;
    private FrameLayout avatarBg;
    private NetworkImageView ivAvatar;
    private TextView tvLiving;
    private TextView tvName;
    private TimerTextView tvTime;
    /**
     * Stays null until setAnchorInfo gets a non-null value; updateSelected and onClick return
     * early while it is null.
     */
    private OfficialChannelAnchor anchor;
    /**
     * Created on first use by getDefaultFormat and reused for every later conversion.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Fired on every countdown end and never cleared, unlike the listeners in the tip views.
     */
    private OnTimerEndListener onTimerEndListener;
    private QuLottieAnimationView lottieLive;

    public OfficialChannelHostTabView(Context context) {
        this(context, null);
    }

    public OfficialChannelHostTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialChannelHostTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_official_host_tab, this);

        avatarBg = (FrameLayout) findViewById(R.id.avatarBg);
        ivAvatar = (NetworkImageView) findViewById(R.id.ivAvatar);
        tvLiving = (TextView) findViewById(R.id.tvLiving);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTime = (TimerTextView) findViewById(R.id.tvTime);
        lottieLive = (QuLottieAnimationView) findViewById(R.id.lottieLive);
        // The avatar background and the whole view both go to the else branch of onClick, which
        // opens the profile.
        avatarBg.setOnClickListener(this);
        setOnClickListener(this);
        tvTime.setCountDownListener(new CountDownListener() {
            @Override
            public String format(int seconds) {
                return getDesc(seconds);
            }

            @Override
            public void onEnd() {
                if (onTimerEndListener != null) {
                    onTimerEndListener.onTimerEnd();
                }
            }
        });
    }

    /**
     * Enter type 1 shows whether the user is following the anchor, enter type 2 whether the user
     * stays in the official channel, and any other type shows an empty label. For example, enter
     * type 2 with the follow flag true and 8 seconds gives "留在官频(8)".
     */
    private String getDesc(int seconds) {
        if (OfficialChannelCache.getInstance().getEnterType() == 1) {
            if (OfficialChannelCache.getInstance().isFollowAnchor()) {
                return "已跟随(" + seconds + ")";
            } else {
                return "跟随他(" + seconds + ")";
            }
        } else if (OfficialChannelCache.getInstance().getEnterType() == 2) {
            if (OfficialChannelCache.getInstance().isFollowAnchor()) {
                return "留在官频(" + seconds + ")";
            } else {
                return "已留下(" + seconds + ")";
            }
        } else {
            return "";
        }
    }

    public void setOnTimerEndListener(OnTimerEndListener onTimerEndListener) {
        this.onTimerEndListener = onTimerEndListener;
    }

    public OfficialChannelAnchor getAnchor() {
        return anchor;
    }

    /**
     * A null anchor is ignored, so the previous anchor and its display stay as they were.
     */
    public void setAnchorInfo(OfficialChannelAnchor anchorInfo) {
        if (anchorInfo == null) return;
        this.anchor = anchorInfo;
        updateSelected();
    }

    /**
     * Can be called again to refresh after the anchor's state changes. For example, a current
     * anchor with getLeftTime() 20 shows the time range; with 10 it shows the countdown unless
     * isForceShowTime is true. A non-current anchor always shows the range.
     */
    public void updateSelected() {
        if (anchor == null) return;

        if (anchor.isCurrent()) {
            tvLiving.setVisibility(View.VISIBLE);
            if (anchor.getLeftTime() > 15) {
                showNormalTime();
            } else {
                if (OfficialChannelCache.getInstance().isForceShowTime()) {
                    showNormalTime();
                } else {
                    showTimeCountDown(anchor.getLeftTime());
                }
            }
            avatarBg.setBackgroundResource(R.drawable.biz_live_official_channel_avatar_selected_bg);
            // A 2dp pink border together with the selected background marks the live anchor.
            ivAvatar.setBorder(ScreenUtils.dip2px(2f), Color.parseColor("#FF296D"));
        } else {
            tvLiving.setVisibility(View.GONE);
            showNormalTime();
            avatarBg.setBackgroundResource(R.drawable.biz_live_official_channel_avatar_normal_bg);
            // Removes the border that the selected state may have added earlier, because views can
            // be refreshed in place.
            ivAvatar.setBorderWidth(0);
        }

        tvName.setText(anchor.remark);
        ivAvatar.setPlaceHolderAndError(R.drawable.biz_live_default_avatar).setImage(anchor.avatar);
    }

    /**
     * Turns tvTime into an 80x24dp clickable pill that counts down from the given seconds and
     * hides the live animation. Each tick's text comes from getDesc.
     */
    private void showTimeCountDown(int seconds) {
        tvTime.startTimer(seconds);
        tvTime.setOnClickListener(this);

        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setTextSize(12);
        tvTime.setBackgroundResource(R.drawable.biz_live_official_channel_follow_bg);
        ViewGroup.LayoutParams layoutParams = tvTime.getLayoutParams();
        layoutParams.width = ScreenUtils.dip2px(80f);
        layoutParams.height = ScreenUtils.dip2px(24f);
        tvTime.setLayoutParams(layoutParams);

        lottieLive.pauseAnimation();
        lottieLive.setVisibility(View.GONE);
    }

    /**
     * Stops any running countdown and removes the click, so tapping the time text then falls
     * through to nothing. Callers only reach it with a non-null anchor, because
     * anchor.openStartTime is read before the null check below.
     */
    private void showNormalTime() {
        tvTime.stopTimer();
        tvTime.setOnClickListener(null);
        tvTime.setTextSize(10);
        tvTime.setBackgroundResource(R.color.biz_live_transparent);
        tvTime.setText(millis2String(anchor.openStartTime) + "-" + millis2String(anchor.openEndTime));
        ViewGroup.LayoutParams layoutParams = tvTime.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTime.setLayoutParams(layoutParams);

        if (anchor != null && anchor.isCurrent()) {
            tvTime.setTextColor(Color.parseColor("#FFFFFF"));

            // Only the current anchor plays the looping hot animation, loaded by URL after a
            // reset. Other anchors pause and hide it, with dimmed text.
            lottieLive.useHardwareAcceleration();
            lottieLive.updateReset(false,"http://img.example/biz_live_lottie_hot_red.zip" );
            lottieLive.playAnimationByUrl("http://img.example/biz_live_lottie_hot_red.zip");
            lottieLive.setVisibility(View.VISIBLE);
        } else {
            tvTime.setTextColor(Color.parseColor("#80FFFFFF"));
            lottieLive.pauseAnimation();
            lottieLive.setVisibility(View.GONE);
        }

    }

    /**
     * Treats millis as epoch milliseconds in the default time zone. For example, start and end
     * times at 20:00 and 21:30 local give "20:00-21:30" after the join in showNormalTime.
     */
    private String millis2String(long millis) {
        return getDefaultFormat().format(new Date(millis));
    }

    private SimpleDateFormat getDefaultFormat() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        return simpleDateFormat;
    }

    @Override
    public void onClick(View view) {
        if (view == tvTime) {
            if (anchor == null) return;
            // The report type is 1 when enter type is 1 and the user is not yet following, and 2
            // when enter type is 2 and the user is following. Any other tap is not reported but
            // still flips the flag.
            int type = 0;
            if (OfficialChannelCache.getInstance().getEnterType() == 1) {
                if (!OfficialChannelCache.getInstance().isFollowAnchor()) {
                    type = 1;
                }
            } else if (OfficialChannelCache.getInstance().getEnterType() == 2) {
                if (OfficialChannelCache.getInstance().isFollowAnchor()) {
                    type = 2;
                }
            }
            if (type > 0) {
                ReportUtils.createBuild()
                        .action("click")
                        .event("official_button_click").appendExtendInfo("type", "" + type).report();
            }
            OfficialChannelCache.getInstance().setFollowAnchor(!OfficialChannelCache.getInstance().isFollowAnchor());
            // Redraws the label at once with the flipped flag, using the anchor's own left time as
            // the number.
            tvTime.setText(getDesc(anchor.getLeftTime()));
        } else {
            if (anchor == null) return;
            // The current anchor opens the in-room user dialog through the controller module,
            // which is skipped if the module is absent. Any other anchor opens UserInfoActivity
            // with user_id.
            if (anchor.isCurrent()) {
                ILiveRoomControllerApi module = UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
                if (module != null) {
                    module.showUserInfoDialog(anchor.anchorId + "");
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("user_id", anchor.anchorId);
                UserInfoActivity.startActivity(getContext(), bundle);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度固定为 widthDP
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dip2px(widthDP), MeasureSpec.EXACTLY);
        // The height is forced to exactly widthDP dp converted to px; the width keeps the parent's
        // spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
