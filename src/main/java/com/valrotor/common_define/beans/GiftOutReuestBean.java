/*
 * Gift-sending request values: sender, receiver, gift code, count, room and origin, mostly behind
 * getters and setters.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

public class GiftOutReuestBean implements Serializable {
    /**
     * Defaults to 1 and neither constructor changes it, so only setGiftSources selects another
     * source.
     */
    int giftSources = 1;//礼物来源 1直播间，2 音频，3视频， 4分类

    /**
     * Stays 0 unless passed to the six-argument constructor or to setDynamicId.
     */
    long dynamicId = 0;//动态人id

    /**
     * Public with no accessor; default 0.
     */
    public int clickFlag;//点击人数

    /**
     * Public with no accessor; starts at 0, which is neither of the listed values 1 and 2, until
     * assigned.
     */
    public int selfDefineFlag;//自定义礼物    1(表示非自定义，不上传图片)，2（自定义，需要上传自定义图片）



    /**
     * Leaves every field at its default, giftSources 1 and dynamicId 0 included.
     */
    public GiftOutReuestBean() {
    }

    /**
     * Sets the six named fields; clickFlag, selfDefineFlag and giftShape keep their defaults (0,
     * 0, null) and giftSources stays 1.
     */
    public GiftOutReuestBean(String sendId, String receiveId, String giftSn, int giftNum, String roomId, long dynamicId) {
        this.sendId = sendId;
        this.receiveId = receiveId;
        this.giftSn = giftSn;
        this.giftNum = giftNum;
        this.roomId = roomId;
        this.dynamicId = dynamicId;
    }

    public int getGiftSources() {
        return giftSources;
    }

    public void setGiftSources(int giftSources) {
        this.giftSources = giftSources;
    }

    public long getDynamicId() {
        return this.dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }


    List<String> giftShape;


    String sendId;
    String receiveId;
    String giftSn;
    int giftNum;
    String roomId;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<String> getGiftShape() {
        return giftShape;
    }

    public void setGiftShape(List<String> giftShape) {
        this.giftShape = giftShape;
    }
}
