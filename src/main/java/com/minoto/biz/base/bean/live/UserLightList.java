/*
 * Per-user avatar, nickname, times and room record; isAvatar uses SHOW_AVATAR's value 1 for yes.
 */
package com.minoto.biz.base.bean.live;

public class UserLightList {
    public static final int SHOW_AVATAR = 1; // 是否显示头像, 是1

    public long userId;
    public String avatar;
    public String nickName;
    public long times;
    public String roomId;
    public int isAvatar;


}
