/*
 * Renders private whispers in the room chat and decides how much each viewer sees. Viewers see the
 * full form when isCanShowWhisper is true or when the logged-in user is the sender or the
 * recipient. The full form from toRichTextWithUserInfo shows a whisper badge, an optional noble
 * icon, the clickable nickname, the text and a copy action. Every other viewer gets only a "who
 * whispered to whom" line from toRichTextWithoutUserInfo, which leaves out the content.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.WhisperMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

/**
 * 私信消息的RichText生成器
 */
class WhisperChatMsgRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof WhisperMessage)) {
            return null;
        }
        WhisperMessage whisperMessage = (WhisperMessage) message;
        UserInfoBase fromUserInfo = whisperMessage.getFromUser();
        UserInfoBase toUserInfo = whisperMessage.getToUser();
        boolean isAdmin = whisperMessage.isCanShowWhisper();
        // The admin path checks only the sender for null and goes straight to the full rendering.
        if (isAdmin) {
            if (fromUserInfo == null) {
                return null;
            }
            return toRichTextWithUserInfo(manager, whisperMessage, fromUserInfo);
        } else {
            if (fromUserInfo == null) {
                return null;
            }
            // Ids are compared as strings, so userId 7 matches a login id of "7". A null login id
            // matches nothing, and the message then falls through to the reduced form.
            String loginUserId = QuAccountManager.getInstance().getUserId();
            String fromStrUserId = "" + fromUserInfo.userId;
            if (fromStrUserId.equals(loginUserId)) {
                return toRichTextWithUserInfo(manager, whisperMessage, fromUserInfo);
            }
            // The recipient is checked only after the sender test, so a sender sees their own
            // whisper even when toUser is null.
            if (toUserInfo == null) {
                return null;
            }
            String toStrUserId = "" + toUserInfo.userId;
            if (toStrUserId.equals(loginUserId)) {
                return toRichTextWithUserInfo(manager, whisperMessage, fromUserInfo);
            }
        }
        // Only viewers on the non-admin path who are neither the sender nor the recipient reach
        // this line.
        return toRichTextWithoutUserInfo(manager, whisperMessage);
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager manager, WhisperMessage whisperMessage, UserInfoBase fromUserInfo) {
        String fromUserNickName = fromUserInfo.getNickname();
        String content = whisperMessage.getContent();
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        builder.appendWhisper();//私信
        // A level of zero means no noble icon. Any other value is passed on unchanged as the icon
        // type.
        int loudSpeakerType = fromUserInfo.userMemberLevel; // 贵族等级
        if (loudSpeakerType != 0) {
            builder.appendNobleIcon(loudSpeakerType);
        }
        builder.appendNickNameClickableText("nickname", fromUserNickName, fromUserInfo.getUserId() + "", R.color.biz_live_public_chat_nickname, 100001);//用户名称
        builder.appendWithColorResId(content, R.color.biz_live_white);
        builder.appendWhisperCopyClickable("copy_content","danmu_whisper_copy");//复制私信功能
        return builder.build();
    }

    private RichText toRichTextWithoutUserInfo(IMRichTextManager manager, WhisperMessage whisperMessage) {
        String content = whisperMessage.getContent();
        // A whisper with null content is not shown at all, even though this reduced form never
        // displays the content.
        if (content == null) {
            return null;
        }
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        // 用户对 用户说了句悄悄话
        builder.appendWithColorResId(whisperMessage.fromUser.getNickname() + "对 ", R.color.biz_live_chat_msg_whisper);
        builder.appendWithColorResId(whisperMessage.toUser.getNickname() + " ", R.color.biz_live_chat_msg_whisper);
        builder.appendWithColorResId("说了句悄悄话", R.color.biz_live_chat_msg_whisper);
        return builder.build();
    }
}
