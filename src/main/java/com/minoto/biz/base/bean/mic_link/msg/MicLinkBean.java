/*
 * Holds the state of one mic-link session and is carried inside chat messages as a Parcelable.
 * writeToParcel and the Parcel constructor move all fifteen fields in one matching order, which is
 * not the declaration order. CREATOR calls the protected constructor to rebuild the object.
 * ParcelUtils handles the strings and numbers, while anchorMicFlag is written directly as one
 * byte.
 */
package com.minoto.biz.base.bean.mic_link.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * 描述: 连麦聊天消息
 */

public class MicLinkBean implements Parcelable {

    /**
     * 请求标识
     */
    public String micNo;
    /**
     *被邀请者在直播间的身份
     */
    public long inviteeId;
    /**
     * 房间号
     */
    public String roomId;
    /**
     * 邀请者在直播间的身份
     */
    public long inviterId;
    /**
     * 累计连麦秒数
     */
    public int totalCount;
    /**
     * 邀请时间 yyyy-MM-dd HH:mm:ss
     */
    public String inviteTime;
    /**
     * 取消时间 yyyy-MM-dd HH:mm:ss
     */
    public String cancelTime;
    /**
     * 连麦状态
     * 10=连麦申请中
     * 11=同意连麦申请
     * 12=拒绝连麦申请
     * 13=取消连麦申请
     * 20=邀请连麦申请中
     * 21=同意邀请连麦申请
     * 22=拒绝邀请连麦申请
     * 23=取消邀请连麦申请
     * 24=邀请连麦挂断
     * 25=直播中主动连麦
     * 26=受邀者切换网络断开
     * 27=系统自动挂断
     * 28=邀请连麦失败
     * 30=连麦请求已过期
     * 31=观众连麦挂断
     * 32=主播连麦挂断
     * 33=权限验证失败
     */
    public String micStatus;
    /**
     * 连麦开始时间
     */
    public String micStartTime;
    /**
     * 连麦结束时间
     */
    public String micEndTime;
    /**
     * 直播间标识
     */
    public long liveId;
    /**
     * 主播连麦
     */
    public boolean anchorMicFlag;
    /**
     * 邀请者直播间rtmtoken
     */
    public String inviterToken;
    /**
     * 被挂断用户ID
     */
    public long exitUserId;
    /**
     * 1是ks,2是baiLian
     */
    public long rtcType;


    /**
     * Reads fields in the exact order writeToParcel writes them, with micNo and roomId first and
     * then the two ids. A new field must be appended at the same position in both methods.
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
        // Mirrors the raw byte written for anchorMicFlag: any non-zero byte becomes true, so 1
        // reads back as true and 0 as false.
        anchorMicFlag = in.readByte() != 0;
        inviterToken = ParcelUtils.readFromParcel(in);
        exitUserId = ParcelUtils.readLongFromParcel(in);
        rtcType = ParcelUtils.readLongFromParcel(in);
    }

    /**
     * Lets Android rebuild single instances and arrays of this type when they are read from a
     * Parcel or from a containing Parcelable.
     */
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

    /**
     * Public no-arg constructor for creating an empty bean outside Parcel reading, since the
     * Parcel constructor is protected.
     */
    public MicLinkBean() {

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
        // Written as a raw byte rather than through ParcelUtils, so the constructor must read it
        // with in.readByte at this same position.
        dest.writeByte((byte) (anchorMicFlag ? 1 : 0));
        ParcelUtils.writeToParcel(dest, inviterToken);
        ParcelUtils.writeToParcel(dest, exitUserId);
        ParcelUtils.writeToParcel(dest, rtcType);
    }

}
