/*
 * Extra fields for a profile under review, with the gender text turned into an enum on request.
 */
package com.minoto.biz.base.bean.user;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.bean.enums.QLoveUserGenderEnum;

/**
 * @description 扩展字段
 */

public class AuthExtInfo {

    public String qttGender;
    public String authingAvatar;
    public String authingNickName;
    private QLoveUserGenderEnum qttGenderEnum;

    /**
     * Null or empty text returns kUnknown without storing it. Otherwise the string goes to
     * valueOf, and the result is cached in qttGenderEnum.
     */
    public QLoveUserGenderEnum getQttGender() {
        if (ObjectUtils.isEmpty(qttGender)) {
            return QLoveUserGenderEnum.kUnknown;
        }
        qttGenderEnum = QLoveUserGenderEnum.valueOf(qttGender);
        return qttGenderEnum;
    }

}
