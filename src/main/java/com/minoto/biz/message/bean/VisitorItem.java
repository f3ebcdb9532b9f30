/*
 * Holds one visitor's data in private fields that are read only through getters, which return
 * display-ready values: a shortened name, age and place through ChatUtils, the motto or its
 * default, and the formatted visit time.
 */
package com.minoto.biz.message.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.utils.LengthUtils;
import com.minoto.biz.message.ChatConstants;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.FormatUtils;

/**
 * One visitor of v1/im/visit/me/list.
 */
public class VisitorItem {
    private long userId;
    private String nickName;
    private String avatar;
    private int age;
    private String position;
    private String motto;
    private int onlineStatus;
    /**
     * Visit time in milliseconds.
     */
    private long time;

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        // A null avatar is returned as an empty string.
        return ObjectUtils.getOrDefault(avatar, "");
    }

    public String getFormatNickName() {
        // A null name becomes empty text before LengthUtils shortens it to NICKNAME_LENGTH_ITEM.
        return LengthUtils.getByCount(ObjectUtils.getOrDefault(nickName, ""), ChatConstants.NICKNAME_LENGTH_ITEM);
    }

    public String getAge() {
        return ChatUtils.getAge(age);
    }

    public String getPosition() {
        return ChatUtils.getPosition(position);
    }

    /**
     * An empty motto shows the default one.
     */
    public String getMotto() {
        return TextUtils.isEmpty(motto) ? ChatConstants.DEFAULT_MOTTO : motto;
    }

    public String getDisplayTime() {
        return FormatUtils.formatTime2(time);
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }
}
