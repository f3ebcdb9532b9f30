/*
 * Args JSON bean for the live and card-home routes.
 */
package com.valrotor.live.route.bean;

import com.minoto.biz.base.bean.RoomItem;

public class RoomRouteBean extends BaseParamBean {


    private static final long serialVersionUID = -5708207153202679945L;

    public String roomId; //房间id
    public RoomItem roomItem; //房间信息
    /**
     * A value of 1 makes JumpUtils.go open UqHomeActivity instead of the path's own activity.
     */
    public int type; //需要唤起首页的类型
    public int from; // 进入房间的来源
    public int isCard;// 是否是小卡片页面，1 表示 是
    public int pushType = -1;// 推送类型，默认-1

    public boolean isCard() {
        return isCard == 1;
    }
}
