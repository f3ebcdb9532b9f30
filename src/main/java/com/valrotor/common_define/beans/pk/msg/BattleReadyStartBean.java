/*
 * Carries the ready-stage state of a battle: the five shared fields from BattleBaseBean followed
 * by both scores, the stage and the ready duration, flattened into a Parcel and rebuilt from it in
 * one fixed order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 对战准备
 */
public class BattleReadyStartBean extends BattleBaseBean{

	/**
	 * Scores are kept as strings, so any comparison or sum needs parsing first.
	 */
	public String inviterScore;// 主播1 PK积分
	public String inviteeScore;// 主播2 PK积分
	public String battleStage;// 战斗阶段
	public long readySecond;// 准备时长

	/**
	 * super(in) reads the five shared fields, then three strings and readySecond as a long; this
	 * is BattleFinishBean's layout without battleSecond and advanceReason.
	 */
	protected BattleReadyStartBean(Parcel in) {
		super(in);
		inviterScore =ParcelUtils.readFromParcel(in);
		inviteeScore =ParcelUtils.readFromParcel(in);
		battleStage =ParcelUtils.readFromParcel(in);
		readySecond = ParcelUtils.readLongFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Repeats the parent's five writes instead of calling super.writeToParcel, so a field
		// added to BattleBaseBean must be added here as well, at the same position.
		ParcelUtils.writeToParcel(dest, battleNo);
		ParcelUtils.writeToParcel(dest, battleModel);
		ParcelUtils.writeToParcel(dest, inviterId);
		ParcelUtils.writeToParcel(dest, inviteeId);
		ParcelUtils.writeToParcel(dest, currTime);
		ParcelUtils.writeToParcel(dest, inviterScore);
		ParcelUtils.writeToParcel(dest, inviteeScore);
		ParcelUtils.writeToParcel(dest, battleStage);
		ParcelUtils.writeToParcel(dest, readySecond);
	}

	public static final Parcelable.Creator<BattleReadyStartBean> CREATOR = new Parcelable.Creator<BattleReadyStartBean>() {
		@Override
		public BattleReadyStartBean createFromParcel(Parcel in) {
			return new BattleReadyStartBean(in);
		}

		@Override
		public BattleReadyStartBean[] newArray(int size) {
			return new BattleReadyStartBean[size];
		}
	};
}
