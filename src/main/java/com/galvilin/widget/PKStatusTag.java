/*
 * Shows the current battle stage label and a mm:ss countdown for it. setCurrentStatus stores the
 * stage, restarts a CountDownTimer and sets the label; each tick rewrites the time text. When the
 * timer ends and initData has marked this view as host, it reports the stored stage to the
 * HostBattlePresenter singleton. clearView, also run on detach, cancels the timer and resets the
 * label to the ready text.
 */
package com.galvilin.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvilin.presenter.HostBattlePresenter;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.common_define.enums.BattleStageEnum;
import com.valrotor.common_ui.utils.ViewUtils;

/**
 * PK tag
 */
public class PKStatusTag extends FrameLayout {

    private TextView pkTvStatus;
    private TextView pkTvTime;
    /**
     * 准备 or PK中 or 惩罚
     */
    private String tagStatus;

    /**
     * At most one timer runs at a time; it is cancelled and nulled before a replacement starts.
     */
    private CountDownTimer mTimer;

    /**
     * The duration in milliseconds from the last set call; ticks do not decrease it.
     */
    private long lastTime;

    /**
     * False until initData runs, so by default no finish event is reported.
     */
    private boolean isHost;
    public PKStatusTag(Context context) {
        this(context, null);
    }

    public PKStatusTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKStatusTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.battle_status_tag, null);
        addView(view);

        pkTvStatus = view.findViewById(R.id.pk_tv_status);
        pkTvTime = view.findViewById(R.id.pk_tv_time);
    }

    /***************************API*****************************/

    public void setCurrentStatus(String status, long time) {
        tagStatus = status;
        setLastTime(time);
        setTagText(status);
    }

    public void setLastTime(long time) {
        lastTime = time;
        updateCountdown(lastTime);
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * An unknown stage code leaves the previous label unchanged.
     */
    private void setTagText(String status) {
        if (status.equals(BattleStageEnum.STAGE_READY.getCode())) {
            ViewUtils.setText(pkTvStatus, "准备");
        } else if (status.equals(BattleStageEnum.STAGE_PK.getCode())) {
            ViewUtils.setText(pkTvStatus, "PK中");
        } else if (status.equals(BattleStageEnum.STAGE_PENALTY.getCode())) {
            ViewUtils.setText(pkTvStatus, "惩罚");
        }
    }



    /***********************  countdown 相关 ****************************/
    private void updateCountdown(long time) {
        // Cancelling first stops an older timer from writing stale times into the same TextView.
        clearTimer();
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Example: 125000 ms gives 2 minutes and 5 seconds, shown as "02:05". Minutes
                // above 99 print in full.
                int minutes = (int) (millisUntilFinished / (1000 * 60));
                int seconds = (int) ((millisUntilFinished / 1000) % 60);

                String secondsStr = "" + seconds;
                String munutesStr = "" + minutes;
                if (minutes < 10) {
                    munutesStr = "0" + minutes;
                }

                if (seconds < 10) {
                    secondsStr = "0" + seconds;
                }

                if (pkTvTime != null) {
                    pkTvTime.setText(munutesStr + ":" + secondsStr);
                }
            }

            @Override
            public void onFinish() {

                if (isHost){
                    HostBattlePresenter.getInstance().onBattleStageCountdownFinish(tagStatus);
                }

            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearView();
    }

    public void clearView() {
        clearTimer();
        // Only the label is reset; the time text keeps its last value.
        setTagText(BattleStageEnum.STAGE_READY.getCode());
    }

    private void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void initData(long anchorId, boolean isAnchor) {
        this.isHost=isAnchor;
    }
}
