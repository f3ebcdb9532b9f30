/*
 * Carries an audience snapshot: a user list, a second newer user list with its own count, the
 * audience count, and one user the field comment calls the VIP seat. All of it is copied through a
 * Parcel. The lists go first, then fromUser, the two counts and vipUser. The constructor and
 * writeToParcel share that order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

import java.util.List;

public class RoomListMessage extends BaseMessage {
    public int                      audienceNum;
    public List<RoomUserBean> userList;
    public RoomUserBean       vipUser; //贵宾席用户
    public int newAudienceNum;
    public List<RoomUserBean> newUserList;

    /**
     * Each list read names RoomUserBean as its element class so entries can be rebuilt. Every step
     * here mirrors writeToParcel in position.
     */
    protected RoomListMessage(Parcel in) {
        userList = ParcelUtils.readListFromParcel(in , RoomUserBean.class);
        newUserList = ParcelUtils.readListFromParcel(in , RoomUserBean.class);
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        // audienceNum is read before newAudienceNum. Both are ints, so swapping these two lines
        // would exchange the counts without any error.
        audienceNum =  ParcelUtils.readIntFromParcel(in);
        newAudienceNum =  ParcelUtils.readIntFromParcel(in);
        vipUser = ParcelUtils.readFromParcel(in , RoomUserBean.class);
    }

    public RoomListMessage() {
    }

    public static final Parcelable.Creator<RoomListMessage> CREATOR = new Parcelable.Creator<RoomListMessage>() {
        @Override
        public RoomListMessage createFromParcel(Parcel in) {
            return new RoomListMessage(in);
        }

        @Override
        public RoomListMessage[] newArray(int size) {
            return new RoomListMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userList);
        ParcelUtils.writeToParcel(dest, newUserList);
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, audienceNum);
        ParcelUtils.writeToParcel(dest, newAudienceNum);
        ParcelUtils.writeToParcel(dest, vipUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
