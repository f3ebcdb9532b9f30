package com.valrotor.common_define.beans;

/**
 * Smaller user summary with public fields. Unlike UserInfoBean, empty levels stay null here.
 */
public class UserInfoBean2 {

    public String userId;// 用户id
    public String nickName; // 昵称
    public String avatar; // 头像
    public String anchorLevel; // 主播等级
    public String richLevel; // 富豪等级
}
