/*
 * Carries the result of a penalty subject choice as an IM message: the sending user, the receiving
 * user and the chosen subject data. The fields go through ParcelUtils in a fixed order, fromUser,
 * then toUser, then battle. The inherited fromUser is written and read here as well.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.pk.msg.BattleSubjectChoiceBean;

import io.rong.common.ParcelUtils;

/**
 * 惩罚题选取结果
 */
public class BattleChoosePenaltyMessage extends BaseMessage {
    public BattleSubjectChoiceBean battle;
    public UserInfoBase toUser;

    /**
     * fromUser is inherited from BaseMessage but is restored here, first, so the read order
     * matches writeToParcel exactly.
     */
    protected BattleChoosePenaltyMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleSubjectChoiceBean.class);
    }

    public static final Creator<BattleChoosePenaltyMessage> CREATOR = new Creator<BattleChoosePenaltyMessage>() {
        @Override
        public BattleChoosePenaltyMessage createFromParcel(Parcel in) {
            return new BattleChoosePenaltyMessage(in);
        }

        @Override
        public BattleChoosePenaltyMessage[] newArray(int size) {
            return new BattleChoosePenaltyMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fromUser, toUser, battle must match the constructor's read order.
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, battle);
    }

    public UserInfoBase getToUser() {
        return toUser;
    }
}
