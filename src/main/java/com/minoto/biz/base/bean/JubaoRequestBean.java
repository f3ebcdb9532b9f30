/*
 * Report request holding a room id, the reported id, a report type and a category. The constructor
 * sets all four public fields directly, with no checks.
 */
package com.minoto.biz.base.bean;

public class JubaoRequestBean {

    public String roomId;
    public long reportedId;
    public String reportType;
    public int category;

    public JubaoRequestBean(String roomId, long reportedId, String reportType, int category) {
        this.roomId = roomId;
        this.reportedId = reportedId;
        this.reportType = reportType;
        this.category = category;
    }

}
