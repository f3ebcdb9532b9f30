/*
 * Serializable query parameters for fetching one page of the connection list for a room and live
 * id.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * 连麦列表
 * 
 */
public class ConnectionListHeaderBean implements Serializable {
    // 是否pk
    public String inviteType;
    // 房间号
    public String roomNum;
    // 页码
    public int page;
    // 页面尺寸
    public int pageSize;
    public String micType;
    // 连麦列表传入liveId
    public long liveId;

    /**
     * pageSize comes before page, after liveId and micType; swapping the two int arguments still
     * compiles.
     */
    public ConnectionListHeaderBean(String inviteType, String roomNum,
                                    long liveId, String micType, int pageSize, int page){
        this.inviteType = inviteType;
        this.roomNum = roomNum;
        this.liveId = liveId;
        this.micType = micType;
        this.pageSize = pageSize;
        this.page = page;
    }
}
