/*
 * Describes one sendable gift and its display, animation and backpack data, and turns raw integer
 * flags into boolean checks. Price and unit depend on the category: GiftHelper decides whether
 * categoryId is a coin gift, and getPrice then converts with the exchange rate from the app start
 * manager. The class is Serializable, and the compose-entry flag is transient.
 */
package com.minoto.biz.base.bean.gift;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.GiftHelper;

import java.io.Serializable;

public class Gift implements Serializable {
    /**
     * Starts as true, so a gift counts as visible unless a later write sets it false.
     */
    public boolean visible = true;
    public int bizType = 0;
    /**
     * 20132
     */
    public int categoryId;

    /**
     * "giftCategory": 1 //礼物版本 1：v1、2：v2、4：ar
     */
    public int giftType;


    /**
     * 礼物图层
     */
    public String zipUrl;

    public int allowHit;//是否可以连击  返回1是可以连击，其他是不可以连击


    /**
     * Uses the same name as the int field; only the exact value 1 allows combo sending, and 0, 2
     * or a negative all give false.
     */
    public boolean allowHit() {
        return allowHit == 1;
    }

    public int giftBoxType;//神秘礼物|普通礼物标记（ 1表示礼物盒子礼物，2表示随机槽位）1
    public String mp4Url;
    public String lowMp4Url;
    public String superMp4Url;
    public String tagUrl;
    private int isGiftBox;

    public int timeout;
    public boolean isPower;

    /**
     * 礼物金额
     */
    public int giftSendCurrency;

    public String otherSn;
    /**
     * 区分堆砌和连击
     */
    public String groupNum;
    public int backpackNum;

    public int remainDay;
    public int remainHour;

    public int orderBig;

    public int currentUserMemberLevel;
    public int giftUserMemberLevel;//会员等级

    /**
     * For coin gifts it multiplies by the start manager's RMB-to-coin rate, or by 100 when no
     * manager is registered, and casts to int, which truncates: 5 at rate 100 gives 500, and 5 at
     * rate 1.5 gives 7. Other categories return giftSendCurrency as it is.
     */
    public int getPrice() {
        if (GiftHelper.getInstance().isJbGift(categoryId)) {//如果是金币礼物
            // 按汇率换算，取不到汇率时按100计算
            IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            float rate = appStartManager != null ? appStartManager.getRmbUcoinRate() : 100f;
            return (int) (giftSendCurrency * rate);
        }
        return giftSendCurrency;
    }

    /**
     * True only when the private flag is exactly 1.
     */
    public boolean isGiftBox() {
        return isGiftBox == 1;
    }

    public boolean isWeekGift;//是否是周星礼物

    public String arUrl;
    public boolean hasExt;

    private int allowSend;

    private int isGraffitiGift;

    private boolean isSelected;//用于 多选赠送

    public boolean isHighFrequency;

    /**
     * Being transient, Java serialization skips this flag, so a deserialized Gift reads false
     * until setComposeEntry is called again.
     */
    private transient boolean isComposeEntry;

    /**
     * Type 4 is the AR version named in the giftType comment.
     */
    public boolean isArGift() {
        return giftType == 4;
    }

    public boolean isGraffiti() {
        return isGraffitiGift == 1;
    }

    /**
     * Types 2 and 4 need a zip download, while type 1 and any other value do not, so a new type
     * that needs the layer zip must be added here.
     */
    public boolean isNeedDownloadZip() {
        return giftType == 2 || giftType == 4 ;
    }

    /**
     * 礼物的ID,唯一标示
     */
    public String giftSn;
    /**
     * 礼物名字
     */
    public String giftName;
    public String giftImgUrl;


    /**
     * Checks the coin category before the tab check, so a category matching both gets "金币"; a
     * category matching neither gets "".
     */
    public String getGiftCNUnit() {
        String unit = "";
        if (GiftHelper.getInstance().isJbGift(categoryId)) {
            unit = "金币";
        } else if (GiftHelper.getInstance().isGiftTab(categoryId)) {
            unit = "钻石";
        }
        return unit;
    }

    //通过虚拟币计算 金币礼物金额
    public int getGiftCurrency() {
        if (GiftHelper.getInstance().isJbGift(categoryId)) {
            return giftSendCurrency * 100;
        }
        return giftSendCurrency;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isComposeEntry() {
        return isComposeEntry;
    }

    /**
     * Calls equals on the constant, so a null giftSn simply returns false.
     */
    public boolean isRedpacketGift() {
        return "redpacket_local_giftsn".equals(giftSn);
    }

    public boolean allowSend() {
        return allowSend == 1;
    }

    public void setComposeEntry(boolean composeEntry) {
        isComposeEntry = composeEntry;
    }

    @Override
    public String toString() {
        return "Gift{" +
                "categoryId=" + categoryId +
                ", giftName='" + giftName + '\'' +
                ", giftType=" + giftType +
                ", giftSn='" + giftSn + '\'' +
                ", giftImgUrl='" + giftImgUrl + '\'' +
                ", zipUrl='" + zipUrl + '\'' +
                ", giftSendCurrency=" + giftSendCurrency +
                ", allowHit=" + allowHit +
                ", groupNum='" + groupNum + '\'' +
                ", timeout=" + timeout +
                ", backpackNum=" + backpackNum +
                ", remainDay=" + remainDay +
                ", orderBig=" + orderBig +
                ", tagUrl='" + tagUrl + '\'' +
                ", isPower=" + isPower +
                ", isGiftBox=" + isGiftBox +
                ", isWeekGift=" + isWeekGift +
                ", mp4Url=" + mp4Url +
                ", lowMp4Url=" + lowMp4Url +
                ", giftUserMemberLevel=" + giftUserMemberLevel +
                ", currentUserMemberLevel=" + currentUserMemberLevel +
                ", arUrl=" + arUrl +
                ", hasExt=" + hasExt +
                '}';
    }


}
