/*
 * Holds integer counts and a price, a long balance and several strings behind getters and setters,
 * and passes them between Android components as a Parcelable. writeToParcel writes all thirteen
 * fields in declaration order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order. A public no-argument constructor also allows building an instance directly and
 * filling it through the setters.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class PreciousInfoBean implements Parcelable {

    private int stripNum;
    private int giftPackageNum;
    private int giftPrice;
    private int currentNum;
    private String activityImageUrl;
    /**
     * This is the only long field. Its read and write calls must use the long variants so that the
     * byte layout stays in step.
     */
    private long userCurrency;
    private String giftImageUrl;
    private String questionImageUrl;
    private String packageGiftSn;
    private String diamondGiftSn;

    /**
     * These three fields come after the image and serial fields and are also parcelled last. Any
     * new field must be added at the same position in both the constructor and writeToParcel.
     */
    private int preciousFlag;
    private int preciousNum;
    private String groupNum;

    public int getStripNum() {
        return stripNum;
    }

    public void setStripNum(int stripNum) {
        this.stripNum = stripNum;
    }

    public int getGiftPackageNum() {
        return giftPackageNum;
    }

    public void setGiftPackageNum(int giftPackageNum) {
        this.giftPackageNum = giftPackageNum;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public long getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(long userCurrency) {
        this.userCurrency = userCurrency;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    /**
     * Each read here mirrors the matching write in writeToParcel, one for one. Reordering one side
     * alone corrupts every field after the change.
     */
    public PreciousInfoBean(Parcel in) {
        this.stripNum = ParcelUtils.readIntFromParcel(in);
        this.giftPackageNum = ParcelUtils.readIntFromParcel(in);
        this.giftPrice = ParcelUtils.readIntFromParcel(in);
        this.currentNum = ParcelUtils.readIntFromParcel(in);
        this.activityImageUrl = ParcelUtils.readFromParcel(in);
        this.userCurrency = ParcelUtils.readLongFromParcel(in);
        this.giftImageUrl = ParcelUtils.readFromParcel(in);
        this.questionImageUrl = ParcelUtils.readFromParcel(in);
        this.packageGiftSn = ParcelUtils.readFromParcel(in);
        this.diamondGiftSn = ParcelUtils.readFromParcel(in);
        this.preciousFlag = ParcelUtils.readIntFromParcel(in);
        this.preciousNum = ParcelUtils.readIntFromParcel(in);
        this.groupNum = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: ints, strings and the long
        // are interleaved exactly as declared.
        ParcelUtils.writeToParcel(dest, this.stripNum);
        ParcelUtils.writeToParcel(dest, this.giftPackageNum);
        ParcelUtils.writeToParcel(dest, this.giftPrice);
        ParcelUtils.writeToParcel(dest, this.currentNum);
        ParcelUtils.writeToParcel(dest, this.activityImageUrl);
        ParcelUtils.writeToParcel(dest, this.userCurrency);
        ParcelUtils.writeToParcel(dest, this.giftImageUrl);
        ParcelUtils.writeToParcel(dest, this.questionImageUrl);
        ParcelUtils.writeToParcel(dest, this.packageGiftSn);
        ParcelUtils.writeToParcel(dest, this.diamondGiftSn);
        ParcelUtils.writeToParcel(dest, this.preciousFlag);
        ParcelUtils.writeToParcel(dest, this.preciousNum);
        ParcelUtils.writeToParcel(dest, this.groupNum);

    }

    /**
     * Lets the framework rebuild a PreciousInfoBean, or an array of them, from a Parcel.
     */
    public static final Creator<PreciousInfoBean> CREATOR = new Creator<PreciousInfoBean>() {
        @Override
        public PreciousInfoBean createFromParcel(Parcel in) {
            return new PreciousInfoBean(in);
        }

        @Override
        public PreciousInfoBean[] newArray(int size) {
            return new PreciousInfoBean[size];
        }
    };

    public int getPreciousFlag() {
        return preciousFlag;
    }

    public void setPreciousFlag(int preciousFlag) {
        this.preciousFlag = preciousFlag;
    }

    public int getPreciousNum() {
        return preciousNum;
    }

    public void setPreciousNum(int preciousNum) {
        this.preciousNum = preciousNum;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getQuestionImageUrl() {
        return questionImageUrl;
    }

    public void setQuestionImageUrl(String questionImageUrl) {
        this.questionImageUrl = questionImageUrl;
    }

    public String getPackageGiftSn() {
        return packageGiftSn;
    }

    public void setPackageGiftSn(String packageGiftSn) {
        this.packageGiftSn = packageGiftSn;
    }

    public String getDiamondGiftSn() {
        return diamondGiftSn;
    }

    public void setDiamondGiftSn(String diamondGiftSn) {
        this.diamondGiftSn = diamondGiftSn;
    }

    /**
     * Required because declaring the Parcel constructor removes Java's implicit default
     * constructor. Without it, code could not create an empty instance and fill it with setters.
     */
    public PreciousInfoBean() {
    }
}
