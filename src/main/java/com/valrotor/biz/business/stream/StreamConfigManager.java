/*
 * Decides, per page instance keyed by hostHash, which fully visible live room in a recommendation
 * list should play a live stream. startCalculateStreamTimer first checks the A/B group from the
 * start config against the network state. After a one-second delay it scans the visible rows and
 * keeps the current stream room if it is still on screen. Otherwise findRandomStreamIndex picks a
 * random non-official live room, stores it in currentStreamRoomItem, posts a play
 * OperatePlayerEvent and reports the show. clearVideoPlayer cancels any pending scan and posts a
 * stop event for the stored room; the pending timer and the current room are the state these calls
 * share.
 */
package com.valrotor.biz.business.stream;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StreamConfigManager {
    public static final String TAG_STREAM = "RecommendStream";
    /**
     * Delay in milliseconds before the visible rows are measured, so a list that is still moving
     * is not scanned.
     */
    private static final int DELAY_TIME = 1000;//显示实时流至少需要这一段时间
    private RoomItem currentStreamRoomItem = null;//null -> 当前没有播放实时流的直播间
    private RxTimer mCalculateStreamTimer;
    private int hostHash;

    public StreamConfigManager(int hostHash) {
        this.hostHash = hostHash;
    }

    @Nullable
    public RoomItem getCurrentStreamRoomItem() {
        return currentStreamRoomItem;
    }

    public void setCurrentStreamRoomItem(@Nullable RoomItem currentStreamRoomItem) {
        this.currentStreamRoomItem = currentStreamRoomItem;
    }

    /**
     * 获取A/B实验配置
     *
     * @return 实验分组
     */
    @StreamType
    public int getStreamType() {
        // Stays NONE unless both configs and the AB config exist and streaming is enabled in the
        // V2 config.
        @StreamType int streamType = StreamType.NONE;
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        AppStartConfigBean appStartConfig = startManager.getAppStartConfig();
        StartConfigV2 appStartConfigV2 = startManager.getAppStartConfigV2();
        if (appStartConfig == null ||
                appStartConfig.getABConfig() == null ||
                appStartConfigV2 == null ||
                !appStartConfigV2.enableStreaming) {
            return streamType;
        }

        //防后台脏数据
        if (appStartConfig.getABConfig().recommendTabStreamType >= 0 && appStartConfig.getABConfig().recommendTabStreamType <= 2) {
            streamType = appStartConfig.getABConfig().recommendTabStreamType;
        }

        return streamType;
    }

    /**
     * 检测网络状态是否满足实时流
     *
     * @return true -> 满足   false -> 不满足
     */
    private boolean checkNetwork4Stream() {
        if (ApplicationUtils.getApplication() == null) {
            return false;
        }

        boolean isSupported;//是否支持实时流
        int streamType = getStreamType();//实时流分组 0：不开启实时流 1：wifi开启实时流 2：WIFI和4G都开启实时流
        int networkState = NetworkUtil.getNetworkState(ApplicationUtils.getApplication());
        switch (streamType) {
            // Unknown groups fall through to NONE, so anything unexpected disables streaming.
            default:
            case StreamType.NONE:
                isSupported = false;
                break;
            case StreamType.WIFI_OR_4G:
                // The WIFI_OR_4G group accepts network state 1 or 4, while the WIFI group below
                // accepts state 1 only.
                isSupported = (networkState == 1 || networkState == 4);
                break;
            case StreamType.WIFI:
                isSupported = networkState == 1;
                break;
        }
        QuLogUtils.k(TAG_STREAM, String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):用户推荐页实时流分组为%d，网络状态为%d，%s支持实时流播放", hostHash, streamType, networkState, isSupported ? "" : "不"));

        return isSupported;
    }

    /**
     * <p>延迟计算当前屏幕内的可见项，从完整可见的直播间中随机挑选一个播放实时流</p>
     * <p>查询当前屏幕内可见项的 首部/尾部 的位置信息(使用 完整的/不完整的 两种方式)</p>
     */
    public void startCalculateStreamTimer(List<RecommendPageItem> items, LinearLayoutManager linearLayoutManager) {
        // Only one delayed scan is pending per manager; a new call replaces the earlier one.
        cancelCalculateStreamTimer();//保护性取消延时计算
        if (!checkNetwork4Stream()) {//非实验分组、非wifi、非wifi/4G情况下，不支持实时流播放
            return;
        }
        // The layout manager and the items list are read when the timer fires, not when it is
        // scheduled, so the positions reflect the list one second later.
        mCalculateStreamTimer = RxTimer.timer(DELAY_TIME, () -> {
            int firstCompleteVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompleteVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            QuLogUtils.k(TAG_STREAM, String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):当前屏幕内可见项的首尾位置为[%d-->%d]，完整可见项的首尾位置为[%d-->%d]", hostHash, firstVisiblePosition, lastVisiblePosition, firstCompleteVisiblePosition, lastCompleteVisiblePosition));

            //当前屏幕内可见项，如果存在播放实时流的直播间，则不允许变更 CurrentRoomItem
            boolean isRttcScreen = false;//当前screen是实时流直播间模式
            boolean hasCompleteVisibleRoom = false;//完整可见区域内是否有直播间item
            // Bounds are clamped because the find methods can return -1 for an empty layout and
            // may exceed the list size; for example positions -1..12 over 10 items scan 0..9.
            for (int i = Math.max(0, firstVisiblePosition), length = Math.min(lastVisiblePosition, items.size() - 1); i <= length; i++) {
                RecommendPageItem item = items.get(i);
                if (item.getItemType() != RecommendPageItem.RECOMMEND_LIVE_ITEM) {
                    continue;
                }

                //每遍历一项推荐页实例对象，检测当前是否存在播放实时流的直播间
                RoomItem roomItem = item.roomItem;
                // Matched by reference, so only the very object stored as the current stream room
                // counts, not an equal copy.
                if (roomItem != null && roomItem == currentStreamRoomItem) {
                    QuLogUtils.k(TAG_STREAM, String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):当前屏幕内第%d个位置[数据索引为%d]的直播间正在播放实时流", hostHash, (i - firstVisiblePosition + 1), i));
                    isRttcScreen = true;
                }

                //检测该直播间item是否处于完整可见区域内
                if (i >= firstCompleteVisiblePosition && i <= lastCompleteVisiblePosition) {
                    hasCompleteVisibleRoom = true;
                }
            }

            //当前页面实例正在播放实时流的直播间，不允许变更
            if (isRttcScreen) {
                return;
            }

            QuLogUtils.k(TAG_STREAM, String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):当前屏幕内有无完整可见的直播间类型item --> %s", hostHash, hasCompleteVisibleRoom));

            //上述筛选出的完整可见区域内的直播间item，需筛选运营频道，随机挑选其中一个，播放其实时流
            if (!hasCompleteVisibleRoom) {
                return;
            }
            findRandomStreamIndex(items, firstCompleteVisiblePosition, lastCompleteVisiblePosition);
        });
    }

    public void cancelCalculateStreamTimer() {
        if (mCalculateStreamTimer != null) {
            mCalculateStreamTimer.cancel();
            mCalculateStreamTimer = null;
        }
    }

    private void findRandomStreamIndex(List<RecommendPageItem> dataList, int firstCompleteVisiblePos, int lastCompleteVisiblePos) {//筛选完整可见区域内的直播间类型item
        if (ObjectUtils.isEmpty(dataList)) {
            return;
        }
        // Both bounds are clamped in place before comparing: for example first -1 becomes 0, and
        // last 12 over 9 items becomes 8; an empty range returns.
        if ((lastCompleteVisiblePos = Math.min(lastCompleteVisiblePos, dataList.size() - 1)) < (firstCompleteVisiblePos = Math.max(0, firstCompleteVisiblePos))) {
            return;
        }

        boolean hasCandidate = false;
        // This pre-check guarantees at least one eligible row exists, which lets the random
        // retries below end.
        for (int i = firstCompleteVisiblePos; i <= lastCompleteVisiblePos; i++) {
            RecommendPageItem candidate = dataList.get(i);
            if (candidate.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ITEM && candidate.roomItem != null && !candidate.roomItem.isOfficialChannelRoom()) {
                hasCandidate = true;
                break;
            }
        }
        if (!hasCandidate) {
            return;
        }

        // Picks uniformly in [first, last]; for example first 3 and last 5 gives floor of a value
        // in [3, 6), that is 3, 4 or 5.
        int randomIndex = (int) Math.floor(Math.random() * (lastCompleteVisiblePos - firstCompleteVisiblePos + 1) + firstCompleteVisiblePos);//基于数学计算，生成一个随机的索引 <= 下一步会递归调用自身
        RecommendPageItem recommendPageItem = dataList.get(randomIndex);

        // A miss retries with a fresh random index by recursion, so each miss adds one stack frame
        // until an eligible row is hit.
        if (recommendPageItem.getItemType() != RecommendPageItem.RECOMMEND_LIVE_ITEM) {
            findRandomStreamIndex(dataList, firstCompleteVisiblePos, lastCompleteVisiblePos);
            return;
        }

        RoomItem roomItem = recommendPageItem.roomItem;
        if (roomItem == null || roomItem.isOfficialChannelRoom()) {
            findRandomStreamIndex(dataList, firstCompleteVisiblePos, lastCompleteVisiblePos);
            return;
        }

        QuLogUtils.k(TAG_STREAM, String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):随机到索引为%d的直播间播放实时流，标题为%s，直播间id为%d", hostHash, randomIndex, roomItem.roomData == null ? "" : roomItem.roomData.topic, roomItem.anchorData == null ? -1 : roomItem.anchorData.userId));
        //直播间item --> 非官方频道 --> 播放实时流
        currentStreamRoomItem = roomItem;
        setCurrentStreamRoomItem(roomItem);
        // Subscribers receive the play request; the stop request for this room comes only from
        // clearVideoPlayer.
        EventBusUtils.post(new OperatePlayerEvent(roomItem, true));//发出通知，播放对应小直播间的实时流
        reportStreamRoomShow(randomIndex, roomItem);
    }

    /**
     * Sends an index_room_stream_show event with the list index and, when available, room id, room
     * number and title.
     */
    private void reportStreamRoomShow(int index, RoomItem item) {
        Map<String, Object> extendInfo = new HashMap<>(7);
        extendInfo.put("indexnum", index);
        if (item.roomData != null) {
            extendInfo.put("roomid", item.roomData.roomId);
            extendInfo.put("roomNid", item.roomData.roomNid + "");
            extendInfo.put("title", item.roomData.topic);
        }
        extendInfo.put("recommendType", item.recommendType + "");
        // Room type and algorithm group are reported only when the algorithm group is non-empty.
        if (!TextUtils.isEmpty(item.algorithmicGroup)) {
            extendInfo.put("room_type", item.userType + "");
            extendInfo.put("recommend_type", item.algorithmicGroup + "");
        }
        ReportUtils.createBuild().page("/page/index/recommend")
                .event("index_room_stream_show").extendInfo((HashMap) extendInfo).isDelay(!LiveConfig.DEBUG).report();
    }

    /**
     * Safe to call repeatedly: the timer is nulled on cancel and the room is nulled after the stop
     * event, so a second call posts nothing.
     */
    public void clearVideoPlayer() {
        cancelCalculateStreamTimer();
        if (currentStreamRoomItem != null) {//通知销毁正在播放的实时流播放器
            QuLogUtils.k(TAG_STREAM, String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):发送通知销毁推荐列表中实时流播放器，直播间标题为%s，直播间id为%d", hostHash, currentStreamRoomItem.roomData == null ? "" : currentStreamRoomItem.roomData.topic, currentStreamRoomItem.anchorData == null ? -1 : currentStreamRoomItem.anchorData.userId));
            EventBusUtils.post(new OperatePlayerEvent(currentStreamRoomItem, false));
            currentStreamRoomItem = null;
        }
    }
}
