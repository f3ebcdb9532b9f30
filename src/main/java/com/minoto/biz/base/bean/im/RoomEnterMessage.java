/*
 * Holds the fields of an entry message (sender, special-entry marker, background image, source
 * text, mount animation, card flag, heat, timestamp and several nested config, feature and medal
 * objects) and carries them across a Parcel. Gson fills the public fields, and the JSON key
 * loveType lands in special. writeToParcel and the Parcel constructor walk the same fifteen values
 * in the same order. A field added to one side must be added to the other at the same position, or
 * every later read shifts.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.UserFeature;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.AnchorUserGroup;

import io.rong.common.ParcelUtils;

public class RoomEnterMessage extends BaseMessage {
    /**
     * Gson reads the JSON key loveType into this field. Only the value 1 counts as a special
     * entry, which isSpecial checks.
     */
    @SerializedName("loveType")
    public int special; //是否特殊进场  1为特殊进场

    public String bgPicUrl;//bgPicUrl 背景图
    public String sourceText;//sourceText 来源
    public String mountAnimationUrl;//座驾
    public int isCard;//isCard 昵称是否设计过
    public boolean hasWelcomeFlag; // 欢迎标志
    public long currentTime;  //时间戳
    public int heat;//热度
    public UserMountsWhiteListVo userMountsWhiteListVo;

    public UserFeature userFeature;
    public BroadcastConfig broadcastConfig;
    public NobleAnimationConfig nobleAnimationConfig;
    public UserMedalBean userMedalV2;
    public AnchorUserGroup anchorUserGroup;

    public String userTagImage;


    /**
     * Compares with 1 exactly: special 1 gives true, while 0, 2 or any other value give false.
     */
    public boolean isSpecial() {
        return special == 1;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, starting with the inherited
     * fromUser. If one read's position or type differs from the write side, every value after it
     * is decoded from the wrong bytes.
     */
    protected RoomEnterMessage(Parcel in) {
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        anchorUserGroup =  ParcelUtils.readFromParcel(in , AnchorUserGroup.class);
        special =  ParcelUtils.readIntFromParcel(in);
        bgPicUrl =  ParcelUtils.readFromParcel(in);
        broadcastConfig =  ParcelUtils.readFromParcel(in , BroadcastConfig.class);
        nobleAnimationConfig =  ParcelUtils.readFromParcel(in , NobleAnimationConfig.class);
        sourceText =  ParcelUtils.readFromParcel(in);
        mountAnimationUrl =  ParcelUtils.readFromParcel(in);
        isCard =  ParcelUtils.readIntFromParcel(in);
        userMountsWhiteListVo =  ParcelUtils.readFromParcel(in , UserMountsWhiteListVo.class);
        userFeature =  ParcelUtils.readFromParcel(in , UserFeature.class);
        // The boolean travels as an int, so any non-zero value restores true.
        hasWelcomeFlag = ParcelUtils.readIntFromParcel(in) != 0;
        currentTime =  ParcelUtils.readLongFromParcel(in);
        userMedalV2 = ParcelUtils.readFromParcel(in,UserMedalBean.class);
        heat =  ParcelUtils.readIntFromParcel(in);
    }




    /**
     * No-argument constructor; every field keeps its Java default (0, false or null) until it is
     * set.
     */
    public RoomEnterMessage() {
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<RoomEnterMessage> CREATOR = new Parcelable.Creator<RoomEnterMessage>() {
        @Override
        public RoomEnterMessage createFromParcel(Parcel in) {
            return new RoomEnterMessage(in);
        }

        @Override
        public RoomEnterMessage[] newArray(int size) {
            return new RoomEnterMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);
        ParcelUtils.writeToParcel(dest, special);
        ParcelUtils.writeToParcel(dest, bgPicUrl);
        ParcelUtils.writeToParcel(dest, broadcastConfig);
        ParcelUtils.writeToParcel(dest, nobleAnimationConfig);
        ParcelUtils.writeToParcel(dest, sourceText);
        ParcelUtils.writeToParcel(dest, mountAnimationUrl);
        ParcelUtils.writeToParcel(dest, isCard);
        ParcelUtils.writeToParcel(dest, userMountsWhiteListVo);
        ParcelUtils.writeToParcel(dest, userFeature);
        // Encodes the flag as 1 or 0 because the read side decodes it with readIntFromParcel and a
        // non-zero test.
        if (hasWelcomeFlag) {
            ParcelUtils.writeToParcel(dest, 1);
        } else {
            ParcelUtils.writeToParcel(dest, 0);
        }
        ParcelUtils.writeToParcel(dest, currentTime);
        ParcelUtils.writeToParcel(dest, userMedalV2);
        ParcelUtils.writeToParcel(dest, heat);

    }

    /**
     * Only anchorUserGroup appears in the text; all other fields are left out.
     */
    @Override
    public String toString() {
        return "RoomEnterMessage{" +
                "anchorUserGroup=" + anchorUserGroup +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
