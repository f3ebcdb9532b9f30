/*
 * Holds a code, a content string and an extension string plus the sender, with a getter and setter
 * for each of the three. writeToParcel and the Parcel constructor both use the order code,
 * content, extension, fromUser.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomStreamInfoMessage extends BaseMessage {
    /**
     * These fields are package-private, so code outside the package goes through the getters and
     * setters.
     */
    int    code;
    String content;
    String extension;

    /**
     * The int comes first, then the two strings, then fromUser. Both string reads have the same
     * type, so only the matching order keeps content and extension from trading places.
     */
    protected RoomStreamInfoMessage(Parcel in) {
        code =  ParcelUtils.readIntFromParcel(in);
        content =  ParcelUtils.readFromParcel(in);
        extension =  ParcelUtils.readFromParcel(in);
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
    }

    public RoomStreamInfoMessage(String streamId, int streamCtrl, int status, String extension) {
    }

    /**
     * Fields start at their defaults: code 0 and both strings null.
     */
    public RoomStreamInfoMessage() {
    }

    public static final Parcelable.Creator<RoomStreamInfoMessage> CREATOR = new Parcelable.Creator<RoomStreamInfoMessage>() {
        @Override
        public RoomStreamInfoMessage createFromParcel(Parcel in) {
            return new RoomStreamInfoMessage(in);
        }

        @Override
        public RoomStreamInfoMessage[] newArray(int size) {
            return new RoomStreamInfoMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, code);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extension);
        ParcelUtils.writeToParcel(dest, fromUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
