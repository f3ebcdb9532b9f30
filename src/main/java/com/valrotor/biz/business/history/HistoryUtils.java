/*
 * Helpers for the watch-history screens: formatting watch durations, placing date headers, routing
 * taps to a live room or a profile, following an anchor and syncing follow state across rows. It
 * also holds the static state of a watch-time recorder. startRecordWatch runs a repeating timer
 * that reports one interval per tick through HistoryApi, and stopAndReportWatch cancels it and
 * reports the leftover seconds. The leftover is sent only when stop is called with the anchor id
 * the last tick reported for.
 */
package com.valrotor.biz.business.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.WatchHistoryBean.ListBean;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryUtils {
    public static final String watching_lottie = "http://cdn.example/bizWatching.zip";

    /**
     * Logged-out users go to the login flow instead, and this method does not open the history
     * screen afterwards.
     */
    public static void toHistoryActivity(Activity activity) {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(activity);
            return;
        }

        if (activity != null) {
            activity.startActivity(new Intent(activity, WatchHistoryActivity.class));
        }

    }

    /**
     * Whole units only, truncated by integer division: 45 gives 45 seconds, 3599 gives 59 minutes,
     * 7300 gives 2 hours.
     */
    public static String getWatchTime(int watchDuration) {
        if (watchDuration < 60) {
            return "已看" + watchDuration + "秒";
        } else if (watchDuration < 60 * 60) {
            return "已看" + watchDuration / 60 + "分钟";
        } else {
            return "已看" + watchDuration / 60 / 60 + "小时";
        }
    }

    /**
     * A row shows a date header when it is first or its date differs from the row above; a missing
     * previous item or history bean also shows the header rather than failing.
     */
    public static boolean needShowDate(List<RecommendPageItem> allList, ListBean data, int position) {
        if (position <= 0) {
            return true;
        }

        ListBean pre = null;

        // An index out of range or a null list is caught here and treated like a missing previous
        // row.
        try {
            pre = allList.get(position - 1).historyBean;
        } catch (Exception e) {
        }
        if (pre == null) {
            return true;
        }

        return !TextUtils.equals(pre.getWatchDate(), data.getWatchDate());
    }

    public static void onAvatarClick(Context context, ListBean data) {
        if (data == null || context == null) {
            return;
        }

        // A live anchor opens the live room with a one-item list built from this history row; an
        // offline one opens the profile keyed by anchor id.
        if (data.isHasLive()) {
            List<RoomItem> datas = new ArrayList<>();
            RoomItem roomItem = new RoomItem();

            AnchorData anchorData = new AnchorData();
            RoomData roomData = new RoomData();
            roomData.playUrl = data.getPlayUrl();
            roomData.roomId = data.getRoomId();
            roomData.roomNum = data.getRoomNumber();
            roomItem.anchorData = anchorData;
            anchorData.avatar = data.getAnchorAvatar();
            anchorData.nickname = data.getAnchorNickName();
            anchorData.userId = data.getAnchorId();
            roomItem.roomData = roomData;
            datas.add(roomItem);
            LiveActivity.startLiveRoomActivity(context, datas);

            RoomSourceUtils.getInstance().setRoomSource(3);

        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", data.getAnchorId());
            UserInfoActivity.startActivity(context, bundle);
        }
    }

    public static void onItemClick(Context context, ListBean data) {
        if (data == null || context == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("user_id", data.getAnchorId());
        UserInfoActivity.startActivity(context, bundle);
    }

    public static void onAttentionClickHome(List<RecommendPageItem> allList, Context context, ListBean data,
                                            RecyclerView.Adapter adapter, int position) {
        List<ListBean> convertList = homePageItem2HistoryList(allList);
        if (convertList == null) {
            return;
        }

        onAttentionClick(convertList, context, data, adapter, position);
    }



    /**
     * Returns null, not an empty list, for null or empty input, and callers check for it; an item
     * without a history bean becomes a null entry at the same index, so positions still match the
     * adapter.
     */
    public static List<ListBean> homePageItem2HistoryList(List<RecommendPageItem> allList) {
        if (EmptyCheckUtils.isListEmpty(allList)) {
            return null;
        }
        List<ListBean> result = new ArrayList<>();
        for (RecommendPageItem item : allList) {
            result.add(item.historyBean);
        }
        return result;
    }

    public static void onAttentionClick(List<ListBean> allList, Context context, ListBean data,
                                            RecyclerView.Adapter adapter, int position) {
        if (adapter == null) {
            return;
        }

        if (data == null) {
            return;
        }

        // The callback is empty, so the row is not changed here; rows change when the history
        // screen receives a follow event and calls notifySameAnchor.
        if (!data.isHasFollow()) {
            //没有关注才需要请求关注
            FollowUtils.followUser(context, data.getAnchorId(), (followed, message) -> {
            });
        }
    }


    /**
     * The same anchor can appear in several rows, so every matching row is updated and redrawn,
     * not just the first.
     */
    public static void notifySameAnchor(List<ListBean> allList, int anchorId, RecyclerView.Adapter adapter,
                                        boolean hasFollow) {
        if (adapter == null) {
            return;
        }
        if (EmptyCheckUtils.isListEmpty(allList)) {
            return;
        }

        for (int i = 0; i < allList.size(); i++) {
            ListBean data = allList.get(i);
            if (anchorId == data.getAnchorId()) {
                data.setHasFollow(hasFollow);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Seconds between watch reports; overwritten from the start config on each startRecordWatch.
     */
    private static int watchReportInterval = 60;//默认上报间隔 60秒
    /**
     * Anchor id of the most recent reporting tick; the final report is sent only when it matches,
     * and stop resets it to an empty string.
     */
    private static String lastReportId;
    /**
     * Milliseconds of the most recent tick, reporting or not; the final report covers the time
     * elapsed since it.
     */
    private static long lastReportTime;
    private static RxTimer watchTimer;

    public static void startRecordWatch(String anchorId) {
        StartConfigV2 configV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        if (configV2 != null) {
            // Clamped to at least 5 seconds: a configured 0 or 3 becomes 5, while 30 stays 30.
            // Without a config the previous value, first 60, is kept.
            watchReportInterval = Math.max(configV2.watchReportInterval, 5);//开始上报间隔不小于5秒
        }

        // Period is the interval in milliseconds. Each tick stamps lastReportTime first; a tick
        // with aLong 0 only stamps, and every later tick reports a full interval. With interval
        // 60, stopping 25 s after a reporting tick sends 60 per tick plus a final 25.
        watchTimer = RxTimer.intervalDelay(0L, watchReportInterval * 1000, aLong -> {
                    lastReportTime = System.currentTimeMillis();
                    // A tick delivered after stopTimer cleared the field sends nothing.
                    if (watchTimer == null) {
                        return;
                    }
                    if (aLong != 0) {
                        HistoryApi.reportWatchHistory(anchorId, watchReportInterval);
                        lastReportId = anchorId;
                    }
                }
        );
    }

    private static void stopTimer() {
        if (watchTimer != null) {
            watchTimer.cancel();
            watchTimer = null;
        }
    }

    /**
     * Cancelling first keeps any tick from reporting during the final calculation. The remainder
     * is sent only if at least one whole second passed and a tick already reported for this same
     * anchor, so a stay that ended before any reporting tick sends nothing.
     */
    public static void stopAndReportWatch(String anchorId) {
        stopTimer();
        if (lastReportTime >= 0) {
            long time = System.currentTimeMillis() - lastReportTime;
            int duration = (int) (time / 1000);
            if (duration > 0 && TextUtils.equals(lastReportId, anchorId)) {
                HistoryApi.reportWatchHistory(anchorId, duration);
            }
        }
        // Resetting both fields keeps a second stop for the same anchor from reporting again.
        lastReportId = "";
        lastReportTime = 0;
    }
}
