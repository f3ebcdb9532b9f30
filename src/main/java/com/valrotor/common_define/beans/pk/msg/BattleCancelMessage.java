/*
 * Message for a cancelled PK, bundling the sending user, the receiving user and a BattleCancelBean
 * into one Parcelable. Its constructor and writeToParcel go through the same three slots in the
 * same order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 取消PK
 */
public class BattleCancelMessage extends BaseMessage {

	public UserInfoBase toUser;// 被邀请人
	public BattleCancelBean battle;// 对战实体

	public UserInfoBase getToUser() {
		return toUser;
	}

	protected BattleCancelMessage(Parcel in) {
		// fromUser is declared in BaseMessage; reading it here ties this class's parcel layout to
		// the write order below.
		fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
		toUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
		battle = ParcelUtils.readFromParcel(in,BattleCancelBean.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing toUser before fromUser, or battle earlier, would hand the constructor the wrong
		// object for each slot.
		ParcelUtils.writeToParcel(dest, fromUser);
		ParcelUtils.writeToParcel(dest, toUser);
		ParcelUtils.writeToParcel(dest, battle);
	}

	public static final Parcelable.Creator<BattleCancelMessage> CREATOR = new Parcelable.Creator<BattleCancelMessage>() {
		@Override
		public BattleCancelMessage createFromParcel(Parcel in) {
			return new BattleCancelMessage(in);
		}

		@Override
		public BattleCancelMessage[] newArray(int size) {
			return new BattleCancelMessage[size];
		}
	};
}
