/*
 * Parcelable record of one mic-link invitation between an inviter and an invitee, with its status
 * and timing kept as strings. The Parcel constructor and writeToParcel walk the same fourteen
 * fields in the same order, using ParcelUtils for all but the anchor flag, which goes as a single
 * byte. CREATOR rebuilds instances through that constructor.
 */
package com.valrotor.common_define.beans.mic_link.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 连麦邀请
 */
public class MicLinkBean implements Parcelable {

    /**
     * Leaves every field at its Java default: null strings, zero ids and count, and false for
     * anchorMicFlag.
     */
    public MicLinkBean() {

    }

    //连麦单号
    public String micNo;

    //房间ID
    public String roomId;

    /**
     * 被邀请人ID
     */
    public long inviteeId;

    /**
     * 邀请人ID
     */
    public long inviterId;

    /**
     * 总次数
     */
    public int totalCount;

    /**
     * 邀请时间
     */
    public String inviteTime;

    /**
     * 取消时间
     */
    public String cancelTime;

    /**
     * 连麦状态
     * Default("临时"), Invite("邀请"), Accept("接受"), Decline("拒绝"), Cancel("取消"),  Mic("连麦中"), Finish("连麦结束");
     */
    public String micStatus;

    /**
     * 连麦开始时间
     */
    public String micStartTime;

    /**
     * 连麦结束时间
     * 拒绝/取消/主动退出 也算连麦结束了
     */
    public String micEndTime;

    /**
     * 直播间ID,给主播个人邀请使用
     */
    public long liveId;
    /**
     * 是否是主播端
     */
    public boolean anchorMicFlag;

    public String inviterToken;


    /**
     * 关闭连麦的用户ID
     */
    public long exitUserId;


    /**
     * Reads in exactly the order writeToParcel writes; inserting or moving a field on one side
     * only makes every later read take the wrong value.
     */
    protected MicLinkBean(Parcel in) {
        micNo = ParcelUtils.readFromParcel(in);
        roomId = ParcelUtils.readFromParcel(in);
        inviteeId = ParcelUtils.readLongFromParcel(in);
        inviterId = ParcelUtils.readLongFromParcel(in);
        totalCount = ParcelUtils.readIntFromParcel(in);
        inviteTime = ParcelUtils.readFromParcel(in);
        cancelTime = ParcelUtils.readFromParcel(in);
        micStatus = ParcelUtils.readFromParcel(in);
        micStartTime = ParcelUtils.readFromParcel(in);
        micEndTime = ParcelUtils.readFromParcel(in);
        liveId = ParcelUtils.readLongFromParcel(in);
        // Any non-zero byte counts as true; writeToParcel writes 1 for true and 0 for false.
        anchorMicFlag = in.readByte() != 0;
        inviterToken = ParcelUtils.readFromParcel(in);
        exitUserId = ParcelUtils.readLongFromParcel(in);
    }

    public static final Creator<MicLinkBean> CREATOR = new Creator<MicLinkBean>() {
        @Override
        public MicLinkBean createFromParcel(Parcel in) {
            return new MicLinkBean(in);
        }

        @Override
        public MicLinkBean[] newArray(int size) {
            return new MicLinkBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the layout the Parcel constructor reads: micNo first, exitUserId last,
     * with anchorMicFlag as a raw byte between liveId and inviterToken.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, micNo);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, totalCount);
        ParcelUtils.writeToParcel(dest, inviteTime);
        ParcelUtils.writeToParcel(dest, cancelTime);
        ParcelUtils.writeToParcel(dest, micStatus);
        ParcelUtils.writeToParcel(dest, micStartTime);
        ParcelUtils.writeToParcel(dest, micEndTime);
        ParcelUtils.writeToParcel(dest, liveId);
        dest.writeByte((byte) (anchorMicFlag ? 1 : 0));
        ParcelUtils.writeToParcel(dest, inviterToken);
        ParcelUtils.writeToParcel(dest, exitUserId);
    }
}
