/*
 * Passes a room rank-list message to the fragment to refresh its ranking data, and ignores frames
 * without a body or with another payload type.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class RankingImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        if (frameBody == null){
            return;
        }
        BaseMessage baseMessage = frameBody.getData();
        // instanceof also rejects a null payload, so refreshRankingListData never receives null
        // from here.
        if (!(baseMessage instanceof RoomRankListMessage)){
            return;
        }
        RoomRankListMessage roomRankListMessage = (RoomRankListMessage)baseMessage;
        //处理消息
        fragment.refreshRankingListData(roomRankListMessage);
    }
}
