/*
 * Serializable request values for one page of the connection list: invite type, room number, mic
 * type, live id, page size and page number.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class ConnectionListHeaderBean implements Serializable {
    public String inviteType;
    public String roomNum; //房间号
    public String micType;
    public long liveId;

    public int pageSize; //每页数量
    public int page; //第几页



    /**
     * The parameter order differs from the field order: liveId comes before micType here, so
     * callers must match the constructor, not the declarations.
     */
    public ConnectionListHeaderBean(String inviteType, String roomNum, long liveId, String micType,
                                    int pageSize,int page) {
        this.inviteType = inviteType;
        this.roomNum = roomNum;
        this.liveId = liveId;
        this.micType = micType;
        this.pageSize = pageSize;
        this.page = page;
    }
}
