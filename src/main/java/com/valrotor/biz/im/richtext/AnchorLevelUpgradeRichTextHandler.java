/*
 * Builds the congratulation line for an anchor level-up: a fixed prefix, the sender's clickable
 * nickname with a suffix, then the new level, all in the level-up color. Other message types, or a
 * message missing info or a sender, return null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.userlevel.AnchorLevelUpdateMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

import java.util.Locale;

/**
 * 主播升级
 */
public class AnchorLevelUpgradeRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof AnchorLevelUpdateMessage)) {
            return null;
        }
        AnchorLevelUpdateMessage msg = (AnchorLevelUpdateMessage) message;
        // A missing info payload stops rendering, even though the text below is built only from
        // the sender.
        if (msg == null || msg.getInfo() == null) {
            return null;
        }
        UserInfoBase fromUser = msg.getFromUser();
        if (fromUser == null) {
            return null;
        }
        String userName = fromUser.getNickname();
        //升级消息
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        builder.appendWithColorResId("恭喜 ", R.color.biz_live_user_level_up);
        // The clickable nickname carries the sender id as a string and the tag 200002. The visible
        // text is the nickname with the suffix appended.
        builder.appendNickNameClickableText("nickname", userName + "主播", "" + fromUser.getUserId(), R.color.biz_live_user_level_up, 200002);
        // The level comes from the sender's anchor level, formatted with the device locale. For
        // example, level 12 gives the phrase ending in 12 and the level suffix.
        builder.appendWithColorResId(String.format(Locale.getDefault(),
                "荣耀升级至 %s级", fromUser.getAnchorLevel()), R.color.biz_live_user_level_up);
        return builder.build();
    }
}
