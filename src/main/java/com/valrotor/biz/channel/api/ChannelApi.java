/*
 * Builds the home channel's network requests as RxJava Flowables, each from the ApiService
 * instance that the ApiManager singleton provides. Callers subscribe to get the channel content,
 * the tab banner list, the rotating room list and the recommended anchor list. Only the rotating
 * room list is changed before it reaches the subscriber.
 */
package com.valrotor.biz.channel.api;

import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.HotAnchorList;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.home.ChannelContent;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

public class ChannelApi {

    /**
     * Passed as the path argument of requestBannerList.
     */
    public static final String TAB_BANNER_URL_PATH = "/v1/data/banner4tab/2";

    public static Flowable<ChannelContent> getHomeChannel() {
        return ApiManager.getInstance().getService(ApiService.class)
                .getHomeChannel();
    }

    // 获取 banner
    public static Flowable<BannerListBean> createBannerRequest() {
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .requestBannerList(TAB_BANNER_URL_PATH);
    }

    /**
     * 滚动跑马灯
     */
    public static Flowable<RoomLoopBean> createLoopRequest() {
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .requestRotateList("v1/index/rotate")
                .map(roomLoopBean -> {
                    if (roomLoopBean.contents != null) {
                        for (RoomItem item : roomLoopBean.contents) {
                            item.enterType = 5;
                        }
                    }
                    return roomLoopBean;
                });
    }

    /**
     * 主播推荐
     */
    public static Flowable<HotAnchorList> getHotAnchorRecommend() {
        return ApiManager.getInstance().getService(ApiService.class)
                .getHotAnchorRecommend()
                .map(hotAnchorList -> hotAnchorList);
    }
}
