/*
 * Shows and tears down the PK battle overlay of a live room. checkShowPK fetches battle info for
 * the current room, and handleRoomBattleInfoReady drops replies that arrive after the room has
 * changed. updatePkLayoutStatus then inflates and sizes PKContainLayout over the video, fills both
 * sides, sets LiveActivity.sInPk and picks a chat guide scene. IM battle events lead either to a
 * new fetch or to resetPKLayout, which undoes that state. mInBattleStatus decides whether an IM
 * event triggers a fetch.
 */
package com.valrotor.biz.battle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.gyf.immersionbar.NotchUtils;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.pk.BattleGuard;
import com.minoto.biz.base.bean.pk.BattleLevel;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.enums.BattleResultTypeEnum;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.event.BattleEvent;
import com.minoto.biz.base.event.ChatGuideShowEvent;
import com.minoto.biz.base.event.RoomEnterBattleEvent;
import com.minoto.biz.base.event.RoomQuitBattleEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.battle.ext.PKStatusListener;
import com.valrotor.biz.battle.widget.PKContainLayout;
import com.valrotor.biz.chat.chat_guide.ChatGuideUtils;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.pages.RoomPagerItem;
import com.valrotor.biz.liveroom.pages.VideoPosParam;
import com.valrotor.live.R;

public class PKPresenter implements PKContract.IPresenter {

    private LiveActivity mLiveActivity;
    /**
     * Reassigned on every updatePkLayoutStatus call; resetPKLayout and getCurrentPKStage use
     * whatever was found last, so it is null until the first update.
     */
    PKContainLayout pkLayout;
    /**
     * Stays false until the first full layout pass, so only that first pass hands false to
     * ChatGuideUtils.sendEventDelay; later passes hand true.
     */
    private boolean isPKViewFirstUpdate = false;
    /**
     * When true, battleReady, battleStart and battleResult events no longer trigger a fetch; only
     * updatePKContainStatus writes it.
     */
    private boolean mInBattleStatus = false;

    public PKPresenter(LiveActivity liveActivity) {
        mLiveActivity = liveActivity;
    }


    @Override
    public void checkShowPK() {

        // The id is captured when the request starts, so the reply can be checked against the room
        // that is current when it arrives.
        final String requestRoomId = mLiveActivity != null ? mLiveActivity.getCurrentRoomId() : "";
        if (TextUtils.isEmpty(requestRoomId)) {
            return;
        }

        ApiManager.getInstance().getService(ApiService.class)
                .checkPk(requestRoomId)
                .compose(QuScheduler.<RoomBattleInfo>composeThread())
                .subscribe(
                        (info) -> {
                            handleRoomBattleInfoReady(info, requestRoomId);
                        },
                        (thr) -> {
                            QuLogUtils.w("checkPk failed");
                            QuLogUtils.e(thr.getMessage());
                        });
    }




    private void handleRoomBattleInfoReady(RoomBattleInfo roomBattleInfo, String requestRoomId) {
        if (mLiveActivity == null) {
            return;
        }

        RoomItem roomItem = mLiveActivity.getCurrentRoomItem();

        if (roomItem == null || roomItem.roomData == null) {
            return;
        }

        // Drops stale replies, e.g. a request for room "A" whose answer arrives after the user
        // moved to room "B".
        if (!TextUtils.equals(requestRoomId, roomItem.roomData.roomId)) {
            QuLogUtils.d("room id is not the same, request roomid:" + requestRoomId + ", cur roomId:" + roomItem.roomData.roomId);
            return;
        }

        if (roomBattleInfo == null || roomBattleInfo.fromUser == null) {
            return;
        }

        // The activity bar is hidden after any valid reply for the current room, whatever
        // updatePkLayoutStatus decides about the layout.
        updatePkLayoutStatus(roomBattleInfo);

        IActivityBarApi activityBarModule = (IActivityBarApi) UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
        if (activityBarModule != null) {
            activityBarModule.setActivityBarStatus(false);
        }
    }

    /**
     * bInBattle ends true only if the layout exists, the info and fromUser are non-null, the
     * current pager has a video view, and the video position has a positive width and height; the
     * result is stored through updatePKContainStatus.
     */
    public void updatePkLayoutStatus(RoomBattleInfo roomBattleInfo) {
        QuLogUtils.w("updatePkLayoutStatus, battleInfo:" + (roomBattleInfo != null ? roomBattleInfo.toString() : ""));
        boolean bInBattle = true;

        pkLayout = getPkLayout(mLiveActivity);

        if (null == pkLayout) {
            bInBattle = false;
        } else if (mLiveActivity == null || roomBattleInfo == null || roomBattleInfo.fromUser == null) {
            // Battle info without a fromUser hides the overlay rather than leaving a stale battle
            // on screen.
            ViewUtils.setGone(pkLayout);
            bInBattle = false;
            QuLogUtils.w("updatePkLayoutStatus  roomBattleInfo == null or roomBattleInfo.fromUser == null");
        } else {
            pkLayout.setBattleSituation(roomBattleInfo);
            RoomPagerItem roomItem = mLiveActivity.getCurrentPager();
            if (roomItem != null && roomItem.getPlayerVideoView() != null) {
                VideoPosParam videoPosParam = roomItem.getVideoPosParam();
                if(videoPosParam == null){
                    QuLogUtils.w("videoPosParam == null ");
                    bInBattle = false;
                }else {
                    int layoutWidth = videoPosParam.width;
                    int layoutHeight = videoPosParam.height;
                    Activity activity = ApplicationUtils.getTaskTop();
                    // The video top margin includes the notch, so it is subtracted: topMargin 200
                    // with notch 80 gives a layout margin of 120; with no top activity the notch
                    // counts as 0.
                    int notchHeight = activity != null ? NotchUtils.getNotchHeight(activity) : 0;
                    int layoutMarginTop = videoPosParam.topMargin - notchHeight;
                    QuLogUtils.d("updatePkLayoutStatus, videoPosParam :" + videoPosParam.toString());

                    if (layoutWidth <= 0 || layoutHeight <= 0) {
                        bInBattle = false;
                    } else {
                        QuLogUtils.w("setPKLayout  mVideoView ==> width = " + layoutWidth + "   height" + layoutHeight + "   topMargin = " + layoutMarginTop);
                        pkLayout.initData(LongUtils.getLong(roomBattleInfo.anchorId), false);

                        int finalLayoutHeight = layoutHeight;
                        int finalLayoutWidth = layoutWidth;
                        // Posting defers the resize until the view's message queue runs, after the
                        // stub has just been inflated and filled.
                        pkLayout.post(() -> pkLayout.resetLayout(finalLayoutWidth, finalLayoutHeight, layoutMarginTop));

                        BattleGuard leftGuard = null;
                        BattleGuard rightGuard = null;
                        BattleLevel leftLevel = null;
                        BattleLevel rightLevel = null;

                        // Only the first guard of each side is shown; a null or empty list leaves
                        // that side's guard null.
                        if (roomBattleInfo.inviterGuards != null && !roomBattleInfo.inviterGuards.isEmpty()) {
                            leftGuard = roomBattleInfo.inviterGuards.get(0);
                        }
                        if (roomBattleInfo.inviteeGuards != null && !roomBattleInfo.inviteeGuards.isEmpty()) {
                            rightGuard = roomBattleInfo.inviteeGuards.get(0);
                        }
                        if (roomBattleInfo.inviterBattleLevel != null) {
                            leftLevel = roomBattleInfo.inviterBattleLevel;
                        }
                        if (roomBattleInfo.inviteeBattleLevel != null) {
                            rightLevel = roomBattleInfo.inviteeBattleLevel;
                        }


                        // The side of the room's anchor goes first: anchorId 10 with fromUser 10
                        // keeps inviter data first, while fromUser 20 swaps the inviter and
                        // invitee guards and levels.
                        if (LongUtils.getLong(roomBattleInfo.anchorId) == LongUtils.getLong(roomBattleInfo.fromUser.userId)) {
                            pkLayout.updateGuardInfo(leftGuard, rightGuard);
                            pkLayout.updateBattleLevel(leftLevel, rightLevel);
                        } else {
                            pkLayout.updateGuardInfo(rightGuard, leftGuard);
                            pkLayout.updateBattleLevel(rightLevel, leftLevel);
                        }

                        // Both users get the same anchor id, so the layout can tell which one
                        // belongs to this room.
                        pkLayout.setPKUserInfo(roomBattleInfo.fromUser, LongUtils.getLong(roomBattleInfo.anchorId));
                        pkLayout.setPKUserInfo(roomBattleInfo.toUser, LongUtils.getLong(roomBattleInfo.anchorId));

                        // Fog mode starts only when isFog is exactly 1, and runs for fogDuration.
                        if (roomBattleInfo.isFog == 1) {
                            pkLayout.triggerFogMode(roomBattleInfo.fogDuration);
                        }

                        // Posted on every successful pass, not only the first, so listeners can
                        // see it more than once per battle.
                        EventBusUtils.post(new RoomEnterBattleEvent());


                        // The static flag is set before checkHalfScreenMode and
                        // updateEnterRoomView run, so they see the room as being in PK.
                        LiveActivity.sInPk = true;
                        mLiveActivity.checkHalfScreenMode();
                        mLiveActivity.updateEnterRoomView();
                        // STAGE_PK sends the PK scene. In STAGE_PENALTY, a draw only sets the STAY
                        // scene with no event; a win for this anchor sends PKWIN; a loss posts
                        // PKFAIL at once and also sends it delayed. Any other stage sends nothing.
                        if (TextUtils.equals(roomBattleInfo.battleStage, BattleStageEnum.STAGE_PK.getCode())) {
                            QuLogUtils.d("showChatScene", "PK中");
                            ChatGuideUtils.sendEventDelay(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PK, isPKViewFirstUpdate);
                        } else if (TextUtils.equals(roomBattleInfo.battleStage, BattleStageEnum.STAGE_PENALTY.getCode())) {
                            if (TextUtils.equals(roomBattleInfo.battleResult, BattleResultTypeEnum.DRAW.getCode())) {
                                ChatSceneGuideConfig.getInstance().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_STAY);
                                QuLogUtils.d("showChatScene", "平局");
                            } else {
                                if (roomBattleInfo.victoryUser.longValue() == mLiveActivity.getCurrentAnchorId()) {
                                    QuLogUtils.d("showChatScene", "PKWIN");
                                    ChatGuideUtils.sendEventDelay(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PKWIN, isPKViewFirstUpdate);
                                } else {
                                    QuLogUtils.d("showChatScene", "PKFAIL");
                                    EventBusUtils.post(new ChatGuideShowEvent().setChatSceneType(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PKFAIL));
                                    ChatGuideUtils.sendEventDelay(ChatSceneGuideConfig.CHAT_SCENE_TYPE_PKFAIL, isPKViewFirstUpdate);
                                }
                            }
                        }
                        // Set only after a complete pass, so the early returns on missing data
                        // leave it unchanged.
                        isPKViewFirstUpdate = true;
                    }
                }
            } else {
                bInBattle = false;
                QuLogUtils.w("updatePkLayoutStatus  mVideoView == null ");
            }

        }

        // mInBattleStatus is updated only while the activity's mPresenter is non-null.
        if (mLiveActivity.mPresenter != null) {
            updatePKContainStatus(bInBattle);
        }
    }

    /**
     * Inflates the stub on the first call. Afterwards the stub is no longer in the view tree, so
     * the lookup yields null and the inflate call throws; the catch absorbs this, and the layout
     * is found by its own id.
     */
    private PKContainLayout getPkLayout(LiveActivity liveActivity) {
        if (null == liveActivity) {
            return null;
        }
        ViewStub v =(ViewStub) liveActivity.findViewById(R.id.stubPKContainLayout);
        try{
            v.inflate();
        }catch (Exception e){
            // stub already inflated
        }
        return liveActivity.findViewById(R.id.pk_contain_layout);
    }

    /**
     * Undoes the entry work: hides the overlay, clears the in-battle state, posts the quit event,
     * clears sInPk and shows the activity bar again.
     */
    @Override
    public void resetPKLayout() {
        QuLogUtils.d("resetPKLayout");
        if (mLiveActivity == null) {
            return;
        }
        ViewUtils.setGone(pkLayout, true);

        if (mLiveActivity.mPresenter != null) {
            // Clearing this lets the next ready, start or result event trigger a fresh fetch.
            updatePKContainStatus(false);
        }
        mLiveActivity.updateEnterRoomView();

        EventBusUtils.post(new RoomQuitBattleEvent());


        // Cleared after updateEnterRoomView has already run, and just before checkHalfScreenMode
        // reads it.
        LiveActivity.sInPk = false;
        mLiveActivity.checkHalfScreenMode();

        IActivityBarApi activityBarModule = (IActivityBarApi) UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
        if (activityBarModule != null) {
            activityBarModule.setActivityBarStatus(true);
        }
    }

    public void setPKStatusListener(PKStatusListener listener) {
    }

    /**
     * Acts only on events for the room now shown, so messages from a room the user has left are
     * ignored.
     */
    @Override
    public void handlerPKImEvent(BattleEvent event) {
        if (mLiveActivity == null || event == null || event.action == null || event.body == null) {
            return;
        }
        String roomId = event.body.roomId;

        RoomItem roomItem = mLiveActivity.getCurrentRoomItem();
        String preRoomId = roomItem != null && roomItem.roomData != null ? roomItem.roomData.roomId : "";
        if (!TextUtils.equals(roomId, preRoomId)) {
            QuLogUtils.e("room id not matched, cur roomId:" + preRoomId + ", msgRoomId:" + roomId);
            return;
        }

        // Action strings are mapped to codes; an unknown or differently cased string stays -1 and
        // matches no case below.
        int action = -1;
        switch (event.action) {
            case "battleReady":
                action = 0;
                break;
            case "battleStart":
                action = 1;
                break;
            case "battleResult":
                action = 2;
                break;
            case "battleFinish":
                action = 3;
                break;
        }

        switch (action) {
            case 0:
            case 1:
            case 2:
                // A fetch runs only while not in battle, so once a layout pass succeeds, later
                // ready, start and result events are ignored until battleFinish resets the state.
                if (!mInBattleStatus && roomItem != null && roomItem.roomData != null) {
                    checkShowPK();
                }
                break;

            case 3:
                resetPKLayout();
                break;
        }
    }

    private void updatePKContainStatus(boolean bInBattle) {
        QuLogUtils.d("updatePKContainStatus in battle:" + bInBattle);
        mInBattleStatus = bInBattle;
    }

    @Override
    public BattleStageEnum getCurrentPKStage() {
        // Returns null when the overlay was never found or is hidden, so callers treat a gone
        // layout as no stage.
        return (pkLayout != null && pkLayout.getVisibility() == View.VISIBLE) ? pkLayout.getCurrentStatus() : null;
    }
}
