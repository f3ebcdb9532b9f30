/*
 * A plain mutable holder that groups banner, board, room-list, task-card, follow and loop data in
 * one object. Its fields are public and stay null until they are assigned.
 */
package com.valrotor.biz.business.recommend.bean;

import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.BoardListBean;
import com.minoto.biz.base.bean.LiveListBean;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.TaskCardInfo;

public class RecommendZipBean {
    public BannerListBean bannerListBean;
    public BoardListBean boardListBean;
    public RoomListBean recommendData;
    public TaskCardInfo taskCardInfo;
    public LiveListBean followBean;
    public RoomLoopBean loopBean;

    /**
     * Sets only the three list fields. taskCardInfo, followBean and loopBean stay null until
     * assigned directly, since they have no setters.
     */
    public RecommendZipBean(BannerListBean bannerListBean, BoardListBean boardListBean, RoomListBean recommendData) {
        this.bannerListBean = bannerListBean;
        this.boardListBean = boardListBean;
        this.recommendData = recommendData;
    }

    /**
     * Leaves every field null; callers fill them through the setters or the public fields.
     */
    public RecommendZipBean() {

    }

    public void setBannerListBean(BannerListBean bannerListBean) {
        this.bannerListBean = bannerListBean;
    }

    public void setBoardListBean(BoardListBean boardListBean) {
        this.boardListBean = boardListBean;
    }


    public void setRecommendData(RoomListBean recommendData) {
        this.recommendData = recommendData;
    }
}
