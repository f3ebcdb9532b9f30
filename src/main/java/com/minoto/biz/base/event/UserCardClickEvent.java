/*
 * Carries one user id String, stored as given without null check.
 */
package com.minoto.biz.base.event;

/**
 * 用户卡片点击事件
 */
public class UserCardClickEvent {
    public String userId;

    public UserCardClickEvent(String userId){
        this.userId = userId;
    }
}
