package com.minoto.api.gift.common.bean;

/**
 * 礼物列表 (result type of IGiftApi.requestGiftList; no caller reads its content yet).
 */
public class AllGifts {
}
