/*
 * Holds the extra data attached to a push message: type and jump codes, text, images, scheme, URL,
 * video fields, and arrival and click times. Gson fills the fields from the JSON names given by
 * SerializedName, and Parcelable lets the object be written to and rebuilt from a Parcel. Two
 * models are equal when their ids are equal, so the id alone identifies a message. writeToParcel
 * and the Parcel constructor must keep the same field order and types, because the parcel carries
 * no field names.
 */
package com.norvarel.framework.push.support.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能描述: 推送消息扩展信息
 */
public class PushExtraModel implements Parcelable {

    /**
     * Values compared with jpushType; PushMessageModel.canShow treats TYPE_REMOVE_PUSH (99) as a
     * message that must not be displayed.
     */
    public final static int TYPE_CONTENT = 100;
    public final static int TYPE_RED = 200;
    public final static int TYPE_COIN = 201;
    public final static int TYPE_REMOVE_PUSH = 99;
    
    /**
     * Stays 0 when the JSON omits it, a value that matches none of the TYPE_ constants.
     */
    @SerializedName("jpush_type")
    private int jpushType;   //消息类型

    @SerializedName("id")
    private String id;       //消息id

    @SerializedName("jpush_jump")
    private int jpushJump;   //跳转类型


    @SerializedName("desc")
    private String desc;
	
    @SerializedName("title")
    private String title;

    public String getPersonalExtend() {
        return personalExtend;
    }

    @SerializedName("jump_tag")
    private String jumpTag;		

    @SerializedName("show_image")
    private List<String> show_image;

    @SerializedName("personal_extend")
	private String personalExtend;

   /**
    * Like clickTime, this stays 0 when it is missing from the JSON and never set.
    */
   @SerializedName("arriveTime")
    private long arriveTime;    //消息到达时间

    @SerializedName("clickTime")
    private long clickTime;       //消息点击时间

    @SerializedName("ans")
    private int ans;

    @SerializedName("source_type")
    private String sourceType;

    /**
     * Only the id is set; every other field keeps its default of null or 0.
     */
    public PushExtraModel(String id) {
        this.id = id;
    }

    public PushExtraModel(String id, String desc, int jpushType) {
        this.desc = desc;
        this.id = id;
        this.jpushType = jpushType;
    }

    @SerializedName("schemes")
    private String schemes;      //透传的scheme

    /**
     * The public fields below can also be assigned directly, bypassing their setters.
     */
    @SerializedName("content_type")
    public int contentType;      //推送内容类型

    @SerializedName("url")
    public String url;

    @SerializedName("vt")
    public String videoType;        //视频类型

    @SerializedName("vv")
    public String videoValue;       //视频值

    @SerializedName("is_wemedia")
    public int isWemedia;           //是否是自媒体信息

    @SerializedName("platform")
    private int platform;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getJpushType() {
        return jpushType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getJpushJump() {
        return jpushJump;
    }

    public void setJpushJump(int jpushJump) {
        this.jpushJump = jpushJump;
    }

    public String getSchemes() {
        return schemes;
    }

    /**
     * Decided only by url: any non-empty url gives true, while null or "" gives false, whatever
     * contentType holds.
     */
    public boolean isNewVersionType() {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Compares only id, so two models with different text but the same id are equal; two null ids
     * also count as equal, and the exact class must match, so a subclass instance never equals a
     * plain PushExtraModel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PushExtraModel that = (PushExtraModel) o;
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: the same id gives the same hash, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public String getJumpTag() {
        return jumpTag;
    }

    public void setJumpTag(String jumpTag) {
        this.jumpTag = jumpTag;
    }

    public List<String> getShow_image() {
        return show_image;
    }

    public void setShow_image(List<String> show_image) {
        this.show_image = show_image;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public int getAns() {
        return ans;
    }

    public void setAns(int ans) {
        this.ans = ans;
    }

    public void setJpushType(int jpushType) {
        this.jpushType = jpushType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSchemes(String schemes) {
        this.schemes = schemes;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoValue() {
        return videoValue;
    }

    public void setVideoValue(String videoValue) {
        this.videoValue = videoValue;
    }

    public int getIsWemedia() {
        return isWemedia;
    }

    public void setIsWemedia(int isWemedia) {
        this.isWemedia = isWemedia;
    }

    public void setPersonalExtend(String personalExtend) {
        this.personalExtend = personalExtend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one; for
     * example sourceType is written sixth and read sixth, so moving or adding a field on one side
     * only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.jpushType);
        dest.writeString(this.id);
        dest.writeInt(this.jpushJump);
        dest.writeString(this.desc);
        dest.writeString(this.title);
        dest.writeString(this.sourceType);
        dest.writeString(this.schemes);
        dest.writeString(this.jumpTag);
        // A null list is written as null and read back as null by createStringArrayList.
        dest.writeStringList(this.show_image);
        dest.writeInt(this.contentType);
        dest.writeString(this.url);
        dest.writeString(this.videoType);
        dest.writeString(this.videoValue);
        dest.writeInt(this.ans);
        dest.writeInt(this.isWemedia);
        dest.writeString(this.personalExtend);
        dest.writeInt(this.platform);
        dest.writeLong(this.arriveTime);
        dest.writeLong(this.clickTime);
    }

    /**
     * Exact mirror of writeToParcel; each read must use the same type and position as its write.
     */
    protected PushExtraModel(Parcel in) {
        this.jpushType = in.readInt();
        this.id = in.readString();
        this.jpushJump = in.readInt();
        this.desc = in.readString();
        this.title = in.readString();
        this.sourceType = in.readString();
        this.schemes = in.readString();
        this.jumpTag = in.readString();
        this.show_image = in.createStringArrayList();
        this.contentType = in.readInt();
        this.url = in.readString();
        this.videoType = in.readString();
        this.videoValue = in.readString();
        this.ans = in.readInt();
        this.isWemedia = in.readInt();
        this.personalExtend = in.readString();
        this.platform = in.readInt();
        this.arriveTime = in.readLong();
        this.clickTime = in.readLong();
    }

    /**
     * Used by readParcelable, as in PushMessageModel, to rebuild instances through the protected
     * constructor.
     */
    public static final Creator<PushExtraModel> CREATOR = new Creator<PushExtraModel>() {
        @Override
        public PushExtraModel createFromParcel(Parcel source) {
            return new PushExtraModel(source);
        }

        @Override
        public PushExtraModel[] newArray(int size) {
            return new PushExtraModel[size];
        }
    };
}
