/*
 * Tracks one gift animation: its id, sender, name, type, file path, download and MP4 flags, and
 * the originating gift message.
 */
package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

/**
 *  Desc: 当前存在的礼物动画/礼物场次
 */

public class GiftAnimInfo {

    /*
    * 礼物id
    */
    public String animationId;

    /*
    * 发送者id 作为场次标识
    */
    public String from;

    //动画类型
    public int animType;

    //文件路径
    public String filePath;

    //是否下载成功
    public boolean hasDownload;

    //是否是MP4
    public boolean isMp4;

    //礼物信息
    public RoomGiftMessage giftMessage;

    // 动画名字
    public String giftName;
    /**
     * Sets only the id, sender and name; the path, flags, type and message keep their defaults
     * (null, false, 0) until assigned.
     */
    public GiftAnimInfo(String animationId, String from, String giftName) {
        this.animationId = animationId;
        this.from = from;
        this.giftName = giftName;
    }
}
