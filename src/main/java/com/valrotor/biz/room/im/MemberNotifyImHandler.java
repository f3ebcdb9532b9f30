/*
 * Plays the noble opening animation for a member-notify message by passing the message's animation
 * config and sender to NobleManager, together with the fragment's gift animation manager.
 */
package com.valrotor.biz.room.im;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.MemberNotifyMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.noble.NobleManager;

public class MemberNotifyImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage imMessage) {
        BaseMessage baseMessage = imMessage.getFrameBody().getData();
        // Other payload types are ignored, and the fragment is not null-checked here.
        if (baseMessage instanceof MemberNotifyMessage) {
            NobleManager.getInstance().playNobleOpenAnimation(fragment.mGiftAnManager,
                    ((MemberNotifyMessage) baseMessage).nobleAnimationConfig, baseMessage.fromUser, true);
        }
    }
}
