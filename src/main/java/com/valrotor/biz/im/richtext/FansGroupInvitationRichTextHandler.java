/*
 * Renders a fans-group invitation as one clickable button. It has a transparent background, white
 * text and a white arrow, and a 20 by 20 fans-group icon on the left, followed by two spaces. Only
 * the message's type is checked; none of its fields are read.
 */
package com.valrotor.biz.im.richtext;

import android.graphics.Color;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FansGroupInvitationMessage;
import com.minoto.biz.base.richtext.RichText;
import com.valrotor.biz.im.icon.BtnDrawable;
import com.valrotor.live.R;

/**
 * 主播邀请加入TA的粉丝团
 */
public class FansGroupInvitationRichTextHandler extends IRichTextHandler {

    @Override
    public RichText toRichText(IMRichTextManager richTextManager, BaseMessage message) {
        if (!(message instanceof FansGroupInvitationMessage)) {
            return null;
        }
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(richTextManager);
        // The click tag fans_group_invitation identifies this button. MATCH_PARENT is passed as
        // the requested width, and the leading spaces in the label separate the text from the left
        // icon.
        builder.appendClickableBtn("fans_group_invitation", new BtnDrawable.Builder()
                .text("  主播邀请您加入TA的粉丝团")
                .textColor(Color.WHITE)
                .textSize(13)
                .reqHeight(28)
                .bottomMargin(3)
                .reqWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .bgColor(Color.TRANSPARENT)
                .showArrow(true)
                .isWhiteArrow(true)
                .leftIconResId(R.drawable.biz_live_ic_fans_group_white)
                .leftIconWidth(20)
                .leftIconHeight(20)
                .build());
        builder.append("  ");
        return builder.build();
    }
}
