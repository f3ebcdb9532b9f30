/*
 * Carries the result of a finished battle: the five shared fields from BattleBaseBean followed by
 * both scores, the stage, the battle duration and an advance reason, flattened into a Parcel and
 * rebuilt from it.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 对战完成
 */
public class BattleFinishBean extends BattleBaseBean{

	/**
	 * Scores are held as strings, not numbers, so any arithmetic on them needs parsing first.
	 */
	public String inviterScore;// 主播1 PK积分
	public String inviteeScore;// 主播2 PK积分
	public String battleStage;// 战斗阶段
	public long battleSecond;// 战斗时长
	public String advanceReason;

	/**
	 * After super(in) consumes the five shared fields, reads three strings, one long and a final
	 * string; battleSecond sits between battleStage and advanceReason and must stay there in both
	 * methods.
	 */
	protected BattleFinishBean(Parcel in) {
		super(in);
		inviterScore =ParcelUtils.readFromParcel(in);
		inviteeScore =ParcelUtils.readFromParcel(in);
		battleStage =ParcelUtils.readFromParcel(in);
		battleSecond = ParcelUtils.readLongFromParcel(in);
		advanceReason =ParcelUtils.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Repeats the parent's five writes rather than calling super.writeToParcel, so a field
		// added to BattleBaseBean must be added here too, at the same position.
		ParcelUtils.writeToParcel(dest, battleNo);
		ParcelUtils.writeToParcel(dest, battleModel);
		ParcelUtils.writeToParcel(dest, inviterId);
		ParcelUtils.writeToParcel(dest, inviteeId);
		ParcelUtils.writeToParcel(dest, currTime);
		ParcelUtils.writeToParcel(dest, inviterScore);
		ParcelUtils.writeToParcel(dest, inviteeScore);
		ParcelUtils.writeToParcel(dest, battleStage);
		ParcelUtils.writeToParcel(dest, battleSecond);
		ParcelUtils.writeToParcel(dest, advanceReason);
	}

	public static final Parcelable.Creator<BattleFinishBean> CREATOR = new Parcelable.Creator<BattleFinishBean>() {
		@Override
		public BattleFinishBean createFromParcel(Parcel in) {
			return new BattleFinishBean(in);
		}

		@Override
		public BattleFinishBean[] newArray(int size) {
			return new BattleFinishBean[size];
		}
	};
}
