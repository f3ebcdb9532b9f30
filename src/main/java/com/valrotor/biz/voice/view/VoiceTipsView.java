/*
 * A floating tips panel for recording, with three states: hidden, normal and cancel. The normal
 * state shows a microphone icon, a volume icon and a swipe-up-to-cancel title. The cancel state
 * shows a cancel icon and a highlighted title. During a countdown both icons are replaced by a
 * number, and the isCountdown flag keeps that number in the normal state until it is cleared.
 * Volume updates change the second icon only while it is visible.
 */
package com.valrotor.biz.voice.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceTipsView extends FrameLayout {

    /**
     * Lint limits parameters with this annotation to the three status constants; the annotation is
     * kept only in source.
     */
    @IntDef({STATUS_GONE, STATUS_NORMAL, STATUS_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipsStatus {
    }

    public static final int STATUS_GONE = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_CANCEL = 2;

    private ImageView ivIcon1;
    private ImageView ivIcon2;
    private TextView tvTitle;
    private TextView tvCountDown;

    /**
     * Set to true after a number is shown for tick values up to 2. setCountDownText turns it off
     * again for larger values, and so does stopCountdown.
     */
    private boolean isCountdown = false;

    public VoiceTipsView(Context context) {
        this(context, null);
    }

    public VoiceTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The panel starts hidden until setStatus shows it.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.biz_live_voice_tips_view, null);
        addView(view);
        ivIcon1 = view.findViewById(R.id.iv_icon1);
        ivIcon2 = view.findViewById(R.id.iv_icon2);
        tvTitle = view.findViewById(R.id.tv_title);
        tvCountDown = view.findViewById(R.id.tv_count_down);
        setTipsGone(true);
    }

    /**
     * Shows |time - 3|, so ticks 1, 2 and 3 display 2, 1 and 0. Tick 0 would display 3.
     */
    public void setCountDownText(long time) {
        long a = time - 3;
        String content = "" + Math.abs(a);
        ViewUtils.setGone(ivIcon1, true);
        ViewUtils.setGone(ivIcon2, true);
        ViewUtils.setVisible(tvCountDown, true);
        ViewUtils.setText(tvCountDown, content);
        isCountdown = true;

        if (time > 2) isCountdown = false;
    }

    public void stopCountdown() {
        isCountdown = false;
    }

    /**
     * Any value other than NORMAL or CANCEL, including STATUS_GONE, hides the whole panel.
     */
    public void setStatus(@TipsStatus int type) {
        if (type == STATUS_NORMAL) {
            setTipsGone(false);
            normalStatus();
        } else if (type == STATUS_CANCEL) {
            setTipsGone(false);
            cancelStatus();
        } else {
            setTipsGone(true);
        }
    }

    private void setTipsGone(boolean needGone) {
        setVisibility(needGone ? GONE : VISIBLE);
    }

    private void normalStatus() {
        if (tvTitle != null) {
            tvTitle.setText("手指向上，取消发送");
            tvTitle.setBackgroundColor(0X00000000);
        }
        // The microphone image is set before the countdown check, so it is already correct when
        // the icons reappear.
        ViewUtils.setImageSrc(ivIcon1, R.drawable.biz_live_ic_voice_microphone_tips);
        // While counting down, the normal state keeps the number shown. The cancel state
        // always replaces it.
        if (isCountdown) {
            ViewUtils.setGone(ivIcon1, true);
            ViewUtils.setGone(ivIcon2, true);
            ViewUtils.setVisible(tvCountDown, true);
            return;
        }
        ViewUtils.setVisible(ivIcon1, true);
        ViewUtils.setVisible(ivIcon2, true);
        ViewUtils.setGone(tvCountDown, true);
    }

    /**
     * Ignores isCountdown: the number and the volume icon are always hidden, leaving only the
     * cancel icon.
     */
    private void cancelStatus() {
        if (tvTitle != null) {
            tvTitle.setText("松开手指，取消发送");
            tvTitle.setBackgroundResource(R.drawable.biz_live_bg_voice_tips_cancel);
        }
        if (ivIcon1 != null) {
            ivIcon1.setImageResource(R.drawable.biz_live_ic_voice_tip_cancel);
        }
        ViewUtils.setVisible(ivIcon1, true);
        ViewUtils.setGone(ivIcon2, true);
        ViewUtils.setGone(tvCountDown, true);
    }

    /**
     * The volume icon updates only while ivIcon2 is visible, which means the normal state without
     * a countdown.
     */
    public void onVolumeChanged(int volume) {
        if (ivIcon2 != null && ivIcon2.getVisibility() == VISIBLE) {
            setVolumeImg(volume);
        }
    }

    /**
     * Volume levels: below 7 gives level 1, 7 to 13 gives level 2, 14 to 20 gives level 3, and 21
     * or more gives level 4. For example, 15 shows level 3, and negative values fall into level 1.
     */
    private void setVolumeImg(int volume) {
        if (volume < 7) {
            ivIcon2.setImageResource(R.drawable.biz_live_ic_voice_volume_1);
        } else if (volume < 14) {
            ivIcon2.setImageResource(R.drawable.biz_live_ic_voice_volume_2);
        } else if (volume < 21) {
            ivIcon2.setImageResource(R.drawable.biz_live_ic_voice_volume_3);
        } else {
            ivIcon2.setImageResource(R.drawable.biz_live_ic_voice_volume_4);
        }
    }
}
