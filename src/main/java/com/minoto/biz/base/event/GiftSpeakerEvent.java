/*
 * Bundles a position, a Gift and a GiftBoxInfoBean. Either the three-argument constructor fills
 * all of them at once, or the empty constructor is followed by chained setters, for example new
 * GiftSpeakerEvent().setPosition(2).setGift(g).setGiftSpeakerUserBean(b).
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.GiftBoxInfoBean;
import com.minoto.biz.base.bean.gift.Gift;

public class GiftSpeakerEvent {

    private int position; //位置
    private Gift gift; //礼物
    private GiftBoxInfoBean giftSpeakerUserBean; //用户信息

    /**
     * Leaves position at 0 and both references null until the setters run, so getters may return
     * null.
     */
    public GiftSpeakerEvent() {
    }

    /**
     * Stores both references as given, with no null checks and no copies.
     */
    public GiftSpeakerEvent(int position, Gift gift, GiftBoxInfoBean giftSpeakerUserBean) {
        this.position = position;
        this.gift = gift;
        this.giftSpeakerUserBean = giftSpeakerUserBean;
    }

    public int getPosition() {
        return position;
    }

    public GiftSpeakerEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public Gift getGift() {
        return gift;
    }

    public GiftSpeakerEvent setGift(Gift gift) {
        this.gift = gift;
        return this;
    }

    public GiftBoxInfoBean getGiftSpeakerUserBean() {
        return giftSpeakerUserBean;
    }

    public GiftSpeakerEvent setGiftSpeakerUserBean(GiftBoxInfoBean giftSpeakerUserBean) {
        this.giftSpeakerUserBean = giftSpeakerUserBean;
        return this;
    }
}
