/*
 * Static PK battle helpers. isAnchorInBattle classifies a RoomBattleInfo by its stage code, and
 * checkBattleStatus asks the reconnection API for that info and reports the result to a callback.
 * triggerRandomBattleMatch requests a random PK match. On success it posts either a fragment
 * switch to RandomBattleFragment or a switch-to-matching event. On error it shows a toast, and for
 * code 100037 it runs checkBattleStatus and posts a RejoinBattleEvent when the anchor is still in
 * a battle.
 */
package com.valrotor.biz.battle;

import android.os.Bundle;
import android.text.TextUtils;

import com.minoto.biz.base.bean.pk.BattleReconnectionBean;
import com.minoto.biz.base.bean.pk.RandomBattleBean;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.enums.BattleModelEnum;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.RejoinBattleEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.event.SwitchToRandomMatchingEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.api.RandomBattleApi;
import com.valrotor.biz.battle.widget.fragment.RandomBattleFragment;

public class BattleUtils {
    public static boolean isPking = false;

    /**
     * Returns true only for the ready, PK and penalty stage codes; a null info or null stage
     * returns false, as does any other code.
     */
    public static boolean isAnchorInBattle(RoomBattleInfo roomBattleInfo) {
        if (roomBattleInfo == null || roomBattleInfo.battleStage == null) {
            return false;
        }

        return roomBattleInfo.battleStage.equals(BattleStageEnum.STAGE_READY.getCode())
                || roomBattleInfo.battleStage.equals(BattleStageEnum.STAGE_PK.getCode())
                || roomBattleInfo.battleStage.equals(BattleStageEnum.STAGE_PENALTY.getCode());
    }

    public static void checkBattleStatus(String roomId, long liveId, final BattleStatusCallback callback) {
        QuLogUtils.d("checkBattleStatus");
        RandomBattleApi.requestBattleReconnectionInfo(new BattleReconnectionBean(roomId, liveId), new RequestCallBack<RoomBattleInfo>() {
            @Override
            public void success(RoomBattleInfo roomBattleInfo) {
                // A successful response whose stage is outside the three battle stages still
                // passes its info on, with the flag set to false.
                if (isAnchorInBattle(roomBattleInfo)) {
                    if (callback != null) {
                        callback.updateBattleStatus(true, roomBattleInfo);
                    }
                } else {
                    if (callback != null) {
                        callback.updateBattleStatus(false, roomBattleInfo);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failed request is reported as not in battle with null info, so callers see the
                // same flag as for a finished battle.
                if (callback != null) {
                    callback.updateBattleStatus(false, null);
                }
            }
        });
    }

    /**
     * inMatch selects which UI event follows a successful request; the bundle is forwarded only
     * with the fragment switch.
     */
    public static void triggerRandomBattleMatch(String roomId, long liveId, boolean inMatch, Bundle bundle) {
        QuLogUtils.d("triggerRandomBattleMatch");
        QuLogUtils.k("[PK] 开始乱斗PK匹配==#triggerRandomBattleMatch");
        RandomBattleApi.requestRandomBattle(
                new RandomBattleBean(BattleModelEnum.RANDOM_PK.getCode(), roomId, liveId),
                new RequestCallBack<Object>() {
                    @Override
                    public void success(Object object) {
                        QuLogUtils.d("HostBattlePresenter", "requestRandomBattleMatch success");
                        QuLogUtils.k("[PK] 开始乱斗PK匹配==匹配成功==inMatch:"+inMatch);
                        // When not already matching, the activity is told to switch to
                        // RandomBattleFragment with the bundle; otherwise only a
                        // SwitchToRandomMatchingEvent is posted.
                        if (!inMatch) {
                            EventBusUtils.post(new SwitchFragmentEvent(RandomBattleFragment.class.getSimpleName(), bundle));
                        } else {
                            EventBusUtils.post(new SwitchToRandomMatchingEvent());
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Every error shows a toast before the code-specific handling below.
                        handleApiErrorMsg(msg);
                        QuLogUtils.d("HostBattlePresenter", "requestRandomBattleMatch error, code:" + code + ", msg:" + msg);
                        QuLogUtils.k("[PK] 开始乱斗PK匹配==匹配失败==status="+code+"=="+"message="+msg);
                        // Only error code 100037 triggers the battle status check; every other
                        // code ends after the toast and logs.
                        if (code == 100037){
                            QuLogUtils.k("[PK] 开始乱斗PK匹配==匹配失败==正在PK中检查是否可以重新加入PK");
                            checkBattleStatus(roomId, liveId, (isHostPking, roomBattleInfo) -> {
                                // A rejoin is posted only when the anchor is in battle and the
                                // info is present; otherwise the failure ends silently.
                                if (isHostPking && roomBattleInfo != null) {
                                    QuLogUtils.d("HostBattlePresenter", "checkBattleStatus, inBattle:" + isHostPking + ", roomBattleInfo:" + roomBattleInfo.toString());
                                    QuLogUtils.k("[PK] 开始乱斗PK匹配==匹配失败==尝试重新加入PK");
                                    QuLogUtils.kJson(roomBattleInfo);
                                    EventBusUtils.post(new RejoinBattleEvent(roomBattleInfo));
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * A null or empty server message falls back to a fixed network-problem toast.
     */
    private static void handleApiErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showCenterToast(msg);
        } else {
            ToastUtils.showCenterToast("你当前网络不好哟~");
        }
    }

    /**
     * Receives the outcome of checkBattleStatus; roomBattleInfo may be null.
     */
    public interface BattleStatusCallback {
        void updateBattleStatus(boolean inBattle, RoomBattleInfo roomBattleInfo);
    }
}
