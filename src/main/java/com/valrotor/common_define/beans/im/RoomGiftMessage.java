/*
 * Carries a room gift event across Android process or component boundaries by flattening it into a
 * Parcel, with every value going through the ParcelUtils helpers. The protected Parcel
 * constructor, reached through CREATOR, reads the fields in exactly the order writeToParcel writes
 * them. Strings, ints, the two user objects, the shape list and the anchor group all share one
 * sequential stream, so the two methods together define a single layout and must always be changed
 * together.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

import java.util.List;

public class RoomGiftMessage extends BaseMessage {
    public String roomId;
    public String giftSn;
    public String receiveCoins;// 收益金额
    public String anchorMoney;// 主播的映票
    public int giftNum;// 数量
    public String amount;// 金额
    public int rcAmount;// 融钻金额
    public String giftName;
    public boolean isHit;// 是否暴击礼物
    public int hitNum;// 暴击次数
    public int newHitNum;// 当次暴击次数
    public UserInfoBase toUser;
    public List<String> giftShape;// 紧急存在流水礼物中，购物车必须加,1手雷 2氢气球
    public int giftType;// 礼物的类型0:普通礼物，1神秘守护勋章礼物，2座驾召唤勋章礼物
    public boolean isForHost;// 是否是打赏主播的礼物
    public int giftStarLevel;// 1普通礼物 2中级礼物 3高级礼物 4终极礼物
    public String formatBlurAnchorImage;// 需要格式化成url，动效外框头像背景
    public String formatAnchorImage;// 需要格式化成url，动效外框头像

    public AnchorUserGroup anchorUserGroup;


    /**
     * Framework entry point: createFromParcel hands the stream to the protected constructor, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<RoomGiftMessage> CREATOR = new Parcelable.Creator<RoomGiftMessage>() {
         @Override
         public RoomGiftMessage createFromParcel(Parcel in) {
             return new RoomGiftMessage(in);
         }

         @Override
         public RoomGiftMessage[] newArray(int size) {
             return new RoomGiftMessage[size];
         }
     };

     /**
      * Each read consumes the next slot of the stream. Inserting, removing or reordering a line
      * here without the same change in writeToParcel shifts every later field, so an int could be
      * read from where giftName's string was written.
      */
     protected RoomGiftMessage(Parcel in) {
         roomId= ParcelUtils.readFromParcel(in);
         giftSn = ParcelUtils.readFromParcel(in);
         receiveCoins = ParcelUtils.readFromParcel(in);
         anchorMoney = ParcelUtils.readFromParcel(in);
         giftNum= ParcelUtils.readIntFromParcel(in);
         amount = ParcelUtils.readFromParcel(in);
         rcAmount= ParcelUtils.readIntFromParcel(in);
         giftName = ParcelUtils.readFromParcel(in);

         // The boolean travels as an int and any nonzero value reads as true, so the 1 written by
         // writeToParcel comes back true and 0 comes back false.
         if (ParcelUtils.readIntFromParcel(in) == 0)
             isHit = false;
         else
         isHit = true;
         hitNum = ParcelUtils.readIntFromParcel(in);
         newHitNum = ParcelUtils.readIntFromParcel(in);
         // The inherited fromUser sits between the hit counters and toUser, matching its position
         // in writeToParcel.
         fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
         toUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
         giftShape = ParcelUtils.readListFromParcel(in,String.class);

         giftType= ParcelUtils.readIntFromParcel(in);
         giftStarLevel= ParcelUtils.readIntFromParcel(in);
         formatBlurAnchorImage = ParcelUtils.readFromParcel(in);
         formatAnchorImage = ParcelUtils.readFromParcel(in);
         anchorUserGroup = ParcelUtils.readFromParcel(in,AnchorUserGroup.class);
     }

    /**
     * Leaves every field at its Java default (null, 0 or false) for callers that fill the public
     * fields directly.
     */
    public RoomGiftMessage() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,roomId);
        ParcelUtils.writeToParcel(dest,giftSn);
        ParcelUtils.writeToParcel(dest,receiveCoins);
        ParcelUtils.writeToParcel(dest,anchorMoney);
        ParcelUtils.writeToParcel(dest,giftNum);
        ParcelUtils.writeToParcel(dest,amount);
        ParcelUtils.writeToParcel(dest,rcAmount);
        ParcelUtils.writeToParcel(dest,giftName);
        // Encodes isHit as 1 or 0 so that the constructor's zero test can restore it.
        if (isHit)
            ParcelUtils.writeToParcel(dest,1);
        else
            ParcelUtils.writeToParcel(dest,0);
        ParcelUtils.writeToParcel(dest,hitNum);
        ParcelUtils.writeToParcel(dest,newHitNum);
        ParcelUtils.writeToParcel(dest,fromUser);
        ParcelUtils.writeToParcel(dest,toUser);
        ParcelUtils.writeToParcel(dest,giftShape);

        ParcelUtils.writeToParcel(dest,giftType);
        ParcelUtils.writeToParcel(dest,giftStarLevel);
        ParcelUtils.writeToParcel(dest,formatBlurAnchorImage);
        ParcelUtils.writeToParcel(dest,formatAnchorImage);
        // anchorUserGroup is the last slot in the layout, so any field appended after it must also
        // be read after it in the constructor.
        ParcelUtils.writeToParcel(dest,anchorUserGroup);
    }
}
