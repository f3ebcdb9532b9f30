/*
 * Turns a room chat message into rich text for the public chat list. toRichText returns null for
 * any other message type, shows a message with no sender as one line in the system color, and
 * otherwise builds a single line with one RichTextSpannableBuilder in a fixed order: badges,
 * nickname, message body, then trailing tags. The body has three forms. When the message carries
 * extend info of type 1, each @nickname mention becomes clickable. Chat type 6 shows the first
 * bracketed expression with a button. Anything else is plain white text.
 */
package com.valrotor.biz.im.richtext;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.chat.ChatExtendInfo;
import com.minoto.biz.base.bean.chat.User;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomChartMessage;
import com.minoto.biz.base.bean.im.UserMedalBean;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.web.QUrlUtils;
import com.valrotor.biz.room.RoomUtils;
import com.valrotor.live.R;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PublicChatMsgRichTextHandler extends IRichTextHandler {

    /**
     * The two-argument form always passes false, so the sender is shown with the full set of
     * badges.
     */
    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage msg) {
        return toRichText(imRichTextManager, msg, false);
    }

    @Override
    public RichText toRichText(IMRichTextManager imRichTextManager, BaseMessage msg, boolean secretHideUserName) {
        // Other message types give null rather than an error, so callers must check the result.
        if (!(msg instanceof RoomChartMessage)) {
            return null;
        }
        RoomChartMessage roomChartMessage = ((RoomChartMessage) msg);
        UserInfoBase fromUser = roomChartMessage.getFromUser();

        if (fromUser != null) {
            return toRichTextWithUserInfo(imRichTextManager, roomChartMessage, fromUser, secretHideUserName);
        } else {
            return toRichTextWithoutUserInfo(imRichTextManager, roomChartMessage);
        }
    }

    private RichText toRichTextWithUserInfo(IMRichTextManager imRichTextManager, RoomChartMessage msg, UserInfoBase fromUser, boolean secretHideUserName) {
        // chartType holds the displayed message text from getContent, not a type code.
        String consumerLevel = fromUser.getConsumerLevel();
        String nickname = fromUser.getNickname();
        String chartType = msg.getContent();
        String originalContent = msg.getOriginalContent();
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        // In secret mode every badge is skipped and only the nickname is appended, with an extra
        // trailing argument of 5. The body and trailing tags below still follow.
        if (secretHideUserName) {
            //隐藏密聊用户名
            builder.appendNickNameClickableText("nickname", nickname, fromUser.getUserId() + "", R.color.biz_live_public_chat_nickname, 100001, 5);

        } else {

            //用户头衔
            UserMedalBean userMedalV2 = msg.userMedalV2;
            // A medal needs a non-empty image URL; medal content alone shows nothing.
            if (userMedalV2 != null && !TextUtils.isEmpty(userMedalV2.imageUrl)) {
                builder.appendWebIconWithContent(userMedalV2.imageUrl, userMedalV2.content, 61, 16, 8);
                builder.append(" ");
            }

            //幸运标志
            if (imRichTextManager.isAnchorMode() && msg.isLuckyUser()) {
                builder.appendLuckyTag("幸运");
            }

            int userMemberLevel = fromUser.userMemberLevel;
            // A member level of 0 means no noble icon.
            if (userMemberLevel != 0 ) {
                //贵族等级icon
                builder.appendNobleIcon(userMemberLevel);
            }

            //房管icon
            if (fromUser.userRole == 3) {
                builder.appendSuper();
                builder.append(" ");
            }

            //用户icon
            if (builder.appendGradeLevel(consumerLevel)) {
                builder.append(" ");
            }

            //粉丝团 icon
            AnchorUserGroup currAnchorUserGroup = RoomUtils.getRoomAnchorGroup();
            boolean hasGroup = false;
            boolean isMyAnchorGroup = false;
            String groupName = "粉丝团";
            int groupLevel = 0;
            int weekPopularityRank = 0;
            boolean isNotGray = false;
            // Group data from the message counts only when its userLevel is above 0; a null group
            // or a level of 0 or less leaves hasGroup false.
            if (msg.anchorUserGroup != null && msg.anchorUserGroup.userLevel > 0) {
                //IM 下发带 《我的粉丝团》
                hasGroup = true;
                if (!TextUtils.isEmpty(msg.anchorUserGroup.groupName)) {
                    //以消息带的为准
                    groupName = msg.anchorUserGroup.groupName;
                }
                // isMyAnchorGroup needs two things: the viewer's own room group must have a
                // positive level, and the message group's anchorId must equal the room's anchor
                // id.
                if (currAnchorUserGroup != null && currAnchorUserGroup.userLevel > 0) {
                    //只判断当前用户是否加入粉丝团，没判断对方账号所在的团是否与自己一致
                    isMyAnchorGroup = msg.anchorUserGroup.anchorId == RoomUtils.getAnchorId();
                }
                groupLevel = msg.anchorUserGroup.userLevel;
                weekPopularityRank = msg.anchorUserGroup.weekPopularityRank;
                isNotGray = msg.anchorUserGroup.grayType == 1;
            }

            // At most one group badge is shown, in this priority: this room's group badge, then
            // the social icon, then any other group badge.
            if (isMyAnchorGroup){
                //我的粉丝团：优先显示
                builder.appendFansLevel(groupLevel, weekPopularityRank, groupName, isNotGray, false);
            } else if (!TextUtils.isEmpty(msg.socialIcon)) {
                // The default label is replaced by the room's fans group name whenever that name
                // is non-empty.
                String fansGroupName = "粉丝团";
                if (!TextUtils.isEmpty(RoomUtils.getRoomFansGroupName())){
                    fansGroupName = RoomUtils.getRoomFansGroupName();
                }
                //第二优先级 social
                builder.appendWebIconWithSize(msg.socialIcon, fansGroupName, 16);
                builder.append(" ");
            } else if (hasGroup) {
                //IM 下发带 《其他粉丝团》
                builder.appendFansLevel(groupLevel, weekPopularityRank, groupName, isNotGray, false);
            }

            // The user tag image is shown only inside the host live activity, and only when the
            // value is non-empty and passes the URL check.
            if (ApplicationUtils.getApp().isInHostLiveActivity() && !TextUtils.isEmpty(msg.userTagImage) && QUrlUtils.builder().isUrl(msg.userTagImage)){
                //用户标识的Tag
                builder.appendWebIconWithSize(msg.userTagImage,35, 14);
                builder.append(" ");
            }

            //用户名
            if (fromUser.isMySelf()) {
                builder.appendNickNameClickableText("nickname", nickname,
                        fromUser.getUserId() + "", R.color.biz_live_public_chat_nickname, 300003);
                builder.appendWithColor("(自己):", Color.WHITE);
            } else {
                builder.appendNickNameClickableText("nickname", nickname,
                        fromUser.getUserId() + "", R.color.biz_live_public_chat_nickname, 100001);
            }
        }

        //消息体
        String extendInfo = msg.getExtendInfo();
        // When extend info exists, only type 1 appends a body; other types append no message text.
        // A parse failure or exception is printed and the badges already appended are kept.
        if (!TextUtils.isEmpty(extendInfo)) {
            try {
                Type type = new TypeToken<ChatExtendInfo<User>>() {
                }.getType();
                ChatExtendInfo<User> chatExtendInfo = new Gson().fromJson(extendInfo, type);
                if (chatExtendInfo.getType() == 1) {
                    //extend type 1 是@人
                    User data = chatExtendInfo.getData();
                    String regex = "[＠@]" + DataUtils.escapeExprSpecialWord(data.getNickname());//匹配全角和半角的＠，并转义用户名中的特殊字符
                    Pattern compile = Pattern.compile(regex);
                    Matcher matcher = compile.matcher(chartType);
                    // nextStart marks the end of the last match. Example: content "hi @Tom ok"
                    // with nickname Tom matches at 3..7. That appends "hi " in white, then "@Tom"
                    // as clickable text, and sets nextStart to 7. After the loop, " ok" is
                    // appended in white.
                    int nextStart = 0;
                    while (matcher.find()) {
                        if (matcher.start() > nextStart) {
                            builder.appendWithColor(chartType.substring(nextStart, matcher.start()), Color.WHITE);
                        }
                        // The assignment inside the substring call moves nextStart past the
                        // current match before the next find.
                        String matchName = chartType.substring(matcher.start(), nextStart = matcher.end());
                        builder.appendNickNameClickableText("nickname", matchName,
                                data.getUserId(), R.color.biz_live_white, 300003);
                    }
                    // Appends the text after the last match, or the whole content when nothing
                    // matched.
                    if (nextStart < chartType.length()) {
                        builder.appendWithColor(chartType.substring(nextStart), Color.WHITE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (msg.chatType == 6) {
                //表情消息
                if (!TextUtils.isEmpty(originalContent)) {
                    // Keeps only the first bracketed run. Example: for "x[smile]y", start is 1 and
                    // end is 7, giving substring(1, 8) = "[smile]". A missing '[' or a missing ']'
                    // after it empties the content, so nothing is shown.
                    int expressionStart = originalContent.indexOf("[");
                    int expressionEnd = expressionStart < 0 ? -1 : originalContent.indexOf("]", expressionStart);
                    originalContent = expressionEnd < 0 ? "" : originalContent.substring(expressionStart, expressionEnd + 1);
                    if (!TextUtils.isEmpty(originalContent)){
                        builder.append("  \n");//区分radiobutton 直接换行时候文字不居中
                        builder.append("        ");//前面无法居中 用空格替代
                        builder.appendExpression(originalContent);
                        //是否是自己
                        String btnText = TextUtils.equals(fromUser.userId + "", QuAccountManager.getInstance().getUserId()) ? "我还要发" : "我也要发";
                        builder.appendClickableExpressionBtn(btnText);
                    }
                }

            } else {
                builder.appendWithColor(chartType, Color.WHITE);
            }
        }

        // Chat type 1 gets an extra non-clickable label after the body.
        if (msg.chatType == 1) {
            builder.appendUnclickableBtn("来自按住说话");
        }
        // The tail light is skipped when empty or when it is the literal text "null".
        if (!TextUtils.isEmpty(msg.tailIcoin) && !TextUtils.equals("null", msg.tailIcoin)) {
            builder.append(" ");
            builder.appendTailLight(msg.tailIcoin);
        }
        // The source label appears only in anchor mode, with the same empty and "null" checks.
        if (imRichTextManager.isAnchorMode() && !TextUtils.isEmpty(msg.sourceText) && !TextUtils.equals("null", msg.sourceText)) {
            builder.append(" ");
            builder.appendUnclickableBtn(msg.sourceText);
        }
        return builder.build();
    }

    private RichText toRichTextWithoutUserInfo(IMRichTextManager imRichTextManager, RoomChartMessage msg) {
        String chartType = msg.getContent();
        // Only null content returns null; an empty string still builds a RichText.
        if (chartType == null) {
            return null;
        }

        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(imRichTextManager);
        builder.appendWithColorResId(chartType, R.color.biz_live_chat_msg_sys);
        return builder.build();
    }

}
