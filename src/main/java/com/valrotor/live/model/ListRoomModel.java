/*
 * Fetches one page of the room list: it touches the ApiManager singleton, then asks the static API
 * service at index 1 and returns its Flowable.
 */
package com.valrotor.live.model;

import com.valrotor.common_define.beans.RoomInfoBean;
import com.valrotor.live.contract.RoomListContract;
import com.valrotor.networks.ApiManager;

import io.reactivex.Flowable;

public class ListRoomModel implements RoomListContract.Model {

    @Override
    public Flowable<RoomInfoBean> requestListRoomData(String page) {
        ApiManager.getInstence();
        return ApiManager.getApiService(1).getRoomListData(page);
    }
}
