/*
 * Collects the values for one lottery draw: anchor and room ids, type, count, must-hit flag, pay
 * method and price. It also holds a way value that is left out when the object is serialized.
 * Every field has a plain getter and setter.
 */
package com.valrotor.biz.newlottery.bean;

public class LotteryParam {
    private String anchorId;
    private int type;
    private int lotteryNum;
    private int mustHit;
    private int payMethod;
    /**
     * Stored as an int, with no currency or unit conversion here.
     */
    private int price;
    private String roomId;

    /**
     * Transient, so Java serialization and serializers that honour the modifier skip it, unlike
     * the seven other fields.
     */
    private transient int way;


    public String getAnchorId() {
        return anchorId;
    }

    public int getPrice() {
        return price;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getMustHit() {
        return mustHit;
    }

    public void setMustHit(int mustHit) {
        this.mustHit = mustHit;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
