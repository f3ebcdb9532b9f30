/*
 * Renders a chat line for a claimed task red packet. The line holds the sender's clickable
 * nickname, claim text naming the task kind, a packet icon from appendTaskPacket, and then the
 * award amount and kind. Rendering is gated first on the start manager's packet-task flag and then
 * on the message type. The task kind sets both the description and an extra tip, and the tip is
 * appended only for grand-prize packets.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.PacketTaskBean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.TaskPacketMessage;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

public class TaskRedPacketRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // If no start manager is registered, this check is skipped and the message still renders.
        // Only a present manager whose getPacketTask is not 1 suppresses the line.
        if (appStartManager != null && appStartManager.getPacketTask() != 1) {
            return null;
        }
        if (!(message instanceof TaskPacketMessage)) {
            return null;
        }
        TaskPacketMessage taskRedPacketMessage = (TaskPacketMessage) message;
        PacketTaskBean packetTaskBean = taskRedPacketMessage.packetTask;
        UserInfoBase fromUserInfo = message.fromUser;

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        String nickName = fromUserInfo.getNickname();
        builder.appendNickNameClickableText("nickname", nickName, fromUserInfo.getUserId() + "", R.color.biz_live_public_chat_nickname, 100001);
        String tipStr = "";
        String tipsMore = "";
        // taskMid is compared with each type's code in turn. If none match, tipStr and tipsMore
        // stay empty, which gives "领取红包 " and no grand-prize suffix.
        if (TaskRedPacketType.WATCH.getCode().equals(packetTaskBean.taskMid)) {
            tipStr = TaskRedPacketType.WATCH.getDesc();
            tipsMore = TaskRedPacketType.WATCH.getTipsMore();
        } else if (TaskRedPacketType.CHAT.getCode().equals(packetTaskBean.taskMid)) {
            tipStr = TaskRedPacketType.CHAT.getDesc();
            tipsMore = TaskRedPacketType.CHAT.getTipsMore();
        } else if (TaskRedPacketType.GIFT.getCode().equals(packetTaskBean.taskMid)) {
            tipStr = TaskRedPacketType.GIFT.getDesc();
            tipsMore = TaskRedPacketType.GIFT.getTipsMore();
        }
        builder.appendWithColorResId("领取" + tipStr + "红包 ", R.color.biz_live_task_red_packet);
        builder.appendTaskPacket();
        // 奖励类型未知时按钻石显示
        boolean isDiamondAward = "1".equals(packetTaskBean.awardType);
        boolean isCoinAward = "2".equals(packetTaskBean.awardType);
        String giftStr = "钻石";
        if (isDiamondAward) {
            giftStr = "钻石";
        } else if (isCoinAward) {
            giftStr = "金币";
        } else if ("3".equals(packetTaskBean.awardType)) {
            giftStr = "礼物";
        }
        // For example, awardType "3" with packetReward 5 gives " 获得一个5礼物", and awardType "2" with
        // 100 gives " 获得100金币". The leading space sets the text apart from the packet icon.
        String awardStr = " 获得" + (giftStr.equals("礼物") ? "一个" : "") + packetTaskBean.packetReward + giftStr;
        if (packetTaskBean.isGrandPrix) {
            awardStr += tipsMore;
        }
        builder.appendWithColorResId(awardStr, R.color.biz_live_task_red_packet);
        return builder.build();
    }

}
