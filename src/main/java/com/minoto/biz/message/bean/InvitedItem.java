/*
 * Carries one friend request for display; agreed is its only field behind accessors, and both
 * invite adapters read it to choose the label and whether the action view is enabled.
 */
package com.minoto.biz.message.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.utils.LengthUtils;
import com.minoto.biz.message.ChatConstants;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.FormatUtils;

/**
 * One friend request, received (v1/im/friend/apply/list) or sent (v1/im/apply/friend/list).
 * agreed is true once the request was accepted.
 */
public class InvitedItem {
    public long userId;
    public String nickName;
    public String avatar;
    public int age;
    public String position;
    public String motto;
    /**
     * Request time in milliseconds.
     */
    public long time;
    /**
     * Changed through setAgreed; both invite adapters read it each time a row is bound, to pick
     * the label and the enabled state.
     */
    private boolean agreed;

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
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

    public String getMotto() {
        // A null motto is shown as the default motto.
        return ObjectUtils.getOrDefault(motto, ChatConstants.DEFAULT_MOTTO);
    }

    public String getDisplayTime() {
        return FormatUtils.formatTime2(time);
    }
}
