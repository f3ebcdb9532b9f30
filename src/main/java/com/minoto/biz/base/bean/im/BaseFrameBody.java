/*
 * Generic envelope around one Parcelable payload, tagged with an action string, a source code, a
 * time and server-side room, message and user ids. On write, the payload's class name is stored
 * just before the payload itself. On read, classLoaderOf first resolves that name to a class
 * loader, which is then passed to readParcelable, so payloads of different types can be restored.
 * The field order in writeToParcel and in the Parcel constructor must stay identical.
 */
package com.minoto.biz.base.bean.im;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class BaseFrameBody<T extends Parcelable> implements Parcelable {

    public static final int FROM_SRC_SVR = 1;  // 服务器下发消息.
    public static final int FROM_SRC_ME = 2;  // 自己发的消息.
    public static final int FROM_SRC_HISTORY = 3; // 历史消息
    public static final int FROM_SRC_ADVOCACY = 4;
    public static final int FROM_SRC_TASK = 5;
    public static final int FROM_SRC_FANS = 6; // 粉丝荣誉消息提醒
    public static final int FROM_SRC_CHAT_SENCE = 7; // 聊天室场景消息
    public static final int FROM_SRC_RED_REWARD = 8;


    private String action;
    private T data;

    /**
     * Defaults to FROM_SRC_SVR, so a frame built in code counts as server-sent until a caller
     * changes it.
     */
    public int formSource = FROM_SRC_SVR;  // 默认服务器.

    public long time = 0;

    // 服务器返回的message
    public String roomId;
    public String messageId;
    public String uid;

    public long receivedTime;  // 接受到消息的时间时间. 一组消息中第一个消息的接受时间

    public BaseFrameBody() {
    }

    protected BaseFrameBody(Parcel in) {
        this.action = in.readString();
        // the payload's class name is written ahead of it so its class loader can be used
        this.data = in.readParcelable(classLoaderOf(in.readString()));
        this.formSource = in.readInt();
        this.time = in.readLong();
        this.roomId = in.readString();
        this.messageId = in.readString();
        this.uid = in.readString();
        this.receivedTime = in.readLong();
    }

    public BaseFrameBody(String action, T data) {
        this.action = action;
        this.data = data;
    }

    /**
     * A null name, which is written when data is null, falls back to this class's loader.
     * Otherwise the class is looked up without running its static initializers, and an unknown
     * name becomes a BadParcelableException.
     */
    private static ClassLoader classLoaderOf(String className) {
        if (className == null) {
            return BaseFrameBody.class.getClassLoader();
        }
        try {
            return Class.forName(className, false, BaseFrameBody.class.getClassLoader()).getClassLoader();
        } catch (ClassNotFoundException e) {
            throw new BadParcelableException(e);
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        // For example, an AccomplishMessage payload writes its full class name here and then its
        // own fields. A null payload writes a null name and then a null parcelable.
        dest.writeString(data == null ? null : data.getClass().getName());
        dest.writeParcelable(data, flags);
        dest.writeInt(this.formSource);
        dest.writeLong(this.time);
        dest.writeString(this.roomId);
        dest.writeString(this.messageId);
        dest.writeString(this.uid);
        dest.writeLong(this.receivedTime);
    }

    public static final Creator<BaseFrameBody> CREATOR = new Creator<BaseFrameBody>() {
        @Override
        public BaseFrameBody createFromParcel(Parcel source) {
            return new BaseFrameBody(source);
        }

        @Override
        public BaseFrameBody[] newArray(int size) {
            return new BaseFrameBody[size];
        }
    };
}
