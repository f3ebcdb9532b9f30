/*
 * Holds a status code, a countdown and the two PKUserInfo sides.
 */
package com.valrotor.common_define.beans;

public class PKInfoBean {
    public int pkStatus;
    public PKUserInfo leftUser;
    public PKUserInfo rightUser;
    public int countdown;
}
