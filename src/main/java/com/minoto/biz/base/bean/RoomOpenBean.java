/*
 * Holds a single integer field, stickerDiff.
 */
package com.minoto.biz.base.bean;

public class RoomOpenBean {
    public int stickerDiff;
}
