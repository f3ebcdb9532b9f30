/*
 * Response wrapper holding the RoomItem entries of one room list.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

//房间列表

public class RoomListBean implements Serializable {
    public List<RoomItem> contents;
}
