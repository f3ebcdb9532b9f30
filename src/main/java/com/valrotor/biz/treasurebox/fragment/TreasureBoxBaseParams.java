/*
 * Plain holder of a live room id, an anchor id and a box type.
 */
package com.valrotor.biz.treasurebox.fragment;

public class TreasureBoxBaseParams {

    /** 直播间Id */
    public String roomId;

    /** 主播Id */
    public String anchorId;

    /** 礼盒类型 */
    public int boxType;

}
