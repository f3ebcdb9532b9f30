/*
 * Parcels a stream status message made of an int code, a content text, an extension string and the
 * inherited sender. Getters and setters expose the three own fields. writeToParcel and the Parcel
 * constructor both use the order code, content, extension, fromUser.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomStreamInfoMessage extends BaseMessage {
    int code;
    String content;
    String extension;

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

    /**
     * Reads the int code first, then the two strings, then the sender. Content and extension are
     * both strings, so swapping them on one side alone goes unnoticed at read time and exchanges
     * their values.
     */
    protected RoomStreamInfoMessage(Parcel in) {
        code = ParcelUtils.readIntFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        extension = ParcelUtils.readFromParcel(in);
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
    }

    /**
     * Leaves the fields at their defaults: code 0, content and extension null.
     */
    public RoomStreamInfoMessage() {

    }

    // The arguments are not stored
    public RoomStreamInfoMessage(String content, int code, int i, String statusExtension) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int is written first because the constructor calls readIntFromParcel before any string
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, code);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extension);
        ParcelUtils.writeToParcel(dest, fromUser);
    }
}
