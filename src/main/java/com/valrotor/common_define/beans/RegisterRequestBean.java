package com.valrotor.common_define.beans;

/**
 * 功能描述: 注册提交实体
 */
public class RegisterRequestBean {

    /**
     * Only userId is set; avatar, birthday, gender, mobile and nickname stay null.
     */
    public RegisterRequestBean(String userId) {
        this.userId = userId;
    }

    /**
     * userId comes first in the argument list, and all six fields are assigned as given.
     */
    public RegisterRequestBean(String userId, String avatar, String birthday, String gender, String mobile, String nickname) {
        this.avatar = avatar;
        this.birthday = birthday;
        this.gender = gender;
        this.mobile = mobile;
        this.nickname = nickname;
        this.userId = userId;
    }

    /**
     * userId : 1 必传
     * avatar : test
     * birthday : test
     * gender : test
     * mobile : test
     * nickname : test
     */

    /*主键用户uid*/
    public String userId;
    /*头像*/
    public String avatar;
    /*生日*/
    public String birthday;
    /*性别*/
    public String gender;
    /*手机*/
    public String mobile;
    /*昵称*/
    public String nickname;

}
