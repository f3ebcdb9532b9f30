/*
 * Relays a banner-change IM message to the component manager as an IMEvent whose Bundle carries
 * the banner type under "type" and the banner list under "banners".
 */
package com.valrotor.biz.room.im;

import android.os.Bundle;
import android.os.Parcelable;

import com.minoto.biz.base.bean.im.BannerChangeContentMessage;
import com.minoto.biz.base.bean.im.BannerChangeMessage;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.ext.IMEvent;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

import java.util.ArrayList;

public class BannerChangeImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        // Expects the frame body to be present; data of any other type, or null, is ignored.
        BaseMessage data = imMessage.getFrameBody().getData();
        if (data instanceof BannerChangeContentMessage) {
            BannerChangeContentMessage changeMessage = (BannerChangeContentMessage) data;
            BannerChangeMessage msg = changeMessage.content;
            // 2: banner change event
            IMEvent imEvent = new IMEvent(2);
            Bundle bundle = new Bundle();
            bundle.putInt("type", msg.type);
            // The cast needs msg.banners to be an ArrayList at runtime; any other List type would
            // throw ClassCastException here.
            bundle.putParcelableArrayList("banners", (ArrayList<? extends Parcelable>) msg.banners);
            imEvent.setParams(bundle);
            UquCompManager.sendEvent(imEvent);
        }
    }
}
