/*
 * Query parameters for a dated record list. Every field, including pageSize, is a String.
 */
package com.minoto.biz.base.bean;

public class NobleRequestListParams {
    public String toId;
    public String startDate;
    public String endDate;
    public String type;
    public String pageSize;
}
