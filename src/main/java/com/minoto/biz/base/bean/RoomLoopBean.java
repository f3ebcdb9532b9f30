/*
 * A room list carried with the rotateFlag value sent alongside it.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;
import java.util.List;

public class RoomLoopBean implements Serializable {
    public int rotateFlag;
    public List<RoomItem> contents;
}
