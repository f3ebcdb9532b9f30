/*
 * One gift recipient's id, avatar, nickname and role, and whether it is selected.
 */
package com.minoto.api.gift.common.bean;

/**
 * 礼物接受者
 */

public class GiftReceiver {

    public long qid;
    public String avatar;
    public String nickname;
    public boolean selected;
    public String roleName;
    public int role;
}
