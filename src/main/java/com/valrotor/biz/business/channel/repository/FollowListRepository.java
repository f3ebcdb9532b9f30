/*
 * Pages through the followed-rooms list with a server-side cursor kept in the score field.
 * refreshFollowList resets the cursor and then reuses loadMoreFollowList, so both paths send the
 * same request shape. Each non-empty response moves the cursor to the last item's score, and it
 * also tags every item with entry type 6.
 */
package com.valrotor.biz.business.channel.repository;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FollowListRepository {
    /**
     * Cursor value sent for the first page.
     */
    private final int DEFAULT_SCORE = -1;
    /**
     * Shared cursor: -1 after a refresh, then the score of the last item of the latest non-empty
     * page.
     */
    private int score = DEFAULT_SCORE;

    public Flowable<RoomListBean> refreshFollowList() {
        score = DEFAULT_SCORE;
        return loadMoreFollowList();
    }

    public Flowable<RoomListBean> loadMoreFollowList() {
        // When logged out, no request is made and the cursor is left as it was. The result is a
        // bean whose contents list is empty, not null, so callers can iterate it.
        if (!QuAccountManager.getInstance().isLogin()) {
            RoomListBean defaultBean = new RoomListBean();
            defaultBean.contents = new ArrayList<>(0);
            return Flowable.just(defaultBean);
        }
        int pageSize = 10;
        Map<String, Object> params = new HashMap<>(2);
        params.put("score", score);
        params.put("pageSize", pageSize);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return ApiManager.getInstance().getService(ApiService.class)
                .followTabList(requestBody)
                .map(bean -> {
                    if (bean != null && bean.contents != null && bean.contents.size() > 0) {
                        for (RoomItem roomItem : bean.contents) {
                            roomItem.enterType = 6;
                        }
                        // The cursor moves only inside map, when a non-empty response arrives.
                        // After an empty page the next load-more repeats the same score. Two
                        // load-mores started before the first response both send the old cursor.
                        score = bean.contents.get(bean.contents.size() - 1).score;
                    }
                    return bean;
                });
    }



}
