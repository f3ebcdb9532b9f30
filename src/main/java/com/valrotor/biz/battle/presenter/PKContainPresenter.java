/*
 * Runs the PK battle overlay of a live room. It registers on the event bus when constructed and
 * receives battle messages on the main thread. Each message is routed by its action name to a
 * handler that unpacks the typed message and pushes levels, scores, guards, subject and stage
 * countdowns into the contract's view. State shared across messages is the current battle number,
 * the anchor id set by initData, the host flag, and a flag that blocks score updates from a result
 * until resetPK. View actions (guard, level, avatar and follow clicks) lead to HTTP calls through
 * ApiService or to dialogs. initData should run before messages arrive, because every left/right
 * choice compares ids against authorId, which is 0 until then.
 */
package com.valrotor.biz.battle.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.FollowRequestBean;
import com.minoto.biz.base.bean.FollowingIdBean;
import com.minoto.biz.base.bean.IsFollowingBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.pk.BattleGuard;
import com.minoto.biz.base.bean.pk.BattleGuardInfo;
import com.minoto.biz.base.bean.pk.BattleLevel;
import com.minoto.biz.base.bean.pk.BattleUserVo;
import com.minoto.biz.base.bean.pk.header_bean.BattleGuardParams;
import com.minoto.biz.base.bean.pk.msg.BattleFogModeMessage;
import com.minoto.biz.base.bean.pk.msg.BattleMuteMessage;
import com.minoto.biz.base.bean.pk.msg.BattleReadyBean;
import com.minoto.biz.base.bean.pk.msg.BattleReadyMessage;
import com.minoto.biz.base.bean.pk.msg.BattleResultBean;
import com.minoto.biz.base.bean.pk.msg.BattleResultMessage;
import com.minoto.biz.base.bean.pk.msg.BattleScoreBean;
import com.minoto.biz.base.bean.pk.msg.BattleScroeMessage;
import com.minoto.biz.base.bean.pk.msg.BattleStartBean;
import com.minoto.biz.base.bean.pk.msg.BattleStartMessage;
import com.minoto.biz.base.bean.pk.msg.BattleSubjectBean;
import com.minoto.biz.base.bean.pk.msg.BattleSubjectMessage;
import com.minoto.biz.base.bean.pk.msg.BattleSyncTimeBean;
import com.minoto.biz.base.bean.pk.msg.BattleSyncTimeMessage;
import com.minoto.biz.base.bean.pk.msg.BattleUserBean;
import com.minoto.biz.base.constants.Constants;
import com.minoto.biz.base.enums.BattleModelEnum;
import com.minoto.biz.base.enums.BattleResultTypeEnum;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.event.DismissBottomPKDialogEvent;
import com.minoto.biz.base.event.MuteRemoteEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.battle.constans.PKConstans;
import com.valrotor.biz.battle.interfaces.PKContainContract;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.biz.battle.widget.dialog.BattleGuardDialog;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.util.UserActionReportUtils;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PKContainPresenter implements PKContainContract.Presenter {

    /**
     * Result codes handed to the view's showResultBigImage. battleResult maps a draw to
     * RESULT_EQUAL, and a win or loss for the side shown on the left to RESULT_VICTORY or
     * RESULT_FAIL.
     */
    public static final int RESULT_LEVEL_DOWN = 0;
    public static final int RESULT_EQUAL = 1;
    public static final int RESULT_LEVEL_UP = 2;
    public static final int RESULT_VICTORY = 3;
    public static final int RESULT_FAIL = 4;
    private PKContainContract.View view;
    /**
     * Set by battleReady, syncTagTime, updateProgress, setBattleNo and guard clicks that carry a
     * non-empty number. Guard list requests send it, and SetVolume messages are applied only when
     * their battleNo equals it, so a null value ignores every SetVolume.
     */
    private String mBattleNo;//更新的时候要匹配
    private String mPkSubject = "";
    /**
     * Id of the anchor whose room is shown. It is compared with inviter and invitee ids to decide
     * which side is drawn on the left. On the host, updateProgress overwrites it with the account
     * id parsed in onEventMainThread.
     */
    private long authorId;
    /**
     * Opponent id stored by getLeftIsFollow and read by followClick and onRightAvatarClick. It
     * stays 0 until getLeftIsFollow has run.
     */
    private long rightUserId;
    /**
     * Becomes true once a battleResult message is handled, so later battleScore messages are
     * dropped. Only resetPK sets it back to false.
     */
    private boolean stopSyncProgress;
    private BattleGuardDialog battleGuardDialog;//大神守护榜单对话框
    private boolean isHost;
    /**
     * Cancelled and set to null by reset.
     */
    private RxTimer rxTimer;


    /**
     * Registers with the event bus immediately, so battle events can reach this presenter before
     * initData. The bus keeps a reference to it until unsubscribe is called.
     */
    public PKContainPresenter(PKContainContract.View view) {
        QuLogUtils.d("new PKContainPresenter");
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
        subscribe();
    }

    public PKContainContract.View getView() {
        return this.view;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(long authorId, boolean isHost) {
        // Stores the values that every later side and role decision depends on. Changing them
        // mid-battle changes which side later messages are drawn on.
        this.authorId = authorId;
        this.isHost = isHost;
    }

    @Override
    public void subscribe() {
        EventBusUtils.register(this);
    }

    @Override
    public void unsubscribe() {
        // Unregisters first and then resets, so the timer is cancelled and the subject cleared
        // once no more events can reach this instance.
        EventBusUtils.unRegister(this);
        reset();
    }

    @Override
    public void reset() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        mPkSubject = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BattleEvent event) {
        // ThreadMode.MAIN delivers events on the main thread, which lets every handler below call
        // view methods directly. Events with no body or no data are dropped before any state
        // changes.
        QuLogUtils.d("receive Rongyun BattleEvent, action is:" + event.action + " this:" + this);
        FrameBody body = event.body;
        if (body == null || body.getData() == null) {
            return;
        }
        BaseMessage data = body.getData();
        if (data == null) {
            return;
        }
        // Integer.parseInt is used, so an account id that is not numeric or does not fit in an int
        // prints a trace and leaves userId at 0. userId is only passed on for battleScore.
        long userId = 0;
        try {
            userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (event.action) {
            // An incoming invite closes any bottom PK dialog by posting a dismiss event.
            case "battleInvite":
                hideBottomDialog();
                break;
            case "battleReady":
                battleReady(data);
                break;
            case "battleStart":
                battleStart(data);
                break;
            case "battleScore":
                QuLogUtils.d("stopSyncProgress ACTION_BATTLE_SCORE ", "stop " + stopSyncProgress);
                // Scores that arrive after a result are ignored until resetPK, so the final bar
                // stays as it was.
                if (!stopSyncProgress) {
                    updateProgress(data, userId);
                }
                break;
            case "battleSyncTime":
                syncTagTime(data);
                break;
            case "battleSubject":
                if (data instanceof BattleSubjectMessage) {
                    updateBattleSubject((BattleSubjectMessage) data);
                }
                break;
            case "battleResult":
                battleResult(data);
                // Set after battleResult has run, so the result is drawn before score updates are
                // blocked.
                stopSyncProgress = true;
                QuLogUtils.d("stopSyncProgress ACTION_BATTLE_RESULT ", "" + true);
                break;
            case "battleFinish":
                if (getView() != null) {
                    QuLogUtils.d("finishView");
                    getView().finishView();
                }
                break;
            case "battleFogMode":
                if (getView() != null) {
                    QuLogUtils.d("enter battle fog mode!");
                    if (data instanceof BattleFogModeMessage) {
                        BattleFogModeMessage fogModeMessage = (BattleFogModeMessage) data;
                        getView().triggerFogMode(fogModeMessage.fogDuration);
                    }
                }
                break;
            case "SetVolume":
                if (getView() != null) {
                    // Mute commands are handled only when LiveConfig.isLiving is false and the
                    // message's battleNo matches the current battle. Volume 0 mutes the remote
                    // side and any other volume unmutes it.
                    if (!LiveConfig.isLiving) {
                        if (data instanceof BattleMuteMessage) {
                            if (mBattleNo != null && mBattleNo.equals(((BattleMuteMessage) data).battleNo)) {
                                getView().muteRemote(((BattleMuteMessage) data).volume == 0);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftGuardClick(long userId, String battleNo, boolean existPeople) {
        if (!TextUtils.isEmpty(battleNo)) {
            mBattleNo = battleNo;
        }
        requestBattleGuardInfo(userId, mBattleNo);
        reportGuardClick(existPeople ? "1" : "0", "0");
    }

    @Override
    public void onRightGuardClick(long userId, String battleNo, boolean existPeople) {
        if (!TextUtils.isEmpty(battleNo)) {
            mBattleNo = battleNo;
        }
        requestBattleGuardInfo(userId, mBattleNo);
        reportGuardClick(existPeople ? "1" : "0", "1");
    }

    @Override
    public void onBattleLevelClicked(long userId) {
        BattleDialogUtils.showBattleRankDialog(userId);
    }

    private void hideBottomDialog() {
        EventBus.getDefault().post(new DismissBottomPKDialogEvent());
    }

    /**
     * 开始pk倒计时
     */
    private void battleStart(BaseMessage data) {
        QuLogUtils.d("pk-stage-2", "battleStart");
        BattleStartMessage battleStartMessage = null;
        if (data instanceof BattleStartMessage) {
            battleStartMessage = (BattleStartMessage) data;
        }
        if (battleStartMessage != null) {
            UserInfoBase toUser = battleStartMessage.getToUser();
            UserInfoBase fromUser = battleStartMessage.getFromUser();
            // Only the first entry of each guard list is shown. A missing battle, a missing list
            // or an empty list gives null for that side.
            BattleGuard inviterGuard = null;
            if (battleStartMessage.battle != null && battleStartMessage.battle.inviterGuards != null && !battleStartMessage.battle.inviterGuards.isEmpty()) {
                inviterGuard = battleStartMessage.battle.inviterGuards.get(0);
            }
            BattleGuard inviteeGuard = null;
            if (battleStartMessage.battle != null && battleStartMessage.battle.inviteeGuards != null && !battleStartMessage.battle.inviteeGuards.isEmpty()) {
                inviteeGuard = battleStartMessage.battle.inviteeGuards.get(0);
            }
            getView().showGuardView();
            getView().switchBattleState(false, 0);
            // The sender of the start message is the inviter. When that is the room's anchor, the
            // inviter's guard goes first (left); otherwise the order is swapped.
            if (authorId == fromUser.userId) {
                getView().updateGuardInfo(inviterGuard, inviteeGuard);
            } else {
                getView().updateGuardInfo(inviteeGuard, inviterGuard);
            }
            if (getView() != null) {
                QuLogUtils.d("pk-stage-2", "receive battle start msg, inviterGuard:" + (inviterGuard != null ? inviterGuard.toString() : "[null]") + ", inviteeGuard:" + (inviteeGuard != null ? inviteeGuard.toString() : "[null]"));
                // Both users are passed with the same authorId, so the view can place each one on
                // the anchor's side or the opponent's side.
                getView().setPKUserInfo(converToBattleUserVo(fromUser), authorId);
                getView().setPKUserInfo(converToBattleUserVo(toUser), authorId);
                BattleStartBean battle = battleStartMessage.battle;
                if (battle != null) {
                    // The stage length arrives in seconds and the view takes milliseconds. For
                    // example, battleSecond 180 gives 180000.
                    getView().setCurrentStatus(BattleStageEnum.STAGE_PK.getCode(), battle.battleSecond * 1000L);
                }
            }
            //PK中
            QuLogUtils.d("showChatScene", "PK中");
            EventBus.getDefault().post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PK));
        }
    }

    /**
     * 显示结果
     */
    private void battleResult(BaseMessage data) {
        QuLogUtils.d("pk-stage-2", "battleResult");
        if (data == null) {
            return;
        }
        BattleResultMessage battleResultMessage = null;
        if (data instanceof BattleResultMessage) {
            battleResultMessage = (BattleResultMessage) data;
        }
        if (battleResultMessage == null) {
            return;
        }
        BattleResultBean battle = battleResultMessage.battle;
        if (battle == null) {
            return;
        }
        if (getView() == null) return;
        if (getView() != null) {
            getView().updateBattleSubject(battle.subjectTitle, battle.subjectContent);
            getView().switchBattleState(false, 0);
        }
        BattleLevel inviterResultBattleLevel;
        // When authorId is not the inviter, the anchor is the invitee, so the invitee's level goes
        // first (left). The local variable then holds the anchor's own result level for the log.
        if (authorId != LongUtils.getLong(battle.inviterId)) {
            inviterResultBattleLevel = battle.inviteeResultBattleLevel;
            getView().updateBattleLevel(battle.inviteeResultBattleLevel, battle.inviterResultBattleLevel);
        } else {
            inviterResultBattleLevel = battle.inviterResultBattleLevel;
            getView().updateBattleLevel(battle.inviterResultBattleLevel, battle.inviteeResultBattleLevel);
        }

        String battleResult = battle.battleResult;
        QuLogUtils.d("pk-stage-2", "inviterResultBattleLevel is:" + (inviterResultBattleLevel != null ? inviterResultBattleLevel.toString() : "[null]"));
        // Host only. This reports fog data with stage argument 2 and the host's own score, chosen
        // by comparing inviterId with the current account id. It also reports 1 or 0 for whether
        // the view is in fog mode.
        if (battleResultMessage.battle != null && isHost) {
            BattleResultBean battleResultBean = battleResultMessage.battle;
            long currentUserId = QuAccountManager.getInstance().getLongUserId();
            BattleMeleeReportUtils.reportBattleResultFog(currentUserId, 2
                    , battleResultBean.inviterId.longValue() == currentUserId ? battleResultBean.inviterScore : battleResultBean.inviteeScore
                    , getView().isInFogMode() ? 1 : 0);
        }
        //平局
        if (battleResult.equals(BattleResultTypeEnum.DRAW.getCode())) {
            getView().setLeftBattleResult(PKConstans.DRAW);
            getView().showResultBigImage(RESULT_EQUAL);
            ChatSceneGuideConfig.getInstance().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_STAY);
            QuLogUtils.d("showChatScene", "平局");
        } else {
            UserInfoBase fromUser = battleResultMessage.fromUser;
            UserInfoBase toUser = battleResultMessage.toUser;
            int left = fromUser.userId;
            int right = toUser.userId;
            long victoryUserId = battle.victoryUser;
            QuLogUtils.d("showChatScene", "PK1");
            // On the host the host's side is on the left. The victor id is compared as a string
            // with the account id: victoryUser 1234 and account "1234" give LEFTWIN with
            // RESULT_VICTORY.
            if (isHost) {
                QuLogUtils.d("showChatScene", "PK2");
                String currentUserId = QuAccountManager.getInstance().getUserId();
                boolean isHostWin = (victoryUserId + "").equals(currentUserId);
                getView().setLeftBattleResult(isHostWin ? PKConstans.LEFTWIN : PKConstans.RIGHTWIN);
                //谁赢了
                if (isHostWin) {
                    //主播赢了
                    getView().showResultBigImage(RESULT_VICTORY);
                } else {
                    //主播输了
                    getView().showResultBigImage(RESULT_FAIL);
                }
            } else {
                QuLogUtils.d("showChatScene", "PK3");
                // The anchor is fromUser when fromUser's id equals authorId, and toUser otherwise.
                // The anchor wins when that user is the victor. Example: left 10, right 20,
                // authorId 20, victory 20 gives left != authorId, then right == victory, so true
                // and LEFTWIN.
                boolean audienceIsRight = left == authorId ? left == victoryUserId : right == victoryUserId;
                getView().setLeftBattleResult(audienceIsRight ? PKConstans.LEFTWIN : PKConstans.RIGHTWIN);
                //谁赢了
                if (audienceIsRight) {
                    //主播赢了
                    getView().showResultBigImage(RESULT_VICTORY);
                } else {
                    //主播输了
                    getView().showResultBigImage(RESULT_FAIL);
                }
                // Only the audience path posts the win or fail chat-guide event.
                if (audienceIsRight) {
                    QuLogUtils.d("showChatScene", "PKWIN");
                    EventBus.getDefault().post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PKWIN));
                } else {
                    QuLogUtils.d("showChatScene", "PKFAIL");
                    EventBus.getDefault().post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PKFAIL));
                }
            }
        }
        // Every outcome ends by switching to the penalty stage, with penaltySecond converted to
        // milliseconds.
        getView().setCurrentStatus(BattleStageEnum.STAGE_PENALTY.getCode(), battle.penaltySecond * 1000L);
    }

    /*同步时间*/
    private void syncTagTime(BaseMessage data) {
        BattleSyncTimeMessage battleSyncTimeMessage = null;
        if (data instanceof BattleSyncTimeMessage) {
            battleSyncTimeMessage = (BattleSyncTimeMessage) data;
        }
        if (battleSyncTimeMessage != null) {
            BattleSyncTimeBean battle = battleSyncTimeMessage.battle;
            if (battle == null) {
                return;
            }
            mBattleNo = battle.battleNo;
            String battleStage = battle.battleStage;
            long stageCountDown = LongUtils.getLong(battle.stageCountDown) * 1000L;
            QuLogUtils.d("syncTagTime battleStage:" + battleStage + ", stageCountDown" + battle.stageCountDown);
            BattleUserBean inviteeVo = battle.inviteeVo;
            BattleUserBean inviterVo = battle.inviterVo;
            Activity taskTop = ApplicationUtils.getTaskTop();
            String currentUserId = "";
            if (LiveConfig.isLiving) {
                currentUserId = QuAccountManager.getInstance().getUserId();
            } else {
                if ((taskTop instanceof LiveActivity)) {
                    RoomItem currentRoomItem = ((LiveActivity) taskTop).getCurrentRoomItem();
                    if (currentRoomItem != null && currentRoomItem.anchorData != null) {
                        currentUserId = currentRoomItem.anchorData.getUserId() + "";
                    }
                }
            }
            if (getView() == null) {
                return;
            }
            if (isHost) {//上报迷雾
                // Reports fog data for each sync message whose PK-stage countdown is above 8000 ms
                // and at most 11000 ms. For example, 10000 qualifies and 8000 does not. It uses
                // the view's left score and stage argument 1.
                if (TextUtils.equals(battleStage, BattleStageEnum.STAGE_PK.getCode()) && stageCountDown <= 11 * 1000 && stageCountDown > 8 * 1000) {
                    BattleMeleeReportUtils.reportBattleResultFog(QuAccountManager.getInstance().getLongUserId(),
                            1, getView().getLeftBattleScore(),
                            getView().isInFogMode() ? 1 : 0);
                }
            }
            getView().setCurrentStatus(battleStage, stageCountDown);
            // Melee tips are applied only in random PK mode, and only for the side whose anchorId
            // matches the current anchor. The invitee is checked before the inviter.
            boolean isRandomPk = BattleModelEnum.RANDOM_PK.getCode().equals(battle.battleModel);
            if (isRandomPk && inviteeVo != null && (inviteeVo.anchorId + "").equals(currentUserId)) {
                setPkMeleeInfoTips(inviteeVo.meleeRankContent, inviteeVo.meleeRankContentValue);
            } else if (isRandomPk && inviterVo != null && (inviterVo.anchorId + "").equals(currentUserId)) {
                setPkMeleeInfoTips(inviterVo.meleeRankContent, inviterVo.meleeRankContentValue);
            }
        }
    }

    /**
     * Stores the battle number and places both levels by whether the anchor is the inviter. It
     * then passes both users, switches the view into the ready state, starts the ready countdown
     * in milliseconds and shows the subject.
     */
    private void battleReady(BaseMessage data) {
        QuLogUtils.d("battleReady");
        BattleReadyMessage battleReadyMessage = null;
        if (data instanceof BattleReadyMessage) {
            battleReadyMessage = (BattleReadyMessage) data;
        }
        if (battleReadyMessage != null && battleReadyMessage.battle != null) {
            mBattleNo = battleReadyMessage.battle.battleNo;
            BattleLevel inviterLevel = null;
            if (battleReadyMessage.battle != null && battleReadyMessage.battle.inviterBattleLevel != null) {
                inviterLevel = battleReadyMessage.battle.inviterBattleLevel;
            }
            BattleLevel inviteeLevel = null;
            if (battleReadyMessage.battle != null && battleReadyMessage.battle.inviteeBattleLevel != null) {
                inviteeLevel = battleReadyMessage.battle.inviteeBattleLevel;
            }
            // inviterId is compared directly with authorId, so the inviter's level goes on the
            // left only when the room's anchor sent the invite.
            if (battleReadyMessage.battle.inviterId == authorId) {
                getView().updateBattleLevel(inviterLevel, inviteeLevel);
            } else {
                getView().updateBattleLevel(inviteeLevel, inviterLevel);
            }
            UserInfoBase toUser = battleReadyMessage.getToUser();
            UserInfoBase fromUser = battleReadyMessage.getFromUser();
            if (getView() != null) {
                getView().setPKUserInfo(converToBattleUserVo(fromUser), authorId);
                getView().setPKUserInfo(converToBattleUserVo(toUser), authorId);
                getView().switchBattleState(true, 10);
                BattleReadyBean battle = battleReadyMessage.battle;
                if (battle != null) {
                    getView().setCurrentStatus(BattleStageEnum.STAGE_READY.getCode(), battle.readySecond * 1000L);
                    QuLogUtils.d("battleReady setCurrentStatus battle.readySecond = " + battle.readySecond);
                    getView().updateBattleSubject(battle.subjectTitle, battle.subjectContent);
                }
            }
        }
    }


    /**
     * The authorId parameter is the account id parsed in onEventMainThread, not the field. Each
     * score is passed with a flag that says whether that side belongs to the anchor. Example:
     * authorId 5, inviterId 5, inviteeId 9 gives (inviteeScore, false) and then (inviterScore,
     * true).
     */
    private void updateProgress(BaseMessage data, long authorId) {
        BattleScroeMessage battleScroeMessage = null;
        if (data instanceof BattleScroeMessage) {
            battleScroeMessage = (BattleScroeMessage) data;
        }
        if (battleScroeMessage != null) {
            BattleScoreBean battle = battleScroeMessage.battle;
            if (battle == null) {
                return;
            }
            mBattleNo = battle.battleNo;
            QuLogUtils.d("updateProgress", "inviteeScore = " + battle.inviteeScore);
            QuLogUtils.d("updateProgress", "inviterScore = " + battle.inviterScore);
            int inviteeScore = battle.inviteeScore;//被邀请者的分数
            int inviterScore = battle.inviterScore;
            long inviterId = battle.inviterId;
            long inviteeId = battle.inviteeId;
            QuLogUtils.d("updateProgress", "inviterId = " + battle.inviterId);
            QuLogUtils.d("updateProgress", "inviteeId = " + battle.inviteeId);
            QuLogUtils.d("updateProgress", "authorId = " + this.authorId);
            // On the host the field is replaced by the parsed account id. That id is 0 when
            // parsing failed, and then neither side matches.
            if (isHost) {
                this.authorId = authorId;
            }
            getView().updateProgress(inviteeScore, this.authorId == inviteeId);
            getView().updateProgress(inviterScore, this.authorId == inviterId);
            getView().switchBattleState(false, 0);
            BattleGuard inviterGuard = null;
            if (battle.inviterGuards != null && !battle.inviterGuards.isEmpty()) {
                inviterGuard = battle.inviterGuards.get(0);
            }
            BattleGuard inviteeGuard = null;
            if (battle.inviteeGuards != null && !battle.inviteeGuards.isEmpty()) {
                inviteeGuard = battle.inviteeGuards.get(0);
            }
            QuLogUtils.d("pk-stage-2", "rupdateProgress, inviterGuard:" + (inviterGuard != null ? inviterGuard.toString() : "[null]") + ", inviteeGuard:" + (inviteeGuard != null ? inviteeGuard.toString() : "[null]")
                    + ", authorId:" + this.authorId + ", inviterId:" + battle.inviterId);
            getView().showGuardView();
            // Guards are ordered the same way as in battleStart, but the check uses the possibly
            // replaced authorId field.
            if (this.authorId == battle.inviterId) {
                getView().updateGuardInfo(inviterGuard, inviteeGuard);
            } else {
                getView().updateGuardInfo(inviteeGuard, inviterGuard);
            }
        }
    }

    @Override
    public void getLeftIsFollow(final long rightUserId, final String rightUserName, final String avatar) {
        // The throttle key is the opponent id cast to int. Repeated clicks inside the throttle
        // delay return before any state changes.
        if (ButtonUtils.isFastClick((int) rightUserId, Constants.BTN_THROTTLE_DELAY_TIME.shortValue())) {
            return;
        }
        // Stored before the request, so followClick and onRightAvatarClick use this opponent even
        // if the check fails.
        this.rightUserId = rightUserId;
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(new FollowingIdBean(rightUserId + ""));
        ApiManager.getInstance().getService(ApiService.class)
                .checkFollow(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<IsFollowingBean>() {


                    @Override
                    public void onNext(IsFollowingBean isFollowingBean) {
                        if (getView() != null) {
                            getView().showFollowStatus(isFollowingBean != null && isFollowingBean.isFollowed(), rightUserName);
                            getView().setFollowAvatar(avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void followClick() {
        // Reports the click with a page path that depends on isHost. A user who is not logged in
        // is sent to login and no follow request is made.
        ReportUtils.reportEventDelay(isHost ? "/page/live/broadcast" : "/page/live", "pk_follow", "click");
        if (!QuAccountManager.getInstance().isLogin()) {
            if (this.view != null && this.view.getContext() != null) {
                QuAccountManager.getInstance().login(this.view.getContext());
            }
            return;
        }
        FollowRequestBean followRequestBean = new FollowRequestBean("", rightUserId);
        String json = new Gson().toJson(followRequestBean);
        // The follow body is plain JSON from Gson, unlike the encoded frame bodies used by the
        // other requests.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiManager.getInstance().getService(ApiService.class)
                .followHost(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = "";
                        boolean success = false;
                        try {
                            // string() reads the whole response body; an IOException leaves
                            // success false.
                            result = responseBody.string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject obj = new JSONObject(result);
                                int code = obj.getInt("code");
                                // Code 0 counts as success and reports the follow with the anchor
                                // id suffixed "-1". Code 1000 also counts as success but is not
                                // reported. Any other code or unparsable JSON leaves success
                                // false.
                                if (code == 0) {//正常返回
                                    success = true;
                                    UserActionReportUtils.reportFollowSuccess(authorId + "-1", rightUserId + "");
                                } else if (code == 1000) {
                                    success = true;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                        // The view shows followed only on success, and the success toast appears
                        // only then.
                        if (getView() != null) {
                            getView().showFollowStatus(success, "");
                            if (success) {
                                ToastUtils.showCenterToast("关注成功", 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows not followed.
                        if (getView() != null) {
                            getView().showFollowStatus(false, "");
                        }
                    }
                });
    }

    /**
     * A null input returns an empty BattleUserVo with default fields. An anchor level that does
     * not parse as an int becomes 0.
     */
    private BattleUserVo converToBattleUserVo(UserInfoBase userInfoBase) {
        BattleUserVo battleUserVo = new BattleUserVo();
        if (userInfoBase != null) {
            long uid = userInfoBase.getUserId();
            int anchorLevel = 0;
            try {
                anchorLevel = Integer.parseInt(userInfoBase.getAnchorLevel());
            } catch (Exception e) {
            }
            battleUserVo.userId = uid;
            battleUserVo.anchorLevel = anchorLevel;
            battleUserVo.avatar = userInfoBase.getAvatar();
            battleUserVo.nickname = userInfoBase.getNickname();
        }
        return battleUserVo;
    }


    @Override
    public void onRightAvatarClick() {
        QuLogUtils.d("onRightAvatarClick, right user id:" + rightUserId);
        BattleDialogUtils.switchToOtherLiveRoom(rightUserId, true);
        ReportUtils.createBuild().event("pk_oppositeclick")
                .appendExtendInfo("authorid", rightUserId + "").report();
    }

    /**
     * 获取大神守护榜单
     */
    private void requestBattleGuardInfo(long userId, String battleNo) {
        RequestBody body = HttpRequestUtils
                .getEncodedFrameBody(new BattleGuardParams(userId, battleNo));
        ApiManager.getInstance().getService(ApiService.class).requestBattleGuardList(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleGuardInfo>() {
                    @Override
                    public void onNext(BattleGuardInfo battleGuardInfo) {
                        handleBattleGuardInfoReady(battleGuardInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 处理大神守护榜单数据
     */
    private void handleBattleGuardInfoReady(BattleGuardInfo guardInfo) {
        // A null response leaves any open dialog as it is. Otherwise the dialog that is showing is
        // dismissed and replaced, so at most one guard dialog is open from this presenter.
        if (guardInfo != null) {
            if (battleGuardDialog != null && battleGuardDialog.isShowing()) {
                battleGuardDialog.dismiss();
                battleGuardDialog = null;
            }
            battleGuardDialog = new BattleGuardDialog(getView().getContext(),
                    R.style.biz_live_AlphaDialog, isHost);
            battleGuardDialog.updateBattleGardInfo(guardInfo);
            battleGuardDialog.show();
        }
    }

    private void reportGuardClick(String hasUser, String masterClientType) {
        // Raw map with two keys: whether the side has guards ("1"/"0") and which side was clicked.
        HashMap map = new HashMap<>(2);
        map.put("exist_people", hasUser);
        map.put("master_guest", masterClientType);
        ReportUtils.reportEventDelay("/page/live", "pk_guard_click", "click", map);
    }


    private void handleBattleResultMsg(BattleResultBean battleResultBean) {
        LiveConfig.get().isInSdk();
    }

    private void updateBattleSubject(BattleSubjectMessage message) {
        // Does nothing when the message, its battle or the view is missing.
        if (message != null && message.battle != null && getView() != null) {
            BattleSubjectBean battle = message.battle;
            getView().updateBattleSubject(battle.subjectTitle, battle.subjectContent);
        }
    }


    @Override
    public void setRemoteMute(boolean mute) {
        // Only posts a MuteRemoteEvent; the mute itself is applied by whoever receives that event.
        EventBus.getDefault().post(new MuteRemoteEvent(mute));
    }

    @Override
    public void setBattleNo(String battleNo) {
        this.mBattleNo = battleNo;
    }

    @Override
    public void resetPK() {
        // Re-enables battleScore handling, which battleResult turned off.
        stopSyncProgress = false;
        QuLogUtils.d("stopSyncProgress", "resetPK");
    }

    @Override
    public void setPkMeleeInfoTips(String timeTips, String subject) {}

    @Override
    public void setPkSubject(String subject) {}

}
