/*
 * Report request made of room, reported user, report type string and category, all set by the only
 * constructor.
 */
package com.valrotor.common_define.beans;

public class JubaoRequestBean {
    public JubaoRequestBean(String roomId, long reportedId, String reportType, int category) {
        this.roomId = roomId;
        this.reportedId = reportedId;
        this.reportType = reportType;
        this.category = category;
    }

    public String roomId;
    public long reportedId;
    public String reportType;//举报类型 （string） 0：房间 1：红包 2：个人
    public int category;//举报犯罪分类 0/1/2
}
