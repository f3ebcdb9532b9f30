/*
 * Holds the five fields shared by the PK battle entities: battle number, model, inviter and
 * invitee ids and a time value, written to and read from a Parcel in that exact order.
 * BattleAcceptBean, BattleFinishBean and BattleReadyStartBean extend it and read these fields
 * through its constructor before their own.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * PK基础类
 */
public class BattleBaseBean implements Parcelable {

	public String battleNo;
	public String battleModel;
	public long inviterId;
	public long inviteeId;
	public long currTime;

	/**
	 * Subclasses call this first, so it must consume exactly these five values, or their extra
	 * fields would be read from the wrong position.
	 */
	protected BattleBaseBean(Parcel in) {
		battleNo = ParcelUtils.readFromParcel(in);
		battleModel = ParcelUtils.readFromParcel(in);
		inviterId = ParcelUtils.readLongFromParcel(in);
		inviteeId = ParcelUtils.readLongFromParcel(in);
		currTime = ParcelUtils.readLongFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The two strings go before the three longs, matching the reads above; subclasses repeat
		// these five writes in their own writeToParcel instead of calling this one.
		ParcelUtils.writeToParcel(dest, battleNo);
		ParcelUtils.writeToParcel(dest, battleModel);
		ParcelUtils.writeToParcel(dest, inviterId);
		ParcelUtils.writeToParcel(dest, inviteeId);
		ParcelUtils.writeToParcel(dest, currTime);
	}

	public static final Creator<BattleBaseBean> CREATOR = new Creator<BattleBaseBean>() {
		@Override
		public BattleBaseBean createFromParcel(Parcel in) {
			return new BattleBaseBean(in);
		}

		@Override
		public BattleBaseBean[] newArray(int size) {
			return new BattleBaseBean[size];
		}
	};
}
