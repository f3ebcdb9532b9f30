package com.norvarel.framework.push.support.model;

/**
 * Push channels. Priority 1: maker channels, preferred on their own phones; priority 0: channels
 * that work on any phone, used only when no maker channel applies.
 */
public enum ChannelType {
    XiaoMi(1),
    HuaWei(1),
    MeiZu(1),
    Oppo(1),
    ViVo(1),
    Umeng(0),
    GeTui(0),
    Self(0);

    private final int priority;

    ChannelType(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /** Channel name, e.g. "XiaoMi". */
    public String getType() {
        return name();
    }
}
