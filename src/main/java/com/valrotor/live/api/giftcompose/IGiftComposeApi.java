package com.valrotor.live.api.giftcompose;

import android.content.Context;

import com.minoto.compmanager.IUquCompApi;
import com.valrotor.live.api.giftcompose.listener.ComposePopupListener;

/**
 * Gift compose component: opens the compose panel and tells whether composing is switched on.
 */
public interface IGiftComposeApi extends IUquCompApi {

    void showComposePanel(Context context, ComposePopupListener listener);

    boolean isComposeSwitch();
}
