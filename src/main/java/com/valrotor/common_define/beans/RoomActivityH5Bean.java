package com.valrotor.common_define.beans;

/**
 * 功能描述: 房间活动红点
 */
public class RoomActivityH5Bean {
    /**
     * type : activity
     * data : {"title":"充值礼包","url":"","img":""}
     */

    public String type; // 商品详情:goods_detail,商品列表:goods_list,活动中心:activity,活动:特定活动地址 , 充值:recharge
    /**
     * Kept as a single string; the object in the example above is not split into fields here.
     */
    public String data;
}
