/*
 * Callback through which a gift dialog reports the gift id chosen for sending.
 */
package com.minoto.api.gift.listener;

public interface OnGiftDialogListner {
    /**
     * 回调选取礼物id
     * @param giftId
     */
    void onSendGift(String giftId);
}
