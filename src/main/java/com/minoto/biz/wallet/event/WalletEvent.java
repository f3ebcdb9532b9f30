/*
 * Event sent through the component event system under the wallet API type, carrying a
 * WalletEventType code.
 */
package com.minoto.biz.wallet.event;

import com.minoto.api.wallet.IWalletApi;
import com.minoto.compmanager.UquCompEvent;

public class WalletEvent extends UquCompEvent {

    public WalletEvent(@WalletEventType int type) {
        super(IWalletApi.class, type);
    }
}
