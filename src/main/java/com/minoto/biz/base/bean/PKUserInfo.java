/*
 * State of one side of a PK match: side flag, id, gift progress, avatar, name and follow flag.
 */
package com.minoto.biz.base.bean;

public class PKUserInfo {
    public boolean isLeft;
    public String id; //用户ID
    public int giftProgress; //收到礼物的进度
    public String avatar;
    public String nickNime;
    public boolean isFollow;
}
