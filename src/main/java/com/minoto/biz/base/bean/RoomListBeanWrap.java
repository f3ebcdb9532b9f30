/*
 * Wraps a room list together with the isLocal flag set beside it.
 */
package com.minoto.biz.base.bean;

public class RoomListBeanWrap {
    public RoomListBean roomListBean;
    public boolean isLocal;
}
