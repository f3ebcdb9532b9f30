/*
 * Plain public-field holder for timing values, three gift identifiers and an exclusive gift count,
 * with no logic of its own.
 */
package com.minoto.biz.base.bean.pip;

public class PipConfig {
    public int leadTime;
    public int stayTime;
    public int tagTime;
    public int fastGiftStayTime;
    public String commonGiftSn;
    public String goldGiftSn;
    public String exclusiveGiftSn;
    public int exclusiveGiftNum;
}
