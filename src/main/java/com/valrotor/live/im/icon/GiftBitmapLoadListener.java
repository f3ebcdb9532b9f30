/*
 * Callback that receives the serial number of a gift whose image finished loading.
 */
package com.valrotor.live.im.icon;

import android.support.annotation.NonNull;

public interface GiftBitmapLoadListener {

    void update(@NonNull String giftSn);

}
