/*
 * Two public strings: the member-level image URL and its link URL.
 */
package com.minoto.biz.base.bean;

/***
 * 描述：会员等级图标显示配置
 *
 */
public class UserMemberImageConfigVo {

    public String imageUrl; //会员等级图片url
    public String linkUrl; //图标跳转链接url
}
