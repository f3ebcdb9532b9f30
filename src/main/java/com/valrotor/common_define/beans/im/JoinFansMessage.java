/*
 * Carries a target user, the sender, a member count and an anchor group through an Android Parcel,
 * using readParcelable and writeParcelable directly. Reads follow the write order: toUser,
 * fromUser, memberNum, anchorUserGroup.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;

public class JoinFansMessage extends BaseMessage {

  public  AnchorUserGroup anchorUserGroup;
  public String type;
  public UserInfoBase toUser;
  public int memberNum;

    protected JoinFansMessage(Parcel in) {
        // readParcelable needs a class loader to locate the concrete class that was written, and
        // UserInfoBase's loader is used for both users.
        toUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        memberNum = in.readInt();
        anchorUserGroup = in.readParcelable(AnchorUserGroup.class.getClassLoader());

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to each nested writeParcelable, so the inner objects are written in
        // the same mode.
        dest.writeParcelable(toUser, flags);
        dest.writeParcelable(fromUser, flags);
        dest.writeInt(memberNum);
        dest.writeParcelable(anchorUserGroup, flags);

    }
}
