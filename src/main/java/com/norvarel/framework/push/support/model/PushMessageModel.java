/*
 * A push message as parsed by Gson, holding a title, description, id, image and an optional
 * PushExtraModel, and able to pass through a Parcel. The title and description getters stand in
 * for each other when one is empty. isEmpty rejects a message that lacks an id or both texts.
 * canShow hides a message whose extra marks it for removal.
 */
package com.norvarel.framework.push.support.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PushMessageModel implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;


    @SerializedName("id")
    private String id;      //消息id

    @SerializedName("image")
    private String image;

    @SerializedName("extra")
    private PushExtraModel extra; //消息扩展信息

    public String getTitle() {
        // Copies desc into the title field when the title is empty, so the fallback persists: with
        // title "" and desc "Hi", getTitle and any later parcel both carry "Hi".
        if (TextUtils.isEmpty(title)) {
            title = desc;
        }

        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getDesc() {
        // The same fallback in the other direction; when both are empty, each getter returns what
        // the other field holds, which may be null or "".
        if (TextUtils.isEmpty(desc)) {
            desc = title;
        }
        return desc;
    }

    public boolean canShow() {
        // A message without extra is always shown; with an extra, only jpushType 99
        // (TYPE_REMOVE_PUSH) hides it.
        if (extra == null) {
            return true;
        }

        return !(extra.getJpushType() == PushExtraModel.TYPE_REMOVE_PUSH); // 哪些类型的消息不再显示
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PushExtraModel getExtra() {
        return extra;
    }

    public void setExtra(PushExtraModel extra) {
        this.extra = extra;
    }

    /**
     * Reads the fields directly, not through the getters, so one non-empty text out of title and
     * desc is enough for the message to count as not empty.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(id)) {
            return true;
        }

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            return true;
        }

        return false;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PushMessageModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.id);
        dest.writeString(this.image);
        // Writes the nested extra together with its class name, or a null marker when extra is
        // null; the constructor's readParcelable uses PushExtraModel's class loader to find its
        // CREATOR.
        dest.writeParcelable(this.extra, flags);
    }

    protected PushMessageModel(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.id = in.readString();
        this.image = in.readString();
        this.extra = in.readParcelable(PushExtraModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushMessageModel> CREATOR = new Parcelable.Creator<PushMessageModel>() {
        @Override
        public PushMessageModel createFromParcel(Parcel source) {
            return new PushMessageModel(source);
        }

        @Override
        public PushMessageModel[] newArray(int size) {
            return new PushMessageModel[size];
        }
    };
}
