/*
 * PK state snapshot: a status code, left and right participant info, and a countdown.
 */
package com.minoto.biz.base.bean.pk;

public class PKInfoBean {
    public int pkStatus;
    public PKUserInfo leftUser;
    public PKUserInfo rightUser;
    public int countdown;
}
