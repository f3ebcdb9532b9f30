/*
 * Serializable wrapper that pairs a push type, which is -1 until set, with its PushExtra payload.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class PushMsgData implements Serializable {
    public int pushType = -1; //判断是哪种push
    public PushExtra pushMsgData;

}
