/*
 * Drives the PK battle panel from battle messages delivered over EventBus and from follow
 * requests. The constructor registers the presenter with EventBus. onEventMainThread dispatches
 * each BattleEvent by its action string to a handler that casts the message to its expected type.
 * The handlers push both players' info and the current stage, with its countdown in milliseconds,
 * to the view, or they update scores and the result. authorId and isHost stay 0 and false until
 * initData sets them, and they decide which side counts as the own side. getLeftIsFollow stores
 * the other user's id in rightUserId, which followClick later uses as its follow target.
 */
package com.galvilin.presenter;

import android.text.TextUtils;

import com.galvilin.interfaces.PKContainContract;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.msg.BattleEvent;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.HttpRequestUtils;
import com.valrotor.biz_basemodule.utils.LongUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.FollowingIdBean;
import com.valrotor.common_define.beans.IsFollowingBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.pk.BattleUserVo;
import com.valrotor.common_define.beans.pk.msg.BattleReadyMessage;
import com.valrotor.common_define.beans.pk.msg.BattleReadyStartBean;
import com.valrotor.common_define.beans.pk.msg.BattleResultBean;
import com.valrotor.common_define.beans.pk.msg.BattleResultMessage;
import com.valrotor.common_define.beans.pk.msg.BattleScoreBean;
import com.valrotor.common_define.beans.pk.msg.BattleScroeMessage;
import com.valrotor.common_define.beans.pk.msg.BattleStartBean;
import com.valrotor.common_define.beans.pk.msg.BattleStartMessage;
import com.valrotor.common_define.beans.pk.msg.BattleSyncTimeBean;
import com.valrotor.common_define.beans.pk.msg.BattleSyncTimeMessage;
import com.valrotor.common_define.enums.BattleResultTypeEnum;
import com.valrotor.common_define.enums.BattleStageEnum;
import com.valrotor.common_define.event.DismissBottonPKDialogEvent;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PKContainPresenter implements PKContainContract.Presenter {
    private PKContainContract.View view;
    /**
     * The id whose side is treated as the own side. initData sets it, and updateProgress
     * overwrites it with the current account id when isHost is true.
     */
    private long authorId;
    /**
     * Holds the id from the last getLeftIsFollow call and is the target of followClick; it is 0
     * until that call.
     */
    private long rightUserId;
    private boolean isHost;

    public PKContainPresenter(PKContainContract.View view) {
        LogUtils.d("new PKContainPresenter");
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
        // Registration happens at construction, so events can arrive before initData has set
        // authorId and isHost.
        subscribe();
    }

    @Override
    public void subscribe() {
        // The isRegistered check makes repeated subscribe calls register only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unsubscribe() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public PKContainContract.View getView() {
        return view;
    }

    @Override
    public void initData(long authorId, boolean isHost) {
        this.authorId = authorId;
        this.isHost = isHost;
    }

    /**
     * EventBus calls this method by its onEventMainThread naming convention on the main thread, so
     * the view is touched directly. Events without a body or data are dropped, and unknown actions
     * match no branch and are ignored.
     */
    public void onEventMainThread(BattleEvent event) {
        LogUtils.d("receive Rongyun BattleEvent, action is:" + event.action + " this:" + this);
        MessageCustomContent.FrameBody frameBody = event.body;
        BaseMessage message;
        if (frameBody == null || (message = frameBody.getData()) == null) {
            return;
        }
        message.getFromUser();
        // A missing or non-numeric account id, or one beyond int range, leaves currentUserId at 0;
        // only score handling uses it.
        long currentUserId = 0L;
        try {
            currentUserId = Integer.parseInt( UqAccountManager.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (event.action.equals("battleReady")) {
            battleReady(message);
        } else if (event.action.equals("battleScore")) {
            updateProgress(message,currentUserId);
        } else if (event.action.equals("battleFinish")) {
            if (getView() != null) {
                LogUtils.d("finishView");
                getView().finishView();
            }
        } else if (event.action.equals("battleSyncTime")) {
            syncTagTime(message);
        } else if (event.action.equals("battleResult")) {
            battleResult(message);
        } else if (event.action.equals("battleStart")) {
            battleStart(message);
        } else if (event.action.equals("battleInvite")) {
            // An incoming invite only closes the bottom PK dialog through EventBus.
            hideBottomDialog();
        }
    }

    private void hideBottomDialog() {
        EventBus.getDefault().post(new DismissBottonPKDialogEvent());
    }

    private void battleStart(BaseMessage message) {
        LogUtils.d("battleStart");
        BattleStartMessage battleStartMessage = null;
        if (message instanceof BattleStartMessage) {
            battleStartMessage = (BattleStartMessage) message;
        }

        if (battleStartMessage != null) {
            UserInfoBase toUser = battleStartMessage.getToUser();
            UserInfoBase fromUser = battleStartMessage.getFromUser();
            if (getView() != null) {
                // Both users are passed with the same authorId, so the view gets everything it
                // needs to tell the two sides apart.
                getView().setPKUserInfo(converToBattleUserVo(fromUser), authorId);
                getView().setPKUserInfo(converToBattleUserVo(toUser), authorId);
                BattleStartBean battle = battleStartMessage.battle;
                if (battle != null) {
                    // Seconds from the message become milliseconds: for example, battleSecond 300
                    // gives 300000.
                    getView().setCurrentStatus(BattleStageEnum.STAGE_PK.getCode(), battle.battleSecond * 1000L);
                }
            }
        }
    }

    private void battleResult(BaseMessage message) {
        LogUtils.d("battleResult");
        if (message == null) {
            return;
        }

        BattleResultMessage resultMessage = null;
        if (message instanceof BattleResultMessage) {
            resultMessage = (BattleResultMessage) message;
        }

        if (resultMessage != null) {
            BattleResultBean battle = resultMessage.battle;
            if (battle != null && getView() != null) {
                String battleResult = battle.battleResult;
                LogUtils.d("battle result is:" + battleResult);
                // Left-side result codes are 2 for a draw, 0 for a win and 1 for a loss.
                if (battleResult.equals(BattleResultTypeEnum.DRAW.getCode())) {
                    // 2: draw
                    getView().setLeftBattleResult(2);
                } else {
                    UserInfoBase fromBase = resultMessage.fromUser;
                    UserInfoBase toBase = resultMessage.toUser;
                    int fromUserId = fromBase.userId;
                    int toUserId = toBase.userId;
                    long victoryUserId = battle.victoryUser;
                    // 0: win, 1: loss
                    if (isHost) {
                        String hostUserId = UqAccountManager.getInstance().getUserId();
                        getView().setLeftBattleResult((victoryUserId + "").equals(hostUserId) ? 0 : 1);
                    } else {
                        // For viewers, the author's id is picked from fromUser if it matches,
                        // otherwise toUser's id is used. For example, authorId 7, from 7, to 9 and
                        // victoryUser 9 give 1 (loss).
                        int selectedPlayerId = fromUserId == authorId ? fromUserId : toUserId;
                        getView().setLeftBattleResult(selectedPlayerId == victoryUserId ? 0 : 1);
                    }
                }
                // Every non-null result moves on to the penalty stage, with penaltySecond
                // converted to milliseconds.
                getView().setCurrentStatus(BattleStageEnum.STAGE_PENALTY.getCode(), battle.penaltySecond * 1000L);
            }
        }
    }

    private void syncTagTime(BaseMessage message) {
        BattleSyncTimeMessage syncTimeMessage = null;
        if (message instanceof BattleSyncTimeMessage) {
            syncTimeMessage = (BattleSyncTimeMessage) message;
        }

        if (syncTimeMessage != null) {
            BattleSyncTimeBean battle = syncTimeMessage.battle;
            if (battle != null) {
                String battleStage = battle.battleStage;
                // The countdown is read through LongUtils.getLong and scaled to milliseconds, so
                // 15 gives 15000; battleStage is passed to the view unchanged.
                long time = LongUtils.getLong(battle.stageCountDown) * 1000L;
                LogUtils.d("syncTagTime battleStage:" + battleStage + ", stageCountDown" + battle.stageCountDown);
                if (getView() != null) {
                    getView().setCurrentStatus(battleStage, time);
                }
            }
        }
    }

    private void battleReady(BaseMessage message) {
        LogUtils.d("battleReady");
        BattleReadyMessage readyMessage = null;
        if (message instanceof BattleReadyMessage) {
            readyMessage = (BattleReadyMessage) message;
        }


        if (readyMessage != null) {
            UserInfoBase toUser = readyMessage.getToUser();
            UserInfoBase fromUser = readyMessage.getFromUser();
            if (getView() != null) {
                getView().setPKUserInfo(converToBattleUserVo(fromUser), authorId);
                getView().setPKUserInfo(converToBattleUserVo(toUser), authorId);

                BattleReadyStartBean battle = readyMessage.battle;
                if (battle != null) {
                    // The ready countdown is also given in seconds and sent as milliseconds.
                    getView().setCurrentStatus(BattleStageEnum.STAGE_READY.getCode(), battle.readySecond * 1000L);
                    LogUtils.d("battleReady setCurrentStatus battle.readySecond = " + battle.readySecond);
                }
            }
        }
    }

    private void updateProgress(BaseMessage message, long currentUserId) {
        BattleScroeMessage scroeMessage = null;
        if (message instanceof BattleScroeMessage) {
            scroeMessage = (BattleScroeMessage) message;
        }

        if (scroeMessage != null) {
            BattleScoreBean battle = scroeMessage.battle;
            if (battle != null) {
                LogUtils.d("updateProgress", "inviteeScore = " + battle.inviteeScore);
                LogUtils.d("updateProgress", "inviterScore = " + battle.inviterScore);

                int inviteeScore = battle.inviteeScore;
                int inviterScore = battle.inviterScore;
                long inviterId = battle.inviterId;
                long inviteeId = battle.inviteeId;
                LogUtils.d("updateProgress", "inviterId = " + battle.inviterId);
                LogUtils.d("updateProgress", "inviteeId = " + battle.inviteeId);
                LogUtils.d("updateProgress", "authorId = " + authorId);
                // This overwrite stays in the field, so later setPKUserInfo calls for ready and
                // start also use the current account id.
                if (isHost) {
                    authorId = currentUserId;
                }

                // Each score carries a flag saying whether it belongs to authorId. For example,
                // authorId 5, inviteeId 5 and inviterId 8 send (inviteeScore, true) and then
                // (inviterScore, false).
                getView().updateProgress(inviteeScore, authorId == inviteeId);
                getView().updateProgress(inviterScore, authorId == inviterId);
            }
        }
    }

    @Override
    public void getLeftIsFollow(long userId, final String nickname) {
        // The id is stored before the check, so followClick targets this user whatever the check
        // returns or if it fails.
        rightUserId = userId;

        RequestBody body = HttpRequestUtils.getEncodedFrameBody(new FollowingIdBean(userId + ""));
        ApiManager.gettApiServiceDecrypt().checkFollow(body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<IsFollowingBean>() {
                    @Override
                    public void onNext(IsFollowingBean o) {
                       if (getView()!=null){
                           // A null response is shown as not followed; an error leaves the view
                           // unchanged.
                           getView().showFollowStatus((o != null && o.isFollowed()),nickname);
                       }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }

    @Override
    public void followClick() {
        ReportUtils.reportEventImmediate(isHost ? "/page/live/broadcast" : "/page/live", "pk_follow", "click");
        // The follow target is rightUserId, which stays 0 until getLeftIsFollow has run.
        RequestBody body = RequestParams.getFollowRequestParams("", rightUserId);
        // This call takes a raw ResponseBody without RxHelper.handleResult, so the schedulers are
        // set here and the result code is parsed by hand below.
        ApiManager.gettApiServiceDecrypt().followHost(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody o) {
                        boolean isSuccess = false;
                        try {
                            String jsonResult = o.string();
                            if (!TextUtils.isEmpty(jsonResult)) {
                                JSONObject jsonObject = new JSONObject(jsonResult);
                                int resultCode = jsonObject.getInt("code");
                                // Codes 0 and 1000 count as success: for example, {"code":1000}
                                // gives true. A missing "code" key throws JSONException, and an
                                // IOException also leaves isSuccess false.
                                isSuccess = resultCode == 0 || resultCode == 1000;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            isSuccess = false;
                        }

                        if (getView()!=null){
                            getView().showFollowStatus(isSuccess,"");
                            if(isSuccess){
                                // The toast appears only on success; a failure just shows the
                                // not-followed state.
                                ToastUtils.showCenterToast(getView().getContext(),"关注成功",0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (getView()!=null){
                            // A failed request also shows the not-followed state, with an empty
                            // nickname.
                            getView().showFollowStatus(false,"");
                        }
                    }
                });
    }

    /**
     * Copies id, level, avatar and nickname into a new BattleUserVo. A level that does not parse
     * stays 0, and a null input returns a vo with default fields instead of null.
     */
    private BattleUserVo converToBattleUserVo(UserInfoBase baseInfoBean) {
        BattleUserVo vo = new BattleUserVo();
        if (baseInfoBean != null) {
            long id = baseInfoBean.getUserId();
            int level = 0;
            try {
                level = Integer.parseInt(baseInfoBean.getAnchorLevel());
            } catch (Exception e) {
            }
            vo.userId = id;
            vo.anchorLevel = level;
            vo.avatar = baseInfoBean.getAvatar();
            vo.nickname = baseInfoBean.getNickname();
        }
        return vo;
    }
}
