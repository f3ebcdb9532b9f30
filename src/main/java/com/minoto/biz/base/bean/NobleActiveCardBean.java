/*
 * Mirrors one noble card record as private fields, each with one getter and one setter: ids,
 * status, expiry, prices and ordering. Unlike NobleConfigBean, the prices here are ints rather
 * than strings and the expiry is a long. No method derives or checks anything, so an unset field
 * reads as 0 or null.
 */
package com.minoto.biz.base.bean;

public class NobleActiveCardBean {

    private int id;
    private int userId;
    private int status;
    private long invalidTime;
    private String addTime;
    private int userMemberId;
    private String name;
    private int userMemberLevel;
    private int sort;
    private int firstPrice;
    private int renewPrice;
    private int memberType;
    private int cardPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * invalidTime is the only long field; the setter stores it as given, with no time unit
     * applied.
     */
    public long getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(long invalidTime) {
        this.invalidTime = invalidTime;
    }

    /**
     * Declared to return Object although it hands back the addTime string. Callers get a String at
     * runtime but need a cast to use it as one.
     */
    public Object getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserMemberLevel() {
        return userMemberLevel;
    }

    public void setUserMemberLevel(int userMemberLevel) {
        this.userMemberLevel = userMemberLevel;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * firstPrice, renewPrice and cardPrice are plain ints here. No method in this class picks one
     * by purchase type the way NobleConfigBean.getPrice does.
     */
    public int getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(int firstPrice) {
        this.firstPrice = firstPrice;
    }

    public int getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(int renewPrice) {
        this.renewPrice = renewPrice;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(int cardPrice) {
        this.cardPrice = cardPrice;
    }
}
