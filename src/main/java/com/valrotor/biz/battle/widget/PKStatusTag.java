/*
 * Shows the current battle stage and a minutes:seconds countdown. setCurrentStatus first restarts
 * a one-second CountDownTimer with the remaining time, then applies the stage code. Applying the
 * code updates the tag views and notifies the listener when the code changes. When the countdown
 * runs out, an UpdateBattleStatusEvent is posted with the stage code held at that moment.
 * Detaching or calling clearView cancels the timer and puts the tag back in the ready stage.
 */
package com.valrotor.biz.battle.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.UpdateBattleStatusEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.battle.ext.PKStatusListener;
import com.valrotor.live.R;

/**
 * PK状态tag，包含时间和文字
 */
public class PKStatusTag extends LinearLayout {
    private TextView pkTvStatus;
    private TextView pkTvTime;
    private ImageView ivPkTag;
    /**
     * At most one timer runs at a time, because clearTimer runs before each new one is created.
     */
    private CountDownTimer mTimer;
    private String tagStatus;
    /**
     * Keeps the duration passed in. Ticks never change it, so getLastTime returns the starting
     * duration, not the time left.
     */
    private long lastTime;
    private boolean isHost;
    private PKStatusListener pkStatusListener;


    public PKStatusTag(Context context) {
        this(context, null);
    }

    public PKStatusTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKStatusTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.biz_live_battle_status_tag, this);
        pkTvStatus = findViewById(R.id.pk_tv_status);
        pkTvTime = findViewById(R.id.pk_tv_time);
        ivPkTag = findViewById(R.id.ivPkTag);
    }

    private boolean isPKing() {
        return BattleStageEnum.STAGE_PK.getCode().equals(tagStatus);
    }

    private boolean isReady() {
        return BattleStageEnum.STAGE_READY.getCode().equals(tagStatus);
    }

    /**
     * The countdown restarts even when status is null, since only setTagText returns early on
     * null.
     */
    public void setCurrentStatus(String status, long lastTime) {
        setLastTime(lastTime);
        setTagText(status);
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
        updateCountdown(lastTime);
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * The listener fires only when the code differs from the stored one. The first non-null code
     * after construction always fires, because tagStatus starts null.
     */
    private void setTagText(String status) {
        if (status == null) {
            return;
        }

        if (pkStatusListener != null && !status.equals(tagStatus)) {
            pkStatusListener.onPkStatusChanged(BattleStageEnum.getByCode(status));
        }

        // Both views are shown first, then each known stage hides one of them. Ready and penalty
        // hide the icon, and PK hides the status text. An unknown code leaves both visible with
        // the old text, but is still stored.
        ViewUtils.setVisible(ivPkTag);
        ViewUtils.setVisible(pkTvStatus);

        this.tagStatus = status;
        if (status.equals(BattleStageEnum.STAGE_READY.getCode())) {
            ViewUtils.setText(pkTvStatus, "准备");
            ViewUtils.setGone(ivPkTag);
        } else if (status.equals(BattleStageEnum.STAGE_PK.getCode())) {
            ViewUtils.setText(pkTvStatus, "PK中");
            ViewUtils.setGone(pkTvStatus);
        } else if (status.equals(BattleStageEnum.STAGE_PENALTY.getCode())) {
            ViewUtils.setText(pkTvStatus, "惩罚");
            ViewUtils.setGone(ivPkTag);
        }
    }

    /**
     * Maps the stored code back to a stage. A null or unknown code gives null.
     */
    public BattleStageEnum getCurrentStatus() {
        if (tagStatus == null) {
            return null;
        }
        if (tagStatus.equals(BattleStageEnum.STAGE_READY.getCode())) {
            return BattleStageEnum.STAGE_READY;
        } else if (tagStatus.equals(BattleStageEnum.STAGE_PK.getCode())) {
            return BattleStageEnum.STAGE_PK;
        } else if (tagStatus.equals(BattleStageEnum.STAGE_PENALTY.getCode())) {
            return BattleStageEnum.STAGE_PENALTY;
        }
        return null;
    }

    private void updateCountdown(long millisInFuture) {
        clearTimer();
        // Example tick with 125000 ms left: minute 2 and second 5 are padded to "02:05". Minutes
        // are not wrapped into hours, so 65 minutes shows as "65:00".
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long ms) {
                QuLogUtils.d("onTick, millisUntilFinished:" + ms);
                final int minute = (int) ((ms / (1000 * 60)));
                final int second = (int) ((ms / 1000) % 60);

                String secondStr = "" + second;
                String minuteStr = "" + minute;
                if (minute < 10) {
                    minuteStr = "0" + minute;
                }
                if (second < 10) {
                    secondStr = "0" + second;
                }
                if (pkTvTime != null) {
                    pkTvTime.setText(minuteStr + ":" + secondStr);
                }
            }

            @Override
            public void onFinish() {
                // Sends tagStatus as it stands when the timer ends, which may differ from the
                // stage it had when the timer was started.
                EventBusUtils.post(new UpdateBattleStatusEvent(tagStatus));
            }
        }.start();
    }

    /**
     * Resetting to the ready stage here also notifies the listener if the tag was in any other
     * stage.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearView();
    }

    public void clearView() {
        clearTimer();
        setTagText(BattleStageEnum.STAGE_READY.getCode());
    }

    /**
     * Nulling the field makes repeated calls do nothing.
     */
    private void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void initData(long battleId, boolean isMyselfAnchor) {
        isHost = isMyselfAnchor;
    }

    public void setPkStatusListener(PKStatusListener pkStatusListener) {
        this.pkStatusListener = pkStatusListener;
    }
}
