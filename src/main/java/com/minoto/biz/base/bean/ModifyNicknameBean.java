/*
 * Two public fields, a boolean and a nickname string, with no methods; the boolean defaults to
 * false.
 */
package com.minoto.biz.base.bean;

public class ModifyNicknameBean {

    /**
     * 是否需要强制更改名字
     */
    public boolean needModify;

    /**
     * 用户的昵称
     */
    public String nickname;
}
