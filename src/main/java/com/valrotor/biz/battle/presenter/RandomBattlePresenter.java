/*
 * Drives the random-match PK screen for one room and live session, which it reads from the Bundle
 * at construction. User actions, cancel, match timeout and rematch, go to the server through
 * RandomBattleApi or BattleUtils. Results come back as callbacks or as event-bus events, and both
 * are turned into view state changes. The event handlers only receive events between subscribe()
 * and unsubscribe(). A failed cancel can end in a rejoin of a battle that is still running.
 */
package com.valrotor.biz.battle.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.pk.RandomBattleBean;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeAnchorBean;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeSuccessBean;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeSuccessMessage;
import com.minoto.biz.base.enums.BattleModelEnum;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.RejoinBattleEvent;
import com.minoto.biz.base.event.SwitchToRandomMatchingEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.api.RandomBattleApi;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.interfaces.RandomBattleContract;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RandomBattlePresenter implements RandomBattleContract.Presenter {

    private static final String TAG = "HostBattlePresenter";

    /**
     * Assigned only when non-null; every later use checks for null, because it can stay null.
     */
    private RandomBattleContract.View mView;

    /**
     * Null if no Bundle was passed. It is sent unchanged in the cancel request and the battle
     * status check.
     */
    private String mRoomId;
    /**
     * Defaults to 0 when args is null or the "liveId" key is absent.
     */
    private long mLiveId;

    /**
     * Parsed as an int and widened to long; stays 0 if the account id is not numeric, and then it
     * matches neither anchor in a match-success message.
     */
    private long mCurUid;

    public RandomBattlePresenter(RandomBattleContract.View view, Bundle args) {
        if (null != view) {
            mView = view;
        }
        if (null != args) {
            mRoomId = args.getString("roomId");
            mLiveId = args.getLong("liveId");
            QuLogUtils.d(TAG, "RandomBattlePresenter roomId:" + mRoomId + ", liveId:" + mLiveId);
        }
        try {
            // A parse failure is only logged; construction still completes.
            mCurUid = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (NumberFormatException ex) {
            QuLogUtils.d(TAG, "error msg:" + ex.getMessage());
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

    @Override
    public void onCancelBtnClicked() {
        QuLogUtils.d(TAG, "onCancelBtnClicked, roomId:" + mRoomId + ", liveId:" + mLiveId);
        cancelRandomBattle();
    }

    @Override
    public void onMatchTimeout() {
        // Sends the cancel request first, then reports the timeout result. The report does not
        // wait for the request to finish.
        cancelRandomBattle();
        BattleMeleeReportUtils.reportBattleResult(2, 60);//过期取消
    }

    @Override
    public void onRematchBtnClicked() {
        handleRematchBattleBtnClicked();
    }

    /**
     * Runs on the main thread, so it can update the view directly. Every other action, and any
     * message with a null body, data, battle or anchor, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BattleEvent battleEvent) {
        if (null != battleEvent && TextUtils.equals(battleEvent.action, "battleMeleeSucc")) {
            QuLogUtils.d(TAG, "onEventMainThread ACTION_BATTLE_MELEE_SUCC this is:" + this);

            if (null != battleEvent.body && null != battleEvent.body.getData()) {
                BattleMeleeSuccessMessage battleMeleeSuccessMessage = (BattleMeleeSuccessMessage)battleEvent.body.getData();
                if (null != battleMeleeSuccessMessage && null != battleMeleeSuccessMessage.battle) {
                    BattleMeleeSuccessBean battleMeleeSuccessBean = battleMeleeSuccessMessage.battle;
                    if (null != battleMeleeSuccessBean.meleeXAnchor && null != battleMeleeSuccessBean.meleeYAnchor) {
                        BattleMeleeAnchorBean xAnchorInfo = battleMeleeSuccessBean.meleeXAnchor;
                        BattleMeleeAnchorBean yAnchorInfo = battleMeleeSuccessBean.meleeYAnchor;
                        String otherAvatar = null;
                        // Picks the opponent's avatar. Example: mCurUid 5, X anchorId 5, Y
                        // anchorId 9 gives Y's avatar. When neither id matches, the case is only
                        // logged and X's avatar is used.
                        boolean isAnchorX = mCurUid == xAnchorInfo.anchorId;
                        boolean isAnchorY = mCurUid == yAnchorInfo.anchorId;
                        if (!isAnchorX && !isAnchorY) {
                            QuLogUtils.d(TAG, "current anchor is neither anchorX nor anchorY");
                        }
                        if (isAnchorX) {
                            otherAvatar = yAnchorInfo.avatar;
                        } else {
                            otherAvatar = xAnchorInfo.avatar;
                        }
                        if (null != mView) {
                            mView.onRandomMatchSuccess(otherAvatar);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchToRandomMatchingEvent event) {
        if (null != mView) {
            mView.switchToMatchingStatus();
        }
    }

    /**
     * Shows the server's message when it has one; a null or empty message falls back to a fixed
     * network-error text.
     */
    private void handleApiErrorMsg(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showCenterToast(errorMsg);
        } else {
            ToastUtils.showCenterToast("你当前网络不好哟~");
        }
    }

    private void cancelRandomBattle() {
        QuLogUtils.k("[PK] " + "取消乱斗PK匹配" + "==#cancelRandomBattle");
        // The request carries the RANDOM_PK mode code with this room and live id. The view changes
        // only after the server replies.
        RandomBattleApi.cancelRandomBattle(new RandomBattleBean(BattleModelEnum.RANDOM_PK.getCode(), mRoomId, mLiveId),
                new RequestCallBack<Object>() {
                    @Override
                    public void success(Object o) {
                        QuLogUtils.d(TAG, "cancelRandomBattle backToChooseModeFragment");
                        QuLogUtils.k("[PK] " + "取消乱斗PK匹配" + "==" + "成功");
                        if (null != mView) {
                            // A successful cancel moves the view to the match-failed state and
                            // reports cancel_type "0".
                            mView.switchToMatchFailStatus();
                        }

                        BattleMeleeReportUtils.getInstance().reportBattleCancelClick(true);
                    }

                    @Override
                    public void error(int status, String errorMsg) {
                        QuLogUtils.d(TAG, "cancelRandomBattle fail, status:" + status + ", errorMsg:" + errorMsg);
                        QuLogUtils.k("[PK] " + "取消乱斗PK匹配" + "==" + "失败" + "==" + "status:" + status + "==" + "message:" + errorMsg);
                        // Every error shows a toast and reports cancel_type "1", whatever the
                        // status.
                        handleApiErrorMsg(errorMsg);

                        BattleMeleeReportUtils.getInstance().reportBattleCancelClick(false);

                        //当前正在PK中可以重新加入PK
                        if (status == 100046) {
                            // Asks for the room's current battle state; a rejoin event is posted
                            // and the container dismissed only when a battle is running and its
                            // info is non-null.
                            BattleUtils.checkBattleStatus(mRoomId, mLiveId, (isInBattle, roomBattleInfo) -> {
                                if (isInBattle && null != roomBattleInfo) {
                                    QuLogUtils.d(TAG, "checkBattleStatus, inBattle:" + isInBattle + ", roomBattleInfo:" + roomBattleInfo.toString());
                                    QuLogUtils.k("[PK] " + "取消乱斗PK匹配" + "==" + "失败" + "==" + "当前正在PK尝试重新加入PK");
                                    QuLogUtils.kJson(roomBattleInfo);
                                    EventBusUtils.post(new RejoinBattleEvent(roomBattleInfo));
                                    if (null != mView) {
                                        mView.dismissBattleContain();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Passes true and a null callback, so this presenter gets no direct result; any later state
     * change has to arrive through the events above.
     */
    private void handleRematchBattleBtnClicked() {
        BattleUtils.triggerRandomBattleMatch(mRoomId, mLiveId, true, null);
    }
}
