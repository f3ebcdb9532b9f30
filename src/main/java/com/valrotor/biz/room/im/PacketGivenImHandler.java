/*
 * Applies a red-packet-given update. Once the payload is confirmed as a PacketGivenMessage for the
 * room shown by the hosting LiveActivity, its info goes to the red-packet module. The message is
 * then handed to the default handler.
 */
package com.valrotor.biz.room.im;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.PacketGivenMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;

public class PacketGivenImHandler implements IImHandler{

    private DefaultImHandler mDefaultImHandler;

    public PacketGivenImHandler(DefaultImHandler defaultImHandler){
        this.mDefaultImHandler = defaultImHandler;
    }

    @Override
    public void handle(RoomFragment fragment, UqImMessage mQuImMessage) {
        BaseMessage baseMessage = mQuImMessage.getFrameBody().getData();
        if (!(baseMessage instanceof PacketGivenMessage)){
            return;
        }
        PacketGivenMessage packetGivenMessage = (PacketGivenMessage) baseMessage;
        if(packetGivenMessage.packetGivenInfo == null){
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // The id starts empty, so a host that is not a LiveActivity, or one with no current room,
        // stops at the emptiness check below.
        String currentRoomId = "";
        if (activity instanceof LiveActivity){
            currentRoomId = ((LiveActivity) activity).getCurrentRoomId();
        }
        if (TextUtils.isEmpty(currentRoomId)){
            return;
        }
        // Messages for another room are dropped, so neither the red-packet module nor the default
        // handler sees them.
        if (!currentRoomId.equals(packetGivenMessage.packetGivenInfo.getRoomId())){
            return;
        }
        // The module lookup result is used without a null check, so the red-packet module must be
        // registered.
        IRedPacketApi iRedPacketApi = UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        iRedPacketApi.updateRedPacket(packetGivenMessage.packetGivenInfo);

        publicChatMsg(fragment, mQuImMessage);

    }

    /**
     * If the constructor received null, the red-packet update still happens but no default
     * handling follows.
     */
    private void publicChatMsg(RoomFragment fragment, UqImMessage mQuImMessage) {
        if(mDefaultImHandler != null){
            mDefaultImHandler.handle(fragment, mQuImMessage);
        }
    }
}
