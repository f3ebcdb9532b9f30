/*
 * Holds the values of one gift-send request in public mutable fields, normally filled through the
 * nested Builder's chained setters and then copied into a new instance by build(). The no-argument
 * constructor runs the same copy from a fresh Builder, so such instances start with the Builder's
 * defaults, where giftSources is 1, rather than plain field defaults. The class is Serializable
 * and its toString prints every field for logging.
 */
package com.valrotor.biz.gift.api;

import java.io.Serializable;

public class GiftRequestParams implements Serializable {
    public String sendId;
    public String receiveId;
    public String giftSn;
    public int giftNum;
    public String roomId;
    public int giftSources;
    public long dynamicId;
    public int clickFlag;
    public int selfDefineFlag;
    public int rocketType;
    public int hitNum;
    public int hitId;
    public boolean isCombo;
    public int plusModel;
    public int bizType;

    /**
     * Copies each Builder field one by one; a new field must be added here, in the Builder and in
     * toString, or it stays at its default. Package-private, so outside code goes through build()
     * or the no-argument constructor.
     */
    GiftRequestParams(Builder builder) {
        this.sendId = builder.sendId;
        this.receiveId = builder.receiveId;
        this.roomId = builder.roomId;
        this.giftSn = builder.giftSn;
        this.giftNum = builder.giftNum;
        this.giftSources = builder.giftSources;
        this.dynamicId = builder.dynamicId;
        this.clickFlag = builder.clickFlag;
        this.selfDefineFlag = builder.selfDefineFlag;
        this.rocketType = builder.rocketType;
        this.hitNum = builder.hitNum;
        this.hitId = builder.hitId;
        this.isCombo = builder.isCombo;
        this.plusModel = builder.plusModel;
        this.bizType = builder.bizType;
    }

    /**
     * Delegates to the Builder copy so the result matches new Builder().build(): giftSources 1,
     * dynamicId 0, other numbers zero, strings null, isCombo false.
     */
    public GiftRequestParams() {
        this(new Builder());
    }

    @Override
    public String toString() {
        return "GiftRequestParams{" +
                "sendId='" + sendId + '\'' +
                ", receiveId='" + receiveId + '\'' +
                ", giftSn='" + giftSn + '\'' +
                ", giftNum=" + giftNum +
                ", roomId='" + roomId + '\'' +
                ", giftSources=" + giftSources +
                ", dynamicId=" + dynamicId +
                ", clickFlag=" + clickFlag +
                ", selfDefineFlag=" + selfDefineFlag +
                ", rocketType=" + rocketType +
                ", hitNum=" + hitNum +
                ", hitId=" + hitId +
                ", isCombo=" + isCombo +
                ", plusModel=" + plusModel +
                ", bizType=" + bizType +
                '}';
    }

    public static final class Builder {
        String roomId;
        String sendId;
        String receiveId;
        String giftSn;
        int giftNum;
        /**
         * The only non-zero default; every request built without buildGiftSources carries 1 here.
         */
        int giftSources = 1;
        long dynamicId = 0;
        int clickFlag;
        int selfDefineFlag;
        int rocketType;
        int hitNum;
        int hitId;
        boolean isCombo;
        int plusModel;
        int bizType;

        public Builder() {
        }

        public Builder buildSendId(String val) {
            sendId = val;
            return this;
        }

        public Builder buildReceiveId(String receiveId) {
            this.receiveId = receiveId;
            return this;
        }

        public Builder buildGiftSn(String val) {
            giftSn = val;
            return this;
        }

        public Builder buildGiftNum(int val) {
            giftNum = val;
            return this;
        }

        public Builder buildRoomId(String val) {
            roomId = val;
            return this;
        }

        public Builder buildGiftSources(int val) {
            giftSources = val;
            return this;
        }

        /**
         * dynamicId is the only long field in the request.
         */
        public Builder buildDynamicId(long val) {
            dynamicId = val;
            return this;
        }

        public Builder buildClickFlag(int val) {
            clickFlag = val;
            return this;
        }

        public Builder buildSelfDefineFlag(int val) {
            selfDefineFlag = val;
            return this;
        }

        public Builder buildRocketType(int val) {
            rocketType = val;
            return this;
        }

        public Builder buildHitNum(int val) {
            hitNum = val;
            return this;
        }

        public Builder buildHitId(int val) {
            hitId = val;
            return this;
        }

        public Builder buildCombo(boolean val) {
            isCombo = val;
            return this;
        }

        public Builder buildPlusModel(int val) {
            plusModel = val;
            return this;
        }

        public Builder buildBizType(int val) {
            bizType = val;
            return this;
        }

        /**
         * Each call returns a new instance holding the Builder's current values, so one Builder
         * can be changed and built again without touching objects built earlier.
         */
        public GiftRequestParams build() {
            return new GiftRequestParams(this);
        }
    }
}
