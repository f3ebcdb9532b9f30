/*
 * Drives a live-room screen as the presenter behind LiveRoomContract.View. It loads the room list
 * that seeds LiveActivity.datas, either a single room by id or a random list, and pages more rooms
 * from the follow or recommend feed using LiveLoadManager's score cursor. subscribe registers on
 * the event bus and starts a timer; unsubscribe unregisters, cancels timers and clears mView,
 * after which callbacks that check mView skip their view work. Event-bus handlers on the main
 * thread turn kick-offs, chat and gift successes, red-packet tasks and sticky-view changes into
 * view calls. A RoomStayReporter is replaced on each recordStay and pulls battery temperature,
 * frame rate and server IP from the view when it triggers or is stopped.
 */
package com.valrotor.biz.liveroom;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FollowRequestParams;
import com.minoto.biz.base.bean.HopeStayBean;
import com.minoto.biz.base.bean.LiveListBean;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomItemBean;
import com.minoto.biz.base.bean.RoomItemParams;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomListRequestParams;
import com.minoto.biz.base.bean.im.TaskPacketMessage;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.constants.Constants;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.event.BottomStickyViewEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.event.ChatSuccessEvent;
import com.minoto.biz.base.event.CheckAutoOpenRedpacket;
import com.minoto.biz.base.event.CheckToShowModifyNicknameEvent;
import com.minoto.biz.base.event.RandomListFailEvent;
import com.minoto.biz.base.event.SendGiftSuccessEvent;
import com.minoto.biz.base.event.TaskRedPacketMsgEvent;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.mvp.LifecyclePresenter;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.valrotor.biz.business.channel.dialog.HopeStayDialog;
import com.valrotor.biz.business.channel.repository.RecommendRepository;
import com.valrotor.biz.business.channel.task.RewardTask;
import com.valrotor.biz.business.random.RoomRandomRepository;
import com.valrotor.biz.followback.FollowBackManager;
import com.valrotor.biz.liveroom.dialog.CommonImageDialog;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.manager.LiveRoomDataManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.pages.RoomPagerItem;
import com.valrotor.biz.liveroom.report.RoomStayReporter;
import com.valrotor.biz.liveroom.uqplayer.ext.ModulePlayerEvent;
import com.valrotor.biz.task.utils.TaskReportUtils;
import com.valrotor.common.define.event.IMKickOffEvent;
import com.valrotor.sp.SPDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RoomStayReporter.reportOnceTriggered so the reporter created in startRoomStayRecord
 * can call back into onReportTriggered while a room is being recorded.
 */
public class LiveRoomPresenter extends LifecyclePresenter implements LiveRoomContract.Presenter, RoomStayReporter.reportOnceTriggered {

    /**
     * Room currently shown, set by onVideoFirstRenderTriggered and by onPageSelected when it gets
     * a non-null item, and read by reportShow and isNoStop; null until one of those runs.
     */
    private RoomItem mRoomItem;

    LiveRoomContract.View mView;

    private RecommendRepository recommendRepository;
    private RoomRandomRepository randomRepository;
    private RoomStayReporter mRoomStayReporter;
    /**
     * Timer started in subscribe that sets withoutRequestHopeDialog after the configured minimum
     * room time; unsubscribe cancels and clears it.
     */
    private RxTimer rxTimer;
    /**
     * Delay timer for the image dialog scheduled by checkCommonImgDialog; unsubscribe cancels it
     * so it cannot fire against a released view.
     */
    RxTimer rxTimerCommonImgDialog;
    private HopeStayDialog hopeStayDialog;
    //本次进入房间的时间
    private long onCreateTime;


    //是否无需再显示挽留弹框
    boolean withoutRequestHopeDialog = false;
    //房间是否是因为关注列表进入,进入房间时候获取到房间数据确定状态
    private boolean mFromFollowList;
    /**
     * True while the bottom sticky view is shown (event type 2); follow-guide messages are held
     * back while it is set.
     */
    private boolean mBottomStickyViewVisible = false;
    /**
     * Set when a follow-guide message was held back by the sticky view; mFollowType keeps the
     * trigger type so the message can be replayed once the view hides.
     */
    private boolean mWaitToInertFollowMsg = false;
    private int mFollowType;

    /**
     * A null view leaves mView null, so every view-guarded path does nothing; the repositories are
     * created either way.
     */
    public LiveRoomPresenter(LiveRoomContract.View view) {
        if (view != null){
            mView = view;
        }
        recommendRepository = new RecommendRepository();
        randomRepository = new RoomRandomRepository();
    }

    @Override
    protected <M> LifecycleTransformer<M> bindUntilEvent(Lifecycle.Event event) {
        return mView == null ? null : mView.bindUntilEvent(event);
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);
        onCreateTime = System.currentTimeMillis();
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            int time = startManager.getRoomMinTime();
            // An existing timer makes subscribe return here, before the follow-list check below,
            // so a repeated subscribe without unsubscribe keeps the earlier timer and flag.
            if (rxTimer != null) {
                return;
            }
            // The minimum room time is multiplied by 1000, so a configured 30 gives 30000; without
            // a start manager no timer starts and the follow-list check still runs.
            rxTimer = RxTimer.timer(1000 * time, () -> withoutRequestHopeDialog = true);
        }
        List<RoomItem> roomItems = LiveActivity.datas;
        // Only the first entry's enterType decides: 5 or 6 sets mFromFollowList, anything else
        // clears it, and an empty list leaves the previous value.
        if (!EmptyCheckUtils.isListEmpty(roomItems)) {
            int enterType = roomItems.get(0).enterType;
            if (enterType == 6 || enterType == 5) {
                mFromFollowList = true;
            } else {
                mFromFollowList = false;
            }
        }
    }

    @Override
    public void unsubscribe() {
        QuLogUtils.d("unsubscribe");
        EventBusUtils.unRegister(this);
        RewardTask.getInstance().stopTask();
        // Clearing the view makes pending HTTP and timer callbacks that check mView skip their
        // view work.
        mView = null;
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (rxTimerCommonImgDialog != null) {
            rxTimerCommonImgDialog.cancel();
            rxTimerCommonImgDialog = null;
        }
        mFromFollowList = false;
    }

    @Override
    public void onLiveRoomCreated() {

    }

    @Override
    public void onVideoFirstRenderTriggered(RoomPagerItem curPage) {
        QuLogUtils.d("onVideoFirstRenderTriggered, curPage:" + curPage);
        if (curPage == null || curPage.getRoomItem() == null) {
            return;
        }
        mRoomItem = curPage.getRoomItem();

        // Tells the player component which anchor is on screen; the anchor id goes in the bundle
        // as a string, empty when the room has no anchor data.
        ModulePlayerEvent moduleEventC = new ModulePlayerEvent(1);
        Bundle bundle = new Bundle();
        bundle.putString("anchorId",  mRoomItem.anchorData != null ? mRoomItem.anchorData.userId + "" : "");
        moduleEventC.setParams(bundle);
        UquCompManager.sendEvent(moduleEventC);
    }

    @Override
    public void getRandomList(final boolean isStart) {
        if (mView == null) {
            return;
        }
        // Resets the view's pending-load flag and LiveLoadManager paging before requesting random
        // rooms, so later loadMoreLive calls start from the reset state.
        mView.resetNeedLoadRandomList();
        LiveLoadManager.getInstance().reset();
        randomRepository.requestRandomRoomList(7)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        // isStart true replaces LiveActivity.datas through requestListOnComplete;
                        // false appends through loadMoreLiveSuccess with its second argument true.
                        if (isStart) {
                            requestListOnComplete(roomListBean.contents);
                        } else {
                            if (mView != null) {
                                mView.loadMoreLiveSuccess(roomListBean, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a start request finishes the screen on failure, while the fail
                        // event is posted for both kinds of request.
                        if (isStart) {
                            requestListOnError(e);
                        }
                        EventBusUtils.post(new RandomListFailEvent());
                    }
                });
    }

    @Override
    public void enterLiveRoomByRoomId(String roomId, int enterType) {
        QuLogUtils.d("enterLiveRoomByRoomId, roomId:" + roomId);
        // A null or empty roomId falls back to a random start list.
        if (TextUtils.isEmpty(roomId)) {
            getRandomList(true);
        }else{
            RoomItemParams itemParams = new RoomItemParams();
            itemParams.roomId = roomId;
            String jsonString = GsonUtils.toJson(itemParams, false);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonString);
            ApiManager.getInstance().getService(ApiService.class).getRoomItemById(requestBody).map(new Function<RoomItemBean, RoomItemBean>() {
                @Override
                public RoomItemBean apply(RoomItemBean roomItemBean) throws Exception {
                    // Rewrites enterType 6 to 1 on the fetched room before onNext, so an item
                    // entering LiveActivity.datas by this path never carries 6.
                    if (enterType == 6 && roomItemBean.data != null) {
                        roomItemBean.data.enterType = 1;
                    }
                    return roomItemBean;
                }
            }).compose(getTransformer()).subscribe(new HttpSubscriber<RoomItemBean>() {
                @Override
                public void onNext(RoomItemBean roomItemBean) {
                    List<RoomItem> items = new ArrayList<RoomItem>();
                    // A response without data yields an empty list, which requestListOnComplete
                    // treats as failure and finishes the screen.
                    if (roomItemBean.data != null) {
                        items.add(roomItemBean.data);
                    }
                    requestListOnComplete(items);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    requestListOnError(e);
                }
            });
        }
    }

    @Override
    public void onPageSelected(String roomId, int enterType, String nid,RoomItem roomItem, boolean isFromChannel) {
        QuLogUtils.d("onPageSelected, roomId:" + roomId);
        // A null roomItem keeps the previous mRoomItem, so the report below then pairs the new
        // roomId with the earlier room's userType, algorithmicGroup and recommendType.
        if (roomItem != null) {
            mRoomItem = roomItem;
        }
        reportShow(roomId, enterType,mRoomItem != null ? mRoomItem.userType : 0, mRoomItem != null ? mRoomItem.algorithmicGroup : "", nid,
                mRoomItem != null ? mRoomItem.recommendType : 0, isFromChannel ? 1: 0);
        // Follow-back tracking is skipped when the session came from the follow list; otherwise
        // inserted items are recorded as browsed before the follow list insertion check runs.
        if (!mFromFollowList) {
            if (roomItem != null && roomItem.insertItem) {
                FollowBackManager.getInstance().addToBrowsedRooms(roomItem);
            }
            FollowBackManager.getInstance().checkInsertFollowList();
        }
    }

    @Override
    public void updateVideoBitrate(String bitrate) {
        // Bitrate and fps updates are dropped when no stay record is running.
        if (mRoomStayReporter != null) {
            mRoomStayReporter.setCurrentBitrate(bitrate);
        }
    }

    @Override
    public void updateVideoFps(String fps) {
        if (mRoomStayReporter != null) {
            mRoomStayReporter.setCurrentFPS(fps);
        }
    }

    @Override
    public void checkTask() {
        // RewardTask supplies a task type and a noDelay flag per run; each run posts the type as
        // the reward request body and passes noDelay back to the view on success. This request
        // uses QuScheduler.composeThread rather than getTransformer, so only the mView null check
        // guards the callback.
        RewardTask.getInstance().startTask((taskType, noDelay) -> {
            RequestParams.RequestMapInfo info = new RequestParams.RequestMapInfo();
            info.put("type", taskType);
            RequestBody canSendRequestParams = RequestParams.getCanSendRequestParams(info);
            ApiManager.getInstance().getService(ApiService.class)
                    .requestReward(canSendRequestParams)
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onNext(Object response) {
                            if (mView != null) {
                                mView.completeTask(noDelay);
                            }
                        }
                    });
        });
    }

    @Override
    public void loadMoreLive() {
        // LiveLoadManager chooses the feed: the follow feed is paged with its page size, the
        // recommend feed otherwise.
        if (LiveLoadManager.getInstance().isFromFollow()) {
            loadMoreFollow(LiveLoadManager.getInstance().getPageSize());
        } else {
            loadMoreRecommend();
        }
    }

    private void loadMoreRecommend() {
        int type = LiveLoadManager.getInstance().getKeyIndex();
        final int page = LiveLoadManager.getInstance().getPage();
        final int score = LiveLoadManager.getInstance().getScore();
        // Builds the recommend request from the manager's key index, score cursor and page, with
        // Constants.PAGE_SIZE as the count.
        RoomListRequestParams params = new RoomListRequestParams("1", score + "",
                "default_bg", Constants.PAGE_SIZE.shortValue(), type, 2, page);
        recommendRepository.requestRecommendList(params)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        // Advances the cursor from the score captured at call time by
                        // LiveLoadManager's page size, whatever number of rooms came back: score
                        // 40 with page size 20 becomes 60.
                        LiveLoadManager.getInstance().setScore(score + LiveLoadManager.getInstance().getPageSize());
                        if (mView != null){
                            mView.loadMoreLiveSuccess(roomListBean, false);
                        }
                    }
                });
    }

    private void loadMoreFollow(final int pageSize) {
        final int score = LiveLoadManager.getInstance().getScore();
        final int page = LiveLoadManager.getInstance().getPage();
        // Serialised with a new Gson instance into a JSON body, unlike the GsonUtils call in
        // enterLiveRoomByRoomId.
        FollowRequestParams params = new FollowRequestParams(score + "", pageSize, page);
        String jsonString = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        ApiManager.getInstance().getService(ApiService.class).followTabListOld(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LiveListBean>() {
                    @Override
                    public void onNext(LiveListBean liveListBean) {
                        if (mView != null) {
                            // A null body is still passed to the view as a successful empty load.
                            if (liveListBean == null) {
                                mView.loadMoreLiveSuccess(null, false);
                            } else {
                                int scoreXS = 0;
                                if (liveListBean.contents != null) {
                                    // Here the cursor advances by the rooms actually returned:
                                    // score 20 with 7 rooms becomes 27, and null contents leave it
                                    // unchanged.
                                    scoreXS = liveListBean.contents.size();
                                }
                                LiveLoadManager.getInstance().setScore(score + scoreXS);
                                RoomListBean roomListBean = new RoomListBean();
                                roomListBean.contents = liveListBean.contents;

                                if (roomListBean.contents != null) {
                                    // Every room from the follow feed is tagged enterType 6 before
                                    // it reaches the view.
                                    for (RoomItem item : roomListBean.contents) {
                                        item.enterType = 6;
                                    }
                                }
                                mView.loadMoreLiveSuccess(roomListBean, false);
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        if (mView != null) {
            mView.finishView();
            mView.finishView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMKickOffEvent event) {
        if (mView != null) {
            mView.onIMKickOff();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatSuccessEvent event) {
        // Chat success triggers follow-guide type 2; gift success below uses type 3.
        checkToInsertFollowGuideMessage(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftSuccessEvent event) {
        checkToInsertFollowGuideMessage(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckToShowModifyNicknameEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskRedPacketMsgEvent event) {
        QuLogUtils.d("onEventMainThread TaskRedPacketMsgEvent");
        // Events without a body or data, or whose packet task is missing, are ignored.
        if (event.body == null || event.body.getData() == null) {
            return;
        }

        TaskPacketMessage data = (TaskPacketMessage) event.body.getData();
        if (data != null) {
            if (data.packetTask == null) {
                return;
            }
            String taskType = data.packetTask.taskMid;
            QuLogUtils.d("onEventMainThread taskType is:" + taskType);
            String roundCount = "1";
            // Maps the task code to a round label: WATCH_L2 gives 2, WATCH_L3 gives 3, and
            // WATCH_L1, null or any other code give 1. A local message is created only when the
            // tips text is non-empty.
            if (taskType == null || taskType.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                roundCount = "1";
            } else if (taskType.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                roundCount = "2";
            } else if (taskType.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                roundCount = "3";
            }

            if (!TextUtils.isEmpty(data.tips)) {
                if (mView != null) {
                    mView.createOpenRedPacketLocalMessage(roundCount, data.tips);
                }
            }
        }
    }


    private boolean shouldInsertModifyNicknameMsg() {
        // True when the account nickname equals 趣 followed by the user id, e.g. user id 123 gives
        // 趣123; false when no user info is loaded.
        return QuAccountManager.getInstance().getUserInfo() != null &&
                TextUtils.equals(QuAccountManager.getInstance().getUserInfo().nickname, "趣" + QuAccountManager.getInstance().getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BottomStickyViewEvent bottomStickyViewEvent) {
        // Any type other than 2 counts as hidden, and hiding replays a follow-guide message held
        // back while the view was showing.
        mBottomStickyViewVisible = bottomStickyViewEvent.type == 2;
        if (!mBottomStickyViewVisible) {
            if (mWaitToInertFollowMsg) {
                checkToInsertFollowGuideMessage(mFollowType);
            }
        }
    }

    private boolean isNoStop() {
        // Enter type 4 on the current room is sent by reportShow as isDirect 1.
        return mRoomItem != null && mRoomItem.enterType == 4;
    }

    /**
     * Sends one room_launch pageLoad report without delay. The recommendType parameter receives
     * the room's algorithmicGroup and recommendCardType its recommendType; room_type and
     * recommend_type are appended only when that group is non-empty, and nonstop is the ordinal of
     * LiveRoomDataManager's live room status.
     */
    private void reportShow(String roomId, int enterType, int roomUserType, String recommendType, String roomNid, int recommendCardType, int isChannel) {
        ReportUtils.Build build = ReportUtils.createBuild()
                .page("/page/live")
                .event("room_launch")
                .action("pageLoad")
                .isDelay(false)
                .appendExtendInfo("roomid", roomId + "")
                .appendExtendInfo("roomNid", roomNid + "")
                .appendExtendInfo("entrance_type", enterType + "")
                .appendExtendInfo("recommendType", recommendCardType + "")
                .appendExtendInfo("channel_type", isChannel + "")
                .appendExtendInfo("isDirect", isNoStop() ? "1" : "0")
                .appendExtendInfo("home_source", "" + RoomSourceUtils.getInstance().getRoomSource())
                .appendExtendInfo("nonstop", LiveRoomDataManager.getInstance().getLiveRoomStatus().ordinal() + "");
        if (!TextUtils.isEmpty(recommendType)) {
            build.appendExtendInfo("room_type", "" + roomUserType)
                    .appendExtendInfo("recommend_type", recommendType);
        }
        build.report();
    }

    private void finishLiveRoom() {
        if (mView != null){
            mView.finishView();
        }
    }

    @Override
    public void recordStay(String roomId, String roomNid, int enterType) {
        stopRoomStayRecordAndReport();
        startRoomStayRecord(roomId, roomNid, enterType);
    }

    /**
     * 开始房间观看时长统计
     */
    private void startRoomStayRecord(String roomId, String roomNid, int enterType) {
        mRoomStayReporter = new RoomStayReporter(roomId, roomNid, enterType);
        mRoomStayReporter.startRecord();
        // Registers this presenter so the reporter can call onReportTriggered during recording.
        mRoomStayReporter.setListener(this);
    }

    /**
     * 停止观看房间计时并上报观看时长
     */
    public void stopRoomStayRecordAndReport() {
        QuLogUtils.w("RoomStayReporter", "stopRoomStayRecordAndReport");
        if (mRoomStayReporter != null) {
            mRoomStayReporter.stopRecord();

            // Defaults of 0, 0 and an empty IP are reported when the view is already gone, as
            // after unsubscribe.
            float temp = 0;
            int uiFps = 0;
            String ip = "";
            if (mView != null) {
                temp = mView.getBatteryTemp();
                uiFps = mView.getMinFpsInLastFiveSeconds();
                ip = mView.getServerIp();
            }
            mRoomStayReporter.setCurUiFps(uiFps);
            mRoomStayReporter.setServerIp(ip);
            mRoomStayReporter.report(temp);
        }
        // Cleared even when nothing was recording, so updateVideoBitrate, updateVideoFps and
        // onReportTriggered do nothing until the next recordStay.
        mRoomStayReporter = null;
    }

    private void requestListOnError(Throwable e) {
        // Any list-request failure closes the screen; the throwable is not inspected.
        finishLiveRoom();
    }


    private void requestListOnComplete(List<RoomItem> data) {
        if (EmptyCheckUtils.isListEmpty(data)) {
            finishLiveRoom();
        } else {
            // Deduplicates in place and publishes the list as the shared LiveActivity.datas before
            // asking the view to start; subscribe reads the same list for the follow-list check.
            LiveActivity.datas = deduplicationByRoomId(data);
            if (mView != null) {
                mView.initStart();
            }
        }
    }

    @Override
    public List<RoomItem> deduplicationByRoomId(List<RoomItem> data) {
        // Duplicates are decided by RoomItem's equals and hashCode, and the LinkedHashSet keeps
        // the first occurrence in original order. Nulls are removed afterwards and the same list
        // instance is mutated and returned: [A, B, A, null] becomes [A, B]. A null list throws at
        // data.size().
        LinkedHashSet<RoomItem> hs = new LinkedHashSet<>(data.size());
        hs.addAll(data);
        data.clear();
        data.addAll(hs);
        data.removeAll(Collections.singleton(null));
        return data;
    }


    /**
     * 展示进房希望弹窗
     */
    private void showHopeStayDialog(HopeStayBean bean, int recordId) {
        if (mView == null) {
            return;
        }
        // A dialog already held is dismissed and replaced, so at most one hope-stay dialog is
        // kept.
        if (hopeStayDialog != null) {
            hopeStayDialog.dismiss();
            hopeStayDialog = null;
        }
        hopeStayDialog = new HopeStayDialog(mView.getContext(), true, true);
        hopeStayDialog.setDate(bean, recordId);
        hopeStayDialog.show();
        //设置点击外部不允许取消弹窗
        hopeStayDialog.setCanceledOnTouchOutside(false);
        hopeStayDialog.setDlgCancelable(false);
        // Marks the hope dialog as handled, and dismissing the dialog starts the reward task
        // check.
        withoutRequestHopeDialog = true;

        hopeStayDialog.setOnDismissListener(dialog -> checkTask());
    }


    @Override
    public void onReportTriggered() {
        if (mRoomStayReporter == null) {
            return;
        }
        float temp = 0;
        int uiFps = 0;
        String ip = "";
        if (mView != null) {
            temp = mView.getBatteryTemp();
            uiFps = mView.getMinFpsInLastFiveSeconds();
            ip = mView.getServerIp();
        }
        mRoomStayReporter.setTemp(temp);
        mRoomStayReporter.setCurUiFps(uiFps);
        mRoomStayReporter.setServerIp(ip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAutoOpenRedpacket checkAutoOpenRedpacket) {
        if (mView !=null){
            mView.checkAutoShowRedPacket();
        }
    }


    @Override
    public void checkCommonImgDialog() {
        // Returns at once when the stored flag is set, which happens after the first success
        // callback.
        if (SPDataHelper.isShowCommonImgDialog()) {
            return;
        }
        HttpRequestManager.instance().checkCommonImgDialog(new RequestCallBack<PropagateConfigBean>() {
            @Override
            public void success(PropagateConfigBean propagateConfigBean) {
                // The flag is written on every success callback, before the view and config
                // checks, so a null config or a missing view still stops later requests.
                SPDataHelper.setShowCommonImgDialog();
                if (mView == null || mView.getContext() == null) {
                    return;
                }
                if (propagateConfigBean == null || propagateConfigBean.getUserMemberPropagateConfig() == null) {
                    return;
                }
                int time = propagateConfigBean.getUserMemberPropagateConfig().getTime();
                // The config time is multiplied by 1000 for the delay, e.g. 5 becomes 5000; the
                // view and its context are checked again when the timer fires.
                rxTimerCommonImgDialog = RxTimer.timer(1000 * time, () -> {
                    if (mView != null && mView.getContext() != null) {
                        CommonImageDialog.showImageDialog(mView.getContext(), propagateConfigBean);
                    }
                });
            }
        });

    }

    @Override
    public void innerSwitchRoom(RoomItem roomItem) {
        // Both inner room calls are dropped when the view or its context is gone.
        if (mView == null || mView.getContext() == null) {
            return;
        }
        mView.innerSwitchRoom(roomItem);
    }

    @Override
    public void innerStartRoom(RoomItem roomItem) {
        if (mView == null || mView.getContext() == null) {
            return;
        }
        mView.innerStartRoom(roomItem);
    }


    @Override
    public void nextLiveRoom() {
        if (mView != null) {
            // nextLive receives the negation of isFirstRoom; without a view nothing happens.
            if (isFirstRoom()){
                mView.nextLive(false);
            }else{
                mView.nextLive(true);
            }
        }

    }

    @Override
    public void onOfficialChannelClose() {
        if (mView != null) {
            // Only the first room reacts to the official channel closing.
            if (mView.isFirstRoom()) {
                mView.onFirstRoomClosed();
            }
        }
    }

    @Override
    public boolean isFirstRoom(){
        // Returns false once the view is detached.
        if (mView != null){
            return mView.isFirstRoom();
        }
        return false;
    }

    @Override
    public void showUserInfoDlg(String userId) {
        if (mView != null) {
            mView.showUserInfoDialog(userId);
        }
    }

    /**
     * Inserts a follow-guide message only when the view allows it, user info and start manager
     * exist, and the consumer level is below the configured minimum: level 2 with minimum 5
     * qualifies, 5 with 5 does not. While the sticky view is visible the type is saved for replay
     * instead; showing also reports the follow-guide display.
     */
    private void checkToInsertFollowGuideMessage(int followType) {
        if (mView != null && mView.shouldInsertMsg()) {
            UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
            if (userInfoBean != null) {
                IAppStartManager startManager = ApplicationUtils.getStartManager();
                if (startManager != null) {
                    if (userInfoBean.getIntConsumerLevel() < startManager.getMinFollowUserLevel()) {
                        if (mBottomStickyViewVisible) {
                            mWaitToInertFollowMsg = true;
                            mFollowType = followType;
                        } else {
                            mView.createFollowGuideLocalMessage(followType);
                            TaskReportUtils.reportFollowGuideShow(followType);
                        }
                    }
                }
            }
        }
    }
}
