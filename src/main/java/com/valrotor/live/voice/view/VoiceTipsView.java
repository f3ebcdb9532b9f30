/*
 * Shows a press-to-record voice hint overlay whose title, icons and countdown text change with the
 * recording state that callers set. setStatus picks a normal, cancel or hidden layout.
 * setCountDownText switches to a number and raises a flag, so a later normal status keeps the
 * number instead of the icons. onVolumeChanged swaps the level image only while the second icon is
 * visible. The view starts hidden after inflation.
 */
package com.valrotor.live.voice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.common_ui.utils.ViewUtils;
import com.valrotor.live.R;

public class VoiceTipsView extends FrameLayout{

    private ImageView ivIcon1;
    private ImageView ivIcon2;
    private TextView tvTitle;
    private TextView tvCountDown;

    /**
     * Set by setCountDownText for times of 2 or less and cleared for larger times or by
     * stopCountdown; normalStatus reads it to choose between the icons and the countdown text.
     */
    private boolean isCountdown = false;

    public VoiceTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VoiceTipsView(Context context) {
        this(context, null);
    }

    public VoiceTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(){
        // Inflating with a null parent means the layout root's layout_ attributes are not applied;
        // addView then gives the child this FrameLayout's default params.
        View view = inflate(getContext(), R.layout.voice_tips_view,null);
        addView(view);

        ivIcon1 = view.findViewById(R.id.iv_icon1);
        ivIcon2 = view.findViewById(R.id.iv_icon2);
        tvTitle = view.findViewById(R.id.tv_title);
        tvCountDown = view.findViewById(R.id.tv_count_down);
        // Stays hidden until setStatus receives STATUS_NORMAL or STATUS_CANCEL.
        setTipsGone(true);
    }

    //倒数计时
    public void setCountDownText(long time){
        // The shown number is |time - 3|: time 0 shows 3, 1 shows 2, 2 shows 1 and 3 shows 0; the
        // absolute value folds larger inputs back up, so 5 shows 2.
        String countdownText = (Math.abs(time-3L))+"";
        ViewUtils.setGone(ivIcon1,true);
        ViewUtils.setGone(ivIcon2,true);
        ViewUtils.setVisible(tvCountDown,true);
        ViewUtils.setText(tvCountDown,countdownText);

        isCountdown = true;
        // For time 3 and above the flag is cleared while the text stays on screen, so the next
        // normalStatus call brings the icons back.
        if(time>2L){
            isCountdown = false;
        }
    }

    public void stopCountdown(){
        isCountdown = false;
    }

    /**
     * 设置当前状态
     * @param status
     */
    public void setStatus(@TipsStatus int status){
        // Any other value, including STATUS_GONE, hides the whole view.
        if(status == STATUS_NORMAL){
            setTipsGone(false);
            normalStatus();
        }else if(status == STATUS_CANCEL){
            setTipsGone(false);
            cancelStatus();
        }else{
            setTipsGone(true);
        }
    }

    private void setTipsGone(boolean isGone){
        setVisibility(isGone?View.GONE:View.VISIBLE);
    }

    /**
     * 为normal状态设置
     */
    private void normalStatus(){
        if(tvTitle != null){
            tvTitle.setText("手指向上，取消发送");
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        // The microphone image is set before the countdown check, so it is already in place when
        // the icons are shown again.
        ViewUtils.setImageSrc(ivIcon1, R.mipmap.ic_microphone_tips);
        // During a countdown both icons stay hidden and the text stays visible; the early return
        // skips re-showing the icons.
        if(isCountdown){
            ViewUtils.setGone(ivIcon1,true);
            ViewUtils.setGone(ivIcon2,true);
            ViewUtils.setVisible(tvCountDown,true);
            return;
        }
        ViewUtils.setVisible(ivIcon1,true);
        ViewUtils.setVisible(ivIcon2,true);
        ViewUtils.setGone(tvCountDown,true);

    }

    /**
     * 为cancel状态设置
     */
    private void cancelStatus(){
        if(tvTitle != null){
            tvTitle.setText("松开手指，取消发送");
            tvTitle.setBackgroundResource(R.drawable.bg_voice_tips_cancel);
        }
        if(ivIcon1 != null){
            ivIcon1.setImageResource(R.mipmap.ic_voice_tip_cancel);
        }
        // Cancel shows only the first icon and hides the volume icon and the countdown, whatever
        // isCountdown holds.
        ViewUtils.setVisible(ivIcon1,true);
        ViewUtils.setGone(ivIcon2,true);
        ViewUtils.setGone(tvCountDown,true);

    }

    /**
     * Updates are dropped while the volume icon is hidden, as in the cancel state or a countdown,
     * so the level shown on return is the last one set while it was visible.
     */
    public void onVolumeChanged(int volume){
        if(ivIcon2 != null && ivIcon2.getVisibility() == VISIBLE){
            setVolumeImg(volume);
        }
    }

    /**
     *
     * 音量强度分为4级别
     * @param volume
     */
    private void setVolumeImg(int volume){
        // Four bands: below 7 gives level 1, 7–13 gives 2, 14–20 gives 3, and 21 or more gives 4;
        // for example volume 15 shows level 3, and negative values fall into level 1.
        if(volume<7){
            ivIcon2.setImageResource(R.mipmap.voice_volume_1);
        }else if(volume<14){
            ivIcon2.setImageResource(R.mipmap.voice_volume_2);
        }else if(volume<21){
            ivIcon2.setImageResource(R.mipmap.voice_volume_3);
        }else{
            ivIcon2.setImageResource(R.mipmap.voice_volume_4);
        }
    }

    /**
     * Marker for setStatus's parameter; the values it stands for are the three STATUS_ constants
     * below.
     */
    public @interface TipsStatus{}
    public static final int STATUS_GONE = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_CANCEL = 2;
}
