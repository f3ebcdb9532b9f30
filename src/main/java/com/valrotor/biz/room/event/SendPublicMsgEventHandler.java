/*
 * Sends a quick public chat message when the Message object is a PublicChatMsg, routing it through
 * the activity's QuickChatViewModel for the fragment's room; any other payload is ignored.
 */
package com.valrotor.biz.room.event;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Message;

import com.minoto.biz.base.bean.quick.PublicChatMsg;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.room.RoomHandler;

public class SendPublicMsgEventHandler implements IEventHandler {
    private RoomHandler handler;
    public SendPublicMsgEventHandler(RoomHandler handler){
        this.handler=handler;
    }

    @Override
    public void handle(RoomFragment fragment, Message msg) {
        if(!(msg.obj instanceof PublicChatMsg)){
            return;
        }
        PublicChatMsg publicChatMsg = (PublicChatMsg)msg.obj;
        // ViewModelProviders.of(activity) returns the activity-scoped instance, so the fragment
        // must be attached; a detached fragment drops the message without sending.
        if (fragment.getActivity() != null) {
            QuickChatViewModel quickChatViewModel = ViewModelProviders.of(fragment.getActivity()).get(QuickChatViewModel.class);
            quickChatViewModel.sendQuick(fragment.getActivity(), fragment.roomId, publicChatMsg, null);
        }
    }
}
