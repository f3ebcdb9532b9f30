package com.minoto.api.gift.common.bean;

/**
 * 礼物资源 (GiftInfoVo.resources; no caller reads its fields yet).
 */
public class GiftResourceVo {
}
