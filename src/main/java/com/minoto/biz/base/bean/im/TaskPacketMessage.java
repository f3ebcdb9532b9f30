/*
 * Parcels a task red-packet message made of five values: the sender inherited from BaseMessage,
 * the receiving user, the task packet details and two tip texts. writeToParcel and the Parcel
 * constructor walk these values in the same order. The two users and the task bean go through
 * ParcelUtils' typed read, so the right class is rebuilt. toString joins the tips with the task's
 * own text.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import com.minoto.biz.base.bean.PacketTaskBean;
import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class TaskPacketMessage extends BaseMessage {

    /**
     * 接收红包人的信息
     */
    public UserInfoBase toUser;

    /**
     * 任务红包信息
     */
    public PacketTaskBean packetTask;


    /**
     * 提示语气泡文案
     */
    public String oneTips;

    /**
     * 更多可领取提示
     */
    public String tips;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fromUser is the inherited sender field. It is written first, so the constructor must
        // also read it first.
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, packetTask);
        ParcelUtils.writeToParcel(dest, oneTips);
        ParcelUtils.writeToParcel(dest, tips);
    }

    protected TaskPacketMessage(Parcel in) {
        // The class argument tells ParcelUtils which Parcelable type to rebuild. Both the sender
        // and the receiver are read as UserInfoBase.
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.packetTask = ParcelUtils.readFromParcel(in, PacketTaskBean.class);
        this.oneTips= ParcelUtils.readFromParcel(in);
        this.tips= ParcelUtils.readFromParcel(in);
    }


    public static final Creator<TaskPacketMessage> CREATOR = new Creator<TaskPacketMessage>() {
        @Override
        public TaskPacketMessage createFromParcel(Parcel source) {
            return new TaskPacketMessage(source);
        }

        @Override
        public TaskPacketMessage[] newArray(int size) {
            return new TaskPacketMessage[size];
        }
    };

    public UserInfoBase getToUser() {
        return toUser;
    }

    @Override
    public String toString() {
        // A null tip shows as "null" through string concatenation, and a null packetTask adds
        // nothing. For example, oneTips "a", tips "b" and no task give "a, b".
        return oneTips + ", " + tips + (packetTask != null ? packetTask.toString() : "");
    }
}
