/*
 * Holds one friend's fields from the friend list response and turns them into display strings: a
 * null name becomes empty text before it is shortened, a null motto becomes the default motto, and
 * age, place and time are formatted by ChatUtils and FormatUtils.
 */
package com.minoto.biz.message.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.utils.LengthUtils;
import com.minoto.biz.message.ChatConstants;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.FormatUtils;

/**
 * One friend of v1/im/friend/list.
 */
public class Friend {
    public long friendId;
    public String nickName;
    public String avatar;
    public int age;
    public String position;
    public String motto;
    /**
     * FriendListAdapter hides the online marker when this is 0 and shows it for any other value.
     */
    public int onlineStatus;
    /**
     * Time the friendship started, in milliseconds.
     */
    public long time;

    public String getFormatNickName() {
        // LengthUtils shortens the name to NICKNAME_LENGTH_ITEM.
        return LengthUtils.getByCount(ObjectUtils.getOrDefault(nickName, ""), ChatConstants.NICKNAME_LENGTH_ITEM);
    }

    public String getAge() {
        return ChatUtils.getAge(age);
    }

    public String getPosition() {
        return ChatUtils.getPosition(position);
    }

    public String getMotto() {
        return ObjectUtils.getOrDefault(motto, ChatConstants.DEFAULT_MOTTO);
    }

    public String getDisplayTime() {
        return FormatUtils.formatTime2(time);
    }
}
