/*
 * Pages through one channel's room list by page number, for one category at a time. Refresh always
 * asks for page 1. Load-more asks for the page after the last one that returned items, unless the
 * category changed, in which case it falls back to a refresh. pageIndex only advances when a
 * response has items, so an empty page is asked for again on the next load-more.
 */
package com.valrotor.biz.business.channel.repository;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomListChannelRequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TabListRepository {
    /**
     * Category of the latest request. Load-more compares against it to detect a tab switch.
     */
    public int lastUserCategory;
    /**
     * Last page number that returned items; starts at 1.
     */
    private int pageIndex = 1;

    public Flowable<RoomListBean> refreshRoomList(int userCategory) {
        if (lastUserCategory != userCategory) {
            lastUserCategory = userCategory;
        }
        // Reset before the response arrives, so the next load-more asks for page 2 even if this
        // refresh fails.
        pageIndex = 1;//reset cursor
        int loadType = 1;
        return getRoomList(userCategory, 1, loadType);
    }

    public Flowable<RoomListBean> loadMoreRoomList(int userCategory) {
        if (lastUserCategory != userCategory) {
            // Example: after loading page 3 of category 5, a load-more for category 8 resets to
            // page 1 and sends load type 1 instead of asking for page 4.
            lastUserCategory = userCategory;
            pageIndex = 1;//reset cursor
            return refreshRoomList(userCategory);
        } else {
            int loadType = 2;
            return getRoomList(userCategory, pageIndex + 1, loadType);
        }
    }

    private Flowable<RoomListBean> getRoomList(int userCategory, int targetPageIndex, int loadType) {
        RoomListChannelRequestParams listRequestParams = new RoomListChannelRequestParams(userCategory,
                targetPageIndex,
                loadType,
                10);
        //request service
        String json = new Gson().toJson(listRequestParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return ApiManager.getInstance().getService(ApiService.class)
                .requestRoomListByChannel(requestBody)
                .map(roomListBean -> {
                    if (roomListBean != null && roomListBean.contents != null && !roomListBean.contents.isEmpty()) {
                        for (RoomItem roomItem : roomListBean.contents) {
                            roomItem.enterType = 7;
                        }
                        // Example: with pageIndex 2, a non-empty page 3 sets it to 3, while an
                        // empty page 3 leaves 2, so the next load-more asks for page 3 again.
                        pageIndex = targetPageIndex;
                    }
                    return roomListBean;
                });
    }



}
