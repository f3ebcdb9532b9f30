/*
 * Read-only result of one treasure opening: a list of ResultBean gifts, each with a name, image
 * url and count, plus the currency balance, a package count and mysticalFlag, all exposed only
 * through getters.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Result of opening a gift treasure.
 */
public class GiftTreasureGettedBean {
    private List<ResultBean> result;
    /**
     * Stored as long, wider than the int counts beside it.
     */
    private long userCurrency;
    private int giftPackageNum;
    private int mysticalFlag;

    public List<ResultBean> getResult() {
        return result;
    }

    public long getUserCurrency() {
        return userCurrency;
    }

    public int getGiftPackageNum() {
        return giftPackageNum;
    }

    public int getMysticalFlag() {
        return mysticalFlag;
    }

    /**
     * One gift won.
     */
    public static class ResultBean {
        private String giftName;
        private String giftImgUrl;
        private int num;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public int getNum() {
            return num;
        }
    }
}
