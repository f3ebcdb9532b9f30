/*
 * Shows a task-done reward toast with the reward amount and note from an IM frame whose data is an
 * AccomplishMessage; other frames are ignored.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.AccomplishMessage;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class AccomplishImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage imMessage) {
        FrameBody frameBody = imMessage.getFrameBody();
        // Frames without a body are skipped; a body with null data fails the instanceof test and
        // is skipped too.
        if (frameBody == null) {
            return;
        }
        BaseMessage data = frameBody.getData();
        if (data instanceof AccomplishMessage) {
            AccomplishMessage message = (AccomplishMessage) data;
            ToastUtils.showTaskDoneRewardToast( message.rewardAmount,message.note);
        }
    }
}
