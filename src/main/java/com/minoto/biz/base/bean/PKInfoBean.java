/*
 * Snapshot of a PK match: its status, the user info for both sides and the remaining countdown.
 */
package com.minoto.biz.base.bean;

public class PKInfoBean {
    public int pkStatus;
    public PKUserInfo leftUser;
    public PKUserInfo rightUser;
    public int countdown; //PK剩余时间
}
