/*
 * Renders one custom room IM message as a single styled line of text. setContent reads the action
 * and payload from the message's frame body and picks one branch per action. Each branch builds a
 * SpannableStringBuilder, colours its leading name segment and its trailing text with separate
 * ForegroundColorSpans, and writes the result into the username TextView. The constructor caches
 * the logged-in user's id and the dimension values that the branches reuse for the own-message
 * check and the text shadow. Branches that render a line also show the GradeView with the sender's
 * rich level. The view's tag, when set, is read as the host's user id to word moderation notices.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.im.view.BaseMsgView;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.common_define.beans.im.RoomChartMessage;
import com.valrotor.common_define.beans.im.RoomEnterMessage;
import com.valrotor.common_define.beans.im.RoomFollowMessage;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.live.R;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息的显示view，有多种消息类型
 */
public class CustomMsgView extends BaseMsgView {
    private int shardColor;
    private TextView username;
    private TextView msgText;
    private GradeView userLevel;
    /**
     * Id of the logged-in account, read once at construction; it stays null when no user info is
     * available, so the own-message checks below then never match.
     */
    private String mUserId;

    /**
     * Pixel sizes resolved from dimension resources; dip2 and dip1 become the shadow radius and
     * the vertical shadow offset in each branch.
     */
    private float dipHalf, dip1, dip2;

    public CustomMsgView(Context context) {
        super(context);
        UserInfoBean userInfoBean = UqAccountManager.getInstance().getUserInfo();
        if (userInfoBean != null)
            mUserId = userInfoBean.getUserId();

        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById calls below search inside this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
        username = (TextView) view.findViewById(R.id.username);
        msgText = (TextView) view.findViewById(R.id.msg_text);
        userLevel = (GradeView) view.findViewById(R.id.user_level);

        dipHalf = context.getResources().getDimension(R.dimen.dipHalf);
        dip1 = context.getResources().getDimension(R.dimen.dip1);
        dip2 = context.getResources().getDimension(R.dimen.dip2);

        // Fake bold thickens glyphs through the Paint instead of switching typeface, and it
        // applies to every span later set on these two views.
        username.getPaint().setFakeBoldText(true);
        msgText.getPaint().setFakeBoldText(true);
    }

    @Override
    public void setContent(MessageContent basecontent) {
        if (basecontent == null) {
            return;
        }
        // The cast requires a MessageCustomContent; the base MessageContent type alone is not
        // accepted here.
        MessageCustomContent content = (MessageCustomContent) basecontent;
        // The action string selects the branch and must be non-null, since equals is called on it.
        // Each branch casts the payload to the bean type tied to its action, so the action and the
        // data class must agree.
        String action = content.getFrameBody().getAction();
        BaseMessage object = content.getFrameBody().getData();
        if (object == null) {
            return;
        }

        // Sender shared by all branches; depending on the branch, a null sender either aborts,
        // switches to the system-notice wording, or skips rendering.
        UserInfoBase fromUserBean = object.getFromUser();

        /**
         * 公聊消息
         */
        if (action.equals(MessageActions.ACTION_PUBLIC_CHART_MESSAGE)) {
            // Chat lines are drawn entirely in the username view, so the separate message text
            // view is hidden.
            msgText.setVisibility(View.GONE);
            RoomChartMessage message = (RoomChartMessage) content.getFrameBody().getData();
            if (object == null) {
                return;
            }
            if (fromUserBean != null) {
                // Worked example: nickname Amy and content hi give "Amy hi". The prefix length
                // counts the space, so it is 4; the grey span covers indices 0 to 4 and the
                // content span covers 4 to 6.
                String nicknameStr = fromUserBean.getNickname() + " " + message.getContent();
                int fromUserNicknameLen = (fromUserBean.getNickname() + " ").length();
                SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The sender id is turned into a string before it is compared with the cached
                // account id. The user's own chat text is drawn white, and everyone else's uses
                // the chat_username colour.
                if (("" + fromUserBean.getUserId()).equals(mUserId))
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                else
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chat_username)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                username.setText(builder);
                userLevel.setVisibility(View.VISIBLE);
                // A missing or empty rich level shows grade 0. A non-empty one must parse as an
                // integer, or Integer.valueOf throws NumberFormatException.
                if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                    userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                } else {
                    userLevel.setGradeLevel(0);
                }
                // Shadow with radius dip2, no horizontal offset and a vertical offset of dip1, in
                // the halfTranslucent colour.
                username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
            } else {
                // With no sender the line is a system notice: the grade badge is hidden, and the
                // fixed label and the content share the notice colour.
                userLevel.setVisibility(View.GONE);
                String nicknameStr = "系统公告 " + message.getContent();
                int fromUserNicknameLen = "系统公告 ".length();
                SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                username.setText(builder);
                username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
            }

            /**
             * 送礼消息
             */
        } else if (action.equals(MessageActions.ACTION_SENDGIFT_MESSAGE)) {
            msgText.setVisibility(View.GONE);
            RoomGiftMessage message = (RoomGiftMessage) content.getFrameBody().getData();
            // Gift lines need both a sender and a gift payload; otherwise the view keeps its
            // previous text.
            if (object == null || fromUserBean == null || message == null) {
                return;
            } else {
                // The gift name follows the fixed phrase directly, so only the nickname and its
                // trailing space receive the list_line_bg colour.
                String nicknameStr = fromUserBean.getNickname() + " 送了一个" + message.giftName;
                int fromUserNicknameLen = (fromUserBean.getNickname() + " ").length();
                SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.list_line_bg)), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                username.setText(builder);
                userLevel.setVisibility(View.VISIBLE);
                username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
                if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                    userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                } else {
                    userLevel.setGradeLevel(0);
                }
            }


            /**
             * 关注主播
             */
        } else if (action.equals(MessageActions.ACTION_FOLLOW_MESSAGE)) {
            msgText.setVisibility(View.GONE);
            RoomFollowMessage message = (RoomFollowMessage) content.getFrameBody().getData();
            if (object == null || message == null) {
                return;
            } else {
                // The message text view is hidden above and shown again here once the payload is
                // present, so it stays hidden only on the early return.
                msgText.setVisibility(View.VISIBLE);
                UserInfoBase anchor = message.toUser;

                if (fromUserBean != null) {
                    // A follow with no target user still renders, with an empty name after the
                    // fixed phrase.
                    String anchorName = "";
                    if (anchor != null) {
                        anchorName = anchor.getNickname();
                    }
                    String nicknameStr = fromUserBean.getNickname() + " 关注了" + anchorName;
                    int fromUserNicknameLen = (fromUserBean.getNickname() + " ").length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                    builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    username.setText(builder);
                    userLevel.setVisibility(View.VISIBLE);
                    username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
                    if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                        userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                    } else {
                        userLevel.setGradeLevel(0);
                    }
                }
            }


            /**
             * 用户通知前端用户进入房间消息
             */
        } else if (action.equals(MessageActions.ACTION_ENTER_ROOM_LIST)) {
            // This branch and the moderation branches below do not change the message text view,
            // so it keeps the visibility left by earlier content.
            RoomEnterMessage message = (RoomEnterMessage) content.getFrameBody().getData();
            if (object == null || message == null) {
                return;
            } else {
                UserInfoBase commonAuthorEntity = message.fromUser;
                if (fromUserBean != null) {
                    String nicknameStr = fromUserBean.getNickname() + " 进入房间";
                    int fromUserNicknameLen = (fromUserBean.getNickname() + " ").length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                    builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The name and the phrase use the same grey, so the two spans render as one
                    // colour.
                    builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    username.setText(builder);
                    userLevel.setVisibility(View.VISIBLE);
                    username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
                    if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                        userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                    } else {
                        userLevel.setGradeLevel(0);
                    }
                }

            }


            /**
             * 房间禁言
             */
        } else if (action.equals(MessageActions.ACTION_SHUTUP_MESSAGE)) {
            RoomShutUpMessage message = (RoomShutUpMessage) content.getFrameBody().getData();
            if (object == null || message == null) {
                return;
            } else {
                // The muted user's name leads the line, while the grade badge shows the rich level
                // of the sender.
                UserInfoBase shutupUser = message.toUser;
                // The tag must be a String or null; the cast fails for any other tag type.
                String streamHostUserId = (String) getTag();
                if (fromUserBean != null && shutupUser != null) {
                    String nicknameStr;
                    // With no host id on the tag, the wording names no actor. Otherwise the host
                    // wording is chosen when the muted user's id, as a string, equals the tag, and
                    // every other id gets the administrator wording.
                    if (TextUtils.isEmpty(streamHostUserId)) {
                        nicknameStr = shutupUser.getNickname() + " 被禁言";
                    } else {
                        if (streamHostUserId.equals("" + shutupUser.getUserId())) {
                            nicknameStr = shutupUser.getNickname() + " 被主播禁言";
                        } else {
                            nicknameStr = shutupUser.getNickname() + " 被管理员禁言";
                        }
                    }
                    // The prefix length covers the muted user's nickname plus one space, which
                    // matches where the phrase starts in all three wordings.
                    int fromUserNicknameLen = (shutupUser.getNickname() + " ").length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                    builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    username.setText(builder);
                    userLevel.setVisibility(View.VISIBLE);
                    username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
                    if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                        userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                    } else {
                        userLevel.setGradeLevel(0);
                    }
                }

            }

            /**
             * 房间踢出
             */
        } else if (action.equals(MessageActions.ACTION_KICKOUT_MESSAGE)) {
            // Kick-out payloads are read through the same bean type as mute payloads, and its
            // toUser is the removed user.
            RoomShutUpMessage message = (RoomShutUpMessage) content.getFrameBody().getData();
            if (object == null || message == null) {
                return;
            } else {
                UserInfoBase kickoutUser = message.toUser;
                String streamHostUserId = (String) getTag();
                if (fromUserBean != null && kickoutUser != null) {
                    String nicknameStr;
                    if (TextUtils.isEmpty(streamHostUserId)) {
                        nicknameStr = kickoutUser.getNickname() + " 被踢出房间";
                    } else {
                        // The id test matches the mute branch: the host phrase is used only when
                        // the removed user's id string equals the tag.
                        if (streamHostUserId.equals("" + kickoutUser.getUserId())) {
                            nicknameStr = kickoutUser.getNickname() + " 被主播踢出房间";
                        } else {
                            nicknameStr = kickoutUser.getNickname() + " 被管理员踢出房间";
                        }
                    }
                    int fromUserNicknameLen = (kickoutUser.getNickname() + " ").length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                    builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    username.setText(builder);
                    userLevel.setVisibility(View.VISIBLE);
                    username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
                    if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                        userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                    } else {
                        userLevel.setGradeLevel(0);
                    }
                }

            }

        /*
         * 主播设管理员
         */
        } else if (action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)) {
            // Admin grants also reuse the mute bean; toUser is the promoted user, and the wording
            // always credits the host.
            RoomShutUpMessage message = (RoomShutUpMessage) content.getFrameBody().getData();
            if (object == null || message == null) {
                return;
            } else {
                UserInfoBase adminAddUser = message.fromUser;
                UserInfoBase toAdminAddUser = message.toUser;
                String streamHostUserId = (String) getTag();
                // Both the sender and the promoted user must be present, or the view keeps its
                // previous text.
                if (fromUserBean != null && toAdminAddUser != null) {
                    String nicknameStr = toAdminAddUser.getNickname() + " 被主播设为管理员";
                    int fromUserNicknameLen = (toAdminAddUser.getNickname() + " ").length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
                    builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    username.setText(builder);
                    userLevel.setVisibility(View.VISIBLE);
                    username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
                    if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                        userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
                    } else {
                        userLevel.setGradeLevel(0);
                    }
                }

            }

        } else if (action.equals(MessageActions.ACTION_DANMU_MESSAGE)) {
            // Danmu lines hide the message text view and need a sender; without one the method
            // returns and nothing else changes.
            msgText.setVisibility(View.GONE);
            DanMuMessage message = (DanMuMessage) content.getFrameBody().getData();
            if (object == null || fromUserBean == null) {
                return;
            }
            String nicknameStr = fromUserBean.getNickname() + " " + message.getContent();
            int fromUserNicknameLen = (fromUserBean.getNickname() + " ").length();
            SpannableStringBuilder builder = new SpannableStringBuilder(nicknameStr);
            builder.setSpan(new ForegroundColorSpan(0xffdbdbdb), 0, fromUserNicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colours here are the reverse of the public chat branch: the user's own danmu
            // text takes the notice colour and everyone else's is white.
            if (("" + fromUserBean.getUserId()).equals(mUserId))
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.room_chat_notice_color)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            else
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), fromUserNicknameLen, nicknameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            username.setText(builder);
            userLevel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fromUserBean.getRichLevel())) {
                userLevel.setGradeLevel(Integer.valueOf(fromUserBean.getRichLevel()));
            } else {
                userLevel.setGradeLevel(0);
            }
            username.setShadowLayer(dip2, 0, dip1, getResources().getColor(R.color.halfTranslucent));
        }
    }
}
