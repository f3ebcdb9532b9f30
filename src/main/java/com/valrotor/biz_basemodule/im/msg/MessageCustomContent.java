/*
 * Carries one custom IM frame as a RongCloud MessageContent, converting it between UTF-8 JSON
 * bytes and Parcels. The byte constructor parses JSON, unwrapping an optional "content" string. It
 * reads frameScope, then passes the frameBody object to toFrameBody, which finds the frame's
 * action in a static table and has Gson build the matching BaseMessage subclass from "data".
 * encode goes the other way: it serializes frameBody with Gson and adds the frame fields and any
 * user or mention info. The Parcel constructor and writeToParcel share a fixed field order, and
 * FrameBody keeps its own matching pair.
 */
package com.valrotor.biz_basemodule.im.msg;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.im.BannerListMessage;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.common_define.beans.im.JoinFansMessage;
import com.valrotor.common_define.beans.im.LotteryLuckMessage;
import com.valrotor.common_define.beans.im.RoomActivityMessage;
import com.valrotor.common_define.beans.im.RoomChartMessage;
import com.valrotor.common_define.beans.im.RoomCloseMessage;
import com.valrotor.common_define.beans.im.RoomEnterMessage;
import com.valrotor.common_define.beans.im.RoomFollowMessage;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.beans.im.RoomListMessage;
import com.valrotor.common_define.beans.im.RoomOnMessage;
import com.valrotor.common_define.beans.im.RoomPrivateChartMessage;
import com.valrotor.common_define.beans.im.RoomRankListMessage;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.common_define.beans.im.RoomStreamInfoMessage;
import com.valrotor.common_define.beans.im.RoomSysMessage;
import com.valrotor.common_define.beans.im.RoomVisitFlowMessage;
import com.valrotor.common_define.beans.im.UserLightListMessage;
import com.valrotor.common_define.beans.live.LightMessage;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.common_define.beans.pk.msg.BattleAcceptMessage;
import com.valrotor.common_define.beans.pk.msg.BattleCancelMessage;
import com.valrotor.common_define.beans.pk.msg.BattleFinishMessage;
import com.valrotor.common_define.beans.pk.msg.BattleInviteMessage;
import com.valrotor.common_define.beans.pk.msg.BattleReadyMessage;
import com.valrotor.common_define.beans.pk.msg.BattleRejectMessage;
import com.valrotor.common_define.beans.pk.msg.BattleResultMessage;
import com.valrotor.common_define.beans.pk.msg.BattleScroeMessage;
import com.valrotor.common_define.beans.pk.msg.BattleStartMessage;
import com.valrotor.common_define.beans.pk.msg.BattleSyncTimeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name the IM library uses to route raw payloads of this kind to this
 * class; flag 3 is the library's ISCOUNTED setting, so such messages are stored and counted as
 * unread.
 */
@MessageTag(value = "WF:CustomContentMsg", flag = 3)
public class MessageCustomContent extends MessageContent {
    /**
     * Lookup table for toFrameBody, scanned linearly with the first equal action winning. Many
     * actions share a class, for example all three gift actions map to RoomGiftMessage. An action
     * missing here decodes to an empty FrameBody, so a new action needs an entry in this table.
     */
    private static ActionToMsgClass[] toMsgClassMap = new ActionToMsgClass[]{
            //开始直播消息
            toMap(MessageActions.ACTION_OPENOOM, RoomOnMessage.class),
            //聊天 消息
            toMap(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, RoomChartMessage.class),
            //私聊
            toMap(MessageActions.ACTION_PRIVATE_CHART_MESSAGE, RoomPrivateChartMessage.class),
            //关注
            toMap(MessageActions.ACTION_FOLLOW_MESSAGE, RoomFollowMessage.class),
            //发送礼物
            toMap(MessageActions.ACTION_SENDGIFT_MESSAGE, RoomGiftMessage.class),
            //送礼物的单条信息
            toMap(MessageActions.ACTION_SENDGIFTBOARD_MESSAGE, RoomGiftMessage.class),
            //连击礼物总结信息
            toMap(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE, RoomGiftMessage.class),
            //弹幕消息
            toMap(MessageActions.ACTION_DANMU_MESSAGE, DanMuMessage.class),
            //喇叭 走马灯信息
            toMap(MessageActions.ACTION_LB_MESSAGE, DanMuMessage.class),

            toMap(MessageActions.ACTION_LINK_MIC_INVITE, MicLinkMessage.class),
            toMap(MessageActions.ACTION_LINK_MIC_CANCEL, MicLinkMessage.class),
            toMap(MessageActions.ACTION_LINK_MIC_ACCEPT, MicLinkMessage.class),
            toMap(MessageActions.ACTION_LINK_MIC_SUCCESS, MicLinkMessage.class),
            toMap(MessageActions.ACTION_LINK_MIC_EXIT, MicLinkMessage.class),
            toMap(MessageActions.ACTION_LINK_MIC_ENABLE, MicLinkMessage.class),
            toMap(MessageActions.ACTION_LINK_MIC_FAIL, MicLinkMessage.class),

            toMap(MessageActions.ACTION_BATTLE_INVITE, BattleInviteMessage.class),
            toMap(MessageActions.ACTION_BATTLE_ACCEPT, BattleAcceptMessage.class),
            toMap(MessageActions.ACTION_BATTLE_CANCEL, BattleCancelMessage.class),
            toMap(MessageActions.ACTION_BATTLE_FINISH, BattleFinishMessage.class),
            toMap(MessageActions.ACTION_BATTLE_REJECT, BattleRejectMessage.class),
            toMap(MessageActions.ACTION_BATTLE_RESULT, BattleResultMessage.class),
            toMap(MessageActions.ACTION_BATTLE_SCORE, BattleScroeMessage.class),
            toMap(MessageActions.ACTION_BATTLE_START, BattleStartMessage.class),
            toMap(MessageActions.ACTION_BATTLE_SYNC_TIME, BattleSyncTimeMessage.class),
            toMap(MessageActions.ACTION_BATTLE_READY, BattleReadyMessage.class),


            //禁言消息
            toMap(MessageActions.ACTION_SHUTUP_MESSAGE, RoomShutUpMessage.class),
            //主播增加管理员消息
            toMap(MessageActions.ACTION_ADMINADD_MESSAGE, RoomShutUpMessage.class),

            //主播去除管理员消息
            toMap(MessageActions.ACTION_RMMINADD_MESSAGE, RoomShutUpMessage.class),


            toMap(MessageActions.ACTION_LIANMAI_HOST_MESSAGE, RoomShutUpMessage.class),
            toMap(MessageActions.ACTION_LIANMAI_REPLY_MESSAGE, RoomShutUpMessage.class),
            toMap(MessageActions.ACTION_CLOASE_LIANMAI, RoomShutUpMessage.class),

            //踢出房间消息
            toMap(MessageActions.ACTION_KICKOUT_MESSAGE, RoomShutUpMessage.class),
            //K37管理员 空降房间的消息
            toMap(MessageActions.ACTION_SUPER_ALARM_ROOM, RoomShutUpMessage.class),
            //K37管理员 取消空降房间的消息
            toMap(MessageActions.ACTION_SUPER_UNALARM_ROOM, RoomShutUpMessage.class),
            //K37管理员 禁播的消息
            toMap(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM, RoomShutUpMessage.class),
            //K37管理员 关闭房间的消息
            toMap(MessageActions.ACTION_SUPER_CLOSE_ROOM, RoomShutUpMessage.class),
            //K37管理员 开启房间广播的消息
            toMap(MessageActions.ACTION_SUPER_BANNER_OPEN_ROOM, RoomShutUpMessage.class),
            //K37管理员 禁止进入房间广播的消息
            toMap(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM, RoomShutUpMessage.class),

            //关闭房间消息
            toMap(MessageActions.ACTION_CLOSEROOM_MESSAGE, RoomCloseMessage.class),

            //推送在线房间列表
            toMap(MessageActions.ACTION_PUSH_ROOM_LIST, RoomListMessage.class),

            //进入房间在线列表
            toMap(MessageActions.ACTION_ENTER_ROOM_LIST, RoomEnterMessage.class),
            //主播暂时离开房间
            toMap(MessageActions.ACTION_HOST_LEVEL_ROOM, RoomEnterMessage.class),
            //推流信息广播
            toMap(MessageActions.ACTION_STREAM_INFO_ROOM, RoomStreamInfoMessage.class),
            //系统消息
            toMap(MessageActions.ACTION_STRING_SYS_MSG, RoomSysMessage.class),

            //消息窗格 全部（）奖池金额（0，）　底部窗格滚动信息 幸运礼物特等奖
            toMap(MessageActions.ACTION_RANKING_LIST, RoomRankListMessage.class),

            //抽奖 幸运礼物滚动信息
            toMap(MessageActions.ACTION_LOTTERY_LUCK, LotteryLuckMessage.class),


            //房间 滚动广播信息
            toMap(MessageActions.ACTION_BANNER_LIST, BannerListMessage.class),

            //加入亲密度排行榜
            toMap(MessageActions.ACTION_JOIN_FANS, JoinFansMessage.class),

            //房间内贵族用户展示广播
            toMap(MessageActions.ACTION_USER_LIGHT_LIST, UserLightListMessage.class),

            //其他人给指定主播点灯
            toMap(MessageActions.ACTION_LIGHT, LightMessage.class),

            //进入的是尊贵用户
            toMap(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM, RoomVisitFlowMessage.class),

            //房间的活动
            toMap(MessageActions.ACTION_ROOM_ACTIVITY, RoomActivityMessage.class),

    };

    /**
     * Tags for FrameBody.formSource. A FrameBody starts as FROM_SRC_SVR, and the code here never
     * assigns another value.
     */
    public static final int FROM_SRC_SVR = 1;
    public static final int FROM_SRC_ME = 2;
    public static final int FROM_SRC_HISTORY = 3;
    public static final int FROM_SRC_ADVOCACY = 4;
    /**
     * frameType is written by encode and the Parcel methods; the byte constructor leaves it null.
     */
    String frameType;
    String frameScope;
    FrameBody frameBody;


    /**
     * Shortens the table entries above to one call per action-to-class pair.
     */
    private static ActionToMsgClass toMap(@NonNull String action, @NonNull Class<? extends BaseMessage> type) {
        return new ActionToMsgClass(action, type);
    }

    /**
     * Builds an empty content for outgoing frames; fill it through setFrameBody before encode.
     */
    public MessageCustomContent() {
    }

    /**
     * Decodes received bytes. A JSONException stops parsing and is only printed, so fields not yet
     * reached stay null; a malformed payload yields an object whose getFrameBody returns null.
     */
    public MessageCustomContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        try {
            // Logs the whole decoded payload at warning level on every decode.
            Log.w("MessageCustomContent", "decode:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // the payload may be wrapped in a "content" string
            if (jsonObject.has("content")) {
                String msgContent = jsonObject.optString("content");
                if (!TextUtils.isEmpty(msgContent)) {
                    jsonObject = new JSONObject(msgContent);
                }
            }

            // frameScope stays null when the key is absent.
            if (jsonObject.has("frameScope"))
                this.frameScope = jsonObject.optString("frameScope");
            if (jsonObject.has("frameBody")) {
                // optJSONObject returns null when frameBody is not an object, such as a string,
                // and frameBody then stays null instead of becoming an empty FrameBody.
                JSONObject _frameBody = jsonObject.optJSONObject("frameBody");
                if (_frameBody != null) {
                    this.frameBody = toFrameBody(_frameBody);
                }
            }

            // getJSONObject throws when "user" is not an object. The catch then skips the
            // mentionedInfo step as well.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject
                        .getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject
                        .getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An immutable-by-use pair linking one action string to the BaseMessage subclass its data
     * decodes into.
     */
    private static class ActionToMsgClass {

        public ActionToMsgClass(
                @NonNull String action, @NonNull Class<? extends BaseMessage> msg) {
            this.action = action;
            this.messageClass = msg;
        }

        @NonNull
        String action;
        @NonNull
        Class<? extends BaseMessage> messageClass;
    }

    /**
     * Never returns null: an unknown action or missing data still yields a FrameBody, but one with
     * null action and null data.
     */
    @NonNull
    private static FrameBody toFrameBody(@NonNull JSONObject json) {
        // optString gives an empty string, not null, when action is absent, so the branch turns on
        // data being an object; an empty action then finds no table entry.
        String action = json.optString("action");
        JSONObject data = json.optJSONObject("data");
        if (action != null && data != null) {
            FrameBody body = null;

            // Example: {"action":"SendGift","data":{...}} matches the SendGift entry, and Gson
            // fills a RoomGiftMessage from the data text.
            for (ActionToMsgClass atmc : toMsgClassMap) {
                if (atmc.action.equals(action)) {
                    // A Gson parse failure is a runtime exception, not a JSONException, so the
                    // decoding constructor's handler does not catch it.
                    BaseMessage message = new Gson()
                            .fromJson(
                                    data.toString(),
                                    atmc.messageClass
                            );
                    body = new FrameBody();
                    body.setAction(action);
                    body.setData(message);
                    break;
                }
            }

            // The body is still null here only when no table entry matched.
            if (body == null) {
                Log.w("zzh", "未知 action:" + action);
                body = new FrameBody();
            }
            return body;

        } else {
            // Taken when frameBody has no "data" object; the body carries no action.
            return new FrameBody();
        }
    }


    /**
     * Null if decoding failed before frameBody was set, or if it had no object value.
     */
    public FrameBody getFrameBody() {
        return frameBody;
    }

    /**
     * Sets the frame that encode will serialize.
     */
    public void setFrameBody(FrameBody frameBody) {
        this.frameBody = frameBody;
    }

    /**
     * The decoded frame: the action names the event and data holds the Gson-built message. time,
     * messageId, roomId and formSource are not read by toFrameBody or carried through a Parcel, so
     * after either path they hold their defaults, formSource being FROM_SRC_SVR.
     */
    public static class FrameBody implements Parcelable {
        String action;
        BaseMessage data;
        public long time;
        public int messageId;
        public String roomId;
        public int formSource = FROM_SRC_SVR;

        public FrameBody() {
        }

        /**
         * Reads action then data, the same order writeToParcel writes them; the two must change
         * together.
         */
        protected FrameBody(Parcel in) {
            this.action = ParcelUtils.readFromParcel(in);
            this.data = ParcelUtils.readFromParcel(in, BaseMessage.class);
        }

        public FrameBody(String action, BaseMessage msg) {
            this.action = action;
            this.data = msg;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public BaseMessage getData() {
            return data;
        }

        public void setData(BaseMessage data) {
            this.data = data;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the Parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only action and data are written; the public fields do not survive a Parcel round
            // trip.
            ParcelUtils.writeToParcel(dest, action);
            ParcelUtils.writeToParcel(dest, data);

        }

        /**
         * Required by Parcelable; it routes to the protected Parcel constructor.
         */
        public static final Creator<FrameBody> CREATOR = new Creator<FrameBody>() {
            @Override
            public FrameBody createFromParcel(Parcel source) {
                return new FrameBody(source);
            }

            @Override
            public FrameBody[] newArray(int size) {
                return new FrameBody[size];
            }
        };
    }

    /**
     * Builds {"frameType", "frameScope", "frameBody", "user", "mentionedInfo"} without the
     * "content" wrapper, which the decoder accepts either way.
     */
    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {

            // JSONObject.put with a null value removes the key, so a null frameType or frameScope
            // is simply left out.
            object.put("frameType", frameType);
            object.put("frameScope", frameScope);

            // Gson writes every non-transient FrameBody field, including time, messageId, roomId
            // and formSource, although the decoder reads back only action and data. A null
            // frameBody becomes "null", which the JSONObject constructor rejects; the silent catch
            // then also skips user and mentionedInfo.
            String frameBodyStr = new Gson().toJson(frameBody);
            object.putOpt("frameBody", new JSONObject(frameBodyStr));

            // user is added only when the inherited getter returns info.
            if (getJSONUserInfo() != null)
                object.putOpt("user", getJSONUserInfo());

            if (getJsonMentionInfo() != null)
                object.putOpt("mentionedInfo", getJsonMentionInfo());

        } catch (JSONException e) {
        }
        try {
            // Returns null only if UTF-8 were unsupported.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Used by the IM library to rebuild the content from a Parcel.
     */
    public static final Parcelable.Creator<MessageCustomContent> CREATOR = new Creator<MessageCustomContent>() {
        @Override
        public MessageCustomContent createFromParcel(Parcel source) {
            return new MessageCustomContent(source);
        }

        @Override
        public MessageCustomContent[] newArray(int size) {
            return new MessageCustomContent[size];
        }
    };

    /**
     * The read order frameType, frameScope, frameBody, user info, mentioned info must mirror
     * writeToParcel exactly, or fields will be read into the wrong slots.
     */
    public MessageCustomContent(Parcel in) {
        frameType = ParcelUtils.readFromParcel(in);
        frameScope = ParcelUtils.readFromParcel(in);
        frameBody = ParcelUtils.readFromParcel(in, FrameBody.class);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; frameBody goes through FrameBody's
        // own writeToParcel.
        ParcelUtils.writeToParcel(dest, frameType);
        ParcelUtils.writeToParcel(dest, frameScope);
        ParcelUtils.writeToParcel(dest, frameBody);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }
}
