/*
 * Hands the banner list from a BannerListMessage frame to the fragment through setBannerMessage.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BannerListMessage;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class BannerImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        // A missing body, or data that is not a BannerListMessage (null included), ends handling
        // without touching the fragment.
        if (frameBody == null) {
            return;
        }
        BaseMessage data = frameBody.getData();
        if (!(data instanceof BannerListMessage)) {
            return;
        }
        roomFragment.setBannerMessage(((BannerListMessage) data).getBannerList());
    }
}
