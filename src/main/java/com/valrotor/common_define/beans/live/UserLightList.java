package com.valrotor.common_define.beans.live;

public class UserLightList {
    /**
     * userId : 1
     * nickName : string
     * avatar : string
     * times : 0
     * "isAvatar": number // （1：显示头像， 其他隐藏)
     */

    public static final int SHOW_AVATAR = 1;
    public long userId;
    public String nickName;
    public String avatar;
    public String roomId;
    public long times;
    /**
     * Only SHOW_AVATAR (1) shows the avatar; any other value hides it.
     */
    public int isAvatar;
}
