/*
 * Shows an incoming PK invitation with the inviter's avatar and nickname, a confirm button and a
 * reject button that counts down 15 seconds. The owner passes the inviter in through
 * updateInviterInfo. Accept, reject and timeout go to the HostBattlePresenter singleton with the
 * inviter's userId, and the dialog then closes. initView creates and starts the timer, and only
 * release stops it.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.battle.presenter.HostBattlePresenter;
import com.valrotor.stream.R;

/**
 * 显示PK邀请信息弹窗，倒计时结束自动拒绝
 */
public class BattleInviteDialog extends BaseDialog {

    private TextView mTvNickName, mTvReject, mTvConfirm;
    private NetworkImageView mCivAvatar;

    /**
     * The single live countdown; release cancels it and clears the reference.
     */
    private CountDownTimer mTimer;

    /**
     * The inviter last passed to updateInviterInfo; the button and timeout handlers read its
     * userId.
     */
    private UserInfoBase mInviterInfo;

    public BattleInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null inviter is ignored and the previous one is kept. Called before initView, this stores
     * the inviter but leaves the views blank, since initView does not read mInviterInfo.
     */
    public void updateInviterInfo(UserInfoBase inviterInfo) {
        if (inviterInfo == null) {
            return;
        }
        mInviterInfo = inviterInfo;
        if (mTvNickName != null) {
            mTvNickName.setText(inviterInfo.getNickname());
        }
        // An empty avatar keeps whatever image the view already holds.
        if ((mCivAvatar != null) && !TextUtils.isEmpty(inviterInfo.getAvatar())) {
            mCivAvatar.setImage(inviterInfo.getAvatar());
        }
    }

    @Override
    public void bindUiEvent() {
        mTvReject.setOnClickListener(v -> {
            if (mInviterInfo != null) {
                HostBattlePresenter.getInstance().onRejectBattleBtnClicked(mInviterInfo.userId);
            } else {
                QuLogUtils.e("reject battle invitation, inviter uid is null!");
            }
            // The dialog closes even when no inviter was set, and the presenter is not told in
            // that case.
            dismiss();
        });

        mTvConfirm.setOnClickListener(v -> {
            if (mInviterInfo != null) {
                HostBattlePresenter.getInstance().onAcceptBattleBtnClicked(mInviterInfo.userId);
            } else {
                QuLogUtils.e("reject battle invitation, inviter uid is null!");
            }
            dismiss();
        });
    }

    @Override
    public void initView() {
        super.initView();
        mTvNickName = findViewById(R.id.tv_nickname);
        mTvReject = findViewById(com.valrotor.live.app.R.id.tv_reject);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mCivAvatar = findViewById(R.id.civ_avatar);
        // Cancels any earlier timer first, so repeated initView calls do not leave two countdowns
        // running.
        release();
        // 15 000 ms in total, with a tick every 1000 ms.
        mTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                QuLogUtils.d("onTick, millisUntilFinished:" + l);
                // Whole seconds left: for example 9800 ms gives 9, and the button shows the reject
                // label with 9s. The % 60 has no effect within 15 seconds.
                String text = "拒绝（" + (int) ((l / 1000) % 60) + "s）";
                if (mTvReject != null) {
                    mTvReject.setText(text);
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // Without an inviter the timeout only logs, and the dialog stays open.
                if (mInviterInfo != null) {
                    HostBattlePresenter.getInstance().onRejectBattleBtnTimeout(
                            mInviterInfo.userId);
                    dismiss();
                } else {
                    QuLogUtils.e("reject battle invitation, inviter uid is null!");
                }
            }
        }.start();
    }

    /**
     * Nothing in this class calls release when the dialog closes, so the owner must call it to
     * stop the countdown.
     */
    public void release() {
        QuLogUtils.d("release");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_battle_invite_dialog;
    }
}
