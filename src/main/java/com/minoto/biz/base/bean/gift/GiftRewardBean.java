/*
 * Describes one gift reward: a type, a gift serial number, a quantity and a business type.
 */
package com.minoto.biz.base.bean.gift;

public class GiftRewardBean {

    /**
     * type : 1
     * num : 1
     */

    public int type;//0:prop, 1: packet
    public String giftSn;

    /**
     * Quantity of the reward, kept unchecked in a plain int.
     */
    public int num;
    public int bizType;
    @Override
    public String toString() {
        return "GiftRewardBean{" +
                "type=" + type +
                ", giftSn='" + giftSn + '\'' +
                ", num=" + num +
                ", bizType=" + bizType +
                '}';
    }
}
