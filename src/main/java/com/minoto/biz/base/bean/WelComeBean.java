/*
 * Public welcome payload fields: a user id string plus sendGold and balance ints.
 */
package com.minoto.biz.base.bean;

public class WelComeBean {

    public String userId;
    public int sendGold;
    public int balance;
}
