/*
 * Models one room chat line as a BaseMessage: text, sender and target users, chat type
 * (CHAT_TYPE_DEF 0, CHAT_TYPE_AUDIO 1), styling such as the tail icon and background colour, level
 * group, medal and feature data, and several int flags. getContent and getOriginalContent return
 * the stored text after DataUtils.toShieldQTTCNString. Parcel transport writes 18 values in one
 * fixed order, mixing ParcelUtils calls with one raw byte for isLuckyUser, and the Parcel
 * constructor reads them in the same order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.UserFeature;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.utils.DataUtils;

import io.rong.common.ParcelUtils;

public class RoomChartMessage extends BaseMessage {
    /**
     * The two chatType values, matching the 0/1 meanings noted on that field.
     */
    public final static int CHAT_TYPE_DEF = 0;
    public final static int CHAT_TYPE_AUDIO = 1;
    /**
     * 内容
     */
    private String content;

    /**
     * 尾巴
     */
    public String tailIcoin;

    /**
     * 0 普通消息 1 语音消息
     */
    public int chatType;

    /**
     * 来源用户等级
     */
    public AnchorUserGroup anchorUserGroup;

    public String roomId;
    /**
     * 爱心发送类型
     */
    @SerializedName("loveType")
    public int special;

    /**
     * 背景颜色
     */
    public String bgColor;

    public String sourceText;

    /**
     * 提问里面的耐玩值
     */
    public int questionHelpCount;
    /**
     * 是否是用户首次在此房间聊天
     */
    public int isFirstChat;
    /**
     * 是否是 ios 查看送花返的免费礼物
     */
    public int isFreeGift;

    /**
     * 其他扩展信息
     */
    public String extendInfo;
    public String socialIcon;
    /**
     * 是否是幸运用户
     */
    private boolean isLuckyUser;

    public UserFeature userFeature;

    public String userTagImage;

    public UserMedalBean userMedalV2;

    public UserInfoBase toUser;

    /**
     * Applies DataUtils.toShieldQTTCNString on every call. The field itself keeps the raw text
     * from setContent or the Parcel constructor, and that raw text is what writeToParcel writes.
     */
    public String getContent() {
        return DataUtils.toShieldQTTCNString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtendInfo() {
        return this.extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Second text field, given the same DataUtils processing when read through its getter.
     */
    private String originalContent;

    public String getOriginalContent() {
        return DataUtils.toShieldQTTCNString(originalContent);
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    /**
     * isLuckyUser has a getter but no setter; within this class only the Parcel constructor
     * assigns it.
     */
    public boolean isLuckyUser() {
        return isLuckyUser;
    }

    public RoomChartMessage() {
    }

    /**
     * Writes 18 values in this exact order. Any insertion, removal or reordering here must be
     * matched in the Parcel constructor, or every later value is decoded into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, tailIcoin);
        ParcelUtils.writeToParcel(dest, chatType);
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);
        ParcelUtils.writeToParcel(dest, special);
        ParcelUtils.writeToParcel(dest, bgColor);
        ParcelUtils.writeToParcel(dest, sourceText);
        ParcelUtils.writeToParcel(dest, questionHelpCount);
        ParcelUtils.writeToParcel(dest, isFirstChat);
        ParcelUtils.writeToParcel(dest, isFreeGift);
        ParcelUtils.writeToParcel(dest, extendInfo);
        ParcelUtils.writeToParcel(dest, socialIcon);
        // isLuckyUser goes out as one raw byte, 1 for true and 0 for false. The reader maps any
        // nonzero byte to true.
        dest.writeByte((byte) (isLuckyUser ? 1 : 0));
        ParcelUtils.writeToParcel(dest, userFeature);
        ParcelUtils.writeToParcel(dest, userMedalV2);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Follows writeToParcel field for field; for example, the fourth value read is fromUser
     * because the fourth value written is fromUser. Nested objects pass their class so ParcelUtils
     * knows what to build.
     */
    protected RoomChartMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        tailIcoin = ParcelUtils.readFromParcel(in);
        chatType = ParcelUtils.readIntFromParcel(in);
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
        special = ParcelUtils.readIntFromParcel(in);
        bgColor = ParcelUtils.readFromParcel(in);
        sourceText = ParcelUtils.readFromParcel(in);
        questionHelpCount = ParcelUtils.readIntFromParcel(in);
        isFirstChat = ParcelUtils.readIntFromParcel(in);
        isFreeGift = ParcelUtils.readIntFromParcel(in);
        extendInfo = ParcelUtils.readFromParcel(in);
        socialIcon = ParcelUtils.readFromParcel(in);
        isLuckyUser = in.readByte() != 0;
        userFeature = ParcelUtils.readFromParcel(in, UserFeature.class);
        userMedalV2 = ParcelUtils.readFromParcel(in, UserMedalBean.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        roomId = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<RoomChartMessage> CREATOR = new Parcelable.Creator<RoomChartMessage>() {
        @Override
        public RoomChartMessage createFromParcel(Parcel in) {
            return new RoomChartMessage(in);
        }

        @Override
        public RoomChartMessage[] newArray(int size) {
            return new RoomChartMessage[size];
        }
    };
}
