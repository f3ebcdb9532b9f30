/*
 * Carries two users, a worn badge group and a member count. It parcels them with Parcel's own
 * writeParcelable and writeInt rather than ParcelUtils, and CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.AnchorUserGroup;

public class JoinFansMessage extends BaseMessage {
    public UserInfoBase toUser;
    /**
     * 穿戴在身上的徽章
     */
    public AnchorUserGroup anchorUserGroup;
    /**
     * memberNum sits between the two user parcelables and the badge group in the stream.
     */
    public int memberNum;
    public String type;

    /**
     * Reads in the write order toUser, fromUser, memberNum, anchorUserGroup. Each readParcelable
     * gets its type's class loader so it can resolve the class name that writeParcelable stored.
     */
    protected JoinFansMessage(Parcel in) {
        toUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        memberNum = in.readInt();
        anchorUserGroup = in.readParcelable(AnchorUserGroup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.toUser, flags);
        dest.writeParcelable(this.fromUser, flags);
        dest.writeInt(memberNum);
        dest.writeParcelable(anchorUserGroup, flags);
    }

    public static final Parcelable.Creator<JoinFansMessage> CREATOR = new Parcelable.Creator<JoinFansMessage>() {
        @Override
        public JoinFansMessage createFromParcel(Parcel in) {
            return new JoinFansMessage(in);
        }

        @Override
        public JoinFansMessage[] newArray(int size) {
            return new JoinFansMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
