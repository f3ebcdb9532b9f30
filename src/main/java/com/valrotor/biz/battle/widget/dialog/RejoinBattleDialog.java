/*
 * Offers to rejoin an unfinished PK battle, with a ten-second count-down shown on the confirm
 * button. initView starts a CountDownTimer that relabels the button each second. When the timer
 * runs out, the dialog posts RejoinBattleEvent carrying the stored RoomBattleInfo, just as
 * confirming does, while cancelling only closes. release stops the timer, and dismiss calls it as
 * well.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.event.RejoinBattleEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.stream.R;

public class RejoinBattleDialog extends BaseDialog {
    /**
     * Set through setRoomBattleInfo and posted as is, so it is null if never set.
     */
    private RoomBattleInfo roomBattleInfo ;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private CountDownTimer mTimer;
    public RejoinBattleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public void setRoomBattleInfo(RoomBattleInfo roomBattleInfo) {
        this.roomBattleInfo = roomBattleInfo;
    }

    @Override
    public void bindUiEvent() {
        mTvCancel.setOnClickListener(view -> {
            release();
            dismiss();
        });
        mTvConfirm.setOnClickListener(view -> {
            release();
            confirmToRejoinChannel();
        });
    }

    @Override
    public void initView() {
        super.initView();

        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        
        // Stops any earlier timer, so reinitialising never leaves two count-downs running.
        release();
        mTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Whole seconds left, e.g. 9,400 ms gives 9 and the label 继续PK（9s）; the % 60
                // changes nothing for a ten-second timer.
                long seconds = (millisUntilFinished / 1000) % 60;
                String title = "继续PK" + "（" + (int)seconds + "s）";
                if (mTvConfirm != null) {
                    mTvConfirm.setText(title);
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // Letting the count-down run out counts as consent and rejoins.
                confirmToRejoinChannel();
            }
        }.start();
    }

    public void release() {
        QuLogUtils.d("release");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Every close, back included, stops the count-down, so a declined offer never rejoins later.
     */
    @Override
    public void dismiss() {
        release();
        super.dismiss();
    }
    
    private void confirmToRejoinChannel() {
        QuLogUtils.k("[PK] 开播后重新加入未完成的PK==#RejoinBattleDialog==#confirmToRejoinChannel");
        QuLogUtils.kJson(roomBattleInfo);
        // The event is posted before closing, and any exception thrown by dismiss is caught and
        // ignored.
        EventBusUtils.post(new RejoinBattleEvent(roomBattleInfo));
        try {
            dismiss();
        } catch (Exception e) {
            
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_battle_rejoin_dialog;
    }
}
