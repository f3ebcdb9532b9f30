/*
 * Holds one public GiftBoxInfoBean field, anchorInfo, with no behaviour of its own.
 */
package com.minoto.biz.base.bean;

public class GiftSpeakerBean {
    public GiftBoxInfoBean anchorInfo;
}
