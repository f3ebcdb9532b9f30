/*
 * Read-only reward list: each RewardLogItemListBean pairs a GiftInfoBean, which holds the gift
 * name and image url, with a count of that gift.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Rewards granted on level-up.
 */
public class UpdateGetRewardBean {
    private List<RewardLogItemListBean> rewardLogItemList;

    public List<RewardLogItemListBean> getRewardLogItemList() {
        return rewardLogItemList;
    }

    /**
     * One reward.
     */
    public static class RewardLogItemListBean {
        private GiftInfoBean giftInfo;
        /**
         * Count of the gift in giftInfo; the name and image come from that nested bean, not from
         * this entry.
         */
        private int num;

        public GiftInfoBean getGiftInfo() {
            return giftInfo;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * Gift of a reward.
     */
    public static class GiftInfoBean {
        private String giftName;
        private String giftImgUrl;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }
    }
}
