/*
 * Adjusts incoming light-list messages before display. record stores counts stamped with the
 * current time. filter subtracts from the message's times whatever unexpired recorded count it can
 * consume, then strips head entries that have no avatar or that match the logged-in user's id.
 * Records older than 10 seconds are discarded as they are met.
 */
package com.valrotor.biz.love;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class LoveMyFilter {
    private static final long MAX_TIME = 10_000;
    private final List<MyInfo> myInfoList = new LinkedList<>();

    void record(int count) {
        if (count < 0) {
            return;
        }
        MyInfo myInfo = new MyInfo(count, System.currentTimeMillis());
        myInfoList.add(myInfo);
    }


    /**
     * Consumes recorded counts oldest first, up to count, and returns how much was consumed.
     * Records fully consumed are removed, and a partly used one keeps its remainder. Example:
     * records 3 and 4 with count 5 remove the 3, leave the second at 2, and return 5. If only 3 is
     * recorded, the result is 3.
     */
    private int getLastCount(int count) {
        long now = System.currentTimeMillis();
        int lastCount = 0;
        while (myInfoList.size() > 0) {
            MyInfo myInfo = myInfoList.get(0);
            if (now - myInfo.timestamp > MAX_TIME) {  // 有效期已过
                myInfoList.remove(myInfo);
                continue;
            }

            // A record larger than what is still needed is reduced instead of removed, and the
            // loop stops because count is fully covered.
            if (lastCount + myInfo.count - count > 0) {
                myInfo.count = lastCount + myInfo.count - count;
                lastCount = count;
                break;
            } else {
                myInfoList.remove(myInfo);
                lastCount += myInfo.count;
            }
        }
        return lastCount;
    }

    UserLightListMessage filter(UserLightListMessage lightListMessage) {
        int lastCount = getLastCount((int) lightListMessage.times);
        lightListMessage.times -= lastCount;
        lightListMessage.list = headFilter(lightListMessage.list);
        return lightListMessage;
    }

    /**
     * The list is changed in place and returned. A missing or unparsable user id leaves id at -1,
     * so no entry is removed as the user's own.
     */
    private ArrayList<AnchorRankingBean.UserLightHeadInfo> headFilter(ArrayList<AnchorRankingBean.UserLightHeadInfo> list) {
        if (list == null || list.size() <= 0) {
            return list;
        }
        String accountId = null;
        if (QuAccountManager.getInstance().isLogin()) {
            accountId = QuAccountManager.getInstance().getUserId();
        }
        long id = -1;
        try {
            if (accountId != null) {
                id = Long.valueOf(accountId);
            }
        } catch (Exception e) {
            QuLogUtils.e("zzh", "解析用户id出错：" + accountId);
        }
        // i advances only when an entry is kept, because remove shifts the next entry into
        // position i.
        for (int i = 0; i < list.size(); ) {
            AnchorRankingBean.UserLightHeadInfo headInfo = list.get(i);
            if (headInfo == null || TextUtils.isEmpty(headInfo.avatar)) {
                list.remove(i);
            } else {
                if (id != -1 && id == headInfo.userId) {
                    QuLogUtils.w("zzh_love", "-----自己的头像不显示-----");
                    list.remove(i);
                    continue;
                }
                i += 1;
            }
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
