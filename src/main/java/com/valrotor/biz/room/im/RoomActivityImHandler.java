/*
 * Forwards a room-activity message to the activity-bar web page. The message is serialized to JSON
 * with Gson, wrapped in a RoomActivityH5Bean of type fansFestival, and sent through the
 * IActivityBarApi module when it is registered.
 */
package com.valrotor.biz.room.im;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomActivityMessage;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class RoomActivityImHandler implements IImHandler{
    @Override
    public void handle(RoomFragment mainFragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null){
            return;
        }
        BaseMessage baseMessage = frameBody.getData();
        // Frames without a body, or with another payload type, are dropped before any
        // serialization.
        if (!(baseMessage instanceof RoomActivityMessage)){
            return;
        }
        RoomActivityMessage roomActivityMessage = (RoomActivityMessage)baseMessage;
        RoomActivityH5Bean roomActivityH5Bean = new RoomActivityH5Bean();
        roomActivityH5Bean.data = new Gson().toJson(roomActivityMessage);
        roomActivityH5Bean.type = "fansFestival";
        // The lookup can return null, in which case the bean is built but not sent.
        // JoinFansImHandler uses the same API with type joinFans, so the two sends differ only in
        // type and payload.
        IActivityBarApi mActivityBarApi = UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
        if (mActivityBarApi != null) {
            mActivityBarApi.send2H5(roomActivityH5Bean);
        }
    }
}
