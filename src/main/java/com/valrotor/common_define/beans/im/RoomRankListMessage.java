/*
 * Parcels a room ranking update made of a single list of ranking entries, read through ParcelUtils
 * with the entry class and written with the matching helper. The getter returns the stored list
 * reference and the setter stores the caller's reference, so callers share the same list object.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.RankingListBean;
import com.valrotor.common_define.utility.ParcelUtils;

import java.util.List;

public class RoomRankListMessage extends BaseMessage {
     private List<RankingListBean> rankingList;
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

     /**
      * The list is the only slot in the stream, so this reader and writeToParcel stay aligned as
      * long as both handle only rankingList.
      */
     protected RoomRankListMessage(Parcel in) {
         rankingList = ParcelUtils.readListFromParcel(in,RankingListBean.class);

     }

    public List<RankingListBean> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankingListBean> rankingList) {
        this.rankingList = rankingList;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,rankingList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
