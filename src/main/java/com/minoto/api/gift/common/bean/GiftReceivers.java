/*
 * Holds a single public list of GiftReceiver entries, read and written directly.
 */
package com.minoto.api.gift.common.bean;

import java.util.List;

/**
 * 礼物接受者列表
 */
public class GiftReceivers {

    public List<GiftReceiver> giftReceivers;
}
