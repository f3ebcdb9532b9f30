/*
 * Carries the fields of a cancelled PK: battle number, model, inviter and invitee ids and a time
 * value, flattened into a Parcel and rebuilt from it. It implements Parcelable directly instead of
 * extending BattleBaseBean, yet writes the same five values in the same order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 取消PK
 */
public class BattleCancelBean implements Parcelable{

	public String battleNo;
	public String battleModel;
	public long inviterId;
	public long inviteeId;
	public long currTime;

	/**
	 * Reads two strings, then three longs, in the order writeToParcel writes them; a new field has
	 * to be added to both methods at the same position.
	 */
	protected BattleCancelBean(Parcel in) {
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
		// Must match the constructor's read order exactly, since the parcel holds no field names.
		ParcelUtils.writeToParcel(dest, battleNo);
		ParcelUtils.writeToParcel(dest, battleModel);
		ParcelUtils.writeToParcel(dest, inviterId);
		ParcelUtils.writeToParcel(dest, inviteeId);
		ParcelUtils.writeToParcel(dest, currTime);
	}

	public static final Creator<BattleCancelBean> CREATOR = new Creator<BattleCancelBean>() {
		@Override
		public BattleCancelBean createFromParcel(Parcel in) {
			return new BattleCancelBean(in);
		}

		@Override
		public BattleCancelBean[] newArray(int size) {
			return new BattleCancelBean[size];
		}
	};
}
