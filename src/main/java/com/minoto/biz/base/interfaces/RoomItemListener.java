/*
 * Two-outcome callback: onSuccess delivers a RoomItem, onError carries no detail.
 */
package com.minoto.biz.base.interfaces;

import com.minoto.biz.base.bean.RoomItem;

public interface RoomItemListener {
    void onSuccess(RoomItem room);

    void onError();
}
