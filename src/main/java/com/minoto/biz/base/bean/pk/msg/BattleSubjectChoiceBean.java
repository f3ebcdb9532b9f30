/*
 * Describes a subject-choice round: the battle number, a list of room ids, the winning guard's id,
 * nickname and avatar, and the list of choice items. The six fields are read and written in
 * matching order. The options nest BattleSubjectChoiceItemBean, which parcels each item with its
 * own Creator.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.List;

public class BattleSubjectChoiceBean implements Parcelable {

    public String battleNo;

    public List<String> roomIds;//贡献榜战队主播房间号

    /**
     * A boxed Long, so it can hold null, unlike the primitive long ids in BattleStartBean.
     */
    public Long victoryGuardId;        //获胜的助力天使id

    public String victoryGuardNickName;        //获胜的助力天使昵称

    public String victoryGuardAvatar;        //获胜的助力天使头像

    public List<BattleSubjectChoiceItemBean> battleSubjects;//战斗题目选项

    protected BattleSubjectChoiceBean(Parcel in) {
        battleNo = ParcelUtils.readFromParcel(in);
        // The room ids are rebuilt as a String list. Reading the list with a different element
        // class would misread the stream.
        roomIds = ParcelUtils.readListFromParcel(in, String.class);
        victoryGuardId = ParcelUtils.readLongFromParcel(in);
        victoryGuardNickName = ParcelUtils.readFromParcel(in);
        victoryGuardAvatar = ParcelUtils.readFromParcel(in);
        // The options are restored with the item class token and must come last, because
        // writeToParcel writes them last.
        battleSubjects = ParcelUtils.readListFromParcel(in, BattleSubjectChoiceItemBean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, roomIds);
        ParcelUtils.writeToParcel(dest, victoryGuardId);
        ParcelUtils.writeToParcel(dest, victoryGuardNickName);
        ParcelUtils.writeToParcel(dest, victoryGuardAvatar);
        ParcelUtils.writeToParcel(dest, battleSubjects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BattleSubjectChoiceBean> CREATOR = new Creator<BattleSubjectChoiceBean>() {
        @Override
        public BattleSubjectChoiceBean createFromParcel(Parcel in) {
            return new BattleSubjectChoiceBean(in);
        }

        @Override
        public BattleSubjectChoiceBean[] newArray(int size) {
            return new BattleSubjectChoiceBean[size];
        }
    };
}
