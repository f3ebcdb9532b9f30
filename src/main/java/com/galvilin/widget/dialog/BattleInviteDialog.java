/*
 * Asks the host to accept or reject an incoming PK invitation within 15 seconds. initView finds
 * the views and starts a countdown that relabels the reject button every second. updateInviterInfo
 * stores the inviter and fills in the name and avatar. Either button, or the timeout, stops the
 * timer, reports the inviter's userId to the shared HostBattlePresenter and closes the dialog.
 */
package com.galvilin.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvilin.presenter.HostBattlePresenter;
import com.galvilin.widget.R;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_ui.dialog.BaseDialog;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;

//  PK邀请弹窗
public class BattleInviteDialog extends BaseDialog {

    private CountDownTimer mTimer;

    private TextView mTvNickName;
    private TextView mTvReject;
    private TextView mTvConfirm;

    private CircleImageView mCivAvatar;

    private UserInfoBase mInviterInfo;

    public BattleInviteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The views are updated only if initView has already found them, but the inviter is stored
     * either way for the button handlers. Null input is ignored and keeps any earlier inviter.
     */
    public void updateInviterInfo(UserInfoBase inviterInfo) {
        if (inviterInfo != null) {
            this.mInviterInfo = inviterInfo;
            if(mTvNickName != null){
                mTvNickName.setText(inviterInfo.getNickname());
            }
            if(mCivAvatar != null && !TextUtils.isEmpty(inviterInfo.getAvatar())){
                ImageLoader.load(inviterInfo.getAvatar(),mCivAvatar);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_battle_invite_dialog;
    }

    @Override
    public void bindUiEvent() {
        // release runs first so the countdown cannot also report a timeout after the host has
        // already chosen.
        mTvReject.setOnClickListener(view -> {
            release();
            if(mInviterInfo != null){
                HostBattlePresenter.getInstance().onRejectBattleBtnClicked(mInviterInfo.userId);
            }else{
                LogUtils.e("reject battle invitation, inviter uid is null!");
            }
            dismiss();
        });
        mTvConfirm.setOnClickListener(view -> {
            release();
            if(mInviterInfo != null){
                HostBattlePresenter.getInstance().onAcceptBattleBtnClicked(mInviterInfo.userId);
            }else{
                LogUtils.e("reject battle invitation, inviter uid is null!");
            }
            dismiss();
        });
    }

    @Override
    public void initView() {
        super.initView();
        // 根据id找控件
        mTvNickName = findViewById(R.id.tv_nickname);
        mTvReject = findViewById(R.id.tv_reject);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mCivAvatar = findViewById(R.id.civ_avatar);

        // Cancels any earlier timer so that calling initView again does not leave two countdowns
        // running.
        release();
        // 15秒倒计时，结束后自动拒绝
        mTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Integer division floors the seconds: 14980 ms left gives 14980 / 1000 = 14,
                // shown as 14s. The % 60 has no effect within a 15-second count.
                String text = "拒绝（" + (int) ((millisUntilFinished / 1000) % 60) + "s）";
                if (mTvReject != null) {
                    mTvReject.setText(text);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish");
                // Without an inviter the timeout is only logged, and the dialog stays open.
                if(mInviterInfo != null){
                    HostBattlePresenter.getInstance().onRejectBattleBtnTimeout(mInviterInfo.userId);
                    dismiss();
                }else{
                    LogUtils.e("reject battle invitation, inviter uid is null!");
                }

            }
        }.start();
    }

    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
