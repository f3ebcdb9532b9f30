/*
 * Carries a ranking list and one anchor ranking record, parceled in that order. The list sits in a
 * private field reached through getRankingList and setRankingList, while anchorRanking is public.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.RankingListBean;

import io.rong.common.ParcelUtils;

import java.util.List;

public class RoomRankListMessage extends BaseMessage {
   /**
    * Has no SerializedName, so its JSON key follows Gson's field naming rather than the accessor
    * name rankingList.
    */
   private List<RankingListBean> newRankingList; //主播排名

    public AnchorRankingBean anchorRanking; //主播名次信息

    public List<RankingListBean> getRankingList() {
        return newRankingList;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getRankingList.
     */
    public void setRankingList(List<RankingListBean> rankingList) {
        this.newRankingList = rankingList;
    }

    /**
     * Reads the list before anchorRanking, the same order writeToParcel uses.
     */
    protected RoomRankListMessage(Parcel in) {
        newRankingList = ParcelUtils.readListFromParcel(in , RankingListBean.class);
        anchorRanking = ParcelUtils.readFromParcel(in , AnchorRankingBean.class);
    }

    public static final Parcelable.Creator<RoomRankListMessage> CREATOR = new Parcelable.Creator<RoomRankListMessage>() {
        @Override
        public RoomRankListMessage createFromParcel(Parcel in) {
            return new RoomRankListMessage(in);
        }

        @Override
        public RoomRankListMessage[] newArray(int size) {
            return new RoomRankListMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, newRankingList);
        ParcelUtils.writeToParcel(dest, anchorRanking);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
