/*
 * Holds a single public int count of users on display.
 */
package com.minoto.biz.base.bean;

/***
 * 描述：用户展示信息
 *
 */
public class UserDisplayBean {
    public int userDisplayCount; // 用户展示总数
}
