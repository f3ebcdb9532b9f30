/*
 * Renders a level-up congratulation: a prefix, the sender's clickable nickname, and then the
 * new-level text, all in the level-up color. Messages of other types, or those with no info or no
 * sender, give null.
 */
package com.valrotor.biz.im.richtext;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.userlevel.UserLevelUpdateMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.live.R;

import java.util.Locale;

public class UserLevelUpgradeRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager manager, BaseMessage message) {
        if (!(message instanceof UserLevelUpdateMessage)) {
            return null;
        }
        UserLevelUpdateMessage userLevelUpdateMessage = (UserLevelUpdateMessage) message;
        if (userLevelUpdateMessage == null || userLevelUpdateMessage.info == null) {
            return null;
        }
        UserInfoBase sendUserInfo = userLevelUpdateMessage.getFromUser();
        if (sendUserInfo == null) {
            return null;
        }
        String nickName = sendUserInfo.getNickname();
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(manager);
        builder.appendWithColorResId("恭喜 ", R.color.biz_live_user_level_up);
        builder.appendNickNameClickableText("nickname", nickName, sendUserInfo.getUserId() + "", R.color.biz_live_user_level_up, 200002);
        // The level number is read from the sender's consumer level, not from info, so info only
        // decides whether the line renders. For example, level 12 yields "升级到12级". The default
        // locale is passed to String.format.
        builder.appendWithColorResId(String.format(Locale.getDefault(), "升级到%s级", sendUserInfo.getConsumerLevel()), R.color.biz_live_user_level_up);
        return builder.build();
    }

}
