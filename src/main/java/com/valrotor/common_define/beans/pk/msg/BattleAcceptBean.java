/*
 * Carries the data of an accepted PK: the five shared battle fields read by the parent
 * constructor, followed by a mic number and the inviter's token, all flattened into and rebuilt
 * from an Android Parcel in one fixed order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * PK接受
 */
public class BattleAcceptBean extends BattleBaseBean{

	public String micNo;// 麦位号
	public String inviterToken;// 主播1 聊天室token

	/**
	 * super(in) consumes the parent's five fields first, so micNo and inviterToken must sit after
	 * them in the parcel.
	 */
	protected BattleAcceptBean(Parcel in) {
		super(in);
		micNo =ParcelUtils.readFromParcel(in);
		inviterToken =ParcelUtils.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the parent's fields itself, in BattleBaseBean's order, then the two extra
		// strings; a reordered or dropped line would shift every later read in the constructor.
		ParcelUtils.writeToParcel(dest, battleNo);
		ParcelUtils.writeToParcel(dest, battleModel);
		ParcelUtils.writeToParcel(dest, inviterId);
		ParcelUtils.writeToParcel(dest, inviteeId);
		ParcelUtils.writeToParcel(dest, currTime);
		ParcelUtils.writeToParcel(dest, micNo);
		ParcelUtils.writeToParcel(dest, inviterToken);
	}

	public static final Parcelable.Creator<BattleAcceptBean> CREATOR = new Parcelable.Creator<BattleAcceptBean>() {
		@Override
		public BattleAcceptBean createFromParcel(Parcel in) {
			return new BattleAcceptBean(in);
		}

		@Override
		public BattleAcceptBean[] newArray(int size) {
			return new BattleAcceptBean[size];
		}
	};
}
