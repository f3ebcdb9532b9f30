/*
 * Separates the user's own likes from the like messages sent to the whole room. record stores each
 * count returned for the user together with a timestamp. filter subtracts matching, unexpired
 * counts from an incoming message's times and strips empty avatars and the user's own avatar from
 * its list. Records older than 10 s are discarded.
 */
package com.valrotor.live.live.love;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.common_define.beans.im.UserLightListMessage;
import com.valrotor.common_define.beans.live.UserLightHeadInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 过滤点赞信息
 */
class LoveMyFilter {

    private static final long MAX_TIME = 10 * 1000;

    private final List<MyInfo> myInfoList = new LinkedList<>();

    /**
     * 记录自己的赞
     * @param count 赞个数
     */
    void record(int count) {
        // Negative counts are ignored; zero is still stored.
        if (count < 0) {
            return;
        }
        MyInfo myInfo = new MyInfo(count, System.currentTimeMillis());
        myInfoList.add(myInfo);
    }

    /**
     * 根据时间过滤，返回还剩几个
     * @param count 加赞总数
     * @return 本次消息中属于自己的赞个数
     */
    private int getLastCount(int count) {
        // Consumes records oldest first. Take records 3 and 5 and a message of 6. The first record
        // gives remain -3, so it is removed and result becomes 3. The second gives remain 5 + 3 -
        // 6 = 2, so it keeps count 2 and the method returns 6, meaning all 6 likes are the user's
        // own. With a message of 10, both records are used up and 8 is returned.
        int result = 0;
        long now = System.currentTimeMillis();
        while (myInfoList.size() > 0) {
            MyInfo myInfo = myInfoList.get(0);
            // Expired records are removed without counting.
            if (now - myInfo.timestamp > MAX_TIME) {//过期，删除
                myInfoList.remove(myInfo);
            } else {//没过期
                int remain = myInfo.count + result - count;//没过期，还剩多少个
                if (remain > 0) {//本次礼物数量不足
                    myInfo.count = remain;
                    return count;
                } else {//本次礼物有余
                    myInfoList.remove(myInfo);
                    result += myInfo.count;
                }
            }
        }
        return result;
    }

    @NonNull
    UserLightListMessage filter(@NonNull UserLightListMessage userLightListMessage) {
        // times is a long narrowed to int here; the message object itself is changed and returned.
        int count = getLastCount((int) userLightListMessage.times);
        userLightListMessage.times -= count;

        userLightListMessage.list = headFilter(userLightListMessage.list);

        return userLightListMessage;
    }

    @Nullable
    private ArrayList<UserLightHeadInfo> headFilter(@Nullable ArrayList<UserLightHeadInfo> list) {
        if (list == null || list.size() <= 0) {
            return list;
        }
        // If the user is not logged in or the id is not numeric, userIdLong stays -1 and no avatar
        // is treated as the user's own.
        String userId = null;
        if (UqAccountManager.getInstance().isLogin()) {
            userId = UqAccountManager.getInstance().getUserId();
        }
        long userIdLong = -1;
        if (userId != null) {
            try {
                userIdLong = Long.valueOf(userId);
            } catch (Exception e) {
                Log.e("zzh", "解析用户id出错：" + userId);
            }
        }
        // i advances only when an entry is kept, because remove shifts the next entry into index
        // i.
        for (int i = 0; i < list.size(); ) {
            UserLightHeadInfo userLightHeadInfo = list.get(i);
            if (userLightHeadInfo == null || TextUtils.isEmpty(userLightHeadInfo.avatar)) {
                list.remove(i);
                continue;
            }
            //过滤自己
            if (userIdLong != -1 && userIdLong == userLightHeadInfo.userId) {
                Log.w("zzh_love", "-----自己的头像不显示-----");
                list.remove(i);
                continue;
            }
            i++;
        }
        return list;
    }

    void reset() {
        myInfoList.clear();
    }

    class MyInfo {
        private int count;
        private long timestamp;
        MyInfo(int count, long timestamp) {
            this.count = count;
            this.timestamp = timestamp;
        }
    }
}
