/*
 * Holds one user's profile for the room, storing yes/no state as int flags that small accessors
 * read as booleans.
 */
package com.lanmerio.api_liveroom.bean;

public class DateUserInfo {

    public static final int USER_TYPE_MALE = 1;          //男
    public static final int USER_TYPE_FEMALE = 2;        //女
    public static final int USER_TYPE_MATCHMAKER = 3;  //红娘
    public static final int USER_TYPE_MOON_LORD = 4;   //月老

    public String nickname;

    public String avatar;

    public int gender;

    public long qid;
    public long displayId;
    public String city;

    /**
     * Only 1 reads as true in isFriend(); setFriend writes back 1 or 0.
     */
    private int isFriend;

    @Deprecated
    public int userType;

    private int addGroup;
    public int age;

    public int voiceStatus;

    public boolean isMicEnable() {
        return voiceStatus == 1;
    }

    public boolean isFriend() {
        return isFriend == 1;
    }

    public void setFriend(boolean friend) {
        isFriend = friend ? 1 : 0;
    }

    public boolean isAddGroup() {
        return addGroup == 1;
    }

    /**
     * Reads the deprecated userType: true for 3 or 4, false for 1, 2 or any other value.
     */
    public boolean isHost() {
        return userType == USER_TYPE_MATCHMAKER || userType == USER_TYPE_MOON_LORD;
    }
}
