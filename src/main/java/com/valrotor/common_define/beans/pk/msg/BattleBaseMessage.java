/*
 * Generic battle message pairing a sender and a receiver with a BattleBaseBean, so it can carry
 * the shared battle fields across a Parcel. The constructor reads fromUser, toUser and battle in
 * the same order writeToParcel writes them.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 对战通用类
 */
public class BattleBaseMessage extends BaseMessage {

	public UserInfoBase toUser;// 被邀请人
	public BattleBaseBean battle;// 对战实体

	public UserInfoBase getToUser() {
		return toUser;
	}

	protected BattleBaseMessage(Parcel in) {
		fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
		toUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
		// The battle slot is read with BattleBaseBean.class, where the other messages in this
		// package pass their own bean class.
		battle = ParcelUtils.readFromParcel(in,BattleBaseBean.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the constructor; swapping the first two writes makes
		// fromUser and toUser trade places on the receiving side.
		ParcelUtils.writeToParcel(dest, fromUser);
		ParcelUtils.writeToParcel(dest, toUser);
		ParcelUtils.writeToParcel(dest, battle);
	}

	public static final Parcelable.Creator<BattleBaseMessage> CREATOR = new Parcelable.Creator<BattleBaseMessage>() {
		@Override
		public BattleBaseMessage createFromParcel(Parcel in) {
			return new BattleBaseMessage(in);
		}

		@Override
		public BattleBaseMessage[] newArray(int size) {
			return new BattleBaseMessage[size];
		}
	};
}
