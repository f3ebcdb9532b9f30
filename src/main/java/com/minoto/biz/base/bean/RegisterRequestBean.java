/*
 * Request bean with an id and five profile fields. The one-argument constructor leaves all five
 * profile fields null; the six-argument one sets every field.
 */
package com.minoto.biz.base.bean;

/**
 * 第三方账号登录注册接口请求bean
 */
public class RegisterRequestBean {
    public String userId;    // fb，谷歌或者电话号码
    public String avatar;    // 头像地址
    public String birthday; // 生日
    public String gender;    // 性别
    public String mobile;     // 电话号码
    public String nickname;    // 昵称

    public RegisterRequestBean(String userId) {
        this.userId = userId;
    }

    public RegisterRequestBean(String userId, String avatar, String birthday, String gender, String mobile, String nickname) {
        this.avatar = avatar;
        this.birthday = birthday;
        this.gender = gender;
        this.mobile = mobile;
        this.nickname = nickname;
        this.userId = userId;
    }
}
