/*
 * Looks up users by qid. Brief user info comes from an in-memory cache backed by a network
 * request, while online status is always fetched fresh. The server returns status keyed by string
 * qid with integer codes, and this code converts it into a Long-keyed map of QLoveOnlineStatusEnum
 * values.
 */
package com.minoto.biz.message;

import android.util.LongSparseArray;

import com.minoto.api.chat.QLoveOnlineStatusEnum;
import com.minoto.biz.base.bean.user.BriefUserInfo;
import com.minoto.biz.base.manager.http.BizBaseService;
import com.minoto.biz.message.http.ChatService;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoManager {

    /**
     * Static and shared by every caller. No method of this class removes entries, and the 20 is
     * only the initial capacity.
     */
    private static LongSparseArray<BriefUserInfo> mCachedUserInfo = new LongSparseArray<>(20);

    public static Flowable<BriefUserInfo> getBriefUserInfo(long qid) {
        // Same cache-or-request shape as SessionManager.getSession. The hit check happens at call
        // time, and a miss subscribes to requestUserBriefInfo, which caches whatever it returns.
        return Flowable.just(mCachedUserInfo.get(qid) != null)
                .filter(value -> value)
                .flatMap(new Function<Boolean, Publisher<? extends BriefUserInfo>>() {
                    @Override
                    public Publisher<? extends BriefUserInfo> apply(Boolean aBoolean) throws
                            Exception {
                        return Flowable.just(mCachedUserInfo.get(qid));
                    }
                }).switchIfEmpty(requestUserBriefInfo(qid));
    }

    public static void cachedUserInfo(BriefUserInfo info) {
        mCachedUserInfo.put(info.qid, info);
    }

    public static Flowable<QLoveOnlineStatusEnum> getUserOnlineStatus(long qid) {
        return requestUserStatus(Collections.singletonList(qid))
                .map(integerHashMap -> integerHashMap.get(qid));
    }

    static Flowable<HashMap<Long, QLoveOnlineStatusEnum>> requestUserStatus(List<Long> qidList) {
        return ApiManager
                .getInstance()
                .getService(ChatService.class)
                .getOnlineStatus(qidList)
                .compose(QuScheduler.composeThread())
                .map(map -> {
                    HashMap<Long, QLoveOnlineStatusEnum> convertedMap = new HashMap<>();
                    // Example: an entry "1024" with value 1 becomes 1024L mapped to getByCode(1).
                    // A non-numeric key makes Long.parseLong throw, which fails the whole stream.
                    for (Map.Entry<String, Integer> entry: map.entrySet()) {
                        String stringKey = entry.getKey();
                        Integer value = entry.getValue();

                        QLoveOnlineStatusEnum onlineStatusEnum = QLoveOnlineStatusEnum
                                .getByCode(value);
                        convertedMap.put(Long.parseLong(stringKey), onlineStatusEnum);
                    }
                    return convertedMap;
                });

    }

    private static Flowable<BriefUserInfo> requestUserBriefInfo(long qid) {
        return ApiManager
                .getInstance()
                .getService(BizBaseService.class)
                .requestUserBriefInfo(Collections.singletonList(qid))
                .compose(QuScheduler.composeThread())
                .map(map -> {
                    // The response is keyed by the decimal string of qid, so "" + 42 gives "42". A
                    // missing key leaves info null, and reading info.qid in cachedUserInfo then
                    // throws, ending the stream with an error.
                    BriefUserInfo info = map.get("" + qid);
                    cachedUserInfo(info);
                    return info;
                });
    }
}
