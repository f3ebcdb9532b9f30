/*
 * Wraps an accept-PK battle entity with the sending and receiving users so it can travel through a
 * Parcel; the constructor and writeToParcel handle the same three values, fromUser, toUser and
 * battle, in the same order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

/**
 * PK接受给被邀请人
 */
public class BattleAcceptMessage extends BaseMessage {

	public UserInfoBase toUser;// 被邀请人
	public BattleAcceptBean battle;// 对战实体

	public UserInfoBase getToUser() {
		return toUser;
	}

	protected BattleAcceptMessage(Parcel in) {
		// fromUser is inherited from BaseMessage; it is read first because writeToParcel writes it
		// first, and each read passes the class expected in that slot.
		fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
		toUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
		battle = ParcelUtils.readFromParcel(in,BattleAcceptBean.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order fromUser, toUser, battle must mirror the constructor's reads, or the two
		// users would come back swapped.
		ParcelUtils.writeToParcel(dest, fromUser);
		ParcelUtils.writeToParcel(dest, toUser);
		ParcelUtils.writeToParcel(dest, battle);
	}

	/**
	 * Android rebuilds instances through this static CREATOR, which hands the parcel to the
	 * protected constructor.
	 */
	public static final Parcelable.Creator<BattleAcceptMessage> CREATOR = new Parcelable.Creator<BattleAcceptMessage>() {
		@Override
		public BattleAcceptMessage createFromParcel(Parcel in) {
			return new BattleAcceptMessage(in);
		}

		@Override
		public BattleAcceptMessage[] newArray(int size) {
			return new BattleAcceptMessage[size];
		}
	};
}
