/*
 * Drives the dialog shown while the user's battle invitation awaits an answer. The constructor
 * fills the view with the user's own avatar and with the invitee's avatar and name from the Bundle
 * that PKOnlineListPresenter builds, and it keeps both user ids. Between subscribe and unsubscribe
 * it is registered on EventBus and receives BattleEvent messages on the main thread. A reject or
 * accept whose inviter id matches the current user closes the dialog by posting
 * DismissBottonPKDialogEvent, and so does cancelling the invite through HostBattlePresenter.
 */
package com.galvilin.presenter;

import android.os.Bundle;

import com.galvilin.interfaces.PKWaitingDlgContrace;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.msg.BattleEvent;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.pk.msg.BattleAcceptMessage;
import com.valrotor.common_define.beans.pk.msg.BattleRejectMessage;
import com.valrotor.common_define.event.DismissBottonPKDialogEvent;

import io.rong.eventbus.EventBus;

public class PKWaitingDlgPresenter implements PKWaitingDlgContrace.Presenter {

    private PKWaitingDlgContrace.View view;

    /**
     * The current user's id, compared with the inviter id in incoming replies. It stays 0 if the
     * stored id is not numeric.
     */
    private int inviterId;
    /**
     * The invitee's id from the Bundle, 0 when absent. It is the id sent when cancelling.
     */
    private int inviteeId;

    public PKWaitingDlgPresenter(PKWaitingDlgContrace.View view, Bundle arguments) {
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
        UserInfoBean userInfo = UqAccountManager.getInstance().getUserInfo();
        // Empty strings are the fallback when user info or arguments are missing, but
        // Bundle.getString still returns null for a key that is absent.
        String selfAvatar = "";
        if (userInfo != null) {
            selfAvatar = userInfo.getAvatar();
        }
        String otherAvatar = "";
        String otherName = "";
        if (arguments != null) {
            otherAvatar = arguments.getString("bundle_key_other_avatar");
            otherName = arguments.getString("bundle_key_other_name");
            inviteeId = arguments.getInt("bundle_key_other_id");
        }
        if (getView() != null) {
            getView().updateUI(selfAvatar, otherAvatar, otherName);
        }
        try {
            inviterId = Integer.parseInt(UqAccountManager.getInstance().getUserId());
        } catch (NumberFormatException e) {
            LogUtils.d("error msg:" + e.getMessage());
        }
    }

    public PKWaitingDlgContrace.View getView() {
        return view;
    }

    @Override
    public void subscribe() {
        // Must be paired with unsubscribe; onEventMainThread below only receives events while this
        // registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void cancelInvite(boolean isCancel) {
        // isCancel is not read. The cancel goes out for inviteeId in every case, and the dialog
        // closes only when a view is attached.
        HostBattlePresenter.getInstance().onCancelBattleBtnClicked(inviteeId);
        if (getView() != null) {
            dismissDialog();
        }
    }

    /***************************以下是通信回调**********************************/

    public void onEventMainThread(BattleEvent event) {
        LogUtils.d("receive Rongyun BattleEvent, action is:" + event.action);
        // Actions other than these two are logged and ignored.
        switch (event.action) {
            case "battleReject":  //拒绝pk
                handleInviteReject(event.body);
                break;
            case "battleAccept": //接受对方pk邀请
                handleInviteAccept(event.body);
                break;
        }
    }

    /**
     * 处理别人拒绝pk
     */
    private void handleInviteReject(MessageCustomContent.FrameBody body) {
        if (getView() != null && body != null && body.getData() != null) {
            // For this action the payload is cast to BattleRejectMessage.
            BattleRejectMessage reject = (BattleRejectMessage) body.getData();
            // Only replies to invites sent by the current user close the dialog; replies naming
            // another inviter are ignored.
            if (reject != null && reject.battle != null && reject.battle.inviterId == inviterId) {
                //自己发出的邀请
                dismissDialog();
            }
        }
    }

    /**
     * 处理别人接受pk
     */
    private void handleInviteAccept(MessageCustomContent.FrameBody body) {
        if (getView() != null && body != null && body.getData() != null) {
            BattleAcceptMessage accept = (BattleAcceptMessage) body.getData();
            // An accepted invite closes the waiting dialog the same way a rejection does, under
            // the same inviter-id check.
            if (accept != null && accept.battle != null && accept.battle.inviterId == inviterId) {
                //自己发出的邀请
                dismissDialog();
            }
        }
    }

    private void dismissDialog() {
        // The dialog is closed by posting the same event that the invite-failure path in
        // PKOnlineListPresenter posts.
        EventBus.getDefault().post(new DismissBottonPKDialogEvent());
    }

}
