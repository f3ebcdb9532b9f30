/*
 * Bundles what the gift dialog needs. The constructor fills the receivers, the single and invite
 * flags and the listener; reportInfo, from and fromModule stay null or 0 until they are assigned
 * directly.
 */
package com.minoto.api.gift.common.bean;

import com.minoto.api.gift.listener.OnGiftDialogListner;

import java.util.Map;

/**
 * 礼物dialog需要的参数
 */

public class GiftDialogParams {

    public GiftDialogParams(GiftReceivers giftReceivers, boolean showSingle, boolean showInviteFriend, OnGiftDialogListner listner) {
        this.showSingle = showSingle;
        this.inviteFriend = showInviteFriend;
        this.giftReceivers = giftReceivers;
        this.listner = listner;
    }

    public boolean showSingle;
    public boolean inviteFriend;
    public Map<String, String> reportInfo;
    public int from;//页面
    public int fromModule;//模块
    public GiftReceivers giftReceivers;
    public OnGiftDialogListner listner;
}
