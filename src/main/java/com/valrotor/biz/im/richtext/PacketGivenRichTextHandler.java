/*
 * Formats a sent-red-packet line from a PacketGivenMessage's packetGivenInfo: the sender's
 * clickable nickname, the packet title in a fixed colour, and the packet icon appended with
 * appendTailLight. Another message type, or a missing packetGivenInfo, gives null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.biz.im.msg.PacketGivenMessage;
import com.valrotor.live.R;

/**
 * 送出红包消息
 */

public class PacketGivenRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage message) {
        if(!(message instanceof PacketGivenMessage)) {
            return null;
        }
        PacketGivenMessage packetGivenMsg = (PacketGivenMessage)message;
        if (packetGivenMsg.packetGivenInfo == null) {
            return null;
        }
        RichTextSpannableBuilder richTextSpannableBuilder = new RichTextSpannableBuilder(imRichTextManager);
        // Concatenating with "" makes both the nickname and the sender id Strings for the builder,
        // whatever type the getters return.
        richTextSpannableBuilder.appendNickNameClickableText("nickname", packetGivenMsg.packetGivenInfo.getSendNickName()+"", packetGivenMsg.packetGivenInfo.getSendUserId()+"", R.color.biz_live_public_chat_nickname, 100001);
        // 0xFFFFE89F is an ARGB colour with full alpha, given directly rather than as a resource.
        richTextSpannableBuilder.appendWithColor(packetGivenMsg.packetGivenInfo.getTitle(), 0xFFFFE89F);
        richTextSpannableBuilder.appendTailLight(packetGivenMsg.packetGivenInfo.getPacketIcon());
        return richTextSpannableBuilder.build();
    }

}
