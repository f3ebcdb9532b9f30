/*
 * Serializable holder for a room id, nickname and anchor id, so it can travel in an Intent or
 * Bundle extra.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class OpenNobleParams implements Serializable {
    public String nickName;
    public String anchorId;
    public  String roomId;
    public OpenNobleParams(String roomId,String nickName,String anchorId) {
        this.roomId = roomId;
        this.nickName = nickName;
        this.anchorId = anchorId;
    }
}
