/*
 * Holds two ints, duration and maintain, and a start string, with no logic.
 */
package com.minoto.biz.base.bean;

public class MaintainBean {

    public int duration;
    public int maintain;
    public String start;
}
