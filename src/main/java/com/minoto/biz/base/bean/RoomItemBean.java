/*
 * Serializable wrapper holding one RoomItem in a public data field.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class RoomItemBean implements Serializable {

    private static final long serialVersionUID = 3991845857610317501L;

    public RoomItem data;
}
