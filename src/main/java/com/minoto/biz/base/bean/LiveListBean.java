/*
 * Serializable wrapper around one list of RoomItem entries named contents.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {

    public List<RoomItem> contents;
}
