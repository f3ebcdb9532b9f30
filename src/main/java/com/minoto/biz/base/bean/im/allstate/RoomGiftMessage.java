/*
 * Carries a gift message as a broadcast, with the base values first and then a long run of gift,
 * reward, rocket, chat and gift-box values in its parcel form. writeToParcel and the Parcel
 * constructor list the same values in the same order, each slot read with the matching type, so a
 * new field must be added to both at the same position. Booleans travel as ints, except
 * isLuckyUser, which is written as a single byte. Several fields are outside the parcel form and
 * come back as defaults, which fixes what isAngelType and isGraffiti return on a rebuilt copy.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.FunctionCardLotteryResult;
import com.minoto.biz.base.bean.GiftBoxDetail;
import com.minoto.biz.base.bean.GraffitiInfo;
import com.minoto.biz.base.bean.PreciousInfoBean;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.UserFeature;
import com.minoto.biz.base.bean.gift.GiftRewardBean;
import com.minoto.biz.base.bean.im.UserMedalBean;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.utils.GiftHelper;

import io.rong.common.ParcelUtils;

import java.util.List;

/**
 * 礼物
 */
public class RoomGiftMessage extends BaseAllStateMessage{


    /**广播原始房间号*/
    public String roomId;
    /**礼物编号 */
    public String giftSn;
    /** 礼物数量 */
    public int giftNum;
    /*** 总价值 */
    public String amount;
    /** 礼物名称 */
    public String giftName;

    /** 荧光B币数量 */
    public int rcAmount;
    /** 是否是中奖消息 true-中奖 false-没中奖 */
    public boolean isHit;
    /** 当前倍数 */
    public int newHitNum;
    public int giftType;
    /**礼物星级*/
    public int giftStarLevel;

    /**主播收到的星币数*/
    public String receiveCoins;
    /**
     * 分成实际到账星币
     */
    public String anchorMoney;
    /**
     * 派发主播用户id对应到帐星币数
     */
    public String anotherAnchorMoney;
    /** 中奖奖项名称 */
    public String awardName;
    /** 礼物图片 */
    public List<String> giftShape;
    /** 主播头像 */
    public String formatAnchorImage;
    public String tailIcoin;

    /**
     * 全局红包
     */
    public RewardPacket rewardPacket;
    /**
     * Parceled right after rewardPacket, with the same RewardPacket class.
     */
    public RewardPacket rewardPacketV2;

    public AnchorUserGroup anchorUserGroup;
    /**
     * 获取星光道具特权id
     */
    public int planType;



    /**
     *  荣耀火箭最大可送数量
     */
    public int rocketLimtNum;

    /**
     * 当日已送出数量
     */
    public int rocketCurrentNum;

    public PreciousInfoBean preciousVo;
    /**
     *  荣耀火箭金币数量
     */
    public int goldNum;
    /**
     * 是否是火箭礼物类型
     */
    public int isRocketGiftType;
    /**
     * 快捷聊天
     */
    public String quickChatMessage;
    /**
     * 聊天类型
     */
    public int chatType;
    /**
     * 聊天内容来源
     */
    public String sourceText;
//-----------------------------礼盒信息----------------

    /**
     *  是否为礼盒 1是0不是
     */
    public int isGiftBoxOpen;
    /**
     *  是否弹窗提示 1是0不是
     */
    public int isOpenTips;
    /**
     * 礼盒内礼物名称
     */
    public String giftBoxGiftName;
    /**
     *   礼盒内礼物编号
     */
    public String giftBoxGiftSn;
    /**
     *  礼盒内礼物数量
     */
    public int giftBoxGiftNum;
    /**
     * 礼盒内礼物图片
     */
    public String giftBoxGiftIcon;
    /**
     *  动画地址
     */
    public String giftBoxZipUrl;
    /**
     *  礼盒内礼物类型
     */
    public int giftBoxType;
    /**
     *礼盒详情
     */
    public List<GiftBoxDetail> giftBoxDetail;

    /**
     * Private, with no setter in this class, and read through isGraffiti(); not parceled, so a
     * rebuilt copy holds 0.
     */
    private int isGraffitiGift;//是否是涂鸦礼物 1=是 0=否

    /**
     * graffitiList, canvasHeight and canvasWidth are not parceled; a rebuilt copy holds null, 0
     * and 0.
     */
    public List<GraffitiInfo> graffitiList;

    public int canvasHeight;

    public int canvasWidth;

    /**
     * The -1 initializer runs in every constructor, including the Parcel one, and contentType is
     * not parceled, so a rebuilt copy has -1 and isAngelType() returns false.
     */
    public int contentType = -1;  //1:天使雨

    /**
     * isSocialGift, functionCardLotteryResult and userTagImage are not parceled; a rebuilt copy
     * holds false, null and null.
     */
    public boolean isSocialGift;

    public FunctionCardLotteryResult functionCardLotteryResult;//功能卡抽奖结果

    public String socialIcon;//人人推动图标

    public String userTagImage;

    /**
     * Parceled as a list of GiftRewardBean after userFeature, and the input to getRewardType.
     */
    public List<GiftRewardBean> rewardLists;  //奖金池数据

    private int rewardType;

    /**
     * Computes the value on each call by passing rewardLists to GiftHelper; the private rewardType
     * field is not consulted.
     */
    public int getRewardType(){
        return GiftHelper.getInstance().getRewardType(rewardLists);
    }

    /**
     * Private, exposed by isLuckyUser(), and carried in the parcel as a byte: 1 for true, 0 for
     * false.
     */
    private boolean isLuckyUser;//是否吉星，true吉星，false普通玩家。

    /**
     * Written as 1 or 0 and read back as true for any nonzero int.
     */
    public boolean hasWelcomeFlag;//财富勋章拥有权益：false=无，true=有

    public UserMedalBean userMedalV2;

    public UserFeature userFeature;  //功能卡对象

    /**
     * Last slot in the parcel form.
     */
    public String sendGiftBgUrl; //送礼视图背景图url


    public RoomGiftMessage() {

    }

    /**
     * Reads the base values through super(in), then this class's values in write order;
     * receiveCoins, anchorMoney and anotherAnchorMoney come before giftNum although they are
     * declared later, because the stream order is what both sides must share.
     */
    public RoomGiftMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
        giftSn = ParcelUtils.readFromParcel(in);
        receiveCoins = ParcelUtils.readFromParcel(in);
        anchorMoney = ParcelUtils.readFromParcel(in);
        anotherAnchorMoney = ParcelUtils.readFromParcel(in);
        giftNum = ParcelUtils.readIntFromParcel(in);
        amount = ParcelUtils.readFromParcel(in);
        rcAmount = ParcelUtils.readIntFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        awardName = ParcelUtils.readFromParcel(in);
        tailIcoin = ParcelUtils.readFromParcel(in);
        // isHit arrives as an int: 0 maps to false, and any other value, such as the 1
        // writeToParcel sends, maps to true.
        int tempInt = ParcelUtils.readIntFromParcel(in);
        if (tempInt == 0){
            isHit = false;
        }else {
            isHit = true;
        }
        newHitNum = ParcelUtils.readIntFromParcel(in);
        // ParcelUtils needs the element class, here String, to rebuild the list.
        giftShape = ParcelUtils.readListFromParcel(in, String.class);
        giftType = ParcelUtils.readIntFromParcel(in);
        giftStarLevel = ParcelUtils.readIntFromParcel(in);
        formatAnchorImage = ParcelUtils.readFromParcel(in);
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
        planType = ParcelUtils.readIntFromParcel(in);
        rocketLimtNum = ParcelUtils.readIntFromParcel(in);
        rocketCurrentNum = ParcelUtils.readIntFromParcel(in);
        preciousVo = ParcelUtils.readFromParcel(in,PreciousInfoBean.class);
        goldNum = ParcelUtils.readIntFromParcel(in);
        isRocketGiftType = ParcelUtils.readIntFromParcel(in);
        chatType = ParcelUtils.readIntFromParcel(in);
        quickChatMessage = ParcelUtils.readFromParcel(in);
        sourceText = ParcelUtils.readFromParcel(in);
        isGiftBoxOpen = ParcelUtils.readIntFromParcel(in);
        isOpenTips = ParcelUtils.readIntFromParcel(in);
        giftBoxGiftName = ParcelUtils.readFromParcel(in);
        giftBoxGiftSn = ParcelUtils.readFromParcel(in);
        giftBoxGiftNum = ParcelUtils.readIntFromParcel(in);
        giftBoxGiftIcon = ParcelUtils.readFromParcel(in);
        giftBoxZipUrl = ParcelUtils.readFromParcel(in);
        giftBoxDetail = ParcelUtils.readListFromParcel(in,GiftBoxDetail.class);
        socialIcon = ParcelUtils.readFromParcel(in);
        // Reads the Parcel byte directly instead of going through ParcelUtils, so it must stay
        // paired with dest.writeByte in writeToParcel.
        isLuckyUser = in.readByte() != 0;
        rewardPacket = ParcelUtils.readFromParcel(in,RewardPacket.class);
        rewardPacketV2 = ParcelUtils.readFromParcel(in,RewardPacket.class);
        userFeature = ParcelUtils.readFromParcel(in,UserFeature.class);
        rewardLists = ParcelUtils.readListFromParcel(in,GiftRewardBean.class);
        // Same int-to-boolean rule as isHit: 0 is false, anything else is true.
        hasWelcomeFlag = ParcelUtils.readIntFromParcel(in) == 0 ? false :true;
        userMedalV2 = ParcelUtils.readFromParcel(in,UserMedalBean.class);
        sendGiftBgUrl = ParcelUtils.readFromParcel(in);
    }

    /**
     * Subclass CREATOR, so the runtime rebuilds a RoomGiftMessage and the base read runs first
     * through super(in).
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base values first, then each value in the order the Parcel constructor reads
     * them; giftBoxType, the graffiti data, contentType, isSocialGift, functionCardLotteryResult
     * and userTagImage are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, giftSn);
        ParcelUtils.writeToParcel(dest, receiveCoins);
        ParcelUtils.writeToParcel(dest, anchorMoney);
        ParcelUtils.writeToParcel(dest, anotherAnchorMoney);
        ParcelUtils.writeToParcel(dest, giftNum);
        ParcelUtils.writeToParcel(dest, amount);
        ParcelUtils.writeToParcel(dest, rcAmount);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, awardName);
        ParcelUtils.writeToParcel(dest, tailIcoin);
        // isHit is encoded as 1 for true and 0 for false.
        if (isHit){
            ParcelUtils.writeToParcel(dest,1);
        }else {
            ParcelUtils.writeToParcel(dest,0);
        }
        ParcelUtils.writeToParcel(dest, newHitNum);
        ParcelUtils.writeToParcel(dest, giftShape);
        ParcelUtils.writeToParcel(dest, giftType);
        ParcelUtils.writeToParcel(dest, giftStarLevel);
        ParcelUtils.writeToParcel(dest, formatAnchorImage);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);
        ParcelUtils.writeToParcel(dest, planType);
        ParcelUtils.writeToParcel(dest, rocketLimtNum);
        ParcelUtils.writeToParcel(dest, rocketCurrentNum);
        ParcelUtils.writeToParcel(dest, preciousVo);
        ParcelUtils.writeToParcel(dest, goldNum);
        ParcelUtils.writeToParcel(dest, isRocketGiftType);
        ParcelUtils.writeToParcel(dest, chatType);
        ParcelUtils.writeToParcel(dest, quickChatMessage);
        ParcelUtils.writeToParcel(dest, sourceText);
        ParcelUtils.writeToParcel(dest, isGiftBoxOpen);
        ParcelUtils.writeToParcel(dest, isOpenTips);
        ParcelUtils.writeToParcel(dest, giftBoxGiftName);
        ParcelUtils.writeToParcel(dest, giftBoxGiftSn);
        ParcelUtils.writeToParcel(dest, giftBoxGiftNum);
        ParcelUtils.writeToParcel(dest, giftBoxGiftIcon);
        ParcelUtils.writeToParcel(dest, giftBoxZipUrl);
        ParcelUtils.writeToParcel(dest, giftBoxDetail);
        ParcelUtils.writeToParcel(dest, socialIcon);
        // Single byte, paired with in.readByte in the Parcel constructor.
        dest.writeByte((byte) (isLuckyUser ? 1 : 0));
        ParcelUtils.writeToParcel(dest, rewardPacket);
        ParcelUtils.writeToParcel(dest, rewardPacketV2);
        ParcelUtils.writeToParcel(dest,userFeature);
        ParcelUtils.writeToParcel(dest,rewardLists);
        ParcelUtils.writeToParcel(dest, hasWelcomeFlag ? 1 : 0);
        ParcelUtils.writeToParcel(dest,userMedalV2);
        ParcelUtils.writeToParcel(dest, sendGiftBgUrl);
    }

    /**
     * True only when contentType is 1; on a copy rebuilt from a parcel contentType is -1, so this
     * returns false.
     */
    public boolean isAngelType(){
        return contentType == 1;
    }
    /**
     * Compares with 1, so any other stored value, including the default 0, gives false.
     */
    public boolean isGraffiti(){
        return isGraffitiGift ==1;
    }

    public boolean isLuckyUser() {
        return isLuckyUser;
    }

    /**
     * Prints a subset of the fields, ending with rewardPacket; rewardPacketV2, userFeature,
     * rewardLists, hasWelcomeFlag, userMedalV2, sendGiftBgUrl and the unparceled fields other than
     * giftBoxType are left out.
     */
    @Override
    public String toString() {
        return "RoomGiftMessage{" +
                "roomId='" + roomId + '\'' +
                ", giftSn='" + giftSn + '\'' +
                ", giftNum=" + giftNum +
                ", amount='" + amount + '\'' +
                ", giftName='" + giftName + '\'' +
                ", rcAmount=" + rcAmount +
                ", isHit=" + isHit +
                ", newHitNum=" + newHitNum +
                ", giftType=" + giftType +
                ", giftStarLevel=" + giftStarLevel +
                ", receiveCoins='" + receiveCoins + '\'' +
                ", anchorMoney='" + anchorMoney + '\'' +
                ", anotherAnchorMoney='" + anotherAnchorMoney + '\'' +
                ", awardName='" + awardName + '\'' +
                ", giftShape=" + giftShape +
                ", formatAnchorImage='" + formatAnchorImage + '\'' +
                ", tailIcoin='" + tailIcoin + '\'' +
                ", anchorUserGroup=" + anchorUserGroup +
                ", planType=" + planType +
                ", rocketLimtNum=" + rocketLimtNum +
                ", rocketCurrentNum=" + rocketCurrentNum +
                ", preciousVo=" + preciousVo +
                ", goldNum=" + goldNum +
                ", isRocketGiftType=" + isRocketGiftType +
                ", quickChatMessage='" + quickChatMessage + '\'' +
                ", chatType=" + chatType +
                ", sourceText='" + sourceText + '\'' +
                ", isGiftBoxOpen=" + isGiftBoxOpen +
                ", isOpenTips=" + isOpenTips +
                ", giftBoxGiftName='" + giftBoxGiftName + '\'' +
                ", giftBoxGiftSn='" + giftBoxGiftSn + '\'' +
                ", giftBoxGiftNum=" + giftBoxGiftNum +
                ", giftBoxGiftIcon='" + giftBoxGiftIcon + '\'' +
                ", giftBoxZipUrl='" + giftBoxZipUrl + '\'' +
                ", giftBoxType=" + giftBoxType +
                ", giftBoxDetail=" + giftBoxDetail +
                ", socialIcon='" + socialIcon + '\'' +
                ", isLuckyUser=" + isLuckyUser +
                ", rewardPacket=" + rewardPacket +
                '}';
    }
}
