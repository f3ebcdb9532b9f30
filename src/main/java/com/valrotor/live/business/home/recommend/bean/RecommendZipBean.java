/*
 * Holds the three results of a full load; any field stays null when its request failed or returned
 * nothing.
 */
package com.valrotor.live.business.home.recommend.bean;

import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.BoardListBean;
import com.valrotor.common_define.beans.RoomListBean;

public class RecommendZipBean {
    public BannerListBean bannerListBean;
    public BoardListBean boardListBean;
    public RoomListBean recommendData;

}
