/*
 * Display data for one PK participant: account id, side flag, gift progress, follow flag, nickname
 * and avatar.
 */
package com.minoto.biz.base.bean.pk;

public class PKUserInfo {
    /**
     * 主播账号
     */
    public String id;
    /**
     * 是否左侧主播
     */
    public boolean isLeft;
    /**
     * 礼物进度
     */
    public int giftProgress;
    /**
     * 是否关注
     */
    public boolean isFollow;
    /**
     * 主播昵称
     */
    public String nickNime;
    /**
     * 主播头像
     */
    public String avatar;


}
