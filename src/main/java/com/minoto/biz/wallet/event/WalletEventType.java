/*
 * Integer codes for wallet events, checked only at compile time since the annotation is dropped
 * after compilation.
 */
package com.minoto.biz.wallet.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WalletEventType {
    int ACCOUNT_UPDATE = 1;//通知钱包刷新钻石数量
    int WALLET_JUMP_ROOM = 2;//告诉组件外部充值成功后立马进入直播间
}
