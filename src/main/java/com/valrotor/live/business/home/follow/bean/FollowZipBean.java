/*
 * Holds the live and recommend responses of one merged follow request; a field stays null when its
 * response never arrived.
 */
package com.valrotor.live.business.home.follow.bean;

import com.valrotor.common_define.beans.LiveListBean;
import com.valrotor.common_define.beans.RoomListBean;

public class FollowZipBean {
    public RoomListBean recommendData;
    public LiveListBean liveData;

    public void setRecommendData(RoomListBean recommendData) {
        this.recommendData = recommendData;
    }

    public void setLiveData(LiveListBean liveData) {
        this.liveData = liveData;
    }

}
