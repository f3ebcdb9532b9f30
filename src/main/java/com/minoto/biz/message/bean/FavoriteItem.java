package com.minoto.biz.message.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.utils.LengthUtils;
import com.minoto.biz.message.ChatConstants;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.FormatUtils;

/**
 * One user of the like lists (v1/im/like/me/list, v1/im/my/like/list). status 3 means liked back,
 * so the row offers a chat instead of a like.
 */
public class FavoriteItem {
    private long userId;
    private String nickName;
    private String avatar;
    private int age;
    private String position;
    private String motto;
    private int onlineStatus;
    private int status;
    /**
     * Like time in milliseconds.
     */
    private long time;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return ObjectUtils.getOrDefault(nickName, "");
    }

    public String getFormatNickName() {
        return LengthUtils.getByCount(getNickName(), ChatConstants.NICKNAME_LENGTH_ITEM);
    }

    public String getAvatar() {
        return ObjectUtils.getOrDefault(avatar, "");
    }

    public String getAge() {
        return ChatUtils.getAge(age);
    }

    public String getPosition() {
        return ChatUtils.getPosition(position);
    }

    /**
     * The row's message line is the user's motto, or the default one.
     */
    public String getPreviewMessage() {
        return TextUtils.isEmpty(motto) ? ChatConstants.DEFAULT_MOTTO : motto;
    }

    public String getDisplayTime() {
        return FormatUtils.formatTime2(time);
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
