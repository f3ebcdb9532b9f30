/*
 * Builds Flowables over ApiService for the random room list, for a server check gated by entry
 * channel that leads to that list, and for the no-stop config. Only requestNoStopConfig sets its
 * own threads (io, then the main thread); the other two leave threading to the caller.
 */
package com.valrotor.biz.business.random;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.NoStopConfigBean;
import com.minoto.biz.base.bean.QuickEnterRoomBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.RequestBody;

public class RoomRandomRepository {
    /**
     * Boxed Integer[] makes Arrays.asList give a List<Integer>, so contains(enterFrom) autoboxes
     * and matches; an int[] would become a one-element list.
     */
    public static final Integer[] ENABLE_RANDOM_CHANNEL = new Integer[]{
            3, 4, 5, 23,
            24, 25, 26, 27, 28, 29, 30, 37,
            38, 39, 40, 41, 42, 43, 44, 45
    };

    private Flowable<RoomListBean> getEmpty() {
        // Emits one default bean, so subscribers still get onNext when no request is made.
        return Flowable.just(new RoomListBean());
    }

    /**
     * 如果来源渠道号合法，请求服务端判断是否支持进房，支持则请求随机直播间列表，
     * 否则返回空数据
     */
    public Flowable<RoomListBean> requestRandomRoomListIfEnter() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        // A null start manager or a channel not in the list returns the empty result without any
        // request.
        if (startManager == null) {
            return getEmpty();
        }
        int enterFrom = startManager.getEnterPluginFrom();
        if (!Arrays.asList(ENABLE_RANDOM_CHANNEL).contains(enterFrom)) {
            return getEmpty();
        }
        RequestParams.RequestMapInfo mapParams = new RequestParams.RequestMapInfo();
        // The entry channel is sent as "enterRoomType".
        mapParams.put("enterRoomType", enterFrom);
        RequestBody info = RequestParams.getCanSendRequestParams(mapParams);
        return ApiManager.getInstance().getService(ApiService.class)
                .checkIfEnterRandom(info)
                .map(QuickEnterRoomBean::enable)
                .flatMap(bEnter -> {
                    if (bEnter) {
                        return requestRandomRoomList(4);
                    }
                    return getEmpty();
                });
    }

    public Flowable<RoomListBean> requestRandomRoomList(int enterType) {
        return ApiManager.getInstance().getService(ApiService.class)
                .requestRandomRoomList()
                .map(bean -> {
                    if (bean.contents != null) {
                        // The list is shuffled in place, then every item gets the enter type, with
                        // 99 stored as 3: 99 becomes 3, 4 stays 4.
                        Collections.shuffle(bean.contents);
                        for (RoomItem item : bean.contents) {
                            item.enterType = (enterType == 99) ? 3 : enterType;
                        }
                    }
                    return bean;
                });
    }

    public Flowable<NoStopConfigBean> requestNoStopConfig(int includeSlideRoom) {
        return ApiManager.getInstance().getService(ApiService.class)
                .requestNoStopConfig(includeSlideRoom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
