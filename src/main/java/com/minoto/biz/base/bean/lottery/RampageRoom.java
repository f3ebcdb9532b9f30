/*
 * One room entry in a rampage room list, with its anchor's identity and icon.
 */
package com.minoto.biz.base.bean.lottery;

public class RampageRoom {
    public int id;
    public String traceId;
    public int runawayStatus;
    public long anchorId;
    public String anchorName;
    public String anchorIconUrl;
}
