/*
 * Wraps a list of serializable Gift entries; the outer class is not itself Serializable.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

public class GiftVo {


    public List<Gift> gift;

    /**
     * Static nested, so it can be created without a GiftVo instance.
     */
    public static class Gift implements Serializable {


        public String giftSn;
        public String giftName;
        public String categoryId;
        public String groupNum;
        public String giftImgUrl;
        public String giftSendCurrency;
        public List<String> templateImgUrls;//飘屏图片
        public String zipUrl;
        public String giftDescribe;
        public int    isLottery;//是否连续赠送。1：是  0：否
        public int timeout;//礼物连击超时
        public int allowGroup;
        public int allowHit;
        public int giftType;//礼物类型
        public boolean isSelected = false;
    }
}
