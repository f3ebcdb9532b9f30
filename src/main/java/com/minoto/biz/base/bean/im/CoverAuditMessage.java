/*
 * Carries the text and image of a cover audit notice as three strings, title, subTitle and
 * anchorImage, and serializes them for Android parcels. writeToParcel and the Parcel constructor
 * walk the fields in the same order, and CREATOR sends unparceling to that constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class CoverAuditMessage extends BaseMessage {
    private String title;
    private String subTitle;
    private String anchorImage;

    /**
     * Reads title, subTitle and anchorImage in exactly the order writeToParcel writes them. All
     * three are strings, so a mismatch in order would raise no error but would quietly move text
     * from one field into another.
     */
    public CoverAuditMessage(Parcel in) {
        title = ParcelUtils.readFromParcel(in);
        subTitle = ParcelUtils.readFromParcel(in);
        anchorImage = ParcelUtils.readFromParcel(in);
    }
    public CoverAuditMessage(){}


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, subTitle);
        ParcelUtils.writeToParcel(dest, anchorImage);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CoverAuditMessage> CREATOR = new Parcelable.Creator<CoverAuditMessage>() {
        @Override
        public CoverAuditMessage createFromParcel(Parcel in) {
            return new CoverAuditMessage(in);
        }

        @Override
        public CoverAuditMessage[] newArray(int size) {
            return new CoverAuditMessage[size];
        }
    };
}
