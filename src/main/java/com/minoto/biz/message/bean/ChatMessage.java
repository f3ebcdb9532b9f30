/*
 * A chat message that Gson fills (flat fields plus the raw ext JSON), that the JSONObject
 * constructor parses, or that the obtain factories build for sending. messageType picks one of
 * five content objects, and parseBody creates that one from the message body. Gson-filled messages
 * keep their body in mRawMessage, so build() or a content getter must run before the content
 * exists; the getters parse lazily and re-read messageType from the raw JSON. Send results reach
 * the message through setSendStatus, which maps server codes onto the MSG_ST_ status values.
 */
package com.minoto.biz.message.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.base.bean.user.BriefUserInfo;
import com.minoto.biz.base.bean.type.MsgType;
import com.minoto.biz.base.utils.QLoveUtils;
import com.minoto.biz.message.utils.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息
 */
public class ChatMessage extends QMessageContent implements MessagePreview {
    /**
     * These are the status values for mMsgStatus. READ is 2 and SENDING is 3, so compare against
     * the constants rather than by numeric order.
     */
    public static final int MSG_ST_UNKNOWN = 0;
    public static final int MSG_ST_SENT = 1;
    public static final int MSG_ST_SENDING = 3;
    public static final int MSG_ST_READ = 2;
    public static final int MSG_ST_FAILED = 4;

    @SerializedName("messageId")
    private long mId;
    @SerializedName("userId")
    private long mSendUserId;
    @SerializedName("sendTime")
    private long mSentTime;
    @SerializedName("content")
    private String mContent;

    @SerializedName("targetUserId")
    private long mTargetUserId;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("nickName")
    private String mNickName;

    @SerializedName("statusMsg")
    private String mStatusMessage;
    /**
     * 0 文本, 1 图片, 2 语音, 3 动作, 4 礼物
     */
    @SerializedName("messageType")
    public int messageType = -1;
    /**
     * 0 单聊, 1 群聊
     */
    @SerializedName("sessionType")
    private int mSessionType = -1;
    /**
     * @see #MSG_ST_SENT
     * @see #MSG_ST_READ
     */
    private int mMsgStatus = MSG_ST_UNKNOWN;

    @SerializedName("status")
    private int mSendStatus = -1;
    /**
     * {@link ChatText} or {@link ChatVoice} or {@link ChatImage} or {@link ChatGift} or {@link ChatAction}
     */
    private ChatText text = new ChatText("");
    /**
     * These four stay null until parseBody creates the one that matches messageType; their getters
     * treat null as not yet parsed.
     */
    private ChatImage image;
    private ChatGift gift;
    private ChatVoice voice;
    private ChatAction action;

    /**
     * 声音是否正在播放
     */
    public boolean isPlayVoice = false;

    /**
     * 消息关系
     * 0 好友消息, 1 陌生人消息
     */
    private int mRelation;
    /**
     * 原始消息，含 messageType 与 messageBody
     */
    @SerializedName("ext")
    private JsonObject mRawMessage;

    @SerializedName("sessionId")
    private long mSessionId;

    @SerializedName("msgChannel")
    private @ChannelType
    int mMsgChannel;

    private BriefUserInfo senderUserInfo;

    /**
     * Defaults to text type, so an otherwise empty message previews as text; ChatListItem relies
     * on this when parsing fails.
     */
    public ChatMessage() {
        super(null);
        this.messageType = MsgType.TXT;
    }

    /**
     * messageType must be read before parseBody, which switches on it. sessionId is read as a
     * string and converted with Long.parseLong.
     */
    public ChatMessage(JSONObject object) {
        super(object);

        messageType = optInt(object, "messageType");
        mRelation = optInt(object, "userRelationType");
        mSessionId = Long.parseLong(optString(object, "sessionId"));
        mSessionType = optInt(object, "sessionType");
        mMsgChannel = optInt(object, "msgChannel");
        JSONObject body = optJSONObject(object, "messageBody");
        parseBody(body);
    }

    public static ChatMessage obtainChatAction(String text, int type) {
        ChatMessage cm = new ChatMessage();
        cm.messageType = MsgType.ACTION;
        cm.action = new ChatAction(text, type);
        return cm;
    }

    public static ChatMessage obtainChatText(String text) {
        ChatMessage cm = new ChatMessage();
        cm.messageType = MsgType.TXT;
        cm.text = new ChatText(text);
        return cm;
    }

    public static ChatMessage obtainChatGift(String giftId, int giftNum, String giftName, String giftIcon) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.messageType = MsgType.GIFT;
        chatMessage.gift = new ChatGift(giftId, giftNum, giftName, giftIcon);
        return chatMessage;
    }

    public static ChatMessage obtainChatVoice(String voicePath, int duration) {
        ChatMessage cm = new ChatMessage();
        cm.messageType = MsgType.VOICE;
        cm.voice = new ChatVoice(voicePath, duration);
        return cm;
    }

    public static ChatMessage obtainChatImage(Uri uri) {
        ChatMessage cm = new ChatMessage();
        cm.messageType = MsgType.IMAGE;
        cm.image = new ChatImage(uri);
        return cm;
    }

    public static ChatMessage obtainChatVoice() {
        ChatMessage cm = new ChatMessage();
        cm.messageType = MsgType.VOICE;
        cm.voice = new ChatVoice(null);
        cm.voice.duration = 5;
        return cm;
    }

    /**
     * Creates only the content object for the current messageType and leaves the others untouched.
     * For text, a null body falls back to mContent. Other types pass the body, even null, to their
     * JSON constructors. An unrecognised type creates nothing.
     */
    private void parseBody(JSONObject msg) {
        switch (messageType) {
            case MsgType.ACTION:
                action = new ChatAction(msg);
                break;
            case MsgType.GIFT:
                gift = new ChatGift(msg);
                break;
            case MsgType.IMAGE:
                image = new ChatImage(msg);
                break;
            case MsgType.TXT:
                if (msg != null) {
                    text = new ChatText(msg);
                } else {
                    text = new ChatText(mContent);
                }
                break;
            case MsgType.VOICE:
                voice = new ChatVoice(msg);
                break;
            default:
        }
    }

    public String getDisplayTime() {
        return FormatUtils.formatTimeDetail(this.getSentTime());
    }

    public int getMsgStatus() {
        return mMsgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.mMsgStatus = msgStatus;
    }

    /**
     * Any of the four listed failure codes marks the message MSG_ST_FAILED, and every other code
     * marks it MSG_ST_SENT. For example, SEND_FAILED_BLOCK gives FAILED and any unlisted code
     * gives SENT.
     */
    public void setSendStatus(int status) {
        this.mSendStatus = status;
        switch (mSendStatus) {
            case PrivateChatResponse.SendStatus.SEND_FAILED_API:
            case PrivateChatResponse.SendStatus.SEND_FAILED_BLOCK:
            case PrivateChatResponse.SendStatus.SEND_FAILED_FORBID:
            case PrivateChatResponse.SendStatus.SEND_LIMIT_FAILED:
                mMsgStatus = MSG_ST_FAILED;
                break;
            default:
                mMsgStatus = MSG_ST_SENT;
                break;
        }
    }

    public int getSendStatus() {
        return mSendStatus;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.mStatusMessage = statusMessage;
    }

    /**
     * A time of zero or less is replaced by the current time and stored, so the first read fixes
     * the time. getDisplayTime and ChatListItem.setChatMessage depend on this.
     */
    public long getSentTime() {
        if (mSentTime <= 0) {
            mSentTime = System.currentTimeMillis();
        }
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        this.mSentTime = sentTime;
    }

    public void setRelation(int relation) {
        this.mRelation = relation;
    }

    public int getRelation() {
        return mRelation;
    }

    /**
     * Besides returning the body, this overwrites messageType from the raw ext JSON, so a
     * following parseBody switches on the server's type. The Gson body is converted to org.json
     * through its string form. The method returns null when there is no raw message or when the
     * conversion throws JSONException.
     */
    private JSONObject getMessageBodyJSONObject() {
        if (mRawMessage != null) {
            try {
                messageType = mRawMessage.get("messageType").getAsInt();
                return new JSONObject(mRawMessage.getAsJsonObject("messageBody").toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Parses on first use while action is null. If the message is of another type, parseBody fills
     * a different field, action stays null and null is returned, and every later call parses
     * again.
     */
    public ChatAction getAction() {
        if (action == null) {
            JSONObject body = getMessageBodyJSONObject();
            parseBody(body);
        }
        return action;
    }

    /**
     * Unlike the other getters, this tests for empty text rather than null, because text starts as
     * an empty ChatText. A message whose text really is empty is therefore re-parsed on each call.
     */
    public ChatText getText() {
        if (TextUtils.isEmpty(text.getText())) {
            JSONObject body = getMessageBodyJSONObject();
            parseBody(body);
        }
        return text;
    }

    public ChatGift getGift() {
        if (gift == null) {
            JSONObject body = getMessageBodyJSONObject();
            parseBody(body);
        }
        return gift;
    }

    public ChatImage getImage() {
        if (image == null) {
            JSONObject body = getMessageBodyJSONObject();
            parseBody(body);
        }
        return image;
    }

    public ChatVoice getVoice() {
        if (voice == null) {
            JSONObject body = getMessageBodyJSONObject();
            parseBody(body);
        }
        return voice;
    }

    /**
     * Call this after Gson deserialization. It gathers avatar and nickname into senderUserInfo,
     * which stays null until this or setSenderUserInfo runs, and it parses the body from ext.
     */
    public void build() {
        //collect user info
        senderUserInfo = new BriefUserInfo();
        senderUserInfo.avatar = mAvatar;
        senderUserInfo.nickname = mNickName;
        JSONObject body = getMessageBodyJSONObject();
        parseBody(body);
    }

    public long getSendUserId() {
        return mSendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.mSendUserId = sendUserId;
    }

    public boolean isMe() {
        return QLoveUtils.isMe(mSendUserId);
    }

    public BriefUserInfo getSenderUserInfo() {
        return senderUserInfo;
    }

    public void setSenderUserInfo(BriefUserInfo senderUserInfo) {
        this.senderUserInfo = senderUserInfo;
    }

    public void setTargetUserId(long targetUserId) {
        this.mTargetUserId = targetUserId;
    }

    public long getTargetUserId() {
        return mTargetUserId;
    }

    /**
     * Delegates to the content for messageType through the lazy getters. Gifts also need isMe,
     * because sent and received gifts read differently. Unknown types give an empty preview.
     */
    @Override
    public CharSequence getPreview() {
        switch (messageType) {
            case MsgType.TXT:
                return getText().getPreview();
            case MsgType.IMAGE:
                return getImage().getPreview();
            case MsgType.VOICE:
                return getVoice().getPreview();
            case MsgType.GIFT:
                return getGift().getPreview(isMe());
            case MsgType.ACTION:
                return getAction().getPreview();
            default:
                return "";
        }
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    /**
     * mRelation 1 means stranger and 0 means friend; any other value makes both checks false.
     */
    public boolean isStrangerMessage() {
        return mRelation == 1;
    }

    public boolean isFriendMessage() {
        return mRelation == 0;
    }

    /**
     * mSessionType starts at -1, so neither check is true until a session type is parsed or set.
     */
    public boolean isP2PChat() {
        return mSessionType == 0;
    }

    public boolean isGroupChat() {
        return mSessionType == 1;
    }

    public boolean isOfficialChat() {
        return mMsgChannel == ChannelType.OFFICIAL;
    }

    /**
     * @return 返回 {@link ChannelType} 中定义的常量
     */
    public int getMsgChannel() {
        return mMsgChannel;
    }

    /**
     * @return 会话类型，0 单聊, 1 群聊
     */
    public int getSessionType() {
        return mSessionType;
    }

    public void setSessionType(int sessionType) {
        this.mSessionType = sessionType;
    }
}
