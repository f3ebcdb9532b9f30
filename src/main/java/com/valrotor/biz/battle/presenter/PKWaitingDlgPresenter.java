/*
 * Runs the waiting dialog shown after this user sends a PK invite, and closes it when the invite
 * is cancelled, accepted or rejected. The constructor binds the view, fills it from the current
 * account and the caller's Bundle, and records both user ids. subscribe() must be called for the
 * accept and reject events to arrive, and unsubscribe() stops them. Every close goes out as a
 * DismissBottonPKDialogEvent on the event bus, not through the view.
 */
package com.valrotor.biz.battle.presenter;

import android.os.Bundle;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.pk.msg.BattleAcceptMessage;
import com.minoto.biz.base.bean.pk.msg.BattleRejectMessage;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.DismissBottonPKDialogEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.battle.interfaces.PKWaitingDlgContrace;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKWaitingDlgPresenter implements PKWaitingDlgContrace.Presenter {

    /**
     * May be null; every use of it is guarded, so the presenter also works with no view attached.
     */
    private PKWaitingDlgContrace.View view;

    /**
     * The current user's id, compared with battle.inviterId in accept and reject messages. It
     * stays 0 if the account id is not a valid int.
     */
    private int inviterId;
    /**
     * Read from the Bundle; Bundle.getInt gives 0 when the key is missing, and the field stays 0
     * when args is null.
     */
    private int inviteeId;

    public PKWaitingDlgContrace.View getView() {
        return view;
    }

    /**
     * Without args, otherAvatar and otherName stay empty strings. A Bundle that lacks those keys
     * gives null from getString instead.
     */
    public PKWaitingDlgPresenter(PKWaitingDlgContrace.View view, Bundle args) {
        this.view = view;
        if (null != view) {
            view.setPresenter(this);
        }

        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        String myAvatar = userInfoBean != null ? userInfoBean.getAvatar() : "";
        String otherAvatar = "";
        String otherName = "";

        if (null != args ) {
            otherAvatar = args.getString("bundle_key_other_avatar");
            otherName = args.getString("bundle_key_other_name");
            inviteeId = args.getInt("bundle_key_other_id");
        }

        if (null != getView()) {
            getView().updateUI(myAvatar, otherAvatar, otherName);
        }
        // A parse failure is only logged, so inviterId stays 0 and no accept or reject message is
        // likely to match it.
        try {
            inviterId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch(NumberFormatException ex) {
            QuLogUtils.d("error msg:" + ex.getMessage());
        }
    }

    @Override
    public void cancelInvite(boolean force) {
        // Always passes the invitee id on, even when no view is attached; the dialog is closed
        // only when a view exists.
        HostBattlePresenter.getInstance().onCancelBattleBtnClicked(inviteeId);

        if (null != getView()) {
            dismissDialog();
        }
    }

    @Override
    public void subscribe() {
        EventBusUtils.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BattleEvent battleEvent) {
        QuLogUtils.d("receive Rongyun BattleEvent, action is:" + battleEvent.action);
        // Actions other than these two are ignored.
        switch (battleEvent.action) {
            case "battleAccept":
                handleInviteAccept(battleEvent.body);
                break;
            case "battleReject":
                handleInviteReject(battleEvent.body);
                break;
        }
    }


    private void handleInviteAccept(FrameBody msg) {
        if (null != getView() && null != msg && null != msg.getData()) {
            BattleAcceptMessage acceptMsg = (BattleAcceptMessage)msg.getData();
            if (null != acceptMsg && null != acceptMsg.battle) {
                // Closes the dialog only when the message names this user as inviter, so messages
                // about other invites leave it open. Example: inviterId 42 and battle.inviterId 42
                // closes it.
                if (acceptMsg.battle.inviterId == inviterId) {
                    dismissDialog();
                }
            }
        }
    }

    private void handleInviteReject(FrameBody msg) {
        if (null != getView() && null != msg && null != msg.getData()) {
            BattleRejectMessage rejectMsg = (BattleRejectMessage)msg.getData();
            if (null != rejectMsg && null != rejectMsg.battle) {
                if (rejectMsg.battle.inviterId == inviterId) {
                    dismissDialog();
                }
            }
        }
    }

    /**
     * Posts an event instead of calling the view, so the dialog is closed by whatever subscribes
     * to that event.
     */
    private void dismissDialog() {
        EventBusUtils.post(new DismissBottonPKDialogEvent());
    }
}
